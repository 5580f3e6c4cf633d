// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the state of one download, as kept
// in DownloadManager's table. Two records are equal when their tags are.
package com.lzy.okgo.model;

import android.content.ContentValues;

import java.io.Serializable;
import java.util.Objects;

public class Progress implements Serializable {

    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize;
    public long currentSize;
    public transient long speed;
    public int status;
    public long date;
    public Serializable extra1;
    public transient Throwable exception;

    public static ContentValues buildContentValues(Progress p) {
        ContentValues v = buildUpdateContentValues(p);
        v.put("tag", p.tag);
        v.put("url", p.url);
        v.put("folder", p.folder);
        v.put("filePath", p.filePath);
        v.put("fileName", p.fileName);
        v.put("date", p.date);
        // Only the text form of extra1 is stored, so reading the record back gives a String and
        // not the original Serializable.
        v.put("extra1", p.extra1 == null ? null : p.extra1.toString());
        return v;
    }

    public static ContentValues buildUpdateContentValues(Progress p) {
        ContentValues v = new ContentValues();
        v.put("status", p.status);
        v.put("fraction", p.fraction);
        v.put("currentSize", p.currentSize);
        v.put("totalSize", p.totalSize);
        return v;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Progress && Objects.equals(tag, ((Progress) o).tag);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(tag);
    }
}
