package com.draderel.commonmodule.voice;

/**
 * 锁，用于wait和notify同步信号，注意等待解锁状态默认为false（上锁状态）
 */
public class Lock {
    /**
     * False means no notify has arrived since the last wait ended. lockWait() resets it to false
     * when it returns, lockWait(long) when it begins.
     */
    private boolean isWait = false;

    public synchronized boolean lockWait(long timeout) {
        isWait = false;
        try {
            // Returns true only when lockNotify ran during the wait, not when the timeout expired
            // or the thread was interrupted.
            this.wait(timeout);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return isWait;
    }

    public synchronized boolean lockWait() {
        try {
            // Waits with no timeout until a notify, one sent before the wait starts included.
            while (!isWait) this.wait();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        boolean notified = isWait;
        isWait = false;
        return notified;
    }

    public synchronized void lockNotify() {
        isWait = true;
        this.notifyAll();
    }
}
