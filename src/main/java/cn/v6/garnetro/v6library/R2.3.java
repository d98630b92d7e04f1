package cn.v6.garnetro.v6library;

import android.support.annotation.DimenRes;

/**
 * Holds one public static final int per resource name. Because each field is a compile-time
 * constant, it can be used where Java requires a constant expression, such as annotation arguments
 * and switch case labels. For the same reason, javac copies the value into every class that reads
 * it. After a value changes, every class that uses it must be recompiled, or it keeps the old
 * number.
 */
public final class R2 {
	public static final class dimen {
		/**
		 * The ids in this class rise by exactly one per field, in the same order as the sorted
		 * field names. This first entry is 2131230745 and the last is 2131231035, so there are 291
		 * entries. Adding or removing a name in the middle shifts the value of every field after
		 * it.
		 */
		@DimenRes
		public final static int abc_cascading_menus_min_smallest_width = 2131230745;

		/**
		 * One past the first entry: 2131230745 + 1 = 2131230746. The step of one holds with no
		 * gaps down to the last field.
		 */
		@DimenRes
		public final static int abc_config_prefDialogWidth = 2131230746;

		@DimenRes
		public final static int abc_control_corner_material = 2131230747;

		@DimenRes
		public final static int abc_control_inset_material = 2131230748;

		@DimenRes
		public final static int abc_control_padding_material = 2131230749;

		@DimenRes
		public final static int abc_dialog_fixed_height_major = 2131230750;

		@DimenRes
		public final static int abc_dialog_fixed_height_minor = 2131230751;

		@DimenRes
		public final static int abc_dialog_fixed_width_major = 2131230752;

		@DimenRes
		public final static int abc_dialog_fixed_width_minor = 2131230753;

		@DimenRes
		public final static int abc_dialog_list_padding_bottom_no_buttons = 2131230754;

		@DimenRes
		public final static int abc_dialog_list_padding_top_no_title = 2131230755;

		@DimenRes
		public final static int abc_dialog_min_width_major = 2131230756;

		@DimenRes
		public final static int abc_dialog_min_width_minor = 2131230757;

		@DimenRes
		public final static int abc_dialog_padding_material = 2131230758;

		@DimenRes
		public final static int abc_dialog_padding_top_material = 2131230759;

		@DimenRes
		public final static int abc_dialog_title_divider_material = 2131230760;

		/**
		 * This id is separate from disabled_alpha_material_dark further down (2131230884). The two
		 * names differ, so they are two different resources, and one cannot stand in for the
		 * other.
		 */
		@DimenRes
		public final static int abc_disabled_alpha_material_dark = 2131230761;

		@DimenRes
		public final static int abc_disabled_alpha_material_light = 2131230762;

		@DimenRes
		public final static int abc_dropdownitem_icon_width = 2131230763;

		@DimenRes
		public final static int abc_dropdownitem_text_padding_left = 2131230764;

		@DimenRes
		public final static int abc_dropdownitem_text_padding_right = 2131230765;

		@DimenRes
		public final static int abc_edit_text_inset_bottom_material = 2131230766;

		@DimenRes
		public final static int abc_edit_text_inset_horizontal_material = 2131230767;

		@DimenRes
		public final static int abc_edit_text_inset_top_material = 2131230768;

		@DimenRes
		public final static int abc_floating_window_z = 2131230769;

		@DimenRes
		public final static int abc_list_item_padding_horizontal_material = 2131230770;

		@DimenRes
		public final static int abc_panel_menu_list_width = 2131230771;

		@DimenRes
		public final static int abc_progress_bar_height_material = 2131230772;

		@DimenRes
		public final static int abc_search_view_preferred_height = 2131230773;

		@DimenRes
		public final static int abc_search_view_preferred_width = 2131230774;

		@DimenRes
		public final static int abc_seekbar_track_background_height_material = 2131230775;

		@DimenRes
		public final static int abc_seekbar_track_progress_height_material = 2131230776;

		@DimenRes
		public final static int abc_select_dialog_padding_start_material = 2131230777;

		@DimenRes
		public final static int abc_switch_padding = 2131230778;

		@DimenRes
		public final static int abc_text_size_body_1_material = 2131230779;

		@DimenRes
		public final static int abc_text_size_body_2_material = 2131230780;

		@DimenRes
		public final static int abc_text_size_button_material = 2131230781;

		@DimenRes
		public final static int abc_text_size_caption_material = 2131230782;

		@DimenRes
		public final static int abc_text_size_display_1_material = 2131230783;

		@DimenRes
		public final static int abc_text_size_display_2_material = 2131230784;

		@DimenRes
		public final static int abc_text_size_display_3_material = 2131230785;

		@DimenRes
		public final static int abc_text_size_display_4_material = 2131230786;

		@DimenRes
		public final static int abc_text_size_headline_material = 2131230787;

		@DimenRes
		public final static int abc_text_size_large_material = 2131230788;

		@DimenRes
		public final static int abc_text_size_medium_material = 2131230789;

		@DimenRes
		public final static int abc_text_size_menu_header_material = 2131230790;

		@DimenRes
		public final static int abc_text_size_menu_material = 2131230791;

		@DimenRes
		public final static int abc_text_size_small_material = 2131230792;

		@DimenRes
		public final static int abc_text_size_subhead_material = 2131230793;

		@DimenRes
		public final static int abc_text_size_subtitle_material_toolbar = 2131230794;

		@DimenRes
		public final static int abc_text_size_title_material = 2131230795;

		@DimenRes
		public final static int abc_text_size_title_material_toolbar = 2131230796;

		@DimenRes
		public final static int activity_horizontal_margin = 2131230797;

		@DimenRes
		public final static int activity_vertical_margin = 2131230798;

		@DimenRes
		public final static int album_gridview_horizontalSpacing = 2131230799;

		@DimenRes
		public final static int album_gridview_margin_left = 2131230800;

		@DimenRes
		public final static int album_gridview_margin_right = 2131230801;

		@DimenRes
		public final static int album_gridview_margin_top = 2131230802;

		@DimenRes
		public final static int album_gridview_verticalSpacing = 2131230803;

		@DimenRes
		public final static int base_title_back_margin_left_width = 2131230804;

		@DimenRes
		public final static int base_title_back_width = 2131230805;

		@DimenRes
		public final static int base_title_height = 2131230806;

		@DimenRes
		public final static int bill_date_height = 2131230807;

		@DimenRes
		public final static int blog_pospic_width = 2131230808;

		@DimenRes
		public final static int bottom_tab_font_size = 2131230809;

		@DimenRes
		public final static int bottom_tab_padding_drawable = 2131230810;

		@DimenRes
		public final static int bottom_tab_padding_up = 2131230811;

		@DimenRes
		public final static int bundle_phone_height_top = 2131230812;

		@DimenRes
		public final static int bundle_phone_width_interval = 2131230813;

		@DimenRes
		public final static int bundle_phone_width_number_interval = 2131230814;

		@DimenRes
		public final static int bundle_phone_width_password_interval = 2131230815;

		@DimenRes
		public final static int bundle_phone_width_password_interval_top = 2131230816;

		@DimenRes
		public final static int bundle_verify_height_interval = 2131230817;

		@DimenRes
		public final static int bundle_verify_height_interval_v4 = 2131230818;

		@DimenRes
		public final static int bundle_verify_interval = 2131230819;

		@DimenRes
		public final static int bundle_verify_interval_v4 = 2131230820;

		@DimenRes
		public final static int but_send_gift_width = 2131230821;

		@DimenRes
		public final static int button_height = 2131230822;

		@DimenRes
		public final static int button_height_new = 2131230823;

		@DimenRes
		public final static int button_height_new_v4 = 2131230824;

		@DimenRes
		public final static int cardview_compat_inset_shadow = 2131230825;

		@DimenRes
		public final static int cardview_default_elevation = 2131230826;

		@DimenRes
		public final static int cardview_default_radius = 2131230827;

		@DimenRes
		public final static int changzhan_vote_total_padding_top = 2131230828;

		@DimenRes
		public final static int chat_item_padding_left = 2131230829;

		@DimenRes
		public final static int chat_item_padding_right = 2131230830;

		@DimenRes
		public final static int chat_item_time_margin_right = 2131230831;

		@DimenRes
		public final static int chat_text_line_spacing_extra = 2131230832;

		@DimenRes
		public final static int choose_gift_grad_item_height_land = 2131230833;

		@DimenRes
		public final static int choose_gift_not_viewpage_width_land = 2131230834;

		@DimenRes
		public final static int choose_gift_viewpage_dot_height_portrait = 2131230835;

		@DimenRes
		public final static int choose_gift_viewpage_height_land = 2131230836;

		@DimenRes
		public final static int comment_margin_bottom = 2131230837;

		@DimenRes
		public final static int comment_margin_top = 2131230838;

		@DimenRes
		public final static int common_event_margintop = 2131230839;

		@DimenRes
		public final static int compat_button_inset_horizontal_material = 2131230840;

		@DimenRes
		public final static int compat_button_inset_vertical_material = 2131230841;

		@DimenRes
		public final static int compat_button_padding_horizontal_material = 2131230842;

		@DimenRes
		public final static int compat_button_padding_vertical_material = 2131230843;

		@DimenRes
		public final static int compat_control_corner_material = 2131230844;

		@DimenRes
		public final static int default_gap = 2131230845;

		@DimenRes
		public final static int design_appbar_elevation = 2131230846;

		@DimenRes
		public final static int design_bottom_navigation_active_item_max_width = 2131230847;

		@DimenRes
		public final static int design_bottom_navigation_active_text_size = 2131230848;

		@DimenRes
		public final static int design_bottom_navigation_elevation = 2131230849;

		@DimenRes
		public final static int design_bottom_navigation_height = 2131230850;

		@DimenRes
		public final static int design_bottom_navigation_item_max_width = 2131230851;

		@DimenRes
		public final static int design_bottom_navigation_item_min_width = 2131230852;

		@DimenRes
		public final static int design_bottom_navigation_margin = 2131230853;

		@DimenRes
		public final static int design_bottom_navigation_shadow_height = 2131230854;

		@DimenRes
		public final static int design_bottom_navigation_text_size = 2131230855;

		@DimenRes
		public final static int design_bottom_sheet_modal_elevation = 2131230856;

		@DimenRes
		public final static int design_bottom_sheet_peek_height_min = 2131230857;

		@DimenRes
		public final static int design_fab_border_width = 2131230858;

		@DimenRes
		public final static int design_fab_elevation = 2131230859;

		@DimenRes
		public final static int design_fab_image_size = 2131230860;

		@DimenRes
		public final static int design_fab_size_mini = 2131230861;

		@DimenRes
		public final static int design_fab_size_normal = 2131230862;

		@DimenRes
		public final static int design_fab_translation_z_pressed = 2131230863;

		@DimenRes
		public final static int design_navigation_elevation = 2131230864;

		@DimenRes
		public final static int design_navigation_icon_padding = 2131230865;

		@DimenRes
		public final static int design_navigation_icon_size = 2131230866;

		@DimenRes
		public final static int design_navigation_max_width = 2131230867;

		@DimenRes
		public final static int design_navigation_padding_bottom = 2131230868;

		@DimenRes
		public final static int design_navigation_separator_vertical_padding = 2131230869;

		@DimenRes
		public final static int design_snackbar_action_inline_max_width = 2131230870;

		@DimenRes
		public final static int design_snackbar_background_corner_radius = 2131230871;

		@DimenRes
		public final static int design_snackbar_elevation = 2131230872;

		@DimenRes
		public final static int design_snackbar_extra_spacing_horizontal = 2131230873;

		@DimenRes
		public final static int design_snackbar_max_width = 2131230874;

		@DimenRes
		public final static int design_snackbar_min_width = 2131230875;

		@DimenRes
		public final static int design_snackbar_padding_horizontal = 2131230876;

		@DimenRes
		public final static int design_snackbar_padding_vertical = 2131230877;

		@DimenRes
		public final static int design_snackbar_padding_vertical_2lines = 2131230878;

		@DimenRes
		public final static int design_snackbar_text_size = 2131230879;

		@DimenRes
		public final static int design_tab_max_width = 2131230880;

		@DimenRes
		public final static int design_tab_scrollable_min_width = 2131230881;

		@DimenRes
		public final static int design_tab_text_size = 2131230882;

		@DimenRes
		public final static int design_tab_text_size_2line = 2131230883;

		/**
		 * This has the same name as abc_disabled_alpha_material_dark minus its prefix, but its id
		 * is 2131230884, not 2131230761. A lookup by either id returns only its own resource.
		 */
		@DimenRes
		public final static int disabled_alpha_material_dark = 2131230884;

		@DimenRes
		public final static int disabled_alpha_material_light = 2131230885;

		@DimenRes
		public final static int dot_five_dp = 2131230886;

		@DimenRes
		public final static int dynamic_msg_fragment_padding_bottom = 2131230887;

		@DimenRes
		public final static int dynamic_size = 2131230888;

		/**
		 * eighty_dip, eighty_five_dip and eightyone_dp fall in this order because '_' sorts before
		 * 'o'. The ids run 2131230890, 2131230891, 2131230892.
		 */
		@DimenRes
		public final static int eight_dip = 2131230889;

		@DimenRes
		public final static int eighty_dip = 2131230890;

		@DimenRes
		public final static int eighty_five_dip = 2131230891;

		@DimenRes
		public final static int eightyone_dp = 2131230892;

		@DimenRes
		public final static int exchangeactivity_textsize_big = 2131230893;

		@DimenRes
		public final static int exchangeactivity_textsize_btn = 2131230894;

		@DimenRes
		public final static int exchangeactivity_textsize_small = 2131230895;

		@DimenRes
		public final static int explanation_textarea_textsize = 2131230896;

		@DimenRes
		public final static int fastscroll_default_thickness = 2131230897;

		@DimenRes
		public final static int fastscroll_margin = 2131230898;

		@DimenRes
		public final static int fastscroll_minimum_range = 2131230899;

		@DimenRes
		public final static int feedback_size = 2131230900;

		/**
		 * In order by character, not by meaning. fifteen comes before fifty_dip because 'e' sorts
		 * before 'y' after "fift", so it gets the smaller id (2131230901 against 2131230902).
		 */
		@DimenRes
		public final static int fifteen = 2131230901;

		@DimenRes
		public final static int fifty_dip = 2131230902;

		@DimenRes
		public final static int fifty_seven_dp = 2131230903;

		@DimenRes
		public final static int five_dip = 2131230904;

		@DimenRes
		public final static int fly_msg_marginbottom = 2131230905;

		@DimenRes
		public final static int fly_msg_offset_y = 2131230906;

		@DimenRes
		public final static int fly_msg_size = 2131230907;

		/**
		 * Declared as a dimension id like every other field here. Code that reads it goes through
		 * the dimension lookup, whatever the word "speed" in the name suggests.
		 */
		@DimenRes
		public final static int fly_msg_speed = 2131230908;

		@DimenRes
		public final static int fly_msg_stroke_size = 2131230909;

		@DimenRes
		public final static int flytext_landscape_full_margin_bottom = 2131230910;

		@DimenRes
		public final static int flytext_portrait_full_margin_bottom = 2131230911;

		/**
		 * forty_dip (2131230912) comes before forty_five_dip (2131230913) because 'd' sorts before
		 * 'f' after "forty_". A name that reads as a number does not set the value of its id.
		 */
		@DimenRes
		public final static int forty_dip = 2131230912;

		@DimenRes
		public final static int forty_five_dip = 2131230913;

		@DimenRes
		public final static int forward_wrapper_margin = 2131230914;

		@DimenRes
		public final static int forward_wrapper_margin_left = 2131230915;

		@DimenRes
		public final static int forward_wrapper_margin_right = 2131230916;

		@DimenRes
		public final static int fourteen_dp = 2131230917;

		@DimenRes
		public final static int fourty_two_dp = 2131230918;

		@DimenRes
		public final static int full_screen_chat_msg_linespacingextra = 2131230919;

		@DimenRes
		public final static int full_screen_red_width = 2131230920;

		@DimenRes
		public final static int game_gift_point_y1_margin_bottom = 2131230921;

		@DimenRes
		public final static int gift_close_margin_bottom = 2131230922;

		@DimenRes
		public final static int gift_close_margin_right = 2131230923;

		@DimenRes
		public final static int gift_frame_point_y1_margin_chat_landscape = 2131230924;

		@DimenRes
		public final static int gift_frame_point_y1_margin_chat_portrait = 2131230925;

		@DimenRes
		public final static int gift_info_margin_left = 2131230926;

		@DimenRes
		public final static int gift_size = 2131230927;

		@DimenRes
		public final static int gift_width = 2131230928;

		/**
		 * Mixed-case names are kept exactly as written. The Java field name and the resource name
		 * must match character for character, so a rename here breaks every reference at compile
		 * time rather than at run time.
		 */
		@DimenRes
		public final static int globalTitleHeight = 2131230929;

		@DimenRes
		public final static int globalTitleTextSizeMainTitle = 2131230930;

		@DimenRes
		public final static int globalTitleTextSizeSmall = 2131230931;

		@DimenRes
		public final static int hall_gridview_item_spacing = 2131230932;

		@DimenRes
		public final static int hall_header_pic_width = 2131230933;

		@DimenRes
		public final static int hall_history_header_title_size = 2131230934;

		@DimenRes
		public final static int hall_history_title_content_size = 2131230935;

		@DimenRes
		public final static int hall_history_title_size = 2131230936;

		@DimenRes
		public final static int hall_right_content_item_height = 2131230937;

		@DimenRes
		public final static int hall_right_content_item_num_size = 2131230938;

		@DimenRes
		public final static int hall_right_content_item_num_width = 2131230939;

		@DimenRes
		public final static int hall_right_content_size = 2131230940;

		@DimenRes
		public final static int hall_right_title_margin_bottom = 2131230941;

		@DimenRes
		public final static int hall_right_title_margin_left = 2131230942;

		@DimenRes
		public final static int hall_right_title_margin_top = 2131230943;

		@DimenRes
		public final static int hall_right_title_size = 2131230944;

		@DimenRes
		public final static int hall_tab_margin = 2131230945;

		@DimenRes
		public final static int hall_title_cursor = 2131230946;

		@DimenRes
		public final static int hall_title_cursor_height = 2131230947;

		@DimenRes
		public final static int hall_title_margin = 2131230948;

		@DimenRes
		public final static int highlight_alpha_material_colored = 2131230949;

		@DimenRes
		public final static int highlight_alpha_material_dark = 2131230950;

		@DimenRes
		public final static int highlight_alpha_material_light = 2131230951;

		@DimenRes
		public final static int hint_alpha_material_dark = 2131230952;

		@DimenRes
		public final static int hint_alpha_material_light = 2131230953;

		@DimenRes
		public final static int hint_pressed_alpha_material_dark = 2131230954;

		@DimenRes
		public final static int hint_pressed_alpha_material_light = 2131230955;

		/**
		 * hundred_dip through hundred_twenty_dip sort as text. hundred_three_dip (2131230961)
		 * therefore comes before hundred_twenty_dip (2131230962).
		 */
		@DimenRes
		public final static int hundred_dip = 2131230956;

		@DimenRes
		public final static int hundred_five_dip = 2131230957;

		@DimenRes
		public final static int hundred_sixty_dip = 2131230958;

		@DimenRes
		public final static int hundred_sixty_five_dp = 2131230959;

		@DimenRes
		public final static int hundred_ten_dip = 2131230960;

		@DimenRes
		public final static int hundred_three_dip = 2131230961;

		@DimenRes
		public final static int hundred_twenty_dip = 2131230962;

		@DimenRes
		public final static int im_list_item_height = 2131230963;

		@DimenRes
		public final static int im_list_item_pic_margin_right = 2131230964;

		@DimenRes
		public final static int im_list_item_pic_margin_top = 2131230965;

		@DimenRes
		public final static int im_list_item_pic_width = 2131230966;

		@DimenRes
		public final static int item_touch_helper_max_drag_scroll_per_frame = 2131230967;

		@DimenRes
		public final static int item_touch_helper_swipe_escape_max_velocity = 2131230968;

		@DimenRes
		public final static int item_touch_helper_swipe_escape_velocity = 2131230969;

		@DimenRes
		public final static int land_gift_close_margin_bottom = 2131230970;

		@DimenRes
		public final static int land_gift_close_margin_right = 2131230971;

		@DimenRes
		public final static int land_title = 2131230972;

		@DimenRes
		public final static int landscape_full_screen_chart_height = 2131230973;

		@DimenRes
		public final static int landscape_full_screen_chart_width = 2131230974;

		@DimenRes
		public final static int landscape_full_screen_red_margin_right = 2131230975;

		@DimenRes
		public final static int left_menu_item_vertical_divider_line_width = 2131230976;

		@DimenRes
		public final static int leftmenu_item_margin = 2131230977;

		@DimenRes
		public final static int leftmenu_portrait_margin_top = 2131230978;

		@DimenRes
		public final static int leftmenu_width = 2131230979;

		@DimenRes
		public final static int line_to_indicator = 2131230980;

		/**
		 * live_o_ and live_p_ pairs differ only in one letter. Their ids still step by one
		 * (2131230981 to 2131230984), so a one-letter typo in a caller compiles and quietly reads
		 * a neighbouring resource.
		 */
		@DimenRes
		public final static int live_o_margin_right = 2131230981;

		@DimenRes
		public final static int live_o_margin_top = 2131230982;

		@DimenRes
		public final static int live_p_margin_right = 2131230983;

		@DimenRes
		public final static int live_p_margin_top = 2131230984;

		@DimenRes
		public final static int microlist_page_item_height = 2131230985;

		@DimenRes
		public final static int microlist_page_nodata_size = 2131230986;

		@DimenRes
		public final static int msg_avatar_height = 2131230987;

		@DimenRes
		public final static int msg_avatar_margin_top = 2131230988;

		@DimenRes
		public final static int msg_avatar_width = 2131230989;

		@DimenRes
		public final static int msg_comment_wrapper_padding_left = 2131230990;

		@DimenRes
		public final static int msg_content_wrapper_margin_top = 2131230991;

		@DimenRes
		public final static int msg_del_padding_left_right = 2131230992;

		@DimenRes
		public final static int msg_del_wrapper_margin_top = 2131230993;

		@DimenRes
		public final static int msg_edit_margin_left = 2131230994;

		@DimenRes
		public final static int msg_edit_margin_right = 2131230995;

		@DimenRes
		public final static int msg_img_height = 2131230996;

		@DimenRes
		public final static int msg_img_max_height = 2131230997;

		@DimenRes
		public final static int msg_img_max_width = 2131230998;

		@DimenRes
		public final static int msg_img_max_width_v4 = 2131230999;

		@DimenRes
		public final static int msg_img_width = 2131231000;

		@DimenRes
		public final static int msg_listview_item_height = 2131231001;

		@DimenRes
		public final static int msg_wrapper_margin = 2131231002;

		@DimenRes
		public final static int mysetting_item_icon_size = 2131231003;

		@DimenRes
		public final static int mysetting_item_layout_height = 2131231004;

		@DimenRes
		public final static int mysetting_item_padding_left = 2131231005;

		@DimenRes
		public final static int mysetting_item_padding_right = 2131231006;

		@DimenRes
		public final static int nineteen_dp = 2131231007;

		@DimenRes
		public final static int ninety_dip = 2131231008;

		@DimenRes
		public final static int notification_action_icon_size = 2131231009;

		@DimenRes
		public final static int notification_action_text_size = 2131231010;

		@DimenRes
		public final static int notification_big_circle_margin = 2131231011;

		@DimenRes
		public final static int notification_content_margin_start = 2131231012;

		@DimenRes
		public final static int notification_large_icon_height = 2131231013;

		@DimenRes
		public final static int notification_large_icon_width = 2131231014;

		@DimenRes
		public final static int notification_main_column_padding_top = 2131231015;

		@DimenRes
		public final static int notification_media_narrow_margin = 2131231016;

		@DimenRes
		public final static int notification_right_icon_size = 2131231017;

		@DimenRes
		public final static int notification_right_side_padding_top = 2131231018;

		@DimenRes
		public final static int notification_small_icon_background_padding = 2131231019;

		@DimenRes
		public final static int notification_small_icon_size_as_large = 2131231020;

		@DimenRes
		public final static int notification_subtext_size = 2131231021;

		@DimenRes
		public final static int notification_top_pad = 2131231022;

		@DimenRes
		public final static int notification_top_pad_large_text = 2131231023;

		/**
		 * offset_x (2131231024) and offset_x_calendar (2131231025) are adjacent because a name
		 * sorts before any longer name that starts with it.
		 */
		@DimenRes
		public final static int offset_x = 2131231024;

		@DimenRes
		public final static int offset_x_calendar = 2131231025;

		@DimenRes
		public final static int ori_gift_close_margin_bottom = 2131231026;

		@DimenRes
		public final static int ori_gift_close_margin_right = 2131231027;

		@DimenRes
		public final static int package_height = 2131231028;

		@DimenRes
		public final static int package_width = 2131231029;

		@DimenRes
		public final static int personal_key_size = 2131231030;

		@DimenRes
		public final static int personal_value_size = 2131231031;

		@DimenRes
		public final static int phone_but_change_verify_code_height = 2131231032;

		@DimenRes
		public final static int phone_but_change_verify_code_padding = 2131231033;

		@DimenRes
		public final static int phone_cooperate_login_margin_top = 2131231034;

		@DimenRes
		public final static int phone_expression_key_bottom_height = 2131231035;

	}
}
