package com.brivifen.boxingball;

/**
 * One row of the score table: the player's and the CPU's score in one round.
 */
public class ScoreModel {
	int player1Score;
	int player2Score;
	int roundNumber;
}
