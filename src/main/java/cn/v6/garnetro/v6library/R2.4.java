package cn.v6.garnetro.v6library;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;

/**
 * Each field is a static final int set from a literal, which makes it a compile-time constant.
 * Java copies the number into every class that reads it, so an edited value reaches callers only
 * once they are recompiled. Being constants, these fields may also appear in annotation arguments
 * and switch case labels.
 */
public final class R2 {
    /**
     * Every ID here has the form 0x7fTTEEEE: package byte, type byte, then a 16-bit entry index.
     * For example, 0x7f08013c splits into package 0x7f, type 0x08 and entry 0x013c, which is 316.
     * All fields in this class share type byte 0x08, and the entries run one by one from 0x013c to
     * 0x0206.
     */
    public static final class dimen {
        @DimenRes
        public static final int phone_gift_item_height=0x7f08013c;
        @DimenRes
        public static final int phone_gift_item_width=0x7f08013d;
        @DimenRes
        public static final int phone_gift_list_height=0x7f08013e;
        @DimenRes
        public static final int phone_gift_pic_height=0x7f08013f;
        @DimenRes
        public static final int phone_gift_pic_width=0x7f080140;
        @DimenRes
        public static final int phone_gift_recharge_height=0x7f080141;
        @DimenRes
        public static final int phone_gift_select_height=0x7f080142;
        
        @DimenRes
        public static final int phone_input_et_verify_code_width=0x7f080143;
        @DimenRes
        public static final int phone_input_input_verify_code_height=0x7f080144;
        @DimenRes
        public static final int phone_input_input_verify_code_height_new=0x7f080145;
        @DimenRes
        public static final int phone_input_verify_code_margin_top=0x7f080146;
        @DimenRes
        public static final int phone_input_verify_code_margin_top_new=0x7f080147;
        @DimenRes
        public static final int phone_login_et_margin_left=0x7f080148;
        @DimenRes
        public static final int phone_login_input_height=0x7f080149;
        @DimenRes
        public static final int phone_login_input_height_new=0x7f08014a;
        /**
         * IDs rise in plain character order of the names, so capitals sort before lowercase. That
         * is why phone_login_padding_Left_v4 (0x14c) sits just before phone_login_padding_Right
         * (0x14d).
         */
        @DimenRes
        public static final int phone_login_padding_Left=0x7f08014b;
        @DimenRes
        public static final int phone_login_padding_Left_v4=0x7f08014c;
        
        @DimenRes
        public static final int phone_login_padding_Right=0x7f08014d;
        @DimenRes
        public static final int phone_login_padding_Top=0x7f08014e;
        /**
         * This follows phone_login_padding_Top (0x14e) because 'T' sorts before 't'. Keep the
         * capitalized names exactly as they stand, since changing the case changes their place in
         * the order.
         */
        @DimenRes
        public static final int phone_login_tv_margin_left=0x7f08014f;
        @DimenRes
        public static final int phone_login_tv_margin_left_new=0x7f080150;
        @DimenRes
        public static final int phone_login_tv_margin_left_v4=0x7f080151;
        
        @DimenRes
        public static final int phone_option_pointer_margin_left=0x7f080152;
        @DimenRes
        public static final int phone_option_pointer_margin_right=0x7f080153;
        @DimenRes
        public static final int phone_qqlogin_margin_top_new=0x7f080154;
        @DimenRes
        public static final int phone_qqlogin_margin_top_new_v4=0x7f080155;
        @DimenRes
        public static final int phone_room_rl_margintop=0x7f080156;
        @DimenRes
        public static final int phone_sc_0px=0x7f080157;
        /**
         * Digits are compared one character at a time, not as numbers. phone_sc_100px (0x158)
         * therefore comes before phone_sc_10dp (0x159), and phone_sc_10sp before phone_sc_110px.
         * The ID order says nothing about the size a name suggests.
         */
        @DimenRes
        public static final int phone_sc_100px=0x7f080158;
        @DimenRes
        public static final int phone_sc_10dp=0x7f080159;
        @DimenRes
        public static final int phone_sc_10px=0x7f08015a;
        @DimenRes
        public static final int phone_sc_10sp=0x7f08015b;
        @DimenRes
        public static final int phone_sc_110px=0x7f08015c;
        @DimenRes
        public static final int phone_sc_114px=0x7f08015d;
        @DimenRes
        public static final int phone_sc_11px=0x7f08015e;
        @DimenRes
        public static final int phone_sc_11sp=0x7f08015f;
        @DimenRes
        public static final int phone_sc_120px=0x7f080160;
        @DimenRes
        public static final int phone_sc_12dp=0x7f080161;
        @DimenRes
        public static final int phone_sc_12px=0x7f080162;
        @DimenRes
        public static final int phone_sc_12sp=0x7f080163;
        @DimenRes
        public static final int phone_sc_137px=0x7f080164;
        @DimenRes
        public static final int phone_sc_13px=0x7f080165;
        @DimenRes
        public static final int phone_sc_13sp=0x7f080166;
        @DimenRes
        public static final int phone_sc_145px=0x7f080167;
        @DimenRes
        public static final int phone_sc_146px=0x7f080168;
        @DimenRes
        public static final int phone_sc_147px=0x7f080169;
        @DimenRes
        public static final int phone_sc_14sp=0x7f08016a;
        @DimenRes
        public static final int phone_sc_15dp=0x7f08016b;
        @DimenRes
        public static final int phone_sc_15px=0x7f08016c;
        @DimenRes
        public static final int phone_sc_15sp=0x7f08016d;
        @DimenRes
        public static final int phone_sc_168px=0x7f08016e;
        @DimenRes
        public static final int phone_sc_16sp=0x7f08016f;
        @DimenRes
        public static final int phone_sc_18px=0x7f080170;
        @DimenRes
        public static final int phone_sc_18sp=0x7f080171;
        /**
         * '_' sorts before 'd', so phone_sc_1_5dp (0x172) falls between phone_sc_18sp (0x171) and
         * phone_sc_1dp (0x173).
         */
        @DimenRes
        public static final int phone_sc_1_5dp=0x7f080172;
        @DimenRes
        public static final int phone_sc_1dp=0x7f080173;
        @DimenRes
        public static final int phone_sc_1px=0x7f080174;
        @DimenRes
        public static final int phone_sc_200px=0x7f080175;
        @DimenRes
        public static final int phone_sc_20dp=0x7f080176;
        @DimenRes
        public static final int phone_sc_20px=0x7f080177;
        @DimenRes
        public static final int phone_sc_20sp=0x7f080178;
        @DimenRes
        public static final int phone_sc_230px=0x7f080179;
        @DimenRes
        public static final int phone_sc_24dp=0x7f08017a;
        @DimenRes
        public static final int phone_sc_24px=0x7f08017b;
        @DimenRes
        public static final int phone_sc_26px=0x7f08017c;
        @DimenRes
        public static final int phone_sc_270px=0x7f08017d;
        @DimenRes
        public static final int phone_sc_2dp=0x7f08017e;
        @DimenRes
        public static final int phone_sc_2px=0x7f08017f;
        @DimenRes
        public static final int phone_sc_30px=0x7f080180;
        /**
         * Ordering is by text, so phone_sc_312dp (0x181) lands between phone_sc_30px and
         * phone_sc_32px.
         */
        @DimenRes
        public static final int phone_sc_312dp=0x7f080181;
        @DimenRes
        public static final int phone_sc_32px=0x7f080182;
        @DimenRes
        public static final int phone_sc_34dp=0x7f080183;
        @DimenRes
        public static final int phone_sc_34px=0x7f080184;
        @DimenRes
        public static final int phone_sc_37dp=0x7f080185;
        @DimenRes
        public static final int phone_sc_3dp=0x7f080186;
        @DimenRes
        public static final int phone_sc_43dip=0x7f080187;
        @DimenRes
        public static final int phone_sc_44dp=0x7f080188;
        @DimenRes
        public static final int phone_sc_44px=0x7f080189;
        @DimenRes
        public static final int phone_sc_45dp=0x7f08018a;
        @DimenRes
        public static final int phone_sc_45px=0x7f08018b;
        @DimenRes
        public static final int phone_sc_4dp=0x7f08018c;
        @DimenRes
        public static final int phone_sc_4px=0x7f08018d;
        @DimenRes
        public static final int phone_sc_50dp=0x7f08018e;
        @DimenRes
        public static final int phone_sc_50px=0x7f08018f;
        @DimenRes
        public static final int phone_sc_52dp=0x7f080190;
        @DimenRes
        public static final int phone_sc_54px=0x7f080191;
        @DimenRes
        public static final int phone_sc_57px=0x7f080192;
        @DimenRes
        public static final int phone_sc_5dp=0x7f080193;
        @DimenRes
        public static final int phone_sc_5px=0x7f080194;
        @DimenRes
        public static final int phone_sc_60px=0x7f080195;
        @DimenRes
        public static final int phone_sc_65dip=0x7f080196;
        @DimenRes
        public static final int phone_sc_66px=0x7f080197;
        @DimenRes
        public static final int phone_sc_68dp=0x7f080198;
        @DimenRes
        public static final int phone_sc_68px=0x7f080199;
        @DimenRes
        public static final int phone_sc_6px=0x7f08019a;
        @DimenRes
        public static final int phone_sc_74px=0x7f08019b;
        @DimenRes
        public static final int phone_sc_77dp=0x7f08019c;
        @DimenRes
        public static final int phone_sc_77px=0x7f08019d;
        @DimenRes
        public static final int phone_sc_7dp=0x7f08019e;
        @DimenRes
        public static final int phone_sc_8dp=0x7f08019f;
        @DimenRes
        public static final int phone_sc_90px=0x7f0801a0;
        @DimenRes
        public static final int phone_sc_9dp=0x7f0801a1;
        @DimenRes
        public static final int phone_sc_9px=0x7f0801a2;
        /**
         * After this entry the phone_ names end, and the sequence carries straight on at 0x1a4
         * with the next name in order.
         */
        @DimenRes
        public static final int phone_song_btn=0x7f0801a3;
        
        @DimenRes
        public static final int portrait_full_screen_chart_height=0x7f0801a4;
        @DimenRes
        public static final int portrait_full_screen_red_margin_right=0x7f0801a5;
        @DimenRes
        public static final int ranking_adapter_code_size=0x7f0801a6;
        @DimenRes
        public static final int ranking_adapter_heigh=0x7f0801a7;
        @DimenRes
        public static final int ranking_adapter_num_size=0x7f0801a8;
        @DimenRes
        public static final int ranking_adapter_num_width=0x7f0801a9;
        @DimenRes
        public static final int ranking_adapter_padding=0x7f0801aa;
        @DimenRes
        public static final int ranking_adapter_pic_width_high=0x7f0801ab;
        @DimenRes
        public static final int ranking_calendar_drop_down_heigh=0x7f0801ac;
        @DimenRes
        public static final int ranking_center_rl=0x7f0801ad;
        @DimenRes
        public static final int ranking_center_rl_padding_high=0x7f0801ae;
        @DimenRes
        public static final int ranking_center_rl_padding_width=0x7f0801af;
        @DimenRes
        public static final int ranking_drop_down_heigh=0x7f0801b0;
        @DimenRes
        public static final int ranking_drop_down_item_top=0x7f0801b1;
        @DimenRes
        public static final int ranking_drop_down_pading_height=0x7f0801b2;
        @DimenRes
        public static final int ranking_drop_down_pading_left_and_right=0x7f0801b3;
        @DimenRes
        public static final int ranking_drop_down_width=0x7f0801b4;
        @DimenRes
        public static final int ranking_item_num_text_size=0x7f0801b5;
        @DimenRes
        public static final int ranking_item_text_size=0x7f0801b6;
        @DimenRes
        public static final int ranking_item_uid_text_size=0x7f0801b7;
        @DimenRes
        public static final int ranking_title_size=0x7f0801b8;
        @DimenRes
        public static final int reply_avatar_margin_top=0x7f0801b9;
        @DimenRes
        public static final int reply_footer_margin=0x7f0801ba;
        @DimenRes
        public static final int reply_img_height=0x7f0801bb;
        @DimenRes
        public static final int reply_img_width=0x7f0801bc;
        @DimenRes
        public static final int reply_input_height=0x7f0801bd;
        @DimenRes
        public static final int reply_input_margin=0x7f0801be;
        @DimenRes
        public static final int reply_input_margin_top=0x7f0801bf;
        @DimenRes
        public static final int reply_input_width=0x7f0801c0;
        @DimenRes
        public static final int reply_input_wrapper_height=0x7f0801c1;
        @DimenRes
        public static final int reply_title_back_height=0x7f0801c2;
        @DimenRes
        public static final int reply_title_back_margin_left=0x7f0801c3;
        @DimenRes
        public static final int reply_title_back_width=0x7f0801c4;
        @DimenRes
        public static final int retransmit_image_size=0x7f0801c5;
        @DimenRes
        public static final int retransmit_item_margin_bottom=0x7f0801c6;
        @DimenRes
        public static final int retransmit_item_margin_left=0x7f0801c7;
        @DimenRes
        public static final int room_fans_height=0x7f0801c8;
        @DimenRes
        public static final int room_giftlist_height=0x7f0801c9;
        @DimenRes
        public static final int room_more_gridview_horizonal_edge=0x7f0801ca;
        @DimenRes
        public static final int room_more_gridview_top=0x7f0801cb;
        @DimenRes
        public static final int room_o_margin_right=0x7f0801cc;
        @DimenRes
        public static final int room_o_margin_top=0x7f0801cd;
        @DimenRes
        public static final int room_p_margin_right=0x7f0801ce;
        @DimenRes
        public static final int room_p_margin_top=0x7f0801cf;
        @DimenRes
        public static final int room_upgrade_text_size=0x7f0801d0;
        @DimenRes
        public static final int rooms_options_padding=0x7f0801d1;
        @DimenRes
        public static final int second_titlebar_textsize=0x7f0801d2;
        @DimenRes
        public static final int send_blog_margin=0x7f0801d3;
        /**
         * The spaces around '=' have no effect; the value still continues the run, one above
         * send_blog_margin (0x1d3).
         */
        @DimenRes
        public static final int seven_dip = 0x7f0801d4;
        @DimenRes
        public static final int seventeen_dp=0x7f0801d5;
        @DimenRes
        public static final int seventy_dip=0x7f0801d6;
        /**
         * The suffixed names sort after their base name, so seventy_dip is 0x1d6, then _X0_5 is
         * 0x1d7 and _X1_5 is 0x1d8.
         */
        @DimenRes
        public static final int seventy_dip_X0_5=0x7f0801d7;
        @DimenRes
        public static final int seventy_dip_X1_5=0x7f0801d8;
        @DimenRes
        public static final int shadow_width=0x7f0801d9;
        @DimenRes
        public static final int shop_car_height_large=0x7f0801da;
        @DimenRes
        public static final int shop_car_width_large=0x7f0801db;
        @DimenRes
        public static final int sixty_dip=0x7f0801dc;
        @DimenRes
        public static final int splash_logo_height=0x7f0801dd;
        @DimenRes
        public static final int splash_logo_width=0x7f0801de;
        @DimenRes
        public static final int star_dispatch=0x7f0801df;
        @DimenRes
        public static final int star_edge=0x7f0801e0;
        /**
         * The spaces around '=' change nothing here either; 0x1e1 sits one above star_edge
         * (0x1e0).
         */
        @DimenRes
        public static final int ten_dip = 0x7f0801e1;
        @DimenRes
        public static final int text_size_big_max=0x7f0801e2;
        @DimenRes
        public static final int text_size_big_mid=0x7f0801e3;
        @DimenRes
        public static final int text_size_big_min=0x7f0801e4;
        @DimenRes
        public static final int text_size_middle_max=0x7f0801e5;
        @DimenRes
        public static final int text_size_middle_mid=0x7f0801e6;
        @DimenRes
        public static final int text_size_middle_min=0x7f0801e7;
        /**
         * text_size_middle_min_17 follows text_size_middle_min (0x1e7) because the longer name
         * sorts after its own prefix.
         */
        @DimenRes
        public static final int text_size_middle_min_17=0x7f0801e8;
        @DimenRes
        public static final int text_size_small_14=0x7f0801e9;
        @DimenRes
        public static final int text_size_small_max=0x7f0801ea;
        @DimenRes
        public static final int text_size_small_max_16=0x7f0801eb;
        @DimenRes
        public static final int text_size_small_mid=0x7f0801ec;
        @DimenRes
        public static final int text_size_small_min=0x7f0801ed;
        @DimenRes
        public static final int text_size_small_twelve=0x7f0801ee;
        @DimenRes
        public static final int text_space=0x7f0801ef;
        @DimenRes
        public static final int thirty_dip=0x7f0801f0;
        @DimenRes
        public static final int thirty_five_dip=0x7f0801f1;
        @DimenRes
        public static final int thirty_three_dp=0x7f0801f2;
        @DimenRes
        public static final int thirty_two_dip=0x7f0801f3;
        @DimenRes
        public static final int three_dip=0x7f0801f4;
        @DimenRes
        public static final int title_login_height=0x7f0801f5;
        @DimenRes
        public static final int titlebar_height=0x7f0801f6;
        @DimenRes
        public static final int tooltip_corner_radius=0x7f0801f7;
        @DimenRes
        public static final int tooltip_horizontal_padding=0x7f0801f8;
        @DimenRes
        public static final int tooltip_margin=0x7f0801f9;
        @DimenRes
        public static final int tooltip_precise_anchor_extra_offset=0x7f0801fa;
        @DimenRes
        public static final int tooltip_precise_anchor_threshold=0x7f0801fb;
        @DimenRes
        public static final int tooltip_vertical_padding=0x7f0801fc;
        @DimenRes
        public static final int tooltip_y_offset_non_touch=0x7f0801fd;
        @DimenRes
        public static final int tooltip_y_offset_touch=0x7f0801fe;
        @DimenRes
        public static final int tv_open_or_anonym_width=0x7f0801ff;
        @DimenRes
        public static final int twelve_dp=0x7f080200;
        @DimenRes
        public static final int twenty_dip=0x7f080201;
        @DimenRes
        public static final int twenty_five_dip=0x7f080202;
        @DimenRes
        public static final int twenty_six_dip=0x7f080203;
        @DimenRes
        public static final int updatebar_padding=0x7f080204;
        @DimenRes
        public static final int verify_button_height=0x7f080205;
        /**
         * This is the highest dimen entry, 0x206, which is 518. A value outside 0x13c..0x206 or
         * with another type byte would name a different resource.
         */
        @DimenRes
        public static final int widget_distance=0x7f080206;

    }

    /**
     * Color IDs use type byte 0x06 instead of 0x08, with entries running from 0x0001 to 0x006a,
     * which is 106. Moving a field between this class and dimen would mean changing that type byte
     * as well.
     */
    public static final class color {
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_dark=0x7f060001;
        @ColorRes
        public static final int abc_background_cache_hint_selector_material_light=0x7f060002;
        @ColorRes
        public static final int abc_btn_colored_borderless_text_material=0x7f060003;
        @ColorRes
        public static final int abc_btn_colored_text_material=0x7f060004;
        @ColorRes
        public static final int abc_color_highlight_material=0x7f060005;
        @ColorRes
        public static final int abc_hint_foreground_material_dark=0x7f060006;
        @ColorRes
        public static final int abc_hint_foreground_material_light=0x7f060007;
        @ColorRes
        public static final int abc_input_method_navigation_guard=0x7f060008;
        /**
         * The _dark and _light pairs sort by their last word, so in each pair the _dark ID is
         * always one below its _light partner.
         */
        @ColorRes
        public static final int abc_primary_text_disable_only_material_dark=0x7f060009;
        @ColorRes
        public static final int abc_primary_text_disable_only_material_light=0x7f06000a;
        @ColorRes
        public static final int abc_primary_text_material_dark=0x7f06000b;
        @ColorRes
        public static final int abc_primary_text_material_light=0x7f06000c;
        @ColorRes
        public static final int abc_search_url_text=0x7f06000d;
        @ColorRes
        public static final int abc_search_url_text_normal=0x7f06000e;
        @ColorRes
        public static final int abc_search_url_text_pressed=0x7f06000f;
        @ColorRes
        public static final int abc_search_url_text_selected=0x7f060010;
        @ColorRes
        public static final int abc_secondary_text_material_dark=0x7f060011;
        @ColorRes
        public static final int abc_secondary_text_material_light=0x7f060012;
        @ColorRes
        public static final int abc_tint_btn_checkable=0x7f060013;
        @ColorRes
        public static final int abc_tint_default=0x7f060014;
        @ColorRes
        public static final int abc_tint_edittext=0x7f060015;
        @ColorRes
        public static final int abc_tint_seek_thumb=0x7f060016;
        @ColorRes
        public static final int abc_tint_spinner=0x7f060017;
        @ColorRes
        public static final int abc_tint_switch_thumb=0x7f060018;
        @ColorRes
        public static final int abc_tint_switch_track=0x7f060019;
        @ColorRes
        public static final int accent_material_dark=0x7f06001a;
        @ColorRes
        public static final int accent_material_light=0x7f06001b;
        @ColorRes
        public static final int album_btn_confirm_color_checked=0x7f06001c;
        @ColorRes
        public static final int album_btn_confirm_color_unchecked=0x7f06001d;
        @ColorRes
        public static final int album_btn_preview_color_checked=0x7f06001e;
        @ColorRes
        public static final int album_btn_preview_color_unchecked=0x7f06001f;
        @ColorRes
        public static final int album_category_common=0x7f060020;
        @ColorRes
        public static final int album_category_selector=0x7f060021;
        @ColorRes
        public static final int all_background=0x7f060022;
        @ColorRes
        public static final int all_submit_botton_red=0x7f060023;
        @ColorRes
        public static final int anchor_typeface=0x7f060024;
        @ColorRes
        public static final int back_deep_red=0x7f060025;
        @ColorRes
        public static final int background_floating_material_dark=0x7f060026;
        @ColorRes
        public static final int background_floating_material_light=0x7f060027;
        @ColorRes
        public static final int background_material_dark=0x7f060028;
        @ColorRes
        public static final int background_material_light=0x7f060029;
        @ColorRes
        public static final int background_personal=0x7f06002a;
        @ColorRes
        public static final int background_tab_pressed=0x7f06002b;
        /**
         * black (0x02c) comes before black_2 (0x02d), and black_30 before black_6, because the
         * names are compared character by character.
         */
        @ColorRes
        public static final int black=0x7f06002c;
        @ColorRes
        public static final int black_2=0x7f06002d;
        @ColorRes
        public static final int black_30=0x7f06002e;
        @ColorRes
        public static final int black_50=0x7f06002f;
        @ColorRes
        public static final int black_6=0x7f060030;
        @ColorRes
        public static final int black_86=0x7f060031;
        @ColorRes
        public static final int black_path_bg=0x7f060032;
        @ColorRes
        public static final int black_pay_text=0x7f060033;
        @ColorRes
        public static final int black_press_bg=0x7f060034;
        @ColorRes
        public static final int black_transparent=0x7f060035;
        @ColorRes
        public static final int blue=0x7f060036;
        @ColorRes
        public static final int blue_end=0x7f060037;
        @ColorRes
        public static final int blue_sky=0x7f060038;
        @ColorRes
        public static final int blue_start=0x7f060039;
        @ColorRes
        public static final int bottom_title_line=0x7f06003a;
        @ColorRes
        public static final int bright_foreground_disabled_material_dark=0x7f06003b;
        @ColorRes
        public static final int bright_foreground_disabled_material_light=0x7f06003c;
        @ColorRes
        public static final int bright_foreground_inverse_material_dark=0x7f06003d;
        @ColorRes
        public static final int bright_foreground_inverse_material_light=0x7f06003e;
        @ColorRes
        public static final int bright_foreground_material_dark=0x7f06003f;
        @ColorRes
        public static final int bright_foreground_material_light=0x7f060040;
        @ColorRes
        public static final int bundle_click_textcolor=0x7f060041;
        @ColorRes
        public static final int bundle_common_textcolor=0x7f060042;
        @ColorRes
        public static final int bundle_gray_init_textcolor=0x7f060043;
        @ColorRes
        public static final int bundle_gray_textcolor=0x7f060044;
        @ColorRes
        public static final int bundle_gray_textcolor_v4=0x7f060045;
        @ColorRes
        public static final int bundle_not_click_textcolor=0x7f060046;
        @ColorRes
        public static final int bundle_phone_bg=0x7f060047;
        @ColorRes
        public static final int bundle_press_textcolor=0x7f060048;
        @ColorRes
        public static final int button_disable=0x7f060049;
        @ColorRes
        public static final int button_material_dark=0x7f06004a;
        @ColorRes
        public static final int button_material_light=0x7f06004b;
        @ColorRes
        public static final int buy_gcard_tip=0x7f06004c;
        @ColorRes
        public static final int buy_num_item_pressed=0x7f06004d;
        /**
         * These names also follow character order, with digits before letters, from c_00b4ff
         * (0x04e) to c_ffef9b (0x05c). Only the resource entry decides the color; the code never
         * checks the name against it.
         */
        @ColorRes
        public static final int c_00b4ff=0x7f06004e;
        @ColorRes
        public static final int c_191a44=0x7f06004f;
        @ColorRes
        public static final int c_333333=0x7f060050;
        @ColorRes
        public static final int c_acacac=0x7f060051;
        @ColorRes
        public static final int c_cc0000=0x7f060052;
        @ColorRes
        public static final int c_cccccc=0x7f060053;
        @ColorRes
        public static final int c_e6e6e6=0x7f060054;
        @ColorRes
        public static final int c_ebeff2=0x7f060055;
        @ColorRes
        public static final int c_f0f0f0=0x7f060056;
        @ColorRes
        public static final int c_f2f2f2=0x7f060057;
        @ColorRes
        public static final int c_f2f6fd=0x7f060058;
        @ColorRes
        public static final int c_f5f7f8=0x7f060059;
        @ColorRes
        public static final int c_f6f6f6=0x7f06005a;
        @ColorRes
        public static final int c_ff3333=0x7f06005b;
        @ColorRes
        public static final int c_ffef9b=0x7f06005c;
        @ColorRes
        public static final int cancelButtonText=0x7f06005d;
        @ColorRes
        public static final int cancle_send_audio_popuwindow_background=0x7f06005e;
        @ColorRes
        public static final int cardview_dark_background=0x7f06005f;
        @ColorRes
        public static final int cardview_light_background=0x7f060060;
        @ColorRes
        public static final int cardview_shadow_end_color=0x7f060061;
        @ColorRes
        public static final int cardview_shadow_start_color=0x7f060062;
        @ColorRes
        public static final int changzhan_more_text=0x7f060063;
        @ColorRes
        public static final int changzhan_show_progress_text_bg_red=0x7f060064;
        /**
         * color_66000000 (0x068) sits between color_5 and color_8 because its first character
         * after the underscore is '6'. The spaces around '=' here do not affect the value.
         */
        @ColorRes
        public static final int color_2 = 0x7f060065;
        @ColorRes
        public static final int color_3 = 0x7f060066;
        @ColorRes
        public static final int color_5 = 0x7f060067;
        @ColorRes
        public static final int color_66000000=0x7f060068;
        @ColorRes
        public static final int color_8 = 0x7f060069;
        /**
         * This is the highest color entry, 0x006a. The next free number in this type would be
         * 0x006b.
         */
        @ColorRes
        public static final int color_9 = 0x7f06006a;
    }
}
