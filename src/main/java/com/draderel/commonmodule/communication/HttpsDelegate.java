package com.draderel.commonmodule.communication;

/**
 * The HTTPS part of OkHttpClientManager; the client's requests need nothing of it yet.
 */
public class HttpsDelegate {
}
