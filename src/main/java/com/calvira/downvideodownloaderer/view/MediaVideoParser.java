/*
 * Claims URLs whose file extension maps to an audio or video MIME type and records them as media
 * found on the page the fragment is showing.
 */
package com.calvira.downvideodownloaderer.view;

import android.webkit.MimeTypeMap;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;

public class MediaVideoParser extends VideoParser {

	@Override
	public boolean canHandle(String url) {
		// The extension comes from the URL path with query and fragment ignored, so
		// ".../clip.mp4?x=1" gives "mp4", which maps to "video/mp4" and is accepted.
		String type = MimeTypeMap.getFileExtensionFromUrl(url);
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type);
		// The "ts" extension is turned away even when it maps to a video type; an unknown
		// extension gives a null MIME type and is rejected.
		if(!type.equals("ts")
				&&(mime != null && (mime.startsWith("audio") || mime.startsWith("video")))){
			return true;
		}
		return false;
	}

	@Override
	public void parse(WebFragment fragment, String url, ParseListener listener) {
		// The media item is filed under the page URL, not the media URL, so every media file from
		// one page is grouped together.
		String pageUrl = fragment.getUrl();
		WebCacheRegistry.addTask(fragment, pageUrl, new MediaItem(url, pageUrl, null));
		if (listener != null) {
			listener.onParsed(fragment, pageUrl, true);
		}
	}
}
