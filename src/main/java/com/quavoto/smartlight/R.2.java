package com.quavoto.smartlight;

public final class R {

    public static final class string {
        private string() {}

        public static int str_all_store = 2131821739;

        public static int str_app_version = 2131821740;

        public static int str_app_version_update = 2131821741;

        public static int str_area = 2131821742;

        public static int str_assistant_light = 2131821743;

        public static int str_at_least_one_minute = 2131821744;

        public static int str_authed = 2131821745;

        public static int str_auto = 2131821746;

        public static int str_auto_adjust_light = 2131821747;

        public static int str_auto_adjust_light_des = 2131821748;

        public static int str_auto_mode = 2131821749;

        public static int str_b_enhancement = 2131821750;

        public static int str_back = 2131821751;

        public static int str_back_desktop_tips = 2131821752;

        public static int str_back_not_save = 2131821753;

        public static int str_bread = 2131821754;

        public static int str_bright = 2131821755;

        public static int str_brighter = 2131821756;

        public static int str_by_minute = 2131821757;

        public static int str_by_second = 2131821758;

        public static int str_china = 2131821759;

        public static int str_choose_system_wifi = 2131821760;

        public static int str_close = 2131821761;

        public static int str_close_1 = 2131821762;

        public static int str_close_auto_mode = 2131821763;

        public static int str_close_light_setting = 2131821764;

        public static int str_close_light_setting_des = 2131821765;

        public static int str_clothing = 2131821766;

        public static int str_cold = 2131821767;

        public static int str_commit_log = 2131821768;

        public static int str_commit_log_des = 2131821769;

        public static int str_confirm_new_pwd = 2131821770;

        public static int str_connect_other = 2131821771;

        public static int str_contact = 2131821772;

        public static int str_contact_empty = 2131821773;

        public static int str_current = 2131821774;

        public static int str_current_match = 2131821775;

        public static int str_current_match_brand = 2131821776;

        public static int str_current_power = 2131821777;

        public static int str_darker = 2131821778;

        public static int str_darkness = 2131821779;

        public static int str_date_range = 2131821780;

        public static int str_delete_account = 2131821781;

        public static int str_delete_device = 2131821782;

        public static int str_describe = 2131821783;

        public static int str_describe_des = 2131821784;

        public static int str_device_name_exist = 2131821785;

        public static int str_device_sync = 2131821786;

        public static int str_device_sync_des = 2131821787;

        public static int str_device_sync_manage = 2131821788;

        public static int str_device_synced_app = 2131821789;

        public static int str_device_unbind = 2131821790;

        public static int str_device_unbind_des = 2131821791;

        public static int str_devices_number = 2131821792;

        public static int str_dry = 2131821793;

        public static int str_edit = 2131821794;

        public static int str_email = 2131821795;

        public static int str_enter_shop = 2131821796;

        public static int str_exist = 2131821797;

        public static int str_exit_shop = 2131821798;

        public static int str_exits_store = 2131821799;

        public static int str_fail = 2131821800;

        public static int str_flash_find_light = 2131821802;

        public static int str_flash_light = 2131821803;

        public static int str_forever = 2131821804;

        public static int str_forget_email_pwd = 2131821805;

        public static int str_forget_phone_pwd = 2131821806;

        public static int str_fruits = 2131821807;

        public static int str_g_enhancement = 2131821808;

        public static int str_get_code_by_email = 2131821809;

        public static int str_get_wifi_img_fail_msg = 2131821810;

        public static int str_go_resetpwd = 2131821811;

        public static int str_go_set = 2131821812;

        public static int str_groceries = 2131821813;

        public static int str_group_control = 2131821814;

        public static int str_group_control_1 = 2131821815;

        public static int str_group_select = 2131821816;

        public static int str_high_speed = 2131821817;

        public static int str_hot = 2131821818;

        public static int str_iced = 2131821819;

        public static int str_illuminance = 2131821820;

        public static int str_illuminance_threshold = 2131821821;

        public static int str_img_failed_retry = 2131821822;

        public static int str_input_name = 2131821823;

        public static int str_input_new_pwd = 2131821824;

        public static int str_input_nick_name = 2131821825;

        public static int str_input_old_pwd = 2131821826;

        public static int str_input_pwd = 2131821827;

        public static int str_input_pwd_again = 2131821828;

        public static int str_input_verify = 2131821829;

        public static int str_install_height_setting = 2131821830;

        public static int str_install_height_setting_des = 2131821831;

        public static int str_interval = 2131821832;

        public static int str_interval_minute = 2131821833;

        public static int str_interval_second = 2131821834;

        public static int str_invite_hint = 2131821835;

        public static int str_keep_time = 2131821836;

        public static int str_later = 2131821837;

        public static int str_light_name = 2131821838;

        public static int str_light_set_1 = 2131821839;

        public static int str_linghuo_control_tips = 2131821840;

        public static int str_link = 2131821841;

        public static int str_link_device_des = 2131821842;

        public static int str_link_group_des = 2131821843;

        public static int str_location_switch_not_open = 2131821844;

        public static int str_login = 2131821845;

        public static int str_login_out = 2131821846;

        public static int str_look_position_message = 2131821847;

        public static int str_look_position_now = 2131821848;

        public static int str_low_speed = 2131821849;

        public static int str_main_light = 2131821850;

        public static int str_manual_scene = 2131821851;

        public static int str_mark_countdown_remaining = 2131821852;

        public static int str_mark_countdown_timeout = 2131821853;

        public static int str_mark_countdown_timeout_des = 2131821854;

        public static int str_mark_error = 2131821855;

        public static int str_mark_failed = 2131821856;

        public static int str_mark_failed_des = 2131821857;

        public static int str_mark_success = 2131821858;

        public static int str_marked = 2131821859;

        public static int str_marking = 2131821860;

        public static int str_match_success = 2131821861;

        public static int str_meat = 2131821862;

        public static int str_middle_speed = 2131821863;

        public static int str_modify_time_scence = 2131821864;

        public static int str_multi_store = 2131821865;

        public static int str_name = 2131821866;

        public static int str_need_open_blue_permission = 2131821867;

        public static int str_newest_version = 2131821868;

        public static int str_nick_name = 2131821869;

        public static int str_nick_name_is_empty = 2131821870;

        public static int str_no_set = 2131821871;

        public static int str_not_support_update = 2131821872;

        public static int str_ob_wifi_not_connected = 2131821873;

        public static int str_ok = 2131821874;

        public static int str_open = 2131821875;

        public static int str_open_1 = 2131821876;

        public static int str_open_auto_mode = 2131821877;

        public static int str_open_hint = 2131821878;

        public static int str_open_max_power = 2131821879;

        public static int str_open_max_power_des = 2131821880;

        public static int str_open_min_power = 2131821881;

        public static int str_open_min_power_des = 2131821882;

        public static int str_operate_fail = 2131821883;

        public static int str_ota_bind_fail = 2131821884;

        public static int str_ota_not_get_version = 2131821885;

        public static int str_otaing = 2131821886;

        public static int str_others = 2131821887;

        public static int str_panel_only_support = 2131821888;

        public static int str_panel_tip = 2131821889;

        public static int str_password = 2131821890;

        public static int str_phone = 2131821891;

        public static int str_phone_is_empty = 2131821892;

        public static int str_phone_is_error = 2131821893;

        public static int str_plants = 2131821894;

        public static int str_preview = 2131821895;

        public static int str_preview_mode = 2131821896;

        public static int str_preview_mode_des = 2131821897;

        public static int str_pwd_is_empty = 2131821898;

        public static int str_r_enhancement = 2131821899;

        public static int str_rec_code_again = 2131821900;

        public static int str_recent_month = 2131821901;

        public static int str_recent_week = 2131821902;

        public static int str_recent_year = 2131821903;

        public static int str_register = 2131821904;

        public static int str_register_email = 2131821905;

        public static int str_register_new = 2131821906;

        public static int str_register_phone = 2131821907;

        public static int str_register_success = 2131821908;

        public static int str_register_with_email = 2131821909;

        public static int str_remove = 2131821910;

        public static int str_remove_device_hint = 2131821911;

        public static int str_reset = 2131821912;

        public static int str_reset_line_lamp_mode = 2131821913;

        public static int str_retry = 2131821914;

        public static int str_right_now = 2131821915;

        public static int str_saved_wifi = 2131821916;

        public static int str_scenes_set1 = 2131821917;

        public static int str_seconds = 2131821918;

        public static int str_select_action = 2131821919;

        public static int str_select_condition = 2131821920;

        public static int str_select_group_first = 2131821921;

        public static int str_select_ornot = 2131821922;

        public static int str_select_shop_control = 2131821923;

        public static int str_select_time = 2131821924;

        public static int str_select_use_scence = 2131821925;

        public static int str_select_wifi = 2131821926;

        public static int str_send = 2131821927;

        public static int str_send_verify_code = 2131821928;

        public static int str_send_wifi_to_device = 2131821929;

        public static int str_set_air_brand_success = 2131821930;

        public static int str_set_air_position = 2131821931;

        public static int str_set_dynamic_scenes = 2131821932;

        public static int str_set_mode_close_recognise = 2131821933;

        public static int str_set_music_close = 2131821934;

        public static int str_set_music_open = 2131821935;

        public static int str_set_music_scenes = 2131821936;

        public static int str_set_static_scenes = 2131821937;

        public static int str_set_success = 2131821938;

        public static int str_shop_control = 2131821939;

        public static int str_shop_control_des = 2131821940;

        public static int str_smart_socket_mark_cancel = 2131821941;

        public static int str_smart_socket_mark_content = 2131821942;

        public static int str_smart_socket_mark_go = 2131821943;

        public static int str_smart_socket_mark_title = 2131821944;

        public static int str_socket_power_mark = 2131821945;

        public static int str_sort = 2131821946;

        public static int str_sort_by_name = 2131821947;

        public static int str_sort_by_time = 2131821948;

        public static int str_speaker = 2131821949;

        public static int str_speaker_authed_des = 2131821950;

        public static int str_store_name_not_modify = 2131821951;

        public static int str_store_select = 2131821952;

        public static int str_success = 2131821953;

        public static int str_suitable = 2131821954;

        public static int str_temperature = 2131821955;

        public static int str_trans_admin = 2131821956;

        public static int str_trans_admin_message = 2131821957;

        public static int str_transfered_wireless = 2131821958;

        public static int str_unauth = 2131821959;

        public static int str_unmarked = 2131821960;

        public static int str_unmarked_join_group_tip = 2131821961;

        public static int str_unset_scene_tips = 2131821962;

        public static int str_update = 2131821963;

        public static int str_update_time_out = 2131821964;

        public static int str_update_time_out_1 = 2131821965;

        public static int str_user_has_store = 2131821966;

        public static int str_vegetable = 2131821967;

        public static int str_verify_code = 2131821968;

        public static int str_verify_is_empty = 2131821969;

        public static int str_version = 2131821970;

        public static int str_view_data = 2131821971;

        public static int str_warning = 2131821972;

        public static int str_wif_pwd = 2131821973;

        public static int str_wifi_con_network = 2131821974;

        public static int str_wifi_error = 2131821975;

        public static int str_wifi_init = 2131821976;

        public static int str_wifi_list = 2131821977;

        public static int str_wifi_name = 2131821978;

        public static int str_wifi_name_1 = 2131821979;

        public static int str_wind = 2131821980;

        public static int str_wind_speed = 2131821981;

        public static int sub_administrator = 2131821982;

        public static int successful_release = 2131821983;

        public static int sunday = 2131821984;

        public static int sure_delete_this_store = 2131821985;

        public static int sure_leave_this_store = 2131821986;

        public static int sweep = 2131821987;

        public static int symbols_and_rights = 2131821988;

        public static int table_lamp = 2131821989;

        public static int take_photo = 2131821990;

        public static int tap_to_turn_a_device_on_or_off = 2131821992;

        public static int tap_to_turn_a_group_on_or_off = 2131821993;

        public static int tap_to_turn_a_scene_on_or_off = 2131821994;

        public static int tea_room = 2131821995;

        public static int temperature_add = 2131821996;

        public static int temperature_control = 2131821998;

        public static int temperature_minus = 2131821999;

        public static int temporary_operation_setting = 2131822000;

        public static int thursday = 2131822001;

        public static int tile = 2131822002;

        public static int time = 2131822003;

        public static int time_during = 2131822004;

        public static int time_hour = 2131822005;

        public static int time_minute = 2131822006;

        public static int time_setting_unit_minutes = 2131822007;

        public static int time_span_too_long = 2131822008;

        public static int total_number = 2131822009;

        public static int transfer = 2131822010;

        public static int transfer_ownership = 2131822011;

        public static int transfer_wireless = 2131822012;

        public static int transfer_wireless_des = 2131822013;

        public static int transferer_owner_ship_to_user_action_can_not_reversed = 2131822014;

        public static int trigger_condition = 2131822015;

        public static int trigger_person_sensitivity = 2131822016;

        public static int tuesday = 2131822017;

        public static int un_named = 2131822018;

        public static int unbind = 2131822019;

        public static int unblock_lamp_hint_message = 2131822020;

        public static int unknown = 2131822021;

        public static int unknown_label = 2131822022;

        public static int unlock_lamp = 2131822023;

        public static int up_shine = 2131822024;

        public static int update_completed = 2131822025;

        public static int update_distribute = 2131822026;

        public static int update_fail = 2131822027;

        public static int update_init = 2131822028;

        public static int update_mesh = 2131822029;

        public static int update_more = 2131822030;

        public static int update_one_key = 2131822031;

        public static int update_single = 2131822032;

        public static int update_single_gatt = 2131822033;

        public static int update_success_number = 2131822034;

        public static int upload_floor_plan_from_computer = 2131822035;

        public static int use_camera = 2131822036;

        public static int user = 2131822037;

        public static int user_already_granted_admin_privileges = 2131822038;

        public static int user_already_have_user_privileges = 2131822039;

        public static int user_message = 2131822040;

        public static int user_setting = 2131822041;

        public static int verification_code_send_successful = 2131822042;

        public static int view_customer_location = 2131822043;

        public static int view_goods_location = 2131822044;

        public static int view_passenger_flow_statistic = 2131822045;

        public static int visitor = 2131822046;

        public static int voltage_range = 2131822047;

        public static int warning = 2131822048;

        public static int websocket_connect_fail = 2131822049;

        public static int websocket_time_out = 2131822050;

        public static int wednesday = 2131822051;

        public static int welcome = 2131822052;

        public static int when_any_happen_below = 2131822053;

        public static int when_flow_happen = 2131822054;

        public static int white_bright = 2131822055;

        public static int wi_fi_configuration = 2131822056;

        public static int wifi_5g_or_not_found = 2131822057;

        public static int wifi_configuration_dialog_hint = 2131822058;

        public static int wifi_configuration_dialog_hint_1 = 2131822059;

        public static int wifi_connect_fail = 2131822060;

        public static int wifi_connection_not_configure = 2131822061;

        public static int wifi_name_empty = 2131822062;

        public static int wifi_network_promap_message = 2131822063;

        public static int wifi_note = 2131822064;

        public static int wifi_pwd_empty = 2131822065;

        public static int wifi_update_select_content = 2131822066;

        public static int within_6s = 2131822067;

        public static int working = 2131822068;

        public static int write_fanguang_elec = 2131822069;

        public static int xianjing_uni_diao_deng_40w = 2131822075;

        public static int xianjing_uni_diao_deng_50w = 2131822076;

        public static int your_stores = 2131822077;

        public static int zhousi_20w = 2131822078;

        public static int zhousi_20w_no_camera = 2131822079;

        public static int zhousi_20w_two_camera = 2131822080;

        public static int zhousi_22_01 = 2131822081;

        public static int zhousi_22_02 = 2131822082;

        public static int zhousi_22_03 = 2131822083;

        public static int zhousi_22_04 = 2131822084;

        public static int zhousi_35w = 2131822085;

        public static int zhousi_35w_no_camera = 2131822086;

        public static int zhousi_35w_two_camera = 2131822087;

        public static int zhousi_a5_01 = 2131822088;

        public static int zhousi_a5_02 = 2131822089;

        public static int zhousi_a5_03 = 2131822090;

        public static int zhousi_a5_04 = 2131822091;

        public static int zhousi_a6_01 = 2131822092;

        public static int zhousi_a6_02 = 2131822093;

        public static int zhousi_a6_03 = 2131822094;

        public static int zhousi_a6_04 = 2131822095;

        public static int zunlong_uni_xiqiangdeng_45w = 2131822096;

        public static int zunlong_uni_xiqiangdeng_45w_no_camera = 2131822097;

        public static int zunlong_xiqiangdeng_40w = 2131822098;

        public static int zunlong_xiqiangdeng_45w = 2131822099;

        public static int zunlong_xiqiangdneg_45w_no_camera = 2131822100;
    }

    public static final class style {
        private style() {}

        public static int AppTheme = 2131886092;

        public static int AppTheme_RadioGroup = 2131886093;

        public static int Base_Theme_AppCompat_Empty = 2131886371;

        public static int EditTextStyle = 2131886381;

        public static int FontStyle = 2131886382;

        public static int HomeBar = 2131886383;

        public static int LauncherTheme = 2131886384;

        public static int LineStyle = 2131886385;

        public static int SceneProcessTheme = 2131886438;

        public static int SecondTextStyle = 2131886439;

        public static int deviceBar = 2131887232;
    }

    public static final class styleable {
        private styleable() {}

        public static int DateWheelLayout_wheel_atmosphericEnabled = 0;

        public static int DateWheelLayout_wheel_curtainColor = 1;

        public static int DateWheelLayout_wheel_curtainEnabled = 2;

        public static int DateWheelLayout_wheel_curvedEnabled = 3;

        public static int DateWheelLayout_wheel_curvedIndicatorSpace = 4;

        public static int DateWheelLayout_wheel_curvedMaxAngle = 5;

        public static int DateWheelLayout_wheel_cyclicEnabled = 6;

        public static int DateWheelLayout_wheel_dateMode = 7;

        public static int DateWheelLayout_wheel_dayLabel = 8;

        public static int DateWheelLayout_wheel_indicatorColor = 9;

        public static int DateWheelLayout_wheel_indicatorEnabled = 10;

        public static int DateWheelLayout_wheel_indicatorSize = 11;

        public static int DateWheelLayout_wheel_itemSpace = 12;

        public static int DateWheelLayout_wheel_itemTextAlign = 13;

        public static int DateWheelLayout_wheel_itemTextColor = 14;

        public static int DateWheelLayout_wheel_itemTextColorSelected = 15;

        public static int DateWheelLayout_wheel_itemTextSize = 16;

        public static int DateWheelLayout_wheel_maxWidthText = 17;

        public static int DateWheelLayout_wheel_monthLabel = 18;

        public static int DateWheelLayout_wheel_sameWidthEnabled = 19;

        public static int DateWheelLayout_wheel_visibleItemCount = 20;

        public static int DateWheelLayout_wheel_yearLabel = 21;

        public static int[] DateWheelLayout = new int[] {
            2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969895,
            2130969896, 2130969897, 2130969898, 2130969902, 2130969903, 2130969904,
            2130969906, 2130969907, 2130969908, 2130969909, 2130969910, 2130969913,
            2130969916, 2130969917, 2130969923, 2130969924
        };

        public static int DownloadButtonView_isProgress = 0;

        public static int DownloadButtonView_text = 1;

        public static int[] DownloadButtonView = new int[] {
            2130969152, 2130969741
        };

        public static int IndicatorView_rightContent = 0;

        public static int IndicatorView_rightContentColor = 1;

        public static int IndicatorView_rightContentVisible = 2;

        public static int IndicatorView_rightImg = 3;

        public static int IndicatorView_rightImgVisible = 4;

        public static int[] IndicatorView = new int[] {
            2130969509, 2130969510, 2130969511, 2130969514, 2130969515
        };

        public static int SwitchButton_sb_background = 0;

        public static int SwitchButton_sb_border_width = 1;

        public static int SwitchButton_sb_button_color = 2;

        public static int SwitchButton_sb_checked = 3;

        public static int SwitchButton_sb_checked_color = 4;

        public static int SwitchButton_sb_checkline_color = 5;

        public static int SwitchButton_sb_checkline_width = 6;

        public static int SwitchButton_sb_effect_duration = 7;

        public static int SwitchButton_sb_enable_effect = 8;

        public static int SwitchButton_sb_shadow_color = 9;

        public static int SwitchButton_sb_shadow_effect = 10;

        public static int SwitchButton_sb_shadow_offset = 11;

        public static int SwitchButton_sb_shadow_radius = 12;

        public static int SwitchButton_sb_show_indicator = 13;

        public static int SwitchButton_sb_uncheck_color = 14;

        public static int SwitchButton_sb_uncheckcircle_color = 15;

        public static int SwitchButton_sb_uncheckcircle_radius = 16;

        public static int SwitchButton_sb_uncheckcircle_width = 17;

        public static int[] SwitchButton = new int[] {
            2130969584, 2130969585, 2130969586, 2130969587, 2130969588, 2130969589,
            2130969590, 2130969591, 2130969592, 2130969593, 2130969594, 2130969595,
            2130969596, 2130969597, 2130969598, 2130969599, 2130969600, 2130969601
        };

        public static int TagFlowLayout_is_limit = 0;

        public static int TagFlowLayout_limit_line_count = 1;

        public static int TagFlowLayout_max_select = 2;

        public static int TagFlowLayout_tag_gravity = 3;

        public static int[] TagFlowLayout = new int[] {
            2130969153, 2130969287, 2130969374, 2130969736
        };

        public static int TitleBar_backImage = 0;

        public static int TitleBar_backgroundColor = 1;

        public static int TitleBar_closeImageVisible = 2;

        public static int TitleBar_leftImageVisible = 3;

        public static int TitleBar_rightImage = 4;

        public static int TitleBar_rightImageVisible = 5;

        public static int TitleBar_rightText = 6;

        public static int TitleBar_rightTextColor = 7;

        public static int TitleBar_title = 8;

        public static int TitleBar_titleColor = 9;

        public static int[] TitleBar = new int[] {
            2130968646, 2130968648, 2130968787, 2130969281, 2130969512, 2130969513,
            2130969516, 2130969517, 2130969822, 2130969825
        };
    }

    public static final class xml {
        private xml() {}

        public static int apduservice = 2132017152;

        public static int filepaths = 2132017153;

        public static int filter_nfc = 2132017154;

        public static int network_security_config = 2132017155;

        public static int nfc_tech_filter = 2132017156;
    }
}
