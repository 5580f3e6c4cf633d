/*
 * Handles the reply to a video-info request made for one page. onSuccess replaces that page's
 * stored tasks with the parsed MediaItems and reports success to an optional listener.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the progressive video files from a JSON reply and stores them as download tasks for the
 * page.
 */
public class VideoInfoCallback extends StringCallback {
    public final String pageUrl;
    public final WebFragment fragment;
    public final VideoParser.ParseListener listener;

    public VideoInfoCallback(VimeoUrlResolver jsonParser, String pageUrl, WebFragment webFragment, VideoParser.ParseListener parseCallback) {
        this.pageUrl = pageUrl;
        fragment = webFragment;
        listener = parseCallback;
    }

    @Override
    public void onSuccess(Response<String> response) {
        try {
            List<MediaItem> downloadTasks = new ArrayList<>();
            // Expects request.files.progressive to be an array; each entry's url and quality
            // become one MediaItem tied to pageUrl, so two entries give two items.
            JSONArray jsonArray = new JSONObject(response.body()).getJSONObject("request").getJSONObject("files").getJSONArray("progressive");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                downloadTasks.add(new MediaItem(jsonObject.getString("url"), pageUrl, jsonObject.getString("quality")));
            }
            // All entries are parsed before the old tasks are cleared, so a missing key or
            // malformed reply throws first and leaves the page's previous tasks in place.
            WebCacheRegistry.clearTasks(fragment, pageUrl);
            WebCacheRegistry.addTasks(fragment, pageUrl, downloadTasks);
            // The listener is optional and is told only of success; on failure the exception is
            // printed and the listener is not called.
            if (listener != null) {
                listener.onParsed(fragment, pageUrl, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
