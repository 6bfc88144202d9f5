/*
 * Builds and runs POST requests on the shared OkHttp client. The blocking post sends data as the
 * single form field named data. postAsync builds a request whose body and headers depend on an
 * integer type and hands it to OkHttpClientManager.deliveryResult, which delivers the result on
 * the main thread. Type 2 requests copy every entry of the static OkHttpClientManager.cookMap into
 * headers.
 */
package com.draderel.commonmodule.communication;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;
import com.draderel.commonmodule.utils.LogUtils;

import java.io.IOException;

public class PostDelegate {
    /**
     * Content type for the raw JSON bodies of types 2 and 4.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    //同步post请求
    public Response post(String url, String data) throws IOException {
        return post(url, data, null);

    }

    //同步post请求
    public Response post(String url, String data, Object tag) throws IOException {
        Request request = buildPostRequest(url, new FormEncodingBuilder().add("data", data).build(),tag);
        // Blocks the calling thread until the response arrives; the caller owns the returned
        // Response and its body.
        Response response = OkHttpClientManager.getInstance().mOkHttpClient.newCall(request).execute();
        return response;
    }


        private Request buildPostRequest(String url, RequestBody body,Object tag) {
        Request.Builder builder =  new Request.Builder().header("User-Agent", App.getInstance().getUserAgent()).url(url)
                .post(body);
            // The tag is attached only when given, so cancelTag can find the call.
            if (tag!=null){
                builder.tag(tag);
            }
            return builder.build();
    }

    private void postAsync(String url, String data,  ResultBack callback, AsyncNoticeBean bean) {
        // Uses type 1 and no tag.
        postAsync(url,data,callback,bean,null,1);
    }

    public void postAsync(String url, String data,  ResultBack callback, AsyncNoticeBean bean,Object tag,int type) {
        Request request = buildPostJsonRequest(url, data,tag,type);
        WelcomeAct.myLog("--------------->>>url  "+url);
        LogUtils.show("okhttp","--------------->>>postAsync  "+data);
        OkHttpClientManager.getInstance().deliveryResult(callback, request, bean);
    }

    private Request buildPostJsonRequest(String url, String json,Object tag,int type) {
         FormEncodingBuilder formBuilder = new FormEncodingBuilder();
        Request.Builder requestBuilder  = new Request.Builder();
         requestBuilder.url(url).header("User-Agent", App.getInstance().getUserAgent());

        // Types 1 and 3 build the same form body with the first host's Host header; type 5 uses
        // the same form with a third Host header.
        if (type==1) {
            formBuilder.add("data", json);
            RequestBody body = formBuilder.build();
            requestBuilder.addHeader("Host", "app.service.example");
            requestBuilder.post(body);

        } else if (type==2) {
            // Type 2 sends json as the raw body rather than wrapping it in a form field.
            RequestBody body = RequestBody.create(JSON, json);
            if (OkHttpClientManager.cookMap!=null) {
                for (String key : OkHttpClientManager.cookMap.keySet()) {
                    String content = OkHttpClientManager.cookMap.get(key);
                    // One cookie key is renamed before becoming a header, and the others go out
                    // unchanged.
                    if (key.equals("ASP.NET_SessionId")) {
                        key = "dsprequestid";
                    }
                    requestBuilder.addHeader(key, content);
                }
            }
            requestBuilder.addHeader("Host", "ad.service.example");
            requestBuilder.post(body);

        }else if (type==3){
            formBuilder.add("data", json);
            RequestBody body = formBuilder.build();
            requestBuilder.addHeader("Host", "app.service.example");
            requestBuilder.post(body);
        } else  if (type==4){

            // Type 4 sends raw JSON with no explicit Host header.
            RequestBody body = RequestBody.create(JSON, json);
            requestBuilder.post(body);
        }else if (type==5) {
            formBuilder.add("data", json);
            RequestBody body = formBuilder.build();
            requestBuilder.addHeader("Host", "www.portal.example");
            requestBuilder.post(body);


        }
        // A type outside 1 to 5 arrives here with no POST body, so the request keeps OkHttp's
        // default GET method. The tag is attached only when given.
        if (tag!=null){
            WelcomeAct.myLog(" tag == "+tag);
            requestBuilder.tag(tag);

        }
        return requestBuilder.build();
    }




}
