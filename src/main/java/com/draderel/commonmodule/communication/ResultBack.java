/*
 * Base callback that captures its own generic type argument, so deliveryResult can parse JSON into
 * that type. It routes responses by status code: 200 goes to onSuccess, and other codes show a
 * message on the bean's activity. Subclasses must supply a concrete type argument, typically as
 * anonymous classes such as new ResultBack<Foo>() {...}.
 */
package com.draderel.commonmodule.communication;

import com.google.gson.internal.$Gson$Types;
import com.draderel.commonmodule.activity.BaseActivity;
import com.draderel.commonmodule.communication.bean.AsyncNoticeBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class  ResultBack<T> extends ResultCallback<T> {
    /**
     * Set once in the constructor and read by OkHttpClientManager.deliveryResult as the Gson
     * target type.
     */
    public Type mType;

    public ResultBack() {
        mType = getSuperclassTypeParameter(getClass());
    }

    /**
     * For new ResultBack<List<Foo>>(){} the generic superclass is ResultBack<List<Foo>>, so
     * List<Foo> is returned in Gson's canonical form. A subclass that extends the raw type fails
     * here, during construction.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    @Override
    public void onResponse(T result, int reponseCode, AsyncNoticeBean bean) {
        System.out.println("-------onResponse--->>>  reponseCode = " + reponseCode);
        try {
            // Non-200 codes never reach onSuccess, and their messages need the bean's context to
            // be a BaseActivity. Any exception here, such as a failed cast, is caught and printed.
            switch (reponseCode) {
                case 200:
                    onSuccess(result);
                    break;
                // A 211 shows a session-timeout toast.
                case 211://会话超时
                    if (bean.getContext()!=null){
                        ((BaseActivity) bean.getContext()).ShowToast(reponseCode+"会话超时");
                    }
                    break;
                // A 210 pops a notice saying the account was logged in elsewhere and asking the
                // user to log in again.
                case 210:
                    if (bean.getContext()!=null){
                        ((BaseActivity) bean.getContext()).popNotice("您的账号在其他地方登陆，请重新登陆",true);
                    }
                    break;
                case 220:
                    if (bean.getContext()!=null){
                        ((BaseActivity) bean.getContext()).ShowToast("服务端异常 : "+reponseCode);
                    }
                    break;
                case 500://服务端异常
                    if (bean.getContext()!=null){
                        ((BaseActivity) bean.getContext()).ShowToast(reponseCode+"服务端请求异常");
                    }
                    break;
                default:
                    if (bean.getContext()!=null){
                        ((BaseActivity) bean.getContext()).ShowToast(reponseCode+" ");
                    }
                    break;

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * ResultBack never calls this itself; subclasses or other callers decide when it runs.
     */
    public abstract void onFailure(T  result);



    public abstract void onSuccess(T result);

}
