package com.draderel.start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.draderel.busines.login.WelcomeAct;
import com.draderel.commonmodule.activity.App;
import com.draderel.easystore.R;
import com.yinglan.alphatabs.AlphaTabsIndicator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (README): runs the app in its host, Robolectric, as a user would: the stand-in
 * server up and the connection setting on it, WelcomeAct with the privacy consent, the guide, the
 * login with the seeded account, the main screen and its four tabs. Each screen's visible texts
 * are printed and a PNG of it is saved under target/screens/. With -Dscreen=ClassName (and
 * -Dextras=key=value;key=value for its intent_bundle) that Activity is opened after the login.
 * Not a test: surefire skips it; {@code mvn -q test-compile exec:java@start} runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartRun {
    private static final File SCREENS = new File("target/screens");
    private int shot;

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void start() throws Exception {
        int port = AppHost.startServer();
        System.out.println("Stand-in server on 127.0.0.1:" + port + "; connection mode 自定义 (DNSTYPE 5)");
        // -Dmachine=N runs as that POS model (App.mMachineModel, which App sets from the device: 4 Sunmi, 12 Newland)
        App.mMachineModel = Integer.getInteger("machine", App.mMachineModel);
        // the user grants what the screens ask for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        Activity welcome = Robolectric.buildActivity(WelcomeAct.class).setup().get();
        AppHost.settle(300);
        show(welcome, "welcome");
        Dialog consent = AppHost.dialog();
        if (consent == null) throw new AssertionError("no privacy dialog on WelcomeAct");
        AppHost.findText(consent.getWindow().getDecorView(), "同意").performClick();

        Activity guide = AppHost.launch(next("GuideAct"));
        show(guide, "guide");
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.settle(300);
        show(guide, "guide-last");
        AppHost.findText(guide.getWindow().getDecorView(), "立即体验").performClick(); // the shown page's button

        Activity login = AppHost.launch(next("LoginAct"));
        show(login, "login");
        ((EditText) login.findViewById(R.id.login_edit_phone_2)).setText(AppHost.ACCOUNT);
        ((EditText) login.findViewById(R.id.login_edit_password_2)).setText(AppHost.PASSWORD);
        ((CheckBox) login.findViewById(R.id.login_cb_protocol)).setChecked(true);
        show(login, "login-filled");
        login.findViewById(R.id.login_btn_login_2).performClick();

        Activity main = AppHost.launch(next("MainAct"));
        TextView money = main.findViewById(R.id.main_home_tv_money);
        AppHost.waitFor(() -> !"0.00".contentEquals(money.getText()), 5000);
        AppHost.settle(500);
        show(main, "main-home");
        String[] tabNames = {"main-bill", "main-news", "main-my"};
        AlphaTabsIndicator tabs = main.findViewById(R.id.main_tabs);
        for (int i = 1; i <= 3; i++) {
            tabs.getTabView(i).performClick();
            AppHost.settle(1500);
            show(main, tabNames[i - 1]);
        }

        String screen = System.getProperty("screen", "").trim();
        if (!screen.isEmpty()) {
            Activity opened = AppHost.launch(intentFor(main, screen, System.getProperty("extras", "")));
            AppHost.settle(1500);
            show(opened, opened.getClass().getSimpleName());
        }
    }

    /** The next screen the app started; it must be the one named. */
    private static Intent next(String expected) {
        Intent intent = AppHost.nextStarted(8000);
        if (intent == null || !intent.getComponent().getClassName().endsWith("." + expected)) {
            throw new AssertionError("expected " + expected + " to start, got "
                    + (intent == null ? "nothing" : intent.getComponent().getClassName()));
        }
        return intent;
    }

    /** An intent for a registered Activity by name (full, or relative to com.draderel.), with extras. */
    private static Intent intentFor(Activity from, String name, String extras) throws ClassNotFoundException {
        String cls = name.startsWith("com.") ? name : "com.draderel." + name;
        Intent intent = new Intent(from, Class.forName(cls));
        Bundle bundle = new Bundle();
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                bundle.putString(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        intent.putExtra("intent_bundle", bundle);
        return intent;
    }

    private void show(Activity activity, String name) throws Exception {
        shot++;
        File png = AppHost.screenshot(activity, new File(SCREENS, String.format("%02d-%s.png", shot, name)));
        System.out.println("== " + activity.getClass().getSimpleName() + " (" + png.getPath() + ")");
        for (String text : AppHost.texts(activity.getWindow().getDecorView())) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        Dialog d = AppHost.dialog();
        if (d != null) {
            System.out.println("   -- dialog:");
            for (String text : AppHost.texts(d.getWindow().getDecorView())) {
                System.out.println("   " + text.replace('\n', ' '));
            }
        }
    }
}
