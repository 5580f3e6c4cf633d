// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the SQLite table of download
// records (Progress), opened with OkGo's application context.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.List;

public class DownloadManager {

    private static final String TABLE = "download";

    private SQLiteOpenHelper helper;
    private Context openedWith;

    private static class DownloadManagerHolder {
        public static final DownloadManager instance = new DownloadManager();
    }

    public static DownloadManager getInstance() {
        return DownloadManagerHolder.instance;
    }

    private synchronized SQLiteDatabase db() {
        Context context = OkGo.getInstance().getContext();
        if (helper == null || openedWith != context) {
            if (helper != null) helper.close();
            openedWith = context;
            helper = new SQLiteOpenHelper(context, "okgo.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    // Only these columns are kept, so a record's priority, request, extra2 and
                    // extra3, which OkGo's download table also stores, are not saved here.
                    db.execSQL("CREATE TABLE " + TABLE + " (tag TEXT PRIMARY KEY, url TEXT, folder TEXT,"
                            + " filePath TEXT, fileName TEXT, fraction REAL, totalSize INTEGER,"
                            + " currentSize INTEGER, status INTEGER, date INTEGER, extra1 TEXT)");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }

    public synchronized Progress get(String tag) {
        List<Progress> list = query("tag=?", new String[]{tag});
        return list.isEmpty() ? null : list.get(0);
    }

    /** All records, oldest first. */
    public synchronized List<Progress> getAll() {
        return query(null, null);
    }

    private List<Progress> query(String where, String[] args) {
        List<Progress> list = new ArrayList<>();
        try (Cursor c = db().query(TABLE, null, where, args, null, null, "date ASC")) {
            while (c.moveToNext()) list.add(read(c));
        }
        return list;
    }

    public synchronized void delete(String tag) {
        db().delete(TABLE, "tag=?", new String[]{tag});
    }

    public synchronized void replace(Progress progress) {
        db().replace(TABLE, null, Progress.buildContentValues(progress));
    }

    public synchronized boolean update(Progress progress) {
        return update(Progress.buildContentValues(progress), progress.tag);
    }

    public synchronized boolean update(ContentValues values, String tag) {
        return update(values, "tag=?", new String[]{tag});
    }

    public synchronized boolean update(ContentValues values, String whereClause, String[] whereArgs) {
        return db().update(TABLE, values, whereClause, whereArgs) > 0;
    }

    private static Progress read(Cursor c) {
        Progress p = new Progress();
        p.tag = c.getString(c.getColumnIndexOrThrow("tag"));
        p.url = c.getString(c.getColumnIndexOrThrow("url"));
        p.folder = c.getString(c.getColumnIndexOrThrow("folder"));
        p.filePath = c.getString(c.getColumnIndexOrThrow("filePath"));
        p.fileName = c.getString(c.getColumnIndexOrThrow("fileName"));
        p.fraction = c.getFloat(c.getColumnIndexOrThrow("fraction"));
        p.totalSize = c.getLong(c.getColumnIndexOrThrow("totalSize"));
        p.currentSize = c.getLong(c.getColumnIndexOrThrow("currentSize"));
        p.status = c.getInt(c.getColumnIndexOrThrow("status"));
        p.date = c.getLong(c.getColumnIndexOrThrow("date"));
        // extra1 comes back as the String that buildContentValues stored from toString(), not as
        // the saved object, whereas OkGo stores it serialized in a blob.
        p.extra1 = c.getString(c.getColumnIndexOrThrow("extra1"));
        return p;
    }
}
