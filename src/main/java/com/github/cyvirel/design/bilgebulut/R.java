package com.github.cyvirel.design.bilgebulut;

public final class R {

    public static final class font {
        private font() {}
        public static int default_font_bold = 2131296257;
        public static int default_font_extra_bold = 2131296258;
        public static int default_font_light = 2131296260;
        public static int default_font_thin = 2131296264;
        public static int redhatdisplay_extrabold = 2131296267;
        public static int redhatdisplay_bold = 2131296266;
        public static int default_font_medium = 2131296261;
        public static int redhatdisplay_medium = 2131296270;
        public static int default_font_regular = 2131296262;
        public static int redhatdisplay_regular = 2131296271;
        public static int redhatdisplay_italic = 2131296268;
        public static int default_font_semibold = 2131296263;
        public static int redhatdisplay_semibold = 2131296272;
        public static int redhatdisplay_black = 2131296265;
        public static int default_font_black = 2131296256;
        public static int default_font_extra_light = 2131296259;
        public static int redhatdisplay_light = 2131296269;
    }
}
