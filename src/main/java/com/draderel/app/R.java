package com.draderel.app;

public final class R {
    private R() {}

    public static final class color {
        public static int black = 2131034145;
        public static int gold = 2131034204;
        public static int ic_launcher_background = 2131034207;
        public static int white = 2131034883;

        private color() {}
    }

    public static final class drawable {
        public static int ic_cactus = 2131165321;
        public static int ic_notification = 2131165332;

        private drawable() {}
    }

    public static final class id {
        public static int loader = 2131230958;
        public static int splash_root = 2131231125;
        public static int webview = 2131231208;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 2131427356;
        public static int activity_splash = 2131427357;

        private layout() {}
    }

    public static final class string {
        public static int app_name = 2131623964;
        public static int channel_name = 2131623972;
        public static int channel_urgent = 2131623973;
        public static int notification_message = 2131624086;
        public static int notification_title = 2131624087;

        private string() {}
    }

    public static final class style {
        public static int Theme_Draderel = 2131690024;
        public static int Theme_Draderel_Splash = 2131690025;

        private style() {}
    }
}
