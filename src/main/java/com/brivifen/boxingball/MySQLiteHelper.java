package com.brivifen.boxingball;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a single "score" table with one row per round, keyed by roundNumber.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {
	public static final String TABLE_SCORE = "score";
	public static final String player1Score ="player1Score";
	public static final String player2Score = "player2Score";
	public static final String roundNumber = "roundNumber";

	private static final String DATABASE_NAME = "scoreboard.db";
	/**
	 * Raising this version runs onUpgrade, which drops the table, so every stored score is lost.
	 */
	private static final int DATABASE_VERSION = 1;

	// Database creation sql statement
	private static final String DATABASE_CREATE = "create table " + TABLE_SCORE
	      + "(" + player1Score + " integer, " + player2Score
	      + " integer,"+roundNumber+" integer primary key);";

	//constructor class to create a database
	public MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database) {
		//creates the score table
	database.execSQL(DATABASE_CREATE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		//in case of upgrading the database, recycle it, delete the old one and create a new one
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
	    onCreate(db);
	}

	//a function to return all the scores present in the database
	public List<ScoreModel> getAllScore(){
	    List<ScoreModel> scores = new ArrayList<ScoreModel>();
	        SQLiteDatabase db = this.getReadableDatabase();

	        // The getInt indexes below depend on the column order in DATABASE_CREATE:
	        // player1Score, player2Score, roundNumber.
	        Cursor res =  db.rawQuery( "select * from score", null );
	        Log.i("count", ""+res.getCount());
	        // On an empty table isAfterLast is already true, so the loop never runs and an empty
	        // list is returned.
	        res.moveToFirst();
	        
	        while(res.isAfterLast() == false){
	            ScoreModel score = new ScoreModel();
	            score.player1Score= res.getInt(0);
	            score.player2Score = res.getInt(1);
	            score.roundNumber = res.getInt(2);
	            scores.add(score);
	            res.moveToNext();
	        }
	        res.close();
	    return scores;
	}

	//a function to delete the existing rows of the database
	void recycleDatabase(){
		  SQLiteDatabase db = this.getWritableDatabase();
		  db.execSQL("DROP TABLE IF EXISTS " + TABLE_SCORE);
		 onCreate(db);
	}
	
	//a function to insert the row in the database 
	void insertScore(int player,int cpu,int round){
		SQLiteDatabase database = this.getWritableDatabase();
		database.execSQL("INSERT INTO "+TABLE_SCORE+" VALUES("+player+","+cpu+","+round+");");
	}
	
	//a function to update the row of the database
	void updateScore(int player, int cpu,int round){
		SQLiteDatabase database = this.getWritableDatabase();
		ContentValues contentValues = new ContentValues();
		contentValues.put(player1Score, player);
		contentValues.put(player2Score, cpu);
		contentValues.put(roundNumber, round);
		database.update(TABLE_SCORE, contentValues, "roundNumber = ? ", new String[] { Integer.toString(round) } ) ;
	}
}
