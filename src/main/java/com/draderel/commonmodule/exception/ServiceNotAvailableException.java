/*
 * Checked exception for an unreachable service; getMessage always returns a fixed retry prompt.
 */
package com.draderel.commonmodule.exception;

/**
 * 服务不可用异常
 */
public class ServiceNotAvailableException extends Exception {

    private static final long serialVersionUID = 400L;

    @Override
    public String getMessage() {

        return "无法连接到服务，请重新尝试!";
    }
}
