package com.draderel.commonmodule.communication.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.HttpCookie;
import java.net.URI;
import java.util.HashMap;

/** The session cookie that keeps the login across restarts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PersistentCookieStoreTest {

    @Test
    public void sessionSurvivesARestartUntilRemoved() {
        URI app = URI.create("http://app.service.example/User/CheckLogin");
        new PersistentCookieStore(RuntimeEnvironment.getApplication())
                .add(app, new HttpCookie("ASP.NET_SessionId", "s1"));

        PersistentCookieStore restarted = new PersistentCookieStore(RuntimeEnvironment.getApplication());
        assertEquals("s1", restarted.get(URI.create("http://app.service.example/Member/List")).get(0).getValue());
        HashMap<String, String> headers = restarted.getCookierList("t-9");
        assertEquals("s1", headers.get("ASP.NET_SessionId"));
        assertEquals("t-9", headers.get("loginticket"));

        restarted.removeAll();
        assertTrue(new PersistentCookieStore(RuntimeEnvironment.getApplication()).getCookies().isEmpty());
    }
}
