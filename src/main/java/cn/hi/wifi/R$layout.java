/*
 * Maps each layout name to a fixed int resource ID, so Java code can refer to a layout (for
 * example in Activity.setContentView or LayoutInflater.inflate) through a checked constant instead
 * of a string. Every value shares the high part 0x7f03, and the low part counts up by exactly one
 * from 0x0000 to 0x00f8. That gives 249 distinct IDs with no gaps and no repeats. The fields are
 * sorted by name in character-code order, so '_' sorts before letters and '1' before '_', and the
 * numbers rise in that same order. Nothing here holds state or runs logic; callers only read the
 * constants.
 */
package cn.hi.wifi;

/**
 * Final, with every field static, so it carries no instance state and cannot be subclassed; it
 * serves only as a namespace that groups the layout IDs apart from other resource kinds.
 */
public final class R$layout {
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * javac copies the number into every class that reads it, so a changed value here reaches
     * callers only after they are recompiled. Being constants also lets these fields act as case
     * labels in a switch over layout IDs.
     */
    public static final int abc_action_bar_title_item       = 0x7f030000;
    public static final int abc_action_bar_up_container     = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout     = 0x7f030003;
    public static final int abc_action_menu_layout          = 0x7f030004;
    public static final int abc_action_mode_bar             = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view       = 0x7f030007;
    public static final int abc_activity_chooser_view_include = 0x7f030008;
    public static final int abc_activity_chooser_view_list_item = 0x7f030009;
    public static final int abc_expanded_menu_layout        = 0x7f03000a;
    public static final int abc_list_menu_item_checkbox     = 0x7f03000b;
    public static final int abc_list_menu_item_icon         = 0x7f03000c;
    public static final int abc_list_menu_item_layout       = 0x7f03000d;
    public static final int abc_list_menu_item_radio        = 0x7f03000e;
    public static final int abc_popup_menu_item_layout      = 0x7f03000f;
    public static final int abc_screen_content_include      = 0x7f030010;
    public static final int abc_screen_simple               = 0x7f030011;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030012;
    public static final int abc_screen_toolbar              = 0x7f030013;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030014;
    public static final int abc_search_view                 = 0x7f030015;
    public static final int abc_simple_dropdown_hint        = 0x7f030016;
    /**
     * Passing an ID to an Android lookup resolves it against the app's resource table. An ID with
     * no entry there makes the lookup throw Resources.NotFoundException rather than return null,
     * so a constant that drifts out of step with the packaged resources fails at run time, not at
     * compile time.
     */
    public static final int accountcenter_list_item_layout  = 0x7f030017;
    public static final int accountcenter_listview_task_complete_item = 0x7f030018;
    public static final int accountcenter_listview_task_notcomplete_item = 0x7f030019;
    public static final int activity_appinfo_body           = 0x7f03001a;
    public static final int activity_appinfo_detailimages   = 0x7f03001b;
    public static final int activity_appinfo_taskstep_item  = 0x7f03001c;
    public static final int activity_base                   = 0x7f03001d;
    public static final int activity_bestv_program_list     = 0x7f03001e;
    public static final int activity_capture2               = 0x7f03001f;
    public static final int activity_certify_old_passwd_layout = 0x7f030020;
    public static final int activity_discovery              = 0x7f030021;
    public static final int activity_find_pwd               = 0x7f030022;
    public static final int activity_game                   = 0x7f030023;
    public static final int activity_home                   = 0x7f030024;
    public static final int activity_input_view             = 0x7f030025;
    public static final int activity_intro                  = 0x7f030026;
    public static final int activity_register               = 0x7f030027;
    public static final int activity_register_set_password  = 0x7f030028;
    public static final int activity_task_appeal_wait_dialog_view = 0x7f030029;
    public static final int activity_tasklist_dialog_view   = 0x7f03002a;
    public static final int activity_title_left_button      = 0x7f03002b;
    public static final int activity_video                  = 0x7f03002c;
    public static final int activity_webview_dialog_view    = 0x7f03002d;
    public static final int appinfoactivity_getreward_dialog = 0x7f03002e;
    public static final int baseactivity_scanactivity       = 0x7f03002f;
    public static final int baseactivity_scrollbgactivity   = 0x7f030030;
    public static final int baseactivity_titleactivity      = 0x7f030031;
    public static final int cube_ptr_classic_default_header = 0x7f030032;
    public static final int dialog_clear_layout             = 0x7f030033;
    public static final int dialog_excharge                 = 0x7f030034;
    public static final int dialog_loading                  = 0x7f030035;
    public static final int dialog_newbie_task              = 0x7f030036;
    public static final int dialog_three_line_btn           = 0x7f030037;
    public static final int dialog_tip_telphone             = 0x7f030038;
    public static final int dialog_wait                     = 0x7f030039;
    public static final int forum_submit_button             = 0x7f03003a;
    public static final int fragment_task                   = 0x7f03003b;
    public static final int game_download_btn               = 0x7f03003c;
    public static final int gridview_square_pic_item        = 0x7f03003d;
    public static final int layout_activity_loader          = 0x7f03003e;
    public static final int layout_activity_task_appeal_wheel_item = 0x7f03003f;
    public static final int layout_activity_taskappeal      = 0x7f030040;
    public static final int layout_activity_webview         = 0x7f030041;
    public static final int layout_activitytask_item        = 0x7f030042;
    public static final int layout_ad_bottom                = 0x7f030043;
    public static final int layout_ad_center                = 0x7f030044;
    public static final int layout_appinfo                  = 0x7f030045;
    public static final int layout_auth                     = 0x7f030046;
    public static final int layout_autoexchange             = 0x7f030047;
    public static final int layout_besttv                   = 0x7f030048;
    public static final int layout_besttv_item              = 0x7f030049;
    public static final int layout_bestv_module             = 0x7f03004a;
    public static final int layout_bind_phone               = 0x7f03004b;
    public static final int layout_charge                   = 0x7f03004c;
    public static final int layout_complete_profile         = 0x7f03004d;
    public static final int layout_detail_image             = 0x7f03004e;
    public static final int layout_discovery                = 0x7f03004f;
    public static final int layout_float_view               = 0x7f030050;
    public static final int layout_forum_webview            = 0x7f030051;
    public static final int layout_fragment_body            = 0x7f030052;
    public static final int layout_fragment_cynoto          = 0x7f030053;
    public static final int layout_fragment_index           = 0x7f030054;
    public static final int layout_fragment_task_list       = 0x7f030055;
    public static final int layout_fragment_task_notcomplete = 0x7f030056;
    public static final int layout_fragment_usercenter      = 0x7f030057;
    public static final int layout_gridview_charge_item     = 0x7f030058;
    /**
     * Position and value agree across the whole list. This field is the ninetieth entry (index 89
     * counting the first as 0), and 0x7f030000 + 89 = 0x7f030059. Inserting a name earlier in sort
     * order while keeping the run gapless would shift this value and every later one up by one.
     */
    public static final int layout_home                     = 0x7f030059;
    public static final int layout_horizontal_scrollview    = 0x7f03005a;
    public static final int layout_index_list_item          = 0x7f03005b;
    public static final int layout_index_module_ads         = 0x7f03005c;
    public static final int layout_index_module_bar         = 0x7f03005d;
    public static final int layout_index_module_bar_item    = 0x7f03005e;
    public static final int layout_index_module_base        = 0x7f03005f;
    public static final int layout_index_module_eyes        = 0x7f030060;
    public static final int layout_index_module_goods       = 0x7f030061;
    public static final int layout_index_module_goods_item_big = 0x7f030062;
    public static final int layout_index_module_goods_item_small = 0x7f030063;
    public static final int layout_index_module_grid        = 0x7f030064;
    public static final int layout_index_module_grid_item   = 0x7f030065;
    public static final int layout_index_module_libang      = 0x7f030066;
    public static final int layout_index_module_news        = 0x7f030067;
    public static final int layout_index_module_note        = 0x7f030068;
    public static final int layout_index_module_title       = 0x7f030069;
    public static final int layout_index_task_item          = 0x7f03006a;
    public static final int layout_intro_1                  = 0x7f03006b;
    public static final int layout_intro_2                  = 0x7f03006c;
    public static final int layout_intro_3                  = 0x7f03006d;
    public static final int layout_intro_4                  = 0x7f03006e;
    public static final int layout_investigate_item         = 0x7f03006f;
    public static final int layout_investigate_task         = 0x7f030070;
    public static final int layout_investigate_task_listview_footer = 0x7f030071;
    public static final int layout_invite                   = 0x7f030072;
    public static final int layout_loading_user             = 0x7f030073;
    public static final int layout_login                    = 0x7f030074;
    public static final int layout_message                  = 0x7f030075;
    public static final int layout_message_detail           = 0x7f030076;
    public static final int layout_message_detail_listview_footer = 0x7f030077;
    public static final int layout_message_detail_listview_item = 0x7f030078;
    public static final int layout_message_listview_item    = 0x7f030079;
    public static final int layout_mytask_item              = 0x7f03007a;
    public static final int layout_mytask_of_notask_item    = 0x7f03007b;
    public static final int layout_net_connect_view         = 0x7f03007c;
    public static final int layout_net_error                = 0x7f03007d;
    public static final int layout_net_success_view         = 0x7f03007e;
    public static final int layout_netconnector             = 0x7f03007f;
    public static final int layout_newtask_item             = 0x7f030080;
    public static final int layout_no_network               = 0x7f030081;
    public static final int layout_normal                   = 0x7f030082;
    public static final int layout_oneline_twobutton        = 0x7f030083;
    public static final int layout_participation            = 0x7f030084;
    public static final int layout_participation_item       = 0x7f030085;
    public static final int layout_recommed                 = 0x7f030086;
    public static final int layout_refreshview              = 0x7f030087;
    public static final int layout_register_round_point     = 0x7f030088;
    public static final int layout_setting_exit_button      = 0x7f030089;
    /**
     * Paired names such as layout_tab_radio and layout_tabhost sit apart only because '_' (0x5F)
     * sorts before 'h'. Any reordering that ignores character-code order would break the rule that
     * each value is the previous one plus one.
     */
    public static final int layout_tab_radio                = 0x7f03008a;
    public static final int layout_tabhost                  = 0x7f03008b;
    public static final int layout_task                     = 0x7f03008c;
    public static final int layout_task_group               = 0x7f03008d;
    public static final int layout_task_pack                = 0x7f03008e;
    public static final int layout_taskcenter               = 0x7f03008f;
    public static final int layout_taskpackinfo             = 0x7f030090;
    public static final int layout_title                    = 0x7f030091;
    public static final int layout_update                   = 0x7f030092;
    public static final int layout_verify_phone             = 0x7f030093;
    public static final int layout_weixin                   = 0x7f030094;
    public static final int layout_wlan                     = 0x7f030095;
    public static final int list_footview                   = 0x7f030096;
    public static final int list_newbie_task                = 0x7f030097;
    public static final int listview_comment_item_detail    = 0x7f030098;
    public static final int listview_iconitem               = 0x7f030099;
    public static final int listview_item                   = 0x7f03009a;
    public static final int listview_task_desc_item         = 0x7f03009b;
    public static final int loadmore_default_footer         = 0x7f03009c;
    public static final int notscrolllistview               = 0x7f03009d;
    public static final int pic_emotion_page_grid           = 0x7f03009e;
    public static final int pic_emotion_page_grid_item      = 0x7f03009f;
    public static final int picview                         = 0x7f0300a0;
    public static final int picview_first_version           = 0x7f0300a1;
    public static final int pop_up_intro                    = 0x7f0300a2;
    public static final int pop_up_message                  = 0x7f0300a3;
    public static final int progress                        = 0x7f0300a4;
    public static final int pulllist_head                   = 0x7f0300a5;
    public static final int scrollbg_up_left_button         = 0x7f0300a6;
    public static final int scrollviewcontainer             = 0x7f0300a7;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300a8;
    public static final int tabactivity_tabgridview         = 0x7f0300a9;
    public static final int tabactivity_tabgridview_tabunit = 0x7f0300aa;
    public static final int task_info                       = 0x7f0300ab;
    public static final int title_flow_indicator            = 0x7f0300ac;
    public static final int title_flow_indicator_v2         = 0x7f0300ad;
    public static final int title_right_overflow_button     = 0x7f0300ae;
    public static final int title_right_overflow_textview   = 0x7f0300af;
    public static final int titled_fragment_tab_activity    = 0x7f0300b0;
    /**
     * IDs stay unique across all 249 entries, so two fields never resolve to the same layout. Code
     * comparing a stored ID against these constants, for example in a switch, can rely on at most
     * one match.
     */
    public static final int umeng_common_download_notification = 0x7f0300b1;
    public static final int umeng_fb_activity_contact       = 0x7f0300b2;
    public static final int umeng_fb_activity_conversation  = 0x7f0300b3;
    public static final int umeng_fb_list_header            = 0x7f0300b4;
    public static final int umeng_fb_list_item              = 0x7f0300b5;
    public static final int umeng_fb_new_reply_alert_dialog = 0x7f0300b6;
    public static final int umeng_update_dialog             = 0x7f0300b7;
    public static final int up_left_button                  = 0x7f0300b8;
    public static final int up_right_button                 = 0x7f0300b9;
    public static final int up_right_button1                = 0x7f0300ba;
    public static final int up_right_button_hasmsg          = 0x7f0300bb;
    public static final int update_dialog_bg                = 0x7f0300bc;
    public static final int view_accountcenter_list_layout  = 0x7f0300bd;
    public static final int view_accountcenter_personinfo   = 0x7f0300be;
    public static final int view_ads                        = 0x7f0300bf;
    public static final int view_anim_connect               = 0x7f0300c0;
    public static final int view_app_in_app_info            = 0x7f0300c1;
    public static final int view_appinfo                    = 0x7f0300c2;
    public static final int view_appinfo_bottom             = 0x7f0300c3;
    public static final int view_avator                     = 0x7f0300c4;
    public static final int view_basedialog                 = 0x7f0300c5;
    public static final int view_chargedialog               = 0x7f0300c6;
    public static final int view_dialog                     = 0x7f0300c7;
    public static final int view_dialog_ad                  = 0x7f0300c8;
    public static final int view_dialog_disuse              = 0x7f0300c9;
    public static final int view_downcenter_clear           = 0x7f0300ca;
    public static final int view_downcenter_itemlayout      = 0x7f0300cb;
    public static final int view_exchange_item              = 0x7f0300cc;
    public static final int view_netconn_actionshow         = 0x7f0300cd;
    public static final int view_open_auth                  = 0x7f0300ce;
    public static final int view_roundicon                  = 0x7f0300cf;
    public static final int view_select_pic                 = 0x7f0300d0;
    public static final int view_set_list_item              = 0x7f0300d1;
    public static final int view_set_list_updateitem        = 0x7f0300d2;
    public static final int view_suggest                    = 0x7f0300d3;
    public static final int view_updateprofile_list_layout  = 0x7f0300d4;
    public static final int view_updateprofile_save_button  = 0x7f0300d5;
    public static final int vj_activity_cpa_taskinfo        = 0x7f0300d6;
    public static final int vj_activity_cuserwitlog         = 0x7f0300d7;
    public static final int vj_activity_half_myincome       = 0x7f0300d8;
    public static final int vj_activity_levelexplain        = 0x7f0300d9;
    public static final int vj_activity_main                = 0x7f0300da;
    public static final int vj_activity_myincome            = 0x7f0300db;
    public static final int vj_activity_qdi                 = 0x7f0300dc;
    public static final int vj_activity_taskcenter_page     = 0x7f0300dd;
    public static final int vj_activity_taskinfo            = 0x7f0300de;
    public static final int vj_activity_tixianp             = 0x7f0300df;
    public static final int vj_activity_tixianq             = 0x7f0300e0;
    public static final int vj_activity_tixianz             = 0x7f0300e1;
    public static final int vj_activity_userinfo            = 0x7f0300e2;
    public static final int vj_activity_weiboshare          = 0x7f0300e3;
    public static final int vj_activity_withdrawal          = 0x7f0300e4;
    public static final int vj_dialog_layout                = 0x7f0300e5;
    public static final int vj_dialog_share                 = 0x7f0300e6;
    public static final int vj_head                         = 0x7f0300e7;
    public static final int vj_item_cuserwitlog             = 0x7f0300e8;
    public static final int vj_item_level                   = 0x7f0300e9;
    public static final int vj_item_myincome                = 0x7f0300ea;
    public static final int vj_item_qdi                     = 0x7f0300eb;
    public static final int vj_item_xingxu                  = 0x7f0300ec;
    public static final int vj_layout_cpa_task_process      = 0x7f0300ed;
    public static final int vj_layout_share_alert           = 0x7f0300ee;
    public static final int vj_layout_share_botton          = 0x7f0300ef;
    public static final int vj_pull_list_view_foot          = 0x7f0300f0;
    public static final int vj_pull_list_view_head          = 0x7f0300f1;
    public static final int vj_view_line                    = 0x7f0300f2;
    public static final int wechat_pay_result               = 0x7f0300f3;
    public static final int wifi_other_title                = 0x7f0300f4;
    public static final int wlan_current_item               = 0x7f0300f5;
    public static final int wlan_cynoto_title               = 0x7f0300f6;
    public static final int wlanlist_item                   = 0x7f0300f7;
    /**
     * Last entry: 0x7f0300f8 is 248 above the first value, which confirms 249 layout IDs. The next
     * value that keeps the run gapless is 0x7f0300f9.
     */
    public static final int wlanview_content                = 0x7f0300f8;
}
