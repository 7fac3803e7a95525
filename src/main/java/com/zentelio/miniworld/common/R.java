package com.zentelio.miniworld.common;

public final class R {
    public static final class drawable {
        public static final int ssdk_auth_title_back = 0x7f0200dd;
        public static final int ssdk_back_arr = 0x7f0200de;
        public static final int ssdk_logo = 0x7f0200df;
        public static final int ssdk_oks_classic_alipay = 0x7f0200e0;
        public static final int ssdk_oks_classic_alipaymoments = 0x7f0200e1;
        public static final int ssdk_oks_classic_bluetooth = 0x7f0200e2;
        public static final int ssdk_oks_classic_check_checked = 0x7f0200e3;
        public static final int ssdk_oks_classic_check_default = 0x7f0200e4;
        public static final int ssdk_oks_classic_douban = 0x7f0200e5;
        public static final int ssdk_oks_classic_dropbox = 0x7f0200e6;
        public static final int ssdk_oks_classic_email = 0x7f0200e7;
        public static final int ssdk_oks_classic_evernote = 0x7f0200e8;
        public static final int ssdk_oks_classic_facebook = 0x7f0200e9;
        public static final int ssdk_oks_classic_facebookmessenger = 0x7f0200ea;
        public static final int ssdk_oks_classic_flickr = 0x7f0200eb;
        public static final int ssdk_oks_classic_foursquare = 0x7f0200ec;
        public static final int ssdk_oks_classic_googleplus = 0x7f0200ed;
        public static final int ssdk_oks_classic_instagram = 0x7f0200ee;
        public static final int ssdk_oks_classic_instapaper = 0x7f0200ef;
        public static final int ssdk_oks_classic_kaixin = 0x7f0200f0;
        public static final int ssdk_oks_classic_kakaostory = 0x7f0200f1;
        public static final int ssdk_oks_classic_kakaotalk = 0x7f0200f2;
        public static final int ssdk_oks_classic_laiwang = 0x7f0200f3;
        public static final int ssdk_oks_classic_laiwangmoments = 0x7f0200f4;
        public static final int ssdk_oks_classic_line = 0x7f0200f5;
        public static final int ssdk_oks_classic_linkedin = 0x7f0200f6;
        public static final int ssdk_oks_classic_mingdao = 0x7f0200f7;
        public static final int ssdk_oks_classic_pinterest = 0x7f0200f8;
        public static final int ssdk_oks_classic_platform_cell_back = 0x7f0200f9;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f02010f;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f020110;
        public static final int ssdk_oks_classic_pocket = 0x7f0200fa;
        public static final int ssdk_oks_classic_progressbar = 0x7f0200fb;
        public static final int ssdk_oks_classic_qq = 0x7f0200fc;
        public static final int ssdk_oks_classic_qzone = 0x7f0200fd;
        public static final int ssdk_oks_classic_renren = 0x7f0200fe;
        public static final int ssdk_oks_classic_shortmessage = 0x7f0200ff;
        public static final int ssdk_oks_classic_sinaweibo = 0x7f020100;
        public static final int ssdk_oks_classic_tencentweibo = 0x7f020101;
        public static final int ssdk_oks_classic_tumblr = 0x7f020102;
        public static final int ssdk_oks_classic_twitter = 0x7f020103;
        public static final int ssdk_oks_classic_vkontakte = 0x7f020104;
        public static final int ssdk_oks_classic_wechat = 0x7f020105;
        public static final int ssdk_oks_classic_wechatfavorite = 0x7f020106;
        public static final int ssdk_oks_classic_wechatmoments = 0x7f020107;
        public static final int ssdk_oks_classic_whatsapp = 0x7f020108;
        public static final int ssdk_oks_classic_yixin = 0x7f020109;
        public static final int ssdk_oks_classic_yixinmoments = 0x7f02010a;
        public static final int ssdk_oks_classic_youdao = 0x7f02010b;
        public static final int ssdk_oks_ptr_ptr = 0x7f02010c;
        public static final int ssdk_title_div = 0x7f02010d;
    }

    public static final class dimen {
        public static final int half_padding = 0x7f090063;
        public static final int standard_padding = 0x7f090062;
    }

    public static final class string {
        public static final int msg_camera_framework_bug = 0x7f07025d;
        public static final int msg_camera_title = 0x7f07025c;
        public static final int msg_default_status = 0x7f07025e;
        public static final int preferences_actions_title = 0x7f07025f;
        public static final int preferences_auto_focus_title = 0x7f070260;
        public static final int preferences_auto_open_web_title = 0x7f070261;
        public static final int preferences_bulk_mode_summary = 0x7f070262;
        public static final int preferences_bulk_mode_title = 0x7f070263;
        public static final int preferences_copy_to_clipboard_title = 0x7f070264;
        public static final int preferences_custom_product_search_summary = 0x7f070265;
        public static final int preferences_custom_product_search_title = 0x7f070266;
        public static final int preferences_decode_1D_industrial_title = 0x7f070267;
        public static final int preferences_decode_1D_product_title = 0x7f070268;
        public static final int preferences_decode_Aztec_title = 0x7f070269;
        public static final int preferences_decode_Data_Matrix_title = 0x7f07026a;
        public static final int preferences_decode_PDF417_title = 0x7f07026b;
        public static final int preferences_decode_QR_title = 0x7f07026c;
        public static final int preferences_device_bug_workarounds_title = 0x7f07026d;
        public static final int preferences_disable_barcode_scene_mode_title = 0x7f07026e;
        public static final int preferences_disable_continuous_focus_summary = 0x7f07026f;
        public static final int preferences_disable_continuous_focus_title = 0x7f070270;
        public static final int preferences_disable_exposure_title = 0x7f070271;
        public static final int preferences_disable_metering_title = 0x7f070272;
        public static final int preferences_front_light_auto = 0x7f070275;
        public static final int preferences_front_light_off = 0x7f070276;
        public static final int preferences_front_light_on = 0x7f070277;
        public static final int preferences_front_light_summary = 0x7f070273;
        public static final int preferences_front_light_title = 0x7f070274;
        public static final int preferences_general_title = 0x7f070278;
        public static final int preferences_history_summary = 0x7f070279;
        public static final int preferences_history_title = 0x7f07027a;
        public static final int preferences_invert_scan_summary = 0x7f07027c;
        public static final int preferences_invert_scan_title = 0x7f07027b;
        public static final int preferences_name = 0x7f07027d;
        public static final int preferences_orientation_title = 0x7f07027e;
        public static final int preferences_play_beep_title = 0x7f07027f;
        public static final int preferences_remember_duplicates_summary = 0x7f070280;
        public static final int preferences_remember_duplicates_title = 0x7f070281;
        public static final int preferences_result_title = 0x7f070282;
        public static final int preferences_scanning_title = 0x7f070283;
        public static final int preferences_search_country = 0x7f070284;
        public static final int preferences_supplemental_summary = 0x7f070285;
        public static final int preferences_supplemental_title = 0x7f070286;
        public static final int preferences_vibrate_title = 0x7f070287;
        public static final int ssdk_alipay = 0x7f070245;
        public static final int ssdk_alipay_client_inavailable = 0x7f070215;
        public static final int ssdk_alipaymoments = 0x7f070246;
        public static final int ssdk_bluetooth = 0x7f070239;
        public static final int ssdk_douban = 0x7f070226;
        public static final int ssdk_dropbox = 0x7f070230;
        public static final int ssdk_email = 0x7f070221;
        public static final int ssdk_evernote = 0x7f070228;
        public static final int ssdk_facebook = 0x7f07021d;
        public static final int ssdk_facebookmessenger = 0x7f070242;
        public static final int ssdk_facebookmessenger_client_inavailable = 0x7f070216;
        public static final int ssdk_flickr = 0x7f07022e;
        public static final int ssdk_foursquare = 0x7f07022b;
        public static final int ssdk_google_plus_client_inavailable = 0x7f07020b;
        public static final int ssdk_googleplus = 0x7f07022a;
        public static final int ssdk_instagram = 0x7f070232;
        public static final int ssdk_instagram_client_inavailable = 0x7f07020e;
        public static final int ssdk_instapager_email_or_password_incorrect = 0x7f070241;
        public static final int ssdk_instapager_login_html = 0x7f070206;
        public static final int ssdk_instapaper = 0x7f07023c;
        public static final int ssdk_instapaper_email = 0x7f07023d;
        public static final int ssdk_instapaper_login = 0x7f07023f;
        public static final int ssdk_instapaper_logining = 0x7f070240;
        public static final int ssdk_instapaper_pwd = 0x7f07023e;
        public static final int ssdk_kaixin = 0x7f070220;
        public static final int ssdk_kakaostory = 0x7f070237;
        public static final int ssdk_kakaostory_client_inavailable = 0x7f070212;
        public static final int ssdk_kakaotalk = 0x7f070236;
        public static final int ssdk_kakaotalk_client_inavailable = 0x7f070211;
        public static final int ssdk_laiwang = 0x7f070243;
        public static final int ssdk_laiwang_client_inavailable = 0x7f070214;
        public static final int ssdk_laiwangmoments = 0x7f070244;
        public static final int ssdk_line = 0x7f070238;
        public static final int ssdk_line_client_inavailable = 0x7f070210;
        public static final int ssdk_linkedin = 0x7f070229;
        public static final int ssdk_mingdao = 0x7f070235;
        public static final int ssdk_mingdao_share_content = 0x7f07024b;
        public static final int ssdk_neteasemicroblog = 0x7f070225;
        public static final int ssdk_oks_cancel = 0x7f070255;
        public static final int ssdk_oks_confirm = 0x7f070257;
        public static final int ssdk_oks_contacts = 0x7f070258;
        public static final int ssdk_oks_multi_share = 0x7f070256;
        public static final int ssdk_oks_pull_to_refresh = 0x7f070259;
        public static final int ssdk_oks_refreshing = 0x7f07025b;
        public static final int ssdk_oks_release_to_refresh = 0x7f07025a;
        public static final int ssdk_oks_share = 0x7f070250;
        public static final int ssdk_oks_share_canceled = 0x7f070254;
        public static final int ssdk_oks_share_completed = 0x7f070253;
        public static final int ssdk_oks_share_failed = 0x7f070252;
        public static final int ssdk_oks_sharing = 0x7f070251;
        public static final int ssdk_pinterest = 0x7f07022d;
        public static final int ssdk_pinterest_client_inavailable = 0x7f07020d;
        public static final int ssdk_plurk = 0x7f070247;
        public static final int ssdk_pocket = 0x7f07023b;
        public static final int ssdk_qq = 0x7f07022c;
        public static final int ssdk_qq_client_inavailable = 0x7f07020c;
        public static final int ssdk_qzone = 0x7f070219;
        public static final int ssdk_renren = 0x7f07021f;
        public static final int ssdk_share_to_facebook = 0x7f07024a;
        public static final int ssdk_share_to_googleplus = 0x7f07024d;
        public static final int ssdk_share_to_mingdao = 0x7f07024c;
        public static final int ssdk_share_to_qq = 0x7f070249;
        public static final int ssdk_share_to_qzone = 0x7f070248;
        public static final int ssdk_share_to_qzone_default = 0x7f07024e;
        public static final int ssdk_shortmessage = 0x7f070222;
        public static final int ssdk_sinaweibo = 0x7f070217;
        public static final int ssdk_sohumicroblog = 0x7f070223;
        public static final int ssdk_sohusuishenkan = 0x7f070224;
        public static final int ssdk_tencentweibo = 0x7f070218;
        public static final int ssdk_tumblr = 0x7f07022f;
        public static final int ssdk_twitter = 0x7f07021e;
        public static final int ssdk_use_login_button = 0x7f07024f;
        public static final int ssdk_vkontakte = 0x7f070231;
        public static final int ssdk_website = 0x7f070208;
        public static final int ssdk_wechat = 0x7f07021a;
        public static final int ssdk_wechat_client_inavailable = 0x7f07020a;
        public static final int ssdk_wechatfavorite = 0x7f07021c;
        public static final int ssdk_wechatmoments = 0x7f07021b;
        public static final int ssdk_weibo_oauth_regiseter = 0x7f070207;
        public static final int ssdk_weibo_upload_content = 0x7f070209;
        public static final int ssdk_whatsapp = 0x7f07023a;
        public static final int ssdk_whatsapp_client_inavailable = 0x7f070213;
        public static final int ssdk_yixin = 0x7f070233;
        public static final int ssdk_yixin_client_inavailable = 0x7f07020f;
        public static final int ssdk_yixinmoments = 0x7f070234;
        public static final int ssdk_youdao = 0x7f070227;
    }

    public static final class layout {
        public static final int capture = 0x7f030004;
        public static final int softupdate_progress = 0x7f030071;
    }

    public static final class id {
        public static final int barcode_image_view = 0x7f0c000f;
        public static final int decode = 0x7f0c0000;
        public static final int decode_failed = 0x7f0c0001;
        public static final int decode_succeeded = 0x7f0c0002;
        public static final int launch_product_query = 0x7f0c0003;
        public static final int preview_view = 0x7f0c000c;
        public static final int quit = 0x7f0c0004;
        public static final int restart_preview = 0x7f0c0005;
        public static final int result_view = 0x7f0c000e;
        public static final int return_scan_result = 0x7f0c0006;
        public static final int status_view = 0x7f0c0010;
        public static final int textView = 0x7f0c013b;
        public static final int update_progress = 0x7f0c013a;
        public static final int viewfinder_view = 0x7f0c000d;
    }

    public static final class style {
        public static final int CaptureTheme = 0x7f0a0027;
    }

    public static final class xml {
        public static final int preferences = 0x7f050000;
    }

    public static final class color {
        public static final int contents_text = 0x7f08003a;
        public static final int encode_view = 0x7f08003b;
        public static final int possible_result_points = 0x7f08003c;
        public static final int result_minor_text = 0x7f08003d;
        public static final int result_points = 0x7f08003e;
        public static final int result_text = 0x7f08003f;
        public static final int result_view = 0x7f080040;
        public static final int status_text = 0x7f080041;
        public static final int transparent = 0x7f080042;
        public static final int viewfinder_laser = 0x7f080043;
        public static final int viewfinder_mask = 0x7f080044;
    }
}
