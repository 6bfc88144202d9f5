package com.draderel.commonmodule.receiver;

import java.util.LinkedList;

/**
 * A queue of at most limit elements: offering one more drops the oldest. Keeps the ids of the last
 * push messages so a message delivered twice is handled once.
 */
public class LimitQueue<T> {
    private final int limit;
    private final LinkedList<T> queue = new LinkedList<>();

    public LimitQueue(int limit) {
        this.limit = limit;
    }

    public synchronized void offer(T element) {
        if (queue.size() >= limit) {
            queue.poll();
        }
        queue.offer(element);
    }

    public synchronized boolean contains(T element) {
        return queue.contains(element);
    }

    public LinkedList<T> getQueue() {
        return queue;
    }
}
