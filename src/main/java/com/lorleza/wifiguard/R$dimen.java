package com.lorleza.wifiguard;

/**
 * Holds the integer IDs of the app's dimension resources. Each value packs three fields: the top
 * byte 0x7f is the package, the next byte 0x07 is the resource type and is the same in every field
 * here, and the low 16 bits are the entry index. For example, 0x7f07002d splits into package 0x7f,
 * type 0x07 and entry 0x002d, which is 45.
 */
public final class R$dimen {
	/**
	 * Every field is a static final int with a constant initializer, so Java copies the number
	 * into each class that reads it at compile time. Changing a value here without rebuilding
	 * those readers leaves them holding the old ID.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f07000c;
	public static final int abc_action_bar_default_height_material = 0x7f070001;
	public static final int abc_action_bar_default_padding_material = 0x7f070002;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070010;
	public static final int abc_action_bar_navigation_padding_start_material = 0x7f07000d;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f07000e;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f070011;
	public static final int abc_action_bar_progress_bar_size = 0x7f070003;
	public static final int abc_action_bar_stacked_max_height = 0x7f070012;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f070013;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f070014;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f070015;
	public static final int abc_action_button_min_height_material = 0x7f070016;
	public static final int abc_action_button_min_width_material = 0x7f070017;
	public static final int abc_action_button_min_width_overflow_material = 0x7f070018;
	/**
	 * This field has entry 0x0000, the lowest one. Entries 0x0000 through 0x0011 are scattered
	 * among the abc_ names and the four dialog_fixed_ names. Neither the alphabetical position of
	 * a field nor the value of its neighbour tells you its ID.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f070000;
	public static final int abc_button_inset_horizontal_material = 0x7f070019;
	public static final int abc_button_inset_vertical_material = 0x7f07001a;
	public static final int abc_button_padding_horizontal_material = 0x7f07001b;
	public static final int abc_button_padding_vertical_material = 0x7f07001c;
	public static final int abc_config_prefDialogWidth = 0x7f070006;
	public static final int abc_control_corner_material = 0x7f07001d;
	public static final int abc_control_inset_material = 0x7f07001e;
	public static final int abc_control_padding_material = 0x7f07001f;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f070020;
	public static final int abc_dialog_min_width_major = 0x7f070021;
	public static final int abc_dialog_min_width_minor = 0x7f070022;
	public static final int abc_dialog_padding_material = 0x7f070023;
	public static final int abc_dialog_padding_top_material = 0x7f070024;
	/**
	 * This ID (entry 0x0025) is separate from disabled_alpha_material_dark further down (entry
	 * 0x00b0). The two names look alike but point to different entries, so using one in place of
	 * the other reads a different resource.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f070025;
	public static final int abc_disabled_alpha_material_light = 0x7f070026;
	public static final int abc_dropdownitem_icon_width = 0x7f070027;
	public static final int abc_dropdownitem_text_padding_left = 0x7f070028;
	public static final int abc_dropdownitem_text_padding_right = 0x7f070029;
	public static final int abc_edit_text_inset_bottom_material = 0x7f07002a;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f07002b;
	public static final int abc_edit_text_inset_top_material = 0x7f07002c;
	public static final int abc_floating_window_z = 0x7f07002d;
	public static final int abc_list_item_padding_horizontal_material = 0x7f07002e;
	public static final int abc_panel_menu_list_width = 0x7f07002f;
	public static final int abc_search_view_preferred_width = 0x7f070030;
	public static final int abc_search_view_text_min_width = 0x7f070007;
	public static final int abc_switch_padding = 0x7f07000f;
	public static final int abc_text_size_body_1_material = 0x7f070031;
	public static final int abc_text_size_body_2_material = 0x7f070032;
	public static final int abc_text_size_button_material = 0x7f070033;
	public static final int abc_text_size_caption_material = 0x7f070034;
	public static final int abc_text_size_display_1_material = 0x7f070035;
	public static final int abc_text_size_display_2_material = 0x7f070036;
	public static final int abc_text_size_display_3_material = 0x7f070037;
	public static final int abc_text_size_display_4_material = 0x7f070038;
	public static final int abc_text_size_headline_material = 0x7f070039;
	public static final int abc_text_size_large_material = 0x7f07003a;
	public static final int abc_text_size_medium_material = 0x7f07003b;
	public static final int abc_text_size_menu_material = 0x7f07003c;
	public static final int abc_text_size_small_material = 0x7f07003d;
	public static final int abc_text_size_subhead_material = 0x7f07003e;
	/**
	 * Entry 0x0004 sits between entries 0x003e and 0x003f in this listing. The two _toolbar text
	 * sizes belong to the low block of IDs, not to the run of text sizes around them.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f070004;
	public static final int abc_text_size_title_material = 0x7f07003f;
	public static final int abc_text_size_title_material_toolbar = 0x7f070005;
	/**
	 * From this field to the end, entries rise one at a time in name order, from 0x0040 up to
	 * 0x0179. The only break is the dialog_fixed_ group, which uses the low entries instead.
	 */
	public static final int activity_add_shop_temp_padding_t_b = 0x7f070040;
	public static final int activity_add_user_margin_top = 0x7f070041;
	public static final int activity_add_user_text_space = 0x7f070042;
	public static final int activity_binding_phone_notice_m_t = 0x7f070043;
	public static final int activity_binding_wifi_my_wifi_down_line_p = 0x7f070044;
	public static final int activity_binding_wifi_my_wifi_m_r = 0x7f070045;
	public static final int activity_binding_wifi_my_wifi_p_b = 0x7f070046;
	public static final int activity_binding_wifi_shop_padding = 0x7f070047;
	public static final int activity_binding_wifi_wifi_off_photo_w_h = 0x7f070048;
	public static final int activity_change_group_button_margin_left_right = 0x7f070049;
	public static final int activity_change_group_button_padding_top_bottom = 0x7f07004a;
	public static final int activity_change_group_text_btn_ll_margin_left_right_bottom = 0x7f07004b;
	public static final int activity_change_group_text_padding_top_bottom = 0x7f07004c;
	public static final int activity_change_group_widget_padding_margin = 0x7f07004d;
	public static final int activity_change_group_widget_padding_margin_left_right = 0x7f07004e;
	public static final int activity_change_group_widget_top_bottom = 0x7f07004f;
	public static final int activity_horizontal_margin = 0x7f070050;
	public static final int activity_input_pwd_notice_m_t = 0x7f070051;
	public static final int activity_input_pwd_split_m_t_b = 0x7f070052;
	public static final int activity_layout_space = 0x7f070053;
	public static final int activity_location_address_m_l_r = 0x7f070054;
	public static final int activity_location_address_m_t = 0x7f070055;
	public static final int activity_location_mark_padding_bot = 0x7f070056;
	public static final int activity_location_original_addr_m_b = 0x7f070057;
	public static final int activity_location_original_addr_m_r = 0x7f070058;
	public static final int activity_location_original_addr_w_h = 0x7f070059;
	public static final int activity_location_text_use_address = 0x7f07005a;
	public static final int activity_login_btn_m_t = 0x7f07005b;
	public static final int activity_login_eye_p_l = 0x7f07005c;
	public static final int activity_login_eye_p_r = 0x7f07005d;
	public static final int activity_login_layout_m_t = 0x7f07005e;
	public static final int activity_login_rb_m_l_r = 0x7f07005f;
	public static final int activity_login_rg_m_t_b = 0x7f070060;
	public static final int activity_login_split_m_t_b = 0x7f070061;
	public static final int activity_main_rb_p = 0x7f070062;
	public static final int activity_main_rg_p_t_b = 0x7f070063;
	public static final int activity_no_shop_btn_m_t = 0x7f070064;
	public static final int activity_no_shop_logo_m_t = 0x7f070065;
	public static final int activity_no_shop_text_m_t = 0x7f070066;
	public static final int activity_optimize_text_loading = 0x7f070067;
	public static final int activity_optimize_text_padding = 0x7f070068;
	public static final int activity_phone_register_btn_get_code_m_r = 0x7f070069;
	public static final int activity_phone_register_btn_get_code_p_r_l = 0x7f07006a;
	public static final int activity_phone_register_btn_get_code_p_t_b = 0x7f07006b;
	public static final int activity_phone_register_btn_m_t = 0x7f07006c;
	public static final int activity_phone_register_eye_padding_left = 0x7f07006d;
	public static final int activity_phone_register_eye_padding_right = 0x7f07006e;
	public static final int activity_phone_register_margin_top = 0x7f07006f;
	public static final int activity_phone_register_rg_m_t_b = 0x7f070070;
	public static final int activity_phone_register_split_margin_top_bot = 0x7f070071;
	public static final int activity_phone_register_time_down = 0x7f070072;
	public static final int activity_register_login_margin_bot = 0x7f070073;
	public static final int activity_register_login_text_padding_bot = 0x7f070074;
	public static final int activity_register_login_text_padding_top = 0x7f070075;
	public static final int activity_register_logo_magin_top = 0x7f070076;
	public static final int activity_safe_check_bold_text_m_b = 0x7f070077;
	public static final int activity_scan_wifi_button_w_h = 0x7f070078;
	public static final int activity_scan_wifi_percent_text = 0x7f070079;
	public static final int activity_scan_wifi_point_w_h = 0x7f07007a;
	public static final int activity_scan_wifi_problem_wifi_m_b = 0x7f07007b;
	public static final int activity_select_belong_et_margin_left_right = 0x7f07007c;
	public static final int activity_select_belong_et_margin_top_bottom = 0x7f07007d;
	public static final int activity_select_belong_et_padding_left = 0x7f07007e;
	public static final int activity_select_belong_et_padding_top_bottom = 0x7f07007f;
	public static final int activity_select_belong_iv_logo_margin = 0x7f070080;
	public static final int activity_select_belong_iv_selected_margin_right = 0x7f070081;
	public static final int activity_select_belong_line_height = 0x7f070082;
	public static final int activity_select_belong_tv_margin_left_right = 0x7f070083;
	public static final int activity_select_belong_tv_margin_top_bottom = 0x7f070084;
	public static final int activity_select_belong_tv_padding_top_bottom = 0x7f070085;
	public static final int activity_shop_manager_layout_margin_t = 0x7f070086;
	public static final int activity_shop_manager_margin_b = 0x7f070087;
	public static final int activity_shop_manager_margin_l_r = 0x7f070088;
	public static final int activity_speed_and_optimize_fl_test_speed_margin_top = 0x7f070089;
	public static final int activity_speed_and_optimize_margin_top = 0x7f07008a;
	public static final int activity_speed_and_optimize_result_margin_top = 0x7f07008b;
	public static final int activity_speed_and_optimize_speed_bg_height = 0x7f07008c;
	public static final int activity_splash_logo_magin_top = 0x7f07008d;
	public static final int activity_splash_text_magin_bot = 0x7f07008e;
	public static final int activity_sus_wifi_blue_shap_w_h = 0x7f07008f;
	public static final int activity_sus_wifi_text_size = 0x7f070090;
	public static final int activity_text_space = 0x7f070091;
	public static final int activity_update_pwd_button_margin_top = 0x7f070092;
	public static final int activity_update_shop_binding_wifi_margin_top_bot = 0x7f070093;
	public static final int activity_update_shop_drop_padding = 0x7f070094;
	public static final int activity_update_shop_location_magin_bot = 0x7f070095;
	public static final int activity_update_shop_location_width = 0x7f070096;
	public static final int activity_update_shop_street_padding_top = 0x7f070097;
	public static final int activity_verify_center_margin_top_bot = 0x7f070098;
	public static final int activity_verify_center_padding_top_bot = 0x7f070099;
	public static final int activity_verify_center_success = 0x7f07009a;
	public static final int activity_vertical_margin = 0x7f07009b;
	public static final int activity_wifi_speed_title_m_t = 0x7f07009c;
	public static final int activity_wifi_speed_title_p_l_r = 0x7f07009d;
	public static final int add_shop_bt_ll_padding_b = 0x7f07009e;
	public static final int add_shop_bt_ll_padding_l_r = 0x7f07009f;
	public static final int bt_ll_padding_bottom = 0x7f0700a0;
	public static final int bt_ll_padding_left = 0x7f0700a1;
	public static final int bt_ll_padding_right = 0x7f0700a2;
	public static final int btn_login_margin_r_l = 0x7f0700a3;
	public static final int btn_shop_reset_margin_right = 0x7f0700a4;
	public static final int common_button_margin_bot_top = 0x7f0700a5;
	public static final int common_button_margin_left_right = 0x7f0700a6;
	public static final int common_button_padding_bot_top = 0x7f0700a7;
	public static final int common_margin_b_t = 0x7f0700a8;
	public static final int common_margin_r_l = 0x7f0700a9;
	public static final int common_padding_less = 0x7f0700aa;
	public static final int common_padding_more = 0x7f0700ab;
	public static final int dialog_cancel_margin_top = 0x7f0700ac;
	public static final int dialog_category_height = 0x7f0700ad;
	/**
	 * The four dialog_fixed_ fields use entries 0x0008 through 0x000b, even though their names
	 * fall in the middle of the list. The neighbouring fields continue the sequence without them:
	 * dialog_category_height is 0x00ad and dialog_message_button_padding is 0x00ae.
	 */
	public static final int dialog_fixed_height_major = 0x7f070008;
	public static final int dialog_fixed_height_minor = 0x7f070009;
	public static final int dialog_fixed_width_major = 0x7f07000a;
	public static final int dialog_fixed_width_minor = 0x7f07000b;
	public static final int dialog_message_button_padding = 0x7f0700ae;
	public static final int dialog_message_margin_top_bot = 0x7f0700af;
	/**
	 * This ID (entry 0x00b0) is not interchangeable with abc_disabled_alpha_material_dark (entry
	 * 0x0025). The same holds for the _light pair on the next line, 0x00b1 here against 0x0026.
	 */
	public static final int disabled_alpha_material_dark = 0x7f0700b0;
	public static final int disabled_alpha_material_light = 0x7f0700b1;
	public static final int et_shop_address_line_spacing = 0x7f0700b2;
	public static final int et_shop_address_margin_right = 0x7f0700b3;
	public static final int et_shop_name_margin_right = 0x7f0700b4;
	public static final int et_shop_person_margin_right = 0x7f0700b5;
	public static final int et_shop_phone_margin_right = 0x7f0700b6;
	public static final int fl_address_margin_bottom = 0x7f0700b7;
	public static final int fl_address_margin_right = 0x7f0700b8;
	public static final int fragment_data_big_padding = 0x7f0700b9;
	public static final int fragment_data_data_margin_bot = 0x7f0700ba;
	public static final int fragment_data_data_margin_top = 0x7f0700bb;
	public static final int fragment_data_number_margin_bot = 0x7f0700bc;
	public static final int fragment_data_person_padding_bot = 0x7f0700bd;
	public static final int fragment_optimize_login_text_margin_right = 0x7f0700be;
	public static final int fragment_optimize_margin_right = 0x7f0700bf;
	public static final int fragment_optimize_text_space = 0x7f0700c0;
	public static final int fragment_security_text_space = 0x7f0700c1;
	public static final int fragment_tool_space = 0x7f0700c2;
	public static final int fragment_verify_big_text_margin_top_bottom = 0x7f0700c3;
	public static final int fragment_verify_big_text_padding_top_bottom = 0x7f0700c4;
	public static final int fragment_verify_center_margin_left_right = 0x7f0700c5;
	public static final int fragment_verify_framelayout_height = 0x7f0700c6;
	public static final int fragment_verify_iv_margin_right = 0x7f0700c7;
	public static final int fragment_verify_iv_padding = 0x7f0700c8;
	public static final int fragment_verify_logo_height_width = 0x7f0700c9;
	public static final int fragment_verify_small_text_padding_left_right = 0x7f0700ca;
	public static final int fragment_verify_small_text_padding_top_bottom = 0x7f0700cb;
	public static final int fragment_verify_text_margin_top_bottom = 0x7f0700cc;
	public static final int fragment_verify_tv_margin_top = 0x7f0700cd;
	public static final int height_container_shop_logo_name = 0x7f0700ce;
	public static final int height_container_ssid_item_group_bind_new_ap = 0x7f0700cf;
	public static final int height_item_dialog_upate_pwd = 0x7f0700d0;
	public static final int item_margin_bot = 0x7f0700d1;
	public static final int item_margin_left = 0x7f0700d2;
	public static final int item_margin_top = 0x7f0700d3;
	public static final int iv_business_padding = 0x7f0700d4;
	public static final int iv_key_padding_right = 0x7f0700d5;
	public static final int iv_kind_padding = 0x7f0700d6;
	public static final int iv_manager_add_shop_logo_margin_right = 0x7f0700d7;
	public static final int iv_manager_shop_logo_bottom = 0x7f0700d8;
	public static final int iv_manager_shop_logo_left = 0x7f0700d9;
	public static final int iv_manager_shop_logo_right = 0x7f0700da;
	public static final int iv_manager_shop_logo_top = 0x7f0700db;
	public static final int iv_phone_padding_right = 0x7f0700dc;
	public static final int ll_small_category_menu_margin_left = 0x7f0700dd;
	public static final int ll_small_category_menu_margin_right = 0x7f0700de;
	public static final int lv_category_padding_bottom = 0x7f0700df;
	public static final int margin_left_btn_unbind_all = 0x7f0700e0;
	public static final int margin_left_et_pwd = 0x7f0700e1;
	public static final int margin_left_et_ssid_name_keyword = 0x7f0700e2;
	public static final int margin_left_iv_logo = 0x7f0700e3;
	public static final int margin_left_rb_portal_item_child_bind_new_ap = 0x7f0700e4;
	public static final int margin_left_right_btn_bind_new_ap = 0x7f0700e5;
	public static final int margin_left_right_btn_stop_bind = 0x7f0700e6;
	public static final int margin_left_right_container_ssid_filter = 0x7f0700e7;
	public static final int margin_left_right_view_separator_bind_ap = 0x7f0700e8;
	public static final int margin_left_tv_bind_new_ap = 0x7f0700e9;
	public static final int margin_left_tv_shop_name = 0x7f0700ea;
	public static final int margin_left_tv_ssid_item_bind_new_ap = 0x7f0700eb;
	public static final int margin_left_tv_ssid_item_bound_ap_info = 0x7f0700ec;
	public static final int margin_left_tv_ssid_repeat_count_item_bound_ap_info = 0x7f0700ed;
	public static final int margin_left_tv_update_pwd_failed = 0x7f0700ee;
	public static final int margin_right_et_pos_desc = 0x7f0700ef;
	public static final int margin_right_et_pwd = 0x7f0700f0;
	public static final int margin_right_et_pwd_item_child_bind_new_ap = 0x7f0700f1;
	public static final int margin_right_icon_triangle = 0x7f0700f2;
	public static final int margin_right_rg_portal_item_child_bind_new_ap = 0x7f0700f3;
	public static final int margin_top_bottom_btn_stop_bind = 0x7f0700f4;
	public static final int margin_top_btn_bind_new_ap = 0x7f0700f5;
	public static final int margin_top_btn_cancel_bind = 0x7f0700f6;
	public static final int margin_top_container_bind_ap = 0x7f0700f7;
	public static final int margin_top_container_bind_title = 0x7f0700f8;
	public static final int margin_top_container_btn = 0x7f0700f9;
	public static final int margin_top_container_ssid_filter = 0x7f0700fa;
	public static final int margin_top_tv_pos_desc_item_bound_ap_info = 0x7f0700fb;
	public static final int margin_top_view_separator_bind_ap = 0x7f0700fc;
	public static final int margin_top_view_separator_item_group_bound_ap_info = 0x7f0700fd;
	/**
	 * Height and width of the large notification icon have their own entries, 0x00fe and 0x00ff.
	 * Code that needs both has to read each ID; neither one implies the other.
	 */
	public static final int notification_large_icon_height = 0x7f0700fe;
	public static final int notification_large_icon_width = 0x7f0700ff;
	public static final int notification_subtext_size = 0x7f070100;
	public static final int optimize_fragment_common_margin_b_t = 0x7f070101;
	public static final int padding_item_group_bound_ap_info = 0x7f070102;
	public static final int padding_left_rb_portal = 0x7f070103;
	public static final int padding_left_right_bg_container_ssid_filter = 0x7f070104;
	public static final int padding_left_right_bg_edit_text = 0x7f070105;
	public static final int padding_left_right_btn_ok = 0x7f070106;
	public static final int padding_left_right_container_ap_info_editor = 0x7f070107;
	public static final int padding_left_right_container_bind_title = 0x7f070108;
	public static final int padding_left_right_container_ssid_filter = 0x7f070109;
	public static final int padding_left_right_divider = 0x7f07010a;
	public static final int padding_left_right_item_child_bind_new_ap = 0x7f07010b;
	public static final int padding_left_right_item_group_bind_new_ap = 0x7f07010c;
	public static final int padding_left_right_tv_manage = 0x7f07010d;
	public static final int padding_left_tv_bound_info = 0x7f07010e;
	public static final int padding_top_bottom_bg_container_ssid_filter = 0x7f07010f;
	public static final int padding_top_bottom_bg_edit_text = 0x7f070110;
	public static final int padding_top_bottom_bound_info = 0x7f070111;
	public static final int padding_top_bottom_btn_bind_new_ap = 0x7f070112;
	public static final int padding_top_bottom_btn_ok = 0x7f070113;
	public static final int padding_top_bottom_btn_stop_bind = 0x7f070114;
	public static final int padding_top_bottom_btn_update_pwd = 0x7f070115;
	public static final int padding_top_bottom_container_ap_info_editor = 0x7f070116;
	public static final int padding_top_bottom_item_child_bind_new_ap = 0x7f070117;
	public static final int padding_top_bottom_item_group_bind_new_ap = 0x7f070118;
	public static final int padding_top_bottom_tv_manage = 0x7f070119;
	public static final int padding_top_container_ssid_filter = 0x7f07011a;
	public static final int lorleza_sdk_button_margin_top_bottom = 0x7f07011b;
	public static final int lorleza_sdk_button_padding_left_right = 0x7f07011c;
	public static final int lorleza_sdk_button_padding_top_bottom = 0x7f07011d;
	public static final int lorleza_sdk_button_radian = 0x7f07011e;
	public static final int lorleza_sdk_dialog_padding = 0x7f07011f;
	public static final int lorleza_sdk_dialog_title_icon_padding = 0x7f070120;
	public static final int lorleza_sdk_dialog_view_content_margin_left_right = 0x7f070121;
	/**
	 * The lorleza_sdk_font_size_ fields (entries 0x0122 through 0x0127) and the text_ fields
	 * (entries 0x0160 through 0x0166) are separate sets of IDs. Any size relation between names in
	 * one set and names in the other is set by the packaged values, not by anything in this class.
	 */
	public static final int lorleza_sdk_font_size_large = 0x7f070122;
	public static final int lorleza_sdk_font_size_larger = 0x7f070123;
	public static final int lorleza_sdk_font_size_medium = 0x7f070124;
	public static final int lorleza_sdk_font_size_small = 0x7f070125;
	public static final int lorleza_sdk_font_size_smaller = 0x7f070126;
	public static final int lorleza_sdk_font_size_smallest = 0x7f070127;
	public static final int lorleza_sdk_group_name_margin_left = 0x7f070128;
	public static final int lorleza_sdk_height_store_info_ad = 0x7f070129;
	public static final int lorleza_sdk_height_store_info_service = 0x7f07012a;
	public static final int lorleza_sdk_icon_ad_width = 0x7f07012b;
	public static final int lorleza_sdk_icon_feedback_margin_top_bottom = 0x7f07012c;
	public static final int lorleza_sdk_icon_safe_margin_left = 0x7f07012d;
	public static final int lorleza_sdk_icon_store_margin_left = 0x7f07012e;
	public static final int lorleza_sdk_icon_store_width_height = 0x7f07012f;
	public static final int lorleza_sdk_layout_input_password_margin_bottom = 0x7f070130;
	public static final int lorleza_sdk_layout_input_password_margin_left_right = 0x7f070131;
	public static final int lorleza_sdk_layout_input_password_margin_top = 0x7f070132;
	public static final int lorleza_sdk_layout_input_password_padding_bottom = 0x7f070133;
	public static final int lorleza_sdk_layout_margin_top = 0x7f070134;
	public static final int lorleza_sdk_layout_padding = 0x7f070135;
	public static final int lorleza_sdk_layout_wifi_info_area_margin_top = 0x7f070136;
	public static final int lorleza_sdk_layout_wifi_relative_info_padding = 0x7f070137;
	public static final int lorleza_sdk_listview_child_item_conn_type_width = 0x7f070138;
	public static final int lorleza_sdk_listview_child_item_padding_left_right = 0x7f070139;
	public static final int lorleza_sdk_listview_child_view_height = 0x7f07013a;
	public static final int lorleza_sdk_listview_footer_view_height = 0x7f07013b;
	public static final int lorleza_sdk_listview_group_item_height = 0x7f07013c;
	public static final int lorleza_sdk_listview_group_item_padding_left = 0x7f07013d;
	public static final int lorleza_sdk_listview_group_view_margin_top = 0x7f07013e;
	public static final int lorleza_sdk_progress_bar_height = 0x7f07013f;
	public static final int lorleza_sdk_ssid_margin_top = 0x7f070140;
	public static final int lorleza_sdk_store_info_margin_left_right = 0x7f070141;
	public static final int lorleza_sdk_store_info_margin_top = 0x7f070142;
	public static final int lorleza_sdk_store_ssid_margin_left = 0x7f070143;
	public static final int lorleza_sdk_title_bar_view_margin_right = 0x7f070144;
	public static final int lorleza_sdk_title_bar_view_padding = 0x7f070145;
	public static final int lorleza_sdk_view_child_name_margin_left = 0x7f070146;
	public static final int lorleza_sdk_view_child_padding_top_bottom = 0x7f070147;
	public static final int lorleza_sdk_view_connection_margin_top = 0x7f070148;
	public static final int lorleza_sdk_view_eye_icon_padding = 0x7f070149;
	public static final int lorleza_sdk_view_feedback_margin_top = 0x7f07014a;
	public static final int lorleza_sdk_view_group_title_padding_top_bottom = 0x7f07014b;
	public static final int lorleza_sdk_view_icon_padding_left_right = 0x7f07014c;
	public static final int lorleza_sdk_view_input_content_height = 0x7f07014d;
	public static final int lorleza_sdk_view_input_content_margin_top = 0x7f07014e;
	public static final int lorleza_sdk_view_input_content_padding_top_left = 0x7f07014f;
	public static final int lorleza_sdk_view_line_height = 0x7f070150;
	public static final int lorleza_sdk_view_margin = 0x7f070151;
	public static final int lorleza_sdk_view_margin_left_right = 0x7f070152;
	public static final int lorleza_sdk_view_margin_top = 0x7f070153;
	public static final int lorleza_sdk_view_margin_top_bottom = 0x7f070154;
	public static final int lorleza_sdk_view_padding_left_right = 0x7f070155;
	public static final int lorleza_sdk_view_welcome_fill_store_info_height = 0x7f070156;
	public static final int lorleza_sdk_view_wifi_flag_padding_left_right = 0x7f070157;
	public static final int lorleza_sdk_view_wifi_flag_padding_top_bottom = 0x7f070158;
	public static final int lorleza_sdk_wifi_info_bar_padding_left = 0x7f070159;
	public static final int lorleza_sdk_wifi_info_bar_padding_right = 0x7f07015a;
	public static final int lorleza_sdk_wifi_info_bar_padding_tb = 0x7f07015b;
	public static final int spb_default_stroke_separator_length = 0x7f07015c;
	public static final int spb_default_stroke_width = 0x7f07015d;
	public static final int split_less = 0x7f07015e;
	public static final int split_more = 0x7f07015f;
	/**
	 * The text_ series has seven fields, while the font_size_ series above has six.
	 * text_smallestest (entry 0x0166) has no counterpart there.
	 */
	public static final int text_large = 0x7f070160;
	public static final int text_larger = 0x7f070161;
	public static final int text_medium = 0x7f070162;
	public static final int text_small = 0x7f070163;
	public static final int text_smaller = 0x7f070164;
	public static final int text_smallest = 0x7f070165;
	public static final int text_smallestest = 0x7f070166;
	public static final int title_bar_bg_padding_bot_top = 0x7f070167;
	public static final int title_bar_image_padding = 0x7f070168;
	public static final int tv_business_margin_right = 0x7f070169;
	public static final int tv_group_padding = 0x7f07016a;
	public static final int tv_kind_margin_right = 0x7f07016b;
	public static final int tv_manager_shop_address_top = 0x7f07016c;
	public static final int tv_scene_address_margin_left = 0x7f07016d;
	public static final int tv_scene_address_margin_top = 0x7f07016e;
	public static final int tv_scene_address_padding_right = 0x7f07016f;
	public static final int tv_scene_logo_padding = 0x7f070170;
	public static final int tv_scene_name_padding = 0x7f070171;
	public static final int tv_scene_person_padding = 0x7f070172;
	public static final int tv_scene_phone_padding = 0x7f070173;
	public static final int tv_use_address_margin_bottom = 0x7f070174;
	public static final int tv_use_address_margin_right = 0x7f070175;
	public static final int tv_use_address_margin_top = 0x7f070176;
	public static final int widget_margin_left = 0x7f070177;
	public static final int width_et_pwd_item_child_bind_new_ap = 0x7f070178;
	/**
	 * This is the highest entry index, 0x0179, which is 377. Entries start at 0x0000, none is
	 * skipped and none repeats, so this class covers exactly 378 entries of type 0x07, one per
	 * field.
	 */
	public static final int width_height_shop_logo = 0x7f070179;
}
