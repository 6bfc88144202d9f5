/*
 * Checked exception for a session timeout; getMessage always returns a fixed prompt to try the
 * action again.
 */
package com.draderel.commonmodule.exception;

/**
 *
 *会话超时异常
 */
public class SessionTimeOutException extends Exception {

    private static final long serialVersionUID = 100L;

    @Override
    public String getMessage() {
        return "会话超时，请重新操作!";
    }
}
