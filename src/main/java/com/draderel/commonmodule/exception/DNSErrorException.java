/*
 * Checked exception for a DNS resolution error, whose getMessage always returns the same fixed
 * text.
 */
package com.draderel.commonmodule.exception;

/**
 * dns解析错误
 */
public class DNSErrorException extends Exception {
    private static final long serialVersionUID = 600L;

    public DNSErrorException() {
        super();
    }

    @Override
    public String getMessage() {

        return "DNS错误！";
    }
}
