// Stand-in for OkGo 3.x request.PostRequest: a POST of a JSON body or a form.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.BodyRequest;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request generateRequest() {
        return requestBuilder(url).post(generateRequestBody()).build();
    }
}
