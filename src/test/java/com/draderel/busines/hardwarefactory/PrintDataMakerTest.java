package com.draderel.busines.hardwarefactory;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

/** The ESC/POS bytes of a receipt: title, body lines and QR code; a raw payload fed and cut. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrintDataMakerTest {

    private static byte[] join(List<byte[]> chunks) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] c : chunks) out.write(c, 0, c.length);
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= data.length; i++) {
            for (int j = 0; j < part.length; j++) if (data[i + j] != part[j]) continue outer;
            return i;
        }
        return -1;
    }

    @Test
    public void receiptPrintsBoldTitleThenBodyLinesThenQrCode() {
        Charset gbk = Charset.forName("GBK");
        PrintBean bean = new PrintBean();
        bean.setPrintMessage(Arrays.asList("示例便利店", "单号: XF000009", "实收: 12.50"));
        Bitmap qr = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        qr.eraseColor(Color.BLACK);
        bean.setQrCodeBitmap(qr);

        List<byte[]> chunks = new TestPrintDataMaker(null, bean).getPrintData(58);
        byte[] all = join(chunks);

        // init + centre goes first, alone
        assertArrayEquals(new byte[]{0x1B, 0x40, 0x1B, 0x61, 0x01}, chunks.get(0));
        int bold = indexOf(all, new byte[]{0x1B, 0x45, 0x01});
        int title = indexOf(all, "示例便利店".getBytes(gbk));
        int line1 = indexOf(all, "单号: XF000009\n".getBytes(gbk));
        int line2 = indexOf(all, "实收: 12.50\n".getBytes(gbk));
        int raster = indexOf(all, new byte[]{0x1D, 0x76, 0x30, 0x00, 2, 0, 16, 0});
        assertTrue(bold >= 0 && bold < title);
        assertTrue(title < line1 && line1 < line2 && line2 < raster);
        // a black 16x16 image: every dot printed
        assertEquals((byte) 0xFF, all[raster + 8]);
    }

    @Test
    public void rawPayloadIsCentredFedAndCut() {
        byte[] payload = "hello".getBytes();
        List<byte[]> chunks = new SplPrintDataMaker(null, payload).getPrintData(80);

        assertEquals(2, chunks.size());
        byte[] body = chunks.get(1);
        byte[] expected = new byte[]{'h', 'e', 'l', 'l', 'o', 0x0A, 0x0A, 0x1D, 0x56, 0x42, 0x00};
        assertArrayEquals(expected, body);
    }

    @Test
    public void emptyReceiptHasNoTitleAndStillFeeds() {
        PrintBean bean = new PrintBean();
        byte[] all = join(new TestPrintDataMaker(null, bean).getPrintData(58));
        assertEquals(-1, indexOf(all, new byte[]{0x1B, 0x45, 0x01}));
        assertTrue(indexOf(all, new byte[]{0x0A, 0x0A, 0x0A, 0x0A}) > 0);
    }
}
