package com.draderel.busines.makecollections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draderel.commonmodule.utils.PermissionUtils;
import com.draderel.easystore.R;
import com.draderel.start.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The self-service collection QR: the server's pay link for this cashier, drawn as a QR code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollectionQrTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // the screen asks for storage (it writes the QR file) and the server for the cashier's session
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.perms_storage);
        assertNotNull(AppHost.loginAsBoss());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void collectionScreenShowsTheServersQrForThisCashier() {
        Activity act = Robolectric.buildActivity(CollectionsAct.class).setup().get();
        ImageView qr = act.findViewById(R.id.collection_image_qrcode);
        assertTrue(AppHost.waitFor(() -> qr.getDrawable() != null, 8000));
        TextView number = act.findViewById(R.id.tvNumber);
        assertEquals(View.VISIBLE, number.getVisibility());
        assertTrue(number.getText().toString().startsWith("NO."));
    }
}
