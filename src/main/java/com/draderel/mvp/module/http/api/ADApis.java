/*
 * Holds only a base host constant and declares no endpoint methods.
 */
package com.draderel.mvp.module.http.api;

public interface ADApis {
    String HOST = "http://ad.vendor-one.example/";

}
