package com.draderel.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.draderel.busines.login.LoginAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.commonmodule.communication.OkHttpClientManager;
import com.draderel.commonmodule.utils.CacheUtils;
import com.draderel.easystore.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * The host's part of the start (StartRun) and of the start-path tests: the stand-in server, the
 * app's custom connection setting pointed at it, letting the app's looper and requests run, and
 * reading what a screen shows.
 */
public final class AppHost {
    /** The merchant seeded in stubs/server/seed.json (boss account, staff number 10000). */
    public static final String ACCOUNT = "demo";
    public static final String PASSWORD = "123456";

    private static boolean startupDone;

    private AppHost() {
    }

    /**
     * Starts the stand-in server on a free port and sets the connection mode as LoginAct's
     * 自定义 dialog does: DNSTYPE 5, ipconfig_for_diy = 127.0.0.1:port, App.setProxy().
     */
    public static int startServer() throws IOException {
        // the system creates the app's declared providers at process start (androidx.startup
        // initialises WorkManager, which WelcomeAct uses); Robolectric leaves that to the host
        if (!startupDone) {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.draderel.easystore.androidx-startup");
            startupDone = true;
        }
        // ButterKnife's click debounce is switched on again by a main-looper task, which Robolectric
        // drops when a test ends right after a click (a failed one, say)
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        int port = StandInServer.start(0);
        App app = App.getInstance();
        App.DNSTYPE = 5;
        CacheUtils.setPreferenceValue(app, "ipconfig_for_diy", "127.0.0.1:" + port);
        app.setProxy();
        OkHttpClientManager.EmptyOkhttp();
        return port;
    }

    /** Logs the seeded boss in on LoginAct as a user would; returns what the login started (MainAct). */
    public static Intent loginAsBoss() {
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        ((EditText) login.findViewById(R.id.login_edit_phone_2)).setText(ACCOUNT);
        ((EditText) login.findViewById(R.id.login_edit_password_2)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        settle(600);
        login.findViewById(R.id.login_btn_login_2).performClick();
        return nextStarted(8000);
    }

    /** What the stand-in server answers for a URL of the app's hosts, asked through it as the app's proxy. */
    public static String fetch(String url) throws IOException {
        return fetch(url, Map.of());
    }

    /** The page a WebView of the app last loaded, fetched as it does: through the app's proxy, with its headers. */
    public static String fetch(WebView web) throws IOException {
        return fetch(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastAdditionalHttpHeaders());
    }

    private static String fetch(String url, Map<String, String> headers) throws IOException {
        Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", StandInServer.port()));
        URLConnection c = new URL(url).openConnection(proxy);
        headers.forEach(c::setRequestProperty);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    public static void stopServer() {
        StandInServer.stop();
    }

    /**
     * Runs the main looper (and its clock) in steps of 50 ms, with 20 ms of real time between steps
     * for the app's request threads, until done holds or about timeoutMs of real time are gone.
     * (Counted in steps: Robolectric's clock also answers System.currentTimeMillis here.)
     */
    public static boolean waitFor(BooleanSupplier done, long timeoutMs) {
        for (long step = 0; ; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            if (step * 20 >= timeoutMs) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Lets pending work run for about ms milliseconds. */
    public static void settle(long ms) {
        waitFor(() -> false, ms);
    }

    /** The next Activity the app asked to start (waiting up to timeoutMs), or null. */
    public static Intent nextStarted(long timeoutMs) {
        Intent[] found = new Intent[1];
        waitFor(() -> (found[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null,
                timeoutMs);
        return found[0];
    }

    /** Launches the Activity an intent names, as the system would after startActivity. */
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(300);
        return activity;
    }

    /** Opens cls as the app's screens do, its extras under "intent_bundle", and lets it load. */
    public static <T extends Activity> T open(Class<T> cls, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        if (extras != null) intent.putExtra("intent_bundle", extras);
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle(300);
        return activity;
    }

    /** The dialog on top, if one is showing. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The texts a user sees under root: shown TextViews, an empty field's hint in brackets. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            if (text.isEmpty() && v instanceof EditText && t.getHint() != null) {
                text = "[" + t.getHint() + "]";
            }
            if (!text.isEmpty()) out.add(text);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** The shown TextView under root whose text is text (a button, a dialog action...), or null. */
    public static TextView findText(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A person's tap on a shown view (a word, a row): scrolled into view, then touch down and up at
     * the centre of its word (of the view where it shows none), dispatched to the root view of its window.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        settle(100);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        if (view instanceof TextView && ((TextView) view).getLayout() != null && ((TextView) view).length() > 0) {
            TextView t = (TextView) view;
            x = at[0] + t.getTotalPaddingLeft() + (t.getLayout().getLineLeft(0) + t.getLayout().getLineRight(0)) / 2f;
            y = at[1] + t.getTotalPaddingTop() + (t.getLayout().getLineTop(0) + t.getLayout().getLineBottom(0)) / 2f;
        }
        View root = view.getRootView();
        if (y < 0 || y >= root.getHeight()) throw new AssertionError("a person can't reach " + view);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(300);
    }

    /** Draws the activity's window, and a dialog over it when one shows, into a PNG. */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        root.draw(canvas);
        Dialog d = dialog();
        if (d != null) {
            View top = d.getWindow().getDecorView();
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A person's tap on the shown word text of the activity's window (see tap(View)). */
    public static void tap(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        TextView word = findText(root, text);
        if (word == null) throw new AssertionError(text + " is not shown: " + texts(root));
        tap(word);
    }
}
