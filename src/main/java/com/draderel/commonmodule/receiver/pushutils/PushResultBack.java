package com.draderel.commonmodule.receiver.pushutils;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Names the bean type of a pushed or received JSON message: new PushResultBack&lt;Bean&gt;() {}
 * keeps Bean in mType for JsonParse.getBean.
 */
public abstract class PushResultBack<T> {
    public Type mType;

    public PushResultBack() {
        Type superclass = getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            throw new RuntimeException("Missing type parameter.");
        }
        mType = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
    }
}
