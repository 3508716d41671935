package cn.ralteno.route.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import cn.ralteno.route.bean.RecordTrackBean;

/**
 * Static helpers for the recordTrack table of recorded routes.
 */
public class RecordTrackDao {

	private RecordTrackDao(){
		
	}
	
	public static class RecordTrackColumns implements BaseColumns{
		public static final String TABLE_NAME="recordTrack";
		public static final String TAKE_TIME="take_time";
		public static final String DISTANCE="distance";
		public static final String NAME_OF_ROUTE="nameOfRoute";
		public static final String PATH_OF_IMG="pathOfImg";
		public static final String CREATE_TIME="create_time";
		public static final String CREATE_TIME_DESC_ORDER=CREATE_TIME+" DESC";

		private RecordTrackColumns(){}
	}
	/**
	 * LONG is not a SQLite type name. It gets NUMERIC affinity, so millisecond values are stored
	 * as integers and CREATE_TIME_DESC_ORDER sorts them numerically.
	 */
	public static void createTable(SQLiteDatabase db){
		String sql="CREATE TABLE IF NOT EXISTS "+
				RecordTrackColumns.TABLE_NAME+" ("
				+ RecordTrackColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT ,"
				+ RecordTrackColumns.TAKE_TIME + " TEXT,"
				+ RecordTrackColumns.DISTANCE+" TEXT,"
				+ RecordTrackColumns.NAME_OF_ROUTE+" TEXT,"
				+ RecordTrackColumns.PATH_OF_IMG+" TEXT,"
				+ RecordTrackColumns.CREATE_TIME+" LONG)";
		db.execSQL(sql);
	}
	
	public static void dropTable(SQLiteDatabase db) {
		final String sql="DROP TABLE IF EXISTS "+RecordTrackColumns.TABLE_NAME;
		db.execSQL(sql);
	}
	
	/**
	 * Newest first. The caller owns the returned cursor and must close it.
	 */
	public static Cursor queryAll(SQLiteDatabase db){
		return db.query(RecordTrackColumns.TABLE_NAME, null, null, null, null, null, RecordTrackColumns.CREATE_TIME_DESC_ORDER);
	}
	
	/**
	 * A duplicate is a row with equal take_time, distance and route name. The image path and
	 * create time are ignored. The time is bound in its string form because selection arguments
	 * are strings.
	 */
	public static boolean exists(SQLiteDatabase db,RecordTrackBean bean){
		Cursor cursor=db.query(RecordTrackColumns.TABLE_NAME, null, RecordTrackColumns.TAKE_TIME+"=? AND "
					+RecordTrackColumns.DISTANCE+"=? AND "
					+RecordTrackColumns.NAME_OF_ROUTE+"=? " 
					,new String[]{String.valueOf(bean.getTime()),bean.getDistance(),bean.getNameOfRoute()}, null, null, RecordTrackColumns.CREATE_TIME_DESC_ORDER);
		boolean found=cursor.moveToNext();
		cursor.close();
		return found;
	}
	
	/**
	 * Insert is skipped when exists finds a match, so re-saving the same track keeps the original
	 * row and image path.
	 */
	public static void insertIfNotExists(SQLiteDatabase db,RecordTrackBean bean){
		if(exists(db, bean)){
			return;
		}else{
			final ContentValues values=new ContentValues();
			values.put(RecordTrackColumns.TAKE_TIME, bean.getTime());
			values.put(RecordTrackColumns.DISTANCE, bean.getDistance());
			values.put(RecordTrackColumns.NAME_OF_ROUTE, bean.getNameOfRoute());
			values.put(RecordTrackColumns.PATH_OF_IMG, bean.getPathOfImg());
			values.put(RecordTrackColumns.CREATE_TIME, bean.getCreateTime());
			db.insert(RecordTrackColumns.TABLE_NAME, null, values);
		}
	}
}
