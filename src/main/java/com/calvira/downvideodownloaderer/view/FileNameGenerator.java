/*
 * Turns a URL into a file name: the lowercase hex MD5 digest of the URL's bytes, followed by the
 * URL's extension when that extension is short enough.
 */
package com.calvira.downvideodownloaderer.view;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class FileNameGenerator {
    public String buildFileName(String url) {
        int slashIndex, dotIndex;
        String extendedName = "";

        // For "a/b.mp4" the dot is at 3 and the slash at 1, and 3 + 6 > 7, so "mp4" is kept. In
        // "a/b.mp4?x=1", 3 + 6 > 11 is false, so the extension is dropped.
        dotIndex = url.lastIndexOf('.');
        slashIndex = url.lastIndexOf('/');
        // only extensions of up to four characters after the last path segment are kept
        if (dotIndex != -1 && dotIndex > slashIndex && dotIndex + 2 + 4 > url.length()) {
            extendedName = url.substring(dotIndex + 1, url.length());
        }
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so for non-ASCII URLs the digest depends
            // on that charset.
            byte[] bytes = messageDigest.digest(url.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte b : bytes) {
                // Two digits per byte turn the 16-byte digest into 32 hex characters.
                stringBuffer.append(String.format(Locale.US, "%02x", b));
            }
            url = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return TextUtils.isEmpty(extendedName) ? url : TextUtil.concat(url, ".", extendedName);
    }
}
