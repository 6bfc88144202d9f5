/*
 * Wraps OkGo GET and POST calls for the app's JSON and print endpoints and passes results to
 * listener interfaces. Each request is tagged with the model instance, and every callback first
 * asks the listener's onComplete; false drops the result and nothing else is called. JSON replies
 * arrive as a JsonMessage whose data is re-serialised with Gson and parsed into the caller's
 * class, or into a List of it when the data is an array. Print requests instead branch on the
 * Content-Type header to pick a listener method.
 */
package com.draderel.commonmodule.communication.okgo;

import android.text.TextUtils;

import com.draderel.commonmodule.bean.JsonMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.draderel.mvp.utils.LogUtil;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class BaseModel {

    /**
     * Host names without a scheme; getHttpUrl adds one, and requestPostAPI matches request URLs
     * against idspAddress and pushAddress by substring.
     */
    protected static final String managementAddress = "www.memberadmin.example";//管理系统域名
    protected static final String serverAddress = "app.storeapp.example";//程序接口域名
    protected static final String pushAddress = "push.memberadmin.example";
    protected static final String idspAddress = "idsp.storeapp.example";
    protected static final String adoAddress = "ad.storeapp.example";
    public static final String PRINT_TYPE_HTML = "rhtml";
    public static final String PRINT_TYPE_SPL = "rspl";
    public static final String PRINT_TYPE_JSON = "rjson";

    /**
     * Constant true, so requestPostAPI always adds an Accept-Encoding gzip header.
     */
    public static final boolean openGzip = true;


    protected String getHttpUrl(String address){
        return "http://"+address;
    }

    /**
     * The type argument becomes the Accept header, and the reply body is read here rather than
     * converted, because PrintCallBack's convertResponse returns null.
     */
    protected void requestGetPrint(String url, String type, final PrintCallbackListener callback){

        PrintCallBack tmp = new PrintCallBack() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(com.lzy.okgo.model.Response response) {
                try {
                    if (!callback.onComplete())
                        return;
                    okhttp3.Response rawResponse = response.getRawResponse();
                    String content_type = rawResponse.headers().get("Content-Type");
                    LogUtil.d("content_type ： "+content_type);
                    // The checks run JSON, then SPL, then HTML, each by substring of Content-Type,
                    // so a header naming more than one takes the first match; any other type goes
                    // to onAnalysisPrint as text.
                    if (content_type.contains(PRINT_TYPE_JSON)){
                        Gson gson = new Gson();
                        List<PrintRowBean> printInfoList = gson.fromJson(rawResponse.body().string(), new TypeToken<List<PrintRowBean>>() {
                        }.getType());

                        callback.onJsonPrint(printInfoList);
                    }else if(content_type.contains(PRINT_TYPE_SPL)){

                        // SPL content is handed over as raw bytes, not decoded to a string.
                        callback.onSplPrint(rawResponse.body().bytes());
                    }else if(content_type.contains(PRINT_TYPE_HTML)){

                        callback.onHtmlPrint(rawResponse.body().string());
                    }else{
                        callback.onAnalysisPrint(rawResponse.body().string());
                    }
                    // Closes the raw response after the listener has consumed the body.
                    rawResponse.close();
                }catch (IOException e) {
                    e.printStackTrace();
                    callback.onError((Exception) response.getException());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response response) {
                super.onError(response);
                if (!callback.onComplete()) {
                    return;
                }
                callback.onError((Exception) response.getException());
            }

        };

        ((GetRequest) OkGo.get(url).headers("Accept",type)
                .tag(this))
                .execute(tmp);
    }

    /**
     * clazz names the element or object type; depending on the payload the listener receives a
     * List of clazz, a String or a clazz instance.
     */
    protected void requestGetAPI(String url, final Class clazz, final CallbackListener callback){
        JsonCallback tmp = new JsonCallback<JsonMessage>() {

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<JsonMessage> response) {
                try {
                    if (callback == null) {
                        return;
                    }

                    if (!callback.onComplete()) {
                        return;
                    }
                    // When isSuccess is false only the message text reaches onFailure.
                    JsonMessage jm = (JsonMessage) response.body();
                    if(jm.isSuccess()) {
                        Object o = jm.getData();
                        // A data value whose text form starts with "[" takes the list path; for
                        // example, a JSON array of two objects becomes a two-element List of
                        // clazz.
                        if(o.toString().startsWith("["))
                        {
                            Gson gson = new Gson();
                            String json = gson.toJson(o);
                            List<?> data = parseString2List(json, clazz);
                            callback.onSuccess( data);
                        }
                        else {
                            //判断class类型是String的情况
                            if( TextUtils.equals(clazz.getName(), String.class.getName()) ) {
                                callback.onSuccess( o.toString() );
                            }else {
                                // Serialising the data back to JSON and parsing it with clazz
                                // turns it into a typed instance.
                                Gson gson = new Gson();
                                String json = gson.toJson(o);
                                gson = new Gson();
                                callback.onSuccess( gson.fromJson(json, clazz) );
                            }
                        }
                    }else {

                        callback.onFailure(jm.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception in this block, including one thrown from the listener's own
                    // onSuccess, goes to onError below, which calls onComplete a second time
                    // before reporting response.getException().
                    onError(response);
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<JsonMessage> response) {
                super.onError(response);
                if (callback == null) {
                    return;
                }
                if (!callback.onComplete()) {
                    return;
                }
                callback.onError((Exception) response.getException());
            }
        };

        ((GetRequest) OkGo.get(url)
                .tag(this))
                .execute(tmp);
    }

    /**
     * info is serialised to JSON once; the URL decides whether it travels as the raw JSON body or
     * as a form field named data.
     */
    protected void requestPostAPI(String url,Object info, final Class clazz, final CallbackListener callback){
        Gson gson = new Gson();
        String json = gson.toJson(info);
        PostRequest request =  ((PostRequest) OkGo.post(url)
                .tag(this));
        // The substring match runs on the whole URL, so any URL containing either host name
        // selects the JSON body.
        if (url.contains(idspAddress) || url.contains(pushAddress)){
            request.upJson(json);
        }else{
            request.params("data", json);
        }
        if (BaseModel.openGzip)
            request.headers("Accept-Encoding","gzip");
        request.execute(new JsonCallback<JsonMessage>() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<JsonMessage> response) {
                if (callback == null) {
                    return;
                }
                if (!callback.onComplete()) {
                    return;
                }
                JsonMessage jm =  response.body();
                if(jm.isSuccess()) {
                    Object data = jm.getData();
                    // A success without data hands the message string to onSuccess, so a listener
                    // can receive a String whatever clazz is.
                    if (data == null){
                        callback.onSuccess(jm.getMessage());
                        return;
                    }
                    if(data.toString().startsWith("[")) {
                        Gson gson = new Gson();
                        String json = gson.toJson(data);
                        List<?> data2 = parseString2List(json, clazz);
                        callback.onSuccess(data2);
                    }else{
                        //判断class类型是String的情况
                        if( TextUtils.equals(clazz.getName(), String.class.getName()) ) {
                            callback.onSuccess( data.toString() );
                        }else {
                            Gson gson = new Gson();
                            String json = gson.toJson(data);
                            gson = new Gson();
                            callback.onSuccess( gson.fromJson(json, clazz) );
                        }
                    }
                }else {


                    callback.onFailure(jm.getMessage());
                }
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<JsonMessage> response) {
                super.onError(response);
                if (callback == null) {
                    return;
                }
                if (!callback.onComplete()) {
                    return;
                }
                callback.onError((Exception) response.getException());
            }
        });
    }

    /**
     * 泛型方法解析list
     * @param str
     * @param parser 泛型类.class
     * @param <T> 泛型
     * @return 解析后的list对象
     */
    private <T> List<T> parseString2List(String str, Class<T> parser) {
        // A runtime Class can't be captured by a TypeToken subclass, so the type List<parser> is
        // assembled by hand; for example, Foo.class yields List<Foo>.
        ParameterizedType type = new ParameterizedTypeImpl(parser);
        Gson gson = new Gson();
        return gson.fromJson(str, type);
    }

    /**
     * Minimal ParameterizedType standing for List<clazz>; the null owner fits because List is a
     * top-level type.
     */
    private class ParameterizedTypeImpl implements ParameterizedType {
        Class clazz;
        public ParameterizedTypeImpl(Class clz) {
            clazz = clz;
        }

        @Override
        public Type[] getActualTypeArguments() {
            return new Type[]{clazz};
        }
        @Override
        public Type getOwnerType() {
            return null;
        }
        @Override
        public Type getRawType() {
            return List.class;
        }
    }
}
