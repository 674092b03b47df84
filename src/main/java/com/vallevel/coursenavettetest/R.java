package com.vallevel.coursenavettetest;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int info=0x7f020001;
        public static final int logo_nombre=0x7f020002;
    }
    public static final class id {
        public static final int btnInfo=0x7f070009;
        public static final int btnStartStop=0x7f070008;
        public static final int chronometer1=0x7f070007;
        public static final int imageView1=0x7f070000;
        public static final int lblPeriodos=0x7f070005;
        public static final int textView1=0x7f070003;
        public static final int textView2=0x7f070004;
        public static final int textView3=0x7f070006;
        public static final int txtDescripcion=0x7f070002;
        public static final int txtVersion=0x7f070001;
    }
    public static final class layout {
        public static final int info_activity=0x7f030000;
        public static final int main_activity=0x7f030001;
        public static final int splash_screen_activity=0x7f030002;
    }
    public static final class string {
        public static final int Q_salirApp=0x7f050007;
        public static final int T_salirApp=0x7f050006;
        public static final int app_name=0x7f050000;
        public static final int app_version=0x7f050001;
        public static final int btnStart=0x7f050004;
        public static final int btnStop=0x7f050005;
        public static final int periodos=0x7f050002;
        public static final int time=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
