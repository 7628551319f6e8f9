package com.lorleza.wifiguard;

/**
 * Each field holds an Android resource ID, not a colour value. Pass it through Resources or
 * ContextCompat getColor, or getColorStateList, to get the ARGB int. Handing the raw number to a
 * colour setter yields an arbitrary colour rather than the named one. The fields are compile-time
 * constants, so javac copies their values into every class that reads them. After an ID changes,
 * each referencing class must be recompiled or it keeps the old number. The dollar sign is the
 * binary name of the nested class, so source code refers to these as R.color.name.
 */
public final class R$color {
		/**
		 * Every ID here shares the high half 0x7f0b, and only the low 16 bits tell entries apart.
		 * Numbering does not follow the alphabetical field order. This entry is 0x00ef while the
		 * next alphabetical one is 0x00f0 and the one after that is 0x0000. Code must never assume
		 * that neighbouring fields have neighbouring IDs or that IDs can be iterated by
		 * arithmetic.
		 */
		public static final int abc_background_cache_hint_selector_material_dark=0x7f0b00ef;

		public static final int abc_background_cache_hint_selector_material_light=0x7f0b00f0;

		/**
		 * This holds the lowest low-half value in the class, 0x0000. The highest is 0x00f9 on
		 * switch_thumb_material_light. Any table indexed by the low half therefore needs room for
		 * 0x00fa slots.
		 */
		public static final int abc_input_method_navigation_guard=0x7f0b0000;

		public static final int abc_primary_text_disable_only_material_dark=0x7f0b00f1;

		public static final int abc_primary_text_disable_only_material_light=0x7f0b00f2;

		public static final int abc_primary_text_material_dark=0x7f0b00f3;

		public static final int abc_primary_text_material_light=0x7f0b00f4;

		/**
		 * The unsuffixed name sits in the high block at 0x00f5, apart from its _normal, _pressed
		 * and _selected siblings at 0x0001 to 0x0003. The four IDs are distinct and unrelated by
		 * value, so swapping one for another changes which resource loads.
		 */
		public static final int abc_search_url_text=0x7f0b00f5;

		public static final int abc_search_url_text_normal=0x7f0b0001;

		public static final int abc_search_url_text_pressed=0x7f0b0002;

		public static final int abc_search_url_text_selected=0x7f0b0003;

		/**
		 * Both the dark and light secondary text entries fall in the late 0x00f6 and 0x00f7 block.
		 * The secondary_text_default_* entries further down sit in the early block.
		 */
		public static final int abc_secondary_text_material_dark=0x7f0b00f6;

		public static final int abc_secondary_text_material_light=0x7f0b00f7;

		public static final int accent_material_dark=0x7f0b0004;

		public static final int accent_material_light=0x7f0b0005;

		public static final int add_shop_split=0x7f0b0006;

		public static final int add_shop_text=0x7f0b0007;

		public static final int add_shop_text_hint_color=0x7f0b0008;

		public static final int background_floating_material_dark=0x7f0b0009;

		public static final int background_floating_material_light=0x7f0b000a;

		public static final int background_holo_light=0x7f0b000b;

		public static final int background_material_dark=0x7f0b000c;

		public static final int background_material_light=0x7f0b000d;

		public static final int background_split=0x7f0b000e;

		public static final int bg_bound_info=0x7f0b000f;

		public static final int bg_btn_ok_dialog_normal=0x7f0b0010;

		public static final int bg_btn_ok_dialog_pressed=0x7f0b0011;

		public static final int bg_btn_unbind_all_normal=0x7f0b0012;

		public static final int bg_btn_unbind_all_pressed=0x7f0b0013;

		public static final int bg_btn_update_pwd_normal=0x7f0b0014;

		public static final int bg_btn_update_pwd_pressed=0x7f0b0015;

		public static final int bg_container_ssid_filter=0x7f0b0016;

		public static final int binding_wifi_bg=0x7f0b0017;

		public static final int binding_wifi_split=0x7f0b0018;

		public static final int binding_wifi_text_bind_color=0x7f0b0019;

		public static final int binding_wifi_text_color=0x7f0b001a;

		public static final int binding_wifi_text_notice=0x7f0b001b;

		public static final int black=0x7f0b001c;

		public static final int blue=0x7f0b001d;

		public static final int blue_circle_icon=0x7f0b001e;

		public static final int blue_wifi_icon=0x7f0b001f;

		public static final int bound_info=0x7f0b0020;

		public static final int bright_foreground_disabled_material_dark=0x7f0b0021;

		public static final int bright_foreground_disabled_material_light=0x7f0b0022;

		public static final int bright_foreground_inverse_material_dark=0x7f0b0023;

		public static final int bright_foreground_inverse_material_light=0x7f0b0024;

		public static final int bright_foreground_material_dark=0x7f0b0025;

		public static final int bright_foreground_material_light=0x7f0b0026;

		public static final int btn_manage=0x7f0b0027;

		public static final int button_bar_bg=0x7f0b0028;

		public static final int button_bar_green=0x7f0b0029;

		public static final int button_bar_half_green=0x7f0b002a;

		public static final int button_bar_orange=0x7f0b002b;

		public static final int button_cancle=0x7f0b002c;

		public static final int button_connect_text_color=0x7f0b002d;

		public static final int button_green_disenabled_bg=0x7f0b002e;

		public static final int button_green_normal_bg=0x7f0b002f;

		public static final int button_green_pressed_bg=0x7f0b0030;

		public static final int button_group=0x7f0b0031;

		public static final int button_light_orange_normal_bg=0x7f0b0032;

		public static final int button_light_orange_pressed_bg=0x7f0b0033;

		public static final int button_login_weibo=0x7f0b0034;

		public static final int button_login_weixin=0x7f0b0035;

		public static final int button_material_dark=0x7f0b0036;

		public static final int button_material_light=0x7f0b0037;

		public static final int button_orange_disenabled_bg=0x7f0b0038;

		public static final int button_orange_normal_bg=0x7f0b0039;

		public static final int button_orange_pressed_bg=0x7f0b003a;

		public static final int button_phone_login=0x7f0b003b;

		public static final int button_phone_login_disable=0x7f0b003c;

		public static final int button_phone_login_press=0x7f0b003d;

		public static final int button_phone_register_disable=0x7f0b003e;

		public static final int button_phone_register_press=0x7f0b003f;

		public static final int button_red_text_color=0x7f0b0040;

		public static final int dark=0x7f0b0041;

		public static final int default_bg=0x7f0b0042;

		public static final int dialog_goal_wifi_text=0x7f0b0043;

		public static final int dim_foreground_disabled_material_dark=0x7f0b0044;

		public static final int dim_foreground_disabled_material_light=0x7f0b0045;

		public static final int dim_foreground_material_dark=0x7f0b0046;

		public static final int dim_foreground_material_light=0x7f0b0047;

		public static final int edit_shop_ap_text_bg=0x7f0b0048;

		public static final int edit_shop_ap_text_color=0x7f0b0049;

		public static final int et_login_hint=0x7f0b004a;

		public static final int et_login_split=0x7f0b004b;

		public static final int et_pos_desc=0x7f0b004c;

		public static final int et_pwd=0x7f0b004d;

		public static final int feedback_bg=0x7f0b004e;

		public static final int feedback_input_view_bg=0x7f0b004f;

		public static final int feedback_text_color=0x7f0b0050;

		public static final int feedback_text_color_bg=0x7f0b0051;

		public static final int fragment_bg=0x7f0b0052;

		public static final int fragment_data_split_line=0x7f0b0053;

		public static final int fragment_data_text_bot_color=0x7f0b0054;

		public static final int fragment_data_text_top_color=0x7f0b0055;

		public static final int fragment_security_checking_text_color=0x7f0b0056;

		public static final int fragment_security_split=0x7f0b0057;

		public static final int fragment_security_text_color=0x7f0b0058;

		public static final int fragment_security_text_color_notice=0x7f0b0059;

		/**
		 * gray here and grey further down are two separate entries with different IDs, 0x005a and
		 * 0x005d. Replacing one name with the other switches resources rather than just the
		 * spelling.
		 */
		public static final int gray=0x7f0b005a;

		public static final int green=0x7f0b005b;

		public static final int green_wifi_icon=0x7f0b005c;

		/**
		 * This is a separate entry from gray above, see that note.
		 */
		public static final int grey=0x7f0b005d;

		public static final int highlighted_text_material_dark=0x7f0b005e;

		public static final int highlighted_text_material_light=0x7f0b005f;

		public static final int hint_foreground_material_dark=0x7f0b0060;

		public static final int hint_foreground_material_light=0x7f0b0061;

		public static final int hint_ssid_name_keyword=0x7f0b0062;

		public static final int input_pwd_notice=0x7f0b0063;

		public static final int item_line_gray=0x7f0b0064;

		public static final int label_blue_bg=0x7f0b0065;

		public static final int label_blue_border=0x7f0b0066;

		public static final int label_common_wifi=0x7f0b0067;

		public static final int label_green_bg=0x7f0b0068;

		public static final int label_green_border=0x7f0b0069;

		public static final int label_green_entering_ap=0x7f0b006a;

		public static final int label_pos_desc=0x7f0b006b;

		public static final int label_ssid_repeat_count=0x7f0b006c;

		public static final int label_vip_wifi=0x7f0b006d;

		public static final int label_wifi_ssid=0x7f0b006e;

		public static final int line_bg=0x7f0b006f;

		public static final int link_text_material_dark=0x7f0b0070;

		public static final int link_text_material_light=0x7f0b0071;

		public static final int list_auto_matic_add_app_line=0x7f0b0072;

		public static final int list_auto_matic_add_app_top=0x7f0b0073;

		public static final int little_transparent=0x7f0b0074;

		public static final int login_bg_color=0x7f0b0075;

		public static final int login_hint=0x7f0b0076;

		/**
		 * These material_* entries share one prefix and differ only by numeric suffix. Each suffix
		 * is part of the resource name, not a shade computed from a base, so no entry can be
		 * derived from another.
		 */
		public static final int material_blue_grey_800=0x7f0b0077;

		public static final int material_blue_grey_900=0x7f0b0078;

		public static final int material_blue_grey_950=0x7f0b0079;

		public static final int material_deep_teal_200=0x7f0b007a;

		public static final int material_deep_teal_500=0x7f0b007b;

		public static final int merchant_divide_line=0x7f0b007c;

		public static final int more_dialog_bg=0x7f0b007d;

		public static final int more_dialog_split=0x7f0b007e;

		public static final int more_dialog_text_color=0x7f0b007f;

		public static final int orange=0x7f0b0080;

		public static final int orange_light=0x7f0b0081;

		public static final int page_viewer_margin_color=0x7f0b0082;

		public static final int police_notice_text_bg=0x7f0b0083;

		public static final int police_notice_text_color=0x7f0b0084;

		public static final int primary_dark_material_dark=0x7f0b0085;

		public static final int primary_dark_material_light=0x7f0b0086;

		public static final int primary_material_dark=0x7f0b0087;

		public static final int primary_material_light=0x7f0b0088;

		public static final int primary_text_default_material_dark=0x7f0b0089;

		public static final int primary_text_default_material_light=0x7f0b008a;

		public static final int primary_text_disabled_material_dark=0x7f0b008b;

		public static final int primary_text_disabled_material_light=0x7f0b008c;

		public static final int purple=0x7f0b008d;

		public static final int red=0x7f0b008e;

		public static final int ripple_material_dark=0x7f0b008f;

		public static final int ripple_material_light=0x7f0b0090;

		public static final int safe_check_red=0x7f0b0091;

		public static final int safe_check_red_pressed=0x7f0b0092;

		public static final int search_hint=0x7f0b0093;

		public static final int secondary_text_default_material_dark=0x7f0b0094;

		public static final int secondary_text_default_material_light=0x7f0b0095;

		public static final int secondary_text_disabled_material_dark=0x7f0b0096;

		public static final int secondary_text_disabled_material_light=0x7f0b0097;

		public static final int select_group_bg=0x7f0b0098;

		public static final int separator_bind_ap=0x7f0b0099;

		/**
		 * All entries with this prefix run contiguously from 0x009a to 0x00c6, following the
		 * alphabetical order of this block. The contiguity holds only for this block and does not
		 * carry over to the rest of the class.
		 */
		public static final int lorleza_sdk_activity_bg=0x7f0b009a;

		public static final int lorleza_sdk_black=0x7f0b009b;

		public static final int lorleza_sdk_blue=0x7f0b009c;

		public static final int lorleza_sdk_button_bar_half_main_color=0x7f0b009d;

		public static final int lorleza_sdk_connection_us_text_color=0x7f0b009e;

		public static final int lorleza_sdk_cooperation_email_text_color=0x7f0b009f;

		public static final int lorleza_sdk_dark=0x7f0b00a0;

		public static final int lorleza_sdk_dark_blue=0x7f0b00a1;

		public static final int lorleza_sdk_dark_gray=0x7f0b00a2;

		public static final int lorleza_sdk_dark_gray_2=0x7f0b00a3;

		public static final int lorleza_sdk_dark_green=0x7f0b00a4;

		public static final int lorleza_sdk_floating_circle_1=0x7f0b00a5;

		public static final int lorleza_sdk_floating_circle_2=0x7f0b00a6;

		public static final int lorleza_sdk_floating_circle_3=0x7f0b00a7;

		public static final int lorleza_sdk_floating_circle_4=0x7f0b00a8;

		public static final int lorleza_sdk_gray=0x7f0b00a9;

		public static final int lorleza_sdk_green=0x7f0b00aa;

		public static final int lorleza_sdk_green_2=0x7f0b00ab;

		public static final int lorleza_sdk_label_store_name=0x7f0b00ac;

		public static final int lorleza_sdk_label_wifi_ssid=0x7f0b00ad;

		public static final int lorleza_sdk_label_wifi_type=0x7f0b00ae;

		public static final int lorleza_sdk_light_gray=0x7f0b00af;

		public static final int lorleza_sdk_light_gray_2=0x7f0b00b0;

		public static final int lorleza_sdk_light_gray_3=0x7f0b00b1;

		public static final int lorleza_sdk_light_gray_4=0x7f0b00b2;

		public static final int lorleza_sdk_line_bg=0x7f0b00b3;

		public static final int lorleza_sdk_listview_child_view_normal_bg=0x7f0b00b4;

		public static final int lorleza_sdk_listview_child_view_pressed_bg=0x7f0b00b5;

		public static final int lorleza_sdk_listview_group_name_text_color=0x7f0b00b6;

		public static final int lorleza_sdk_listview_group_view_bg=0x7f0b00b7;

		public static final int lorleza_sdk_main_style_bg=0x7f0b00b8;

		public static final int lorleza_sdk_pure_white=0x7f0b00b9;

		public static final int lorleza_sdk_red=0x7f0b00ba;

		public static final int lorleza_sdk_red_2=0x7f0b00bb;

		public static final int lorleza_sdk_solid_button_disabled_bg=0x7f0b00bc;

		public static final int lorleza_sdk_solid_button_normal_bg=0x7f0b00bd;

		public static final int lorleza_sdk_solid_button_pressed_bg=0x7f0b00be;

		public static final int lorleza_sdk_title_bar_bg=0x7f0b00bf;

		public static final int lorleza_sdk_title_bar_bottom_line_bg=0x7f0b00c0;

		public static final int lorleza_sdk_title_bar_right_text_color=0x7f0b00c1;

		public static final int lorleza_sdk_translucent=0x7f0b00c2;

		public static final int lorleza_sdk_translucent_gray=0x7f0b00c3;

		public static final int lorleza_sdk_translucent_green=0x7f0b00c4;

		public static final int lorleza_sdk_transparent=0x7f0b00c5;

		public static final int lorleza_sdk_white=0x7f0b00c6;

		public static final int spb_default_color=0x7f0b00c7;

		public static final int sub_theme_color=0x7f0b00c8;

		public static final int switch_thumb_disabled_material_dark=0x7f0b00c9;

		public static final int switch_thumb_disabled_material_light=0x7f0b00ca;

		/**
		 * The unsuffixed switch_thumb_material_* pair takes the last two IDs, 0x00f8 and 0x00f9.
		 * Their _disabled_ and _normal_ variants sit at 0x00c9 to 0x00cc. That matches the split
		 * seen with abc_search_url_text, where the bare name lives in the late block.
		 */
		public static final int switch_thumb_material_dark=0x7f0b00f8;

		public static final int switch_thumb_material_light=0x7f0b00f9;

		public static final int switch_thumb_normal_material_dark=0x7f0b00cb;

		public static final int switch_thumb_normal_material_light=0x7f0b00cc;

		/**
		 * Names ending in _color are still resource IDs like every other field here. The suffix
		 * does not mean the field already holds a usable colour int.
		 */
		public static final int tab_indicator_text_color=0x7f0b00cd;

		public static final int tab_layout_bg=0x7f0b00ce;

		public static final int text_ap_count=0x7f0b00cf;

		public static final int text_color_bind_to_mine=0x7f0b00d0;

		public static final int text_color_bind_to_others=0x7f0b00d1;

		public static final int text_color_cancel_bind_normal=0x7f0b00d2;

		public static final int text_color_ssid_bssid_count=0x7f0b00d3;

		public static final int text_color_unbind_all_normal=0x7f0b00d4;

		public static final int text_color_unbind_all_pressed=0x7f0b00d5;

		public static final int text_color_update_pwd_normal=0x7f0b00d6;

		public static final int text_color_update_pwd_pressed=0x7f0b00d7;

		public static final int text_group_logo=0x7f0b00d8;

		public static final int text_title_bg=0x7f0b00d9;

		public static final int theme_color=0x7f0b00da;

		public static final int theme_gray_bg=0x7f0b00db;

		public static final int theme_text_color=0x7f0b00dc;

		public static final int title_bar_bg=0x7f0b00dd;

		public static final int title_bar_right_text_color=0x7f0b00de;

		public static final int title_bind_ap=0x7f0b00df;

		/**
		 * translucent and transparent, along with their prefixed counterparts above, are distinct
		 * entries. Any alpha they carry lives in the resource itself, not in these ID values.
		 */
		public static final int translucent=0x7f0b00e0;

		public static final int transparent=0x7f0b00e1;

		public static final int tv_forget_pwd=0x7f0b00e2;

		public static final int tv_forget_pwd_press=0x7f0b00e3;

		public static final int update_shop_wifi_tag_bg=0x7f0b00e4;

		public static final int update_shop_wifi_tag_text=0x7f0b00e5;

		public static final int verify_center_bg=0x7f0b00e6;

		public static final int verify_center_text_color=0x7f0b00e7;

		public static final int verify_center_text_notice=0x7f0b00e8;

		public static final int verify_center_text_shop_wifi=0x7f0b00e9;

		public static final int white=0x7f0b00ea;

		public static final int wifi_optimize_button=0x7f0b00eb;

		public static final int wifi_optimize_button_press=0x7f0b00ec;

		public static final int wifi_speed_button=0x7f0b00ed;

		/**
		 * This is the final field in source order but not the highest ID. Entries added to the
		 * class are not guaranteed to extend the sequence at its end.
		 */
		public static final int wifi_speed_button_press=0x7f0b00ee;
	}
