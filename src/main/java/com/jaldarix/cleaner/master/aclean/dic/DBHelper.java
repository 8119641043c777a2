/*
 * Opens the SQLite database that holds three exact-duplicate tables for images, video and audio,
 * creating them from each table class's createTable() SQL. A static instance from getInstance and
 * a static cached connection let callers share one open database. Both read and write requests
 * return that same writable handle, which is reopened only when it is null or closed.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;

    private Context context;

    private static DBHelper dbHelper = null;

    private static final String DATABASE_NAME = "DuplicatePhotoFinder.db";
    /**
     * Static, so it is shared by every DBHelper object, not only the one from getInstance.
     */
    private static SQLiteDatabase writableDb = null;

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public static DBHelper getInstance(Context context) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(context);
        }
        return dbHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(TableExactDuplicateImageList.createTable());
        sqLiteDatabase.execSQL(TableExactDuplicateVideoList.createTable());
        sqLiteDatabase.execSQL(TableExactDuplicateAudioList.createTable());
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // An upgrade discards all stored rows: these three tables are dropped, then onCreate
        // builds the tables again empty.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TABLE_EXACT_DUPLICATE_IMAGES");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TABLE_EXACT_DUPLICATE_VIDEO");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS TABLE_EXACT_DUPLICATE_AUDIO");

        onCreate(sqLiteDatabase);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        if (writableDb == null || !writableDb.isOpen()) {
            writableDb = super.getWritableDatabase();
        }
        return writableDb;
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Reads get the writable handle too, so one connection serves both kinds of access.
        if (writableDb == null || !writableDb.isOpen()) {
            writableDb = super.getWritableDatabase();
        }
        return writableDb;
    }
}
