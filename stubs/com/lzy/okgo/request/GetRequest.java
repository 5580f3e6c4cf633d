// Stand-in for OkGo (com.lzy.okgo), which no registry serves: a tagged GET through OkGo's
// OkHttpClient, delivering its result on the main thread.
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;

public class GetRequest<T> {

    private final String url;
    private Object tag;

    public GetRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public GetRequest<T> tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public void execute(final StringCallback callback) {
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException | NullPointerException e) {
            OkGo.runOnMain(() -> callback.onError(new Response<>(null)));
            return;
        }
        // Neither onStart nor onFinish is called around this request, whereas OkGo calls both.
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) OkGo.runOnMain(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (okhttp3.Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    String body = r.body().string();
                    if (!call.isCanceled()) OkGo.runOnMain(() -> callback.onSuccess(new Response<>(body)));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
