/*
 * Checks that CachedCookie writes its Expires header with English day and month names even when
 * the default locale is German, and puts the saved locale back afterwards.
 */
package com.calvira.downvideodownloaderer.view;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.Locale;

public class CachedCookieTest {

    @Test
    public void expiresHeaderIsInEnglishWhateverTheDeviceLanguage() throws Exception {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            CachedCookie cookie = new CachedCookie(new JSONObject().put("url", "https://example.com").put("expiration", 90));
            // An expiration of 90 comes out as 90 seconds after the epoch, 00:01:30 GMT.
            assertEquals("Thu, 01-Jan-1970 00:01:30 GMT", cookie.getExpiresHeader());
        } finally {
            Locale.setDefault(saved);
        }
    }
}
