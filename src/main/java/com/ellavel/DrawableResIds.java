/*
 * Holds a flat table of int identifiers, one public static final field per name, with no methods.
 * Most fields take their value inline. The rest are left blank and receive theirs in the static
 * block at the end, which runs once when the class is first initialized. Apart from eight fields,
 * declaration order and value agree: values climb by one from 2130837504 to 2130837879, with the
 * blank fields filling the gaps. For example, article_add_h and article_add_n take 2130837508 and
 * 2130837509, between artial_toolbar at 2130837507 and article_bar_bg at 2130837510.
 */
package com.ellavel;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one, but an instance carries no state and every field is reached through the
 * class name.
 */
public final class DrawableResIds {
    /**
     * A field with a constant initializer is a compile-time constant: other classes that name it
     * have the number copied in when they are compiled. Changing a value here therefore reaches
     * such callers only after they are rebuilt, and reading such a field does not run the static
     * block.
     */
    public final static int accmanage_title = 2130837504;
    public final static int anxia_liang = 2130837505;
    public final static int anxia_liangdian = 2130837506;
    public final static int artial_toolbar = 2130837507;
    /**
     * article_add_h and article_add_n are blank finals, set to 2130837508 and 2130837509 in the
     * static block. They are not constant expressions, so they cannot serve as switch case labels
     * or annotation values, and reading either one forces class initialization.
     */
    public final static int article_add_h;
    public final static int article_add_n;
    public final static int article_bar_bg = 2130837510;
    public final static int article_btn_h = 2130837511;
    public final static int article_cmn_btn_h = 2130837512;
    /**
     * article_comment_btn, article_comment_btn_h and article_comment_btn_n hold three consecutive
     * values, 2130837513 to 2130837515, in that order.
     */
    public final static int article_comment_btn = 2130837513;
    public final static int article_comment_btn_h = 2130837514;
    public final static int article_comment_btn_n = 2130837515;
    /**
     * article_date_btn is inline at 2130837516, while its _h and _n companions are assigned later,
     * at 2130837517 and 2130837518. Because the group mixes both styles, only article_date_btn is
     * usable where a constant expression is required.
     */
    public final static int article_date_btn = 2130837516;
    public final static int article_date_btn_h;
    public final static int article_date_btn_n;
    public final static int article_date_h = 2130837519;
    public final static int article_date_n = 2130837520;
    /**
     * article_faved_btn and article_favorites_btn reverse that split. The base names are blank
     * finals holding 2130837521 and 2130837524, while their _h and _n forms are inline constants.
     */
    public final static int article_faved_btn;
    public final static int article_faved_btn_h = 2130837522;
    public final static int article_faved_btn_n = 2130837523;
    public final static int article_favorites_btn;
    public final static int article_favorites_btn_h = 2130837525;
    public final static int article_favorites_btn_n = 2130837526;
    public final static int article_more_btn = 2130837527;
    public final static int article_more_btn_h = 2130837528;
    public final static int article_more_btn_n = 2130837529;
    public final static int article_mp3 = 2130837530;
    public final static int article_mp3_bg = 2130837531;
    public final static int article_mp3_pause = 2130837532;
    public final static int article_mp3_start = 2130837533;
    public final static int article_next_btn = 2130837534;
    public final static int article_next_btn_h = 2130837535;
    /**
     * article_next_btn_n at 2130837536 and article_prev_btn_n at 2130837539 are the only blank
     * members of their groups of three. A switch can use the base and _h values of these groups
     * but not these two.
     */
    public final static int article_next_btn_n;
    public final static int article_prev_btn = 2130837537;
    public final static int article_prev_btn_h = 2130837538;
    public final static int article_prev_btn_n;
    public final static int article_share_btn = 2130837540;
    public final static int article_share_btn_h = 2130837541;
    public final static int article_share_btn_n = 2130837542;
    /**
     * article_small_h and article_small_n are both blank and take 2130837543 and 2130837544 from
     * the static block.
     */
    public final static int article_small_h;
    public final static int article_small_n;
    public final static int article_top_btn = 2130837545;
    public final static int back_btn = 2130837546;
    public final static int back_btn_h = 2130837547;
    public final static int back_btn_n = 2130837548;
    public final static int back_text_btn = 2130837549;
    public final static int back_text_btn_h = 2130837550;
    public final static int back_text_btn_n = 2130837551;
    public final static int banner = 2130837552;
    /**
     * Like middle_h, middle_n, small_h and small_n further down, big_h and big_n are both blank
     * and take 2130837553 and 2130837554 from the static block.
     */
    public final static int big_h;
    public final static int big_n;
    public final static int book_zhangjie_text = 2130837555;
    public final static int chaxun_bg = 2130837556;
    public final static int chaxun_bg_h = 2130837557;
    public final static int chaxun_bg_n = 2130837558;
    public final static int check_btn = 2130837559;
    public final static int checkbox_bg = 2130837560;
    /**
     * checkbox_false and checkbox_true, at 2130837561 and 2130837562, are distinct from
     * offline_checkbox_false and offline_checkbox_true at 2130837730 and 2130837731. Swapping one
     * prefix for the other selects a different entry.
     */
    public final static int checkbox_false = 2130837561;
    public final static int checkbox_true = 2130837562;
    /**
     * col_first shares its name with a field of the color table but holds 2130837563 rather than
     * 2131034123, so the qualifying class decides the value. second_menu_bg, at 2130837755 here
     * and 2131034145 there, is a second such pair.
     */
    public final static int col_first = 2130837563;
    public final static int comment_bg = 2130837564;
    public final static int comment_copy_option_btn = 2130837565;
    public final static int comment_list_divide_line = 2130837566;
    public final static int comment_options_bg = 2130837567;
    public final static int comment_share_option_btn = 2130837568;
    public final static int comment_top_option_btn = 2130837569;
    public final static int copy_option_btn_h = 2130837570;
    public final static int copy_option_btn_n = 2130837571;
    /**
     * d_green, d_red, d_title_text and d_white break the ordering. They are declared among the
     * early fields yet hold values above all the sequential ones: d_red 2130837880, d_green
     * 2130837881, d_white 2130837882 and d_title_text 2130837887. Their position in the file says
     * nothing about their numbers.
     */
    public final static int d_green = 2130837881;
    public final static int d_red = 2130837880;
    public final static int d_title_text = 2130837887;
    public final static int d_white = 2130837882;
    /**
     * default_item_bottom resumes the sequence at 2130837572, one above copy_option_btn_n at
     * 2130837571, skipping the four fields just before it.
     */
    public final static int default_item_bottom = 2130837572;
    public final static int down_btn = 2130837573;
    public final static int down_btn_h = 2130837574;
    public final static int down_btn_n = 2130837575;
    public final static int draw_back_btn = 2130837576;
    public final static int draw_back_btn_h = 2130837577;
    public final static int draw_back_btn_n = 2130837578;
    public final static int draw_comment_btn = 2130837579;
    public final static int draw_comment_btn_h = 2130837580;
    public final static int draw_comment_btn_n = 2130837581;
    public final static int draw_des_bg = 2130837582;
    public final static int draw_detail_des_bg = 2130837583;
    public final static int draw_detail_title_bg = 2130837584;
    public final static int draw_detail_title_text_bg = 2130837585;
    public final static int draw_down_btn = 2130837586;
    public final static int draw_down_btn_detail = 2130837587;
    public final static int draw_down_btn_h = 2130837588;
    public final static int draw_down_btn_n = 2130837589;
    /**
     * draw_exend_btn, draw_exnd_btn_h, draw_expend_btn, draw_expend_btn1, draw_expend_btn_h and
     * draw_expend_btn_n are six separate fields holding 2130837590 through 2130837595. Two of
     * them, 2130837591 and 2130837592, are set in the static block. Each close spelling maps to
     * its own value, so code must name the exact field it means.
     */
    public final static int draw_exend_btn = 2130837590;
    public final static int draw_exnd_btn_h;
    public final static int draw_expend_btn;
    public final static int draw_expend_btn1 = 2130837593;
    public final static int draw_expend_btn_h = 2130837594;
    public final static int draw_expend_btn_n = 2130837595;
    public final static int draw_faved_btn_h = 2130837596;
    public final static int draw_faved_btn_n = 2130837597;
    public final static int draw_favorites_btn_h = 2130837598;
    public final static int draw_favorites_btn_n = 2130837599;
    public final static int draw_fold_btn_h = 2130837600;
    public final static int draw_fold_btn_n = 2130837601;
    public final static int draw_left_btn = 2130837602;
    public final static int draw_left_btn_h = 2130837603;
    public final static int draw_left_btn_n = 2130837604;
    public final static int draw_return_btn = 2130837605;
    /**
     * draw_right_btn at 2130837606 and draw_rigth_btn at 2130837607 are separate fields with
     * adjacent values. The _h and _n fields that follow, 2130837608 and 2130837609, exist only
     * under the draw_rigth_btn spelling.
     */
    public final static int draw_right_btn = 2130837606;
    public final static int draw_rigth_btn = 2130837607;
    public final static int draw_rigth_btn_h = 2130837608;
    public final static int draw_rigth_btn_n = 2130837609;
    public final static int draw_selector_btn_h = 2130837610;
    public final static int draw_shape = 2130837611;
    public final static int draw_shape_bg = 2130837612;
    public final static int draw_shape_bg_wb_gl = 2130837613;
    public final static int draw_shape_wb_share_btn = 2130837614;
    public final static int draw_share_btn = 2130837615;
    public final static int draw_share_btn_h = 2130837616;
    public final static int draw_share_btn_n = 2130837617;
    public final static int draw_split_bg = 2130837618;
    public final static int draw_toolbar_bg = 2130837619;
    public final static int draw_top_bg = 2130837620;
    public final static int feedback_collect_bg = 2130837621;
    public final static int feedback_edittext_email_bg = 2130837622;
    public final static int feedback_edittext_message_bg = 2130837623;
    public final static int feedback_tilte = 2130837624;
    public final static int fengmian_default_bg = 2130837625;
    public final static int fengmian_title_bg = 2130837626;
    public final static int filelist_title_bg = 2130837627;
    public final static int filelist_tt_title_bg = 2130837628;
    public final static int first_bar_bg = 2130837629;
    public final static int first_bar_line = 2130837630;
    public final static int first_bar_move = 2130837631;
    public final static int fm_listitem_bg = 2130837632;
    public final static int fm_listitem_bg_h = 2130837633;
    public final static int fm_listitem_bg_n = 2130837634;
    public final static int fontsize_bg = 2130837635;
    public final static int fontsize_large2x2 = 2130837636;
    public final static int fontsize_middle2x = 2130837637;
    public final static int fontsize_small2x2 = 2130837638;
    public final static int grabber = 2130837639;
    /**
     * help1 through help8 run consecutively from 2130837640 to 2130837647, so the value of helpN
     * is 2130837639 plus N. For example, help3 is 2130837642. help_red and help_white continue at
     * 2130837648 and 2130837649.
     */
    public final static int help1 = 2130837640;
    public final static int help2 = 2130837641;
    public final static int help3 = 2130837642;
    public final static int help4 = 2130837643;
    public final static int help5 = 2130837644;
    public final static int help6 = 2130837645;
    public final static int help7 = 2130837646;
    public final static int help8 = 2130837647;
    public final static int help_red = 2130837648;
    public final static int help_white = 2130837649;
    public final static int home_btn = 2130837650;
    public final static int home_btn_h = 2130837651;
    public final static int home_btn_n = 2130837652;
    public final static int home_flush = 2130837653;
    public final static int home_gongneng_push_bg = 2130837654;
    public final static int home_headpic_default = 2130837655;
    public final static int home_info_bg = 2130837656;
    public final static int home_item_shadow = 2130837657;
    public final static int home_line = 2130837658;
    public final static int home_more_btn_n = 2130837659;
    public final static int home_pop_options_menu_offline_bg = 2130837660;
    public final static int i_help = 2130837661;
    public final static int i_i = 2130837662;
    public final static int i_lanmu = 2130837663;
    public final static int i_lixian = 2130837664;
    public final static int i_setting = 2130837665;
    public final static int i_shanjiao = 2130837666;
    public final static int i_shufenge = 2130837667;
    public final static int i_sousuo = 2130837668;
    public final static int i_tuisong = 2130837669;
    public final static int i_wenti = 2130837670;
    /**
     * ic_launcher, ic_pulltorefresh_arrow and ic_push are blank finals that take 2130837671 to
     * 2130837673 from the static block, between i_wenti at 2130837670 and icon at 2130837674.
     */
    public final static int ic_launcher;
    public final static int ic_pulltorefresh_arrow;
    public final static int ic_push;
    public final static int icon = 2130837674;
    public final static int image_btn_selected_h = 2130837675;
    public final static int image_btn_white_bg = 2130837676;
    public final static int item_cur = 2130837677;
    public final static int list_banner = 2130837678;
    public final static int list_divide_line = 2130837679;
    public final static int list_index_bg = 2130837680;
    public final static int list_item_default = 2130837681;
    public final static int list_item_title = 2130837682;
    public final static int list_line = 2130837683;
    /**
     * list_point_h, list_point_n and list_point_s hold 2130837684, 2130837685 and 2130837686 in
     * declaration order.
     */
    public final static int list_point_h = 2130837684;
    public final static int list_point_n = 2130837685;
    public final static int list_point_s = 2130837686;
    public final static int list_second_left = 2130837687;
    /**
     * list_second_move is the one blank field among the list_second group and gets 2130837688 at
     * class initialization.
     */
    public final static int list_second_move;
    public final static int list_second_right = 2130837689;
    public final static int list_second_selector = 2130837690;
    public final static int listitem_author_bg = 2130837691;
    /**
     * The listitem_bg group is the second break in the ordering. listitem_bg_h is 2130837883,
     * listitem_bg_n is 2130837884 and listitem_bg is 2130837885, so here the base name sits above
     * its suffixed forms. listitem_selected_bg, at 2130837886, also lies outside the run, while
     * listitem_icon_bg and listitem_shape between them continue it at 2130837692 and 2130837693.
     */
    public final static int listitem_bg = 2130837885;
    public final static int listitem_bg_h = 2130837883;
    public final static int listitem_bg_n = 2130837884;
    public final static int listitem_icon_bg = 2130837692;
    public final static int listitem_selected_bg = 2130837886;
    public final static int listitem_shape = 2130837693;
    public final static int listitem_shape_bg = 2130837694;
    public final static int listitem_shape_selected_bg = 2130837695;
    public final static int listitem_zl_default = 2130837696;
    public final static int listitem_zl_default_frame = 2130837697;
    public final static int listview_item_b = 2130837698;
    /**
     * load_h and load_n are both blank and take 2130837699 and 2130837700.
     */
    public final static int load_h;
    public final static int load_n;
    public final static int location_current = 2130837701;
    public final static int location_h = 2130837702;
    public final static int location_n = 2130837703;
    public final static int location_red = 2130837704;
    public final static int location_write = 2130837705;
    public final static int login_btn = 2130837706;
    public final static int login_btn_h = 2130837707;
    public final static int login_btn_n = 2130837708;
    public final static int login_input_text_bg = 2130837709;
    public final static int login_user_logo = 2130837710;
    public final static int logo2 = 2130837711;
    public final static int main4_title = 2130837712;
    /**
     * main_partN_h equals 2130837712 plus N, and main_part_N_n equals 2130837717 plus N. For
     * example, main_part3_h is 2130837715 and main_part_3_n is 2130837720. The two name patterns
     * differ by an underscore before the digit, and main_part_sel follows at 2130837723.
     */
    public final static int main_part1_h = 2130837713;
    public final static int main_part2_h = 2130837714;
    public final static int main_part3_h = 2130837715;
    public final static int main_part4_h = 2130837716;
    public final static int main_part5_h = 2130837717;
    public final static int main_part_1_n = 2130837718;
    public final static int main_part_2_n = 2130837719;
    public final static int main_part_3_n = 2130837720;
    public final static int main_part_4_n = 2130837721;
    public final static int main_part_5_n = 2130837722;
    public final static int main_part_sel = 2130837723;
    public final static int main_title_wb = 2130837724;
    public final static int middle_h;
    public final static int middle_n;
    public final static int more = 2130837727;
    public final static int nfrwzk_logo = 2130837728;
    /**
     * The offline_ fields run from 2130837729 to 2130837737, all inline.
     */
    public final static int offline_check_btn = 2130837729;
    public final static int offline_checkbox_false = 2130837730;
    public final static int offline_checkbox_true = 2130837731;
    public final static int offline_group_mark = 2130837732;
    public final static int offline_group_right_mark = 2130837733;
    public final static int offline_list_divide_line = 2130837734;
    public final static int offline_queren_btn = 2130837735;
    public final static int offline_queren_btn_h = 2130837736;
    public final static int offline_queren_btn_n = 2130837737;
    public final static int ellavel = 2130837738;
    public final static int ellavel_logo = 2130837739;
    public final static int part_bar_bg = 2130837740;
    /**
     * pic_faved_btn and pic_favorites_btn are blank and take 2130837741 and 2130837742. Unlike the
     * article_ forms, they have no _h or _n companions.
     */
    public final static int pic_faved_btn;
    public final static int pic_favorites_btn;
    public final static int picture_bg = 2130837743;
    public final static int picture_shape = 2130837744;
    public final static int plus = 2130837745;
    public final static int plus2 = 2130837746;
    public final static int point_selector_h = 2130837747;
    public final static int point_selector_read = 2130837748;
    public final static int point_selector_readed = 2130837749;
    public final static int progross_bg = 2130837750;
    /**
     * qq_logo, renren_logo, sina_logo, sohu_logo and wy_logo are all blank finals set in the
     * static block, whereas sina at 2130837796 and the wb_share_for_ fields are inline constants.
     */
    public final static int qq_logo;
    public final static int reflash = 2130837752;
    public final static int renren_logo;
    public final static int review_bg = 2130837754;
    public final static int second_menu_bg = 2130837755;
    public final static int second_menu_move_bg = 2130837756;
    public final static int seekbar_down = 2130837757;
    public final static int seekbar_style = 2130837758;
    public final static int seekbar_thumb = 2130837759;
    public final static int selector_bg = 2130837760;
    public final static int selector_z_bg = 2130837761;
    public final static int send_btn = 2130837762;
    public final static int send_btn_h = 2130837763;
    public final static int send_btn_n = 2130837764;
    public final static int setting_accountmanagement_logo = 2130837765;
    public final static int setting_btn = 2130837766;
    public final static int setting_btn_h = 2130837767;
    public final static int setting_btn_n = 2130837768;
    public final static int setting_clear_logo = 2130837769;
    public final static int setting_feedback_email = 2130837770;
    public final static int setting_feedback_logo = 2130837771;
    public final static int setting_feedback_text = 2130837772;
    public final static int setting_list_bg = 2130837773;
    public final static int setting_listbelow_h = 2130837774;
    public final static int setting_listbelow_n = 2130837775;
    public final static int setting_listbg_below = 2130837776;
    public final static int setting_listbg_center = 2130837777;
    public final static int setting_listbg_top = 2130837778;
    public final static int setting_listbg_top_h = 2130837779;
    public final static int setting_listbg_top_n = 2130837780;
    public final static int setting_listcenter_h = 2130837781;
    public final static int setting_listcenter_n = 2130837782;
    public final static int setting_location = 2130837783;
    public final static int setting_pinlun_logo = 2130837784;
    public final static int setting_shouchang_logo = 2130837785;
    /**
     * setting_textsize_logo is the one blank field among the setting_ fields and gets 2130837786.
     */
    public final static int setting_textsize_logo;
    public final static int setting_version_logo = 2130837787;
    public final static int shadow = 2130837788;
    public final static int shape = 2130837789;
    public final static int share_frame_bg = 2130837790;
    public final static int share_option_btn_h = 2130837791;
    public final static int share_option_btn_n = 2130837792;
    public final static int shezhi = 2130837793;
    public final static int shezhi_2 = 2130837794;
    public final static int shezi_btu = 2130837795;
    public final static int sina = 2130837796;
    public final static int sina_logo;
    public final static int small_h;
    public final static int small_n;
    public final static int sohu_logo;
    public final static int sousuo_kuang_bg = 2130837801;
    public final static int sousuo_leixing_item1 = 2130837802;
    public final static int sousuo_leixing_item2 = 2130837803;
    public final static int sousuo_leixing_item3 = 2130837804;
    public final static int sousuo_quxiao_bg = 2130837805;
    public final static int sousuo_quxiao_h = 2130837806;
    public final static int sousuo_quxiao_n = 2130837807;
    public final static int sousuo_sa_bg = 2130837808;
    public final static int sousuo_sa_h = 2130837809;
    public final static int sousuo_sa_n = 2130837810;
    public final static int st_textsize = 2130837811;
    public final static int st_textsize_bg = 2130837812;
    public final static int st_textsize_title = 2130837813;
    public final static int start_logo = 2130837814;
    public final static int text_no_bg = 2130837815;
    public final static int text_setting_bg = 2130837816;
    public final static int title_bg = 2130837817;
    public final static int title_fav = 2130837818;
    public final static int title_textsize = 2130837819;
    public final static int top_i_up = 2130837820;
    public final static int top_option_btn_h = 2130837821;
    public final static int top_option_btn_n = 2130837822;
    /**
     * tuisong_off and tuisong_on are blank and take 2130837823 and 2130837824, so a switch on
     * these values cannot list them as cases.
     */
    public final static int tuisong_off;
    public final static int tuisong_on;
    public final static int user_logo = 2130837825;
    public final static int version_title = 2130837826;
    public final static int voice_mark = 2130837827;
    /**
     * wb_bangding_btn, at 2130837828, is blank, while its _h and _n forms are inline at 2130837829
     * and 2130837830. wb_qxbangding_btn below follows the same split at 2130837846.
     */
    public final static int wb_bangding_btn;
    public final static int wb_bangding_btn_h = 2130837829;
    public final static int wb_bangding_btn_n = 2130837830;
    public final static int wb_config_select = 2130837831;
    public final static int wb_config_unselect = 2130837832;
    public final static int wb_content_title_bg = 2130837833;
    public final static int wb_forward_bg = 2130837834;
    public final static int wb_guanli_title = 2130837835;
    public final static int wb_huifu_icon = 2130837836;
    public final static int wb_nfrwzk_logo = 2130837837;
    public final static int wb_no_pc = 2130837838;
    public final static int wb_pinglun = 2130837839;
    public final static int wb_pinglun_btn = 2130837840;
    public final static int wb_pinglun_btn_h = 2130837841;
    public final static int wb_pinglun_btn_n = 2130837842;
    public final static int wb_pinglun_h = 2130837843;
    public final static int wb_pinglun_title = 2130837844;
    public final static int wb_pinlun_noselect = 2130837845;
    public final static int wb_qxbangding_btn;
    public final static int wb_qxbangding_btn_h = 2130837847;
    public final static int wb_qxbangding_btn_n = 2130837848;
    public final static int wb_reflash_noselect = 2130837849;
    public final static int wb_share_btn = 2130837850;
    public final static int wb_share_btn_h = 2130837851;
    public final static int wb_share_btn_n = 2130837852;
    public final static int wb_share_for_qq = 2130837853;
    public final static int wb_share_for_renren = 2130837854;
    public final static int wb_share_for_sina = 2130837855;
    public final static int wb_shuaxing_btn = 2130837856;
    public final static int wb_shuaxing_h = 2130837857;
    public final static int wb_shuaxing_n = 2130837858;
    /**
     * wb_tuijian_close and wb_tuijian_open are blank at 2130837859 and 2130837861, and the inline
     * wb_tuijian_logo sits between them at 2130837860.
     */
    public final static int wb_tuijian_close;
    public final static int wb_tuijian_logo = 2130837860;
    public final static int wb_tuijian_open;
    public final static int wb_zhuanfa_btn = 2130837862;
    public final static int wb_zhuanfa_btn_h = 2130837863;
    public final static int wb_zhuanfa_btn_n = 2130837864;
    public final static int wb_zhuanfa_icon = 2130837865;
    public final static int wb_zhuanfa_noselect = 2130837866;
    public final static int wb_zhuanfa_select = 2130837867;
    public final static int wb_zhuanfa_title = 2130837868;
    public final static int wb_zhuc_for_web_btn = 2130837869;
    public final static int wb_zhuc_for_web_btn_h = 2130837870;
    public final static int wb_zhuc_for_web_btn_n = 2130837871;
    public final static int weibo_dianji_bg = 2130837872;
    public final static int weibo_guanli_bg = 2130837873;
    public final static int welcome_logo = 2130837874;
    public final static int wy_logo;
    public final static int xia_shanjiao = 2130837876;
    public final static int yanjie_divide_line = 2130837877;
    public final static int yanjie_item_divide_line = 2130837878;
    /**
     * yuandian_red, at 2130837879, ends the sequential run. The eight out-of-order fields occupy
     * 2130837880 to 2130837887 above it.
     */
    public final static int yuandian_red = 2130837879;
    static {
        // The static block runs once, on first initialization, and must assign each blank final
        // exactly once or the class fails to compile. The assignments follow declaration order,
        // and a new blank field needs its own line here.
        article_add_h = 2130837508;
        article_add_n = 2130837509;
        article_date_btn_h = 2130837517;
        article_date_btn_n = 2130837518;
        article_faved_btn = 2130837521;
        article_favorites_btn = 2130837524;
        article_next_btn_n = 2130837536;
        article_prev_btn_n = 2130837539;
        article_small_h = 2130837543;
        article_small_n = 2130837544;
        big_h = 2130837553;
        big_n = 2130837554;
        draw_exnd_btn_h = 2130837591;
        draw_expend_btn = 2130837592;
        ic_launcher = 2130837671;
        ic_pulltorefresh_arrow = 2130837672;
        ic_push = 2130837673;
        list_second_move = 2130837688;
        load_h = 2130837699;
        load_n = 2130837700;
        middle_h = 2130837725;
        middle_n = 2130837726;
        pic_faved_btn = 2130837741;
        pic_favorites_btn = 2130837742;
        qq_logo = 2130837751;
        renren_logo = 2130837753;
        setting_textsize_logo = 2130837786;
        sina_logo = 2130837797;
        small_h = 2130837798;
        small_n = 2130837799;
        sohu_logo = 2130837800;
        tuisong_off = 2130837823;
        tuisong_on = 2130837824;
        wb_bangding_btn = 2130837828;
        wb_qxbangding_btn = 2130837846;
        wb_tuijian_close = 2130837859;
        wb_tuijian_open = 2130837861;
        // wy_logo, at 2130837875, is the last blank final assigned. Once this block completes,
        // every field of the class holds its value.
        wy_logo = 2130837875;
    }
}
