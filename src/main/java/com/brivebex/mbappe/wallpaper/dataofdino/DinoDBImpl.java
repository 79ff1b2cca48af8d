/*
 * Stores favourite wallpaper paths in one SQLite table whose only column, the path, is the primary
 * key. Reads through isFavourite and getFavouriteList catch every exception and fall back to false
 * or to the list built so far. Writes through insertFavourite and removeFavourite do not catch,
 * and both call FavDataNotice's notifyChanged after the statement so observers can reload.
 */
package com.brivebex.mbappe.wallpaper.dataofdino;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.brivebex.mbappe.wallpaper.notice.FavDataNotice;

import java.util.ArrayList;

public class DinoDBImpl extends SQLiteOpenHelper {

    // VARIABLE
    private final String TAG = getClass().getName();
    public static final String DB_NAME = "wallpaper.db";

    // TABLE
    private final String KEY_PATH = "path";
    public static final String TABLE_FAVOURITE = "favourite";
    /**
     * With path as the primary key each path is stored at most once, and insertFavourite's
     * conflict rule makes a repeat insert a no-op.
     */
    private final String CREATE_TABLE_FAVOURITE = "CREATE TABLE " + TABLE_FAVOURITE + "(" + KEY_PATH + " TEXT PRIMARY KEY)";

    // IMPLEMENT
    public DinoDBImpl(Context context) {
        super(context, DB_NAME, null, 1);
    }

    // IMPLEMENT
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_FAVOURITE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onCreate(db);
    }

    // FAVOURITE
    protected synchronized boolean isFavourite(String path) {
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.query(TABLE_FAVOURITE, null, KEY_PATH + "=?", new String[]{path}, null, null, null, null);
            // True when any row matches; any exception, including a missing table, reads as
            // "not favourite".
            boolean favourite = db.isOpen() && cursor != null && cursor.getCount() > 0;
            cursor.close();
            return favourite;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Collects every stored path in cursor order; if the query itself throws the result is empty,
     * and a failure mid-read keeps the paths read so far.
     */
    protected ArrayList<String> getFavouriteList() {
        ArrayList<String> imgList = new ArrayList<>();
        try {
            SQLiteDatabase db = getReadableDatabase();
            Cursor cursor = db.query(TABLE_FAVOURITE, null, null, null, null, null, null);
            if (db.isOpen() && cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        imgList.add(cursor.getString(cursor.getColumnIndex(KEY_PATH)));
                    } while (cursor.moveToNext());
                }
            }
            cursor.close();
        } catch (Exception e) {
        }
        return imgList;
    }

    protected long insertFavourite(String path) {
        ContentValues values = new ContentValues();
        values.put(KEY_PATH, path);

        SQLiteDatabase db = getWritableDatabase();
        // CONFLICT_IGNORE leaves an existing row untouched and returns -1 instead of a row ID, so
        // adding a path twice still leaves one row.
        long add = db.insertWithOnConflict(TABLE_FAVOURITE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
        // Notifies even when the insert was ignored.
        FavDataNotice.getInstance().notifyChanged();
        return add;
    }

    protected long removeFavourite(String path) {
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();
        // Returns the number of rows deleted, 1 if the path was stored and 0 otherwise, since
        // paths are unique.
        long remove = sqLiteDatabase.delete(TABLE_FAVOURITE, KEY_PATH + "=?", new String[]{path});
        FavDataNotice.getInstance().notifyChanged();
        return remove;
    }

}
