package com.quatetra.fenxi;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue=0x7f070008;
        public static final int dialog_title_blue=0x7f070003;
        public static final int hui=0x7f07000a;
        public static final int jifen_font=0x7f070004;
        public static final int red=0x7f070005;
        public static final int redfont=0x7f070009;
        public static final int shenlan=0x7f07000b;
        public static final int star_name_pink=0x7f070007;
        public static final int star_percent_yellow=0x7f070006;
        public static final int text_num_gray=0x7f070002;
        public static final int transparent=0x7f070000;
        public static final int white=0x7f070001;
    }
    public static final class drawable {
        public static final int anima_bg=0x7f020000;
        public static final int anima_tvbg=0x7f020001;
        public static final int bg=0x7f020002;
        public static final int bg_anima=0x7f020003;
        public static final int bg_custom=0x7f020004;
        public static final int camera_switch=0x7f020005;
        public static final int custom_ok=0x7f020006;
        public static final int dashijiedu=0x7f020007;
        public static final int explain_bg=0x7f020008;
        public static final int faguang=0x7f020009;
        public static final int fenxi_dashi=0x7f02000a;
        public static final int fenxi_dashijiedu=0x7f02000b;
        public static final int fenxi_dashijiedu2=0x7f02000c;
        public static final int fenxi_huoqujinbi=0x7f02000d;
        public static final int fenxi_huoqujinbi2=0x7f02000e;
        public static final int fenxi_jinbi=0x7f02000f;
        public static final int fenxi_putong=0x7f020010;
        public static final int fenxi_putongfenxi=0x7f020011;
        public static final int fenxi_putongfenxi2=0x7f020012;
        public static final int guawai=0x7f020013;
        public static final int guaxin=0x7f020014;
        public static final int huoqujinbi=0x7f020015;
        public static final int ic_action_search=0x7f020016;
        public static final int ic_launcher=0x7f020017;
        public static final int jintou=0x7f020018;
        public static final int logo512=0x7f020019;
        public static final int mask=0x7f02001a;
        public static final int mask240=0x7f02001b;
        public static final int mask320=0x7f02001c;
        public static final int mask480=0x7f02001d;
        public static final int mask540=0x7f02001e;
        public static final int mask600=0x7f02001f;
        public static final int mask768=0x7f020020;
        public static final int moxing=0x7f020021;
        public static final int moxing1=0x7f020022;
        public static final int ok2_custom=0x7f020023;
        public static final int ok_custom=0x7f020024;
        public static final int paizhaotiao=0x7f020025;
        public static final int ping=0x7f020026;
        public static final int putongfenxi=0x7f020027;
        public static final int pzhao=0x7f020028;
        public static final int quan1=0x7f020029;
        public static final int quan2=0x7f02002a;
        public static final int result_bg=0x7f02002b;
        public static final int result_xiangjie=0x7f02002c;
        public static final int result_xiangjie2=0x7f02002d;
        public static final int result_xj=0x7f02002e;
        public static final int santing=0x7f02002f;
        public static final int shiergong=0x7f020030;
        public static final int shu=0x7f020031;
        public static final int takephoto=0x7f020032;
        public static final int takephoto2=0x7f020033;
        public static final int welcom_bg=0x7f020034;
        public static final int wuguan=0x7f020035;
        public static final int xiangxijiexi=0x7f020036;
        public static final int yuncheng_main_mid=0x7f020037;
        public static final int yuncheng_main_zhuan=0x7f020038;
        public static final int yuncheng_main_zhuannei=0x7f020039;
        public static final int yuncheng_main_zhuanwai=0x7f02003a;
        public static final int yuncheng_mubj=0x7f02003b;
        public static final int zhaoxiang_fenxi=0x7f02003c;
        public static final int zhaoxiang_jingtou=0x7f02003d;
    }
    public static final class id {
        public static final int ItemDetail=0x7f090035;
        public static final int ItemImage=0x7f090033;
        public static final int ItemTitle=0x7f090034;
        public static final int app=0x7f090007;
        public static final int appIcon=0x7f090008;
        public static final int bg_custom=0x7f090001;
        public static final int bottom_camera=0x7f090015;
        public static final int bt_custom=0x7f090002;
        public static final int choose_xzfenxi=0x7f09002b;
        public static final int content_fenxi=0x7f09001b;
        public static final int ct_fenxi=0x7f09001d;
        public static final int custom=0x7f090000;
        public static final int description=0x7f09000c;
        public static final int ds_xzfenxi=0x7f09002d;
        public static final int dsbirthday_dialog=0x7f090006;
        public static final int dsname_dialog=0x7f090004;
        public static final int dssr_dialog=0x7f090005;
        public static final int dsxm_dialog=0x7f090003;
        public static final int fenxi_result=0x7f090024;
        public static final int gong_zhishi=0x7f090031;
        public static final int gongtv_zhishi=0x7f090032;
        public static final int gridview_result=0x7f090023;
        public static final int jixiong_fenxi=0x7f09001a;
        public static final int jixiong_result=0x7f090022;
        public static final int kkpushbarInfo=0x7f090010;
        public static final int kkpushbarTitle=0x7f09000f;
        public static final int layout_1=0x7f09001e;
        public static final int lian_result=0x7f09001f;
        public static final int menu_settings=0x7f090039;
        public static final int moadpushbarIcon=0x7f09000e;
        public static final int moju=0x7f090019;
        public static final int notification=0x7f09000a;
        public static final int photo_anima=0x7f090011;
        public static final int ping_anima=0x7f090012;
        public static final int progress_bar=0x7f09000d;
        public static final int progress_text=0x7f090009;
        public static final int pt_xzfenxi=0x7f09002c;
        public static final int ptbirthday_dialog=0x7f090038;
        public static final int ptsr_dialog=0x7f090037;
        public static final int quan1_welcom=0x7f090025;
        public static final int quan2_welcom=0x7f090026;
        public static final int result_tv=0x7f090020;
        public static final int sampleView1=0x7f090014;
        public static final int santing_zhishi=0x7f09002f;
        public static final int santingtv_zhishi=0x7f090030;
        public static final int shu_anima=0x7f090013;
        public static final int surface_camera=0x7f090017;
        public static final int switch_camera=0x7f090018;
        public static final int takepic_camera=0x7f090016;
        public static final int title=0x7f09000b;
        public static final int title_zhishi=0x7f09002e;
        public static final int wuxing_fenxi=0x7f09001c;
        public static final int yuncheng_mainbg2=0x7f090027;
        public static final int yuncheng_mainzhuan=0x7f090028;
        public static final int zhaoxiang_dlg=0x7f090036;
        public static final int zhishi_result=0x7f090021;
        public static final int zhuannei_xzfenxi=0x7f09002a;
        public static final int zhuanwai_xzfenxi=0x7f090029;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int custom=0x7f030001;
        public static final int dialog=0x7f030002;
        public static final int download_notification=0x7f030003;
        public static final int kkpushbar=0x7f030004;
        public static final int layout_anima=0x7f030005;
        public static final int layout_camera=0x7f030006;
        public static final int layout_dsexplain=0x7f030007;
        public static final int layout_ptexplain=0x7f030008;
        public static final int layout_result=0x7f030009;
        public static final int layout_welcom=0x7f03000a;
        public static final int layout_xzfenxi=0x7f03000b;
        public static final int layout_zhishi=0x7f03000c;
        public static final int list_item=0x7f03000d;
        public static final int progdialog=0x7f03000e;
        public static final int ptdialog=0x7f03000f;
    }
    public static final class menu {
        public static final int layout_welcom=0x7f080000;
    }
    public static final class raw {
        public static final int quatetra=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
        public static final int hello_world=0x7f050001;
        public static final int menu_settings=0x7f050002;
        public static final int title_activity_welcom=0x7f050003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
