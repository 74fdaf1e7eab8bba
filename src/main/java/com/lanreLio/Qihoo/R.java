package com.lanreLio.Qihoo;

public final class R {
    private R() {
    }

    public static final class xml {
        private xml() {
        }

        public static final int qihoo_game_sdk_authenticator = 0x7f0d0003;
        public static final int qihoo_game_sdk_sync_adapter = 0x7f0d0004;
    }

    public static final class layout {
        private layout() {
        }

        public static final int push_sdk_big_img_headup_view = 0x7f090037;
        public static final int push_sdk_big_img_view = 0x7f090038;
        public static final int push_sdk_icon_text_headup_view = 0x7f090039;
        public static final int push_sdk_icon_text_view = 0x7f09003a;
    }

    public static final class id {
        private id() {
        }

        public static final int headup2 = 0x7f07006b;
        public static final int headup_line = 0x7f07006c;
        public static final int FrameLayout1 = 0x7f070003;
        public static final int puchBigImg = 0x7f0700a3;
        public static final int puchIconImg = 0x7f0700a4;
        public static final int pushContentTV = 0x7f0700a5;
        public static final int pushTitleTV = 0x7f0700a6;
        public static final int pushTsTv = 0x7f0700a7;

        public static final int titleLayout = 0x7f0700d7;
        public static final int welfare_linearLayout = 0x7f070150;
        public static final int welfare_itemLayout = 0x7f07014f;
        public static final int welfareframelayout_root = 0x7f070151;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int qihoo360_a_bg = 0x7f060098;
        public static final int qihoo360_a_orange_icon = 0x7f060099;
        public static final int qihoo360_a_upglide = 0x7f06009a;
    }
}
