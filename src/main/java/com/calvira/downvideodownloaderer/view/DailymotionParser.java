/*
 * Parser for video metadata URLs: it fetches the URL with OkGo and reads the JSON reply. It
 * replaces the page's cached media entries with the ones found and then notifies the listener.
 */
package com.calvira.downvideodownloaderer.view;

import com.calvira.downvideodownloaderer.ui.fragment.WebFragment;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Reads the player's metadata request: "qualities" maps a label ("auto", "720"...) to entries of
 * {type, url}; each entry becomes a MediaItem labelled by its quality.
 */
public class DailymotionParser extends VideoParser {

    @Override
    public boolean canHandle(String url) {
        // Matches the path anywhere in the URL, whatever the host.
        return url.contains("/player/metadata/video/");
    }

    @Override
    public void parse(final WebFragment fragment, String url, final VideoParser.ParseListener listener) {
        // Read before the request, so results are stored under the page that asked even if the tab
        // navigates meanwhile.
        final String pageUrl = fragment.getUrl();
        new GetRequest<String>(url).tag(fragment).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    List<MediaItem> items = new ArrayList<>();
                    JSONObject qualities = new JSONObject(response.body()).getJSONObject("qualities");
                    Iterator<String> keys = qualities.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        JSONArray entries = qualities.getJSONArray(key);
                        // "720" becomes "720p"; "auto" keeps its name. Items come in the JSON
                        // object's key order.
                        String label = "auto".equals(key) ? key : key + "p";
                        for (int i = 0; i < entries.length(); i++) {
                            items.add(new MediaItem(entries.getJSONObject(i).getString("url"), pageUrl, label));
                        }
                    }
                    // Cleared first, so a second parse of the same page replaces its entries
                    // instead of adding to them.
                    WebCacheRegistry.clearTasks(fragment, pageUrl);
                    WebCacheRegistry.addTasks(fragment, pageUrl, items);
                    if (listener != null) {
                        listener.onParsed(fragment, pageUrl, true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
