/*
 * Checked exception for a forced logout caused by a login elsewhere; its getMessage always returns
 * a fixed prompt to log in again.
 */
package com.draderel.commonmodule.exception;

/**
 *强制下线异常
 *
 */
public class ForcedOffLineException extends Exception{
    private static final long serialVersionUID = 200L;

    @Override
    public String getMessage() {

        return "您的账号已经在另一地方登陆，您被强迫下线，请重新登录!";
    }
}
