/*
 * Holds integer constants that identify layouts by number; every value has the upper half 0x7f03
 * and a low half from 0x0000 (activity_comment) to 0x0052 (yanjie_list_content). No field is
 * computed or reassigned, so there is no shared state and no call order to keep. Because each
 * initializer is a compile-time constant, javac copies the number into every class that reads it,
 * so a changed value reaches those classes only after they are recompiled.
 */
package com.ellavel;

/**
 * Marked final so no subclass can add or hide names; read these fields as LayoutIds.name, because
 * ViewIds declares some of the same names with 0x7f0b values.
 */
public final class LayoutIds {
	
	
	public static final int activity_comment = 0x7f030000;
	public static final int adheader = 0x7f030001;
	
	public static final int home_item = 0x7f03001e;
	public static final int headlist = 0x7f030019;
	public static final int footer = 0x7f030014;
	public static final int draw_grid_fragment = 0x7f030012;
	
	public static final int draw_detail_pager = 0x7f030011;
	public static final int draw_detail_fragment = 0x7f030010;
	public static final int yanjie_list_content = 0x7f030052;
	
	public static final int second_text = 0x7f030033;
	public static final int article = 0x7f030003;
	public static final int drag_list_group_item = 0x7f03000f;
	public static final int drag_list_child_item = 0x7f03000e;
	public static final int notification = 0x7f03002e;
	public static final int fengmian_list = 0x7f030013;
	public static final int wb_comment_items = 0x7f030046;
	public static final int main_list = 0x7f03002c;
	
	public static final int st_version = 0x7f030040;
	public static final int headlist_zl = 0x7f03001a;
	public static final int listitem_offline_child = 0x7f030026;
	public static final int offline_footer = 0x7f03002f;
	public static final int listitem_offline_group = 0x7f030027;
	/**
	 * article_share (0x7f030008) and aritcle_share further down (0x7f030002) are separate
	 * constants; a name typed with its letters in the other order still compiles but yields the
	 * other number.
	 */
	public static final int article_share = 0x7f030008;
	public static final int showwebinfo = 0x7f030039;
	
	public static final int toast_layout=0x7f030044;
	public static final int article_comment_items=0x7f030005;
	public static final int wb_list_header=0x7f03004c;
	public static final int news_search_activity=0x7f03002d;
	
	public static final int wb_common_title=0x7f030047;
	public static final int wb_content_title=0x7f030049;
	public static final int  listitem_zl=0x7f030029;
	public static final int wb_list_items=0x7f03004d;
	
	public static final int  st_nfrwzk_bangding=0x7f03003c;
	
	public static final int part_bar=0x7f030031;
public static final int wb_imageview=0x7f03004a;
	public static final int wb_pinglun=0x7f03004e;
	public static final int wb_zhuanfa=0x7f030051;
	public static final int listitem=0x7f030023;
	public static final int fragment_funny_item_r=0x7f030017;
	public static final int listitem_pic=0x7f030028;
	public static final int st_title=0x7f03003f;
	
	public static final int st_feedback = 0x7f03003b; // 意见反馈
	
	public static final int st_textsize=0x7f03003e ;//设置文字大小
	
	public static final int st_shoucang=0x7f03003d ;//收藏页面
	
	public static final int fragment_funny=0x7f030015 ;
	
	public static final int st_column_edit=0x7f03003a ;//栏目编辑
	
	public static final int wb_content=0x7f030048;
	
	public static final int listitem_fm_pic=0x7f030025;
	
	public static final int listitem_fm_list=0x7f030024;
	
	public static final int fragment_funny_item=0x7f030016;
	
	public static final int article_comments=0x7f030007;
	
	public static final int article_bigimage=0x7f030004;
	
	public static final int init_ui=0x7f030021;
	public static final int setting = 0x7f030037;
	public static final int bigimage_down = 0x7f03000a;
	public static final int help_item = 0x7f03001b;
	
	public static final int st_weiboguanli = 0x7f030041;
	
	public static final int common_problem_activity = 0x7f03000c;
	
	public static final int main_drawing=0x7f03002b;
	public static final int to_help_explain=0x7f030043;
	
	public static final int wb_weiboguanli_list = 0x7f030050;
	public static final int aritcle_share = 0x7f030002;
	public static final int wb_weiboguanli = 0x7f03004f;
	
	public static final int wb_bangding = 0x7f030045;
	
	/**
	 * The trailing 1 is part of the name: article_comment_items1 is 0x7f030006 and
	 * article_comment_items is 0x7f030005, so dropping the digit quietly selects the neighbouring
	 * value.
	 */
	public static final int article_comment_items1 = 0x7f030006;
	public static final int showimageview = 0x7f030038;
	public static final int home_gallery = 0x7f03001d;
	public static final int home = 0x7f03001c;
	/**
	 * ViewIds also has secondscroll (0x7f0b00e4) and second_content (0x7f0b00bf), as well as
	 * wb_pinglun and wb_zhuanfa; statically importing the same name from both classes makes the
	 * simple name ambiguous and the compile fails, so qualify such names with the class.
	 */
	public static final int secondscroll = 0x7f030034;
	public static final int second_content=0x7f030032;

	public static final int bigimage = 0x7f030009;
	public static final int bigimage_new = 0x7f03000b;
	public static final int downloadinfo = 0x7f03000d;
	public static final int head = 0x7f030018;
	public static final int home_pop_options = 0x7f03001f;
	public static final int home_pop_options_menu_offline_bg = 0x7f030020;
	public static final int list_load = 0x7f030022;
	public static final int main = 0x7f03002a;
	public static final int offline_reading = 0x7f030030;
	public static final int set_main_activity = 0x7f030035;
	public static final int set_main_list_item = 0x7f030036;
	public static final int st_weiboguanli_list = 0x7f030042;
	/**
	 * Values are not declared in numeric order; for example, wb_list at 0x7f03004b comes after
	 * st_weiboguanli_list at 0x7f030042. Any code that switches on these values cannot compile if
	 * two case labels are equal, so a new constant's low half must differ from every one already
	 * listed.
	 */
	public static final int wb_list = 0x7f03004b;
}
