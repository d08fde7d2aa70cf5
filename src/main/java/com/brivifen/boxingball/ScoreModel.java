package com.brivifen.boxingball;

/**
 * One row of the score table. riundNumber holds the roundNumber column.
 */
public class ScoreModel {
	int player1Score;
	int player2Score;
	int riundNumber;
}
