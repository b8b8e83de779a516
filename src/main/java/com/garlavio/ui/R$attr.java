/*
 * Holds the int resource ids of the custom yy_ XML attributes, one constant per attribute, and the
 * existing notes give each one's meaning. R$styleable's static block copies these constants into
 * its per-view arrays, so a value here and its slot there must stay in step. These ids are written
 * in decimal, while the sibling R classes use hex. They are not declared in numeric order.
 */
package com.garlavio.ui;

/**
 * Only static final int fields with literal values, so they are compile-time constants and get
 * inlined into every class that reads them; changing a value means rebuilding those readers.
 */
public final class R$attr {
    /**
     * 是否有阴影
     */
    public static final int yy_has_shadow = 2130904317;
    /**
     * 是否为圆形
     */
    public static final int yy_is_circle = 2130904319;
    /**
     * 左下角半径
     */
    public static final int yy_left_bottom_radius = 2130904320;
    /**
     * 左上角半径
     */
    public static final int yy_left_top_radius = 2130904322;
    /**
     * 半径
     */
    public static final int yy_radius = 2130904328;
    /**
     * 右下角半径
     */
    public static final int yy_right_bottom_radius = 2130904329;
    /**
     * 右上角半径
     */
    public static final int yy_right_top_radius = 2130904330;
    /**
     * 阴影颜色
     */
    public static final int yy_shadow_color = 2130904339;
    /**
     * 阴影宽度
     */
    public static final int yy_shadow_radius = 2130904340;
    /**
     * 徽章颜色
     */
    public static final int yy_badge_color = 2130904309;
    /**
     * 徽章左右上下距离图片边框的距离
     */
    public static final int yy_badge_margin = 2130904310;
    /**
     * 徽章半径
     */
    public static final int yy_badge_size = 2130904311;
    /**
     * 背景
     */
    public static final int yy_background_normal_color = 2130904301;
    /**
     * 边框颜色
     */
    public static final int yy_background_normal_stroke_color = 2130904304;
    /**
     * 渐变终点颜色
     */
    public static final int yy_background_normal_end_color = 2130904302;
    /**
     * 渐变起点颜色
     */
    public static final int yy_background_normal_start_color = 2130904303;
    /**
     * 线宽
     */
    public static final int yy_background_normal_stroke_width = 2130904305;
    /**
     * 按压效果颜色
     */
    public static final int yy_background_selected_color = 2130904306;
    /**
     * 渐变终点颜色
     */
    public static final int yy_background_selected_end_color = 2130904307;
    /**
     * 渐变起点颜色
     */
    public static final int yy_background_selected_start_color = 2130904308;
    /**
     * 渐变方向
     */
    public static final int yy_gradient_orientation = 2130904316;
    /**
     * 点击效果
     */
    public static final int yy_press_style = 2130904327;
    /**
     * TextView 文本选中的颜色 用于设置 drawable state
     */
    public static final int yy_selected_textColor = 2130904338;
    /**
     * 设置拖动条背景
     */
    public static final int yy_seekbar_background = 2130904331;
    /**
     * 设置拖动条左右两侧分割线颜色
     */
    public static final int yy_seekbar_center_line_color = 2130904332;
    /**
     * 设置拖动条左右两侧分割线高度
     */
    public static final int yy_seekbar_center_line_height = 2130904333;
    /**
     * 设置拖动条左右两侧分割线宽度
     */
    public static final int yy_seekbar_center_line_width = 2130904334;
    /**
     * 设置拖动条高度
     */
    public static final int yy_seekbar_height = 2130904335;
    /**
     * 设置拖动条已经试听部分
     */
    public static final int yy_seekbar_progress = 2130904336;
    /**
     * 设置拖动条按压图
     */
    public static final int yy_seekbar_thumb = 2130904337;
    /**
     * 清除按钮
     */
    public static final int yy_clear_src = 2130904312;
    /**
     * 错误内容背景
     */
    public static final int yy_error_background_color = 2130904313;
    /**
     * 错误内容距离清除按钮的距离
     */
    public static final int yy_error_marginStart = 2130904314;
    /**
     * 错误内容颜色
     */
    public static final int yy_error_textColor = 2130904315;
    /**
     * 编辑框的提示文本
     */
    public static final int yy_hint = 2130904318;
    /**
     * 左侧图标
     */
    public static final int yy_left_src = 2130904321;
    /**
     * 文本内容相关
     */
    public static final int yy_paddingBottom = 2130904323;
    /**
     * The padding attributes take consecutive ids right after yy_paddingBottom, and YYEditLayout
     * lists all four in that ascending order at indices 6 to 9.
     */
    public static final int yy_paddingEnd = 2130904324;
    public static final int yy_paddingStart = 2130904325;
    public static final int yy_paddingTop = 2130904326;
    /**
     * The ids from yy_text through yy_text_inputType run without a gap from 2130904341 to
     * 2130904356, and they fill YYEditLayout's indices 10 to 25 in this same order.
     */
    public static final int yy_text = 2130904341;
    public static final int yy_textColor = 2130904342;
    public static final int yy_textColorHint = 2130904343;
    public static final int yy_textCursorDrawable = 2130904344;
    public static final int yy_textSize = 2130904345;
    public static final int yy_textWindowSoftInputMode = 2130904346;
    /**
     * Among the styleables, the yy_text_background_ attributes are used only by YYEditLayout,
     * apart from the yy_background_ attributes shared by the button and the layouts.
     */
    public static final int yy_text_background_normal_color = 2130904347;
    public static final int yy_text_background_normal_stroke_color = 2130904348;
    public static final int yy_text_background_normal_stroke_width = 2130904349;
    public static final int yy_text_background_radius = 2130904350;
    public static final int yy_text_background_selected_color = 2130904351;
    public static final int yy_text_background_selected_stroke_color = 2130904352;
    public static final int yy_text_background_selected_stroke_width = 2130904353;
    public static final int yy_text_background_style = 2130904354;
    /**
     * Like the other attributes above without their own note, yy_text_height is read only through
     * YYEditLayout, at index 24.
     */
    public static final int yy_text_height = 2130904355;
    /**
     * 输入框
     */
    public static final int yy_text_inputType = 2130904356;
}
