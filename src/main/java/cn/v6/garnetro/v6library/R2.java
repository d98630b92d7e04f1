/*
 * Maps resource names to int IDs, with one nested class per resource type, so code can write
 * R2.string.xn_submit instead of a raw number. Nothing here runs or changes at run time. A caller
 * reads a field and passes the number to an Android lookup such as Resources.getString,
 * obtainStyledAttributes or View.findViewById, which resolves it against the packaged resource
 * table. All IDs in one nested class share a type byte, and no two classes share one, so IDs from
 * different classes never coincide. Lint reads the support annotations and flags an ID passed
 * where a different resource type is expected.
 */
package cn.v6.garnetro.v6library;

import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.BoolRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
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
 *
 * Every field below is static final with a constant initializer, so javac treats it as a
 * compile-time constant. It copies the number into each class that reads it instead of loading it
 * from here. Changing a value here therefore has no effect on callers until they are recompiled as
 * well.
 *
 * Holds one public static final int per resource name. Because each field is a compile-time
 * constant, it can be used where Java requires a constant expression, such as annotation arguments
 * and switch case labels. For the same reason, javac copies the value into every class that reads
 * it. After a value changes, every class that uses it must be recompiled, or it keeps the old
 * number.
 *
 * Each field is a static final int set from a literal, which makes it a compile-time constant.
 * Java copies the number into every class that reads it, so an edited value reaches callers only
 * once they are recompiled. Being constants, these fields may also appear in annotation arguments
 * and switch case labels.
 *
 * Resource ID constants for colors, boolean resources and attributes.
 *
 * Resource IDs held as compile-time int constants. Java copies the value of a static final int
 * into every class that reads it when that class is compiled. If a value here changes, callers
 * compiled earlier keep the old number until they are recompiled.
 */
public final class R2 {
    /**
     * Array resource IDs, with type byte 0x03. bill_drop_down = 0x7f030001 is 2130903041 in
     * decimal: 2130706432 + 3 × 65536 + 1. An array resource may be a string-array, an
     * integer-array or a typed array. The getter used on it, such as Resources.getStringArray,
     * getIntArray or obtainTypedArray, has to fit the kind declared in XML, and this ID does not
     * record that kind.
     */
    public static final class array {
        @ArrayRes
        public static final int bill_drop_down = 0x7f030001;
        /**
         * Entry index 0x0002, one above bill_drop_down. A TypedArray from
         * obtainTypedArray(R2.array.options) should be recycled once its items are read. Its items
         * keep the order they have in the XML, so index 0 is the first item listed there.
         */
        @ArrayRes
        public static final int options = 0x7f030002;
    }
    /**
     * Attribute IDs, with type byte 0x04, starting at actionBarDivider = 0x7f040001 (decimal
     * 2130968577). An attribute ID names a slot rather than a value. The value comes from the XML
     * element being inflated or from the current theme, so the same ID can yield different results
     * in different activities, styles or views.
     */
    public static final class attr {
        /**
         * Theme.resolveAttribute(R2.attr.actionBarDivider, typedValue, true) fills the TypedValue
         * from the current theme. It returns false when the theme does not define the attribute,
         * so check the boolean before using typedValue.
         */
        @AttrRes
        public static final int actionBarDivider = 0x7f040001;
        /**
         * obtainStyledAttributes takes an int[] of attribute IDs such as this one. The returned
         * TypedArray is indexed by position in that array, not by the ID. For new
         * int[]{R2.attr.actionBarItemBackground} the value sits at index 0, never at 0x7f040002.
         */
        @AttrRes
        public static final int actionBarItemBackground = 0x7f040002;
        @AttrRes
        public static final int actionBarPopupTheme = 0x7f040003;
        /**
         * TypedArray getters take a default, as in getDimensionPixelSize(index, 0), and return it
         * when the attribute at that index is unset. A style that leaves out actionBarSize
         * (0x7f040004, decimal 2130968580) therefore falls back quietly to the default instead of
         * throwing.
         */
        @AttrRes
        public static final int actionBarSize = 0x7f040004;
        @AttrRes
        public static final int actionBarSplitStyle = 0x7f040005;
        /**
         * Passed as the defStyleAttr argument of obtainStyledAttributes, an attribute ID like this
         * one makes the lookup take the theme's value for it as a style. That style then supplies
         * any attribute not set directly on the XML element.
         */
        @AttrRes
        public static final int actionBarStyle = 0x7f040006;
        @AttrRes
        public static final int actionBarTabBarStyle = 0x7f040007;
        @AttrRes
        public static final int actionBarTabStyle = 0x7f040008;
        @AttrRes
        public static final int actionBarTabTextStyle = 0x7f040009;
        /**
         * Entry 0x000a is decimal 10. The letters a to f are ordinary digits of the hex entry
         * index, so 0x7f040009 is followed by 0x7f04000a, not by 0x7f040010.
         */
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
        /**
         * 0x7f040010 is entry 16. Counting on from actionBarTheme, the entries run 0x0a, 0x0b,
         * 0x0c, 0x0d, 0x0e, 0x0f, 0x10, which is why six steps separate the two fields.
         */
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
        /**
         * In decimal, 0x7f040018 is 2130968600 (2130968576 + 24). Resources.NotFoundException
         * prints a missing ID as #0x followed by hex digits, so searching this file for the hex
         * text in such a message leads straight to the field.
         */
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
        /**
         * When the value stored under an attribute is text, TypedArray.getString returns it. It
         * returns null when the attribute is unset, so any code using the result must handle that
         * null.
         */
        @AttrRes
        public static final int actionProviderClass = 0x7f040020;
        @AttrRes
        public static final int actionViewClass = 0x7f040021;
        @AttrRes
        public static final int actionViewId = 0x7f040022;
        @AttrRes
        public static final int activityChooserViewStyle = 0x7f040023;
        /**
         * 0x24 is 36. The neighbours hold 0x7f040023 above and 0x7f040025 below, so in this
         * stretch the entry index rises by exactly one per field.
         */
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
         * Short names such as alpha are fields of R2.attr only. The platform attribute of the same
         * name lives in android.R.attr with package byte 0x01, so it never equals 0x7f04002d. The
         * two IDs read different XML attributes.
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
        /**
         * TypedArray.hasValue(index) tells an unset attribute apart from one set to the same
         * number as the default, which the getters alone cannot do. For autoSizeMaxTextSize it is
         * the way to learn whether the XML gave any value at all.
         */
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
        @AttrRes
        public static final int auto_select_effect = 0x7f040038;
        /**
         * This ID, 0x7f040039, matches only an attribute written in the app namespace, as in
         * app:background. android:background is read through android.R.attr.background. One view
         * can carry both, each with its own value.
         */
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
        /**
         * Resources.getResourceEntryName(0x7f040040) returns the entry name stored in the packaged
         * table for this ID. That gives a run-time check that behavior_autoHide and the table
         * agree. A number the table lacks makes the call throw Resources.NotFoundException.
         */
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
         * For a color attribute, TypedArray.getColor(index, def) returns a single ARGB int.
         * getColorStateList(index) keeps the per-state colors and returns null when the attribute
         * is unset. An attribute that points at a selector needs getColorStateList to keep its
         * states.
         */
        @AttrRes
        public static final int border_color = 0x7f040049;
        @AttrRes
        public static final int border_inside_color = 0x7f04004a;
        @AttrRes
        public static final int border_outside_color = 0x7f04004b;
        @AttrRes
        public static final int border_thickness = 0x7f04004c;
        /**
         * border_width here (0x7f04004d) and borderWidth above it (0x7f040048) are separate
         * attributes. XML written with one name is not seen by code that reads the other, and both
         * can hold different values on one view.
         */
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
        /**
         * If an attribute is declared as flags or an enum, TypedArray.getInt returns the number
         * mapped from the XML word. That mapping is declared with the attribute itself. This class
         * holds only the attribute's own ID, 0x7f040056.
         */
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
        /**
         * Entries 0x5e through 0x64 hold the card-prefixed names, from cardBackgroundColor to
         * cardViewStyle. Each ID is looked up on its own, so a style that sets cardCornerRadius
         * still leaves cardElevation unset.
         */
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
        /**
         * Entry 0x0065 is 101, not 65. Reading the low digits as decimal would point 36 entries
         * too early, at 0x7f040041, which is behavior_hideable.
         */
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
         * R2.attr.color is this int, 0x7f04006e, while R2.color is the nested class of color IDs.
         * The qualifier decides which one is meant, and inside this class a bare color refers to
         * this field.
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
        /**
         * Theme lookups through this ID read the app-namespace colorPrimary.
         * android.R.attr.colorPrimary is a separate platform ID and can hold a different value in
         * the same theme, so code must ask for the one the theme actually sets.
         */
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
        /**
         * contentPadding and the four side variants after it are five separate IDs, 0x7f040084
         * through 0x7f040088. Setting contentPadding in XML does not fill contentPaddingTop. Code
         * that reads only the sides sees them unset unless it also falls back to this one.
         */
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
        /**
         * 0x8c is 140. If this attribute holds a dimension, TypedArray.getDimension returns float
         * pixels already scaled for the display. Multiplying that result by the density again
         * would scale it twice.
         */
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
        /**
         * 0x94 is 148. TypedArray.getIndexCount() and getIndex(i) walk only the attributes that
         * were actually set. getIndex returns a position in the requested int[], so a switch over
         * it compares positions, not IDs such as 0x7f040094.
         */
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
        /**
         * TypedArray.getDimensionPixelSize rounds to the nearest pixel and returns at least 1 for
         * any nonzero value. getDimensionPixelOffset truncates instead. For a value that resolves
         * to 0.75 px, the first gives 1 and the second gives 0.
         */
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
        /**
         * app:elevation through 0x7f0400a1 and android:elevation through the platform ID are
         * different attributes. View applies the android: one by itself, so the app: value matters
         * only where some code reads this ID.
         */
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
        /**
         * Entry 0xad is 173, and fabSize right after it is 0xae. The two IDs differ by one but
         * name unrelated attributes, so arithmetic on IDs, such as adding one to reach a
         * neighbour, has no meaning at run time.
         */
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
        /**
         * TypedArray.getBoolean(index, false) returns false both when the attribute is unset and
         * when it is set to false. The default argument therefore decides what a missing
         * fastScrollEnabled means.
         */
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
        /**
         * 0xc6 is 198. TypedArray.peekValue(index) returns the raw TypedValue. Its type field
         * shows whether the XML gave an int, a flag set or a reference, which helps when a
         * getter's result looks wrong.
         */
        @AttrRes
        public static final int gravity = 0x7f0400c6;
        @AttrRes
        public static final int headerLayout = 0x7f0400c7;
        /**
         * height is an attribute ID, not a size. Passed by mistake to a method that takes pixels,
         * it would ask for 2130968776 px (2130968576 + 0xc8). The size must first come from a
         * TypedArray or TypedValue.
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
        /**
         * R2.attr.icon (0x7f0400cf) and R2.id.icon (2131493001, which is 0x7f0c0089) share a
         * simple name but not a number. Statically importing both would make the bare name
         * ambiguous, so code refers to them with the class qualifier.
         */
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
        /**
         * A theme flag like this is read with Theme.obtainStyledAttributes(new
         * int[]{R2.attr.isLightTheme}), and the TypedArray is recycled after getBoolean. The
         * result follows whichever theme the Context carries, so an Activity and the Application
         * context can give different answers.
         */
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
        /**
         * If this attribute points at another resource such as an array,
         * TypedArray.getResourceId(index, 0) returns that resource's ID, for example one with type
         * byte 0x03 from R2.array. A second call such as Resources.getIntArray then reads its
         * items.
         */
        @AttrRes
        public static final int keylines = 0x7f0400e4;
        @AttrRes
        public static final int layout = 0x7f0400e5;
        @AttrRes
        public static final int layoutManager = 0x7f0400e6;
        @AttrRes
        public static final int layout_anchor = 0x7f0400e7;
        @AttrRes
        public static final int layout_anchorGravity = 0x7f0400e8;
        /**
         * Attributes whose names begin with layout_ are read from a child's LayoutParams during
         * inflation. The parent's generateLayoutParams(AttributeSet) is where they are read, so
         * they take effect only under a parent that asks for them.
         */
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
        /**
         * 0xf7 is 247. In decimal this ID is 2130968823 (2130968576 + 247). Hex and decimal
         * spellings of the same ID are interchangeable in Java source.
         */
        @AttrRes
        public static final int layout_constraintGuide_begin = 0x7f0400f7;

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
         * The field above holds 0x7f0400ff, entry 255 or decimal 2130968831, and this one steps to
         * 0x7f040100 (2130968832). The carry stays inside the 16-bit entry field, so the type byte
         * remains 0x04.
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
        /**
         * Entry 0x010b is 267 (256 + 11). A float attribute is read with
         * TypedArray.getFloat(index, def), which returns def when it is unset. getDimension on a
         * plain float value would throw, because the stored type is not a dimension.
         */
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
        /**
         * app:layout_gravity through 0x7f04011a and android:layout_gravity are stored separately
         * on one view. A parent reading this ID sees only the app: value.
         */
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
        /**
         * 0x0121 is 289. A flags attribute written as several words joined by | in XML arrives as
         * one int with their bits OR-ed together. TypedArray.getInt(index, 0) returns that
         * combined value for the caller to mask.
         */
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
        /**
         * listPreferredItemHeight and its Large and Small variants (0x129 to 0x12b) are three
         * separate IDs. resolveAttribute on this one returns false when the theme defines only the
         * other two.
         */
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
        @AttrRes
        public static final int logo = 0x7f04012e;
        @AttrRes
        public static final int logoDescription = 0x7f04012f;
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
        /**
         * 0x013c is 316, so the whole ID in decimal is 2130968892. max is not a reserved word in
         * Java, so R2.attr.max compiles like any other field.
         */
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
        /**
         * If this attribute holds a reference to a menu resource, TypedArray.getResourceId(index,
         * 0) returns that resource's ID, which MenuInflater.inflate then takes. The returned
         * number comes from the packaged table, not from a field of this class.
         */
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
        /**
         * 0x014a is 330. Used as defStyleAttr, this ID's value in the theme picks the style
         * applied when the XML gives none. If the theme does not define it, obtainStyledAttributes
         * falls through to the defStyleRes argument.
         */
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
        /**
         * 0x0154 is 340. An enum attribute is read with TypedArray.getInt. The number for each XML
         * word comes from the attribute's declaration and cannot be worked out from 0x7f040154.
         */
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
        /**
         * When an integer attribute is written in XML as a reference to another resource,
         * TypedArray.getInt resolves the reference and returns the number. Callers do not need to
         * follow it themselves.
         */
        @AttrRes
        public static final int precision = 0x7f040168;
        @AttrRes
        public static final int preserveIconSpacing = 0x7f040169;
        @AttrRes
        public static final int pressedStateOverlayImage = 0x7f04016a;
        @AttrRes
        public static final int pressedTranslationZ = 0x7f04016b;
        /**
         * R2.attr.progress is 0x7f04016c, while R2.id.progress is 2131493136, which is 0x7f0c0110.
         * Only the type byte and entry tell them apart. Passing this one to findViewById finds no
         * view.
         */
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
         * Entries 0x0174 to 0x017b use underscores, while the progressBar names above use camel
         * case. Each spelling is its own ID, so progress_text_size (0x7f040178) is never found by
         * code asking for textSize (0x7f0401f3).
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
        /**
         * rowCount (0x7f040197) and columnCount (0x7f040079) are 286 entries apart. The gap
         * carries no meaning, and the TypedArray results for the two are independent.
         */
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
        /**
         * Resolving a theme attribute whose value is a drawable leaves TypedValue.resourceId
         * holding that drawable's ID. ContextCompat.getDrawable can then load it with the same
         * context and theme.
         */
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
        /**
         * R2.attr.showTitle is 0x7f0401ab, and R2.id.showTitle is 2131493239, which is 0x7f0c0177.
         * They are unrelated numbers behind one simple name, and each works only with the lookups
         * for its own type.
         */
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
        /**
         * 0x01b3 is 435. TypedArray.getDrawable(index) returns null when this attribute is unset,
         * so a view reading it has to handle null before setting an image.
         */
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
        /**
         * An attribute ID can also serve as a drawable state flag. Added to the int[] returned
         * from View.onCreateDrawableState, for example through mergeDrawableStates, it makes
         * selector items that name the same attribute match.
         */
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
        /**
         * style is a valid Java identifier, so R2.attr.style compiles. It is unrelated to the
         * namespace-free style= attribute on a layout tag, which the inflater reads by itself and
         * which never maps to 0x7f0401c4.
         */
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
        /**
         * R2.attr.tabMode is 0x7f0401d7 and R2.id.tabMode is 2131493264, or 0x7f0c0190. Like icon
         * and title, the shared simple name needs the class qualifier to pick the right number.
         */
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
        /**
         * tab_selectTextColor (0x7f0401e0) and tabSelectedTextColor (0x7f0401dd), three entries
         * apart, are different attributes. XML that sets one leaves the other unset.
         */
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
        /**
         * 0x01ee is 494. TextView takes its own color from android:textColor, a platform ID. This
         * app-namespace textColor matters only to code that asks for 0x7f0401ee.
         */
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
        /**
         * For a text size, TypedArray.getDimensionPixelSize returns pixels with sp already scaled
         * by the user's font scale. Passing the result to TextView.setTextSize needs
         * TypedValue.COMPLEX_UNIT_PX, because the one-argument form treats its number as sp and
         * would scale it again.
         */
        @AttrRes
        public static final int textSize = 0x7f0401f3;
        /**
         * Entry 0x01f4 is 500 (1 × 256 + 15 × 16 + 4), so the whole ID in decimal is 2130969076,
         * which is 2130968576 + 500.
         */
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
         * 0x0200 is 512. Between thumb_marginLeft (0x7f0401ff) and this field the entry index
         * rolls from 0x01ff to 0x0200. As at 0x00ff, the carry stays in the low 16 bits.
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
        /**
         * R2.attr.title is 0x7f040208, and R2.id.title is 2131493286, or 0x7f0c01a6. The same
         * simple name gives different numbers, so a switch over view IDs must use the id one.
         */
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
        /**
         * useCompatPadding (0x7f04021f) and cardUseCompatPadding (0x7f040063) are separate
         * attributes. Setting one in XML does not set the other.
         */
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
         * 0x0238 is 568, the highest attr entry in this class. The whole ID is 2130969144 in
         * decimal (2130968576 + 568).
         */
        @AttrRes
        public static final int xnstartColor = 0x7f040238;
    }
    /**
     * Boolean resource IDs, with type byte 0x05; 0x7f050001 is 2131034113 in decimal.
     * Resources.getBoolean reads them. Configuration-qualified resource folders can give one ID
     * different values, so a result cached before a configuration change can go stale.
     */
    public static final class bool {
        /**
         * Resources.getBoolean(R2.bool.abc_action_bar_embed_tabs) throws
         * Resources.NotFoundException when the ID is missing from the table or names a value that
         * is not a boolean. It has no default to fall back on.
         */
        @BoolRes
        public static final int abc_action_bar_embed_tabs = 0x7f050001;
        @BoolRes
        public static final int abc_allow_stacked_button_bar = 0x7f050002;
        @BoolRes
        public static final int abc_config_actionMenuItemAllCaps = 0x7f050003;
        @BoolRes
        public static final int abc_config_closeDialogWhenTouchOutside = 0x7f050004;
        /**
         * 0x7f050005 is entry 5, the highest of the five bool IDs here. Called on a Context from
         * createConfigurationContext, getBoolean returns the value for that context's
         * configuration, which can differ from the Activity's.
         */
        @BoolRes
        public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f050005;
    }
    /**
     * Color resource IDs, with type byte 0x06, starting at 0x7f060001 (decimal 2131099649).
     * ContextCompat.getColor(context, id) turns one into an ARGB int, using the context's theme
     * where the platform supports it. The ID itself is not a color.
     */
    public static final class color {
        /**
         * A color resource may be a single value or a color state list. getColorStateList returns
         * every state, while getColor on a state list returns only its default color, so pressed
         * or disabled colors are lost that way.
         */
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
         * black = 0x7f06002c, which is 2131099692 in decimal. The field holds an ID, not the
         * color. Passed straight to View.setBackgroundColor, it would be read as ARGB 0x7f06002c:
         * alpha 0x7f, a half-transparent, nearly black blue, whatever the resource defines.
         */
        @ColorRes
        public static final int black=0x7f06002c;
        @ColorRes
        public static final int black_2=0x7f06002d;
        /**
         * The digits in names such as black_30 and black_50 are only part of the name. Nothing
         * here derives an alpha from them, and the actual color comes from the resource XML at
         * lookup.
         */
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
         * The hex digits in this name are not the field's value. The ID is 0x7f06004e, and the
         * ARGB int comes from ContextCompat.getColor. Treated as ARGB by mistake, 0x7f06004e would
         * mean alpha 0x7f, red 0x06, green 0x00 and blue 0x4e.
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
        @ColorRes
        public static final int color_2 = 0x7f060065;
        @ColorRes
        public static final int color_3 = 0x7f060066;
        @ColorRes
        public static final int color_5 = 0x7f060067;
        /**
         * As with c_00b4ff, the digits in this name look like an ARGB value, but the field holds
         * the ID 0x7f060068. View.setBackgroundColor(R2.color.color_66000000) would paint with the
         * ID's bits. setBackgroundResource or ContextCompat.getColor resolves the real color.
         */
        @ColorRes
        public static final int color_66000000=0x7f060068;
        @ColorRes
        public static final int color_8 = 0x7f060069;
        @ColorRes
        public static final int color_9 = 0x7f06006a;
        @ColorRes
        public static final int tx_name_retransmit_color = 0x7f0601a6;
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
        @ColorRes
        public static final int xn_white = 0x7f0601e5;
        /**
         * 0x01e6 is 486. yellow is the last field in this class, at 0x7f0601e6, decimal
         * 2131100134.
         */
        @ColorRes
        public static final int yellow = 0x7f0601e6;
    }
    /**
     * Dimension resource IDs, with type byte 0x08. The entries up to
     * phone_expression_key_bottom_height are written in decimal and the rest in hex. For example,
     * abc_cascading_menus_min_smallest_width = 2131230745 splits as 32520 × 65536 + 25. Since
     * 32520 is 0x7f08, the ID is 0x7f080019.
     */
    public static final class dimen {
        /**
         * The modifier order final static means the same as static final, so the field is still a
         * compile-time constant. Resources.getDimension returns float pixels, scaling dp by
         * display density and sp by density times font scale; at density 3.0, 16dp becomes 48.0.
         * The unit is set in the resource XML.
         */
        @DimenRes
        public final static int abc_cascading_menus_min_smallest_width = 2131230745;

        /**
         * 2131230746 is 0x7f08001a, one above the field before it. For any decimal literal in this
         * class, the entry index is the number minus 2131230720, which is 0x7f080000; here that
         * gives 26, or 0x1a.
         */
        @DimenRes
        public final static int abc_config_prefDialogWidth = 2131230746;

        @DimenRes
        public final static int abc_control_corner_material = 2131230747;

        @DimenRes
        public final static int abc_control_inset_material = 2131230748;

        @DimenRes
        public final static int abc_control_padding_material = 2131230749;

        /**
         * 2131230750 − 2131230720 = 30 = 0x1e, so this is 0x7f08001e. getDimensionPixelOffset
         * truncates, so 2.9 px gives 2, while getDimensionPixelSize rounds and gives 3.
         */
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
         * 2131230761 is 0x7f080029. If a dimen entry holds a plain float instead of a dimension,
         * Resources.getDimension throws NotFoundException because the type is wrong.
         * ResourcesCompat.getFloat reads such entries.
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

        /**
         * 2131230769 is 0x7f080031. A dimension can be negative. getDimensionPixelSize keeps the
         * sign and lifts small nonzero values away from zero, so −0.3 px becomes −1, not 0.
         */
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

        /**
         * 2131230779 is 0x7f08003b. Passing this ID straight to TextView.setTextSize would ask for
         * a size of 2131230779 sp, because that method takes a number rather than a resource. The
         * size has to be loaded with getDimension first.
         */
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

        /**
         * 2131230797 is 0x7f08004d. View.setPadding and MarginLayoutParams take pixels, so this
         * value goes through getDimensionPixelSize or getDimensionPixelOffset before use. Used
         * directly, the ID would be read as more than two billion pixels.
         */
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

        /**
         * 2131230822 is 0x7f080066. Layout XML can refer to this dimen by name. Code needs the ID
         * only to size views at run time, and LayoutParams.height set from getDimensionPixelSize
         * replaces whatever height the XML gave.
         */
        @DimenRes
        public final static int button_height = 2131230822;

        @DimenRes
        public final static int button_height_new = 2131230823;

        @DimenRes
        public final static int button_height_new_v4 = 2131230824;

        @DimenRes
        public final static int cardview_compat_inset_shadow = 2131230825;

        /**
         * 2131230826 is 0x7f08006a. View.setElevation takes float pixels, so getDimension keeps a
         * fractional result such as 1.5 px. The pixel-size variants would round it to a whole
         * pixel.
         */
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

        @DimenRes
        public final static int disabled_alpha_material_dark = 2131230884;

        @DimenRes
        public final static int disabled_alpha_material_light = 2131230885;

        /**
         * 2131230886 is 0x7f0800a6. No code checks the name against the value. getDimension
         * returns whatever dimension the XML entry holds, so a name like dot_five_dp guarantees
         * nothing at run time.
         */
        @DimenRes
        public final static int dot_five_dp = 2131230886;

        @DimenRes
        public final static int dynamic_msg_fragment_padding_bottom = 2131230887;

        @DimenRes
        public final static int dynamic_size = 2131230888;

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
         * 2131230908 is 0x7f0800bc. A dimen used as a rate rather than a length is still scaled by
         * density on lookup. A value written as 2dp comes back as 6.0 at density 3, so a speed
         * read this way grows on denser screens.
         */
        @DimenRes
        public final static int fly_msg_speed = 2131230908;

        @DimenRes
        public final static int fly_msg_stroke_size = 2131230909;

        @DimenRes
        public final static int flytext_landscape_full_margin_bottom = 2131230910;

        @DimenRes
        public final static int flytext_portrait_full_margin_bottom = 2131230911;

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
         * 2131230929 − 2131230720 = 209 = 0xd1, so globalTitleHeight is 0x7f0800d1. That hex form
         * is what a NotFoundException message would show.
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

        /**
         * 2131230975 is 0x7f0800ff, entry 255, the last index before the low byte of the entry
         * rolls over.
         */
        @DimenRes
        public final static int landscape_full_screen_red_margin_right = 2131230975;

        /**
         * 2131230976 is 0x7f080100, entry 256. The decimal number goes up by one as before, while
         * the hex entry rolls past 0xff; the type byte stays 0x08.
         */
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

        /**
         * 2131231000 − 2131230720 = 280 = 0x118, so msg_img_width is 0x7f080118.
         */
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

        /**
         * 2131231035 is 0x7f08013b, entry 315, the last decimal literal in this class.
         */
        @DimenRes
        public final static int phone_expression_key_bottom_height = 2131231035;

        /**
         * From here on the literals are in hex. 0x7f08013c is 2131231036, exactly one above the
         * decimal literal before it, so the numbering runs on unbroken across the change of
         * notation.
         */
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
        @DimenRes
        public static final int phone_login_padding_Left=0x7f08014b;
        @DimenRes
        public static final int phone_login_padding_Left_v4=0x7f08014c;

        @DimenRes
        public static final int phone_login_padding_Right=0x7f08014d;
        @DimenRes
        public static final int phone_login_padding_Top=0x7f08014e;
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
        /**
         * 0x7f080157 is 2131231063 in decimal. If this entry resolves to zero, all three dimension
         * getters return 0. getDimensionPixelSize lifts only nonzero values below one pixel up to
         * 1.
         */
        @DimenRes
        public static final int phone_sc_0px=0x7f080157;
        @DimenRes
        public static final int phone_sc_100px=0x7f080158;
        @DimenRes
        public static final int phone_sc_10dp=0x7f080159;
        /**
         * px values in XML are not scaled by density, so getDimension returns the XML number
         * unchanged, while a dp value of the same size grows with density. Nothing in these IDs
         * shows which unit an entry actually uses.
         */
        @DimenRes
        public static final int phone_sc_10px=0x7f08015a;
        /**
         * sp values scale with both density and the user's font scale. At density 2.0 and font
         * scale 1.3, a 10sp entry comes back as 26.0 px, and the number changes when the user
         * changes the font size.
         */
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
         * An entry holding 1.5dp at density 1.5 is 2.25 px. getDimension gives 2.25, and
         * getDimensionPixelSize and getDimensionPixelOffset both give 2. At density 2.0 all three
         * give 3.
         */
        @DimenRes
        public static final int phone_sc_1_5dp=0x7f080172;
        @DimenRes
        public static final int phone_sc_1dp=0x7f080173;
        /**
         * An entry holding 1px stays 1.0 on every screen, and getDimensionPixelSize returns 1 at
         * any density.
         */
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
        @DimenRes
        public static final int seven_dip = 0x7f0801d4;
        @DimenRes
        public static final int seventeen_dp=0x7f0801d5;
        @DimenRes
        public static final int seventy_dip=0x7f0801d6;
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
        /**
         * 0x7f0801ff is entry 511, the last before the entry reaches 0x0200.
         */
        @DimenRes
        public static final int tv_open_or_anonym_width=0x7f0801ff;
        /**
         * 0x7f080200 is entry 512. As at 0x0100, the rollover stays inside the 16-bit entry field.
         */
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
         * 0x7f080206 is 2131231238 in decimal, entry 518, the highest dimen ID in this class.
         */
        @DimenRes
        public static final int widget_distance=0x7f080206;

    }
    /**
     * Drawable IDs, written in decimal. 2131296257 is 32521 × 65536 + 1, and 32521 is 0x7f09, so
     * abc_ab_share_pack_mtrl_alpha is 0x7f090001 with type byte 0x09. ContextCompat.getDrawable
     * loads one using the context's theme.
     */
    public static final class drawable {
        /**
         * Drawables loaded from the same ID share their constant state. Changing alpha or tint on
         * one copy affects the others unless mutate() is called on it first.
         */
        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2131296257;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2131296258;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2131296259;
        /**
         * 2131296260 is 0x7f090004. ImageView.setImageResource(id) and
         * View.setBackgroundResource(id) take this ID and load the drawable themselves, so no
         * separate getDrawable call is needed there.
         */
        @DrawableRes
        public static final int abc_btn_check_material = 2131296260;
        /**
         * 2131296261 is 0x7f090005. If a drawable ID names a vector drawable,
         * AppCompatResources.getDrawable can load it on platform versions without built-in vector
         * support, where Resources.getDrawable fails.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2131296261;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2131296262;
        /**
         * 2131296263 is 0x7f090007, the highest drawable ID in this class.
         */
        @DrawableRes
        public static final int abc_btn_colored_material = 2131296263;
    }
    /**
     * View IDs, written in decimal. 2131492865 is 32524 × 65536 + 1, and 32524 is 0x7f0c, so
     * CaptchaLL is 0x7f0c0001 with type byte 0x0c. findViewById(id) returns the first descendant
     * with the ID, or null when none has it.
     */
    public static final class id {
        /**
         * View.generateViewId hands out numbers below 0x01000000. A generated ID therefore never
         * equals a 0x7f0c ID from this class, and both kinds can share one layout.
         */
        @IdRes
        public static final int CaptchaLL=2131492865;
        /**
         * Java names are case-sensitive. FILL here (0x7f0c0002) and fill further down (2131492972,
         * which is 0x7f0c006c) are separate fields with separate IDs.
         */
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
        /**
         * 2131492910 is 0x7f0c002e. In a click handler, switch (v.getId()) with case
         * R2.id.bt_accept compiles because the field is a constant. Case labels must be distinct,
         * and the numbers in this class differ from line to line, so any of them can sit together
         * as labels.
         */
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
        /**
         * 2131492926 is 0x7f0c003e. Menu items declared in menu XML use this same ID space, so
         * MenuItem.getItemId() in onOptionsItemSelected returns the same number as the matching
         * R2.id field.
         */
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
        /**
         * Saved view state is keyed by ID. A view without an ID is skipped, and two views with one
         * ID in the same hierarchy overwrite each other's saved state. An ID such as container
         * (0x7f0c004b) should therefore appear once per screen.
         */
        @IdRes
        public static final int container=2131492939;
        /**
         * This content is an app ID, 0x7f0c004c. The window's content frame is found with
         * android.R.id.content, a platform ID. findViewById(R2.id.content) finds only views
         * declared with this app ID.
         */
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
        /**
         * 2131492972 is 0x7f0c006c, entry 108. This lower-case fill is a different field from FILL
         * near the top of the class.
         */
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
        /**
         * home is 0x7f0c0080, entry 128. The Up button of an action bar reports android.R.id.home
         * to onOptionsItemSelected, so comparing that item's ID with this field never matches.
         */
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
        /**
         * 2131493001 is 0x7f0c0089. It shares the simple name icon with R2.attr.icon (0x7f0400cf),
         * but only this one belongs to a view in a layout.
         */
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
        /**
         * 2131493025 is 0x7f0c00a1. An ID can also serve as a tag key. View.setTag(int, Object)
         * rejects keys from the platform package or with no package byte, and this key passes
         * because its package byte is 0x7f.
         */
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
        /**
         * The literals here gain spaces around the equals sign, but the values continue the same
         * run. 2131493069 is 0x7f0c00cd, one above l_voice_red on the field before it.
         */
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
        /**
         * 2131493120 is 0x7f0c0100, entry 256. The decimal literal rises by one as usual while the
         * hex entry rolls over from 0xff.
         */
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
        /**
         * 2131493136 is 0x7f0c0110. It is unrelated to R2.attr.progress (0x7f04016c) apart from
         * the name, and only this one works with findViewById.
         */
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
        /**
         * 2131493195 is 0x7f0c014b. findViewById searches only the view it is called on and that
         * view's descendants. Looking up rootView from a child view returns null even when the ID
         * is in the same layout.
         */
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
        /**
         * 2131493239 is 0x7f0c0177. The attr with the same simple name is 0x7f0401ab, and mixing
         * the two up gives no compile error, only a failed lookup.
         */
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
        /**
         * 2131493264 is 0x7f0c0190. It shares its simple name with R2.attr.tabMode (0x7f0401d7),
         * so static imports of both would make the bare name ambiguous.
         */
        @IdRes
        public static final int tabMode = 2131493264;
        /**
         * As tag keys, tag_first and tag_second (0x7f0c0191 and 0x7f0c0192) let one view hold two
         * independent tags through setTag(int, Object). The plain setTag(Object) slot is separate
         * from both.
         */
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
        /**
         * 2131493286 is 0x7f0c01a6. A switch over view IDs must use this field, not R2.attr.title
         * (0x7f040208), even though the simple names match.
         */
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
        /**
         * 2131493375 is 0x7f0c01ff, entry 511, the last index before the entry reaches 0x0200.
         */
        @IdRes
        public static final int tv_sendgoods = 2131493375;
        /**
         * 2131493376 is 0x7f0c0200. The decimal literal steps by one while the hex entry rolls
         * into a new high digit; the type byte stays 0x0c.
         */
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
        /**
         * 2131493408 is 0x7f0c0220. Rows of a list inflated from one layout repeat IDs like this
         * in every row. findViewById picks the right one only when called on the row's own view,
         * not on the whole list.
         */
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
         * 2131493418 is 0x7f0c022a, entry 554, the highest view ID in this class.
         */
        @IdRes
        public static final int xncard = 2131493418;
    }
    /**
     * Integer resource IDs, written in decimal. 2131558401 is 32525 × 65536 + 1, and 32525 is
     * 0x7f0d, so abc_config_activityDefaultDur is 0x7f0d0001 with type byte 0x0d.
     * Resources.getInteger returns the stored int and throws Resources.NotFoundException for an ID
     * it cannot find as an integer.
     */
    public static final class integer {
        /**
         * The ID is not the value. Used directly as a duration,
         * R2.integer.abc_config_activityDefaultDur would mean 2131558401 ms, about 24.7 days, so
         * the number must come from getInteger.
         */
        @IntegerRes
        public static final int abc_config_activityDefaultDur=2131558401;
        @IntegerRes
        public static final int abc_config_activityShortDur=2131558402;
        @IntegerRes
        public static final int app_bar_elevation_anim_duration=2131558403;
        @IntegerRes
        public static final int bottom_sheet_slide_duration=2131558404;
        /**
         * 2131558405 is 0x7f0d0005. If this entry holds an alpha from 0 to 255, it has to be
         * divided by 255f before View.setAlpha, which takes a float from 0 to 1; 128 becomes about
         * 0.5.
         */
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
        /**
         * 2131558410 is 0x7f0d000a, entry 10, the highest integer ID in this class.
         */
        @IntegerRes
        public static final int status_bar_notification_info_maxnum=2131558410;
    }
    /**
     * String resource IDs, written in decimal. 2132083343 is 32533 × 65536 + 655; 32533 is 0x7f15
     * and 655 is 0x28f, so xn_kefu_leave2 is 0x7f15028f. The nested class is named string in lower
     * case, so it does not shadow java.lang.String.
     */
    public static final class string {
        /**
         * Context.getString returns the text for the current locale, while the ID stays the same
         * in every language. Store or compare the ID, not the text.
         */
        @StringRes
        public static final int xn_kefu_leave2=2132083343;
        /**
         * TextView.setText(int) accepts this ID and loads the text itself.
         * setText(String.valueOf(R2.string.xn_kefu_versiontip)) would instead show the digits
         * 2132083344.
         */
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
        /**
         * getText keeps any styling spans the resource defines, such as bold runs, while getString
         * returns a plain String without them.
         */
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
        /**
         * 2132083364 is 0x7f1502a4. If the text holds format specifiers such as %d,
         * getString(R2.string.xn_newmsg_num, count) fills them in using the current locale.
         * Without arguments, getString returns the specifiers as written.
         */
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
        /**
         * 2132083388 is 0x7f1502bc. Toast.makeText(context, R2.string.xn_submit,
         * Toast.LENGTH_SHORT) takes the ID directly and throws Resources.NotFoundException if the
         * ID is not in the table.
         */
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
        /**
         * Quantity strings are a separate plurals type, so passing an ID from this class to
         * getQuantityString fails. Only getString and getText suit these IDs.
         */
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
        /**
         * 2132083455 is 0x7f1502ff, entry 767, the last index before the entry rolls to 0x0300.
         */
        @StringRes
        public static final int xn_valuation_submit=2132083455;
        /**
         * 2132083456 is 0x7f150300. The decimal literal rises by one while the hex entry moves to
         * a new high digit, with the type byte staying 0x15.
         */
        @StringRes
        public static final int xn_valuation_suggestion_hint=2132083456;
        @StringRes
        public static final int xn_valuationtip_hasposted=2132083457;
        /**
         * Text loaded from a string ID into a notification is copied into it when it is built. A
         * later locale change does not update a notification that has already been posted.
         */
        @StringRes
        public static final int xn_xpush_notify01=2132083458;
        /**
         * 2132083459 is 0x7f150303, entry 771, the highest string ID in this class.
         */
        @StringRes
        public static final int you_phone=2132083459;
    }
}
