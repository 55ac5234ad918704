/*
 * Holds int constants for view resource ids, one public static final field per name, read
 * elsewhere as ViewIds.name. All but one are compile-time constants, so javac copies each value
 * into every class that reads it, and a changed value reaches those classes only once they are
 * recompiled. The values rise strictly in listing order and no two names share a value, so a
 * lookup by one id cannot match a view tagged with another.
 */
package app.resources;

/**
 * Resource ids of views.
 */
public final class ViewIds {
  /**
   * action_bar through action_bar_title take seven consecutive values, 2131361836 to 2131361842,
   * but the next name jumps to 2131361844, so neighbours in this list need not differ by one.
   */
  public static final int action_bar = 2131361836;
  public static final int action_bar_activity_content = 2131361837;
  public static final int action_bar_container = 2131361838;
  public static final int action_bar_root = 2131361839;
  public static final int action_bar_spinner = 2131361840;
  public static final int action_bar_subtitle = 2131361841;
  public static final int action_bar_title = 2131361842;
  public static final int action_container = 2131361844;
  public static final int action_context_bar = 2131361845;
  public static final int action_divider = 2131361846;
  public static final int action_image = 2131361847;
  public static final int action_menu_divider = 2131361848;
  public static final int action_menu_presenter = 2131361849;
  public static final int action_mode_bar = 2131361850;
  public static final int action_mode_bar_stub = 2131361851;
  public static final int action_mode_close_button = 2131361852;
  public static final int action_text = 2131361855;
  public static final int actions = 2131361857;
  public static final int activity_chooser_view_content = 2131361858;
  /**
   * These are plain int fields with no type of their own, so passing any other int where one of
   * these ids is expected still compiles.
   */
  public static final int add = 2131361859;
  public static final int alertTitle = 2131361862;
  public static final int async = 2131361867;
  public static final int auto = 2131361868;
  public static final int blocking = 2131361883;
  public static final int bottom = 2131361884;
  public static final int buttonPanel = 2131361982;
  public static final int center = 2131362011;
  public static final int checkbox = 2131362028;
  public static final int chronometer = 2131362080;
  public static final int container = 2131362128;
  /**
   * content and contentPanel differ only by a suffix yet are distinct ids, 2131362129 and
   * 2131362130; mixing them up compiles and simply targets another view.
   */
  public static final int content = 2131362129;
  public static final int contentPanel = 2131362130;
  public static final int coordinator = 2131362132;
  public static final int custom = 2131362134;
  public static final int customPanel = 2131362135;
  public static final int decor_content_parent = 2131362148;
  public static final int default_activity_button = 2131362149;
  public static final int design_bottom_sheet = 2131362150;
  public static final int design_menu_item_action_area = 2131362151;
  public static final int design_menu_item_action_area_stub = 2131362152;
  public static final int design_menu_item_text = 2131362153;
  public static final int design_navigation_view = 2131362154;
  public static final int edit_query = 2131362171;
  public static final int end = 2131362172;
  /**
   * The five epoxy_ names run consecutively from 2131362176 to 2131362180.
   */
  public static final int epoxy_model_group_child_container = 2131362176;
  public static final int epoxy_recycler_view_child_initial_size_id = 2131362177;
  public static final int epoxy_saved_view_style = 2131362178;
  public static final int epoxy_touch_helper_selection_status = 2131362179;
  public static final int epoxy_visibility_tracker = 2131362180;
  public static final int expand_activities_button = 2131362208;
  public static final int expanded_menu = 2131362209;
  public static final int fill = 2131362212;
  public static final int filled = 2131362215;
  public static final int fixed = 2131362223;
  public static final int forever = 2131362225;
  public static final int ghost_view = 2131362232;
  public static final int group_divider = 2131362250;
  public static final int home = 2131362273;
  public static final int icon = 2131362280;
  public static final int icon_group = 2131362281;
  public static final int image = 2131362284;
  public static final int info = 2131362446;
  public static final int italic = 2131362448;
  public static final int item_touch_helper_previous_elevation = 2131362449;
  public static final int labeled = 2131362480;
  public static final int largeLabel = 2131362482;
  /**
   * Short names such as left, right, top, start and end do not clash with same-named fields in
   * other classes, because static fields are reached through the class name.
   */
  public static final int left = 2131362557;
  public static final int line1 = 2131362560;
  public static final int line3 = 2131362562;
  public static final int listMode = 2131362568;
  public static final int list_item = 2131362569;
  public static final int masked = 2131362632;
  public static final int message = 2131362636;
  public static final int mini = 2131362639;
  public static final int mtrl_child_content_container = 2131362655;
  public static final int mtrl_internal_children_alpha_tag = 2131362656;
  public static final int multiply = 2131362666;
  public static final int navigation_header_container = 2131362669;
  public static final int none = 2131362673;
  public static final int normal = 2131362674;
  public static final int notification_background = 2131362675;
  public static final int notification_main_column = 2131362676;
  public static final int notification_main_column_container = 2131362677;
  public static final int outline = 2131362682;
  public static final int parallax = 2131362685;
  public static final int parentPanel = 2131362687;
  public static final int parent_matrix = 2131362688;
  public static final int pin = 2131362694;
  public static final int progress_circular = 2131362726;
  public static final int progress_horizontal = 2131362727;
  public static final int radio = 2131362731;
  public static final int right = 2131362743;
  public static final int right_icon = 2131362744;
  public static final int right_side = 2131362745;
  public static final int save_non_transition_alpha = 2131362761;
  public static final int screen = 2131362766;
  public static final int scrollIndicatorDown = 2131362768;
  public static final int scrollIndicatorUp = 2131362769;
  public static final int scrollView = 2131362770;
  public static final int scrollable = 2131362771;
  public static final int search_badge = 2131362772;
  public static final int search_bar = 2131362773;
  public static final int search_button = 2131362774;
  public static final int search_close_btn = 2131362775;
  public static final int search_edit_frame = 2131362776;
  public static final int search_go_btn = 2131362777;
  public static final int search_mag_icon = 2131362778;
  public static final int search_plate = 2131362779;
  /**
   * The ten search_ ids form one unbroken run, from search_badge at 2131362772 to search_voice_btn
   * at 2131362781.
   */
  public static final int search_src_text = 2131362780;
  public static final int search_voice_btn = 2131362781;
  public static final int select_dialog_listview = 2131362782;
  public static final int selected = 2131362783;
  public static final int shortcut = 2131362785;
  public static final int smallLabel = 2131362792;
  public static final int snackbar_action = 2131362793;
  public static final int snackbar_text = 2131362794;
  public static final int spacer = 2131362797;
  public static final int split_action_bar = 2131362798;
  public static final int src_atop = 2131362801;
  public static final int src_in = 2131362802;
  public static final int src_over = 2131362803;
  public static final int start = 2131362805;
  public static final int stretch = 2131362807;
  public static final int submenuarrow = 2131362808;
  public static final int submit_area = 2131362809;
  public static final int tabMode = 2131362825;
  public static final int tag_transition_group = 2131362832;
  public static final int tag_unhandled_key_event_manager = 2131362833;
  public static final int tag_unhandled_key_listeners = 2131362834;
  public static final int text = 2131362837;
  public static final int text2 = 2131362838;
  public static final int textSpacerNoButtons = 2131362840;
  public static final int textSpacerNoTitle = 2131362841;
  /**
   * The three textinput_ ids are consecutive, 2131362902 to 2131362904.
   */
  public static final int textinput_counter = 2131362902;
  public static final int textinput_error = 2131362903;
  public static final int textinput_helper_text = 2131362904;
  public static final int time = 2131362926;
  public static final int title = 2131362927;
  public static final int titleDividerNoCustom = 2131362928;
  public static final int title_template = 2131362929;
  public static final int top = 2131362932;
  public static final int topPanel = 2131362933;
  public static final int touch_outside = 2131362934;
  /**
   * The five transition_ ids are consecutive, 2131362935 to 2131362939.
   */
  public static final int transition_current_scene = 2131362935;
  public static final int transition_layout_save = 2131362936;
  public static final int transition_position = 2131362937;
  public static final int transition_scene_layoutid_cache = 2131362938;
  public static final int transition_transform = 2131362939;
  /**
   * uniform jumps from 2131362939 to 2131363576, a gap of 637, yet ascending order still holds.
   */
  public static final int uniform = 2131363576;
  public static final int unlabeled = 2131363577;
  public static final int up = 2131363578;
  /**
   * Declared as a blank final and set in the static block below, this field is not a constant
   * expression. Unlike the others it is not copied into reading classes, cannot serve as a switch
   * case label, and gets its value only when ViewIds is initialized. Its value, 2131363589, falls
   * between up at 2131363578 and view_offset_helper at 2131363590, which keeps the ascending
   * order.
   */
  public static final int view_model_state_saving_id;
  public static final int view_offset_helper = 2131363590;
  public static final int visible = 2131363591;
  /**
   * wrap_content holds the largest value here, 2131363609.
   */
  public static final int wrap_content = 2131363609;

  static {
    // The static initializer runs once, when the class is first initialized, and assigns the blank
    // final exactly once; removing it leaves the field unassigned and compilation fails. Moving
    // the value into the declaration would turn the field into an ordinary constant that readers
    // inline.
    view_model_state_saving_id = 2131363589;
  }
}
