package cn.v6.garnetro.v6library;

import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;

/**
 * Every field below is static final with a constant initializer, so javac treats it as a
 * compile-time constant. It copies the number into each class that reads it instead of loading it
 * from here. Changing a value here therefore has no effect on callers until they are recompiled as
 * well.
 */
public final class R2 {
    /**
     * Drawable constants run from 2131296257 to 2131296263, one apart, for 7 names. In each nested
     * class the names are in ASCII order, with uppercase letters before '_' and '_' before
     * lowercase. Values rise by one along that order.
     */
    public static final class drawable {
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        /**
         * This is the highest drawable value, 2131296263. The id range starts 196806 above it, at
         * 2131493069, so no drawable constant here equals an id constant.
         */
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
    }

    /**
     * Id constants run from 2131493069 to 2131493418, one apart with no gaps: 2131493418 -
     * 2131493069 + 1 = 350 names. No two share a value, so code that compares an int against these
     * fields, or switches on them, matches at most one name.
     */
    public static final class id {
        @IdRes
        public static final int l_voice_uname = 2131493069;
        @IdRes
        public static final int largeLabel = 2131493070;
        @IdRes
        public static final int leave_sf = 2131493071;
        @IdRes
        public static final int left = 2131493072;
        @IdRes
        public static final int left_vv = 2131493073;
        @IdRes
        public static final int line1 = 2131493074;
        @IdRes
        public static final int line3 = 2131493075;
        @IdRes
        public static final int listMode = 2131493076;
        @IdRes
        public static final int list_item = 2131493077;
        @IdRes
        public static final int list_item_tv = 2131493078;
        @IdRes
        public static final int ll_animationPart = 2131493079;
        @IdRes
        public static final int ll_blank = 2131493080;
        @IdRes
        public static final int ll_car_team_view = 2131493081;
        @IdRes
        public static final int ll_facechoose = 2131493082;
        @IdRes
        public static final int ll_function = 2131493083;
        @IdRes
        public static final int ll_headLayout = 2131493084;
        @IdRes
        public static final int ll_impress_label = 2131493085;
        @IdRes
        public static final int ll_leave = 2131493086;
        @IdRes
        public static final int ll_left_text = 2131493087;
        @IdRes
        public static final int ll_love_label = 2131493088;
        @IdRes
        public static final int ll_pic_bottom = 2131493089;
        @IdRes
        public static final int ll_title_up = 2131493090;
        @IdRes
        public static final int load_bar = 2131493091;
        @IdRes
        public static final int lottie_layer_name = 2131493092;
        @IdRes
        public static final int love_all_list = 2131493093;
        @IdRes
        public static final int love_selected_list = 2131493094;
        /**
         * Some names below repeat words used elsewhere in layouts or styles, such as margin, left,
         * right, top, start, vertical and wrap_content. Here each is only an int field in this
         * class. Each is distinct from every other constant by value, whatever the name suggests.
         */
        @IdRes
        public static final int margin = 2131493095;
        @IdRes
        public static final int masked = 2131493096;
        @IdRes
        public static final int media_actions = 2131493097;
        @IdRes
        public static final int message = 2131493098;
        @IdRes
        public static final int messageFunctionBtn = 2131493099;
        @IdRes
        public static final int messageFunctionName = 2131493100;
        /**
         * Two fields may differ only in case or in an underscore and still be separate constants
         * with separate values. The compiler treats each spelling as its own field.
         */
        @IdRes
        public static final int middle = 2131493101;
        @IdRes
        public static final int mini = 2131493102;
        @IdRes
        public static final int movieRecorderView = 2131493103;
        @IdRes
        public static final int msgTitle = 2131493104;
        @IdRes
        public static final int msg_listRL = 2131493105;
        @IdRes
        public static final int multiply = 2131493106;
        @IdRes
        public static final int navigation_header_container = 2131493107;
        @IdRes
        public static final int negativeButton = 2131493108;
        @IdRes
        public static final int never = 2131493109;
        @IdRes
        public static final int none = 2131493110;
        @IdRes
        public static final int normal = 2131493111;
        @IdRes
        public static final int notification_background = 2131493112;
        @IdRes
        public static final int notification_main_column = 2131493113;
        @IdRes
        public static final int notification_main_column_container = 2131493114;
        /**
         * Names stay exactly as written. A field is found by its exact spelling, so renaming one
         * breaks every caller that uses the old name, even though the number is inlined.
         */
        @IdRes
        public static final int num_title = 2131493115;
        @IdRes
        public static final int ok = 2131493116;
        @IdRes
        public static final int onePxLineVertical = 2131493117;
        @IdRes
        public static final int oo = 2131493118;
        @IdRes
        public static final int ooo = 2131493119;
        @IdRes
        public static final int over_chat = 2131493120;
        @IdRes
        public static final int packed = 2131493121;
        @IdRes
        public static final int parallax = 2131493122;
        @IdRes
        public static final int parent = 2131493123;
        @IdRes
        public static final int parentPanel = 2131493124;
        @IdRes
        public static final int parent_matrix = 2131493125;
        @IdRes
        public static final int pb_home_web = 2131493126;
        @IdRes
        public static final int pb_imagei = 2131493127;
        @IdRes
        public static final int pb_loadmore = 2131493128;
        @IdRes
        public static final int pb_r_gif_sending = 2131493129;
        @IdRes
        public static final int pb_requestkf = 2131493130;
        @IdRes
        public static final int pb_text = 2131493131;
        @IdRes
        public static final int pb_video = 2131493132;
        @IdRes
        public static final int pb_voice = 2131493133;
        @IdRes
        public static final int pin = 2131493134;
        @IdRes
        public static final int positiveButton = 2131493135;
        @IdRes
        public static final int progress = 2131493136;
        @IdRes
        public static final int progressBar = 2131493137;
        @IdRes
        public static final int progressBar_loading = 2131493138;
        @IdRes
        public static final int progressPart = 2131493139;
        @IdRes
        public static final int progress_bar = 2131493140;
        @IdRes
        public static final int progress_circular = 2131493141;
        @IdRes
        public static final int progress_horizontal = 2131493142;
        @IdRes
        public static final int r_chatemo = 2131493143;
        @IdRes
        public static final int r_voice_red = 2131493144;
        @IdRes
        public static final int radio = 2131493145;
        @IdRes
        public static final int re_displeasure = 2131493146;
        @IdRes
        public static final int re_father = 2131493147;
        @IdRes
        public static final int re_good = 2131493148;
        @IdRes
        public static final int re_ordinary = 2131493149;
        @IdRes
        public static final int re_ungood = 2131493150;
        @IdRes
        public static final int re_vgood = 2131493151;
        @IdRes
        public static final int restart = 2131493152;
        @IdRes
        public static final int retry_btn = 2131493153;
        @IdRes
        public static final int retry_layout = 2131493154;
        @IdRes
        public static final int retry_title = 2131493155;
        @IdRes
        public static final int reverse = 2131493156;
        @IdRes
        public static final int right = 2131493157;
        @IdRes
        public static final int right_icon = 2131493158;
        @IdRes
        public static final int right_side = 2131493159;
        @IdRes
        public static final int right_status = 2131493160;
        @IdRes
        public static final int right_vv = 2131493161;
        /**
         * These two names sort as "rl_00" before "rl_01", and that order matches the values
         * 2131493162 and 2131493163.
         */
        @IdRes
        public static final int rl_001 = 2131493162;
        @IdRes
        public static final int rl_01 = 2131493163;
        @IdRes
        public static final int rl_bgClickToCancel = 2131493164;
        @IdRes
        public static final int rl_bigpicture = 2131493165;
        @IdRes
        public static final int rl_bottom_root = 2131493166;
        @IdRes
        public static final int rl_common_trans_back = 2131493167;
        @IdRes
        public static final int rl_create_car_num = 2131493168;
        @IdRes
        public static final int rl_custommsg = 2131493169;
        @IdRes
        public static final int rl_et_sendmessage = 2131493170;
        @IdRes
        public static final int rl_explorer_bachorgo = 2131493171;
        @IdRes
        public static final int rl_explorer_back = 2131493172;
        @IdRes
        public static final int rl_explorer_bottom = 2131493173;
        @IdRes
        public static final int rl_explorer_top = 2131493174;
        @IdRes
        public static final int rl_finish = 2131493175;
        @IdRes
        public static final int rl_game_district = 2131493176;
        @IdRes
        public static final int rl_home_page_web_no_network = 2131493177;
        @IdRes
        public static final int rl_iv_pb = 2131493178;
        @IdRes
        public static final int rl_kefu_time = 2131493179;
        @IdRes
        public static final int rl_l_gif_msg = 2131493180;
        @IdRes
        public static final int rl_l_gif_picture = 2131493181;
        @IdRes
        public static final int rl_l_image_uname = 2131493182;
        @IdRes
        public static final int rl_leave = 2131493183;
        @IdRes
        public static final int rl_lt_sendcontent = 2131493184;
        @IdRes
        public static final int rl_progressBar = 2131493185;
        @IdRes
        public static final int rl_r_gif_msg = 2131493186;
        @IdRes
        public static final int rl_r_gif_pb = 2131493187;
        @IdRes
        public static final int rl_r_gif_picture = 2131493188;
        @IdRes
        public static final int rl_robot = 2131493189;
        @IdRes
        public static final int rl_system = 2131493190;
        @IdRes
        public static final int rl_systype = 2131493191;
        @IdRes
        public static final int rl_title = 2131493192;
        @IdRes
        public static final int rl_valu = 2131493193;
        @IdRes
        public static final int rl_zhj = 2131493194;
        @IdRes
        public static final int rootView = 2131493195;
        @IdRes
        public static final int save_image_matrix = 2131493196;
        @IdRes
        public static final int save_non_transition_alpha = 2131493197;
        @IdRes
        public static final int save_scale_type = 2131493198;
        @IdRes
        public static final int scene_status = 2131493199;
        @IdRes
        public static final int screen = 2131493200;
        @IdRes
        public static final int scrollIndicatorDown = 2131493201;
        @IdRes
        public static final int scrollIndicatorUp = 2131493202;
        /**
         * In ASCII order an uppercase letter sorts before a lowercase one. That is why scrollView
         * and scrollView1 come before scrollable, and the values follow that order.
         */
        @IdRes
        public static final int scrollView = 2131493203;
        @IdRes
        public static final int scrollView1 = 2131493204;
        @IdRes
        public static final int scrollable = 2131493205;
        @IdRes
        public static final int sdk_cancel = 2131493206;
        @IdRes
        public static final int sdk_chat_finsh = 2131493207;
        @IdRes
        public static final int sdk_chat_top = 2131493208;
        @IdRes
        public static final int sdk_chattop = 2131493209;
        @IdRes
        public static final int sdk_define = 2131493210;
        @IdRes
        public static final int sdk_img = 2131493211;
        @IdRes
        public static final int sdk_ison = 2131493212;
        @IdRes
        public static final int sdk_item_displeasure = 2131493213;
        @IdRes
        public static final int sdk_item_good = 2131493214;
        @IdRes
        public static final int sdk_item_ordinary = 2131493215;
        @IdRes
        public static final int sdk_item_ungood = 2131493216;
        @IdRes
        public static final int sdk_item_vgood = 2131493217;
        @IdRes
        public static final int sdk_leave_finish = 2131493218;
        @IdRes
        public static final int sdk_pj_item = 2131493219;
        @IdRes
        public static final int sdk_support = 2131493220;
        @IdRes
        public static final int sdk_tv_chatcontent = 2131493221;
        @IdRes
        public static final int sdktipTextView = 2131493222;
        @IdRes
        public static final int sdt_chat_back = 2131493223;
        @IdRes
        public static final int search_badge = 2131493224;
        @IdRes
        public static final int search_bar = 2131493225;
        @IdRes
        public static final int search_button = 2131493226;
        @IdRes
        public static final int search_close_btn = 2131493227;
        @IdRes
        public static final int search_edit_frame = 2131493228;
        @IdRes
        public static final int search_go_btn = 2131493229;
        @IdRes
        public static final int search_mag_icon = 2131493230;
        @IdRes
        public static final int search_plate = 2131493231;
        @IdRes
        public static final int search_src_text = 2131493232;
        @IdRes
        public static final int search_voice_btn = 2131493233;
        @IdRes
        public static final int select_dialog_listview = 2131493234;
        @IdRes
        public static final int selected_list = 2131493235;
        @IdRes
        public static final int shortcut = 2131493236;
        @IdRes
        public static final int showCustom = 2131493237;
        @IdRes
        public static final int showHome = 2131493238;
        @IdRes
        public static final int showTitle = 2131493239;
        @IdRes
        public static final int show_image_item = 2131493240;
        @IdRes
        public static final int showgoodslayout = 2131493241;
        @IdRes
        public static final int showimage_icon = 2131493242;
        @IdRes
        public static final int showphoto_back = 2131493243;
        @IdRes
        public static final int simple_drawee_view = 2131493244;
        @IdRes
        public static final int smallLabel = 2131493245;
        @IdRes
        public static final int snackbar_action = 2131493246;
        @IdRes
        public static final int snackbar_text = 2131493247;
        @IdRes
        public static final int solved = 2131493248;
        @IdRes
        public static final int solving = 2131493249;
        @IdRes
        public static final int spacer = 2131493250;
        @IdRes
        public static final int split_action_bar = 2131493251;
        @IdRes
        public static final int spread = 2131493252;
        @IdRes
        public static final int spread_inside = 2131493253;
        @IdRes
        public static final int src_atop = 2131493254;
        @IdRes
        public static final int src_in = 2131493255;
        @IdRes
        public static final int src_over = 2131493256;
        @IdRes
        public static final int ss = 2131493257;
        @IdRes
        public static final int start = 2131493258;
        @IdRes
        public static final int status_bar_latest_event_content = 2131493259;
        @IdRes
        public static final int submenuarrow = 2131493260;
        @IdRes
        public static final int submit_area = 2131493261;
        @IdRes
        public static final int surface_view = 2131493262;
        @IdRes
        public static final int surfaceview = 2131493263;
        @IdRes
        public static final int tabMode = 2131493264;
        @IdRes
        public static final int tag_first = 2131493265;
        @IdRes
        public static final int tag_second = 2131493266;
        @IdRes
        public static final int tag_transition_group = 2131493267;
        @IdRes
        public static final int text = 2131493268;
        @IdRes
        public static final int text2 = 2131493269;
        @IdRes
        public static final int textSpacerNoButtons = 2131493270;
        @IdRes
        public static final int textSpacerNoTitle = 2131493271;
        @IdRes
        public static final int textView1 = 2131493272;
        @IdRes
        public static final int textView_count_down = 2131493273;
        @IdRes
        public static final int textView_release_to_cancel = 2131493274;
        @IdRes
        public static final int textView_up_to_cancel = 2131493275;
        @IdRes
        public static final int text_input_password_toggle = 2131493276;
        @IdRes
        public static final int text_phone = 2131493277;
        @IdRes
        public static final int textinput_counter = 2131493278;
        @IdRes
        public static final int textinput_error = 2131493279;
        @IdRes
        public static final int theme_demand = 2131493280;
        @IdRes
        public static final int theme_recyclerview = 2131493281;
        @IdRes
        public static final int theme_recyclerview_game = 2131493282;
        @IdRes
        public static final int theme_seperate = 2131493283;
        @IdRes
        public static final int theme_title = 2131493284;
        @IdRes
        public static final int time = 2131493285;
        @IdRes
        public static final int title = 2131493286;
        @IdRes
        public static final int titleDividerNoCustom = 2131493287;
        @IdRes
        public static final int title_layout = 2131493288;
        @IdRes
        public static final int title_left_btn = 2131493289;
        @IdRes
        public static final int title_template = 2131493290;
        @IdRes
        public static final int title_text = 2131493291;
        @IdRes
        public static final int titlebar_close = 2131493292;
        @IdRes
        public static final int titlebar_default = 2131493293;
        @IdRes
        public static final int titlebar_left = 2131493294;
        @IdRes
        public static final int titlebar_left_frame = 2131493295;
        @IdRes
        public static final int titlebar_right = 2131493296;
        @IdRes
        public static final int titlebar_right_frame = 2131493297;
        @IdRes
        public static final int titlebar_title = 2131493298;
        @IdRes
        public static final int titlebar_title_down = 2131493299;
        @IdRes
        public static final int titlebar_title_pic = 2131493300;
        @IdRes
        public static final int titlebar_title_plus = 2131493301;
        @IdRes
        public static final int titlebar_withdrawals = 2131493302;
        @IdRes
        public static final int top = 2131493303;
        @IdRes
        public static final int topPanel = 2131493304;
        @IdRes
        public static final int touch_outside = 2131493305;
        @IdRes
        public static final int transition_current_scene = 2131493306;
        @IdRes
        public static final int transition_layout_save = 2131493307;
        @IdRes
        public static final int transition_position = 2131493308;
        @IdRes
        public static final int transition_scene_layoutid_cache = 2131493309;
        @IdRes
        public static final int transition_transform = 2131493310;
        @IdRes
        public static final int tv000 = 2131493311;
        @IdRes
        public static final int tv001 = 2131493312;
        @IdRes
        public static final int tv_after = 2131493313;
        @IdRes
        public static final int tv_back = 2131493314;
        @IdRes
        public static final int tv_balance = 2131493315;
        @IdRes
        public static final int tv_before = 2131493316;
        @IdRes
        public static final int tv_btn = 2131493317;
        @IdRes
        public static final int tv_cancel = 2131493318;
        @IdRes
        public static final int tv_chat_username = 2131493319;
        @IdRes
        public static final int tv_chatcontent = 2131493320;
        @IdRes
        public static final int tv_common_title_right_image = 2131493321;
        @IdRes
        public static final int tv_common_trans_title = 2131493322;
        @IdRes
        public static final int tv_confirm = 2131493323;
        @IdRes
        public static final int tv_content = 2131493324;
        @IdRes
        public static final int tv_contents = 2131493325;
        @IdRes
        public static final int tv_count = 2131493326;
        @IdRes
        public static final int tv_csgroupname = 2131493327;
        @IdRes
        public static final int tv_delete = 2131493328;
        @IdRes
        public static final int tv_dialog_title = 2131493329;
        @IdRes
        public static final int tv_email = 2131493330;
        @IdRes
        public static final int tv_explorer_back = 2131493331;
        @IdRes
        public static final int tv_fromCamera = 2131493332;
        @IdRes
        public static final int tv_fromGallery = 2131493333;
        @IdRes
        public static final int tv_goodsname = 2131493334;
        @IdRes
        public static final int tv_goodsprice = 2131493335;
        @IdRes
        public static final int tv_goto_detail = 2131493336;
        @IdRes
        public static final int tv_home_page_web_no_network = 2131493337;
        @IdRes
        public static final int tv_l_gif_sendtime = 2131493338;
        @IdRes
        public static final int tv_label = 2131493339;
        @IdRes
        public static final int tv_lastmsg = 2131493340;
        @IdRes
        public static final int tv_lastmsgtime = 2131493341;
        @IdRes
        public static final int tv_leave = 2131493342;
        @IdRes
        public static final int tv_leave_msg_title = 2131493343;
        @IdRes
        public static final int tv_leaveinfo = 2131493344;
        @IdRes
        public static final int tv_leavemsg = 2131493345;
        @IdRes
        public static final int tv_leavemsgBoard = 2131493346;
        @IdRes
        public static final int tv_left_btn = 2131493347;
        @IdRes
        public static final int tv_length_l = 2131493348;
        @IdRes
        public static final int tv_length_r = 2131493349;
        @IdRes
        public static final int tv_li_sendtime = 2131493350;
        @IdRes
        public static final int tv_loading = 2131493351;
        @IdRes
        public static final int tv_loadingHint = 2131493352;
        @IdRes
        public static final int tv_loadmore = 2131493353;
        @IdRes
        public static final int tv_lt_sendtime = 2131493354;
        @IdRes
        public static final int tv_lv_sendtime = 2131493355;
        @IdRes
        public static final int tv_name = 2131493356;
        @IdRes
        public static final int tv_no_label = 2131493357;
        @IdRes
        public static final int tv_no_love_label = 2131493358;
        @IdRes
        public static final int tv_not_save = 2131493359;
        @IdRes
        public static final int tv_num = 2131493360;
        @IdRes
        public static final int tv_ori_price = 2131493361;
        @IdRes
        public static final int tv_phone = 2131493362;
        @IdRes
        public static final int tv_pic_back = 2131493363;
        @IdRes
        public static final int tv_price = 2131493364;
        @IdRes
        public static final int tv_r_gif_sendtime = 2131493365;
        @IdRes
        public static final int tv_ri_sendtime = 2131493366;
        @IdRes
        public static final int tv_right = 2131493367;
        @IdRes
        public static final int tv_right_btn = 2131493368;
        @IdRes
        public static final int tv_room_name = 2131493369;
        @IdRes
        public static final int tv_rt_sendtime = 2131493370;
        @IdRes
        public static final int tv_rv_sendtime = 2131493371;
        @IdRes
        public static final int tv_rvideo_sendtime = 2131493372;
        @IdRes
        public static final int tv_save = 2131493373;
        @IdRes
        public static final int tv_select_tag = 2131493374;
        @IdRes
        public static final int tv_sendgoods = 2131493375;
        @IdRes
        public static final int tv_stolocal = 2131493376;
        @IdRes
        public static final int tv_systemmsg_text = 2131493377;
        @IdRes
        public static final int tv_tips = 2131493378;
        @IdRes
        public static final int tv_tips2 = 2131493379;
        @IdRes
        public static final int tv_tips3 = 2131493380;
        @IdRes
        public static final int tv_title = 2131493381;
        @IdRes
        public static final int tv_title_love_label = 2131493382;
        @IdRes
        public static final int tv_tocancel = 2131493383;
        @IdRes
        public static final int tv_toconfirm = 2131493384;
        @IdRes
        public static final int tv_zhuanjie = 2131493385;
        @IdRes
        public static final int uniform = 2131493386;
        @IdRes
        public static final int unsolved = 2131493387;
        @IdRes
        public static final int up = 2131493388;
        @IdRes
        public static final int update_progress = 2131493389;
        @IdRes
        public static final int update_progress_text = 2131493390;
        @IdRes
        public static final int useLogo = 2131493391;
        @IdRes
        public static final int valuation_text = 2131493392;
        @IdRes
        public static final int vertical = 2131493393;
        @IdRes
        public static final int video = 2131493394;
        @IdRes
        public static final int videoView_show = 2131493395;
        @IdRes
        public static final int video_view = 2131493396;
        @IdRes
        public static final int videoplay_layout = 2131493397;
        @IdRes
        public static final int videoplayer = 2131493398;
        @IdRes
        public static final int view01 = 2131493399;
        @IdRes
        public static final int view02 = 2131493400;
        @IdRes
        public static final int view1 = 2131493401;
        @IdRes
        public static final int view2 = 2131493402;
        @IdRes
        public static final int view_offset_helper = 2131493403;
        @IdRes
        public static final int view_val01 = 2131493404;
        @IdRes
        public static final int view_val02 = 2131493405;
        @IdRes
        public static final int visible = 2131493406;
        @IdRes
        public static final int vp_contains = 2131493407;
        @IdRes
        public static final int web_view = 2131493408;
        @IdRes
        public static final int withText = 2131493409;
        @IdRes
        public static final int wrap = 2131493410;
        @IdRes
        public static final int wrap_content = 2131493411;
        @IdRes
        public static final int wv_biggif = 2131493412;
        @IdRes
        public static final int wv_goods = 2131493413;
        @IdRes
        public static final int wv_l_gif_picture = 2131493414;
        @IdRes
        public static final int wv_r_gif_picture = 2131493415;
        @IdRes
        public static final int wv_xn_explorer = 2131493416;
        @IdRes
        public static final int xn_pb_login = 2131493417;
        /**
         * This is the highest value in the class, 2131493418, still below Integer.MAX_VALUE,
         * 2147483647. Every value here fits in a plain int literal, and since all are positive,
         * none can be confused with a negative sentinel such as -1.
         */
        @IdRes
        public static final int xncard = 2131493418;
    }
}
