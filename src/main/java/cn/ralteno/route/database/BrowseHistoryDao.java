/*
 * Records which news items were viewed, one row per newsId in browse_history, and builds the query
 * that lists them with the most recent view first. upsert calls exists to choose between two
 * paths: refresh the created stamp of the matching row, or insert a full new row. This keeps one
 * row per newsId as long as every write goes through upsert. buildSelectAllQuery returns SQL text
 * that the caller runs and reads in the column order it lists.
 */
package cn.ralteno.route.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import cn.ralteno.route.bean.BrowseHistoryBean;

public class BrowseHistoryDao {
	
	/**
	 * These strings are the real column names in SQL; changing one affects only tables created
	 * after the change, and existing tables keep the old name until an upgrade recreates them.
	 */
	public static class BrowseHistoryColumns implements BaseColumns{
		public static final String TABLE_NAME="browse_history";
		public static final String NEWS_ID="newsId";
		public static final String TITLE="title";
		public static final String LINK="link";
		public static final String IMG_URL="imgUrl";
		public static final String COMMENT_NUM="comentNum";
		public static final String LIKE_NUM="likeNum";
		public static final String PUBLISH_DATE="publish_date";
		public static final String CREATED = "created";
		public static final String CREATED_DESC_ORDER=CREATED+" DESC";

		private BrowseHistoryColumns(){}
	}
	
	private BrowseHistoryDao(){
		
	}
	
	/**
	 * Looks up only the newsId column with the id bound as a parameter; true means an upsert will
	 * update rather than insert.
	 */
	public static boolean exists(SQLiteDatabase db,String newsId){
		String sql="SELECT "+BrowseHistoryColumns.NEWS_ID+" FROM "+BrowseHistoryColumns.TABLE_NAME+" WHERE "+BrowseHistoryColumns.NEWS_ID+" = ? ";
		Cursor cursor=db.rawQuery(sql, new String[]{newsId});
		boolean exists=cursor.moveToNext();
		cursor.close();
		return exists;
	}
	
	public static void dropTable(SQLiteDatabase db) {
		final String sql="DROP TABLE IF EXISTS "+BrowseHistoryColumns.TABLE_NAME;
		db.execSQL(sql);
	}
	
	/**
	 * For a known newsId, only created is updated, which moves the item to the top of
	 * buildSelectAllQuery. Title, link, image and counts keep their first values. A new newsId
	 * gets bean.getDate() in publish_date and the view time in created.
	 */
	public static void upsert(SQLiteDatabase db,BrowseHistoryBean bean){
		if(exists(db, bean.getNewsId())){
			final ContentValues values = new ContentValues();
			values.put(BrowseHistoryColumns.CREATED, System.currentTimeMillis());
			// The update touches every row whose newsId matches; under upsert that is a single
			// row.
			db.update(BrowseHistoryColumns.TABLE_NAME, values, BrowseHistoryColumns.NEWS_ID+" = ?", new String[]{bean.getNewsId()});
		}else{
			final ContentValues values = new ContentValues();
			values.put(BrowseHistoryColumns.NEWS_ID, bean.getNewsId());
			values.put(BrowseHistoryColumns.TITLE, bean.getTitle());
			values.put(BrowseHistoryColumns.LINK, bean.getLink());
			values.put(BrowseHistoryColumns.IMG_URL, bean.getImgUrl());
			// Comment and like counts go into TEXT columns, so sorting or comparing them in SQL
			// would be textual.
			values.put(BrowseHistoryColumns.COMMENT_NUM, bean.getComment());
			values.put(BrowseHistoryColumns.LIKE_NUM, bean.getLike());
			values.put(BrowseHistoryColumns.PUBLISH_DATE, bean.getDate());
			values.put(BrowseHistoryColumns.CREATED, System.currentTimeMillis());
			db.insert(BrowseHistoryColumns.TABLE_NAME, null, values);
		}
	}
	
	public static void createTable(SQLiteDatabase db){
		String sql="CREATE TABLE IF NOT EXISTS "+
				BrowseHistoryColumns.TABLE_NAME+" ("
				+ BrowseHistoryColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ BrowseHistoryColumns.NEWS_ID + " TEXT,"
				+ BrowseHistoryColumns.TITLE+" TEXT,"
				+ BrowseHistoryColumns.LINK+" TEXT,"
				+ BrowseHistoryColumns.IMG_URL+" TEXT,"
				+ BrowseHistoryColumns.COMMENT_NUM+" TEXT,"
				+ BrowseHistoryColumns.LIKE_NUM+" TEXT,"
				+ BrowseHistoryColumns.PUBLISH_DATE+" TEXT,"
				+ BrowseHistoryColumns.CREATED + " INTEGER)";
		db.execSQL(sql);
	}
	
	/**
	 * created is used for ordering but is not selected. An item viewed at time 2000 is listed
	 * before one viewed at 1000, even if it was first viewed earlier, because upsert refreshes
	 * created.
	 */
	public static String buildSelectAllQuery(){
		String sql="SELECT "+
				BrowseHistoryColumns.NEWS_ID+","+
				BrowseHistoryColumns.TITLE+","+
				BrowseHistoryColumns.LINK+","+
				BrowseHistoryColumns.IMG_URL+","+
				BrowseHistoryColumns.COMMENT_NUM+","+
				BrowseHistoryColumns.LIKE_NUM+","+
				BrowseHistoryColumns.PUBLISH_DATE+" FROM "+
				BrowseHistoryColumns.TABLE_NAME+" ORDER BY "
				+ BrowseHistoryColumns.CREATED_DESC_ORDER;
		return sql;
	}
}
