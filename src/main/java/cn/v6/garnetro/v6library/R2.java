package cn.v6.garnetro.v6library;

import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.StringRes;

/**
 * Each field holds an Android resource ID in the standard 0xPPTTEEEE layout: the top byte is the
 * package, the next byte is the resource type, and the low 16 bits are the entry index. Because
 * every field is static final and set from a literal, the value is a compile-time constant.
 * Referencing classes copy the number into their own bytecode, so a changed value only takes
 * effect once those classes are recompiled. Being constant also lets these fields appear in switch
 * case labels and annotation arguments. Every value must match the resource table packaged with
 * the app. A wrong number either resolves to another resource of the same type or makes the lookup
 * throw Resources.NotFoundException.
 */
public final class R2 {
    /**
     * Integer resources share type byte 0x0D and are numbered consecutively from entry 0x0001. The
     * type byte differs from the id and string classes, so values here never collide with theirs.
     */
    public static final class integer {
        /**
         * 2131558401 is 0x7F0D0001, meaning package 0x7F, type 0x0D, entry 0x0001. Each later
         * field in this class is one higher, ending at entry 0x000A for the tenth field.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur=2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur=2131558402;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration=2131558403;
        @IntegerRes
        public static final int bottom_sheet_slide_duration=2131558404;
        @IntegerRes
        public static final int cancel_button_image_alpha=2131558405;
        @IntegerRes
        public static final int config_tooltipAnimTime=2131558406;
        @IntegerRes
        public static final int design_snackbar_text_max_lines=2131558407;
        @IntegerRes
        public static final int hide_password_duration=2131558408;
        @IntegerRes
        public static final int show_password_duration=2131558409;
        @IntegerRes
        public static final int status_bar_notification_info_maxnum=2131558410;
    }
    /**
     * View IDs share type byte 0x0C and run from entry 0x0001 to 0x00CC, one step per field. That
     * gives 204 consecutive values with no gaps. Entries follow a case-sensitive name order, so
     * uppercase names such as CaptchaLL, FILL and STROKE come before action0. Adding or removing a
     * name shifts the value of every field after it. The whole block must therefore change
     * together with the resource table and should not be edited field by field.
     */
    public static final class id {
        @IdRes
        public static final int CaptchaLL=2131492865;
        @IdRes
        public static final int FILL=2131492866;
        @IdRes
        public static final int FaceRelativeLayout=2131492867;
        @IdRes
        public static final int Full=2131492868;
        @IdRes
        public static final int Half=2131492869;
        @IdRes
        public static final int STROKE=2131492870;
        @IdRes
        public static final int action0=2131492871;
        @IdRes
        public static final int action_bar=2131492872;
        @IdRes
        public static final int action_bar_activity_content=2131492873;
        @IdRes
        public static final int action_bar_container=2131492874;
        @IdRes
        public static final int action_bar_root=2131492875;
        @IdRes
        public static final int action_bar_spinner=2131492876;
        @IdRes
        public static final int action_bar_subtitle=2131492877;
        @IdRes
        public static final int action_bar_title=2131492878;
        @IdRes
        public static final int action_container=2131492879;
        @IdRes
        public static final int action_context_bar=2131492880;
        @IdRes
        public static final int action_divider=2131492881;
        @IdRes
        public static final int action_image=2131492882;
        @IdRes
        public static final int action_menu_divider=2131492883;
        @IdRes
        public static final int action_menu_presenter=2131492884;
        @IdRes
        public static final int action_mode_bar=2131492885;
        @IdRes
        public static final int action_mode_bar_stub=2131492886;
        @IdRes
        public static final int action_mode_close_button=2131492887;
        @IdRes
        public static final int action_text=2131492888;
        @IdRes
        public static final int actions=2131492889;
        @IdRes
        public static final int activity_chooser_view_content=2131492890;
        @IdRes
        public static final int activity_main=2131492891;
        @IdRes
        public static final int add=2131492892;
        @IdRes
        public static final int alertTitle=2131492893;
        @IdRes
        public static final int alignBounds=2131492894;
        @IdRes
        public static final int alignMargins=2131492895;
        @IdRes
        public static final int all=2131492896;
        @IdRes
        public static final int all_list=2131492897;
        @IdRes
        public static final int always=2131492898;
        @IdRes
        public static final int async=2131492899;
        @IdRes
        public static final int auto=2131492900;
        @IdRes
        public static final int back=2131492901;
        @IdRes
        public static final int banner=2131492902;
        @IdRes
        public static final int banner_pager=2131492903;
        @IdRes
        public static final int banner_point_linear=2131492904;
        @IdRes
        public static final int basic=2131492905;
        @IdRes
        public static final int beginning=2131492906;
        @IdRes
        public static final int bg_img=2131492907;
        @IdRes
        public static final int blocking=2131492908;
        @IdRes
        public static final int bottom=2131492909;
        @IdRes
        public static final int bt_accept=2131492910;
        @IdRes
        public static final int bt_refuse=2131492911;
        @IdRes
        public static final int bt_release=2131492912;
        @IdRes
        public static final int bt_webview_share=2131492913;
        @IdRes
        public static final int btn_copytext=2131492914;
        @IdRes
        public static final int btn_copyurl=2131492915;
        @IdRes
        public static final int btn_face=2131492916;
        @IdRes
        public static final int btn_plus=2131492917;
        @IdRes
        public static final int btn_record=2131492918;
        @IdRes
        public static final int btn_send=2131492919;
        @IdRes
        public static final int btn_voice=2131492920;
        @IdRes
        public static final int buttonPanel=2131492921;
        @IdRes
        public static final int button_cancel=2131492922;
        @IdRes
        public static final int button_done=2131492923;
        @IdRes
        public static final int button_play=2131492924;
        @IdRes
        public static final int button_shoot=2131492925;
        @IdRes
        public static final int cancel=2131492926;
        @IdRes
        public static final int cancel_action=2131492927;
        @IdRes
        public static final int cardDescription=2131492928;
        @IdRes
        public static final int cardImg=2131492929;
        @IdRes
        public static final int cardTitle=2131492930;
        @IdRes
        public static final int center=2131492931;
        @IdRes
        public static final int centerCrop=2131492932;
        @IdRes
        public static final int centerInside=2131492933;
        @IdRes
        public static final int chains=2131492934;
        @IdRes
        public static final int chatListView=2131492935;
        @IdRes
        public static final int checkbox=2131492936;
        @IdRes
        public static final int chronometer=2131492937;
        @IdRes
        public static final int collapseActionView=2131492938;
        @IdRes
        public static final int container=2131492939;
        @IdRes
        public static final int content=2131492940;
        @IdRes
        public static final int contentPanel=2131492941;
        @IdRes
        public static final int coordinator=2131492942;
        @IdRes
        public static final int copys=2131492943;
        @IdRes
        public static final int copyurl=2131492944;
        @IdRes
        public static final int custom=2131492945;
        @IdRes
        public static final int customPanel=2131492946;
        @IdRes
        public static final int decor_content_parent=2131492947;
        @IdRes
        public static final int default_activity_button=2131492948;
        @IdRes
        public static final int design_bottom_sheet=2131492949;
        @IdRes
        public static final int design_menu_item_action_area=2131492950;
        @IdRes
        public static final int design_menu_item_action_area_stub=2131492951;
        @IdRes
        public static final int design_menu_item_text=2131492952;
        @IdRes
        public static final int design_navigation_view=2131492953;
        @IdRes
        public static final int dialog_img=2131492954;
        @IdRes
        public static final int dialog_img2=2131492955;
        @IdRes
        public static final int dialog_img3=2131492956;
        @IdRes
        public static final int disableHome=2131492957;
        @IdRes
        public static final int div_userhead=2131492958;
        @IdRes
        public static final int ed_rela=2131492959;
        @IdRes
        public static final int ed_rela2=2131492960;
        @IdRes
        public static final int ed_rela3=2131492961;
        @IdRes
        public static final int ed_rela6=2131492962;
        @IdRes
        public static final int edit_query=2131492963;
        @IdRes
        public static final int end=2131492964;
        @IdRes
        public static final int end_padder=2131492965;
        @IdRes
        public static final int et_car_team_name=2131492966;
        @IdRes
        public static final int et_input=2131492967;
        @IdRes
        public static final int et_num=2131492968;
        @IdRes
        public static final int et_sendmessage=2131492969;
        @IdRes
        public static final int expand_activities_button=2131492970;
        @IdRes
        public static final int expanded_menu=2131492971;
        @IdRes
        public static final int fill=2131492972;
        @IdRes
        public static final int fitBottomStart=2131492973;
        @IdRes
        public static final int fitCenter=2131492974;
        @IdRes
        public static final int fitEnd=2131492975;
        @IdRes
        public static final int fitStart=2131492976;
        @IdRes
        public static final int fitXY=2131492977;
        @IdRes
        public static final int fixed=2131492978;
        @IdRes
        public static final int fk_s=2131492979;
        @IdRes
        public static final int fl_chat=2131492980;
        @IdRes
        public static final int fl_content=2131492981;
        @IdRes
        public static final int fl_showgoods=2131492982;
        @IdRes
        public static final int fl_tip2=2131492983;
        @IdRes
        public static final int fl_tip_black=2131492984;
        @IdRes
        public static final int fl_webview_layout=2131492985;
        @IdRes
        public static final int focusCrop=2131492986;
        @IdRes
        public static final int foreText=2131492987;
        @IdRes
        public static final int forever=2131492988;
        @IdRes
        public static final int fullscreen=2131492989;
        @IdRes
        public static final int ghost_view=2131492990;
        @IdRes
        public static final int gray_line=2131492991;
        @IdRes
        public static final int home=2131492992;
        @IdRes
        public static final int homeAsUp=2131492993;
        @IdRes
        public static final int horizontal=2131492994;
        @IdRes
        public static final int i_tv_chatcc=2131492995;
        @IdRes
        public static final int i_tv_chatccl=2131492996;
        @IdRes
        public static final int i_tv_chatimage=2131492997;
        @IdRes
        public static final int i_tvideo_chatcc=2131492998;
        @IdRes
        public static final int ib_roberttext=2131492999;
        @IdRes
        public static final int ib_robot=2131493000;
        @IdRes
        public static final int icon=2131493001;
        @IdRes
        public static final int icon_container=2131493002;
        @IdRes
        public static final int icon_group=2131493003;
        @IdRes
        public static final int id_check_box=2131493004;
        @IdRes
        public static final int id_choice_avatar_bg=2131493005;
        @IdRes
        public static final int id_clean_tag=2131493006;
        @IdRes
        public static final int id_fl_show_or_hide_password=2131493007;
        @IdRes
        public static final int id_iv_clean_password=2131493008;
        @IdRes
        public static final int id_iv_show_or_hide_password=2131493009;
        @IdRes
        public static final int id_tv_countdown=2131493010;
        @IdRes
        public static final int id_tv_get_verification_code=2131493011;
        @IdRes
        public static final int ifRoom=2131493012;
        @IdRes
        public static final int image=2131493013;
        @IdRes
        public static final int imageView_show=2131493014;
        @IdRes
        public static final int immersion_fits_layout_overlap=2131493015;
        @IdRes
        public static final int immersion_navigation_bar_view=2131493016;
        @IdRes
        public static final int immersion_status_bar_view=2131493017;
        @IdRes
        public static final int info=2131493018;
        @IdRes
        public static final int invisible=2131493019;
        @IdRes
        public static final int italic=2131493020;
        @IdRes
        public static final int item_displeasure=2131493021;
        @IdRes
        public static final int item_good=2131493022;
        @IdRes
        public static final int item_iv_face=2131493023;
        @IdRes
        public static final int item_ordinary=2131493024;
        @IdRes
        public static final int item_touch_helper_previous_elevation=2131493025;
        @IdRes
        public static final int item_ungood=2131493026;
        @IdRes
        public static final int item_vgood=2131493027;
        @IdRes
        public static final int iv_add=2131493028;
        @IdRes
        public static final int iv_base_line=2131493029;
        @IdRes
        public static final int iv_chatting_l=2131493030;
        @IdRes
        public static final int iv_chatting_r=2131493031;
        @IdRes
        public static final int iv_close=2131493032;
        @IdRes
        public static final int iv_common_trans_back=2131493033;
        @IdRes
        public static final int iv_explorer_back=2131493034;
        @IdRes
        public static final int iv_explorer_back2=2131493035;
        @IdRes
        public static final int iv_explorer_go2=2131493036;
        @IdRes
        public static final int iv_goods=2131493037;
        @IdRes
        public static final int iv_icon=2131493038;
        @IdRes
        public static final int iv_image=2131493039;
        @IdRes
        public static final int iv_kfhead=2131493040;
        @IdRes
        public static final int iv_l_gif_userhead=2131493041;
        @IdRes
        public static final int iv_lv_userhead=2131493042;
        @IdRes
        public static final int iv_msgtx=2131493043;
        @IdRes
        public static final int iv_r_gif_sendfailed=2131493044;
        @IdRes
        public static final int iv_reduce=2131493045;
        @IdRes
        public static final int iv_rg_userhead=2131493046;
        @IdRes
        public static final int iv_ri_falsei=2131493047;
        @IdRes
        public static final int iv_ri_userhead=2131493048;
        @IdRes
        public static final int iv_rt_false=2131493049;
        @IdRes
        public static final int iv_rt_userhead=2131493050;
        @IdRes
        public static final int iv_rv_false=2131493051;
        @IdRes
        public static final int iv_rv_userhead=2131493052;
        @IdRes
        public static final int iv_rvideo_false=2131493053;
        @IdRes
        public static final int iv_rvideo_userhead=2131493054;
        @IdRes
        public static final int iv_toTheLeftOf_content=2131493055;
        @IdRes
        public static final int iv_userhead=2131493056;
        @IdRes
        public static final int iv_usericon=2131493057;
        @IdRes
        public static final int iv_voice_control=2131493058;
        @IdRes
        public static final int iv_wing=2131493059;
        @IdRes
        public static final int l_chatemo=2131493060;
        @IdRes
        public static final int l_gif_uname=2131493061;
        @IdRes
        public static final int l_image_uname=2131493062;
        @IdRes
        public static final int l_rl_gif_name=2131493063;
        @IdRes
        public static final int l_rl_text_uname=2131493064;
        @IdRes
        public static final int l_rl_voice_uname=2131493065;
        @IdRes
        public static final int l_text_uname=2131493066;
        @IdRes
        public static final int l_tv_chatimage=2131493067;
        @IdRes
        public static final int l_voice_red=2131493068;
    }
    /**
     * String resources use type byte 0x15. The first field here sits at entry 0x028F, not 0x0001,
     * and each later field adds one, so the 117 fields cover 0x028F through 0x0303. Code that
     * compares two string IDs by range or subtraction depends on this unbroken run. Inserting a
     * name anywhere renumbers everything after it.
     */
    public static final class string {
        @StringRes
        public static final int xn_kefu_leave2=2132083343;
        @StringRes
        public static final int xn_kefu_versiontip=2132083344;
        @StringRes
        public static final int xn_leave=2132083345;
        @StringRes
        public static final int xn_leave_message=2132083346;
        @StringRes
        public static final int xn_leave_queue=2132083347;
        @StringRes
        public static final int xn_leave_queue3=2132083348;
        @StringRes
        public static final int xn_leave_queue4=2132083349;
        @StringRes
        public static final int xn_leavecolor_message=2132083350;
        @StringRes
        public static final int xn_leavemesg_email_hint=2132083351;
        @StringRes
        public static final int xn_leavemesg_name_hint=2132083352;
        @StringRes
        public static final int xn_leavemesg_tel_hint=2132083353;
        @StringRes
        public static final int xn_leavemesg_words_hint=2132083354;
        @StringRes
        public static final int xn_leavemesg_words_hint2=2132083355;
        @StringRes
        public static final int xn_leavemesg_words_hint3=2132083356;
        @StringRes
        public static final int xn_leavemsg_dialogback=2132083357;
        @StringRes
        public static final int xn_leavesetting_confirm=2132083358;
        @StringRes
        public static final int xn_leavingmsg=2132083359;
        @StringRes
        public static final int xn_myimage_back=2132083360;
        @StringRes
        public static final int xn_myimage_savelocal=2132083361;
        @StringRes
        public static final int xn_mylocation=2132083362;
        @StringRes
        public static final int xn_netinvalid_valuation=2132083363;
        @StringRes
        public static final int xn_newmsg_num=2132083364;
        @StringRes
        public static final int xn_noevaluat=2132083365;
        @StringRes
        public static final int xn_normaldialog_title=2132083366;
        @StringRes
        public static final int xn_notify_newmsg=2132083367;
        @StringRes
        public static final int xn_offline=2132083368;
        @StringRes
        public static final int xn_phasebook_text=2132083369;
        @StringRes
        public static final int xn_queuing_tips1=2132083370;
        @StringRes
        public static final int xn_queuing_tips2=2132083371;
        @StringRes
        public static final int xn_queuing_toast=2132083372;
        @StringRes
        public static final int xn_recent_person=2132083373;
        @StringRes
        public static final int xn_record_tooshort=2132083374;
        @StringRes
        public static final int xn_refuse_visitor=2132083375;
        @StringRes
        public static final int xn_releasetotalk=2132083376;
        @StringRes
        public static final int xn_remove_visitor=2132083377;
        @StringRes
        public static final int xn_requestkf=2132083378;
        @StringRes
        public static final int xn_require_evaluation=2132083379;
        @StringRes
        public static final int xn_robot_leave_message=2132083380;
        @StringRes
        public static final int xn_sdk_havevaluation=2132083381;
        @StringRes
        public static final int xn_sdk_loosestop=2132083382;
        @StringRes
        public static final int xn_sdk_moreinfo=2132083383;
        @StringRes
        public static final int xn_sdk_nomoreinfo=2132083384;
        @StringRes
        public static final int xn_sdk_presstalk=2132083385;
        @StringRes
        public static final int xn_sdk_tryuse=2132083386;
        @StringRes
        public static final int xn_showphoto_title=2132083387;
        @StringRes
        public static final int xn_submit=2132083388;
        @StringRes
        public static final int xn_swifttorobot=2132083389;
        @StringRes
        public static final int xn_switch_succeed=2132083390;
        @StringRes
        public static final int xn_text_pulldown=2132083391;
        @StringRes
        public static final int xn_text_recentlyupdate=2132083392;
        @StringRes
        public static final int xn_text_refresh=2132083393;
        @StringRes
        public static final int xn_toast_authority=2132083394;
        @StringRes
        public static final int xn_toast_callcsfalse=2132083395;
        @StringRes
        public static final int xn_toast_cancel=2132083396;
        @StringRes
        public static final int xn_toast_errorinput=2132083397;
        @StringRes
        public static final int xn_toast_filempty=2132083398;
        @StringRes
        public static final int xn_toast_formaterror=2132083399;
        @StringRes
        public static final int xn_toast_getpicturefailed=2132083400;
        @StringRes
        public static final int xn_toast_getservicefail=2132083401;
        @StringRes
        public static final int xn_toast_imagetoobig=2132083402;
        @StringRes
        public static final int xn_toast_nointernet=2132083403;
        @StringRes
        public static final int xn_toast_paramserror=2132083404;
        @StringRes
        public static final int xn_toast_restoreauthority=2132083405;
        @StringRes
        public static final int xn_toast_sendfail=2132083406;
        @StringRes
        public static final int xn_toast_storecamauthority=2132083407;
        @StringRes
        public static final int xn_toast_submit=2132083408;
        @StringRes
        public static final int xn_toast_videoauthority=2132083409;
        @StringRes
        public static final int xn_tooshort=2132083410;
        @StringRes
        public static final int xn_trailtitle_goodsdetail=2132083411;
        @StringRes
        public static final int xn_trailtitle_goodslist=2132083412;
        @StringRes
        public static final int xn_trailtitle_home=2132083413;
        @StringRes
        public static final int xn_trailtitle_order=2132083414;
        @StringRes
        public static final int xn_trailtitle_pay=2132083415;
        @StringRes
        public static final int xn_trailtitle_paysuccess=2132083416;
        @StringRes
        public static final int xn_trailtitle_shoppingcart=2132083417;
        @StringRes
        public static final int xn_transferui_tip1=2132083418;
        @StringRes
        public static final int xn_transferui_tip2=2132083419;
        @StringRes
        public static final int xn_transferui_tip3=2132083420;
        @StringRes
        public static final int xn_transferui_tip4=2132083421;
        @StringRes
        public static final int xn_transferui_tip5=2132083422;
        @StringRes
        public static final int xn_transferui_tip6=2132083423;
        @StringRes
        public static final int xn_transferui_tip7=2132083424;
        @StringRes
        public static final int xn_tt_cameratip_cancel=2132083425;
        @StringRes
        public static final int xn_tt_cameratip_creatfilefailed=2132083426;
        @StringRes
        public static final int xn_tt_cameratip_getfilefailed=2132083427;
        @StringRes
        public static final int xn_tt_cameratip_nofindapplication=2132083428;
        @StringRes
        public static final int xn_tt_clearcache_success=2132083429;
        @StringRes
        public static final int xn_tt_leavemsg_failed=2132083430;
        @StringRes
        public static final int xn_tt_leavemsgtip_1=2132083431;
        @StringRes
        public static final int xn_tt_leavemsgtip_2=2132083432;
        @StringRes
        public static final int xn_tt_leavemsgtip_content=2132083433;
        @StringRes
        public static final int xn_tt_leavemsgtip_email=2132083434;
        @StringRes
        public static final int xn_tt_leavemsgtip_failed=2132083435;
        @StringRes
        public static final int xn_tt_leavemsgtip_name=2132083436;
        @StringRes
        public static final int xn_tt_leavemsgtip_nikname=2132083437;
        @StringRes
        public static final int xn_tt_leavemsgtip_phone=2132083438;
        @StringRes
        public static final int xn_tt_leavemsgtip_phoneormail=2132083439;
        @StringRes
        public static final int xn_tt_leavemsgtip_righttext=2132083440;
        @StringRes
        public static final int xn_tt_leavemsgtip_success=2132083441;
        @StringRes
        public static final int xn_tt_leavemsgtip_trueemail=2132083442;
        @StringRes
        public static final int xn_tt_leavemsgtip_truephone=2132083443;
        @StringRes
        public static final int xn_tt_openspecifiedactivity_fail=2132083444;
        @StringRes
        public static final int xn_tt_savepicture_success=2132083445;
        @StringRes
        public static final int xn_tt_sdcardtip_nowriteright=2132083446;
        @StringRes
        public static final int xn_tt_userid_is_illegal=2132083447;
        @StringRes
        public static final int xn_tt_username_is_illegal=2132083448;
        @StringRes
        public static final int xn_tt_voicetip_stopfailed=2132083449;
        @StringRes
        public static final int xn_tt_voicetip_tooshort=2132083450;
        @StringRes
        public static final int xn_val_done=2132083451;
        @StringRes
        public static final int xn_val_going=2132083452;
        @StringRes
        public static final int xn_val_no=2132083453;
        @StringRes
        public static final int xn_valuation=2132083454;
        @StringRes
        public static final int xn_valuation_submit=2132083455;
        @StringRes
        public static final int xn_valuation_suggestion_hint=2132083456;
        @StringRes
        public static final int xn_valuationtip_hasposted=2132083457;
        @StringRes
        public static final int xn_xpush_notify01=2132083458;
        @StringRes
        public static final int you_phone=2132083459;
    }
}
