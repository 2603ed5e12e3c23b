/*
 * Maps color names to int identifiers through public static final fields and has no methods.
 * Twenty-nine fields are compile-time constants with inline initializers. The other eight are
 * blank finals that get their values from the static block when the class is first initialized.
 * Together the 37 values fill 2131034112 to 2131034148 with no gap or repeat, but declaration
 * order does not follow value order.
 */
package com.ellavel;

public final class ColorResIds {
    public final static int col_first = 2131034123;
    public final static int dragndrop_background = 2131034126;
    public final static int zishu_textView_color_w;
    public final static int zishu_textView_color_c;
    public final static int d_blue = 2131034141;
    public final static int white;
    public final static int A10020 = 2131034139;
    public final static int BC0025 = 2131034140;
    public final static int textsize;
    public final static int wb_bg = 2131034121;
    public final static int setting_title = 2131034120;
    public final static int list_des = 2131034117;
    public final static int loading_text = 2131034118;
    public final static int list_date = 2131034119;
    public final static int list_title_r = 2131034129;
    public final static int list_title_n = 2131034130;
    public final static int listpic_title_r = 2131034131;
    public final static int listpic_title_n = 2131034132;
    public final static int list_item_title_color_r = 2131034133;
    public final static int list_item_title_color = 2131034134;
    public final static int title_text = 2131034135;
    public final static int secend_bg = 2131034136;
    public final static int secend_bg_h = 2131034137;
    public final static int setting_bg = 2131034138;
    public final static int share_gray_bg = 2131034142;
    public final static int setting_background = 2131034143;
    public final static int red;
    public final static int black;
    public final static int huise;
    public final static int color_null = 2131034144;
    public final static int second_menu_bg = 2131034145;
    public final static int second_menu_sel_bg = 2131034146;
    public final static int list_item_title_n = 2131034147;
    public final static int list_item_title_r;
    /**
     * blue holds the lowest value, 2131034112. red, white and black are assigned further down and
     * hold the next three values, 2131034113 to 2131034115.
     */
    public final static int blue = 2131034112;
    public final static int title_sec = 2131034116;
    public final static int translucent = 2131034122;
    static {
        // The order of assignments here need not match the declarations. zishu_textView_color_c is
        // set first yet holds 2131034128, one above zishu_textView_color_w. Each blank final must
        // be assigned exactly once, or the class does not compile.
        zishu_textView_color_c = 2131034128;
        zishu_textView_color_w = 2131034127;
        textsize = 2131034124;
        white = 2131034114;
        red = 2131034113;
        black = 2131034115;
        huise = 2131034125;
        list_item_title_r = 2131034148;
    }
}
