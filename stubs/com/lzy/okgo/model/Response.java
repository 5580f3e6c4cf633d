// Stand-in for OkGo (com.lzy.okgo), which no registry serves: the result of a request.
package com.lzy.okgo.model;

/**
 * An error result here carries only a null body, with no exception or HTTP code, whereas OkGo's
 * Response carries both.
 */
public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
