package com.draderel.mvp.utils;

import android.os.Handler;
import android.os.Looper;

import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.mvp.base.rx.CommonSubscriber;

import org.reactivestreams.Publisher;

import java.util.concurrent.Executor;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenters' request chain: rxSchedulerHelper runs the request on the io pool and hands the
 * answer to the main thread; the handle* transformers open the server's JsonMessage envelope.
 */
public class RxUtil {

    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    /**
     * The app's main (UI) thread as a Scheduler.
     */
    public static Scheduler mainThread() {
        return MAIN_THREAD;
    }

    /**
     * 统一线程处理
     */
    public static <T> FlowableTransformer<JsonMessage<T>, JsonMessage<T>> rxSchedulerHelper() {
        return new FlowableTransformer<JsonMessage<T>, JsonMessage<T>>() {
            @Override
            public Publisher<JsonMessage<T>> apply(Flowable<JsonMessage<T>> upstream) {
                return upstream.subscribeOn(Schedulers.io())
                        .observeOn(MAIN_THREAD);
            }
        };
    }

    /**
     * 统一返回结果处理: a successful envelope gives its data (nothing when it carries none), a
     * failed one becomes an error holding the server's message.
     */
    public static <T> FlowableTransformer<JsonMessage<T>, T> handleJsonMessageResult() {
        return new FlowableTransformer<JsonMessage<T>, T>() {
            @Override
            public Publisher<T> apply(Flowable<JsonMessage<T>> upstream) {
                return upstream.flatMap(new Function<JsonMessage<T>, Flowable<T>>() {
                    @Override
                    public Flowable<T> apply(JsonMessage<T> message) {
                        if (!message.isSuccess()) {
                            return Flowable.error(new CommonSubscriber.ApiException(message.getMessage()));
                        }
                        if (message.getData() == null) {
                            return Flowable.empty();
                        }
                        return Flowable.just(message.getData());
                    }
                });
            }
        };
    }

    /**
     * For operations whose answer is only a message (delete, edit, send...): a successful envelope
     * gives the server's message, a failed one an error holding it.
     */
    public static <T> FlowableTransformer<JsonMessage<T>, String> handleJsonStringMessageResult() {
        return new FlowableTransformer<JsonMessage<T>, String>() {
            @Override
            public Publisher<String> apply(Flowable<JsonMessage<T>> upstream) {
                return upstream.flatMap(new Function<JsonMessage<T>, Flowable<String>>() {
                    @Override
                    public Flowable<String> apply(JsonMessage<T> message) {
                        if (!message.isSuccess()) {
                            return Flowable.error(new CommonSubscriber.ApiException(message.getMessage()));
                        }
                        return Flowable.just(message.getMessage() == null ? "" : message.getMessage());
                    }
                });
            }
        };
    }
}
