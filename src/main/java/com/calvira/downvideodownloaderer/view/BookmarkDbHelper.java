/*
 * SQLite helper for the bookmark database, at version 1, with two tables of identical columns.
 * queryTable reads either table newest first into BookmarkItem objects, and addHistory appends one
 * visit to the history table. Each of them opens the database, does its work and closes it again,
 * so no connection is kept between calls.
 */
package com.calvira.downvideodownloaderer.view;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Bookmarks and browsing history, in TABLE_BOOKMARK and TABLE_HISTORY of the same columns.
 */
public class BookmarkDbHelper extends SQLiteOpenHelper {

    public BookmarkDbHelper(Context context) {
        super(context, "bookmark.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // time has INTEGER affinity, so a delete that binds it as a string still matches.
        db.execSQL("CREATE TABLE TABLE_BOOKMARK (_id INTEGER PRIMARY KEY AUTOINCREMENT, web_title TEXT, web_url TEXT, time INTEGER)");
        db.execSQL("CREATE TABLE TABLE_HISTORY (_id INTEGER PRIMARY KEY AUTOINCREMENT, web_title TEXT, web_url TEXT, time INTEGER)");
    }

    /**
     * Empty: with the version fixed at 1 there is nothing to migrate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * All rows of the table, the latest added first.
     */
    public List<BookmarkItem> queryTable(String table) {
        // table is passed straight to query as the table name, so it must be TABLE_BOOKMARK or
        // TABLE_HISTORY.
        List<BookmarkItem> items = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        // Ordering by _id rather than time gives reverse insertion order, because AUTOINCREMENT
        // ids only grow.
        Cursor cursor = db.query(table, null, null, null, null, null, "_id DESC");
        while (cursor.moveToNext()) {
            items.add(new BookmarkItem(cursor.getString(cursor.getColumnIndex("web_title")),
                    cursor.getString(cursor.getColumnIndex("web_url")),
                    cursor.getLong(cursor.getColumnIndex("time"))));
        }
        // The list is filled before the cursor and database close, so callers get plain objects
        // that need no open database.
        cursor.close();
        db.close();
        return items;
    }

    public void addHistory(BookmarkItem item) {
        ContentValues values = new ContentValues();
        values.put("web_title", item.title);
        values.put("web_url", item.url);
        values.put("time", item.time);
        SQLiteDatabase db = getWritableDatabase();
        db.insert("TABLE_HISTORY", null, values);
        db.close();
    }
}
