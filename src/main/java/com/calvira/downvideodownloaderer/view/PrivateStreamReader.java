/*
 * An elementary stream reader that is always set up for audio/ac3 with the given language.
 */
package com.calvira.downvideodownloaderer.view;

public class PrivateStreamReader extends ElementaryStreamReader {
    public PrivateStreamReader(String language) {
        super("audio/ac3", 1, language);
    }
}
