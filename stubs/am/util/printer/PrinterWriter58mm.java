// Stand-in for am.util.printer (AlexMofer's Printer library, not served by Maven Central): the
// ESC/POS writer for 58 mm paper (384 printable dots).
package am.util.printer;

import java.io.IOException;

public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int parting, int width) throws IOException {
        super(parting, width);
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 384;
    }
}
