package cn.sellalix.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.callback.CallbackHolder;
import app.crypto.HexUtil;
import app.crypto.SmCipherSession;
import app.crypto.SmContext;
import cn.sellalix.cardapp.CardPayAppStandIn;
import cn.sellalix.sdk.callback.DefaultCallback;
import ec.EcPoint;
import keys.AsymKeyPair;
import params.PrivateKeyParams;
import params.PublicKeyParams;

/** A bank-card payment goes to the card app's intent, encrypted for the card app's key. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PostarCardPayTest {

    private final List<String> events = new ArrayList<>();

    private DefaultCallback recorder() {
        return new DefaultCallback() {
            @Override
            public void onStart() {
                events.add("start");
            }

            @Override
            public void onResponse(String code, String message) {
                events.add("response " + code);
            }

            @Override
            public void onFailed(String code, String message) {
                events.add("failed " + code + " " + message);
            }

            @Override
            public void onEnd() {
                events.add("end");
            }
        };
    }

    /** Decrypts hex(C1 65 bytes) + hex(MAC 32) + hex(data) with the private key, checking the MAC. */
    private static String decrypt(BigInteger priv, String hex) {
        byte[] all = HexUtil.hexToBytes(hex);
        byte[] c1 = java.util.Arrays.copyOfRange(all, 0, 65);
        byte[] mac = java.util.Arrays.copyOfRange(all, 65, 97);
        byte[] data = java.util.Arrays.copyOfRange(all, 97, all.length);
        EcPoint shared = SmContext.getInstance().curve.decodePoint(c1).multiply(priv);

        SmCipherSession stream = new SmCipherSession();
        stream.remotePoint = shared;
        stream.initialize();
        stream.encrypt(data); // XOR with the same key stream gives the plain text back

        SmCipherSession check = new SmCipherSession();
        check.remotePoint = shared;
        check.initialize();
        byte[] copy = data.clone();
        check.encrypt(copy);
        byte[] expectedMac = new byte[32];
        check.finishMac(expectedMac);
        assertArrayEquals(expectedMac, mac);
        return new String(data, StandardCharsets.UTF_8);
    }

    @Test
    public void cardPayLaunchesCardAppWithEncryptedOrderAndStandInAnswersNotAvailable() throws Exception {
        AsymKeyPair cardApp = SmContext.getInstance().keyPairGenerator.generateKeyPair();
        BigInteger priv = ((PrivateKeyParams) cardApp.getPrivate()).getPrivateValue();
        String pub = HexUtil.bytesToHex(((PublicKeyParams) cardApp.getPublic()).getPoint().getEncoded());
        PostarUtils.init("app1", "secret", pub);
        Application app = RuntimeEnvironment.getApplication();

        PostarUtils.cardPay(app, "12.50", "", "20261214ORDER0001", recorder());

        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("cn.sellalix.sdk.splash", launched.getAction());
        String key = launched.getExtras().keySet().iterator().next();
        assertEquals("json", decrypt(priv, key));
        JSONObject sent = new JSONObject(decrypt(priv, launched.getStringExtra(key)));
        assertEquals("card", sent.getString("key"));
        JSONObject data = sent.getJSONObject("data");
        assertEquals("12.50", data.getString("amount"));
        assertEquals("20261214ORDER0001", data.getString("threeOrderNo"));
        assertEquals("11", data.getString("tag"));
        assertEquals("card", data.getString("thirdSdkTag"));
        assertNotNull(shadowOf(app).getNextStartedService());

        // the card app registered for that action answers, and the SDK ends the call
        Robolectric.buildActivity(CardPayAppStandIn.class, launched).create();
        assertEquals(List.of("start", "failed -1 " + CardPayAppStandIn.NOT_AVAILABLE, "end"), events);
        assertFalse(CallbackHolder.getInstance().hasCallback());
    }

    @Test
    public void aRemarkOverFiftyCharactersIsRefusedBeforeAnythingStarts() {
        Application app = RuntimeEnvironment.getApplication();
        String remark = new String(new char[51]).replace('\0', 'x');
        try {
            PostarUtils.cardPay(app, "1.00", remark, "O1", recorder());
        } catch (IllegalArgumentException expected) {
            assertEquals("备注信息长度限制为50个字符", expected.getMessage());
        }
        assertEquals(List.of(), events);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
