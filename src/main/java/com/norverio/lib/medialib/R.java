package com.norverio.lib.medialib;

public final class R {
    public static final class anim {
        public static final int cycle_7=0x7f05000a;
        public static final int shake=0x7f05000f;
    }
    public static final class attr {
        public static final int adSize=0x7f01001f;
        public static final int adSizes=0x7f010020;
        public static final int adUnitId=0x7f010021;
        public static final int cardBackgroundColor=0x7f01002c;
        public static final int cardCornerRadius=0x7f01002d;
        public static final int cardElevation=0x7f01002e;
        public static final int cardMaxElevation=0x7f01002f;
        public static final int cardPreventCornerOverlap=0x7f010031;
        public static final int cardUseCompatPadding=0x7f010030;
        public static final int circleCrop=0x7f010060;
        public static final int contentPadding=0x7f010032;
        public static final int contentPaddingBottom=0x7f010036;
        public static final int contentPaddingLeft=0x7f010033;
        public static final int contentPaddingRight=0x7f010034;
        public static final int contentPaddingTop=0x7f010035;
        public static final int imageAspectRatio=0x7f01005f;
        public static final int imageAspectRatioAdjust=0x7f01005e;
    }
    public static final class color {
        public static final int DarkGoldenrod=0x7f0c0000;
        public static final int Gray=0x7f0c0001;
        public static final int bg_color=0x7f0c000c;
        public static final int cardview_dark_background=0x7f0c0015;
        public static final int cardview_light_background=0x7f0c0016;
        public static final int cardview_shadow_end_color=0x7f0c0017;
        public static final int cardview_shadow_start_color=0x7f0c0018;
        public static final int colorPrimary=0x7f0c0019;
        public static final int colorPrimaryDark=0x7f0c001a;
        public static final int reset=0x7f0c0043;
        public static final int exit_text_color=0x7f0c0028;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f090019;
        public static final int activity_vertical_margin=0x7f09004c;
        public static final int cardview_compat_inset_shadow=0x7f09004d;
        public static final int cardview_default_elevation=0x7f09004e;
        public static final int cardview_default_radius=0x7f09004f;
    }
    public static final class drawable {
        public static final int after_dot=0x7f020045;
        public static final int before_dot=0x7f020046;
        public static final int btn_clear=0x7f020048;
        public static final int btn_normal=0x7f020049;
        public static final int btn_num=0x7f02004a;
        public static final int btn_pressed=0x7f02004c;
        public static final int edit_text_background=0x7f020052;
        public static final int exit_bg=0x7f020053;
        public static final int forgetbtn=0x7f020056;
        public static final int ic_clear=0x7f020057;
        public static final int ic_clear_pressed=0x7f020058;
        public static final int pressed=0x7f02005b;
        public static final int reset_btn=0x7f02005c;
        public static final int tab_bg=0x7f02005d;
    }
    public static final class id {
        public static final int adView=0x7f0d006f;
        public static final int address=0x7f0d00aa;
        public static final int adjust_height=0x7f0d0032;
        public static final int adjust_width=0x7f0d0033;
        public static final int btn0=0x7f0d0096;
        public static final int btn1=0x7f0d0084;
        public static final int btn2=0x7f0d0086;
        public static final int btn3=0x7f0d0088;
        public static final int btn4=0x7f0d008a;
        public static final int btn5=0x7f0d008c;
        public static final int btn6=0x7f0d008e;
        public static final int btn7=0x7f0d0090;
        public static final int btn8=0x7f0d0092;
        public static final int btn9=0x7f0d0094;
        public static final int btnclear=0x7f0d0083;
        public static final int btnclear1=0x7f0d007e;
        public static final int btnsendcode=0x7f0d00ab;
        public static final int button1=0x7f0d007b;
        public static final int dot0=0x7f0d007f;
        public static final int dot1=0x7f0d0080;
        public static final int dot2=0x7f0d0081;
        public static final int dot3=0x7f0d0082;
        public static final int editText1=0x7f0d007a;
        public static final int entry_pin_recovery=0x7f0d0077;
        public static final int forgetpassword=0x7f0d0098;
        public static final int layout=0x7f0d007d;
        public static final int multipleFiles=0x7f0d009c;
        public static final int none=0x7f0d0010;
        public static final int pinLoginLayout=0x7f0d0097;
        public static final int pinRegisteredLayout=0x7f0d007c;
        public static final int sendRecovery=0x7f0d00a9;
        public static final int text1=0x7f0d0085;
        public static final int text2=0x7f0d0087;
        public static final int text3=0x7f0d008b;
        public static final int text4=0x7f0d008d;
        public static final int text5=0x7f0d0091;
        public static final int text6=0x7f0d0093;
        public static final int text7=0x7f0d0089;
        public static final int text8=0x7f0d008f;
        public static final int text9=0x7f0d0095;
        public static final int textView1=0x7f0d0078;
        public static final int textView2=0x7f0d0079;
        public static final int title=0x7f0d0045;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f0b0005;
    }
    public static final class layout {
        public static final int entry_pin_recover_layout=0x7f040025;
        public static final int first_screen_set_password=0x7f040026;
        public static final int login_pin=0x7f040027;
        public static final int multiple_files_choice=0x7f040029;
        public static final int send_recovery_pin=0x7f040035;
    }
    public static final class mipmap {
        public static final int ic_launcher=0x7f030000;
        public static final int ic_setting=0x7f030003;
    }
    public static final class string {
        public static final int accept=0x7f070018;
        public static final int action_settings=0x7f070019;
        public static final int app_name=0x7f07001a;
        public static final int auth_google_play_services_client_facebook_display_name=0x7f07001c;
        public static final int auth_google_play_services_client_google_display_name=0x7f07001d;
        public static final int common_google_play_services_unknown_issue=0x7f070013;
        public static final int create_calendar_message=0x7f070021;
        public static final int create_calendar_title=0x7f070022;
        public static final int decline=0x7f070023;
        public static final int hello_world=0x7f070026;
        public static final int mobid=0x7f070027;
        public static final int mobidi=0x7f070028;
        public static final int security=0x7f07002c;
        public static final int store_picture_message=0x7f07002d;
        public static final int store_picture_title=0x7f07002e;
    }
    public static final class style {
        public static final int CardView=0x7f0a00b1;
        public static final int CardView_Dark=0x7f0a00b2;
        public static final int CardView_Light=0x7f0a00b3;
        public static final int Theme_IAPTheme=0x7f0a00f9;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = { 0x7f01001f, 0x7f010020, 0x7f010021 };
        public static final int AdsAttrs_adSize=0;
        public static final int AdsAttrs_adSizes=1;
        public static final int AdsAttrs_adUnitId=2;
        public static final int[] CardView = { 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036 };
        public static final int CardView_cardBackgroundColor=0;
        public static final int CardView_cardCornerRadius=1;
        public static final int CardView_cardElevation=2;
        public static final int CardView_cardMaxElevation=3;
        public static final int CardView_cardPreventCornerOverlap=5;
        public static final int CardView_cardUseCompatPadding=4;
        public static final int CardView_contentPadding=6;
        public static final int CardView_contentPaddingBottom=10;
        public static final int CardView_contentPaddingLeft=7;
        public static final int CardView_contentPaddingRight=8;
        public static final int CardView_contentPaddingTop=9;
        public static final int[] LoadingImageView = { 0x7f01005e, 0x7f01005f, 0x7f010060 };
        public static final int LoadingImageView_circleCrop=2;
        public static final int LoadingImageView_imageAspectRatio=1;
        public static final int LoadingImageView_imageAspectRatioAdjust=0;
    }
}
