/*
 * Listener for BaseModel requests; onComplete gates the other three methods.
 */
package com.draderel.commonmodule.communication.okgo;

public interface CallbackListener<T>{
    boolean onComplete();
    void onFailure(String message);
    void onSuccess(T data);
    void onError(Exception e);
}
