package cn.v6.garnetro.v6library;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;

/**
 * Resource IDs held as compile-time int constants. Java copies the value of a static final int
 * into every class that reads it when that class is compiled. If a value here changes, callers
 * compiled earlier keep the old number until they are recompiled.
 */
public final class R2 {
    
    /**
     * Holds 321 attribute IDs, from 0x7f0400f8 up to 0x7f040238 (0x238 - 0xf8 = 0x140 = 320 steps,
     * plus the first entry). Fields are in ASCII name order, so uppercase letters sort before
     * underscores: tabTextColor comes before tab_selectTextColor. Each value is one more than the
     * one before, so no two fields in this group share a value. Every value starts with 0x7f04,
     * which keeps this group apart from the array group below.
     */
    public static final class attr {

        @AttrRes
        public static final int layout_constraintGuide_end = 0x7f0400f8;
        @AttrRes
        public static final int layout_constraintGuide_percent = 0x7f0400f9;
        @AttrRes
        public static final int layout_constraintHeight_default = 0x7f0400fa;
        @AttrRes
        public static final int layout_constraintHeight_max = 0x7f0400fb;
        @AttrRes
        public static final int layout_constraintHeight_min = 0x7f0400fc;
        @AttrRes
        public static final int layout_constraintHorizontal_bias = 0x7f0400fd;
        @AttrRes
        public static final int layout_constraintHorizontal_chainStyle = 0x7f0400fe;
        @AttrRes
        public static final int layout_constraintHorizontal_weight = 0x7f0400ff;
        /**
         * Here the sequence carries into the next hex digit: 0x7f0400ff + 1 = 0x7f040100. The
         * values are still contiguous across this step.
         */
        @AttrRes
        public static final int layout_constraintLeft_creator = 0x7f040100;
        @AttrRes
        public static final int layout_constraintLeft_toLeftOf = 0x7f040101;
        @AttrRes
        public static final int layout_constraintLeft_toRightOf = 0x7f040102;
        @AttrRes
        public static final int layout_constraintRight_creator = 0x7f040103;
        @AttrRes
        public static final int layout_constraintRight_toLeftOf = 0x7f040104;
        @AttrRes
        public static final int layout_constraintRight_toRightOf = 0x7f040105;
        @AttrRes
        public static final int layout_constraintStart_toEndOf = 0x7f040106;
        @AttrRes
        public static final int layout_constraintStart_toStartOf = 0x7f040107;
        @AttrRes
        public static final int layout_constraintTop_creator = 0x7f040108;
        @AttrRes
        public static final int layout_constraintTop_toBottomOf = 0x7f040109;
        @AttrRes
        public static final int layout_constraintTop_toTopOf = 0x7f04010a;
        @AttrRes
        public static final int layout_constraintVertical_bias = 0x7f04010b;
        @AttrRes
        public static final int layout_constraintVertical_chainStyle = 0x7f04010c;
        @AttrRes
        public static final int layout_constraintVertical_weight = 0x7f04010d;
        @AttrRes
        public static final int layout_constraintWidth_default = 0x7f04010e;
        @AttrRes
        public static final int layout_constraintWidth_max = 0x7f04010f;
        @AttrRes
        public static final int layout_constraintWidth_min = 0x7f040110;
        @AttrRes
        public static final int layout_dodgeInsetEdges = 0x7f040111;
        @AttrRes
        public static final int layout_editor_absoluteX = 0x7f040112;
        @AttrRes
        public static final int layout_editor_absoluteY = 0x7f040113;
        @AttrRes
        public static final int layout_goneMarginBottom = 0x7f040114;
        @AttrRes
        public static final int layout_goneMarginEnd = 0x7f040115;
        @AttrRes
        public static final int layout_goneMarginLeft = 0x7f040116;
        @AttrRes
        public static final int layout_goneMarginRight = 0x7f040117;
        @AttrRes
        public static final int layout_goneMarginStart = 0x7f040118;
        @AttrRes
        public static final int layout_goneMarginTop = 0x7f040119;
        @AttrRes
        public static final int layout_gravity = 0x7f04011a;
        @AttrRes
        public static final int layout_insetEdge = 0x7f04011b;
        @AttrRes
        public static final int layout_keyline = 0x7f04011c;
        @AttrRes
        public static final int layout_optimizationLevel = 0x7f04011d;
        @AttrRes
        public static final int layout_row = 0x7f04011e;
        @AttrRes
        public static final int layout_rowSpan = 0x7f04011f;
        @AttrRes
        public static final int layout_rowWeight = 0x7f040120;
        @AttrRes
        public static final int layout_scrollFlags = 0x7f040121;
        @AttrRes
        public static final int layout_scrollInterpolator = 0x7f040122;
        @AttrRes
        public static final int listChoiceBackgroundIndicator = 0x7f040123;
        @AttrRes
        public static final int listDividerAlertDialog = 0x7f040124;
        @AttrRes
        public static final int listItemLayout = 0x7f040125;
        @AttrRes
        public static final int listLayout = 0x7f040126;
        @AttrRes
        public static final int listMenuViewStyle = 0x7f040127;
        @AttrRes
        public static final int listPopupWindowStyle = 0x7f040128;
        @AttrRes
        public static final int listPreferredItemHeight = 0x7f040129;
        @AttrRes
        public static final int listPreferredItemHeightLarge = 0x7f04012a;
        @AttrRes
        public static final int listPreferredItemHeightSmall = 0x7f04012b;
        @AttrRes
        public static final int listPreferredItemPaddingLeft = 0x7f04012c;
        @AttrRes
        public static final int listPreferredItemPaddingRight = 0x7f04012d;
        /**
         * Short names such as logo, max, menu, mode, orientation, style, theme, title and track
         * are separate fields of this class. Referring to them as R2.attr.<name> gives the values
         * shown here, not those of a same-named constant in another R class.
         */
        @AttrRes
        public static final int logo = 0x7f04012e;
        @AttrRes
        public static final int logoDescription = 0x7f04012f;
        /**
         * The lottie_ fields run without a gap from 0x7f040130 to 0x7f04013b, which is 12 entries.
         * The prefix only groups them by name order and has no effect on the values.
         */
        @AttrRes
        public static final int lottie_autoPlay = 0x7f040130;
        @AttrRes
        public static final int lottie_colorFilter = 0x7f040131;
        @AttrRes
        public static final int lottie_enableMergePathsForKitKatAndAbove = 0x7f040132;
        @AttrRes
        public static final int lottie_fileName = 0x7f040133;
        @AttrRes
        public static final int lottie_imageAssetsFolder = 0x7f040134;
        @AttrRes
        public static final int lottie_loop = 0x7f040135;
        @AttrRes
        public static final int lottie_progress = 0x7f040136;
        @AttrRes
        public static final int lottie_rawRes = 0x7f040137;
        @AttrRes
        public static final int lottie_repeatCount = 0x7f040138;
        @AttrRes
        public static final int lottie_repeatMode = 0x7f040139;
        @AttrRes
        public static final int lottie_scale = 0x7f04013a;
        @AttrRes
        public static final int lottie_url = 0x7f04013b;
        @AttrRes
        public static final int max = 0x7f04013c;
        @AttrRes
        public static final int maxActionInlineWidth = 0x7f04013d;
        @AttrRes
        public static final int maxButtonHeight = 0x7f04013e;
        @AttrRes
        public static final int maxHeight = 0x7f04013f;
        @AttrRes
        public static final int maxWidth = 0x7f040140;
        @AttrRes
        public static final int max_select = 0x7f040141;
        @AttrRes
        public static final int measureFactor = 0x7f040142;
        @AttrRes
        public static final int measureWithLargestChild = 0x7f040143;
        @AttrRes
        public static final int menu = 0x7f040144;
        @AttrRes
        public static final int minHeight = 0x7f040145;
        @AttrRes
        public static final int minTextSize = 0x7f040146;
        @AttrRes
        public static final int minWidth = 0x7f040147;
        @AttrRes
        public static final int mode = 0x7f040148;
        @AttrRes
        public static final int multiChoiceItemLayout = 0x7f040149;
        @AttrRes
        public static final int mySwitchStyleAttr = 0x7f04014a;
        @AttrRes
        public static final int navigationContentDescription = 0x7f04014b;
        @AttrRes
        public static final int navigationIcon = 0x7f04014c;
        @AttrRes
        public static final int navigationMode = 0x7f04014d;
        @AttrRes
        public static final int numberProgressBarStyle = 0x7f04014e;
        @AttrRes
        public static final int numericModifiers = 0x7f04014f;
        @AttrRes
        public static final int offColor = 0x7f040150;
        @AttrRes
        public static final int offDrawable = 0x7f040151;
        @AttrRes
        public static final int onColor = 0x7f040152;
        @AttrRes
        public static final int onDrawable = 0x7f040153;
        @AttrRes
        public static final int orientation = 0x7f040154;
        @AttrRes
        public static final int overlapAnchor = 0x7f040155;
        @AttrRes
        public static final int overlayImage = 0x7f040156;
        @AttrRes
        public static final int paddingBottomNoButtons = 0x7f040157;
        @AttrRes
        public static final int paddingEnd = 0x7f040158;
        @AttrRes
        public static final int paddingStart = 0x7f040159;
        @AttrRes
        public static final int paddingTopNoTitle = 0x7f04015a;
        @AttrRes
        public static final int panelBackground = 0x7f04015b;
        @AttrRes
        public static final int panelMenuListTheme = 0x7f04015c;
        @AttrRes
        public static final int panelMenuListWidth = 0x7f04015d;
        @AttrRes
        public static final int passwordToggleContentDescription = 0x7f04015e;
        @AttrRes
        public static final int passwordToggleDrawable = 0x7f04015f;
        @AttrRes
        public static final int passwordToggleEnabled = 0x7f040160;
        @AttrRes
        public static final int passwordToggleTint = 0x7f040161;
        @AttrRes
        public static final int passwordToggleTintMode = 0x7f040162;
        @AttrRes
        public static final int placeholderImage = 0x7f040163;
        @AttrRes
        public static final int placeholderImageScaleType = 0x7f040164;
        @AttrRes
        public static final int popupMenuStyle = 0x7f040165;
        @AttrRes
        public static final int popupTheme = 0x7f040166;
        @AttrRes
        public static final int popupWindowStyle = 0x7f040167;
        @AttrRes
        public static final int precision = 0x7f040168;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f040169;
        @AttrRes
        public static final int pressedStateOverlayImage = 0x7f04016a;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f04016b;
        @AttrRes
        public static final int progress = 0x7f04016c;
        @AttrRes
        public static final int progressBarAutoRotateInterval = 0x7f04016d;
        @AttrRes
        public static final int progressBarImage = 0x7f04016e;
        @AttrRes
        public static final int progressBarImageScaleType = 0x7f04016f;
        @AttrRes
        public static final int progressBarPadding = 0x7f040170;
        @AttrRes
        public static final int progressBarStyle = 0x7f040171;
        @AttrRes
        public static final int progressMax = 0x7f040172;
        @AttrRes
        public static final int progressRoundWidth = 0x7f040173;
        /**
         * These snake_case fields sit after progressRoundWidth because underscore sorts after
         * every uppercase letter in ASCII.
         */
        @AttrRes
        public static final int progress_reached_bar_height = 0x7f040174;
        @AttrRes
        public static final int progress_reached_color = 0x7f040175;
        @AttrRes
        public static final int progress_text_color = 0x7f040176;
        @AttrRes
        public static final int progress_text_offset = 0x7f040177;
        @AttrRes
        public static final int progress_text_size = 0x7f040178;
        @AttrRes
        public static final int progress_text_visibility = 0x7f040179;
        @AttrRes
        public static final int progress_unreached_bar_height = 0x7f04017a;
        @AttrRes
        public static final int progress_unreached_color = 0x7f04017b;
        @AttrRes
        public static final int queryBackground = 0x7f04017c;
        @AttrRes
        public static final int queryHint = 0x7f04017d;
        @AttrRes
        public static final int radioButtonStyle = 0x7f04017e;
        @AttrRes
        public static final int ratingBarStyle = 0x7f04017f;
        @AttrRes
        public static final int ratingBarStyleIndicator = 0x7f040180;
        @AttrRes
        public static final int ratingBarStyleSmall = 0x7f040181;
        @AttrRes
        public static final int record_height = 0x7f040182;
        @AttrRes
        public static final int record_max_time = 0x7f040183;
        @AttrRes
        public static final int record_width = 0x7f040184;
        @AttrRes
        public static final int retryImage = 0x7f040185;
        @AttrRes
        public static final int retryImageScaleType = 0x7f040186;
        @AttrRes
        public static final int reverseLayout = 0x7f040187;
        @AttrRes
        public static final int rippleColor = 0x7f040188;
        @AttrRes
        public static final int roundAsCircle = 0x7f040189;
        @AttrRes
        public static final int roundBottomLeft = 0x7f04018a;
        @AttrRes
        public static final int roundBottomRight = 0x7f04018b;
        @AttrRes
        public static final int roundColor = 0x7f04018c;
        @AttrRes
        public static final int roundHeight = 0x7f04018d;
        @AttrRes
        public static final int roundProgressColor = 0x7f04018e;
        @AttrRes
        public static final int roundTopLeft = 0x7f04018f;
        @AttrRes
        public static final int roundTopRight = 0x7f040190;
        @AttrRes
        public static final int roundWidth = 0x7f040191;
        @AttrRes
        public static final int roundWithOverlayColor = 0x7f040192;
        @AttrRes
        public static final int roundedCornerRadius = 0x7f040193;
        @AttrRes
        public static final int roundingBorderColor = 0x7f040194;
        @AttrRes
        public static final int roundingBorderPadding = 0x7f040195;
        @AttrRes
        public static final int roundingBorderWidth = 0x7f040196;
        @AttrRes
        public static final int rowCount = 0x7f040197;
        @AttrRes
        public static final int rowOrderPreserved = 0x7f040198;
        @AttrRes
        public static final int scrimAnimationDuration = 0x7f040199;
        @AttrRes
        public static final int scrimVisibleHeightTrigger = 0x7f04019a;
        @AttrRes
        public static final int scrollBarPanel = 0x7f04019b;
        @AttrRes
        public static final int scrollBarPanelInAnimation = 0x7f04019c;
        @AttrRes
        public static final int scrollBarPanelOutAnimation = 0x7f04019d;
        @AttrRes
        public static final int searchHintIcon = 0x7f04019e;
        @AttrRes
        public static final int searchIcon = 0x7f04019f;
        @AttrRes
        public static final int searchViewStyle = 0x7f0401a0;
        @AttrRes
        public static final int seekBarStyle = 0x7f0401a1;
        @AttrRes
        public static final int selectableItemBackground = 0x7f0401a2;
        @AttrRes
        public static final int selectableItemBackgroundBorderless = 0x7f0401a3;
        @AttrRes
        public static final int selectorDrawable = 0x7f0401a4;
        @AttrRes
        public static final int selectorEnabled = 0x7f0401a5;
        @AttrRes
        public static final int shadowDrawable = 0x7f0401a6;
        @AttrRes
        public static final int shadowWidth = 0x7f0401a7;
        @AttrRes
        public static final int showAsAction = 0x7f0401a8;
        @AttrRes
        public static final int showDividers = 0x7f0401a9;
        @AttrRes
        public static final int showText = 0x7f0401aa;
        @AttrRes
        public static final int showTitle = 0x7f0401ab;
        @AttrRes
        public static final int singleChoiceItemLayout = 0x7f0401ac;
        @AttrRes
        public static final int sizeToFit = 0x7f0401ad;
        @AttrRes
        public static final int spanCount = 0x7f0401ae;
        @AttrRes
        public static final int spinBars = 0x7f0401af;
        @AttrRes
        public static final int spinnerDropDownItemStyle = 0x7f0401b0;
        @AttrRes
        public static final int spinnerStyle = 0x7f0401b1;
        @AttrRes
        public static final int splitTrack = 0x7f0401b2;
        @AttrRes
        public static final int srcCompat = 0x7f0401b3;
        @AttrRes
        public static final int stackFromEnd = 0x7f0401b4;
        @AttrRes
        public static final int starCount = 0x7f0401b5;
        @AttrRes
        public static final int starEmpty = 0x7f0401b6;
        @AttrRes
        public static final int starFill = 0x7f0401b7;
        @AttrRes
        public static final int starHalf = 0x7f0401b8;
        @AttrRes
        public static final int starImageSize = 0x7f0401b9;
        @AttrRes
        public static final int starPadding = 0x7f0401ba;
        @AttrRes
        public static final int starStep = 0x7f0401bb;
        @AttrRes
        public static final int state_above_anchor = 0x7f0401bc;
        @AttrRes
        public static final int state_collapsed = 0x7f0401bd;
        @AttrRes
        public static final int state_collapsible = 0x7f0401be;
        @AttrRes
        public static final int statusBarBackground = 0x7f0401bf;
        @AttrRes
        public static final int statusBarScrim = 0x7f0401c0;
        @AttrRes
        public static final int stepSize = 0x7f0401c1;
        @AttrRes
        public static final int stroke_color = 0x7f0401c2;
        @AttrRes
        public static final int stroke_width = 0x7f0401c3;
        @AttrRes
        public static final int style = 0x7f0401c4;
        @AttrRes
        public static final int subMenuArrow = 0x7f0401c5;
        @AttrRes
        public static final int submitBackground = 0x7f0401c6;
        @AttrRes
        public static final int subtitle = 0x7f0401c7;
        @AttrRes
        public static final int subtitleTextAppearance = 0x7f0401c8;
        @AttrRes
        public static final int subtitleTextColor = 0x7f0401c9;
        @AttrRes
        public static final int subtitleTextStyle = 0x7f0401ca;
        @AttrRes
        public static final int suggestionRowLayout = 0x7f0401cb;
        @AttrRes
        public static final int switchMinWidth = 0x7f0401cc;
        @AttrRes
        public static final int switchPadding = 0x7f0401cd;
        @AttrRes
        public static final int switchStyle = 0x7f0401ce;
        @AttrRes
        public static final int switchTextAppearance = 0x7f0401cf;
        @AttrRes
        public static final int tabBackground = 0x7f0401d0;
        @AttrRes
        public static final int tabContentStart = 0x7f0401d1;
        @AttrRes
        public static final int tabGravity = 0x7f0401d2;
        @AttrRes
        public static final int tabIndicatorColor = 0x7f0401d3;
        @AttrRes
        public static final int tabIndicatorHeight = 0x7f0401d4;
        @AttrRes
        public static final int tabMaxWidth = 0x7f0401d5;
        @AttrRes
        public static final int tabMinWidth = 0x7f0401d6;
        @AttrRes
        public static final int tabMode = 0x7f0401d7;
        @AttrRes
        public static final int tabPadding = 0x7f0401d8;
        @AttrRes
        public static final int tabPaddingBottom = 0x7f0401d9;
        @AttrRes
        public static final int tabPaddingEnd = 0x7f0401da;
        @AttrRes
        public static final int tabPaddingStart = 0x7f0401db;
        @AttrRes
        public static final int tabPaddingTop = 0x7f0401dc;
        @AttrRes
        public static final int tabSelectedTextColor = 0x7f0401dd;
        @AttrRes
        public static final int tabTextAppearance = 0x7f0401de;
        @AttrRes
        public static final int tabTextColor = 0x7f0401df;
        @AttrRes
        public static final int tab_selectTextColor = 0x7f0401e0;
        @AttrRes
        public static final int tab_selectTextSize = 0x7f0401e1;
        @AttrRes
        public static final int tab_unSelectBoldStyle = 0x7f0401e2;
        @AttrRes
        public static final int tab_unSelectTextColor = 0x7f0401e3;
        @AttrRes
        public static final int tab_unSelectTextSize = 0x7f0401e4;
        @AttrRes
        public static final int textAllCaps = 0x7f0401e5;
        @AttrRes
        public static final int textAppearanceLargePopupMenu = 0x7f0401e6;
        @AttrRes
        public static final int textAppearanceListItem = 0x7f0401e7;
        @AttrRes
        public static final int textAppearanceListItemSecondary = 0x7f0401e8;
        @AttrRes
        public static final int textAppearanceListItemSmall = 0x7f0401e9;
        @AttrRes
        public static final int textAppearancePopupMenuHeader = 0x7f0401ea;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle = 0x7f0401eb;
        @AttrRes
        public static final int textAppearanceSearchResultTitle = 0x7f0401ec;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu = 0x7f0401ed;
        @AttrRes
        public static final int textColor = 0x7f0401ee;
        @AttrRes
        public static final int textColorAlertDialogListItem = 0x7f0401ef;
        @AttrRes
        public static final int textColorError = 0x7f0401f0;
        @AttrRes
        public static final int textColorSearchUrl = 0x7f0401f1;
        @AttrRes
        public static final int textIsDisplayable = 0x7f0401f2;
        @AttrRes
        public static final int textSize = 0x7f0401f3;
        @AttrRes
        public static final int theme = 0x7f0401f4;
        @AttrRes
        public static final int thickness = 0x7f0401f5;
        @AttrRes
        public static final int thumbColor = 0x7f0401f6;
        @AttrRes
        public static final int thumbDrawable = 0x7f0401f7;
        @AttrRes
        public static final int thumbPressedColor = 0x7f0401f8;
        @AttrRes
        public static final int thumbTextPadding = 0x7f0401f9;
        @AttrRes
        public static final int thumbTint = 0x7f0401fa;
        @AttrRes
        public static final int thumbTintMode = 0x7f0401fb;
        @AttrRes
        public static final int thumb_height = 0x7f0401fc;
        @AttrRes
        public static final int thumb_margin = 0x7f0401fd;
        @AttrRes
        public static final int thumb_marginBottom = 0x7f0401fe;
        @AttrRes
        public static final int thumb_marginLeft = 0x7f0401ff;
        /**
         * Here the sequence carries into the next hex digit again: 0x7f0401ff + 1 = 0x7f040200.
         */
        @AttrRes
        public static final int thumb_marginRight = 0x7f040200;
        @AttrRes
        public static final int thumb_marginTop = 0x7f040201;
        @AttrRes
        public static final int thumb_width = 0x7f040202;
        @AttrRes
        public static final int tickMark = 0x7f040203;
        @AttrRes
        public static final int tickMarkTint = 0x7f040204;
        @AttrRes
        public static final int tickMarkTintMode = 0x7f040205;
        @AttrRes
        public static final int tint = 0x7f040206;
        @AttrRes
        public static final int tintMode = 0x7f040207;
        @AttrRes
        public static final int title = 0x7f040208;
        @AttrRes
        public static final int titleEnabled = 0x7f040209;
        @AttrRes
        public static final int titleMargin = 0x7f04020a;
        @AttrRes
        public static final int titleMarginBottom = 0x7f04020b;
        @AttrRes
        public static final int titleMarginEnd = 0x7f04020c;
        @AttrRes
        public static final int titleMarginStart = 0x7f04020d;
        @AttrRes
        public static final int titleMarginTop = 0x7f04020e;
        @AttrRes
        public static final int titleMargins = 0x7f04020f;
        @AttrRes
        public static final int titleTextAppearance = 0x7f040210;
        @AttrRes
        public static final int titleTextColor = 0x7f040211;
        @AttrRes
        public static final int titleTextStyle = 0x7f040212;
        @AttrRes
        public static final int toolViewId = 0x7f040213;
        @AttrRes
        public static final int toolbarId = 0x7f040214;
        @AttrRes
        public static final int toolbarNavigationButtonStyle = 0x7f040215;
        @AttrRes
        public static final int toolbarStyle = 0x7f040216;
        @AttrRes
        public static final int tooltipForegroundColor = 0x7f040217;
        @AttrRes
        public static final int tooltipFrameBackground = 0x7f040218;
        @AttrRes
        public static final int tooltipText = 0x7f040219;
        @AttrRes
        public static final int touchModeAbove = 0x7f04021a;
        @AttrRes
        public static final int touchModeBehind = 0x7f04021b;
        @AttrRes
        public static final int track = 0x7f04021c;
        @AttrRes
        public static final int trackTint = 0x7f04021d;
        @AttrRes
        public static final int trackTintMode = 0x7f04021e;
        @AttrRes
        public static final int useCompatPadding = 0x7f04021f;
        @AttrRes
        public static final int useDefaultMargins = 0x7f040220;
        @AttrRes
        public static final int viewAbove = 0x7f040221;
        @AttrRes
        public static final int viewAspectRatio = 0x7f040222;
        @AttrRes
        public static final int viewBehind = 0x7f040223;
        @AttrRes
        public static final int viewInflaterClass = 0x7f040224;
        @AttrRes
        public static final int vmMaxLines = 0x7f040225;
        @AttrRes
        public static final int vmSingleLine = 0x7f040226;
        @AttrRes
        public static final int vmTextColor = 0x7f040227;
        @AttrRes
        public static final int vmTextSize = 0x7f040228;
        @AttrRes
        public static final int voiceIcon = 0x7f040229;
        @AttrRes
        public static final int windowActionBar = 0x7f04022a;
        @AttrRes
        public static final int windowActionBarOverlay = 0x7f04022b;
        @AttrRes
        public static final int windowActionModeOverlay = 0x7f04022c;
        @AttrRes
        public static final int windowFixedHeightMajor = 0x7f04022d;
        @AttrRes
        public static final int windowFixedHeightMinor = 0x7f04022e;
        @AttrRes
        public static final int windowFixedWidthMajor = 0x7f04022f;
        @AttrRes
        public static final int windowFixedWidthMinor = 0x7f040230;
        @AttrRes
        public static final int windowMinWidthMajor = 0x7f040231;
        @AttrRes
        public static final int windowMinWidthMinor = 0x7f040232;
        @AttrRes
        public static final int windowNoTitle = 0x7f040233;
        @AttrRes
        public static final int xncenterColor = 0x7f040234;
        @AttrRes
        public static final int xnendColor = 0x7f040235;
        @AttrRes
        public static final int xnmax = 0x7f040236;
        @AttrRes
        public static final int xnprogress = 0x7f040237;
        /**
         * This is the highest value in the group, 0x7f040238. A field added in order after it
         * would take 0x7f040239 to keep the sequence contiguous.
         */
        @AttrRes
        public static final int xnstartColor = 0x7f040238;
    }

    /**
     * Holds array resource IDs. Both values start with 0x7f03, so they never equal a value in the
     * attr group, which starts with 0x7f04.
     */
    public static final class array {
        @ArrayRes
        public static final int bill_drop_down = 0x7f030001;
        @ArrayRes
        public static final int options = 0x7f030002;
    }
}
