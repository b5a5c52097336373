/*
 * Holds integer identifiers for views as public static final int fields, so other code can refer
 * to a view number through a named field of this class. Most fields carry a literal at their
 * declaration, which makes them compile-time constants that javac inlines into any class reading
 * them. Five fields, finish_record, iv_record_img, iv_record_step, record_view_flipper and
 * tv_record_tips, are blank finals. The static block at the end fills them from the same-named
 * fields of R.id, so their values are read at run time. The class has no methods.
 */
package app.res.strings;

import com.meldatro.net.R;

/**
 * Every member is static and the class is final, so it acts only as a namespace for the constants
 * and is read as ViewIds.name.
 */
public final class ViewIds{

    /**
     * Because this value is a literal, code can use ViewIds.action_container as a switch case
     * label, and javac copies 2131296282 into that code. Editing the number here leaves already
     * compiled callers on the old value until they are rebuilt.
     */
    public static final int action_container = 2131296282;

    public static final int action_image = 2131296285;

    public static final int action_text = 2131296291;

    public static final int actions = 2131296293;

    public static final int async = 2131296313;

    public static final int auto = 2131296314;

    public static final int blocking = 2131296334;

    public static final int chronometer = 2131296375;

    public static final int forever = 2131296506;

    public static final int ghost_view = 2131296532;

    public static final int icon = 2131296547;

    public static final int info = 2131296566;

    public static final int italic = 2131296574;

    public static final int line1 = 2131296636;

    public static final int line3 = 2131296637;

    /**
     * Fields are not in numeric order: action0 at 2131296274 is declared after line3 at
     * 2131296637. Finding which field holds a given number means searching the whole class, not
     * just the nearby lines.
     */
    public static final int action0 = 2131296274;

    public static final int action_bar = 2131296275;

    public static final int action_bar_activity_content = 2131296276;

    public static final int action_bar_container = 2131296277;

    public static final int action_bar_root = 2131296278;

    public static final int action_bar_spinner = 2131296279;

    public static final int action_bar_subtitle = 2131296280;

    public static final int action_bar_title = 2131296281;

    public static final int action_context_bar = 2131296283;

    public static final int action_divider = 2131296284;

    public static final int action_menu_divider = 2131296286;

    public static final int action_menu_presenter = 2131296287;

    public static final int action_mode_bar = 2131296288;

    public static final int action_mode_bar_stub = 2131296289;

    public static final int action_mode_close_button = 2131296290;

    public static final int activity_chooser_view_content = 2131296294;

    public static final int add = 2131296297;

    public static final int alertTitle = 2131296304;

    public static final int always = 2131296308;

    public static final int beginning = 2131296330;

    public static final int bottom = 2131296335;

    public static final int buttonPanel = 2131296353;

    public static final int cancel_action = 2131296362;

    public static final int center = 2131296364;

    public static final int checkbox = 2131296374;

    public static final int collapseActionView = 2131296379;

    public static final int container = 2131296384;

    public static final int contentPanel = 2131296385;

    public static final int coordinator = 2131296387;

    public static final int custom = 2131296391;

    public static final int customPanel = 2131296392;

    public static final int decor_content_parent = 2131296401;

    public static final int default_activity_button = 2131296402;

    public static final int design_bottom_sheet = 2131296405;

    /**
     * LayoutIds also has a field named design_menu_item_action_area, with value 2131427491 rather
     * than 2131296406. The two are separate constants, so importing both classes statically makes
     * the bare name ambiguous, and the class prefix must be kept.
     */
    public static final int design_menu_item_action_area = 2131296406;

    public static final int design_menu_item_action_area_stub = 2131296407;

    public static final int design_menu_item_text = 2131296408;

    public static final int design_navigation_view = 2131296409;

    public static final int disableHome = 2131296426;

    public static final int edit_query = 2131296443;

    public static final int end = 2131296454;

    public static final int end_padder = 2131296455;

    public static final int expand_activities_button = 2131296469;

    public static final int expanded_menu = 2131296470;

    public static final int fill = 2131296471;

    public static final int fixed = 2131296485;

    public static final int home = 2131296545;

    public static final int homeAsUp = 2131296546;

    public static final int icon_group = 2131296548;

    public static final int ifRoom = 2131296554;

    public static final int image = 2131296556;

    public static final int listMode = 2131296638;

    public static final int list_item = 2131296639;

    public static final int masked = 2131296708;

    public static final int media_actions = 2131296710;

    public static final int message = 2131296713;

    public static final int middle = 2131296715;

    public static final int mini = 2131296716;

    public static final int navigation_header_container = 2131296730;

    public static final int never = 2131296732;

    public static final int none = 2131296737;

    public static final int normal = 2131296738;

    public static final int notification_background = 2131296740;

    public static final int notification_main_column = 2131296742;

    public static final int notification_main_column_container = 2131296743;

    public static final int parentPanel = 2131296753;

    public static final int progress = 2131296767;

    public static final int progress_circular = 2131296770;

    public static final int progress_horizontal = 2131296771;

    public static final int radio = 2131296815;

    public static final int right = 2131296832;

    public static final int right_icon = 2131296833;

    public static final int right_side = 2131296834;

    public static final int save_image_matrix = 2131296867;

    public static final int save_non_transition_alpha = 2131296868;

    public static final int save_scale_type = 2131296869;

    public static final int screen = 2131296879;

    public static final int scrollIndicatorDown = 2131296881;

    public static final int scrollIndicatorUp = 2131296882;

    public static final int scrollView = 2131296883;

    public static final int search_badge = 2131296885;

    public static final int search_bar = 2131296886;

    public static final int search_button = 2131296887;

    public static final int search_close_btn = 2131296888;

    public static final int search_edit_frame = 2131296889;

    public static final int search_go_btn = 2131296890;

    public static final int search_mag_icon = 2131296891;

    public static final int search_plate = 2131296892;

    public static final int search_src_text = 2131296893;

    public static final int search_voice_btn = 2131296894;

    public static final int select_dialog_listview = 2131296897;

    public static final int shortcut = 2131296907;

    public static final int showCustom = 2131296908;

    public static final int showHome = 2131296909;

    public static final int showTitle = 2131296910;

    public static final int smallLabel = 2131296914;

    public static final int snackbar_action = 2131296915;

    public static final int snackbar_text = 2131296916;

    public static final int spacer = 2131296922;

    public static final int split_action_bar = 2131296923;

    public static final int src_atop = 2131296926;

    public static final int src_in = 2131296927;

    public static final int src_over = 2131296928;

    public static final int start = 2131296931;

    public static final int status_bar_latest_event_content = 2131296938;

    public static final int submenuarrow = 2131296945;

    public static final int submit_area = 2131296946;

    public static final int tabMode = 2131296974;

    public static final int tag_transition_group = 2131296975;

    public static final int text = 2131296981;

    public static final int text2 = 2131296982;

    public static final int textSpacerNoButtons = 2131296983;

    public static final int textSpacerNoTitle = 2131296984;

    public static final int textWatcher = 2131296985;

    public static final int text_input_password_toggle = 2131296987;

    public static final int textinput_counter = 2131296990;

    public static final int textinput_error = 2131296991;

    public static final int time = 2131296994;

    public static final int title = 2131297004;

    public static final int titleDividerNoCustom = 2131297005;

    public static final int title_template = 2131297007;

    public static final int top = 2131297011;

    public static final int topPanel = 2131297012;

    public static final int touch_outside = 2131297015;

    public static final int transition_current_scene = 2131297016;

    public static final int transition_layout_save = 2131297017;

    public static final int transition_position = 2131297018;

    public static final int transition_scene_layoutid_cache = 2131297019;

    public static final int transition_transform = 2131297020;

    /**
     * uniform at 2131297123 is 103 above transition_transform at 2131297020. Several fields
     * declared further down fall between the two, such as tv_connecting at 2131297034 and
     * tv_unlock at 2131297103.
     */
    public static final int uniform = 2131297123;

    public static final int up = 2131297124;

    public static final int useLogo = 2131297126;

    public static final int view_offset_helper = 2131297134;

    public static final int visible = 2131297138;

    public static final int withText = 2131297149;

    public static final int wrap_content = 2131297151;

    public static final int albumIv = 2131296302;

    public static final int albumLayout = 2131296303;

    public static final int backIv = 2131296317;

    public static final int bottomLayout = 2131296336;

    public static final int cp_progress = 2131296389;

    public static final int dataBinding = 2131296397;

    public static final int dialog_img = 2131296422;

    public static final int dialog_view = 2131296423;

    public static final int flashLightIv = 2131296502;

    public static final int flashLightLayout = 2131296503;

    public static final int flashLightTv = 2131296504;

    public static final int iv_right = 2131296610;

    public static final int largeLabel = 2131296626;

    public static final int left = 2131296635;

    public static final int ll_default = 2131296649;

    public static final int ll_progress = 2131296683;

    public static final int loading_message = 2131296697;

    public static final int message_view = 2131296714;

    public static final int multiply = 2131296724;

    public static final int onAttachStateChangeListener = 2131296746;

    public static final int onDateChanged = 2131296747;

    public static final int parallax = 2131296751;

    public static final int parent_matrix = 2131296754;

    public static final int pin = 2131296763;

    public static final int swipe_content = 2131296951;

    public static final int swipe_left = 2131296953;

    public static final int swipe_right = 2131296956;

    public static final int tv_default = 2131297043;

    public static final int tv_progress = 2131297079;

    /**
     * These names start with a capital letter, and Java names are case-sensitive, so the exact
     * casing must be used when referring to them. All, at 2131296257, holds the smallest literal
     * value in the class.
     */
    public static final int All = 2131296257;

    public static final int Circle = 2131296259;

    public static final int FixedBehind = 2131296261;

    public static final int FixedFront = 2131296262;

    public static final int Line = 2131296263;

    public static final int MatchLayout = 2131296265;

    public static final int None = 2131296266;

    public static final int Scale = 2131296269;

    public static final int Translate = 2131296270;

    public static final int cancel_btn = 2131296363;

    public static final int circle_wave_view = 2131296376;

    public static final int confirm_btn = 2131296381;

    public static final int content_view = 2131296386;

    /**
     * Left without an initializer, so it is not a constant variable. It cannot be a switch case
     * label, and callers read its value from ViewIds at run time instead of having it copied into
     * them.
     */
    public static final int finish_record;

    public static final int green_cv = 2131296537;

    public static final int input_view = 2131296569;

    public static final int item_click_support = 2131296575;

    public static final int item_touch_helper_previous_elevation = 2131296579;

    public static final int iv_default = 2131296590;

    /**
     * iv_record_img and iv_record_step are both blank finals filled in the static block. Each must
     * be assigned there exactly once, or the class fails to compile.
     */
    public static final int iv_record_img;

    public static final int iv_record_step;

    public static final int loading_tv_message = 2131296698;

    public static final int loading_view = 2131296699;

    public static final int preview_view = 2131296765;

    /**
     * record_view_flipper is another blank final whose value comes from R.id when ViewIds
     * initializes. Unlike reading a literal-valued field, reading it triggers initialization of
     * this class.
     */
    public static final int record_view_flipper;

    public static final int red_cv = 2131296822;

    public static final int scrollable = 2131296884;

    public static final int step_view = 2131296944;

    public static final int title_view = 2131297008;

    public static final int toolbar = 2131297009;

    public static final int tv_connecting = 2131297034;

    public static final int tv_load_more_message = 2131297064;

    public static final int tv_lock = 2131297065;

    /**
     * tv_record_tips is the last of the five blank finals and is assigned on the final line of the
     * static block.
     */
    public static final int tv_record_tips;

    public static final int tv_unlock = 2131297103;

    public static final int viewfinder_view = 2131297137;

    /**
     * web_view is the last literal-valued field. Adding another field with a literal after it
     * needs no change to the static block below.
     */
    public static final int web_view = 2131297144;

    static {
        // The static block runs once during class initialization and copies each of the five
        // values from R.id. No assignment depends on another, so the order of these lines does not
        // matter.
        finish_record = R.id.finish_record;
        iv_record_img = R.id.iv_record_img;
        iv_record_step = R.id.iv_record_step;
        record_view_flipper = R.id.record_view_flipper;
        // Deleting this line without deleting the tv_record_tips field breaks compilation, since a
        // blank final static field must be definitely assigned in a static initializer.
        tv_record_tips = R.id.tv_record_tips;
    }

}
