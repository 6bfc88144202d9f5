/*
 * Provides a process-wide event bus. post pushes any object into one serialized publish processor,
 * and subscribers select events by class, optionally subscribing on the IO scheduler and observing
 * on the main thread.
 */
package com.draderel.mvp.base.rx;

import com.draderel.mvp.utils.RxUtil;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

/**
 * 快速简洁的事件总线,使用RxJava实现.
 */
public class RxBus {
    /**
     * Holder idiom: the class loader creates the instance lazily, on the first getDefault call.
     */
    private static class RxBusHolder {
        private static final RxBus sInstance = new RxBus();
    }

    private final FlowableProcessor<Object> bus;

    private RxBus() {
        // toSerialized lets onNext be called from several threads. A publish processor delivers
        // only the events posted after a subscriber joins.
        bus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        return RxBusHolder.sInstance;
    }

    /**
     * 发送事件
     *
     * @param object 发送的事件
     */
    public void post(Object object) {
        bus.onNext(object);
    }

    public <T> Flowable<T> toFlowable(Class<T> tClass) {
        return bus.ofType(tClass);
    }

    /**
     * 默认线程调度
     *
     * @param tClass   订阅的事件类型
     * @param consumer 接收到的事件
     * @param <T>      事件类型
     * @return Disposable
     */
    public <T> Disposable toDefaultFlowable(Class<T> tClass, Consumer<T> consumer) {
        return bus.ofType(tClass).subscribeOn(Schedulers.io()).observeOn(RxUtil.mainThread()).subscribe(consumer);
    }
}
