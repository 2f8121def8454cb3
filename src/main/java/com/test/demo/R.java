package com.test.demo;

public final class R {
    public static final class drawable {
        public static final int ic_launcher=0x7f020017;
    }
    public static final class id {
        public static final int app=0x7f090007;
        public static final int appIcon=0x7f090008;
        public static final int description=0x7f09000c;
        public static final int kkpushbarInfo=0x7f090010;
        public static final int kkpushbarTitle=0x7f09000f;
        public static final int moadpushbarIcon=0x7f09000e;
        public static final int notification=0x7f09000a;
        public static final int progress_bar=0x7f09000d;
        public static final int progress_text=0x7f090009;
        public static final int title=0x7f09000b;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int download_notification=0x7f030003;
        public static final int kkpushbar=0x7f030004;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
