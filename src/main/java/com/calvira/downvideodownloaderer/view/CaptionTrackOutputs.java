/*
 * Holds the caption formats and, after createCaptionTracks runs, one text track output per format
 * at the same index. Until then, every slot of captionTracks is null.
 */
package com.calvira.downvideodownloaderer.view;

import java.util.List;

public final class CaptionTrackOutputs {
    public final TrackOutput[] captionTracks;
    public final List<Format> formats;

    public CaptionTrackOutputs(List<Format> list) {
        this.formats = list;
        this.captionTracks = new TrackOutput[list.size()];
    }

    /**
     * Creates one track of type 3 per format, in list order, each with a fresh id. Any mime type
     * other than CEA-608 or CEA-708 fails
     * checkArgument.
     */
    public void createCaptionTracks(ExtractorOutput extractorOutput, PayloadReader.TrackIdGenerator idGenerator) {
        for (int i = 0; i < this.captionTracks.length; i++) {
            // A new id is generated before each track so every caption track gets its own trackId
            // and formatId, and checkInitialized guards each read of them.
            idGenerator.generateNewId();
            idGenerator.checkInitialized();
            TrackOutput output = extractorOutput.track(idGenerator.trackId, 3);
            Format format = this.formats.get(i);
            String mimeType = format.mimeType;
            AppUtils.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption mime type provided: " + mimeType);
            idGenerator.checkInitialized();
            // The selection flags, language and accessibility channel are copied from the input
            // format.
            output.format(Format.createTextFormat(idGenerator.formatId, mimeType, null, -1, format.selectionFlags, format.language, format.accessibilityChannel, null));
            this.captionTracks[i] = output;
        }
    }
}
