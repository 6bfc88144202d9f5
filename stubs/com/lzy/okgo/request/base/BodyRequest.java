// Stand-in for OkGo 3.x request.base.BodyRequest: a request with a body, either a JSON string
// (upJson) or the params as a form.
package com.lzy.okgo.request.base;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");

    protected String json;

    protected BodyRequest(String url) {
        super(url);
    }

    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(MEDIA_TYPE_JSON, json);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
        }
        return form.build();
    }
}
