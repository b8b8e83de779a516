/*
 * Groups the R$attr ids into one int array per custom view, plus one index constant per array
 * slot. A view passes an array to obtainStyledAttributes and then reads each value from the
 * returned TypedArray by its X_name index. The arrays are blank finals, filled once by the static
 * block when the class is first used. Every array lists its ids in ascending numeric order, and
 * each index constant equals the slot its attribute holds, so adding or reordering an attribute
 * means updating both the array and the constants.
 */
package com.garlavio.ui;

public final class R$styleable {
    /**
     * Nine slots: the shadow flag, the circle flag, the five radius attributes and the two shadow
     * attributes.
     */
    public static final int[] YYAvatarView;
    public static final int YYAvatarView_yy_has_shadow = 0;
    public static final int YYAvatarView_yy_is_circle = 1;
    public static final int YYAvatarView_yy_left_bottom_radius = 2;
    public static final int YYAvatarView_yy_left_top_radius = 3;
    /**
     * The same attribute gets a different index in each styleable: yy_radius is 4 here, 10 in
     * YYButton, 7 in the four layouts and 3 in YYRoundedImageView, so an index from one group
     * never fits another group's TypedArray.
     */
    public static final int YYAvatarView_yy_radius = 4;
    public static final int YYAvatarView_yy_right_bottom_radius = 5;
    public static final int YYAvatarView_yy_right_top_radius = 6;
    public static final int YYAvatarView_yy_shadow_color = 7;
    public static final int YYAvatarView_yy_shadow_radius = 8;
    /**
     * Twelve slots. The eight background attributes come first, then gradient orientation at 8 and
     * press style at 9, which puts radius at element 10, matching YYButton_yy_radius.
     */
    public static final int[] YYButton;
    /**
     * The end and start colors sit between the plain color and the stroke color because their ids,
     * 2130904302 and 2130904303, fall between 2130904301 and 2130904304.
     */
    public static final int YYButton_yy_background_normal_color = 0;
    public static final int YYButton_yy_background_normal_end_color = 1;
    public static final int YYButton_yy_background_normal_start_color = 2;
    public static final int YYButton_yy_background_normal_stroke_color = 3;
    public static final int YYButton_yy_background_normal_stroke_width = 4;
    public static final int YYButton_yy_background_selected_color = 5;
    public static final int YYButton_yy_background_selected_end_color = 6;
    public static final int YYButton_yy_background_selected_start_color = 7;
    public static final int YYButton_yy_gradient_orientation = 8;
    public static final int YYButton_yy_press_style = 9;
    public static final int YYButton_yy_radius = 10;
    public static final int YYButton_yy_selected_textColor = 11;
    /**
     * Seven consecutive ids, from yy_seekbar_background to yy_seekbar_thumb, so slots 0 to 6
     * follow R$attr's declaration order directly.
     */
    public static final int[] YYCenterSeekBar;
    public static final int YYCenterSeekBar_yy_seekbar_background = 0;
    public static final int YYCenterSeekBar_yy_seekbar_center_line_color = 1;
    public static final int YYCenterSeekBar_yy_seekbar_center_line_height = 2;
    public static final int YYCenterSeekBar_yy_seekbar_center_line_width = 3;
    public static final int YYCenterSeekBar_yy_seekbar_height = 4;
    public static final int YYCenterSeekBar_yy_seekbar_progress = 5;
    public static final int YYCenterSeekBar_yy_seekbar_thumb = 6;
    /**
     * YYConstraintLayout, YYFrameLayout, YYLinearLayout and YYRelativeLayout hold the same ten ids
     * in the same order with equal index values, though each group is declared on its own.
     */
    public static final int[] YYConstraintLayout;
    /**
     * These layouts have no gradient start or end colors, unlike YYButton, so the normal stroke
     * color moves up from index 3 there to index 1 here.
     */
    public static final int YYConstraintLayout_yy_background_normal_color = 0;
    public static final int YYConstraintLayout_yy_background_normal_stroke_color = 1;
    public static final int YYConstraintLayout_yy_background_normal_stroke_width = 2;
    public static final int YYConstraintLayout_yy_background_selected_color = 3;
    public static final int YYConstraintLayout_yy_left_bottom_radius = 4;
    public static final int YYConstraintLayout_yy_left_top_radius = 5;
    public static final int YYConstraintLayout_yy_press_style = 6;
    public static final int YYConstraintLayout_yy_radius = 7;
    public static final int YYConstraintLayout_yy_right_bottom_radius = 8;
    public static final int YYConstraintLayout_yy_right_top_radius = 9;
    /**
     * The largest array, with 26 slots: the four clear and error attributes, the hint and left
     * icon, the four paddings, then the sixteen yy_text attributes.
     */
    public static final int[] YYEditLayout;
    public static final int YYEditLayout_yy_clear_src = 0;
    public static final int YYEditLayout_yy_error_background_color = 1;
    public static final int YYEditLayout_yy_error_marginStart = 2;
    public static final int YYEditLayout_yy_error_textColor = 3;
    public static final int YYEditLayout_yy_hint = 4;
    public static final int YYEditLayout_yy_left_src = 5;
    public static final int YYEditLayout_yy_paddingBottom = 6;
    public static final int YYEditLayout_yy_paddingEnd = 7;
    public static final int YYEditLayout_yy_paddingStart = 8;
    public static final int YYEditLayout_yy_paddingTop = 9;
    /**
     * yy_text's id, 2130904341, is larger than every earlier entry's, so it and the other fifteen
     * text attributes follow the paddings, starting at index 10.
     */
    public static final int YYEditLayout_yy_text = 10;
    public static final int YYEditLayout_yy_textColor = 11;
    public static final int YYEditLayout_yy_textColorHint = 12;
    public static final int YYEditLayout_yy_textCursorDrawable = 13;
    public static final int YYEditLayout_yy_textSize = 14;
    public static final int YYEditLayout_yy_textWindowSoftInputMode = 15;
    public static final int YYEditLayout_yy_text_background_normal_color = 16;
    public static final int YYEditLayout_yy_text_background_normal_stroke_color = 17;
    public static final int YYEditLayout_yy_text_background_normal_stroke_width = 18;
    public static final int YYEditLayout_yy_text_background_radius = 19;
    public static final int YYEditLayout_yy_text_background_selected_color = 20;
    public static final int YYEditLayout_yy_text_background_selected_stroke_color = 21;
    public static final int YYEditLayout_yy_text_background_selected_stroke_width = 22;
    public static final int YYEditLayout_yy_text_background_style = 23;
    public static final int YYEditLayout_yy_text_height = 24;
    public static final int YYEditLayout_yy_text_inputType = 25;
    public static final int[] YYFrameLayout;
    public static final int YYFrameLayout_yy_background_normal_color = 0;
    public static final int YYFrameLayout_yy_background_normal_stroke_color = 1;
    public static final int YYFrameLayout_yy_background_normal_stroke_width = 2;
    public static final int YYFrameLayout_yy_background_selected_color = 3;
    public static final int YYFrameLayout_yy_left_bottom_radius = 4;
    public static final int YYFrameLayout_yy_left_top_radius = 5;
    public static final int YYFrameLayout_yy_press_style = 6;
    public static final int YYFrameLayout_yy_radius = 7;
    public static final int YYFrameLayout_yy_right_bottom_radius = 8;
    public static final int YYFrameLayout_yy_right_top_radius = 9;
    /**
     * Three consecutive badge ids, 2130904309 to 2130904311, at slots 0 to 2.
     */
    public static final int[] YYImageView;
    public static final int YYImageView_yy_badge_color = 0;
    public static final int YYImageView_yy_badge_margin = 1;
    public static final int YYImageView_yy_badge_size = 2;
    public static final int[] YYLinearLayout;
    public static final int YYLinearLayout_yy_background_normal_color = 0;
    public static final int YYLinearLayout_yy_background_normal_stroke_color = 1;
    public static final int YYLinearLayout_yy_background_normal_stroke_width = 2;
    public static final int YYLinearLayout_yy_background_selected_color = 3;
    public static final int YYLinearLayout_yy_left_bottom_radius = 4;
    public static final int YYLinearLayout_yy_left_top_radius = 5;
    public static final int YYLinearLayout_yy_press_style = 6;
    public static final int YYLinearLayout_yy_radius = 7;
    public static final int YYLinearLayout_yy_right_bottom_radius = 8;
    public static final int YYLinearLayout_yy_right_top_radius = 9;
    public static final int[] YYRelativeLayout;
    public static final int YYRelativeLayout_yy_background_normal_color = 0;
    public static final int YYRelativeLayout_yy_background_normal_stroke_color = 1;
    public static final int YYRelativeLayout_yy_background_normal_stroke_width = 2;
    public static final int YYRelativeLayout_yy_background_selected_color = 3;
    public static final int YYRelativeLayout_yy_left_bottom_radius = 4;
    public static final int YYRelativeLayout_yy_left_top_radius = 5;
    public static final int YYRelativeLayout_yy_press_style = 6;
    public static final int YYRelativeLayout_yy_radius = 7;
    public static final int YYRelativeLayout_yy_right_bottom_radius = 8;
    public static final int YYRelativeLayout_yy_right_top_radius = 9;
    /**
     * Same as YYAvatarView without the shadow flag and the two shadow attributes, which moves
     * yy_is_circle from index 1 to 0 and every radius attribute down by one.
     */
    public static final int[] YYRoundedImageView;
    public static final int YYRoundedImageView_yy_is_circle = 0;
    public static final int YYRoundedImageView_yy_left_bottom_radius = 1;
    public static final int YYRoundedImageView_yy_left_top_radius = 2;
    public static final int YYRoundedImageView_yy_radius = 3;
    public static final int YYRoundedImageView_yy_right_bottom_radius = 4;
    public static final int YYRoundedImageView_yy_right_top_radius = 5;

    static {
        // These locals copy R$attr constants for reuse across the array literals below; since
        // those fields are constants, the values are fixed when this class is compiled.
        int normalColor = R$attr.yy_background_normal_color;
        int normalEndColor = R$attr.yy_background_normal_end_color;
        int normalStartColor = R$attr.yy_background_normal_start_color;
        int normalStrokeColor = R$attr.yy_background_normal_stroke_color;
        int normalStrokeWidth = R$attr.yy_background_normal_stroke_width;
        int selectedColor = R$attr.yy_background_selected_color;
        int selectedEndColor = R$attr.yy_background_selected_end_color;
        int selectedStartColor = R$attr.yy_background_selected_start_color;
        int gradientOrientation = R$attr.yy_gradient_orientation;
        int pressStyle = R$attr.yy_press_style;
        int radius = R$attr.yy_radius;
        int selectedTextColor = R$attr.yy_selected_textColor;
        int seekbarBackground = R$attr.yy_seekbar_background;
        int seekbarCenterLineColor = R$attr.yy_seekbar_center_line_color;
        int seekbarCenterLineHeight = R$attr.yy_seekbar_center_line_height;
        int seekbarCenterLineWidth = R$attr.yy_seekbar_center_line_width;
        int seekbarHeight = R$attr.yy_seekbar_height;
        int seekbarProgress = R$attr.yy_seekbar_progress;
        int seekbarThumb = R$attr.yy_seekbar_thumb;
        int leftBottomRadius = R$attr.yy_left_bottom_radius;
        int leftTopRadius = R$attr.yy_left_top_radius;
        int rightBottomRadius = R$attr.yy_right_bottom_radius;
        int rightTopRadius = R$attr.yy_right_top_radius;
        int clearSrc = R$attr.yy_clear_src;
        int errorBackgroundColor = R$attr.yy_error_background_color;
        int errorMarginStart = R$attr.yy_error_marginStart;
        int errorTextColor = R$attr.yy_error_textColor;
        int hint = R$attr.yy_hint;
        int leftSrc = R$attr.yy_left_src;
        int paddingBottom = R$attr.yy_paddingBottom;
        int paddingEnd = R$attr.yy_paddingEnd;
        int paddingStart = R$attr.yy_paddingStart;
        int paddingTop = R$attr.yy_paddingTop;
        int text = R$attr.yy_text;
        int textColor = R$attr.yy_textColor;
        int textColorHint = R$attr.yy_textColorHint;
        int textCursorDrawable = R$attr.yy_textCursorDrawable;
        int textSize = R$attr.yy_textSize;
        int textWindowSoftInputMode = R$attr.yy_textWindowSoftInputMode;
        int textBackgroundNormalColor = R$attr.yy_text_background_normal_color;
        int textBackgroundNormalStrokeColor = R$attr.yy_text_background_normal_stroke_color;
        int textBackgroundNormalStrokeWidth = R$attr.yy_text_background_normal_stroke_width;
        int textBackgroundRadius = R$attr.yy_text_background_radius;
        int textBackgroundSelectedColor = R$attr.yy_text_background_selected_color;
        int textBackgroundSelectedStrokeColor = R$attr.yy_text_background_selected_stroke_color;
        int textBackgroundSelectedStrokeWidth = R$attr.yy_text_background_selected_stroke_width;
        int textBackgroundStyle = R$attr.yy_text_background_style;
        int textHeight = R$attr.yy_text_height;
        int textInputType = R$attr.yy_text_inputType;
        // The arrays are assigned in a different order from their field declarations, which has no
        // effect, because every one is set before the static block finishes and before any other
        // class can read it.
        YYCenterSeekBar = new int[]{seekbarBackground, seekbarCenterLineColor, seekbarCenterLineHeight, seekbarCenterLineWidth, seekbarHeight, seekbarProgress, seekbarThumb};
        YYConstraintLayout = new int[]{normalColor, normalStrokeColor, normalStrokeWidth, selectedColor, leftBottomRadius, leftTopRadius, pressStyle, radius, rightBottomRadius, rightTopRadius};
        // Slot 14 here is textSize, so YYEditLayout_yy_textSize = 14 reads it; inserting an id
        // before it would shift every later slot and misalign the constants unless they are
        // renumbered.
        YYEditLayout = new int[]{clearSrc, errorBackgroundColor, errorMarginStart, errorTextColor, hint, leftSrc, paddingBottom, paddingEnd, paddingStart, paddingTop, text, textColor, textColorHint, textCursorDrawable, textSize, textWindowSoftInputMode, textBackgroundNormalColor, textBackgroundNormalStrokeColor, textBackgroundNormalStrokeWidth, textBackgroundRadius, textBackgroundSelectedColor, textBackgroundSelectedStrokeColor, textBackgroundSelectedStrokeWidth, textBackgroundStyle, textHeight, textInputType};
        YYFrameLayout = new int[]{normalColor, normalStrokeColor, normalStrokeWidth, selectedColor, leftBottomRadius, leftTopRadius, pressStyle, radius, rightBottomRadius, rightTopRadius};
        // The badge, circle and shadow ids are read straight from R$attr because they have no
        // local copy; the stored values are the same either way.
        YYImageView = new int[]{R$attr.yy_badge_color, R$attr.yy_badge_margin, R$attr.yy_badge_size};
        YYLinearLayout = new int[]{normalColor, normalStrokeColor, normalStrokeWidth, selectedColor, leftBottomRadius, leftTopRadius, pressStyle, radius, rightBottomRadius, rightTopRadius};
        YYRelativeLayout = new int[]{normalColor, normalStrokeColor, normalStrokeWidth, selectedColor, leftBottomRadius, leftTopRadius, pressStyle, radius, rightBottomRadius, rightTopRadius};
        YYRoundedImageView = new int[]{R$attr.yy_is_circle, leftBottomRadius, leftTopRadius, radius, rightBottomRadius, rightTopRadius};
        // The only array with gradient orientation, gradient start and end colors, selected
        // gradient colors and selected text color.
        YYButton = new int[]{normalColor, normalEndColor, normalStartColor, normalStrokeColor, normalStrokeWidth, selectedColor, selectedEndColor, selectedStartColor, gradientOrientation, pressStyle, radius, selectedTextColor};
        // yy_has_shadow comes first because its id, 2130904317, is below yy_is_circle's
        // 2130904319.
        YYAvatarView = new int[]{R$attr.yy_has_shadow, R$attr.yy_is_circle, leftBottomRadius, leftTopRadius, radius, rightBottomRadius, rightTopRadius, R$attr.yy_shadow_color, R$attr.yy_shadow_radius};
    }
}
