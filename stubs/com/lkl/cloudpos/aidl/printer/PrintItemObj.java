// Stand-in for the Lakala cloudpos SDK (com.lkl.cloudpos, a vendor SDK not served by any registry):
// one line of text for AidlPrinter.printText.
package com.lkl.cloudpos.aidl.printer;

public class PrintItemObj {

    public enum ALIGN { LEFT, CENTER, RIGHT }

    private final String text;
    private final ALIGN align;

    public PrintItemObj(String text) {
        this(text, ALIGN.LEFT);
    }

    public PrintItemObj(String text, ALIGN align) {
        this.text = text;
        this.align = align;
    }

    public String getText() {
        return text;
    }

    public ALIGN getAlign() {
        return align;
    }
}
