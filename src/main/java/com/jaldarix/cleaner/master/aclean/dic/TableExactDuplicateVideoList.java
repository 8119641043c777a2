/*
 * Keeps exact-duplicate video records in a SQLite table laid out like the image table, using
 * ImageDetails to carry each video's path, size, date and group tag. Writers add rows one
 * transaction at a time through insertData, or in a loop through insertBulkData.
 * getGroupListWithImage reads the distinct tags, then fills each group by calling getDetailOfImage
 * per tag. A row counter kept on the instance is turned into an extra-copy figure and passed to
 * AppManager. Rows leave by path through deleteData, or all at once when deleteAndCreateTable
 * drops and recreates the table.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TableExactDuplicateVideoList extends DBHelper {
    static final String TABLE_NAME = "TABLE_EXACT_DUPLICATE_VIDEO";

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_SET_TAG = "SET_TAG";
    private static final String COLUMN_IMAGE_PATH = "IMAGE_PATH";
    private static final String COLUMN_IMAGE_SIZE = "IMAGE_SIZE";
    private static final String COLUMN_DATE_TIME = "DATE_TIME";

    private SQLiteDatabase database;
    private Context context;
    /**
     * Counts rows read by getDetailOfImage across all calls on this instance; VideoActivity
     * creates a fresh instance per listing, so there it starts from zero.
     */
    private int TotalNoofDupliacates = 0;

    public TableExactDuplicateVideoList(Context context) {
        super(context);
        this.context = context;
        // The writable handle is obtained here and shared by all queries and writes below.
        database = this.getWritableDatabase();
    }

    /*create table query */
    static String createTable() {
        // Same columns as the image table; IMAGE_PATH holds the video's file path and size and
        // date are stored as text.
        return "CREATE TABLE " + TABLE_NAME
                + "("
                + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_SET_TAG + " integer,"
                + COLUMN_IMAGE_PATH + " text,"
                + COLUMN_IMAGE_SIZE + " text,"
                + COLUMN_DATE_TIME + " text"
                + ")";
    }

    public void insertData(ImageDetails insertItem) {
        ContentValues values;
        // One transaction per row; setTransactionSuccessful sits in finally, so the transaction is
        // committed even if building or inserting the values failed.
        database.beginTransaction();
        values = new ContentValues();
        try {
            values.put(COLUMN_SET_TAG, insertItem.getImageItemGrpTag());
            values.put(COLUMN_IMAGE_PATH, insertItem.getImage());
            values.put(COLUMN_IMAGE_SIZE, insertItem.getImageSize());
            values.put(COLUMN_DATE_TIME, insertItem.getDateAndTime());
            database.insert(TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
    }

    /**
     * Walks the list calling insertData, so a group of four videos costs four separate
     * transactions.
     */
    public void insertBulkData(List<ImageDetails> lstRecords) {
        try {
            for (ImageDetails item : lstRecords) {
                insertData(item);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /*function to get the video details of one group*/
    public List<ImageDetails> getDetailOfImage(int setTag) {
        List<ImageDetails> lstDetailOfImage = new ArrayList<>();
        // Selects every stored video carrying this tag, quoted as text in the SQL.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_SET_TAG + " = '" + setTag + "'";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    ImageDetails detailOfImage = new ImageDetails();
                    detailOfImage.setImageItemGrpTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                    detailOfImage.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_PATH)));
                    // Size and date come back as strings and are parsed to long; unparsable text
                    // stops the loop through the NumberFormatException catch, keeping the rows
                    // read so far.
                    detailOfImage.setImageSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_SIZE))));
                    detailOfImage.setDateAndTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_TIME))));
                    // Every row read here raises the count that getGroupListWithImage later
                    // reduces.
                    TotalNoofDupliacates++;
                    lstDetailOfImage.add(detailOfImage);
                } while (cursor.moveToNext());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            // Guards the close because rawQuery may have thrown before assigning the cursor.
            if (cursor != null) {
                cursor.close();
            }
        }
        return lstDetailOfImage;
    }

    /*function to get the group List*/
    public List<GroupModel> getGroupListWithImage() {
        List<GroupModel> lstOfGroup = new ArrayList<>();
        // Grouping by tag returns one row per duplicate set, and only the tag is taken from it.
        String queryString = "SELECT * FROM " + TABLE_NAME + " GROUP BY " + COLUMN_SET_TAG;
        Cursor cursor = database.rawQuery(queryString, null);
        if (cursor.moveToFirst()) {
            do {
                GroupModel groupModel = new GroupModel();
                groupModel.setGroupTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                lstOfGroup.add(groupModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Each group then gets its members through a separate per-tag query.
        for (GroupModel groupModel : lstOfGroup) {
            groupModel.setIndividualGrpOfDupes(getDetailOfImage(groupModel.getGroupTag()));
        }
        // Rows minus groups gives the redundant copies: two sets of 2 and 4 videos give 6 minus 2,
        // so 4.
        AppManager.setExactToatalDuplicates(TotalNoofDupliacates - lstOfGroup.size());
        return lstOfGroup;
    }

    /*function to delete the data from the database*/
    public void deleteData(ImageDetails cropFeature) {
        String whereArg[] = {cropFeature.getImage()};
        // Removes all rows whose path matches, using a bound argument.
        database.delete(TABLE_NAME, COLUMN_IMAGE_PATH + "=?", whereArg);
    }

    public void deleteAndCreateTable() {
        // Drop then create leaves an empty table with the same schema.
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        database.execSQL(createTable());
    }
}
