/*
 * Holds integer constants that identify individual views by number; all share the upper half
 * 0x7f0b, with low halves from 0x0000 (titlebar) to 0x0154 (footer_progress). No field is computed
 * or changed at run time, so there is no state and no call order to keep; other code just reads a
 * field by name. Each initializer is a constant expression, so its value is copied into the
 * reading classes at compile time, and a renumbering takes effect only after those classes are
 * rebuilt. Declaration order is not numeric order, and several names differ only by case or
 * spelling, so the exact identifier decides which value is used.
 */
package com.ellavel;

/**
 * Marked final so no subclass can add or hide names. The upper half here is 0x7f0b while LayoutIds
 * uses 0x7f03, so no value in this class equals any LayoutIds value.
 */
public final class ViewIds {

	public static final int myimageview = 0x7f0b013f;

	/**
	 * Declaration order does not follow value: big_text_btn is 0x7f0b001a, while small_text_btn,
	 * declared after it, is one lower at 0x7f0b0019, and change_mod is 0x7f0b0018.
	 */
	public static final int big_text_btn = 0x7f0b001a;
	public static final int small_text_btn = 0x7f0b0019;
	public static final int change_mod = 0x7f0b0018;
	public static final int content_share = 0x7f0b000e;
	public static final int article_share_btn = 0x7f0b0029;
	public static final int article_favorite_btn = 0x7f0b0028;
	public static final int article_botton_content = 0x7f0b0027;

	public static final int content_regist = 0x7f0b0013;
	public static final int load_text = 0x7f0b0014;
	public static final int weibo_zc_t = 0x7f0b0012;
	public static final int title_content = 0x7f0b0106;

	/**
	 * titlebar has a low half of zero (0x7f0b0000), the smallest value here, so any check that
	 * treats a zero low half as "no id" would reject this constant.
	 */
	public static final int titlebar = 0x7f0b0000;
	public static final int send_btn = 0x7f0b0004;
	public static final int back_title = 0x7f0b0002;
	public static final int wb_share_title = 0x7f0b0003;
	
	/**
	 * wb_pinglun and wb_zhuanfa share their names with the LayoutIds constants 0x7f03004e and
	 * 0x7f030051; the class qualifier decides which number is read.
	 */
	public static final int wb_pinglun = 0x7f0b0138;
	public static final int wb_zhuanfa = 0x7f0b0139;
	public static final int wb_text = 0x7f0b013e;
	public static final int wb_time = 0x7f0b0136;
	public static final int wb_source = 0x7f0b0144;
	public static final int wb_img = 0x7f0b0143;
	public static final int wb_status = 0x7f0b0142;
	
	/**
	 * wb_zhuanfa_count (0x7f0b0145) sits one below wb_pinglun_count (0x7f0b0146), which is
	 * declared much further down, so neighbours by value are not neighbours in the file.
	 */
	public static final int wb_zhuanfa_count = 0x7f0b0145;
	
	public static final int wb_bangding_fanhui = 0x7f0b0126;
	public static final int wb_bangding_title = 0x7f0b0125;
	public static final int wb_bangding_titletext = 0x7f0b0127;
	
	public static final int wb_bangding_webview = 0x7f0b012c;
	public static final int wb_tuijian = 0x7f0b0128;
	public static final int wb_user_img = 0x7f0b0133;
	public static final int wb_user_name = 0x7f0b0134;
	public static final int wb_back = 0x7f0b0137;
	public static final int wb_comment = 0x7f0b012f;
	
	public static final int wb_no_pc=0x7f0b0135;
	public static final int wb_content_list = 0x7f0b0131;
	public static final int wb_bind_text = 0x7f0b0005;
	public static final int wb_share_image = 0x7f0b000f;
	public static final int wb_zhuanfa_conmment = 0x7f0b0010;

	public static final int wb_tuijian_title = 0x7f0b012a;
	public static final int wb_tuijian_switch = 0x7f0b012b;
	
	public static final int wb_commenter_name = 0x7f0b012d;

	public static final int wb_listview = 0x7f0b013c;
	
	/**
	 * zishu_textView (0x7f0b0007) and zishu_textview further down (0x7f0b0011) differ only in the
	 * case of one letter; Java names are case-sensitive, so each spelling compiles and selects its
	 * own value.
	 */
	public static final int zishu_textView = 0x7f0b0007;
	public static final int webview = 0x7f0b00fb;

	public static final int show_img = 0x7f0b00f8;
	/**
	 * ProgressBar (0x7f0b00f9), progressBar (0x7f0b005a), progressbar (0x7f0b00fd) and processbar
	 * (0x7f0b0009) are four separate constants; only the exact spelling and case choose among
	 * them.
	 */
	public static final int ProgressBar = 0x7f0b00f9;
	public static final int return_btn = 0x7f0b00fc;
	public static final int comment_user = 0x7f0b0038;
	public static final int version_code = 0x7f0b0111;
	public static final int content = 0x7f0b0046;
	public static final int yuandian = 0x7f0b0087;

	public static final int qq_info = 0x7f0b0101;
	public static final int suggest_info = 0x7f0b0100;
	public static final int prog_text = 0x7f0b0030;
	public static final int draw = 0x7f0b005c;
	public static final int article_pb = 0x7f0b0034;
	/**
	 * image is 0x7f0b004e and imageView is 0x7f0b005b; the two values are unrelated despite the
	 * shared start of their names.
	 */
	public static final int image = 0x7f0b004e;
	public static final int imageView = 0x7f0b005b;
	public static final int progressBar = 0x7f0b005a;
	public static final int two_title = 0x7f0b0105;
	public static final int user_account = 0x7f0b0102;
	public static final int user_pwd = 0x7f0b0103;
	public static final int login_btn = 0x7f0b0104;

	/**
	 * This run is consecutive in both order and value: setting_collect is 0x7f0b00f1, and each
	 * following constant is one higher, up to setting_model at 0x7f0b00f6.
	 */
	public static final int setting_collect = 0x7f0b00f1;
	public static final int setting_wodepinlun = 0x7f0b00f2;
	public static final int setting_cancel = 0x7f0b00f3;
	public static final int setting_suggest = 0x7f0b00f4;
	public static final int setting_clear = 0x7f0b00f5;
	public static final int setting_model = 0x7f0b00f6;

	public static final int setting_txt_size = 0x7f0b00eb;
	public static final int set_title_right_btn = 0x7f0b00e8;
	public static final int set_back = 0x7f0b00f0;
	public static final int shoucang_return = 0x7f0b0107;

	public static final int ver = 0x7f0b0110;
	public static final int big = 0x7f0b010b;
	public static final int title = 0x7f0b00d5;

	public static final int frameLayout = 0x7f0b0059;

	public static final int weiboguanli_list = 0x7f0b0117;

	public static final int wb_guanli_tools = 0x7f0b0115;
	public static final int wb_guanli_back = 0x7f0b0116;
	public static final int version_aid = 0x7f0b0113;
	public static final int version_uid = 0x7f0b0112;
	public static final int version_email = 0x7f0b0114;
	public static final int yanjie_divide_line = 0x7f0b0152;

	
	/**
	 * wb_commit (0x7f0b014b) is one below wb_pinglun_conmment (0x7f0b014c) and two below
	 * wb_pinglun_zishu (0x7f0b014d), though it is declared last of the three.
	 */
	public static final int wb_pinglun_conmment = 0x7f0b014c;
	public static final int wb_pinglun_zishu = 0x7f0b014d;
	public static final int wb_commit = 0x7f0b014b;

	public static final int zishu_textview = 0x7f0b0011;
	public static final int loading = 0x7f0b0008;
	public static final int view_content = 0x7f0b000b;
	public static final int processbar = 0x7f0b0009;
	public static final int loading_text = 0x7f0b000a;

	public static final int back = 0x7f0b006f;
	public static final int image_info = 0x7f0b0036;
	public static final int article_webview = 0x7f0b0025;

	public static final int adfiexdview = 0x7f0b000c;
	public static final int content_return = 0x7f0b000d;

	public static final int move_items = 0x7f0b00c0;
	public static final int footer_progress = 0x7f0b0154;
	public static final int loading_layout = 0x7f0b0153;
	public static final int adwebview = 0x7f0b0031;
	public static final int pb = 0x7f0b0053;
	public static final int total = 0x7f0b0054;
	/**
	 * By value back_btn (0x7f0b004a) comes first, then title_text (0x7f0b004b), how_comments
	 * (0x7f0b004c) and prblist (0x7f0b004d); the file order swaps these neighbours.
	 */
	public static final int title_text = 0x7f0b004b;
	public static final int back_btn = 0x7f0b004a;
	public static final int down_btn = 0x7f0b0050;
	public static final int prblist = 0x7f0b004d;
	public static final int how_comments = 0x7f0b004c;
	public static final int top_bar = 0x7f0b005e;
	public static final int pager = 0x7f0b005d;
	/**
	 * draw_fav, draw_download and draw_forward run from 0x7f0b0061 to 0x7f0b0063, draw_toolbar is
	 * 0x7f0b0064, and draw_previous and draw_next follow at 0x7f0b0065 and 0x7f0b0066.
	 */
	public static final int draw_toolbar = 0x7f0b0064;
	public static final int draw_fav = 0x7f0b0061;
	public static final int draw_download = 0x7f0b0062;
	public static final int draw_forward = 0x7f0b0063;
	public static final int draw_previous = 0x7f0b0065;
	public static final int draw_next = 0x7f0b0066;
	public static final int bottom_bar = 0x7f0b0067;
	public static final int slidingdrawer = 0x7f0b0068;
	public static final int draw_title = 0x7f0b006a;
	public static final int show_des = 0x7f0b006b;
	public static final int drag_list_item_text = 0x7f0b0056;
	public static final int drag_list_item_image = 0x7f0b0057;
	public static final int gpart_mark = 0x7f0b00bc;
	public static final int group_mark = 0x7f0b0058;

	/**
	 * The home_pop_options_menu names span 0x7f0b0096 (the _trans one) to 0x7f0b00a3 (the _guanyu
	 * one) with gaps: hander takes 0x7f0b009f, and tuisong_text and tuisong_image take 0x7f0b00a0
	 * and 0x7f0b00a1, between the _tuisong_i one (0x7f0b009e) and the _tuisong one (0x7f0b00a2).
	 */
	public static final int home_pop_options_menu_offline = 0x7f0b0098;
	public static final int home_pop_options_menu_trans = 0x7f0b0096;
	public static final int home_pop_options_menu = 0x7f0b0097;
	public static final int home_pop_options_menu_collect = 0x7f0b0099;
	public static final int home_pop_options_menu_map = 0x7f0b009a;
	public static final int home_pop_options_menu_recommend = 0x7f0b009b;
	public static final int home_pop_options_menu_help = 0x7f0b009c;
	public static final int home_pop_options_menu_column = 0x7f0b009d;
	public static final int home_pop_options_menu_tuisong_i = 0x7f0b009e;
	public static final int tuisong_text = 0x7f0b00a0;
	public static final int tuisong_image = 0x7f0b00a1;
	public static final int home_pop_options_menu_tuisong = 0x7f0b00a2;
	public static final int home_pop_options_menu_guanyu = 0x7f0b00a3;
	public static final int list = 0x7f0b00fe;
	public static final int top = 0x7f0b008a;
	public static final int layout_bottom = 0x7f0b00a4;
	public static final int mainroot = 0x7f0b00a5;
	public static final int list_item_image = 0x7f0b00a6;
	public static final int list_item_type = 0x7f0b00a7;
	/**
	 * By value each numbered checkbox and name follow their item_N constant: item_1,
	 * part_checkbox_1 and part_name_1 are 0x7f0b00b1 to 0x7f0b00b3, and item_2 and item_3 start at
	 * 0x7f0b00b4 and 0x7f0b00b7, stepping by three. gpart_checkbox, gpart_name and gpart_mark
	 * continue at 0x7f0b00ba to 0x7f0b00bc.
	 */
	public static final int part_checkbox_1 = 0x7f0b00b2;
	public static final int part_name_1 = 0x7f0b00b3;
	public static final int part_checkbox_2 = 0x7f0b00b5;
	public static final int part_name_2 = 0x7f0b00b6;
	public static final int part_checkbox_3 = 0x7f0b00b8;
	public static final int part_name_3 = 0x7f0b00b9;
	public static final int seccond_allitem = 0x7f0b00c6;
	public static final int toolbar = 0x7f0b00bd;
	public static final int gpart_name = 0x7f0b00bb;
	public static final int gpart_checkbox = 0x7f0b00ba;
	public static final int list_content = 0x7f0b00be;
	/**
	 * second_content and secondscroll further down also exist in LayoutIds with 0x7f03 values
	 * (0x7f030032 and 0x7f030034); these are the 0x7f0b ones.
	 */
	public static final int second_content = 0x7f0b00bf;
	

	public static final int send = 0x7f0b00ff;
	public static final int info = 0x7f0b0075;

	public static final int pic = 0x7f0b0108;

	public static final int model_text_switcher = 0x7f0b00f7;

	public static final int set_main_ListView = 0x7f0b00ea;

	public static final int second_rigth = 0x7f0b00c4;
	
	public static final int wb_pinglun_count = 0x7f0b0146;
	public static final int iv_mp3_icon = 0x7f0b001e;

	public static final int tvTitleToast = 0x7f0b0121;
	public static final int draw_image_item = 0x7f0b0079;

	public static final int wb_myimageview_img = 0x7f0b013a;
	public static final int wb_myimageview_point = 0x7f0b013b;

	public static final int weibo_loading = 0x7f0b013d;

	public static final int zf_username = 0x7f0b0141;

	public static final int wv_retweeted = 0x7f0b0140;
	/**
	 * main_part1 to main_part5 are 0x7f0b00de to 0x7f0b00e2, and main_part6, declared much later,
	 * continues at 0x7f0b00e3; main_part itself is 0x7f0b0089, outside this run.
	 */
	public static final int main_part1 = 0x7f0b00de;
	public static final int main_part2 = 0x7f0b00df;
	public static final int main_part3 = 0x7f0b00e0;

	public static final int main_part4 = 0x7f0b00e1;
	public static final int main_part5 = 0x7f0b00e2;

	public static final int secondscroll = 0x7f0b00e4;

	public static final int pinglun_fanhui = 0x7f0b0149;
	public static final int wb_zf_username=0x7f0b0148;

	public static final int wb_zf_title_image=0x7f0b014a;
	public static final int wb_pinglun_marktext=0x7f0b014f;
	public static final int wb_checkbox=0x7f0b014e;
	
	public static final int head_lastUpdatedTextView=0x7f0b0081;

	public static final int wb_comment_time=0x7f0b012e;

	/**
	 * common_title_left_btn (0x7f0b00e5), common_title_left (0x7f0b00e6, declared later) and
	 * common_title_text (0x7f0b00e7) are consecutive, while common_title_right_btn is far away at
	 * 0x7f0b0130.
	 */
	public static final int common_title_left_btn=0x7f0b00e5;
	public static final int common_title_text=0x7f0b00e7;
	
	public static final int adcontent=0x7f0b001c;
	
	public static final int wb_tuijian_logo=0x7f0b0129;

	/**
	 * From here to the end, the names run in character-code order, with uppercase before lowercase
	 * and underscore after digits, while the values jump around. Keeping this order shows at a
	 * glance whether a name already exists before a new one is added.
	 */
	public static final int ExpandableListView = 0x7f0b00d6;
	public static final int MyHomeGallery = 0x7f0b011f;
	public static final int articl_big_image = 0x7f0b0035;
	public static final int article_comment_btn = 0x7f0b002a;
	public static final int article_comment_des = 0x7f0b0044;
	public static final int article_comment_from = 0x7f0b0045;
	public static final int article_comment_img = 0x7f0b0047;
	public static final int article_comment_time = 0x7f0b0043;
	public static final int article_comment_title = 0x7f0b0042;
	public static final int article_content = 0x7f0b001b;
	public static final int article_date_btn = 0x7f0b002c;
	public static final int article_more_btn = 0x7f0b002e;
	public static final int article_next_btn = 0x7f0b002f;
	public static final int article_preve_btn = 0x7f0b002d;
	public static final int article_title = 0x7f0b0016;
	public static final int article_title_content = 0x7f0b0015;
	public static final int article_top_btn = 0x7f0b0026;
	public static final int book_des = 0x7f0b0073;
	public static final int book_info = 0x7f0b0070;
	public static final int book_name = 0x7f0b0072;
	public static final int book_picture = 0x7f0b0071;
	public static final int chaxun = 0x7f0b00cb;
	public static final int close_image = 0x7f0b004f;
	public static final int comment_article = 0x7f0b0006;
	public static final int comment_back = 0x7f0b0001;
	public static final int comment_btn = 0x7f0b005f;
	public static final int comment_content = 0x7f0b003a;
	public static final int comment_copy = 0x7f0b003f;
	public static final int comment_i_up = 0x7f0b003e;
	public static final int comment_list = 0x7f0b0048;
	public static final int comment_number = 0x7f0b002b;
	public static final int comment_option = 0x7f0b003b;
	public static final int comment_options_bar = 0x7f0b0049;
	public static final int comment_share = 0x7f0b0040;
	public static final int comment_time = 0x7f0b0039;
	public static final int comment_total_up = 0x7f0b003d;
	public static final int comment_up_frame = 0x7f0b003c;
	public static final int common_title_left = 0x7f0b00e6;
	public static final int common_title_right_btn = 0x7f0b0130;
	public static final int container = 0x7f0b0151;
	public static final int down_cancle = 0x7f0b0055;
	public static final int down_tv = 0x7f0b0052;
	public static final int draw_content = 0x7f0b006c;
	public static final int draw_text_des = 0x7f0b007b;
	public static final int draw_text_title = 0x7f0b007a;
	public static final int editText = 0x7f0b00c9;
	public static final int footer_pb = 0x7f0b0076;
	public static final int footer_text = 0x7f0b0077;
	public static final int gridView = 0x7f0b006d;
	/**
	 * hander (0x7f0b009f) and handler1 (0x7f0b0069) are distinct constants far apart in value.
	 */
	public static final int hander = 0x7f0b009f;
	public static final int handler1 = 0x7f0b0069;
	public static final int head_arrowImageView = 0x7f0b007e;
	public static final int head_contentLayout = 0x7f0b007d;
	public static final int head_image = 0x7f0b0083;
	public static final int head_image_bg = 0x7f0b0082;
	public static final int head_item_author = 0x7f0b0094;
	public static final int head_item_date = 0x7f0b0093;
	public static final int head_item_title = 0x7f0b0092;
	public static final int head_layout = 0x7f0b0085;
	public static final int head_progressBar = 0x7f0b007f;
	public static final int head_rootLayout = 0x7f0b007c;
	public static final int head_text = 0x7f0b0084;
	public static final int head_tipsTextView = 0x7f0b0080;
	public static final int help_img = 0x7f0b0033;
	public static final int help_item_image = 0x7f0b0086;
	public static final int help_layout = 0x7f0b0032;
	public static final int home_content = 0x7f0b0088;
	public static final int home_item_des = 0x7f0b0095;
	public static final int home_item_image = 0x7f0b0091;
	public static final int home_item_image_bg = 0x7f0b0090;
	public static final int image_background = 0x7f0b00ad;
	public static final int image_bookmark = 0x7f0b00af;
	public static final int image_icon = 0x7f0b00ae;
	public static final int image_text = 0x7f0b00b0;
	public static final int infomationlist = 0x7f0b0074;
	public static final int item_1 = 0x7f0b00b1;
	public static final int item_2 = 0x7f0b00b4;
	public static final int item_3 = 0x7f0b00b7;
	public static final int item_des = 0x7f0b00aa;
	public static final int item_divide_line = 0x7f0b0041;
	public static final int item_index = 0x7f0b0060;
	public static final int item_title = 0x7f0b00a8;
	public static final int layout_1 = 0x7f0b001f;
	public static final int layout_mp3 = 0x7f0b001d;
	public static final int left = 0x7f0b008e;
	/**
	 * The toast group is consecutive across three spellings: llToast 0x7f0b0120, tvTitleToast
	 * 0x7f0b0121, llToastContent 0x7f0b0122, tvImageToast 0x7f0b0123 and tvTextToast 0x7f0b0124.
	 */
	public static final int llToast = 0x7f0b0120;
	public static final int llToastContent = 0x7f0b0122;
	public static final int main_part = 0x7f0b0089;
	/**
	 * main_part_move is 0x7f0b00d7, and main_part1_move to main_part6_move fill 0x7f0b00d8 to
	 * 0x7f0b00dd, so the numbered ones start one above the unnumbered one.
	 */
	public static final int main_part1_move = 0x7f0b00d8;
	public static final int main_part2_move = 0x7f0b00d9;
	public static final int main_part3_move = 0x7f0b00da;
	public static final int main_part4_move = 0x7f0b00db;
	public static final int main_part5_move = 0x7f0b00dc;
	public static final int main_part6 = 0x7f0b00e3;
	public static final int main_part6_move = 0x7f0b00dd;
	public static final int main_part_move = 0x7f0b00d7;
	public static final int main_title = 0x7f0b0051;
	public static final int main_top = 0x7f0b00e9;
	public static final int main_webview = 0x7f0b00c3;
	public static final int middle = 0x7f0b010c;
	public static final int mp3_play = 0x7f0b0020;
	public static final int no_data_content = 0x7f0b00cc;
	public static final int offline_queren = 0x7f0b00d4;
	public static final int pic_layout = 0x7f0b0078;
	public static final int progressbar = 0x7f0b00fd;
	public static final int quxiao = 0x7f0b00ca;
	public static final int review_list_view = 0x7f0b0037;
	public static final int right = 0x7f0b008f;
	public static final int said = 0x7f0b00cd;
	public static final int said_all = 0x7f0b00ce;
	public static final int said_author = 0x7f0b00d3;
	public static final int said_baodao = 0x7f0b00cf;
	public static final int said_jindian = 0x7f0b00d2;
	public static final int said_yanjie = 0x7f0b00d0;
	public static final int said_zhuanlan = 0x7f0b00d1;
	/**
	 * samll (0x7f0b010d) follows big (0x7f0b010b) and middle (0x7f0b010c) by value, so the three
	 * occupy consecutive numbers.
	 */
	public static final int samll = 0x7f0b010d;
	public static final int second_items = 0x7f0b00c1;
	public static final int second_layout = 0x7f0b00c2;
	public static final int second_left = 0x7f0b00c5;
	public static final int seekbar_layout = 0x7f0b0021;
	public static final int sel_btn = 0x7f0b0109;
	public static final int sel_tv = 0x7f0b010a;
	public static final int set_list_item_logo = 0x7f0b00ec;
	public static final int set_list_jiantou = 0x7f0b00ef;
	public static final int setting_btn = 0x7f0b0017;
	public static final int setting_tv_textsize = 0x7f0b00ed;
	public static final int sousuo_bg = 0x7f0b00c7;
	public static final int sousuo_sa = 0x7f0b00c8;
	public static final int st_weibo_image = 0x7f0b011a;
	public static final int st_weibo_ll = 0x7f0b011b;
	public static final int st_weibo_title = 0x7f0b011c;
	public static final int st_weibo_title2 = 0x7f0b011d;
	public static final int st_weibo_xuanze = 0x7f0b011e;
	public static final int text = 0x7f0b010f;
	public static final int textsize = 0x7f0b00ee;
	public static final int textsize_content = 0x7f0b010e;
	public static final int title_bar = 0x7f0b0132;
	public static final int title_left = 0x7f0b008b;
	public static final int title_right = 0x7f0b008c;
	public static final int tools = 0x7f0b006e;
	public static final int top50_muisc_name = 0x7f0b0023;
	public static final int top50_muisc_time = 0x7f0b0024;
	public static final int top50_seekbar = 0x7f0b0022;
	public static final int top_Gallery = 0x7f0b008d;
	public static final int tvImageToast = 0x7f0b0123;
	public static final int tvTextToast = 0x7f0b0124;
	/**
	 * vb_guanli_loading (0x7f0b0118) and vb_jidu (0x7f0b0119) fall between weiboguanli_list
	 * (0x7f0b0117) and st_weibo_image (0x7f0b011a).
	 */
	public static final int vb_guanli_loading = 0x7f0b0118;
	public static final int vb_jidu = 0x7f0b0119;
	public static final int voice_mark = 0x7f0b00a9;
	public static final int wb_create_time = 0x7f0b0147;
	public static final int wb_zhuanfa_content = 0x7f0b0150;
	/**
	 * web (0x7f0b00fa) sits between ProgressBar (0x7f0b00f9) and webview (0x7f0b00fb); the two
	 * similar names hold different numbers.
	 */
	public static final int web = 0x7f0b00fa;
	public static final int zj_book_mark = 0x7f0b00ab;
	/**
	 * zj_book_mark and zj_title_text are 0x7f0b00ab and 0x7f0b00ac, just above item_des
	 * (0x7f0b00aa); a constant added to this class needs a low half that matches none of those
	 * listed, whose largest is 0x0154.
	 */
	public static final int zj_title_text = 0x7f0b00ac;
}
