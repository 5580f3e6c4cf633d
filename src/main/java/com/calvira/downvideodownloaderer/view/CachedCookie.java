package com.calvira.downvideodownloaderer.view;

import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public class CachedCookie {

    public String url;
    public String key;
    public String value;
    public Date expires;

    public CachedCookie(JSONObject json) {
        String url = json.optString("url");
        String key = json.optString("key");
        String value = json.optString("value");
        // Expiration is seconds since the epoch, scaled to milliseconds: 90 becomes 90000. A
        // missing field gives 0, and missing strings give "" rather than null, so isValid holds
        // unless a field is later set to null.
        Date expires = new Date((long) json.optLong("expiration") * 1000);
        this.url = url;
        this.key = key;
        this.value = value;
        this.expires = expires;
    }

    public boolean isValid() {
        if (this.key != null && this.value != null && this.url != null) {
            return true;
        } else {
            return false;
        }
    }


    public String getExpiresHeader() {
        Date createDate;
        if (this.expires == null) {
            createDate = new Date();
            // With no expiry, the header uses one hour from now.
            createDate.setTime(createDate.getTime() + DateUtils.HOUR_IN_MILLIS);
        } else {
            createDate = this.expires;
        }

        // A new formatter per call, since SimpleDateFormat is not thread-safe; times are written
        // in GMT, with English day and month names.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yyyy HH:mm:ss zzz", Locale.US);

        format.setTimeZone(TimeZone.getTimeZone("GMT"));

        return format.format(createDate);
    }
}
