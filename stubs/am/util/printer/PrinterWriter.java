// Stand-in for am.util.printer (AlexMofer's Printer library, not served by Maven Central): builds
// ESC/POS bytes (alignment, emphasis, character size, GBK text, line feeds, partial cut, raster
// images sliced in chunks of at most `parting` rows).
package am.util.printer;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public abstract class PrinterWriter {

    private static final Charset CHARSET = Charset.forName("GBK");

    private final int parting;
    private final int width;
    private ByteArrayOutputStream bos;

    public PrinterWriter(int parting, int width) throws IOException {
        this.parting = Math.max(1, Math.min(255, parting));
        this.width = width;
        bos = new ByteArrayOutputStream();
        write(new byte[]{0x1B, 0x40});
    }

    /** The widest image, in dots, that the paper takes. */
    protected abstract int getDrawableMaxWidth();

    public void write(byte[] data) throws IOException {
        if (bos == null) {
            throw new IOException("writer closed");
        }
        bos.write(data);
    }

    public void setAlignLeft() throws IOException {
        write(new byte[]{0x1B, 0x61, 0x00});
    }

    public void setAlignCenter() throws IOException {
        write(new byte[]{0x1B, 0x61, 0x01});
    }

    public void setAlignRight() throws IOException {
        write(new byte[]{0x1B, 0x61, 0x02});
    }

    public void setEmphasizedOn() throws IOException {
        write(new byte[]{0x1B, 0x45, 0x01});
    }

    public void setEmphasizedOff() throws IOException {
        write(new byte[]{0x1B, 0x45, 0x00});
    }

    /** Character size 0 (normal) to 7: the same multiple for width and height (GS !). */
    public void setFontSize(int size) throws IOException {
        int n = Math.max(0, Math.min(7, size));
        write(new byte[]{0x1D, 0x21, (byte) ((n << 4) | n)});
    }

    public void print(String text) throws IOException {
        if (text != null) {
            write(text.getBytes(CHARSET));
        }
    }

    public void printLineFeed() throws IOException {
        write(new byte[]{0x0A});
    }

    /** Feeds the paper to the cutter and cuts leaving one point joined (GS V 66 0). */
    public void feedPaperCutPartial() throws IOException {
        write(new byte[]{0x1D, 0x56, 0x42, 0x00});
    }

    public byte[] getDataAndReset() throws IOException {
        if (bos == null) {
            throw new IOException("writer closed");
        }
        byte[] data = bos.toByteArray();
        bos.reset();
        return data;
    }

    public byte[] getDataAndClose() throws IOException {
        byte[] data = getDataAndReset();
        bos.close();
        bos = null;
        return data;
    }

    /**
     * The image scaled down to the printable width, as GS v 0 raster commands of at most `parting`
     * rows each; a dot is printed where the pixel is darker than mid grey.
     */
    public List<byte[]> getImageByte(Bitmap image) {
        List<byte[]> data = new ArrayList<>();
        if (image == null) {
            return data;
        }
        int maxWidth = Math.min(width > 0 ? width : getDrawableMaxWidth(), getDrawableMaxWidth());
        Bitmap bitmap = image;
        if (image.getWidth() > maxWidth) {
            int h = Math.max(1, Math.round(image.getHeight() * (float) maxWidth / image.getWidth()));
            bitmap = Bitmap.createScaledBitmap(image, maxWidth, h, true);
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytesPerRow = (w + 7) / 8;
        int[] row = new int[w];
        for (int top = 0; top < h; top += parting) {
            int rows = Math.min(parting, h - top);
            byte[] chunk = new byte[8 + bytesPerRow * rows];
            chunk[0] = 0x1D;
            chunk[1] = 0x76;
            chunk[2] = 0x30;
            chunk[3] = 0x00;
            chunk[4] = (byte) (bytesPerRow & 0xFF);
            chunk[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
            chunk[6] = (byte) (rows & 0xFF);
            chunk[7] = (byte) ((rows >> 8) & 0xFF);
            for (int y = 0; y < rows; y++) {
                bitmap.getPixels(row, 0, w, 0, top + y, w, 1);
                for (int x = 0; x < w; x++) {
                    int c = row[x];
                    int gray = (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                    boolean dark = Color.alpha(c) > 127 && gray < 128;
                    if (dark) {
                        chunk[8 + y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                    }
                }
            }
            data.add(chunk);
        }
        return data;
    }
}
