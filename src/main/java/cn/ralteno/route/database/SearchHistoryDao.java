/*
 * Defines the search_history table of keywords with a created stamp. It also builds the query that
 * finds stored keywords containing a given text, newest first. Only the schema setup and the query
 * text live here, and the caller runs the SQL.
 */
package cn.ralteno.route.database;

import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

public class SearchHistoryDao {
	
	private SearchHistoryDao(){}
	
	public static class SearchHistoryColumns implements BaseColumns{
		public static String TABLE_NAME="search_history";
		public static String KEYWORD="keyword";
		public static String CREATED = "created";
		/**
		 * This is computed once when the class initializes, from the value CREATED holds at that
		 * moment.
		 */
		public static final String CREATED_DESC_ORDER=CREATED+" DESC";

		private SearchHistoryColumns(){}
	}
	
	public static void createTable(SQLiteDatabase db){
		String sql="CREATE TABLE IF NOT EXISTS "+
				SearchHistoryColumns.TABLE_NAME+" ("
				+ SearchHistoryColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ SearchHistoryColumns.KEYWORD + " TEXT,"
				+ SearchHistoryColumns.CREATED + " INTEGER)";
		db.execSQL(sql);
	}
	
	public static void dropTable(SQLiteDatabase db){
		final String sql="DROP TABLE IF EXISTS "+SearchHistoryColumns.TABLE_NAME;
		db.execSQL(sql);
	}
	
	public static String buildSearchQuery(String keyword){
		// escape single quotes so the keyword cannot break out of the literal
		final String escaped=keyword==null?null:keyword.replace("'", "''");
		// The keyword is placed inside a literal rather than bound. For example, O'Neil becomes
		// O''Neil, giving like '%O''Neil%', which matches every stored keyword that contains
		// O'Neil.
		final String sql="SELECT "+SearchHistoryColumns.KEYWORD
				+","+SearchHistoryColumns.CREATED+" from "
				+SearchHistoryColumns.TABLE_NAME
				+" WHERE "+SearchHistoryColumns.KEYWORD+" like '%"
				+escaped+"%' ORDER BY "
				+SearchHistoryColumns.CREATED+" DESC";
		return sql;
	}

}
