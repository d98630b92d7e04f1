package cn.v6.garnetro.v6library;

import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;

/**
 * Resource ID constants for colors, boolean resources and attributes.
 */
public final class R2 {
	/**
	 * Every field in this class is a static final int with a constant initializer, so javac copies
	 * the literal value into each class that reads it. Code compiled against one set of values
	 * keeps those numbers until it is recompiled, even after this file changes. Because they are
	 * compile-time constants, these fields can also be used as annotation arguments and as switch
	 * case labels.
	 */
	public static final class color {
		@ColorRes
		public static final int tx_name_retransmit_color = 0x7f0601a6;
		/**
		 * Color entries increase by exactly one in name order. This class has 65 fields, running
		 * from 0x01a6 to 0x01e6 (0x1e6 - 0x1a6 = 0x40 = 64 steps). As long as that order is kept,
		 * adding or removing a name between two others moves every later value by one.
		 */
		@ColorRes
		public static final int unbundle_textcolor = 0x7f0601a7;
		@ColorRes
		public static final int unbundle_textcolor_v4 = 0x7f0601a8;
		@ColorRes
		public static final int user_label_text_color = 0x7f0601a9;
		@ColorRes
		public static final int user_label_text_off = 0x7f0601aa;
		@ColorRes
		public static final int user_label_text_on = 0x7f0601ab;
		@ColorRes
		public static final int viewer_item_bg = 0x7f0601ac;
		@ColorRes
		public static final int viewer_list_normal_color = 0x7f0601ad;
		@ColorRes
		public static final int viewer_list_normal_color_v4 = 0x7f0601ae;
		@ColorRes
		public static final int viewer_list_pressed_color = 0x7f0601af;
		@ColorRes
		public static final int viewfinder_frame = 0x7f0601b0;
		@ColorRes
		public static final int viewfinder_laser = 0x7f0601b1;
		@ColorRes
		public static final int viewfinder_mask = 0x7f0601b2;
		@ColorRes
		public static final int violet = 0x7f0601b3;
		@ColorRes
		public static final int white = 0x7f0601b4;
		/**
		 * Names are sorted by character code rather than by word, so white comes before white_30
		 * and the shorter name comes first.
		 */
		@ColorRes
		public static final int white_30 = 0x7f0601b5;
		@ColorRes
		public static final int white_80 = 0x7f0601b6;
		@ColorRes
		public static final int white_gray = 0x7f0601b7;
		@ColorRes
		public static final int white_text_selector = 0x7f0601b8;
		@ColorRes
		public static final int window_bg_white = 0x7f0601b9;
		@ColorRes
		public static final int write_transparent_half = 0x7f0601ba;
		@ColorRes
		public static final int xn_background_color = 0x7f0601bb;
		@ColorRes
		public static final int xn_bg_color = 0x7f0601bc;
		@ColorRes
		public static final int xn_bg_color_deep = 0x7f0601bd;
		@ColorRes
		public static final int xn_bg_goods = 0x7f0601be;
		@ColorRes
		public static final int xn_black = 0x7f0601bf;
		/**
		 * xn_black2 comes before xn_black_half because '2' has a lower character code than '_'.
		 * The three xn_black names are separate resources with consecutive IDs.
		 */
		@ColorRes
		public static final int xn_black2 = 0x7f0601c0;
		@ColorRes
		public static final int xn_black_half = 0x7f0601c1;
		@ColorRes
		public static final int xn_blue = 0x7f0601c2;
		@ColorRes
		public static final int xn_card_title = 0x7f0601c3;
		@ColorRes
		public static final int xn_centercontent = 0x7f0601c4;
		@ColorRes
		public static final int xn_edge = 0x7f0601c5;
		@ColorRes
		public static final int xn_function_bg = 0x7f0601c6;
		@ColorRes
		public static final int xn_function_text = 0x7f0601c7;
		@ColorRes
		public static final int xn_gray = 0x7f0601c8;
		/**
		 * xn_gray and xn_grey are two distinct resources one ID apart. Mixing up the spelling in
		 * calling code quietly selects the other color and raises no error.
		 */
		@ColorRes
		public static final int xn_grey = 0x7f0601c9;
		@ColorRes
		public static final int xn_head_explo_bg = 0x7f0601ca;
		@ColorRes
		public static final int xn_leave_head_bg = 0x7f0601cb;
		@ColorRes
		public static final int xn_leave_text_bg = 0x7f0601cc;
		@ColorRes
		public static final int xn_no_color = 0x7f0601cd;
		@ColorRes
		public static final int xn_normal_text = 0x7f0601ce;
		@ColorRes
		public static final int xn_press_text = 0x7f0601cf;
		@ColorRes
		public static final int xn_red = 0x7f0601d0;
		@ColorRes
		public static final int xn_robot_listtext = 0x7f0601d1;
		@ColorRes
		public static final int xn_sdk_chat_face_color = 0x7f0601d2;
		@ColorRes
		public static final int xn_sdk_chat_left_color = 0x7f0601d3;
		@ColorRes
		public static final int xn_sdk_chat_ll_facechoose_color = 0x7f0601d4;
		@ColorRes
		public static final int xn_sdk_chat_ll_pluschoose_color = 0x7f0601d5;
		@ColorRes
		public static final int xn_sdk_chat_right_color = 0x7f0601d6;
		@ColorRes
		public static final int xn_sdk_dialog_bg = 0x7f0601d7;
		@ColorRes
		public static final int xn_sdk_edittext_normal = 0x7f0601d8;
		@ColorRes
		public static final int xn_sdk_head_bg = 0x7f0601d9;
		@ColorRes
		public static final int xn_sdk_hint = 0x7f0601da;
		@ColorRes
		public static final int xn_sdk_sendtime_color = 0x7f0601db;
		@ColorRes
		public static final int xn_text_color = 0x7f0601dc;
		@ColorRes
		public static final int xn_tips = 0x7f0601dd;
		@ColorRes
		public static final int xn_transparent = 0x7f0601de;
		@ColorRes
		public static final int xn_user_list_public_bg = 0x7f0601df;
		@ColorRes
		public static final int xn_username_color = 0x7f0601e0;
		@ColorRes
		public static final int xn_valu_text_bg = 0x7f0601e1;
		@ColorRes
		public static final int xn_valuation_text = 0x7f0601e2;
		@ColorRes
		public static final int xn_valuation_text2 = 0x7f0601e3;
		@ColorRes
		public static final int xn_valuationsolve_text = 0x7f0601e4;
		/**
		 * xn_white is a different resource from white, with its own ID, so the two can hold
		 * different colors.
		 */
		@ColorRes
		public static final int xn_white = 0x7f0601e5;
		@ColorRes
		public static final int yellow = 0x7f0601e6;
	}

	public static final class bool {
		@BoolRes
		public static final int abc_action_bar_embed_tabs = 0x7f050001;
		@BoolRes
		public static final int abc_allow_stacked_button_bar = 0x7f050002;
		@BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 0x7f050003;
		@BoolRes
		public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050004;
		@BoolRes
		public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050005;
	}

	/**
	 * Attribute IDs use type byte 0x04 and run contiguously from entry 0x0001 to 0x00f7, which
	 * gives 247 fields in name order. An attribute ID names a themable slot rather than a value.
	 * To get an actual value, it must be resolved through a theme or a styled attribute array.
	 */
	public static final class attr {
		@AttrRes
		public static final int actionBarDivider = 0x7f040001;
		@AttrRes
		public static final int actionBarItemBackground = 0x7f040002;
		@AttrRes
		public static final int actionBarPopupTheme = 0x7f040003;
		@AttrRes
		public static final int actionBarSize = 0x7f040004;
		@AttrRes
		public static final int actionBarSplitStyle = 0x7f040005;
		@AttrRes
		public static final int actionBarStyle = 0x7f040006;
		@AttrRes
		public static final int actionBarTabBarStyle = 0x7f040007;
		@AttrRes
		public static final int actionBarTabStyle = 0x7f040008;
		@AttrRes
		public static final int actionBarTabTextStyle = 0x7f040009;
		@AttrRes
		public static final int actionBarTheme = 0x7f04000a;
		@AttrRes
		public static final int actionBarWidgetTheme = 0x7f04000b;
		@AttrRes
		public static final int actionButtonStyle = 0x7f04000c;
		@AttrRes
		public static final int actionDropDownStyle = 0x7f04000d;
		@AttrRes
		public static final int actionLayout = 0x7f04000e;
		@AttrRes
		public static final int actionMenuTextAppearance = 0x7f04000f;
		@AttrRes
		public static final int actionMenuTextColor = 0x7f040010;
		@AttrRes
		public static final int actionModeBackground = 0x7f040011;
		@AttrRes
		public static final int actionModeCloseButtonStyle = 0x7f040012;
		@AttrRes
		public static final int actionModeCloseDrawable = 0x7f040013;
		@AttrRes
		public static final int actionModeCopyDrawable = 0x7f040014;
		@AttrRes
		public static final int actionModeCutDrawable = 0x7f040015;
		@AttrRes
		public static final int actionModeFindDrawable = 0x7f040016;
		@AttrRes
		public static final int actionModePasteDrawable = 0x7f040017;
		@AttrRes
		public static final int actionModePopupWindowStyle = 0x7f040018;
		@AttrRes
		public static final int actionModeSelectAllDrawable = 0x7f040019;
		@AttrRes
		public static final int actionModeShareDrawable = 0x7f04001a;
		@AttrRes
		public static final int actionModeSplitBackground = 0x7f04001b;
		@AttrRes
		public static final int actionModeStyle = 0x7f04001c;
		@AttrRes
		public static final int actionModeWebSearchDrawable = 0x7f04001d;
		@AttrRes
		public static final int actionOverflowButtonStyle = 0x7f04001e;
		@AttrRes
		public static final int actionOverflowMenuStyle = 0x7f04001f;
		@AttrRes
		public static final int actionProviderClass = 0x7f040020;
		@AttrRes
		public static final int actionViewClass = 0x7f040021;
		@AttrRes
		public static final int actionViewId = 0x7f040022;
		@AttrRes
		public static final int activityChooserViewStyle = 0x7f040023;
		@AttrRes
		public static final int actualImageResource = 0x7f040024;
		@AttrRes
		public static final int actualImageScaleType = 0x7f040025;
		@AttrRes
		public static final int actualImageUri = 0x7f040026;
		@AttrRes
		public static final int alertDialogButtonGroupStyle = 0x7f040027;
		@AttrRes
		public static final int alertDialogCenterButtons = 0x7f040028;
		@AttrRes
		public static final int alertDialogStyle = 0x7f040029;
		@AttrRes
		public static final int alertDialogTheme = 0x7f04002a;
		@AttrRes
		public static final int alignmentMode = 0x7f04002b;
		@AttrRes
		public static final int allowStacking = 0x7f04002c;
		/**
		 * alpha is an attribute ID, not an opacity number. Using 0x7f04002d directly as an alpha
		 * value would produce an unrelated result.
		 */
		@AttrRes
		public static final int alpha = 0x7f04002d;
		@AttrRes
		public static final int alphabeticModifiers = 0x7f04002e;
		@AttrRes
		public static final int animationVelocity = 0x7f04002f;
		@AttrRes
		public static final int arrowHeadLength = 0x7f040030;
		@AttrRes
		public static final int arrowShaftLength = 0x7f040031;
		@AttrRes
		public static final int autoCompleteTextViewStyle = 0x7f040032;
		@AttrRes
		public static final int autoSizeMaxTextSize = 0x7f040033;
		@AttrRes
		public static final int autoSizeMinTextSize = 0x7f040034;
		@AttrRes
		public static final int autoSizePresetSizes = 0x7f040035;
		@AttrRes
		public static final int autoSizeStepGranularity = 0x7f040036;
		@AttrRes
		public static final int autoSizeTextType = 0x7f040037;
		/**
		 * auto_select_effect sorts after autoSizeTextType because '_' has a higher character code
		 * than any uppercase letter. The mix of camel-case and underscore names follows that one
		 * ordinal rule.
		 */
		@AttrRes
		public static final int auto_select_effect = 0x7f040038;
		@AttrRes
		public static final int background = 0x7f040039;
		@AttrRes
		public static final int backgroundImage = 0x7f04003a;
		@AttrRes
		public static final int backgroundSplit = 0x7f04003b;
		@AttrRes
		public static final int backgroundStacked = 0x7f04003c;
		@AttrRes
		public static final int backgroundTint = 0x7f04003d;
		@AttrRes
		public static final int backgroundTintMode = 0x7f04003e;
		@AttrRes
		public static final int barLength = 0x7f04003f;
		@AttrRes
		public static final int behavior_autoHide = 0x7f040040;
		@AttrRes
		public static final int behavior_hideable = 0x7f040041;
		@AttrRes
		public static final int behavior_overlapTop = 0x7f040042;
		@AttrRes
		public static final int behavior_peekHeight = 0x7f040043;
		@AttrRes
		public static final int behavior_skipCollapsed = 0x7f040044;
		@AttrRes
		public static final int behindOffset = 0x7f040045;
		@AttrRes
		public static final int behindScrollScale = 0x7f040046;
		@AttrRes
		public static final int behindWidth = 0x7f040047;
		@AttrRes
		public static final int borderWidth = 0x7f040048;
		/**
		 * border_color comes after borderWidth, and border_width comes before
		 * borderlessButtonStyle, for the same reason: '_' sorts between uppercase and lowercase
		 * letters. borderWidth and border_width are separate attributes with different IDs.
		 */
		@AttrRes
		public static final int border_color = 0x7f040049;
		@AttrRes
		public static final int border_inside_color = 0x7f04004a;
		@AttrRes
		public static final int border_outside_color = 0x7f04004b;
		@AttrRes
		public static final int border_thickness = 0x7f04004c;
		@AttrRes
		public static final int border_width = 0x7f04004d;
		@AttrRes
		public static final int borderlessButtonStyle = 0x7f04004e;
		@AttrRes
		public static final int bottomSheetDialogTheme = 0x7f04004f;
		@AttrRes
		public static final int bottomSheetStyle = 0x7f040050;
		@AttrRes
		public static final int buttonBarButtonStyle = 0x7f040051;
		@AttrRes
		public static final int buttonBarNegativeButtonStyle = 0x7f040052;
		@AttrRes
		public static final int buttonBarNeutralButtonStyle = 0x7f040053;
		@AttrRes
		public static final int buttonBarPositiveButtonStyle = 0x7f040054;
		@AttrRes
		public static final int buttonBarStyle = 0x7f040055;
		@AttrRes
		public static final int buttonGravity = 0x7f040056;
		@AttrRes
		public static final int buttonIconDimen = 0x7f040057;
		@AttrRes
		public static final int buttonPanelSideLayout = 0x7f040058;
		@AttrRes
		public static final int buttonStyle = 0x7f040059;
		@AttrRes
		public static final int buttonStyleSmall = 0x7f04005a;
		@AttrRes
		public static final int buttonTint = 0x7f04005b;
		@AttrRes
		public static final int buttonTintMode = 0x7f04005c;
		@AttrRes
		public static final int button_radius = 0x7f04005d;
		@AttrRes
		public static final int cardBackgroundColor = 0x7f04005e;
		@AttrRes
		public static final int cardCornerRadius = 0x7f04005f;
		@AttrRes
		public static final int cardElevation = 0x7f040060;
		@AttrRes
		public static final int cardMaxElevation = 0x7f040061;
		@AttrRes
		public static final int cardPreventCornerOverlap = 0x7f040062;
		@AttrRes
		public static final int cardUseCompatPadding = 0x7f040063;
		@AttrRes
		public static final int cardViewStyle = 0x7f040064;
		@AttrRes
		public static final int checkboxStyle = 0x7f040065;
		@AttrRes
		public static final int checkedTextViewStyle = 0x7f040066;
		@AttrRes
		public static final int clickable = 0x7f040067;
		@AttrRes
		public static final int closeIcon = 0x7f040068;
		@AttrRes
		public static final int closeItemLayout = 0x7f040069;
		@AttrRes
		public static final int collapseContentDescription = 0x7f04006a;
		@AttrRes
		public static final int collapseIcon = 0x7f04006b;
		@AttrRes
		public static final int collapsedTitleGravity = 0x7f04006c;
		@AttrRes
		public static final int collapsedTitleTextAppearance = 0x7f04006d;
		/**
		 * attr.color is an attribute ID with type byte 0x04, and it is unrelated to the nested
		 * color class, whose IDs carry type byte 0x06. Passing attr.color where a color resource
		 * is expected refers to the wrong kind of resource.
		 */
		@AttrRes
		public static final int color = 0x7f04006e;
		@AttrRes
		public static final int colorAccent = 0x7f04006f;
		@AttrRes
		public static final int colorBackgroundFloating = 0x7f040070;
		@AttrRes
		public static final int colorButtonNormal = 0x7f040071;
		@AttrRes
		public static final int colorControlActivated = 0x7f040072;
		@AttrRes
		public static final int colorControlHighlight = 0x7f040073;
		@AttrRes
		public static final int colorControlNormal = 0x7f040074;
		@AttrRes
		public static final int colorError = 0x7f040075;
		@AttrRes
		public static final int colorPrimary = 0x7f040076;
		@AttrRes
		public static final int colorPrimaryDark = 0x7f040077;
		@AttrRes
		public static final int colorSwitchThumbNormal = 0x7f040078;
		@AttrRes
		public static final int columnCount = 0x7f040079;
		@AttrRes
		public static final int columnOrderPreserved = 0x7f04007a;
		@AttrRes
		public static final int commitIcon = 0x7f04007b;
		@AttrRes
		public static final int constraintSet = 0x7f04007c;
		/**
		 * contentDescription here is an attribute ID. It is not a text value and cannot be shown
		 * to the user directly.
		 */
		@AttrRes
		public static final int contentDescription = 0x7f04007d;
		@AttrRes
		public static final int contentInsetEnd = 0x7f04007e;
		@AttrRes
		public static final int contentInsetEndWithActions = 0x7f04007f;
		@AttrRes
		public static final int contentInsetLeft = 0x7f040080;
		@AttrRes
		public static final int contentInsetRight = 0x7f040081;
		@AttrRes
		public static final int contentInsetStart = 0x7f040082;
		@AttrRes
		public static final int contentInsetStartWithNavigation = 0x7f040083;
		@AttrRes
		public static final int contentPadding = 0x7f040084;
		@AttrRes
		public static final int contentPaddingBottom = 0x7f040085;
		@AttrRes
		public static final int contentPaddingLeft = 0x7f040086;
		@AttrRes
		public static final int contentPaddingRight = 0x7f040087;
		@AttrRes
		public static final int contentPaddingTop = 0x7f040088;
		@AttrRes
		public static final int contentScrim = 0x7f040089;
		@AttrRes
		public static final int controlBackground = 0x7f04008a;
		@AttrRes
		public static final int coordinatorLayoutStyle = 0x7f04008b;
		@AttrRes
		public static final int cornerRadius = 0x7f04008c;
		@AttrRes
		public static final int counterEnabled = 0x7f04008d;
		@AttrRes
		public static final int counterMaxLength = 0x7f04008e;
		@AttrRes
		public static final int counterOverflowTextAppearance = 0x7f04008f;
		@AttrRes
		public static final int counterTextAppearance = 0x7f040090;
		@AttrRes
		public static final int customNavigationLayout = 0x7f040091;
		@AttrRes
		public static final int defaultQueryHint = 0x7f040092;
		@AttrRes
		public static final int dialogPreferredPadding = 0x7f040093;
		@AttrRes
		public static final int dialogTheme = 0x7f040094;
		@AttrRes
		public static final int displayOptions = 0x7f040095;
		@AttrRes
		public static final int divider = 0x7f040096;
		@AttrRes
		public static final int dividerHorizontal = 0x7f040097;
		@AttrRes
		public static final int dividerPadding = 0x7f040098;
		@AttrRes
		public static final int dividerVertical = 0x7f040099;
		@AttrRes
		public static final int drawableSize = 0x7f04009a;
		@AttrRes
		public static final int drawerArrowStyle = 0x7f04009b;
		@AttrRes
		public static final int dropDownListViewStyle = 0x7f04009c;
		@AttrRes
		public static final int dropdownListPreferredItemHeight = 0x7f04009d;
		@AttrRes
		public static final int editTextBackground = 0x7f04009e;
		@AttrRes
		public static final int editTextColor = 0x7f04009f;
		@AttrRes
		public static final int editTextStyle = 0x7f0400a0;
		@AttrRes
		public static final int elevation = 0x7f0400a1;
		@AttrRes
		public static final int errorEnabled = 0x7f0400a2;
		@AttrRes
		public static final int errorTextAppearance = 0x7f0400a3;
		@AttrRes
		public static final int expandActivityOverflowButtonDrawable = 0x7f0400a4;
		@AttrRes
		public static final int expanded = 0x7f0400a5;
		@AttrRes
		public static final int expandedTitleGravity = 0x7f0400a6;
		@AttrRes
		public static final int expandedTitleMargin = 0x7f0400a7;
		@AttrRes
		public static final int expandedTitleMarginBottom = 0x7f0400a8;
		@AttrRes
		public static final int expandedTitleMarginEnd = 0x7f0400a9;
		@AttrRes
		public static final int expandedTitleMarginStart = 0x7f0400aa;
		@AttrRes
		public static final int expandedTitleMarginTop = 0x7f0400ab;
		@AttrRes
		public static final int expandedTitleTextAppearance = 0x7f0400ac;
		@AttrRes
		public static final int fabCustomSize = 0x7f0400ad;
		@AttrRes
		public static final int fabSize = 0x7f0400ae;
		@AttrRes
		public static final int fadeDegree = 0x7f0400af;
		@AttrRes
		public static final int fadeDuration = 0x7f0400b0;
		@AttrRes
		public static final int fadeEnabled = 0x7f0400b1;
		@AttrRes
		public static final int failureImage = 0x7f0400b2;
		@AttrRes
		public static final int failureImageScaleType = 0x7f0400b3;
		@AttrRes
		public static final int fastScrollEnabled = 0x7f0400b4;
		@AttrRes
		public static final int fastScrollHorizontalThumbDrawable = 0x7f0400b5;
		@AttrRes
		public static final int fastScrollHorizontalTrackDrawable = 0x7f0400b6;
		@AttrRes
		public static final int fastScrollVerticalThumbDrawable = 0x7f0400b7;
		@AttrRes
		public static final int fastScrollVerticalTrackDrawable = 0x7f0400b8;
		@AttrRes
		public static final int font = 0x7f0400b9;
		@AttrRes
		public static final int fontFamily = 0x7f0400ba;
		@AttrRes
		public static final int fontProviderAuthority = 0x7f0400bb;
		@AttrRes
		public static final int fontProviderCerts = 0x7f0400bc;
		@AttrRes
		public static final int fontProviderFetchStrategy = 0x7f0400bd;
		@AttrRes
		public static final int fontProviderFetchTimeout = 0x7f0400be;
		@AttrRes
		public static final int fontProviderPackage = 0x7f0400bf;
		@AttrRes
		public static final int fontProviderQuery = 0x7f0400c0;
		@AttrRes
		public static final int fontStyle = 0x7f0400c1;
		@AttrRes
		public static final int fontWeight = 0x7f0400c2;
		@AttrRes
		public static final int foregroundInsidePadding = 0x7f0400c3;
		@AttrRes
		public static final int gapBetweenBars = 0x7f0400c4;
		@AttrRes
		public static final int goIcon = 0x7f0400c5;
		@AttrRes
		public static final int gravity = 0x7f0400c6;
		@AttrRes
		public static final int headerLayout = 0x7f0400c7;
		/**
		 * height is an attribute ID with type byte 0x04, not a size in pixels. The same applies to
		 * elevation, cornerRadius and the other dimension-like names in this class.
		 */
		@AttrRes
		public static final int height = 0x7f0400c8;
		@AttrRes
		public static final int hideOnContentScroll = 0x7f0400c9;
		@AttrRes
		public static final int hintAnimationEnabled = 0x7f0400ca;
		@AttrRes
		public static final int hintEnabled = 0x7f0400cb;
		@AttrRes
		public static final int hintTextAppearance = 0x7f0400cc;
		@AttrRes
		public static final int homeAsUpIndicator = 0x7f0400cd;
		@AttrRes
		public static final int homeLayout = 0x7f0400ce;
		@AttrRes
		public static final int icon = 0x7f0400cf;
		@AttrRes
		public static final int iconTint = 0x7f0400d0;
		@AttrRes
		public static final int iconTintMode = 0x7f0400d1;
		@AttrRes
		public static final int iconifiedByDefault = 0x7f0400d2;
		@AttrRes
		public static final int imageButtonStyle = 0x7f0400d3;
		@AttrRes
		public static final int indeterminateProgressStyle = 0x7f0400d4;
		@AttrRes
		public static final int indicatorColor = 0x7f0400d5;
		@AttrRes
		public static final int indicatorName = 0x7f0400d6;
		@AttrRes
		public static final int initialActivityCount = 0x7f0400d7;
		@AttrRes
		public static final int insetBottom = 0x7f0400d8;
		@AttrRes
		public static final int insetForeground = 0x7f0400d9;
		@AttrRes
		public static final int insetLeft = 0x7f0400da;
		@AttrRes
		public static final int insetRight = 0x7f0400db;
		@AttrRes
		public static final int insetTop = 0x7f0400dc;
		@AttrRes
		public static final int isLightTheme = 0x7f0400dd;
		@AttrRes
		public static final int is_open_camera = 0x7f0400de;
		@AttrRes
		public static final int itemBackground = 0x7f0400df;
		@AttrRes
		public static final int itemIconTint = 0x7f0400e0;
		@AttrRes
		public static final int itemPadding = 0x7f0400e1;
		@AttrRes
		public static final int itemTextAppearance = 0x7f0400e2;
		@AttrRes
		public static final int itemTextColor = 0x7f0400e3;
		@AttrRes
		public static final int keylines = 0x7f0400e4;
		/**
		 * layout is an attribute ID, not a layout resource ID. Layout resources would carry a
		 * different type byte from the 0x04 used throughout this class.
		 */
		@AttrRes
		public static final int layout = 0x7f0400e5;
		@AttrRes
		public static final int layoutManager = 0x7f0400e6;
		@AttrRes
		public static final int layout_anchor = 0x7f0400e7;
		@AttrRes
		public static final int layout_anchorGravity = 0x7f0400e8;
		@AttrRes
		public static final int layout_behavior = 0x7f0400e9;
		@AttrRes
		public static final int layout_collapseMode = 0x7f0400ea;
		@AttrRes
		public static final int layout_collapseParallaxMultiplier = 0x7f0400eb;
		@AttrRes
		public static final int layout_column = 0x7f0400ec;
		@AttrRes
		public static final int layout_columnSpan = 0x7f0400ed;
		@AttrRes
		public static final int layout_columnWeight = 0x7f0400ee;
		/**
		 * The layout_constraint names continue the same contiguous sequence, and within each
		 * prefix they are sorted by character code.
		 */
		@AttrRes
		public static final int layout_constraintBaseline_creator = 0x7f0400ef;
		@AttrRes
		public static final int layout_constraintBaseline_toBaselineOf = 0x7f0400f0;
		@AttrRes
		public static final int layout_constraintBottom_creator = 0x7f0400f1;
		@AttrRes
		public static final int layout_constraintBottom_toBottomOf = 0x7f0400f2;
		@AttrRes
		public static final int layout_constraintBottom_toTopOf = 0x7f0400f3;
		@AttrRes
		public static final int layout_constraintDimensionRatio = 0x7f0400f4;
		@AttrRes
		public static final int layout_constraintEnd_toEndOf = 0x7f0400f5;
		@AttrRes
		public static final int layout_constraintEnd_toStartOf = 0x7f0400f6;
		@AttrRes
		public static final int layout_constraintGuide_begin = 0x7f0400f7;
	}
}
