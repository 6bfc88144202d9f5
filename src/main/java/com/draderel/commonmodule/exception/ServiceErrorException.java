/*
 * Checked exception for a service error. The constructor keeps its text in exceptionMessage, but
 * getMessage always returns a fixed retry prompt instead.
 */
package com.draderel.commonmodule.exception;

/**
 * service错误异常
 */
public class ServiceErrorException extends Exception {
    private static final long serialVersionUID = 500L;
    private String exceptionMessage;

    public ServiceErrorException(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    @Override
    public String getMessage() {
        return "服务异常，请重新尝试！";
    }
}
