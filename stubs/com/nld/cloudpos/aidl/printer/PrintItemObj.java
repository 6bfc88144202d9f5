// Stand-in for the Newland NLD cloudpos SDK (com.nld.cloudpos, a vendor SDK not served by any registry):
// one line of text for AidlPrinter.printText, with its size, font, alignment and line height.
package com.nld.cloudpos.aidl.printer;

public class PrintItemObj {

    public enum ALIGN { LEFT, CENTER, RIGHT }

    private final String text;
    private final int fontSize;
    private final int fontType;
    private final ALIGN align;
    private final boolean isUnderline;
    private final int lineHeight;

    public PrintItemObj(String text) {
        this(text, 1, 0, ALIGN.LEFT, false, 0);
    }

    public PrintItemObj(String text, int fontSize, int lineHeight) {
        this(text, fontSize, 0, ALIGN.LEFT, false, lineHeight);
    }

    public PrintItemObj(String text, int fontSize, int fontType, ALIGN align, boolean isUnderline, int lineHeight) {
        this.text = text;
        this.fontSize = fontSize;
        this.fontType = fontType;
        this.align = align;
        this.isUnderline = isUnderline;
        this.lineHeight = lineHeight;
    }

    public String getText() {
        return text;
    }

    public int getFontSize() {
        return fontSize;
    }

    public ALIGN getAlign() {
        return align;
    }

    public int getLineHeight() {
        return lineHeight;
    }
}
