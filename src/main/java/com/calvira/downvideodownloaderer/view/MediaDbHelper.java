package com.calvira.downvideodownloaderer.view;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One TABLE_MEDIA row per started download: its media URL, the page it came from and its file
 * name.
 */
public class MediaDbHelper extends SQLiteOpenHelper {

    public MediaDbHelper(Context context) {
        super(context, "media.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids from being reused after deletes; no column is NOT NULL or
        // UNIQUE, so one URL may have several rows.
        db.execSQL("CREATE TABLE TABLE_MEDIA (_id INTEGER PRIMARY KEY AUTOINCREMENT, media_url TEXT, web_url TEXT, media_name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
