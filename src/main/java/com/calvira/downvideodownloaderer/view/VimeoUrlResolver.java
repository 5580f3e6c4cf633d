package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.lzy.okgo.request.GetRequest;

public class VimeoUrlResolver extends VideoParser {

    @Override
    public void parse(WebFragment controller, String urlParam, VideoParser.ParseListener listener) {
        String urlStr = controller.getUrl();
        // The request is tagged with the controller so it can be cancelled by that tag.
        GetRequest getRequest = new GetRequest<>(urlParam);
        getRequest.tag(controller).execute(new VideoInfoCallback(this, urlStr, controller, listener));
    }

    @Override
    public boolean canHandle(String url) {
        // This is an exact, case-sensitive prefix, so http and other hosts are rejected; url must
        // not be null.
        return url.startsWith("https://player.vimeo.com/video/");
    }

}
