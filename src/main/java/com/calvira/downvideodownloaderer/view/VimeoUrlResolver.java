package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.lzy.okgo.request.GetRequest;

public class VimeoUrlResolver extends VideoParser {

    @Override
    public void parse(WebFragment fragment, String url, VideoParser.ParseListener listener) {
        String pageUrl = fragment.getUrl();
        // The request is tagged with the fragment so it can be cancelled by that tag.
        GetRequest getRequest = new GetRequest<>(url);
        getRequest.tag(fragment).execute(new VideoInfoCallback(this, pageUrl, fragment, listener));
    }

    @Override
    public boolean canHandle(String url) {
        // This is an exact, case-sensitive prefix, so http and other hosts are rejected; url must
        // not be null.
        return url.startsWith("https://player.vimeo.com/video/");
    }

}
