/*
 * Holds integer identifiers for the app's string resources as public static constants, so other
 * code can refer to each string by name instead of by number.
 */
package app.resources2;

public final class AppStrings {
    public static final int abc_action_bar_home_description = 2131886330;
    public static final int abc_action_bar_up_description = 2131886331;
    public static final int abc_action_menu_overflow_description = 2131886332;
    public static final int abc_action_mode_done = 2131886333;
    public static final int abc_activity_chooser_view_see_all = 2131886334;
    public static final int abc_activitychooserview_choose_application = 2131886335;
    public static final int abc_capital_off = 2131886336;
    public static final int abc_capital_on = 2131886337;
    public static final int abc_search_hint = 2131886348;
    public static final int abc_searchview_description_clear = 2131886349;
    public static final int abc_searchview_description_query = 2131886350;
    public static final int abc_searchview_description_search = 2131886351;
    public static final int abc_searchview_description_submit = 2131886352;
    public static final int abc_searchview_description_voice = 2131886353;
    public static final int abc_shareactionprovider_share_with = 2131886354;
    public static final int abc_shareactionprovider_share_with_application = 2131886355;
    public static final int abc_toolbar_collapse_description = 2131886356;
    public static final int app_name = 2131886358;
    public static final int search_menu_title = 2131886940;
    public static final int status_bar_notification_info_overflow = 2131887025;
    /**
     * Unlike the other fields, this one is assigned in the static initializer, so it is not a
     * compile-time constant: other classes read it when the code runs instead of copying the
     * number in, and it cannot serve as a switch case label.
     */
    public static final int balance_text;

    static {
        balance_text = 2131886368;
    }
}
