// Stand-in for OkGo (com.lzy.okgo), which no registry serves: receives a GET's body as a String on
// the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;

public abstract class StringCallback {

    /**
     * Only onSuccess and onError are ever called in this stub, whereas OkGo's callbacks also get
     * onStart and onFinish.
     */
    public abstract void onSuccess(Response<String> response);

    public void onError(Response<String> response) {
    }
}
