package com.draderel.mvp.module.http.response;

/**
 * Envelope of the fetchGold* answers: a code and the payload.
 */
public class MyHttpResponse<T> {

    private int code;
    private T data;
}
