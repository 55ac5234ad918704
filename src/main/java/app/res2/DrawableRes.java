/*
 * Holds a fixed table of named int constants and has no methods, so code elsewhere uses it only by
 * reading its static fields. Almost every field is set to a literal where it is declared, which
 * makes it a compile-time constant that the compiler copies into each class that reads it. The
 * fields `back` and `shape_base_alert_bg` are left blank and filled by the static block at the
 * end, so they are read from this class at run time. The values rise strictly in declaration
 * order, with gaps, and no two fields share a value.
 */
package app.res2;

/**
 * Declared final, so it cannot be subclassed. Every member is static, so the values do not depend
 * on any instance. Because most fields are constant variables, changing one of their literals here
 * has no effect on classes already compiled against the old value until those classes are
 * recompiled too.
 */
public final class DrawableRes {

    /**
     * From this line through `abc_vector_test`, each value is exactly one more than the one
     * before. For example, 2131230837, then 2131230838, then 2131230839. Further down, the
     * sequence has gaps.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230837;
    public static final int abc_action_bar_item_background_material = 2131230838;
    public static final int abc_btn_borderless_material = 2131230839;
    public static final int abc_btn_check_material = 2131230840;
    public static final int abc_btn_check_material_anim = 2131230841;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230842;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230843;
    public static final int abc_btn_colored_material = 2131230844;
    public static final int abc_btn_default_mtrl_shape = 2131230845;
    public static final int abc_btn_radio_material = 2131230846;
    public static final int abc_btn_radio_material_anim = 2131230847;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230848;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230849;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230850;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230851;
    public static final int abc_cab_background_internal_bg = 2131230852;
    public static final int abc_cab_background_top_material = 2131230853;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230854;
    public static final int abc_control_background_material = 2131230855;
    public static final int abc_dialog_material_background = 2131230856;
    public static final int abc_edit_text_material = 2131230857;
    public static final int abc_ic_ab_back_material = 2131230858;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230859;
    public static final int abc_ic_clear_material = 2131230860;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230861;
    public static final int abc_ic_go_search_api_material = 2131230862;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230863;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230864;
    public static final int abc_ic_menu_overflow_material = 2131230865;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230866;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230867;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230868;
    public static final int abc_ic_search_api_material = 2131230869;
    public static final int abc_ic_star_black_16dp = 2131230870;
    public static final int abc_ic_star_black_36dp = 2131230871;
    public static final int abc_ic_star_black_48dp = 2131230872;
    public static final int abc_ic_star_half_black_16dp = 2131230873;
    public static final int abc_ic_star_half_black_36dp = 2131230874;
    public static final int abc_ic_star_half_black_48dp = 2131230875;
    public static final int abc_ic_voice_search_api_material = 2131230876;
    public static final int abc_item_background_holo_dark = 2131230877;
    public static final int abc_item_background_holo_light = 2131230878;
    public static final int abc_list_divider_material = 2131230879;
    public static final int abc_list_divider_mtrl_alpha = 2131230880;
    public static final int abc_list_focused_holo = 2131230881;
    public static final int abc_list_longpressed_holo = 2131230882;
    public static final int abc_list_pressed_holo_dark = 2131230883;
    public static final int abc_list_pressed_holo_light = 2131230884;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230885;
    public static final int abc_list_selector_background_transition_holo_light = 2131230886;
    public static final int abc_list_selector_disabled_holo_dark = 2131230887;
    public static final int abc_list_selector_disabled_holo_light = 2131230888;
    public static final int abc_list_selector_holo_dark = 2131230889;
    public static final int abc_list_selector_holo_light = 2131230890;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230891;
    public static final int abc_popup_background_mtrl_mult = 2131230892;
    public static final int abc_ratingbar_indicator_material = 2131230893;
    public static final int abc_ratingbar_material = 2131230894;
    public static final int abc_ratingbar_small_material = 2131230895;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230896;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230897;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230898;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230899;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230900;
    public static final int abc_seekbar_thumb_material = 2131230901;
    public static final int abc_seekbar_tick_mark_material = 2131230902;
    public static final int abc_seekbar_track_material = 2131230903;
    public static final int abc_spinner_mtrl_am_alpha = 2131230904;
    public static final int abc_spinner_textfield_background_material = 2131230905;
    public static final int abc_switch_thumb_material = 2131230906;
    public static final int abc_switch_track_mtrl_alpha = 2131230907;
    public static final int abc_tab_indicator_material = 2131230908;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230909;
    public static final int abc_text_cursor_material = 2131230910;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230911;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230912;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230913;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230914;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230915;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230916;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230917;
    public static final int abc_textfield_default_mtrl_alpha = 2131230918;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230919;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230920;
    public static final int abc_textfield_search_material = 2131230921;
    public static final int abc_vector_test = 2131230922;
    /**
     * The first gap in the numbering appears here. `account` is 2131230923, while the next field,
     * `arrow_14_x_14_white`, is 2131230927, so the three values 2131230924 to 2131230926 belong to
     * no field in this class. Code that walks a range of these values, or subtracts one from
     * another, therefore cannot assume that every number between two fields is named here.
     */
    public static final int account = 2131230923;
    public static final int arrow_14_x_14_white = 2131230927;
    public static final int avd_hide_password = 2131230931;
    public static final int avd_show_password = 2131230932;
    /**
     * A blank final with no initializer. Its value, 2131230943, is assigned once in the static
     * block below, which keeps it between `avd_show_password` (2131230932) and `back_btn`
     * (2131230944) in the rising order. Because it is not a constant variable, it cannot be used
     * as a `case` label in a switch or as an annotation argument. Reading it also makes the JVM
     * initialize this class first.
     */
    public static final int back;
    /**
     * Constant variable set directly. It is exactly one above `back`, so the blank final just
     * above still fits the ascending run even though its value is supplied later.
     */
    public static final int back_btn = 2131230944;
    public static final int base_radio = 2131230956;
    public static final int base_radio_selected = 2131230957;
    public static final int bg_bottom_sheet_dialog_fragment = 2131230958;
    public static final int btn_arrow_next = 2131230972;
    public static final int btn_arrow_next_disabled = 2131230973;
    public static final int btn_arrow_prev = 2131230974;
    public static final int btn_arrow_prev_disabled = 2131230975;
    public static final int btn_back = 2131230976;
    public static final int btn_back_gray = 2131230977;
    /**
     * 2131230980 comes after `btn_back_gray` at 2131230977, so two values are skipped here. Gaps
     * like this are scattered through the whole table and fall in no regular pattern.
     */
    public static final int btn_back_white = 2131230980;
    public static final int btn_checkbox_checked_mtrl = 2131230981;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230982;
    public static final int btn_checkbox_unchecked_mtrl = 2131230983;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230984;
    public static final int btn_close = 2131230985;
    public static final int btn_close_gray = 2131230987;
    public static final int btn_close_red = 2131230988;
    public static final int btn_download = 2131230991;
    public static final int btn_download_gray = 2131230992;
    public static final int btn_download_white = 2131230993;
    public static final int btn_dropdown = 2131230994;
    public static final int btn_folder = 2131230997;
    public static final int btn_folder_gray = 2131230998;
    public static final int btn_meal_plus = 2131231001;
    public static final int btn_month_next = 2131231007;
    public static final int btn_month_next_disable = 2131231008;
    public static final int btn_month_prev = 2131231009;
    public static final int btn_month_prev_disabled = 2131231010;
    public static final int btn_next = 2131231026;
    public static final int btn_next_gray = 2131231027;
    public static final int btn_next_white = 2131231028;
    public static final int btn_noti_off_gray = 2131231029;
    public static final int btn_noti_on = 2131231030;
    public static final int btn_radio_off_mtrl = 2131231037;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231038;
    public static final int btn_radio_on_mtrl = 2131231039;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231040;
    public static final int btn_x = 2131231044;
    public static final int check_agreement_default = 2131231045;
    public static final int check_agreement_hover = 2131231046;
    public static final int checkbox_20_x_20_default = 2131231047;
    public static final int checkbox_20_x_20_hover = 2131231049;
    public static final int checkbox_checked = 2131231050;
    public static final int checkbox_default = 2131231051;
    public static final int checkbox_disable = 2131231052;
    public static final int close = 2131231053;
    public static final int common_full_open_on_phone = 2131231054;
    /**
     * This run of related names takes consecutive values from 2131231055 to 2131231072, one per
     * field. Inserting a field inside the run would break the plus-one step that the neighbouring
     * entries show.
     */
    public static final int common_google_signin_btn_icon_dark = 2131231055;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231056;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231057;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231058;
    public static final int common_google_signin_btn_icon_disabled = 2131231059;
    public static final int common_google_signin_btn_icon_light = 2131231060;
    public static final int common_google_signin_btn_icon_light_focused = 2131231061;
    public static final int common_google_signin_btn_icon_light_normal = 2131231062;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231063;
    public static final int common_google_signin_btn_text_dark = 2131231064;
    public static final int common_google_signin_btn_text_dark_focused = 2131231065;
    public static final int common_google_signin_btn_text_dark_normal = 2131231066;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231067;
    public static final int common_google_signin_btn_text_disabled = 2131231068;
    public static final int common_google_signin_btn_text_light = 2131231069;
    public static final int common_google_signin_btn_text_light_focused = 2131231070;
    public static final int common_google_signin_btn_text_light_normal = 2131231071;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231072;
    public static final int design_bottom_navigation_item_background = 2131231077;
    public static final int design_fab_background = 2131231078;
    public static final int design_ic_visibility = 2131231079;
    public static final int design_ic_visibility_off = 2131231080;
    public static final int design_password_eye = 2131231081;
    public static final int design_snackbar_background = 2131231082;
    public static final int googleg_disabled_color_18 = 2131231104;
    public static final int googleg_standard_color_18 = 2131231105;
    public static final int ic_calendar_black_24dp = 2131231107;
    public static final int ic_clear_black_24dp = 2131231108;
    public static final int ic_edit_black_24dp = 2131231109;
    public static final int ic_exit_to_app = 2131231110;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131231111;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131231112;
    public static final int ic_launcher_background = 2131231113;
    public static final int ic_menu_arrow_down_black_24dp = 2131231114;
    public static final int ic_menu_arrow_up_black_24dp = 2131231115;
    public static final int ic_mtrl_checked_circle = 2131231116;
    public static final int ic_mtrl_chip_checked_black = 2131231117;
    public static final int ic_mtrl_chip_checked_circle = 2131231118;
    public static final int ic_mtrl_chip_close_circle = 2131231119;
    /**
     * 2131231173 follows `ic_mtrl_chip_close_circle` (2131231119), a jump of 54. The next two
     * fields jump again, to 2131231192 and then 2131231245. The size of a gap says nothing about
     * how far apart two names sort.
     */
    public static final int icon_meal_warning = 2131231173;
    public static final int icon_ok_green = 2131231192;
    public static final int invalidation_check = 2131231245;
    public static final int kakao_account_button_background = 2131231251;
    public static final int kakao_account_logo = 2131231252;
    public static final int kakao_cancel_button_background = 2131231253;
    public static final int kakao_default_profile_image = 2131231254;
    public static final int kakao_editable_profile = 2131231255;
    public static final int kakao_login_bar = 2131231256;
    public static final int kakao_login_button_background = 2131231257;
    public static final int kakao_login_symbol = 2131231258;
    public static final int kakao_profile_boxbg = 2131231259;
    public static final int kakaoaccount_icon = 2131231260;
    public static final int kakaostory_icon = 2131231261;
    public static final int kakaotalk_icon = 2131231262;
    public static final int layer_abo_account_selector = 2131231265;
    public static final int layer_food_bg = 2131231266;
    public static final int layer_food_bg_default = 2131231267;
    public static final int layer_input_password = 2131231268;
    public static final int layer_input_password_init = 2131231269;
    public static final int layer_join_prog = 2131231270;
    public static final int layer_my_bodykey_prog = 2131231271;
    public static final int layer_protein_intake_prog = 2131231272;
    public static final int layer_protein_intake_prog_secondary = 2131231273;
    public static final int layer_protein_intake_prog_today = 2131231274;
    public static final int layer_today_me_caution = 2131231275;
    public static final int layer_today_me_mission_prog_blue = 2131231276;
    public static final int layer_today_me_mission_prog_green = 2131231277;
    public static final int layer_walk_stats_prog = 2131231278;
    public static final int layer_walk_stats_prog_secondary = 2131231279;
    public static final int layer_walk_stats_prog_today = 2131231280;
    public static final int layer_water_stats_prog = 2131231281;
    public static final int layer_water_stats_prog_secondary = 2131231282;
    public static final int layer_water_stats_prog_today = 2131231283;
    /**
     * The value 2131231284 is one above `layer_water_stats_prog_today`, because "layer" sorts
     * before "lntro" character by character. The ascending order follows that exact spelling of
     * the name as written.
     */
    public static final int lntro_login_btn_arrow = 2131231284;
    public static final int meal_default_icon = 2131231304;
    public static final int mtrl_dialog_background = 2131231305;
    public static final int mtrl_dropdown_arrow = 2131231306;
    public static final int mtrl_ic_arrow_drop_down = 2131231307;
    public static final int mtrl_ic_arrow_drop_up = 2131231308;
    public static final int mtrl_ic_cancel = 2131231309;
    public static final int mtrl_ic_error = 2131231310;
    public static final int mtrl_popupmenu_background = 2131231311;
    public static final int mtrl_popupmenu_background_dark = 2131231312;
    public static final int mtrl_tabs_default_indicator = 2131231313;
    public static final int mu_input_check_flag = 2131231314;
    public static final int mu_input_password_mask = 2131231315;
    public static final int navigation_empty_icon = 2131231319;
    public static final int next = 2131231320;
    public static final int next_gray = 2131231321;
    public static final int notification_action_background = 2131231322;
    public static final int notification_bg = 2131231323;
    public static final int notification_bg_low = 2131231324;
    public static final int notification_bg_low_normal = 2131231325;
    public static final int notification_bg_low_pressed = 2131231326;
    public static final int notification_bg_normal = 2131231327;
    public static final int notification_bg_normal_pressed = 2131231328;
    public static final int notification_icon_background = 2131231329;
    public static final int notification_template_icon_bg = 2131231330;
    public static final int notification_template_icon_low_bg = 2131231331;
    public static final int notification_tile_bg = 2131231332;
    public static final int notify_panel_notification_icon_bg = 2131231333;
    public static final int password_eye_off = 2131231334;
    public static final int password_eye_on = 2131231335;
    public static final int popup_btn_close = 2131231342;
    public static final int prev_gray = 2131231343;
    public static final int profile_icon_album = 2131231351;
    public static final int profile_icon_camera = 2131231352;
    public static final int rectangle = 2131231365;
    public static final int rotate_inbody_circular_prog = 2131231366;
    public static final int rotate_inbody_circular_prog_inverse = 2131231367;
    public static final int rotate_mybody_inbody_prog = 2131231368;
    public static final int selector_base_btn_next = 2131231373;
    public static final int selector_base_btn_prev = 2131231374;
    public static final int selector_base_button = 2131231375;
    public static final int selector_base_button_gray_round = 2131231376;
    public static final int selector_base_button_round = 2131231377;
    public static final int selector_base_checkbox = 2131231378;
    public static final int selector_base_dialog_bottom_button = 2131231379;
    public static final int selector_base_header_btn_back = 2131231380;
    public static final int selector_base_header_btn_folder = 2131231381;
    public static final int selector_base_header_btn_noti = 2131231382;
    public static final int selector_base_radio = 2131231383;
    public static final int selector_base_switch_track = 2131231384;
    public static final int selector_base_toggle = 2131231385;
    public static final int selector_btn_background = 2131231386;
    public static final int selector_intro_indicator = 2131231391;
    public static final int selector_join_agree_status = 2131231392;
    public static final int selector_login_button = 2131231396;
    public static final int selector_permission_checker = 2131231398;
    /**
     * The second blank final in the class. The static block assigns it 2131231416, which sits just
     * below `shape_base_switch_thumb` at 2131231417 and above `selector_permission_checker` at
     * 2131231398. Like `back`, its value is fetched from this class at run time rather than copied
     * into callers, and it cannot appear in a switch `case` label.
     */
    public static final int shape_base_alert_bg;
    public static final int shape_base_switch_thumb = 2131231417;
    public static final int shape_bottom_sheet = 2131231421;
    public static final int shape_inbody_circular_prog = 2131231438;
    public static final int shape_mybody_prog_bg = 2131231459;
    public static final int shape_track_off = 2131231503;
    public static final int shape_track_on = 2131231504;
    public static final int shape_water_stat_limiter = 2131231511;
    public static final int story = 2131231513;
    public static final int talk = 2131231523;
    public static final int test_custom_background = 2131231528;
    public static final int toggle_off = 2131231530;
    public static final int toggle_on = 2131231531;
    public static final int tooltip_frame_dark = 2131231532;
    public static final int tooltip_frame_light = 2131231533;
    /**
     * Last and largest value in the table, at 2131231543. Code that needs an upper bound over
     * every field here would get it from this entry.
     */
    public static final int validation_check = 2131231543;

    static {
        // Java requires each blank static final to be assigned exactly once before class
        // initialization finishes. Dropping or duplicating this line would make the class fail to
        // compile. Static initializers run in textual order, and this block is the only one, so
        // the value is set before any caller outside the class can read it.
        back = 2131230943;
        // The same rule applies as for `back`. The value 2131231416 is assigned only here, so it
        // has to stay consistent with the ascending order of the fields declared around
        // `shape_base_alert_bg`.
        shape_base_alert_bg = 2131231416;
    }
}
