package com.draderel.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.draderel.commonmodule.bean.JsonMessage;
import com.draderel.easystore.wxapi.MD5;
import com.draderel.mvp.base.BaseView;
import com.draderel.mvp.base.RxPresenter;
import com.draderel.mvp.base.rx.CommonSubscriber;
import com.draderel.mvp.module.http.cookie.AddCookiesInterceptor;
import com.draderel.mvp.module.http.cookie.ReceivedCookiesInterceptor;
import com.draderel.mvp.utils.RxUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

/**
 * The rules the MVP screens rest on: how the server envelope is opened, how a failure reaches the
 * screen, that leaving a screen cancels its requests, and the MD5 used for payment signatures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MvpBaseTest {

    static class RecordingView implements BaseView {
        final List<String> events = new ArrayList<>();

        @Override public void stateLoading() { events.add("loading"); }
        @Override public void stateMain() { events.add("main"); }
        @Override public void stateEmpty() { events.add("empty"); }
        @Override public void stateError() { events.add("stateError"); }
        @Override public void showError(String msg) { events.add("error:" + msg); }
        @Override public void useNightMode(boolean isNight) { }
    }

    private static <T> List<String> run(Flowable<T> source, RecordingView view, boolean showErrorState) {
        final List<String> got = new ArrayList<>();
        source.subscribeWith(new CommonSubscriber<T>(view, showErrorState) {
            @Override
            public void onNext(T t) {
                got.add(String.valueOf(t));
            }
        });
        return got;
    }

    @Test
    public void commonSubscriberShowsServerMessageOrNetworkFailure() {
        RecordingView view = new RecordingView();
        assertEquals("[ok]", run(Flowable.just("ok"), view, false).toString());
        assertTrue(view.events.isEmpty());

        run(Flowable.<String>error(new CommonSubscriber.ApiException("余额不足")), view, false);
        run(Flowable.<String>error(new IOException("refused")), view, true);
        run(Flowable.<String>error(new IllegalStateException()), view, false);
        assertEquals("[error:余额不足, error:数据加载失败ヽ(≧Д≦)ノ, stateError, error:未知错误ヽ(≧Д≦)ノ]",
                view.events.toString());
    }

    static class LoadingPresenter extends RxPresenter<BaseView> {
        final List<String> got = new ArrayList<>();

        void load(Flowable<String> request) {
            addSubscribe(request.subscribeWith(new CommonSubscriber<String>(view, false) {
                @Override
                public void onNext(String s) {
                    got.add(s);
                }
            }));
        }
    }

    private static <T> JsonMessage<T> envelope(boolean success, String message, T data) {
        JsonMessage<T> m = new JsonMessage<>();
        m.setSuccess(success);
        m.setMessage(message);
        m.setData(data);
        return m;
    }

    @Test
    public void rxUtilOpensTheEnvelope() {
        assertEquals(Arrays.asList("d1"), Flowable.just(envelope(true, "ok", "d1"))
                .compose(RxUtil.<String>handleJsonMessageResult()).toList().blockingGet());
        // a success without data completes without a value; an operation answer gives the message
        assertEquals(0, Flowable.just(envelope(true, "ok", (String) null))
                .compose(RxUtil.<String>handleJsonMessageResult()).toList().blockingGet().size());
        assertEquals("已保存", Flowable.just(envelope(true, "已保存", (String) null))
                .compose(RxUtil.<String>handleJsonStringMessageResult()).blockingFirst());

        RecordingView view = new RecordingView();
        run(Flowable.just(envelope(false, "模板不存在", "x")).compose(RxUtil.<String>handleJsonStringMessageResult()),
                view, false);
        assertEquals("[error:模板不存在]", view.events.toString());
    }

    @Test
    public void detachingThePresenterCancelsItsRequests() {
        LoadingPresenter presenter = new LoadingPresenter();
        presenter.attachView(new RecordingView());
        PublishProcessor<String> pending = PublishProcessor.create();
        presenter.load(pending);
        assertTrue(pending.hasSubscribers());

        presenter.detachView();
        assertFalse(pending.hasSubscribers());
        pending.onNext("late answer");
        assertTrue(presenter.got.isEmpty());
    }

    @Test
    public void md5GivesLowercaseDigestAndUppercaseU32() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMessageDigest("abc".getBytes()));
        assertEquals("900150983CD24FB0D6963F7D28E17F72", MD5.parseStrToMd5U32("abc"));
    }

    private static String call(OkHttpClient client, String url, String json) throws IOException {
        Request.Builder request = new Request.Builder().url(url);
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        return client.newCall(request.build()).execute().body().string();
    }

    @Test
    public void sessionCookieOfALoginGoesWithTheNextRequests() throws IOException {
        String host = "http://127.0.0.1:" + StandInServer.start(0) + "/";
        try {
            // the boss logs in through the MVP client (its cookie interceptors), then staff 1001 elsewhere
            android.content.Context app = RuntimeEnvironment.getApplication();
            OkHttpClient mvp = new OkHttpClient.Builder().addInterceptor(new AddCookiesInterceptor(app, "zh"))
                    .addInterceptor(new ReceivedCookiesInterceptor(app)).build();
            call(mvp, host + "User/CheckLogin", "{\"account\":\"demo\",\"password\":\"123456\"}");
            call(new OkHttpClient(), host + "User/CheckLogin", "{\"account\":\"demo\",\"useraccount\":\"1001\",\"password\":\"123456\"}");
            String info = call(mvp, host + "UserManage/GetUserAccountInfo", null);
            assertTrue(info, info.contains("\"groupname\":\"老板\""));
        } finally {
            StandInServer.stop();
        }
    }
}
