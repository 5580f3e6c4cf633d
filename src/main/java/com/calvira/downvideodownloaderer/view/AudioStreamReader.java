/*
 * Elementary stream reader preset to the audio/mpeg type and the constant 1, taking only the
 * language.
 */
package com.calvira.downvideodownloaderer.view;

public class AudioStreamReader extends ElementaryStreamReader {
    public AudioStreamReader(String language) {
        super("audio/mpeg", 1, language);
    }
}
