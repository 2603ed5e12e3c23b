/*
 * Holds 33 int constants that together cover every value from 2131361792 to 2131361824 exactly
 * once. Like those in StringIds, they are compile-time constants that javac inlines into callers,
 * so a changed value needs those callers recompiled. send_text and setting_title also exist in
 * StringIds with different values, so a reference must name its class.
 */
package com.ellavel;

public final class StyleIds {
	public static final int AppTheme = 2131361792;
	public static final int PhotoGridLayout = 2131361795;
	public static final int dialoga = 2131361796;//窗口
	public static final int ellavel_process = 2131361794;
	public static final int list_texttitle = 2131361797;
	public static final int listpic_texttitle = 2131361798;
	public static final int list_textdes = 2131361799;
	public static final int list_textdate = 2131361800;
	public static final int load_text = 2131361801;
	public static final int send_text = 2131361802;
	public static final int setting_title = 2131361804;
	public static final int EditText = 2131361805;
	public static final int list_load_text = 2131361803;
	
	/**
	 * AppTheme_FullScreen is declared apart from AppTheme but holds the very next value,
	 * 2131361793.
	 */
	public static final int AppTheme_FullScreen = 2131361793;
	
	public static final int Button = 2131361806;
	public static final int MMTheme_Basic=2131361807;
	public static final int MMTitleStyle=2131361808;
	public static final int home_des = 2131361809;
	public static final int home_title = 2131361810;
	public static final int home_pop_options_menu = 2131361811;
	public static final int home_pop_options_menu_item = 2131361812;
	public static final int home_pop_options_menu_line = 2131361813;
	public static final int home_pop_options_menu_line_h = 2131361814;
	public static final int weibo_souce_text = 2131361815;
	public static final int back_style = 2131361816;
	public static final int zhangjie_child_text = 2131361817;
	public static final int yuedu_text_name = 2131361818;
	public static final int yuedu_text = 2131361819;
	public static final int huodong_text = 2131361820;
	public static final int wenti_text = 2131361821;	
	public static final int wenti_text_cont = 2131361822;
	public static final int back_text_cont = 2131361823;
	public static final int back_layout = 2131361824;
}
