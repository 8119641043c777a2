/*
 * Stores exact-duplicate image records in one SQLite table, one row per file, with a set tag that
 * all members of a duplicate group share. Rows go in through insertData or insertBulkData. They
 * come back grouped through getGroupListWithImage, which first lists the distinct tags and then
 * calls getDetailOfImage once per tag to fill each group. While rows are read, a per-instance
 * counter grows by one for every row, and the group listing turns that count into an extra-copy
 * total that it publishes to AppManager. deleteData removes rows by path, and deleteAndCreateTable
 * empties the table by dropping and rebuilding it.
 */
package com.jaldarix.cleaner.master.aclean.dic;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class TableExactDuplicateImageList extends DBHelper {
    static final String TABLE_NAME = "TABLE_EXACT_DUPLICATE_IMAGES";

    private static final String COLUMN_ID = "ID";
    private static final String COLUMN_SET_TAG = "SET_TAG";
    private static final String COLUMN_IMAGE_PATH = "IMAGE_PATH";
    private static final String COLUMN_IMAGE_SIZE = "IMAGE_SIZE";
    private static final String COLUMN_DATE_TIME = "DATE_TIME";

    private SQLiteDatabase database;
    private Context context;
    /**
     * Incremented for every row getDetailOfImage reads on this instance; it starts at zero and
     * nothing here resets it, so a second listing on the same instance adds to the earlier count.
     */
    private int TotalNoofDupliacates = 0;

    public TableExactDuplicateImageList(Context context) {
        super(context);
        this.context = context;
        // Opened once in the constructor; every method below reuses this handle.
        database = this.getWritableDatabase();
    }

    /*create table query */
    static String createTable() {
        // Size and date columns are declared as text, so getDetailOfImage parses them back with
        // Long.parseLong.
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
        // Each call opens and closes its own transaction, committing one row per call; the finally
        // block marks it successful even when the insert threw.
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
     * Inserts in list order, one insertData call per record; an empty list writes nothing.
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

    /*function to get the image details of one group*/
    public List<ImageDetails> getDetailOfImage(int setTag) {
        List<ImageDetails> lstDetailOfImage = new ArrayList<>();
        // The tag is inlined as a quoted literal and compared against the integer SET_TAG column.
        String selectQuery = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_SET_TAG + " = '" + setTag + "'";
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(selectQuery, null);
            if (cursor.moveToFirst()) {
                do {
                    ImageDetails detailOfImage = new ImageDetails();
                    detailOfImage.setImageItemGrpTag(cursor.getInt(cursor.getColumnIndex(COLUMN_SET_TAG)));
                    detailOfImage.setImage(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_PATH)));
                    // Text cells are parsed to long; a null or non-numeric cell throws
                    // NumberFormatException, and the catch below then returns only the rows read
                    // before it.
                    detailOfImage.setImageSize(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_SIZE))));
                    detailOfImage.setDateAndTime(Long.parseLong(cursor.getString(cursor.getColumnIndex(COLUMN_DATE_TIME))));
                    // Feeds the total that getGroupListWithImage reduces by the group count.
                    TotalNoofDupliacates++;
                    lstDetailOfImage.add(detailOfImage);
                } while (cursor.moveToNext());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } finally {
            // The cursor is still null if rawQuery threw, hence the check before closing.
            if (cursor != null) {
                cursor.close();
            }
        }
        return lstDetailOfImage;
    }

    /*function to get the group List*/
    public List<GroupModel> getGroupListWithImage() {
        List<GroupModel> lstOfGroup = new ArrayList<>();
        // GROUP BY on the tag yields one row per distinct tag, so each group appears once however
        // many files it holds.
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
        // Groups are filled only after the first cursor is closed, with one query per tag.
        for (GroupModel groupModel : lstOfGroup) {
            groupModel.setIndividualGrpOfDupes(getDetailOfImage(groupModel.getGroupTag()));
        }
        // Subtracting the group count leaves only the copies beyond one per group: tags holding 3
        // and 2 files give 5 minus 2, so 3.
        AppManager.setExactToatalDuplicates(TotalNoofDupliacates - lstOfGroup.size());
        return lstOfGroup;
    }

    /*function to delete the data from the database*/
    public void deleteData(ImageDetails cropFeature) {
        String whereArg[] = {cropFeature.getImage()};
        // The path is bound as a parameter, and every row with that path is removed, whatever its
        // group.
        database.delete(TABLE_NAME, COLUMN_IMAGE_PATH + "=?", whereArg);
    }

    public void deleteAndCreateTable() {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        database.execSQL(createTable());
    }
}
