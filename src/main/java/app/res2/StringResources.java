/*
 * Declares a flat table of named int constants, all public static final and set from literals,
 * with no methods and no instance state. The names are listed in character-code order, uppercase
 * before lowercase, and the values rise strictly along that order, so every value is distinct. The
 * steps between neighbouring values vary, from 1 up to several hundred. Each field is a
 * compile-time constant, so the compiler copies its literal into every class that refers to it,
 * and a changed value reaches those classes only when they are recompiled.
 */
package app.res2;

/**
 * Being final, the class cannot be subclassed. With no declared constructor, Java supplies a
 * public no-argument one, but an instance adds nothing because every member is static, so fields
 * are read through the class name. Since all values differ and are compile-time constants, any mix
 * of them can serve as case labels in one switch without a duplicate-label error.
 */
public final class StringResources {
    /**
     * First of the MSGCODE run. That run holds fifty constants with consecutive values from
     * 2131886103 through 2131886152, with no step skipped.
     */
    public static final int MSGCODE1 = 2131886103;
    
    /**
     * MSGCODE10 is one above MSGCODE1, not MSGCODE2, because values follow the text order of the
     * names: '1', then '10' to '19', then '2'.
     */
    public static final int MSGCODE10 = 2131886104;
    
    public static final int MSGCODE11 = 2131886105;
    
    public static final int MSGCODE12 = 2131886106;
    
    public static final int MSGCODE13 = 2131886107;
    
    public static final int MSGCODE14 = 2131886108;
    
    public static final int MSGCODE15 = 2131886109;
    
    public static final int MSGCODE16 = 2131886110;
    
    public static final int MSGCODE17 = 2131886111;
    
    public static final int MSGCODE18 = 2131886112;
    
    public static final int MSGCODE19 = 2131886113;
    
    /**
     * MSGCODE2 is 2131886114, eleven above MSGCODE1 at 2131886103, because the ten names MSGCODE10
     * through MSGCODE19 sort between them and take 2131886104 to 2131886113. Reading the suffix as
     * a number does not predict the value.
     */
    public static final int MSGCODE2 = 2131886114;
    
    public static final int MSGCODE20 = 2131886115;
    
    public static final int MSGCODE21 = 2131886116;
    
    public static final int MSGCODE22 = 2131886117;
    
    public static final int MSGCODE23 = 2131886118;
    
    public static final int MSGCODE24 = 2131886119;
    
    public static final int MSGCODE25 = 2131886120;
    
    public static final int MSGCODE26 = 2131886121;
    
    public static final int MSGCODE27 = 2131886122;
    
    public static final int MSGCODE28 = 2131886123;
    
    public static final int MSGCODE29 = 2131886124;
    
    /**
     * The same pattern repeats here. MSGCODE20 to MSGCODE29 take 2131886115 to 2131886124, which
     * puts MSGCODE3 at 2131886125.
     */
    public static final int MSGCODE3 = 2131886125;
    
    public static final int MSGCODE30 = 2131886126;
    
    public static final int MSGCODE31 = 2131886127;
    
    public static final int MSGCODE32 = 2131886128;
    
    public static final int MSGCODE33 = 2131886129;
    
    public static final int MSGCODE34 = 2131886130;
    
    public static final int MSGCODE35 = 2131886131;
    
    public static final int MSGCODE36 = 2131886132;
    
    public static final int MSGCODE37 = 2131886133;
    
    public static final int MSGCODE38 = 2131886134;
    
    public static final int MSGCODE39 = 2131886135;
    
    /**
     * MSGCODE4 lands at 2131886136, after MSGCODE39, and MSGCODE40 to MSGCODE48 then fill
     * 2131886137 to 2131886145.
     */
    public static final int MSGCODE4 = 2131886136;
    
    public static final int MSGCODE40 = 2131886137;
    
    public static final int MSGCODE41 = 2131886138;
    
    public static final int MSGCODE42 = 2131886139;
    
    public static final int MSGCODE43 = 2131886140;
    
    public static final int MSGCODE44 = 2131886141;
    
    public static final int MSGCODE45 = 2131886142;
    
    public static final int MSGCODE46 = 2131886143;
    
    public static final int MSGCODE47 = 2131886144;
    
    public static final int MSGCODE48 = 2131886145;
    
    /**
     * No two-digit names start with 5 to 9, so MSGCODE5 through MSGCODE9 take the plain
     * consecutive values 2131886146 to 2131886150.
     */
    public static final int MSGCODE5 = 2131886146;
    
    public static final int MSGCODE6 = 2131886147;
    
    public static final int MSGCODE7 = 2131886148;
    
    public static final int MSGCODE8 = 2131886149;
    
    public static final int MSGCODE9 = 2131886150;
    
    /**
     * The underscore sorts after every digit, so the two MSGCODE_ names close the run. They hold
     * 2131886151 and, below, 2131886152.
     */
    public static final int MSGCODE_NO_ERROR_INFO = 2131886151;
    
    public static final int MSGCODE_UNKNOWN_CODE = 2131886152;
    
    /**
     * Values jump here from 2131886152 to 2131886330, the widest step between neighbouring fields
     * in this class. Adding 1 to MSGCODE_UNKNOWN_CODE gives 2131886153, which no field here holds,
     * so one constant cannot be derived from another by offset.
     */
    public static final int abc_action_bar_home_description = 2131886330;
    
    public static final int abc_action_bar_up_description = 2131886331;
    
    public static final int abc_action_menu_overflow_description = 2131886332;
    
    public static final int abc_action_mode_done = 2131886333;
    
    public static final int abc_activity_chooser_view_see_all = 2131886334;
    
    /**
     * This name sorts after abc_activity_chooser_view_see_all because '_' comes before 'c' in
     * character order, so it takes the next value.
     */
    public static final int abc_activitychooserview_choose_application = 2131886335;
    
    public static final int abc_capital_off = 2131886336;
    
    public static final int abc_capital_on = 2131886337;
    
    public static final int abc_menu_alt_shortcut_label = 2131886338;
    
    public static final int abc_menu_ctrl_shortcut_label = 2131886339;
    
    public static final int abc_menu_delete_shortcut_label = 2131886340;
    
    public static final int abc_menu_enter_shortcut_label = 2131886341;
    
    public static final int abc_menu_function_shortcut_label = 2131886342;
    
    public static final int abc_menu_meta_shortcut_label = 2131886343;
    
    public static final int abc_menu_shift_shortcut_label = 2131886344;
    
    public static final int abc_menu_space_shortcut_label = 2131886345;
    
    public static final int abc_menu_sym_shortcut_label = 2131886346;
    
    public static final int abc_prepend_shortcut_label = 2131886347;
    
    public static final int abc_search_hint = 2131886348;
    
    public static final int abc_searchview_description_clear = 2131886349;
    
    public static final int abc_searchview_description_query = 2131886350;
    
    public static final int abc_searchview_description_search = 2131886351;
    
    public static final int abc_searchview_description_submit = 2131886352;
    
    public static final int abc_searchview_description_voice = 2131886353;
    
    public static final int abc_shareactionprovider_share_with = 2131886354;
    
    public static final int abc_shareactionprovider_share_with_application = 2131886355;
    
    public static final int abc_toolbar_collapse_description = 2131886356;
    
    /**
     * app_name is 2131886358 while the name before it holds 2131886356. Names that are next to
     * each other in order need not differ by exactly 1.
     */
    public static final int app_name = 2131886358;
    
    /**
     * appbar_scrolling_view_behavior follows app_name because '_' sorts before 'b', so it gets
     * 2131886359.
     */
    public static final int appbar_scrolling_view_behavior = 2131886359;
    
    public static final int auth_code_cancel = 2131886360;
    
    /**
     * Another step, from 2131886360 to 2131886369.
     */
    public static final int bottom_sheet_behavior = 2131886369;
    
    public static final int button_for_ssl_go_back = 2131886370;
    
    public static final int button_for_ssl_go_forward = 2131886371;
    
    public static final int character_counter_content_description = 2131886372;
    
    public static final int character_counter_overflowed_content_description = 2131886373;
    
    public static final int character_counter_pattern = 2131886374;
    
    public static final int chip_text = 2131886375;
    
    public static final int clear_text_end_icon_content_description = 2131886376;
    
    public static final int close = 2131886377;
    
    /**
     * This prefixed run of twenty-four names holds consecutive values from 2131886381 to
     * 2131886404.
     */
    public static final int com_kakao_account_cancel = 2131886381;
    
    public static final int com_kakao_account_cancel_tts = 2131886382;
    
    public static final int com_kakao_alert_appKey = 2131886383;
    
    public static final int com_kakao_alert_install_kakaotalk = 2131886384;
    
    public static final int com_kakao_alert_uri_too_long = 2131886385;
    
    public static final int com_kakao_cancel_button = 2131886386;
    
    public static final int com_kakao_confirm_logout = 2131886387;
    
    public static final int com_kakao_confirm_unlink = 2131886388;
    
    public static final int com_kakao_kakaostory_account = 2131886389;
    
    public static final int com_kakao_kakaostory_account_tts = 2131886390;
    
    public static final int com_kakao_kakaotalk_account = 2131886391;
    
    public static final int com_kakao_kakaotalk_account_tts = 2131886392;
    
    public static final int com_kakao_login_button = 2131886393;
    
    public static final int com_kakao_login_button_tts = 2131886394;
    
    public static final int com_kakao_login_image_tts = 2131886395;
    
    public static final int com_kakao_logout_button = 2131886396;
    
    public static final int com_kakao_ok_button = 2131886397;
    
    public static final int com_kakao_other_kakaoaccount = 2131886398;
    
    public static final int com_kakao_other_kakaoaccount_tts = 2131886399;
    
    public static final int com_kakao_profile_nickname = 2131886400;
    
    public static final int com_kakao_profile_userId = 2131886401;
    
    public static final int com_kakao_talk_chooser_text = 2131886402;
    
    public static final int com_kakao_tokeninfo_button = 2131886403;
    
    public static final int com_kakao_unlink_button = 2131886404;
    
    /**
     * common_570 takes the lowest common_ value, 2131886405, because the digit '5' sorts before
     * any lowercase letter.
     */
    public static final int common_570 = 2131886405;
    
    public static final int common_back = 2131886406;
    
    public static final int common_bfm = 2131886407;
    
    public static final int common_bmi = 2131886408;
    
    public static final int common_bmr = 2131886409;
    
    public static final int common_cancel = 2131886410;
    
    public static final int common_close = 2131886411;
    
    public static final int common_complete = 2131886412;
    
    public static final int common_confirm = 2131886413;
    
    public static final int common_dial = 2131886414;
    
    public static final int common_google_play_services_enable_button = 2131886415;
    
    public static final int common_google_play_services_enable_text = 2131886416;
    
    public static final int common_google_play_services_enable_title = 2131886417;
    
    public static final int common_google_play_services_install_button = 2131886418;
    
    public static final int common_google_play_services_install_text = 2131886419;
    
    public static final int common_google_play_services_install_title = 2131886420;
    
    public static final int common_google_play_services_notification_channel_name = 2131886421;
    
    public static final int common_google_play_services_notification_ticker = 2131886422;
    
    public static final int common_google_play_services_unknown_issue = 2131886423;
    
    public static final int common_google_play_services_unsupported_text = 2131886424;
    
    public static final int common_google_play_services_update_button = 2131886425;
    
    public static final int common_google_play_services_update_text = 2131886426;
    
    public static final int common_google_play_services_update_title = 2131886427;
    
    public static final int common_google_play_services_updating_text = 2131886428;
    
    public static final int common_google_play_services_wear_update_text = 2131886429;
    
    public static final int common_loading = 2131886430;
    
    public static final int common_login_error_1 = 2131886431;
    
    public static final int common_login_error_2 = 2131886432;
    
    public static final int common_login_error_3 = 2131886433;
    
    public static final int common_next = 2131886434;
    
    public static final int common_no = 2131886435;
    
    public static final int common_notice = 2131886436;
    
    public static final int common_notice_2 = 2131886437;
    
    public static final int common_open_on_phone = 2131886438;
    
    public static final int common_pbf = 2131886439;
    
    public static final int common_save = 2131886440;
    
    public static final int common_signin_button_text = 2131886441;
    
    public static final int common_signin_button_text_long = 2131886442;
    
    /**
     * common_smm follows common_signin_button_text_long because 'i' sorts before 'm' at the second
     * differing character.
     */
    public static final int common_smm = 2131886443;
    
    public static final int common_standard = 2131886444;
    
    public static final int common_standard_high = 2131886445;
    
    public static final int common_standard_low = 2131886446;
    
    public static final int common_submit = 2131886447;
    
    public static final int common_test_again = 2131886448;
    
    public static final int common_vfl = 2131886449;
    
    public static final int common_wt = 2131886450;
    
    public static final int common_yes = 2131886451;
    
    /**
     * The value steps from 2131886451 to 2131886453 here.
     */
    public static final int core_com_kakao_sdk_loading = 2131886453;
    
    /**
     * datetime_10 and datetime_11 sit right after datetime_1, so datetime_2 is 2131886457, three
     * above datetime_1 at 2131886454.
     */
    public static final int datetime_1 = 2131886454;
    
    public static final int datetime_10 = 2131886455;
    
    public static final int datetime_11 = 2131886456;
    
    public static final int datetime_2 = 2131886457;
    
    public static final int datetime_3 = 2131886458;
    
    public static final int datetime_4 = 2131886459;
    
    public static final int datetime_5 = 2131886460;
    
    public static final int datetime_6 = 2131886461;
    
    public static final int datetime_7 = 2131886462;
    
    public static final int datetime_8 = 2131886463;
    
    public static final int datetime_9 = 2131886464;
    
    /**
     * The value steps from 2131886464 to 2131886467.
     */
    public static final int error_icon_content_description = 2131886467;
    
    public static final int everyday = 2131886468;
    
    public static final int exposed_dropdown_menu_content_description = 2131886469;
    
    public static final int fab_transformation_scrim_behavior = 2131886470;
    
    public static final int fab_transformation_sheet_behavior = 2131886471;
    
    /**
     * The value steps from 2131886471 to 2131886491.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131886491;
    
    public static final int icon_content_description = 2131886492;
    
    public static final int image_upload_chooser_text = 2131886502;
    
    /**
     * The value steps from 2131886502 to 2131886605. Only this pair and the next name share the
     * inbodyapp_ prefix.
     */
    public static final int inbodyapp_inbody_base_graph_vfaleg_high = 2131886605;
    
    public static final int inbodyapp_inbody_base_graph_vfaleg_low = 2131886606;
    
    /**
     * input_again follows the inbodyapp_ names because 'b' sorts before 'p' at the third
     * character.
     */
    public static final int input_again = 2131886607;
    
    /**
     * log_in_text sorts before login_method because '_' precedes 'i'. Even so, their values are 22
     * apart, at 2131886667 and 2131886689.
     */
    public static final int log_in_text = 2131886667;
    
    public static final int login_method = 2131886689;
    
    public static final int message_for_ssl_warning = 2131886715;
    
    public static final int month = 2131886716;
    
    /**
     * This mtrl_ run of thirty-four names is consecutive, from 2131886717 to 2131886750.
     */
    public static final int mtrl_badge_numberless_content_description = 2131886717;
    
    public static final int mtrl_chip_close_icon_content_description = 2131886718;
    
    public static final int mtrl_exceed_max_badge_number_suffix = 2131886719;
    
    public static final int mtrl_picker_a11y_next_month = 2131886720;
    
    public static final int mtrl_picker_a11y_prev_month = 2131886721;
    
    public static final int mtrl_picker_announce_current_selection = 2131886722;
    
    public static final int mtrl_picker_cancel = 2131886723;
    
    public static final int mtrl_picker_confirm = 2131886724;
    
    public static final int mtrl_picker_date_header_selected = 2131886725;
    
    public static final int mtrl_picker_date_header_title = 2131886726;
    
    public static final int mtrl_picker_date_header_unselected = 2131886727;
    
    public static final int mtrl_picker_day_of_week_column_header = 2131886728;
    
    public static final int mtrl_picker_invalid_format = 2131886729;
    
    public static final int mtrl_picker_invalid_format_example = 2131886730;
    
    public static final int mtrl_picker_invalid_format_use = 2131886731;
    
    public static final int mtrl_picker_invalid_range = 2131886732;
    
    public static final int mtrl_picker_navigate_to_year_description = 2131886733;
    
    public static final int mtrl_picker_out_of_range = 2131886734;
    
    public static final int mtrl_picker_range_header_only_end_selected = 2131886735;
    
    public static final int mtrl_picker_range_header_only_start_selected = 2131886736;
    
    public static final int mtrl_picker_range_header_selected = 2131886737;
    
    public static final int mtrl_picker_range_header_title = 2131886738;
    
    public static final int mtrl_picker_range_header_unselected = 2131886739;
    
    public static final int mtrl_picker_save = 2131886740;
    
    public static final int mtrl_picker_text_input_date_hint = 2131886741;
    
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886742;
    
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886743;
    
    public static final int mtrl_picker_text_input_day_abbr = 2131886744;
    
    public static final int mtrl_picker_text_input_month_abbr = 2131886745;
    
    public static final int mtrl_picker_text_input_year_abbr = 2131886746;
    
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131886747;
    
    public static final int mtrl_picker_toggle_to_day_selection = 2131886748;
    
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131886749;
    
    public static final int mtrl_picker_toggle_to_year_selection = 2131886750;
    
    /**
     * The value steps from 2131886750 to 2131886904.
     */
    public static final int network_error_1 = 2131886904;
    
    public static final int network_error_2 = 2131886905;
    
    /**
     * next comes after network_error_2 because 't' sorts before 'x' at the third character.
     */
    public static final int next = 2131886906;
    
    public static final int package_name = 2131886916;
    
    public static final int password_toggle_content_description = 2131886917;
    
    public static final int path_password_eye = 2131886918;
    
    public static final int path_password_eye_mask_strike_through = 2131886919;
    
    public static final int path_password_eye_mask_visible = 2131886920;
    
    public static final int path_password_strike_through = 2131886921;
    
    /**
     * permission_13 to permission_17 take consecutive values from 2131886922 to 2131886926. There
     * is no permission_ name below 13 in this class.
     */
    public static final int permission_13 = 2131886922;
    
    public static final int permission_14 = 2131886923;
    
    public static final int permission_15 = 2131886924;
    
    public static final int permission_16 = 2131886925;
    
    public static final int permission_17 = 2131886926;
    
    public static final int search_menu_title = 2131886940;
    
    /**
     * The value steps from 2131886940 to 2131887004.
     */
    public static final int sign_in_failure_message_format = 2131887004;
    
    public static final int status_bar_notification_info_overflow = 2131887025;
    
    public static final int title_for_ssl_warning = 2131887035;
    
    public static final int today = 2131887036;
    
    /**
     * The week_ names are in letter order, not calendar order. week_fri holds the lowest value,
     * 2131887050, and week_wed the highest, 2131887056, so comparing two of these values says
     * nothing about which day comes first in a week.
     */
    public static final int week_fri = 2131887050;
    
    public static final int week_mon = 2131887051;
    
    public static final int week_sat = 2131887052;
    
    public static final int week_sun = 2131887053;
    
    public static final int week_thu = 2131887054;
    
    public static final int week_tue = 2131887055;
    
    public static final int week_wed = 2131887056;
    
    /**
     * weekday comes after every week_ name because '_' sorts before 'd'.
     */
    public static final int weekday = 2131887057;
    
    /**
     * This is the last and highest value in the class, 2131887058, so every constant here lies
     * between 2131886103 and this number inclusive.
     */
    public static final int weekend = 2131887058;
}
