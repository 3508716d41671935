/*
 * Keeps a list of blog categories keyed by blogId in the blog_category table. insertIfNotExists
 * looks up the id through exists and writes id and name only when no row holds that id. A repeated
 * id therefore keeps the name from its first insert. buildSelectAllQuery returns SQL text for the
 * caller to run.
 */
package cn.ralteno.route.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import cn.ralteno.route.bean.BlogCategoryBean;

public class BlogCategoryDao {
	
	private BlogCategoryDao(){}
	
	public static class BlogCategoryColumns implements BaseColumns{
		public static final String TABLE_NAME="blog_category";
		public static final String BLOG_ID="blogId";
		public static final String BLOG_NAME="blogName";
		public static final String CREATED="created";
		public static final String CREATED_DESC_ORDER=CREATED+" DESC";

		private BlogCategoryColumns(){}
	}
	/**
	 * Selects only the blogId column with the id bound as a parameter; the result is true when any
	 * row matches.
	 */
	public static boolean exists(SQLiteDatabase db,String blogId){
		String sql="SELECT "+BlogCategoryColumns.BLOG_ID+" FROM "+BlogCategoryColumns.TABLE_NAME+" WHERE "+BlogCategoryColumns.BLOG_ID+" = ? ";
		Cursor cursor=db.rawQuery(sql, new String[]{blogId});
		boolean exists=cursor.moveToNext();
		cursor.close();
		return exists;
	}
	
	public static void dropTable(SQLiteDatabase db) {
		final String sql="DROP TABLE IF EXISTS "+BlogCategoryColumns.TABLE_NAME;
		db.execSQL(sql);
	}
	
	public static void insertIfNotExists(SQLiteDatabase db,BlogCategoryBean bean){
		// A duplicate blogId returns without writing, so a changed name for a known id is not
		// stored.
		if(exists(db, bean.getBlogId())){
			return;
		}else{
			final ContentValues values = new ContentValues();
			values.put(BlogCategoryColumns.BLOG_ID, bean.getBlogId());
			values.put(BlogCategoryColumns.BLOG_NAME, bean.getBlogName());
			db.insert(BlogCategoryColumns.TABLE_NAME, null, values);
		}
	}
	
	public static void createTable(SQLiteDatabase db){
		String sql="CREATE TABLE IF NOT EXISTS "+
				BlogCategoryColumns.TABLE_NAME+" ("
				+ BlogCategoryColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ BlogCategoryColumns.BLOG_ID + " TEXT,"
				+ BlogCategoryColumns.BLOG_NAME+" TEXT,"
				+ BlogCategoryColumns.CREATED + " INTEGER)";
		db.execSQL(sql);
	}
	
	/**
	 * The returned SQL lists blogId then blogName, so a caller reading by position finds them at
	 * indexes 0 and 1.
	 */
	public static String buildSelectAllQuery(){
		String sql="SELECT "+
				BlogCategoryColumns.BLOG_ID+","+
				BlogCategoryColumns.BLOG_NAME+" FROM "+
				BlogCategoryColumns.TABLE_NAME+" ORDER BY "
				+ BlogCategoryColumns.CREATED_DESC_ORDER;
		return sql;
	}

}
