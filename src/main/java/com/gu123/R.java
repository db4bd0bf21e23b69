package com.gu123;

public final class R {

    private R() {
    }

    public static final class color {
        private color() {
        }
        public final static int gsOppoGray = 0x7f04005a;
        public final static int gsOppoTransparanet = 0x7f04005b;
    }

    public static final class style {
        private style() {
        }
        public final static int OnePxActivityStyle = 0x7f0d00ac;
        public final static int Dialog_Fullscreen = 0x7f0d00a7;
    }

}
