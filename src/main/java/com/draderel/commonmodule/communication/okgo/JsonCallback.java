package com.draderel.commonmodule.communication.okgo;

import com.google.gson.Gson;
import com.google.gson.internal.$Gson$Types;
import com.lzy.okgo.callback.AbsCallback;
import com.draderel.commonmodule.exception.ForcedOffLineException;
import com.draderel.commonmodule.exception.ServiceErrorException;
import com.draderel.commonmodule.exception.ServiceNotAvailableException;
import com.draderel.commonmodule.exception.SessionTimeOutException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkGo callback that reads the server's JSON answer into T, e.g. JsonMessage. The server's status
 * codes become failures as in ResultBack: 210 another login took the account over (forced
 * offline), 211 the session timed out, 220 and other codes a server error, 500 and above the
 * server can't be reached; they reach onError with the exception.
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    private final Type type;

    public JsonCallback() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        int code = response.code();
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        response.close();
        if (code == 210) {
            throw new ForcedOffLineException();
        } else if (code == 211) {
            throw new SessionTimeOutException();
        } else if (code >= 500) {
            throw new ServiceNotAvailableException();
        } else if (code != 200) {
            throw new ServiceErrorException(code + " " + text);
        }
        T result = new Gson().fromJson(text, type);
        if (result == null) {
            throw new ServiceErrorException("empty answer");
        }
        return result;
    }
}
