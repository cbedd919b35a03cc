package com.ms.login.login;

public final class R {
    public static final class anim {
        public static final int loading = 2131034112;
        public static final int pop_dismiss = 2131034113;
        public static final int pop_show = 2131034114;
    }

    public static final class attr {
        public static final int drawableRight = 2130771968;
        public static final int dropMode = 2130771969;
        public static final int hint = 2130771970;
    }

    public static final class color {
        public static final int background_activity = 2131099648;
        public static final int base_bg = 2131099649;
        public static final int border_color = 2131099650;
        public static final int colorAccent = 2131099651;
        public static final int colorDivider = 2131099652;
        public static final int colorPrimary = 2131099653;
        public static final int colorPrimaryDark = 2131099654;
        public static final int color_green = 2131099655;
        public static final int color_red = 2131099656;
        public static final int color_search = 2131099657;
        public static final int course_comment_name_color = 2131099658;
        public static final int course_number_yellow_bg = 2131099659;
        public static final int course_tips_color = 2131099660;
        public static final int dialog_text_color = 2131099661;
        public static final int divider_color = 2131099662;
        public static final int glay = 2131099663;
        public static final int hint_color = 2131099664;
        public static final int hint_color_search = 2131099665;
        public static final int index_money_color = 2131099666;
        public static final int index_title_color = 2131099667;
        public static final int index_top = 2131099668;
        public static final int lighter_gray = 2131099669;
        public static final int main_black = 2131099670;
        public static final int main_color = 2131099671;
        public static final int mine_bg_color = 2131099672;
        public static final int msg_to_see_more = 2131099673;
        public static final int news_text = 2131099674;
        public static final int pw_bg_color = 2131099675;
        public static final int scan_corner_color = 2131099676;
        public static final int search_background = 2131099677;
        public static final int second_color = 2131099678;
        public static final int select_bg_color = 2131099679;
        public static final int share_color = 2131099680;
        public static final int tab_indicator_color = 2131099681;
        public static final int tab_text_color = 2131099682;
        public static final int text_color = 2131099683;
        public static final int text_color_blue = 2131099684;
        public static final int text_color_orange = 2131099685;
        public static final int text_color_red = 2131099686;
        public static final int textword_color = 2131099687;
        public static final int third_color = 2131099688;
        public static final int title_bar_right_color = 2131099689;
        public static final int touming = 2131099690;
        public static final int white = 2131099691;
        public static final int white_color = 2131099692;
    }

    public static final class dimen {
        public static final int BasicTextSize = 2131165184;
        public static final int ChattingContentMinHeight = 2131165185;
        public static final int ChattingTextSize = 2131165186;
        public static final int ConversationItemHeight = 2131165187;
        public static final int LargeAvatarSize = 2131165188;
        public static final int LargeTextSize = 2131165189;
        public static final int LargestTextSize = 2131165190;
        public static final int PreferenceItemHeight = 2131165191;
        public static final int SmallTextSize = 2131165192;
        public static final int SmallerTextSize = 2131165193;
        public static final int TitleTextSize = 2131165194;
        public static final int activity_horizontal_margin = 2131165195;
        public static final int activity_vertical_margin = 2131165196;
        public static final int bottom_menu_height = 2131165197;
        public static final int custom_section_height = 2131165198;
        public static final int margin_10dp = 2131165199;
        public static final int margin_11dp = 2131165200;
        public static final int margin_12dp = 2131165201;
        public static final int margin_14dp = 2131165202;
        public static final int margin_15dp = 2131165203;
        public static final int margin_16dp = 2131165204;
        public static final int margin_18dp = 2131165205;
        public static final int margin_1dp = 2131165206;
        public static final int margin_20dp = 2131165207;
        public static final int margin_22dp = 2131165208;
        public static final int margin_24dp = 2131165209;
        public static final int margin_26dp = 2131165210;
        public static final int margin_28dp = 2131165211;
        public static final int margin_2dp = 2131165212;
        public static final int margin_30dp = 2131165213;
        public static final int margin_38dp = 2131165214;
        public static final int margin_4dp = 2131165215;
        public static final int margin_5dp = 2131165216;
        public static final int margin_60dp = 2131165217;
        public static final int margin_6dp = 2131165218;
        public static final int margin_8dp = 2131165219;
        public static final int padding_10dp = 2131165220;
        public static final int padding_12dp = 2131165221;
        public static final int padding_14dp = 2131165222;
        public static final int padding_15dp = 2131165223;
        public static final int padding_16dp = 2131165224;
        public static final int padding_18dp = 2131165225;
        public static final int padding_20dp = 2131165226;
        public static final int padding_22dp = 2131165227;
        public static final int padding_24dp = 2131165228;
        public static final int padding_26dp = 2131165229;
        public static final int padding_2dp = 2131165230;
        public static final int padding_30dp = 2131165231;
        public static final int padding_37dp = 2131165232;
        public static final int padding_3dp = 2131165233;
        public static final int padding_4dp = 2131165234;
        public static final int padding_5dp = 2131165235;
        public static final int padding_6dp = 2131165236;
        public static final int padding_7dp = 2131165237;
        public static final int padding_8dp = 2131165238;
        public static final int pw_course_paddingTop = 2131165239;
        public static final int textSize_14sp = 2131165240;
        public static final int textSize_15sp = 2131165241;
        public static final int textSize_19sp = 2131165242;
        public static final int textSize_24sp = 2131165243;
        public static final int textSize_30sp = 2131165244;
        public static final int text_size_10sp = 2131165245;
        public static final int text_size_11sp = 2131165246;
        public static final int text_size_12sp = 2131165247;
        public static final int text_size_13sp = 2131165248;
        public static final int text_size_14sp = 2131165249;
        public static final int text_size_16sp = 2131165250;
        public static final int text_size_17sp = 2131165251;
        public static final int text_size_18sp = 2131165252;
        public static final int text_size_9sp = 2131165253;
        public static final int text_size_title = 2131165254;
        public static final int top_course_type_height = 2131165255;
        public static final int top_menu_height = 2131165256;
    }

    public static final class drawable {
        public static final int app_icon = 2130837504;
        public static final int app_list_corner_shape = 2130837505;
        public static final int bg_ffffff_9 = 2130837506;
        public static final int checkbox_bg = 2130837507;
        public static final int ic_launcher_foreground = 2130837508;
        public static final int image_btn_press = 2130837509;
        public static final int pop_bottom = 2130837510;
        public static final int pop_layout = 2130837511;
        public static final int pop_top = 2130837512;
        public static final int unity_static_splash = 2130837513;
    }

    public static final class id {
        public static final int checkedBox_1 = 2131230752;
        public static final int checkedBox_2 = 2131230736;
        public static final int checkedBox_3 = 2131230765;
        public static final int checkedBox_4 = 2131230782;
        public static final int checkedBox_5 = 2131230774;
        public static final int cancel = 2131230776;
        public static final int closeCount = 2131230742;
        public static final int etVerCode = 2131230748;
        public static final int etVerCode_1 = 2131230758;
        public static final int etVerCode_2 = 2131230726;
        public static final int etVerCode_3 = 2131230769;
        public static final int et_account = 2131230747;
        public static final int et_account_1 = 2131230731;
        public static final int et_account_2 = 2131230757;
        public static final int et_account_3 = 2131230724;
        public static final int et_account_4 = 2131230768;
        public static final int et_count_password = 2131230733;
        public static final int et_register_password = 2131230760;
        public static final int et_reset_password = 2131230771;
        public static final int et_tourist_account = 2131230778;
        public static final int et_tourist_password = 2131230779;
        public static final int flow_parent = 2131230722;
        public static final int get_register = 2131230762;
        public static final int iv_clean_password = 2131230761;
        public static final int iv_clean_up = 2131230725;
        public static final int iv_count_list = 2131230732;
        public static final int iv_reset_account = 2131230745;
        public static final int iv_reset_account_text = 2131230746;
        public static final int listView = 2131230756;
        public static final int ll_line = 2131230740;
        public static final int loginGame = 2131230751;
        public static final int loginGame_1 = 2131230735;
        public static final int loginGame_2 = 2131230780;
        public static final int protocol_back = 2131230784;
        public static final int statusbarutil_fake_status_bar_view = 2131230720;
        public static final int statusbarutil_translucent_view = 2131230721;
        public static final int sure = 2131230777;
        public static final int tv_agreement_tips = 2131230766;
        public static final int tv_backlogin_now = 2131230764;
        public static final int tv_backlogin_now_1 = 2131230781;
        public static final int tv_backlogin_now_3 = 2131230773;
        public static final int tv_backToLogin = 2131230763;
        public static final int tv_bind_now = 2131230729;
        public static final int tv_forget_password = 2131230734;
        public static final int tv_get_code = 2131230749;
        public static final int tv_get_code_1 = 2131230759;
        public static final int tv_get_code_2 = 2131230727;
        public static final int tv_get_code_3 = 2131230770;
        public static final int tv_login_now = 2131230754;
        public static final int tv_login_tip = 2131230744;
        public static final int tv_quickLogin = 2131230750;
        public static final int tv_register_now = 2131230755;
        public static final int tv_register_now_1 = 2131230739;
        public static final int tv_register_protocol_1 = 2131230737;
        public static final int tv_reset_loginType = 2131230738;
        public static final int tv_reset_password = 2131230772;
        public static final int tv_user_account = 2131230743;
        public static final int tv_user_name = 2131230741;
        public static final int tv_user_protocol = 2131230753;
        public static final int tv_user_protocol_2 = 2131230767;
        public static final int tv_user_protocol_3 = 2131230783;
        public static final int tv_user_protocol_4 = 2131230775;
        public static final int tv_wait = 2131230728;
        public static final int user_count_name = 2131230730;
        public static final int wrap_content = 2131230723;
        public static final int wv_webview = 2131230785;
    }

    public static final class layout {
        public static final int bind_phone_layout = 2130968576;
        public static final int count_login_layout = 2130968577;
        public static final int include_line = 2130968578;
        public static final int item_listview = 2130968579;
        public static final int loading = 2130968580;
        public static final int phone_login_layout = 2130968581;
        public static final int pop_view = 2130968582;
        public static final int register = 2130968583;
        public static final int reset_password_layout = 2130968584;
        public static final int tips_ = 2130968585;
        public static final int tourist_login_layout = 2130968586;
        public static final int webview = 2130968587;
    }

    public static final class mipmap {
        public static final int btn1 = 2130903040;
        public static final int dl_ = 2130903041;
        public static final int dl_an = 2130903042;
        public static final int dl_arrowboldcycle = 2130903043;
        public static final int dl_arrowdown = 2130903044;
        public static final int dl_circle = 2130903045;
        public static final int dl_d1 = 2130903046;
        public static final int dl_data = 2130903047;
        public static final int dl_dl = 2130903048;
        public static final int dl_dl1 = 2130903049;
        public static final int dl_iphone = 2130903050;
        public static final int dl_lb = 2130903051;
        public static final int dl_padlockunlocked = 2130903052;
        public static final int dl_rotatingloader = 2130903053;
        public static final int dl_sms = 2130903054;
        public static final int dl_srk = 2130903055;
        public static final int dl_srk1 = 2130903056;
        public static final int dl_tick = 2130903057;
        public static final int dl_tick_1 = 2130903058;
        public static final int dl_yk = 2130903059;
        public static final int dl_yzm = 2130903060;
        public static final int home_pull_down = 2130903061;
        public static final int ic_clean_up = 2130903062;
        public static final int ic_launcher = 2130903063;
        public static final int ic_launcher_round = 2130903064;
        public static final int ic_show_password = 2130903065;
        public static final int ic_show_password_in = 2130903066;
        public static final int login_back = 2130903067;
        public static final int right_off = 2130903068;
        public static final int sms = 2130903069;
        public static final int tips = 2130903070;
    }

    public static final class string {
        public static final int agreement_protocol = 2131296256;
        public static final int app_name = 2131296257;
        public static final int bind_phone_number = 2131296258;
        public static final int login_game = 2131296259;
        public static final int login_game_new = 2131296260;
        public static final int phone_number_login = 2131296261;
        public static final int set_login_type = 2131296262;
        public static final int text_Protocol = 2131296263;
        public static final int text_agreement = 2131296264;
        public static final int text_agreement_tips = 2131296265;
        public static final int text_backlogin = 2131296266;
        public static final int text_bind_phone_number = 2131296267;
        public static final int text_cancel = 2131296268;
        public static final int text_count = 2131296269;
        public static final int text_forget_password = 2131296270;
        public static final int text_get_code = 2131296271;
        public static final int text_input_code = 2131296272;
        public static final int text_input_number = 2131296273;
        public static final int text_input_password_des = 2131296274;
        public static final int text_login = 2131296275;
        public static final int text_login_now = 2131296276;
        public static final int text_login_tip = 2131296277;
        public static final int text_login_tips = 2131296278;
        public static final int text_password = 2131296279;
        public static final int text_phone_number = 2131296280;
        public static final int text_registe = 2131296281;
        public static final int text_register_now = 2131296282;
        public static final int text_reset = 2131296283;
        public static final int text_reset_password = 2131296284;
        public static final int text_sure = 2131296285;
        public static final int text_wait = 2131296286;
        public static final int tips_login = 2131296287;
        public static final int tourist_login = 2131296288;
        public static final int user_protocol = 2131296289;
    }

    public static final class style {
        public static final int AppTheme = 2131361792;
        public static final int popwin_anim_style = 2131361793;
        public static final int UnityThemeSelector = 2131361794;
    }

    public static final class styleable {
        public static final int DropEditText_drawableRight = 0;
        public static final int DropEditText_dropMode = 1;
        public static final int DropEditText_hint = 2;
        public static final int[] DropEditText = { 2130771968, 2130771969, 2130771970 };
    }
}
