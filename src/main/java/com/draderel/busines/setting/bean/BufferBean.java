/*
 * Gathers byte chunks from writers into one shared 512-byte buffer and lets a reader drain all
 * pending bytes at once; a lock serializes both sides, and at most 512 bytes may wait between
 * drains.
 */
package com.draderel.busines.setting.bean;

import android.util.Log;

import java.nio.ByteBuffer;

public class BufferBean {
    private final Object lock = new Object();
    private ByteBuffer buffer = ByteBuffer.allocate(512);
    private static final String TAG = "Native";

    public void addBytes(byte[] data) {
        synchronized (lock) {
            if (buffer.limit() == 0) {
                buffer.clear();
            }
            buffer.put(data);
            Log.d(TAG, Thread.currentThread().getId() + " : addBytes : " + buffer.toString());
        }
    }

    public int getBytes(byte[] data) {
        int len = 0;
        synchronized (lock) {
            // Flip makes len the number of bytes written and offset 0; e.g. chunks of 3 and 2
            // bytes give 5, so data needs at least 5 slots.
            buffer.flip();
            len = buffer.limit();
            int offset = buffer.position();
            if (len != 0) {
                buffer.get(data, offset, len);
                Log.d(TAG, Thread.currentThread().getId() + " : getBytes : " + buffer.toString());
            }
            buffer.clear();
        }
        return len;
    }
}
