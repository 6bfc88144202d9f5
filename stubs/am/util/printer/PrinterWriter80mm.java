// Stand-in for am.util.printer (AlexMofer's Printer library, not served by Maven Central): the
// ESC/POS writer for 80 mm paper (576 printable dots).
package am.util.printer;

import java.io.IOException;

public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int parting, int width) throws IOException {
        super(parting, width);
    }

    @Override
    protected int getDrawableMaxWidth() {
        return 576;
    }
}
