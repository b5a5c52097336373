/*
 * Holds integer identifiers for layouts as public static final int fields, so other code can name
 * a layout by a field of this class instead of repeating its number. Most fields are set from int
 * literals at their declaration and so are compile-time constants. Four fields are blank finals
 * that the static block at the end assigns when the class is initialized. The class has no methods
 * and no state beyond these fields.
 */
package app.res.strings;

import com.meldatro.net.R;

/**
 * Every member is static, so callers read fields as LayoutIds.name, and the final modifier keeps
 * the class from being subclassed.
 */
public final class LayoutIds{

    /**
     * A field initialized with a literal is a constant variable, so javac copies its value into
     * each class that reads it. After a number here changes, every user must be recompiled, or it
     * keeps the old value.
     */
    public static final int notification_template_custom_big = 2131427610;

    public static final int notification_template_icon_group = 2131427611;

    public static final int select_dialog_item_material = 2131427625;

    public static final int select_dialog_multichoice_material = 2131427626;

    public static final int select_dialog_singlechoice_material = 2131427627;

    /**
     * Values in this run rise by one per field, from 2131427328 here to 2131427354 at abc_tooltip.
     * The five fields above sit higher, at 2131427610 through 2131427627, so source order does not
     * follow numeric order.
     */
    public static final int abc_action_bar_title_item = 2131427328;

    public static final int abc_action_bar_up_container = 2131427329;

    public static final int abc_action_menu_item_layout = 2131427330;

    public static final int abc_action_menu_layout = 2131427331;

    public static final int abc_action_mode_bar = 2131427332;

    public static final int abc_action_mode_close_item_material = 2131427333;

    public static final int abc_activity_chooser_view = 2131427334;

    public static final int abc_activity_chooser_view_list_item = 2131427335;

    public static final int abc_alert_dialog_button_bar_material = 2131427336;

    public static final int abc_alert_dialog_material = 2131427337;

    public static final int abc_alert_dialog_title_material = 2131427338;

    public static final int abc_dialog_title_material = 2131427339;

    public static final int abc_expanded_menu_layout = 2131427340;

    public static final int abc_list_menu_item_checkbox = 2131427341;

    public static final int abc_list_menu_item_icon = 2131427342;

    public static final int abc_list_menu_item_layout = 2131427343;

    public static final int abc_list_menu_item_radio = 2131427344;

    public static final int abc_popup_menu_header_item_layout = 2131427345;

    public static final int abc_popup_menu_item_layout = 2131427346;

    public static final int abc_screen_content_include = 2131427347;

    public static final int abc_screen_simple = 2131427348;

    public static final int abc_screen_simple_overlay_action_mode = 2131427349;

    public static final int abc_screen_toolbar = 2131427350;

    public static final int abc_search_dropdown_item_icons_2line = 2131427351;

    public static final int abc_search_view = 2131427352;

    public static final int abc_select_dialog_material = 2131427353;

    public static final int abc_tooltip = 2131427354;

    /**
     * Declared without an initializer, so Java requires the static block to assign it exactly
     * once. It is therefore not a constant expression and, unlike the literal-valued fields,
     * cannot appear as a case label in a switch.
     */
    public static final int activity_add_fingerprint;

    public static final int activity_capture = 2131427373;

    public static final int agreement_alert_dialog_layout = 2131427481;

    public static final int alert_dialog_layout = 2131427482;

    public static final int design_bottom_navigation_item = 2131427485;

    public static final int design_bottom_sheet_dialog = 2131427486;

    public static final int design_layout_snackbar = 2131427487;

    public static final int design_layout_snackbar_include = 2131427488;

    public static final int design_layout_tab_icon = 2131427489;

    public static final int design_layout_tab_text = 2131427490;

    public static final int design_menu_item_action_area = 2131427491;

    public static final int design_navigation_item = 2131427492;

    public static final int design_navigation_item_header = 2131427493;

    public static final int design_navigation_item_separator = 2131427494;

    public static final int design_navigation_item_subheader = 2131427495;

    public static final int design_navigation_menu = 2131427496;

    public static final int design_navigation_menu_item = 2131427497;

    public static final int design_text_input_password_icon = 2131427498;

    public static final int dialog_progress = 2131427528;

    public static final int dialog_with_img_layout = 2131427529;

    /**
     * Like activity_add_fingerprint, this blank final gets its value in the static block, here by
     * reading R.layout.header_with_btn_layout when the class is initialized.
     */
    public static final int header_with_btn_layout;

    public static final int header_with_text_layout;

    public static final int input_dialog_layout = 2131427538;

    /**
     * Assigned from R.layout.layout_default in the static block below, so its value is whatever
     * that field holds when this class initializes.
     */
    public static final int layout_default;

    public static final int layout_line = 2131427584;

    public static final int layout_oval_lock = 2131427585;

    public static final int loading_dialog_layout = 2131427597;

    public static final int loading_wait_dialog = 2131427598;

    public static final int notification_action = 2131427602;

    public static final int notification_action_tombstone = 2131427603;

    public static final int notification_media_action = 2131427604;

    public static final int notification_media_cancel_action = 2131427605;

    public static final int notification_template_big_media = 2131427606;

    public static final int notification_template_big_media_custom = 2131427607;

    public static final int notification_template_big_media_narrow = 2131427608;

    public static final int notification_template_big_media_narrow_custom = 2131427609;

    public static final int notification_template_lines_media = 2131427612;

    public static final int notification_template_media = 2131427613;

    public static final int notification_template_media_custom = 2131427614;

    public static final int notification_template_part_chronometer = 2131427615;

    public static final int notification_template_part_time = 2131427616;

    public static final int recycler_swipe_view_item = 2131427622;

    public static final int recycler_swipe_view_load_more = 2131427623;

    public static final int step_loading_dialog_layout = 2131427635;

    public static final int support_simple_spinner_dropdown_item = 2131427636;

    static {
        // These four assignments run once, when the class is first initialized. Removing any of
        // them is a compile error, because each blank final static field must be definitely
        // assigned here.
        activity_add_fingerprint = 2131427358;
        header_with_btn_layout = R.layout.header_with_btn_layout;
        // header_with_text_layout gets the literal 2131427537 here rather than at its declaration,
        // which keeps it out of constant expressions such as switch labels.
        header_with_text_layout = 2131427537;
        layout_default = R.layout.layout_default;
    }

}
