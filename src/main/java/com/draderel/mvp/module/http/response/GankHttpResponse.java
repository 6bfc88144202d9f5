package com.draderel.mvp.module.http.response;

/**
 * Envelope of the search answer: an error flag and the results.
 */
public class GankHttpResponse<T> {

    private boolean error;
    private T results;
}
