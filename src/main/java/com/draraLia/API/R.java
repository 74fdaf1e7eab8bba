package com.draraLia.API;

public final class R {
    private R() {}
    public static final class color {
        private color() {}
        public static final int translucent=0x7f040091;
        public static final int about_gray=0x7f040018;
        public static final int transparent=0x7f040092;
        public static final int black=0x7f04002d;
    }
    public static final class drawable {
        private drawable() {}
        public static final int vigame_video_close = 0x7f0600f1;
        public static final int vigame_volume_off = 0x7f0600f2;
        public static final int vigame_volume_off_pre = 0x7f0600f3;
        public static final int vigame_volume_on = 0x7f0600f4;
        public static final int vigame_volume_on_pre = 0x7f0600f5;
        public static final int vigame_video_back = 0x7f0600f0;
    }
    public static final class id {
        private id() {}
        public static final int vigame_video_play_layout=0x7f070145;
        public static final int vigame_web_layout=0x7f070148;
        public static final int vigame_tv_close=0x7f070144;
        public static final int vigame_img_close_voice=0x7f070143;
        public static final int vigame_img_back=0x7f070142;
        public static final int vigame_circle_progress=0x7f070141;
        public static final int vigame_video_root_layout=0x7f070147;
        public static final int vigame_webview=0x7f070149;

        public static final int vigame_video_player=0x7f070146;
        public static final int tvProgress=0x7f070130;
        public static final int vigame_bottom_layout=0x7f070140;

    }
    public static final class xml {
        private xml() {}

        public static final int vigame_file_path = 0x7f0d0005;
    }

    public static final class layout {
        private layout() {}

        public static final int vigame_video_layout = 0x7f090053;
    }

    public static final class style {
        private style() {}

        public static final int Dialog_Translucent_NoTitle=0x7f0b00a4;

    }
}
