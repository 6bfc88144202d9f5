package com.draderel.jarlib;

/**
 * Result of the external parser jar's analysisData: whether a valid frame was found, and the
 * offset of its last byte in the buffer.
 */
public class AnalysiResultBean {
    private boolean success;
    private int offset;

    public boolean isSuccess() {
        return success;
    }

    public int getOffset() {
        return offset;
    }
}
