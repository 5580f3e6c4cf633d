/*
 * Opens shortcut.db, which has one table of site titles and URLs; addShortcut inserts one row per
 * call and closes the database afterwards.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The home grid's saved sites, read back in the order they were added.
 */
public class ShortcutDatabaseHelper extends SQLiteOpenHelper {

    public ShortcutDatabaseHelper(Context context) {
        super(context, "shortcut.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT ids are never reused, so ordering by _id gives insertion order.
        db.execSQL("CREATE TABLE TABLE_SHORTCUT (_id INTEGER PRIMARY KEY AUTOINCREMENT, web_title TEXT, web_url TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addShortcut(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("web_title", title);
        values.put("web_url", url);
        SQLiteDatabase db = getWritableDatabase();
        db.insert("TABLE_SHORTCUT", null, values);
        db.close();
    }
}
