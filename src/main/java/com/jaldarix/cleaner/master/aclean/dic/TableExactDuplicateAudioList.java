/*
 * Stores duplicate entries in SQLite. Each row holds a group tag, a path, a size and a date, and
 * the size and date are kept as text. insertData writes one row inside its own transaction, and
 * insertBulkData repeats that for each item. getGroupListWithImage first reads the distinct tags
 * and then loads each group's rows through getDetailOfImage. That method adds every row read to
 * the counter TotalNoofDupliacates. The counter minus the number of groups is passed to AppManager
 * as the count of extra copies.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TableExactDuplicateAudioList extends DBHelper {
    static final String TABLE_NAME = "TABLE_EXACT_DUPLICATE_AUDIO";
    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_SET_TAG = "SET_TAG";
    private static final String COLUMN_IMAGE_PATH = "IMAGE_PATH";
    private static final String COLUMN_IMAGE_SIZE = "IMAGE_SIZE";
    private static final String COLUMN_DATE_TIME = "DATE_TIME";
    private SQLiteDatabase database;
    private Context context;
    /**
     * Only incremented, by getDetailOfImage, and kept for the life of this instance, so repeated
     * calls on one object add to the earlier total.
     */
    private int TotalNoofDupliacates = 0;

    public TableExactDuplicateAudioList(Context context) {
        super(context);
        this.context = context;
        // One writable handle is opened here and used by every method of this instance.
        this.database = getWritableDatabase();
    }

    /**
     * METHOD TO INSERT ONE ENTRY INTO THE TABLE
     */
    public void insertData(ImageDetails imageDataSetObject) {
        // Each row gets its own transaction. An exception while inserting is printed and not
        // rethrown, so callers are not told of it.
        database.beginTransaction();
        ContentValues values = new ContentValues();
        try {
            values.put(COLUMN_SET_TAG, imageDataSetObject.getImageItemGrpTag());
            values.put(COLUMN_IMAGE_PATH, imageDataSetObject.getImage());
            // The size and date go into text columns, and getDetailOfImage turns them back into
            // numbers with Long.parseLong.
            values.put(COLUMN_IMAGE_SIZE, imageDataSetObject.getImageSize());
            values.put(COLUMN_DATE_TIME, imageDataSetObject.getDateAndTime());
            database.insert(TableExactDuplicateAudioList.TABLE_NAME, null, values);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            database.setTransactionSuccessful();
            database.endTransaction();
        }


    }


    /**
     * Because insertData opens its own transaction, a list of n items runs n separate
     * transactions.
     */
    public void insertBulkData(List<ImageDetails> imageDataSetObjects) {
        try {
            for (ImageDetails obj : imageDataSetObjects) {
                insertData(obj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns one duplicate group: all entries which have the given tag number, like tag 1 or tag 2 .......
     * Every entry read is added to the running duplicate count.
     */
    public List<ImageDetails> getDetailOfImage(int imageTag) {
        List<ImageDetails> listOfImage = new ArrayList<>();
        // The tag is inlined as a quoted string. For tag 3 the query ends in SET_TAG = '3', and
        // SQLite compares it as the number 3 because the column is declared integer.
        String query = "SELECT * FROM " + TABLE_NAME + " WHERE "
                + COLUMN_SET_TAG + " = '" + imageTag + "'";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ImageDetails imgDet = new ImageDetails();
                    imgDet.setImageItemGrpTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                    imgDet.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_PATH)));
                    // A NumberFormatException on a row ends the loop. Rows read before it stay in
                    // the returned list and stay counted.
                    imgDet.setImageSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_SIZE))));
                    imgDet.setDateAndTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_TIME))));
                    TotalNoofDupliacates++;
                    listOfImage.add(imgDet);
                } while (cursor.moveToNext());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return listOfImage;
    }

    /**
     * Returns a list of groups, each filled with its duplicate entries via getDetailOfImage(imageTag),
     * and stores the number of extra copies in AppManager.
     */
    public List<GroupModel> getGroupListWithImage() {
        List<GroupModel> listOfGroup = new ArrayList<>();
        // GROUP BY gives one row per distinct tag, and only the tag column is read from it.
        String order = " GROUP BY " + COLUMN_SET_TAG;
        String key = "SELECT * FROM " + TABLE_NAME + order;
        Cursor cursor = database.rawQuery(key, null);
        if (cursor.moveToFirst()) {
            do {
                GroupModel model = new GroupModel();
                model.setGroupTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                listOfGroup.add(model);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the per-group queries run.
        cursor.close();
        for (GroupModel model : listOfGroup) {
            model.setIndividualGrpOfDupes(getDetailOfImage(model.getGroupTag()));
        }
        // For example, with groups of 3 and 2 rows and a counter that started at 0, the counter
        // reaches 5, and 5 minus 2 gives 3 extra copies.
        AppManager.setExactToatalDuplicates(TotalNoofDupliacates - listOfGroup.size());
        return listOfGroup;
    }

    public void deleteData(ImageDetails rgnDataSetObject) {
        // Every row with that path is removed, whichever group it is in.
        String selection = COLUMN_IMAGE_PATH + "=?";
        String[] selectionArgs = {rgnDataSetObject.getImage()};
        database.delete(TableExactDuplicateAudioList.TABLE_NAME, selection, selectionArgs);
    }

    /**
     * All rows are dropped and an empty table is created, but the TotalNoofDupliacates counter
     * keeps its value.
     */
    public void deleteAndCreateTable() {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        database.execSQL(createTable());
    }

    static String createTable() {
        return "CREATE TABLE " + TABLE_NAME + "(" +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_SET_TAG + " integer," +
                COLUMN_IMAGE_PATH + " text," +
                COLUMN_IMAGE_SIZE + " text," +
                COLUMN_DATE_TIME + " text)";
    }
}
