/*
 * Checked exception for an unavailable local network; getMessage always returns a fixed prompt to
 * check the network settings.
 */
package com.draderel.commonmodule.exception;

/**
 * 本地网络不可用异常
 */
public class LocalNetworkNotAvailableException extends Exception {

    private static final long serialVersionUID = 300L;



    @Override
    public String getMessage() {

        return "本地网络不可用，请检查网络设置!";
    }
}
