/*
 * Opens the app's SQLite database, named after the package plus ".db", and owns its schema.
 * onCreate creates all five tables through their DAOs. onUpgrade drops each one and then recreates
 * it, so any version increase discards all stored history, categories, constants and tracks.
 */
package cn.ralteno.route.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.ralteno.route.App;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static final int DATABASE_VERSION=10;
	
	/**
	 * Evaluated when the class loads, so the App instance must already exist before DatabaseHelper
	 * is first used.
	 */
	private static final String DATABASE_NAME = App.getInstance().getPackageName()+".db";
	
	public DatabaseHelper(Context context) {
		this(context, DATABASE_VERSION);
	}
	
	public DatabaseHelper(Context context,int version){
		this(context,DATABASE_NAME,null,version);
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		SearchHistoryDao.createTable(db);
		BrowseHistoryDao.createTable(db);
		BlogCategoryDao.createTable(db);
		AppConstantDao.createTable(db);
		RecordTrackDao.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// The tables have no links to each other, so the drop order does not matter; onCreate
		// afterwards restores the full schema.
		SearchHistoryDao.dropTable(db);
		BrowseHistoryDao.dropTable(db);
		BlogCategoryDao.dropTable(db);
		AppConstantDao.dropTable(db);
		RecordTrackDao.dropTable(db);
		
		onCreate(db);
	}

}
