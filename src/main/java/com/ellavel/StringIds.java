/*
 * Holds 174 named int constants and nothing else: no methods, no state. Together their values
 * cover every integer from 2131230720 to 2131230893 exactly once, with no gaps or repeats, but
 * they are not declared in numeric order. Each is a static final primitive set from a literal, so
 * javac copies the value into every caller's bytecode. A changed number here only takes effect in
 * classes that are recompiled against it.
 */
package com.ellavel;

/**
 * Final with no explicit constructor, so it cannot be subclassed; every member is static, so
 * callers read the constants by class name and never need an instance.
 */
public final class StringIds {
	/**
	 * wb_snames is declared first, but its value 2131230738 sits in the middle of the range, so a
	 * value has to be found by searching rather than by its position in the list.
	 */
	public static final int wb_snames = 2131230738;
	public static final int app_name = 2131230745;
	/**
	 * cache_name holds the lowest value in the set; the highest, 2131230893, belongs to
	 * is_clearing near the end of the class.
	 */
	public static final int cache_name = 2131230720;
	public static final int clear_cache_menu = 2131230741;
	public static final int clear_cache_complete = 2131230742;
	public static final int imageview_description = 2131230743;
	public static final int hello = 2131230744;
	public static final int home_fragment = 2131230723;
	public static final int main_pid = 2131230724;
	public static final int main_url = 2131230725;
	public static final int loading = 2131230751;
	public static final int loading_n = 2131230752;
	public static final int checkupdate_getnew = 2131230754;
	public static final int network_error = 2131230757;
	public static final int no_data_fav = 2131230760;
	public static final int setting_list_common = 2131230767;
	public static final int setting_list_help = 2131230768;
	public static final int setting_list_recommend = 2131230766;
	public static final int setting_list_yonghufankui = 2131230765;
	/**
	 * The five pull_to_refresh entries take the consecutive values 2131230746 to 2131230750, but
	 * release_label (2131230747) is declared after refreshing_label (2131230748).
	 */
	public static final int pull_to_refresh_pull_label = 2131230746;
	public static final int pull_to_refresh_refreshing_label = 2131230748;
	public static final int pull_to_refresh_release_label = 2131230747;
	public static final int pull_to_refresh_tap_label = 2131230749;
	public static final int pull_to_refresh_update = 2131230750;
	public static final int no_data_comments = 2131230761;
	public static final int setting_list_shouchangliebiao = 2131230763;
	public static final int setting_list_zhanghaoguanli = 2131230764;
	public static final int setting_list_wenzhangzihao = 2131230762;
	public static final int no_data_record = 2131230769;
	public static final int setting_list_banbenxinxi = 2131230770;
	public static final int setting_list_quxiaoweibo = 2131230771;
	public static final int setting_list_qingchuhuancun = 2131230772;
	public static final int checkupdate_hasnew = 2131230753;
	public static final int setting_feedback = 2131230773;
	public static final int setting_version_jszc = 2131230774;
	public static final int setting_faceback_hint = 2131230775;
	public static final int setting_faceback_email = 2131230776;
	public static final int setting_fackeback_email_hint = 2131230777;
	public static final int setting_collect_title = 2131230779;
	public static final int setting_review = 2131230778;
	public static final int setting_collect_article = 2131230780;
	public static final int setting_collect_pic = 2131230782;
	public static final int sina_weibo_no_binding = 2131230781;
	public static final int setting_title = 2131230783;
	public static final int setting_account_des = 2131230784;
	/**
	 * cancel is declared before done, yet done has the smaller value: 2131230789 against
	 * 2131230790.
	 */
	public static final int cancel = 2131230790;
	public static final int done = 2131230789;
	public static final int setting_talkabout = 2131230787;
	public static final int weibo_user_name = 2131230830;
	public static final int share_ways = 2131230829;
	/**
	 * The five provider names (weibo_sina, weibo_qq, weibo_163, weibo_sohu, weibo_renren) take
	 * 2131230831 to 2131230835, with weibo_163 at 2131230833 although it is declared last of the
	 * group.
	 */
	public static final int weibo_sina = 2131230831;
	public static final int weibo_qq = 2131230832;
	public static final int weibo_sohu = 2131230834;
	public static final int weibo_renren = 2131230835;
	public static final int weibo_163 = 2131230833;
	public static final int no_data = 2131230759;
	public static final int exit_message = 2131230756;
	public static final int exit = 2131230755;
	public static final int server_error = 2131230758;
	public static final int start_send = 2131230799;
	public static final int review_success = 2131230816;
	public static final int review_fail = 2131230817;
	public static final int info_read_error = 2131230818;
	public static final int no_more_picture = 2131230819;
	public static final int no_more_data = 2131230795;
	public static final int cancel_collect = 2131230794;
	public static final int has_saved_local = 2131230810;
	public static final int collect_success = 2131230793;
	public static final int you_no_binding = 2131230797;
	public static final int account_no_binding = 2131230796;
	public static final int send_success = 2131230803;
	public static final int account_binding_success = 2131230800;
	public static final int start_send_message = 2131230814;
	public static final int regular_email_fail = 2131230869;
	/**
	 * Like main_url, list_url and the other names ending in _url, review_url holds an int value,
	 * not address text.
	 */
	public static final int review_url = 2131230731;
	public static final int suggest_range_limit = 2131230812;
	public static final int cancel_success = 2131230811;
	public static final int forward_success = 2131230806;
	public static final int zhuanfa_chongfu = 2131230807;
	public static final int weibo_tuijian = 2131230808;
	public static final int weibo_share_title = 2131230802;
	public static final int network_connection_exception = 2131230809;
	public static final int send_failure = 2131230804;
	public static final int weibo_bangding_chaka = 2131230825;
	public static final int weibo_sina_weibo_no_binding = 2131230827;
	public static final int data_not_null = 2131230815;
	public static final int menu_article_reflash = 2131230821;
	public static final int menu_article_copy = 2131230820;
	public static final int weibo_pinglun = 2131230849;
	public static final int weibo_zf = 2131230848;
	public static final int weibo_bd_sina = 2131230846;
	public static final int weibo_bd_qq = 2131230847;
	public static final int weibo_bd_kaixin = 2131230851;
	public static final int weibo_bd_renren = 2131230850;
	public static final int weibo_bind_text_true = 2131230852;
	public static final int weibo_fenxiang_hing = 2131230890;
	public static final int weibo_bind_text_false = 2131230853;
	public static final int wx_app_id = 2131230737;
	public static final int weibo_shareload = 2131230854;
	public static final int weibo_dianjijiazai = 2131230855;
	public static final int weibo_dianjij_loadmore = 2131230856;
	public static final int weibo_text_long = 2131230857;
	public static final int weibo_text_tip = 2131230858;
	public static final int loadAgain = 2131230859;
	public static final int downloadtitle = 2131230861;
	public static final int weibo_shared = 2131230860;
	public static final int download_toast_finish = 2131230864;
	public static final int download_toast_new = 2131230863;
	public static final int download_r_toast = 2131230862;
	public static final int send_text = 2131230865;
	public static final int draw_load_toast = 2131230866;
	public static final int draw_load_down = 2131230867;
	public static final int ad_show = 2131230870;
	public static final int draw_list = 2131230729;
	public static final int draw_content_url = 2131230730;
	public static final int list_url = 2131230728;
	public static final int home = 2131230727;
	public static final int article_url = 2131230726;
	
	/**
	 * Unsubscribe is the only name here that starts with a capital letter; its value 2131230788
	 * falls between setting_talkabout (2131230787) and done (2131230789).
	 */
	public static final int Unsubscribe = 2131230788;

	public static final int part_update = 2131230871;
	public static final int part_update_url = 2131230872;
	public static final int focus_list_url = 2131230873;
	public static final int fm_list_url = 2131230874;
	/**
	 * pinglun_num_url (2131230875) and mypinglun_num_url (2131230876) are declared in reverse
	 * numeric order, as are setting_list_wodepinglun and setting_nfrwzk_bangding just below.
	 */
	public static final int mypinglun_num_url = 2131230876;
	public static final int pinglun_num_url = 2131230875;
	public static final int pinglun_top_rul = 2131230877;
	public static final int piclist_url = 2131230878;
	public static final int setting_nfrwzk_bangding = 2131230880;
	public static final int setting_list_wodepinglun = 2131230879;
	/**
	 * pinglun_url and suggest_url are declared among the high values but hold low ones, 2131230733
	 * and 2131230732.
	 */
	public static final int pinglun_url = 2131230733;
	public static final int suggest_url = 2131230732;
	public static final int setting_list_wenzimoshi = 2131230881;
	public static final int setting_list_wenzimoshi_des = 2131230882;
	public static final int setting_list_lanmupaixu = 2131230883;
	public static final int setting_version_No = 2131230884;
	public static final int setting_version_am = 2131230885;
	public static final int setting_nfaccount_hint = 2131230887;
	public static final int weibo_no_data = 2131230824;
	public static final int weibo_send_pinglun = 2131230822;
	public static final int weibo_send_zhuanfa = 2131230823;
	
	
	/**
	 * The push_ and notification_ entries all sit low in the range: push_main 2131230721,
	 * push_article 2131230722, notification_title to notification_activity 2131230734 to
	 * 2131230736, push_server 2131230739 and push_receiver 2131230740.
	 */
	public static final int push_article = 2131230722;
	public static final int push_main = 2131230721;
	public static final int notification_title = 2131230734;
	public static final int notification_des = 2131230735;
	public static final int notification_activity = 2131230736;
	public static final int push_receiver = 2131230740;
	
	public static final int push_server = 2131230739;
	public static final int setting_version = 2131230886;
	public static final int download_toast_error = 2131230891;
	public static final int is_clearing = 2131230893;
	public static final int email_data_not_null = 2131230889;
	public static final int have_downloaded_pictures = 2131230888;
	public static final int setting_account_load = 2131230785;
	public static final int setting_cleanup = 2131230786;
	public static final int article_have_shared = 2131230798;
	public static final int clear_cache_load_toast = 2131230892;
	public static final int draw_load_imagesuccess = 2131230868;
	public static final int draw_loading_more = 2131230792;
	public static final int feed_back_data_not_null = 2131230813;
	public static final int share_success = 2131230805;
	public static final int shi_fou_qux_iao = 2131230791;
	public static final int user_weibo_pinglun = 2131230801;
	public static final int weibo_account_no_binding_tip = 2131230828;
	public static final int weibo_forward_weibo_info = 2131230826;
	/**
	 * The ten _zc_ entries form two blocks of five in the same provider order: sina, qq, 163,
	 * sohu, renren. The _t block takes 2131230836 to 2131230840 and the _b block 2131230841 to
	 * 2131230845, so each _b value is its _t partner plus 5.
	 */
	public static final int weibo_sina_zc_t = 2131230836;
	public static final int weibo_qq_zc_t = 2131230837;
	public static final int weibo_163_zc_t = 2131230838;
	public static final int weibo_sohu_zc_t = 2131230839;
	public static final int weibo_renren_zc_t = 2131230840;
	public static final int weibo_sina_zc_b = 2131230841;
	public static final int weibo_qq_zc_b = 2131230842;
	public static final int weibo_163_zc_b = 2131230843;
	public static final int weibo_sohu_zc_b = 2131230844;
	public static final int weibo_renren_zc_b = 2131230845;
}
