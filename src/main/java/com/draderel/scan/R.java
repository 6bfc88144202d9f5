package com.draderel.scan;

public final class R {
    private R() {
    }

    public static final class attr {
        /**
         * 宽高比
         */
        public static final int aspectRatio = 0x7f040053;
        /**
         * 四个角的颜色
         */
        public static final int cornerColor = 0x7f04012d;
        /**
         * 四个角的高度
         */
        public static final int cornerRectHeight = 0x7f040134;
        /**
         * 四个角的宽度
         */
        public static final int cornerRectWidth = 0x7f040135;
        /**
         * 扫码区域边框颜色
         */
        public static final int frameColor = 0x7f0401d4;
        /**
         * 扫码区域边框在控件中的位置
         */
        public static final int frameGravity = 0x7f0401d5;
        /**
         * 扫码区域边框高度
         */
        public static final int frameHeight = 0x7f0401d6;
        /**
         * 扫码区域边框线宽度
         */
        public static final int frameLineWidth = 0x7f0401d7;
        /**
         * 扫码区域底内边距
         */
        public static final int framePaddingBottom = 0x7f0401d8;
        /**
         * 扫码区域左内边距
         */
        public static final int framePaddingLeft = 0x7f0401d9;
        /**
         * 扫码区域右内边距
         */
        public static final int framePaddingRight = 0x7f0401da;
        /**
         * 扫码区域顶内边距
         */
        public static final int framePaddingTop = 0x7f0401db;
        /**
         * 扫码区域的宽和高的比例
         */
        public static final int frameRatio = 0x7f0401dd;
        /**
         * 扫码区域边框宽度
         */
        public static final int frameWidth = 0x7f0401de;
        /**
         * 扫码网格的列数
         */
        public static final int gridColumn = 0x7f0401e2;
        /**
         * 扫码网格的行数
         */
        public static final int gridHeight = 0x7f0401e3;
        /**
         * 边框底部的文案
         */
        public static final int labelText = 0x7f04023d;
        /**
         * 边框底部文案的颜色
         */
        public static final int labelTextColor = 0x7f04023e;
        /**
         * 边框底部文案的位置
         */
        public static final int labelTextLocation = 0x7f04023f;
        /**
         * 底部文案的边距
         */
        public static final int labelTextPadding = 0x7f040240;
        /**
         * 底部文案的字号
         */
        public static final int labelTextSize = 0x7f040241;
        /**
         * 边框底部文案的宽度
         */
        public static final int labelTextWidth = 0x7f040242;
        /**
         * 扫码激光的颜色
         */
        public static final int laserColor = 0x7f040244;
        /**
         * 扫码的样式
         */
        public static final int laserStyle = 0x7f040245;
        /**
         * 扫码区域之外的颜色
         */
        public static final int maskColor = 0x7f0402b0;
        /**
         * 扫码线移动的延迟时间
         */
        public static final int scannerAnimationDelay = 0x7f040562;
        /**
         * 扫码线的高度
         */
        public static final int scannerLineHeight = 0x7f040563;
        /**
         * 扫码线移动的距离
         */
        public static final int scannerLineMoveDistance = 0x7f040564;

        private attr() {
        }
    }

    public static final class color {
        public static final int ml_camera_navigation_bar_color = 0x7f060105;
        public static final int ml_camera_status_bar_color = 0x7f060106;
        public static final int viewfinder_corner = 0x7f060251;
        public static final int viewfinder_frame = 0x7f060252;
        public static final int viewfinder_laser = 0x7f060253;
        public static final int viewfinder_mask = 0x7f060254;
        public static final int viewfinder_text_color = 0x7f060255;
        public static final int zxl_capture_navigation_bar_color = 0x7f06027b;
        public static final int zxl_capture_status_bar_color = 0x7f06027c;

        private color() {
        }
    }

    public static final class dimen {
        public static final int zxl_flashlight_margin_top = 0x7f07024a;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int zxl_flashlight_off = 0x7f0804b8;
        public static final int zxl_flashlight_on = 0x7f0804b9;
        public static final int zxl_flashlight_selector = 0x7f0804ba;

        private drawable() {
        }
    }

    public static final class id {
        public static final int bottom = 0x7f090165;
        public static final int center = 0x7f0901dd;
        public static final int grid = 0x7f090471;
        public static final int ivFlashlight = 0x7f09051c;
        public static final int left = 0x7f09061c;
        public static final int line = 0x7f090624;
        public static final int none = 0x7f090765;
        public static final int previewView = 0x7f0908cf;
        public static final int right = 0x7f090968;
        public static final int top = 0x7f090a73;
        public static final int viewfinderView = 0x7f090c94;

        private id() {
        }
    }

    public static final class layout {
        public static final int camera_scan = 0x7f0c0108;
        public static final int camera_scan_viewfinderview = 0x7f0c010a;

        private layout() {
        }
    }

    public static final class raw {
        public static final int ml_beep = 0x7f100004;

        private raw() {
        }
    }

    public static final class style {
        public static final int CameraScanTheme = 0x7f1200f5;

        private style() {
        }
    }

    public static final class styleable {
        public static final int ViewfinderView_aspectRatio = 0;
        public static final int ViewfinderView_cornerColor = 1;
        public static final int ViewfinderView_cornerRectHeight = 2;
        public static final int ViewfinderView_cornerRectWidth = 3;
        public static final int ViewfinderView_frameColor = 4;
        public static final int ViewfinderView_frameGravity = 5;
        public static final int ViewfinderView_frameHeight = 6;
        public static final int ViewfinderView_frameLineWidth = 7;
        public static final int ViewfinderView_framePaddingBottom = 8;
        public static final int ViewfinderView_framePaddingLeft = 9;
        public static final int ViewfinderView_framePaddingRight = 10;
        public static final int ViewfinderView_framePaddingTop = 11;
        public static final int ViewfinderView_frameRatio = 12;
        public static final int ViewfinderView_frameWidth = 13;
        public static final int ViewfinderView_gridColumn = 14;
        public static final int ViewfinderView_gridHeight = 15;
        public static final int ViewfinderView_labelText = 16;
        public static final int ViewfinderView_labelTextColor = 17;
        public static final int ViewfinderView_labelTextLocation = 18;
        public static final int ViewfinderView_labelTextPadding = 19;
        public static final int ViewfinderView_labelTextSize = 20;
        public static final int ViewfinderView_labelTextWidth = 21;
        public static final int ViewfinderView_laserColor = 22;
        public static final int ViewfinderView_laserStyle = 23;
        public static final int ViewfinderView_maskColor = 24;
        public static final int ViewfinderView_scannerAnimationDelay = 25;
        public static final int ViewfinderView_scannerLineHeight = 26;
        public static final int ViewfinderView_scannerLineMoveDistance = 27;
        public static final int[] ViewfinderView = {
                0x7f040053, 0x7f04012d, 0x7f040134, 0x7f040135,
                0x7f0401d4, 0x7f0401d5, 0x7f0401d6, 0x7f0401d7,
                0x7f0401d8, 0x7f0401d9, 0x7f0401da, 0x7f0401db,
                0x7f0401dd, 0x7f0401de, 0x7f0401e2, 0x7f0401e3,
                0x7f04023d, 0x7f04023e, 0x7f04023f, 0x7f040240,
                0x7f040241, 0x7f040242, 0x7f040244, 0x7f040245,
                0x7f0402b0, 0x7f040562, 0x7f040563, 0x7f040564};

        private styleable() {
        }
    }
}
