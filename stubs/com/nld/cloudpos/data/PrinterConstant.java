// Stand-in for the Newland NLD cloudpos SDK (com.nld.cloudpos, a vendor SDK not served by any registry):
// the printer constants the app passes (image alignment, font scale and type).
package com.nld.cloudpos.data;

public class PrinterConstant {

    public static class Align {
        public static final int ALIGN_LEFT = 0;
        public static final int ALIGN_CENTER = 1;
        public static final int ALIGN_RIGHT = 2;
    }

    public static class FontScale {
        public static final int FONTSCALE_W_H = 1;
        public static final int FONTSCALE_DW_DH = 4;
    }

    public static class FontType {
        public static final int FONTTYPE_N = 0;
        public static final int FONTTYPE_S = 1;
    }
}
