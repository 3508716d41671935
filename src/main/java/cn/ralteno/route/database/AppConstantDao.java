/*
 * Stores snapshots of eight string settings in the appConstant table and reads back the newest
 * one. insertIfNotExists first calls exists, which compares all eight value columns. An identical
 * snapshot is skipped, and any change adds a new row stamped with the current time in
 * milliseconds. getLatest orders by that stamp, newest first, and builds a bean from the top row,
 * or returns null when the table is empty. createTable must have run on the database before any
 * query or insert.
 */
package cn.ralteno.route.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import cn.ralteno.route.bean.AppConstantBean;

public class AppConstantDao {

	private AppConstantDao(){
		
	}
	/**
	 * Column name strings used in the SQL text and in ContentValues keys; _ID comes from
	 * BaseColumns. Renaming one changes only tables created afterwards.
	 */
	public static class AppConstantColumns implements BaseColumns{
		public static final String TABLE_NAME="appConstant";
		public static final String GUIDE_EMERGENCY="guideEmergency";
		public static final String GROUP_TOUR_ID="groupTourId";
		public static final String GUIDE_SUPERVISE="guideSupervise";
		public static final String FOOT_ID="footId";
		public static final String GUIDE_ID="guideId";
		public static final String POST_ID="postId";
		public static final String MAP_INTRO="map_intro";
		public static final String CREATE_TIME="create_time";
		/**
		 * ORDER BY fragment shared by getLatest and exists; getLatest relies on it to put the most
		 * recent insert first.
		 */
		public static final String CREATE_TIME_DESC_ORDER = CREATE_TIME+" DESC";
		public static final String THREE_TEACHERS_SIGN_UP="three_teachers_sign_up";

		private AppConstantColumns(){}
	}
	
	
	public static void createTable(SQLiteDatabase db){
		// create_time is declared TEXT, so SQLite stores the millisecond stamps as text and DESC
		// compares them as strings. That matches numeric order while every stamp has the same
		// digit count, for example two 13-digit values.
		String sql="CREATE TABLE IF NOT EXISTS "+
				AppConstantColumns.TABLE_NAME+" ("
				+ AppConstantColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ AppConstantColumns.GUIDE_EMERGENCY + " TEXT,"
				+ AppConstantColumns.GROUP_TOUR_ID+" TEXT,"
				+ AppConstantColumns.GUIDE_SUPERVISE+" TEXT,"
				+ AppConstantColumns.FOOT_ID+" TEXT,"
				+ AppConstantColumns.GUIDE_ID+" TEXT,"
				+ AppConstantColumns.POST_ID+" TEXT,"
				+ AppConstantColumns.MAP_INTRO+" TEXT,"
				+ AppConstantColumns.THREE_TEACHERS_SIGN_UP+" TEXT,"
				+ AppConstantColumns.CREATE_TIME + " TEXT)";
		db.execSQL(sql);
	}
	
	public static void dropTable(SQLiteDatabase db) {
		final String sql="DROP TABLE IF EXISTS "+AppConstantColumns.TABLE_NAME;
		db.execSQL(sql);
	}
	
	public static AppConstantBean getLatest(SQLiteDatabase db){
		// A null projection selects every column, and the limit argument "1" yields at most the
		// single newest row.
		Cursor cursor=db.query(AppConstantColumns.TABLE_NAME, null, null, null, null, null, AppConstantColumns.CREATE_TIME_DESC_ORDER, "1");
		// Both branches close the cursor before returning, so no cursor outlives the call.
		if(cursor.moveToNext()){
			AppConstantBean bean=new AppConstantBean();
			// Columns are found by name through getColumnIndex, so column order in createTable
			// does not matter; _id and create_time are not copied into the bean.
			bean.setFootId(cursor.getString(cursor.getColumnIndex(AppConstantColumns.FOOT_ID)));
			bean.setGroupTourId(cursor.getString(cursor.getColumnIndex(AppConstantColumns.GROUP_TOUR_ID)));
			bean.setGuideEmergency(cursor.getString(cursor.getColumnIndex(AppConstantColumns.GUIDE_EMERGENCY)));
			bean.setGuideId(cursor.getString(cursor.getColumnIndex(AppConstantColumns.GUIDE_ID)));
			bean.setGuideSupervise(cursor.getString(cursor.getColumnIndex(AppConstantColumns.GUIDE_SUPERVISE)));
			bean.setPostId(cursor.getString(cursor.getColumnIndex(AppConstantColumns.POST_ID)));
			bean.setMapIntro(cursor.getString(cursor.getColumnIndex(AppConstantColumns.MAP_INTRO)));
			bean.setSignUpCourse(cursor.getString(cursor.getColumnIndex(AppConstantColumns.THREE_TEACHERS_SIGN_UP)));
			cursor.close();
			return bean;
		}
		cursor.close();
		return null;
	}
	
	public static boolean exists(SQLiteDatabase db,AppConstantBean bean){
		// Every one of the eight value columns must be equal for a match. The ordering argument
		// has no effect on the result because only the presence of a row is tested.
		Cursor cursor=db.query(AppConstantColumns.TABLE_NAME, null, AppConstantColumns.GUIDE_EMERGENCY+"=? AND "
				+AppConstantColumns.FOOT_ID+"=? AND "
				+AppConstantColumns.GROUP_TOUR_ID+"=? AND "
				+AppConstantColumns.GUIDE_SUPERVISE+"=? AND "
				+AppConstantColumns.GUIDE_ID+"=? AND "
				+AppConstantColumns.MAP_INTRO+"=? AND "
				+AppConstantColumns.THREE_TEACHERS_SIGN_UP+"=? AND " 
				+AppConstantColumns.POST_ID+"=? " ,
				new String[]{bean.getGuideEmergency()
				,bean.getFootId()
				,bean.getGroupTourId()
				,bean.getGuideSupervise()
				,bean.getGuideId()
				,bean.getMapIntro()
				,bean.getSignUpCourse()
				,bean.getPostId()}, null, null, AppConstantColumns.CREATE_TIME_DESC_ORDER);
		// moveToNext is true exactly when the query returned at least one row.
		boolean exists=cursor.moveToNext();
		cursor.close();
		return exists;
	}
	
	public static void insertIfNotExists(SQLiteDatabase db,AppConstantBean bean){
		if(exists(db, bean)){
			return;
		}else{
			ContentValues values=new ContentValues();
			values.put(AppConstantColumns.GUIDE_EMERGENCY, bean.getGuideEmergency());
			values.put(AppConstantColumns.GROUP_TOUR_ID, bean.getGroupTourId());
			values.put(AppConstantColumns.GUIDE_SUPERVISE, bean.getGuideSupervise());
			values.put(AppConstantColumns.FOOT_ID, bean.getFootId());
			values.put(AppConstantColumns.GUIDE_ID, bean.getGuideId());
			values.put(AppConstantColumns.POST_ID, bean.getPostId());
			values.put(AppConstantColumns.MAP_INTRO, bean.getMapIntro());
			values.put(AppConstantColumns.THREE_TEACHERS_SIGN_UP, bean.getSignUpCourse());
			// The stamp is taken at insert time, which is what getLatest sorts on.
			values.put(AppConstantColumns.CREATE_TIME, System.currentTimeMillis());
			db.insert(AppConstantColumns.TABLE_NAME, null, values);
		}
	}
}
