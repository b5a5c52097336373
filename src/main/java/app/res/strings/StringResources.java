/*
 * Exposes string resource ids as public int constants in one final class, in two forms. Fields
 * with an initializer carry a fixed number in this file and are compile-time constants, so javac
 * copies their value into every other class that reads them. Fields without one are blank finals
 * that the static block fills from the imported R class's string members the first time this class
 * is initialized, so callers read them at run time. Fields are listed alphabetically, and the
 * fixed numbers rise strictly in that same order, so no two fixed-number fields share a value.
 */
package app.res.strings;

import com.meldatro.net.R;

/**
 * Holder for R.string resource ids.
 *
 */

public final class StringResources {

    /**
     * Initialized with a literal, so this is a constant expression: it can serve as a case label
     * in a switch, and a caller compiled against it keeps the old number until that caller is
     * recompiled, even if the value here changes. The same holds for every field in this list
     * whose declaration carries an initializer.
     */
    public static final int abc_action_bar_home_description=2131689472;
    public static final int abc_action_bar_up_description=2131689473;
    public static final int abc_action_menu_overflow_description=2131689474;
    public static final int abc_action_mode_done=2131689475;
    public static final int abc_activity_chooser_view_see_all=2131689476;
    public static final int abc_activitychooserview_choose_application=2131689477;
    public static final int abc_capital_off=2131689478;
    public static final int abc_capital_on=2131689479;
    public static final int abc_font_family_body_1_material=2131689480;
    public static final int abc_font_family_body_2_material=2131689481;
    public static final int abc_font_family_button_material=2131689482;
    public static final int abc_font_family_caption_material=2131689483;
    public static final int abc_font_family_display_1_material=2131689484;
    public static final int abc_font_family_display_2_material=2131689485;
    public static final int abc_font_family_display_3_material=2131689486;
    public static final int abc_font_family_display_4_material=2131689487;
    public static final int abc_font_family_headline_material=2131689488;
    public static final int abc_font_family_menu_material=2131689489;
    public static final int abc_font_family_subhead_material=2131689490;
    public static final int abc_font_family_title_material=2131689491;
    public static final int abc_search_hint=2131689492;
    public static final int abc_searchview_description_clear=2131689493;
    public static final int abc_searchview_description_query=2131689494;
    public static final int abc_searchview_description_search=2131689495;
    public static final int abc_searchview_description_submit=2131689496;
    public static final int abc_searchview_description_voice=2131689497;
    public static final int abc_shareactionprovider_share_with=2131689498;
    public static final int abc_shareactionprovider_share_with_application=2131689499;
    public static final int abc_toolbar_collapse_description=2131689500;

    public static final int about_meldatro=2131689503;

    public static final int access_code_download=2131689505;
    public static final int access_code_share_tips=2131689508;

    /**
     * Blank final: it has no value here, so the static block must assign it exactly once or the
     * class will not compile. Because its value comes from R.string during class initialization
     * rather than from a literal, it is not a constant expression, cannot be a switch case label,
     * and each read goes through this class at run time.
     */
    public static final int acquired;
    public static final int add_molock_fingerprint_key;
    /**
     * Literal fields and blank finals are interleaved only to keep alphabetical order; a field's
     * form depends solely on whether its declaration has an initializer, not on where it sits.
     */
    public static final int album=2131689565;

    public static final int aldready_exist_a_key=2131689566;
    public static final int already_bind_key=2131689572;
    public static final int already_exist_phone_key=2131689573;

    /**
     * Taken from R.string.anti_lock_hint in the static block, so its value matches that generated
     * member rather than a number kept in this file.
     */
    public static final int anti_lock_hint;
    public static final int apk_type=2131689583;
    public static final int app_name=2131689584;
    public static final int app_qr_code=2131689585;
    /**
     * The fixed numbers continue to rise with the names, so a field added with a literal has to
     * keep both the alphabetical position and the ascending value order to preserve uniqueness.
     */
    public static final int appbar_scrolling_view_behavior=2131689586;

    public static final int authority=2131689588;


    public static final int background_disconnect;
    public static final int bad_network=2131689592;

    public static final int ble_connect_failed;
    public static final int ble_disconnect;
    /**
     * Separate field from ble_disconnect above: this one holds a fixed literal while
     * ble_disconnect is read from R.string, so only this one can appear as a switch case label.
     */
    public static final int ble_disconnected=2131689611;
    public static final int ble_not_connect=2131689612;
    public static final int ble_service_error;

    public static final int bluetoothkit_app_name=2131689617;
    public static final int bottom_sheet_behavior=2131689618;
    public static final int button_ok=2131689621;

    public static final int can_not_find_device;
    public static final int cancel=2131689638;
    public static final int cause_error=2131689643;
    public static final int character_counter_pattern=2131689654;
    public static final int check=2131689656;

    public static final int close=2131689668;

    public static final int confirm=2131689671;
    public static final int connect_error=2131689676;
    public static final int connect_timeout=2131689678;


    public static final int delete=2131689705;
    public static final int delete_device_no_bind=2131689708;
    public static final int dev_busy_warning;
    public static final int dev_lock_countdown_tips;
    public static final int dev_reset_tips=2131689725;
    public static final int device_control_lock=2131689728;
    public static final int device_control_unlock=2131689730;
    public static final int device_dead_bolt_lock=2131689731;
    public static final int device_model=2131689733;
    public static final int disable=2131689737;
    public static final int disallow_change_pwd_error=2131689744;
    public static final int disallow_reset_error=2131689745;
    public static final int download_link=2131689749;

    public static final int edit=2131689750;
    /**
     * The error_* fields that follow are all blank finals filled from R.string, so code that
     * branches on these ids cannot use them as switch case labels and must compare them at run
     * time.
     */
    public static final int error_default;
    public static final int error_disallow_reset;
    public static final int error_lock_freeze;
    public static final int error_motor_timeout;
    public static final int error_motor_timeout_molock;

    public static final int error_unlock_error;
    /**
     * every and every_day are distinct blank finals, each assigned its own R.string member in the
     * static block.
     */
    public static final int every;

    public static final int every_day;
    public static final int exit_finger_record_tips;
    public static final int exit_record;


    /**
     * The fgh_* run holds consecutive fixed numbers, one per field in declaration order, which
     * fits the rule that literal values ascend along the list.
     */
    public static final int fgh_mask_bottom=2131689779;
    public static final int fgh_mask_top_pull=2131689780;
    public static final int fgh_mask_top_release=2131689781;
    public static final int fgh_text_game_over=2131689782;
    public static final int fgh_text_loading=2131689783;
    public static final int fgh_text_loading_failed=2131689784;
    public static final int fgh_text_loading_finish=2131689785;
    public static final int finger_down_first_tips;

    public static final int finger_down_tips;
    public static final int finger_exist;
    public static final int finger_full;
    /**
     * A literal field in the middle of a run of R.string-backed finger fields; unlike its
     * neighbours it is inlined into callers at compile time.
     */
    public static final int finger_key_use_tips=2131689790;
    public static final int finger_up_tips;
    public static final int fingerprint_add_tips;
    public static final int finish=2131689795;
    public static final int firmware_version=2131689799;
    public static final int flashlight=2131689801;

    public static final int frozen=2131689817;
    public static final int get_key_finish_tips=2131689821;
    public static final int get_key_status_failed;


    public static final int has_new_version=2131689849;
    public static final int hold_open_hint;
    public static final int hold_open_tips=2131689856;
    public static final int key_disable;
    public static final int key_invalid;


    public static final int key_not_exist=2131689901;
    /**
     * key_not_exit is a separate field from key_not_exist with a different fixed number, so the
     * two are not interchangeable; use the name as it stands.
     */
    public static final int key_not_exit=2131689903;
    public static final int key_usage_out=2131689905;

    public static final int link_already_bound=2131689910;
    public static final int loading_data=2131689913;


    public static final int loading_default_messsage=2131689914;
    public static final int locking=2131689929;
    public static final int low_battery_title;
    public static final int low_battery_warnning;
    /**
     * Only this second warning has a fixed number; low_battery_warnning just above is read from
     * R.string, so changing one leaves the other untouched.
     */
    public static final int low_battery_warnning2=2131689970;

    public static final int molock_anti_open=2131690003;
    public static final int monitor_tips=2131690005;

    public static final int monitored=2131690006;

    public static final int monitored_success=2131690007;
    public static final int monitoring=2131690008;

    public static final int more_open_setting_replace_fingerprint=2131690014;
    public static final int msg_camera_framework_bug=2131690016;


    public static final int need_login=2131690034;
    public static final int next=2131690039;

    public static final int no_camera_permision=2131690041;
    public static final int no_found;
    public static final int no_permision_reset=2131690049;
    public static final int no_use;

    public static final int not_acquired;
    public static final int not_install;
    public static final int not_key_qrcode=2131690060;
    public static final int not_register=2131690061;
    public static final int not_remind=2131690062;
    public static final int not_time_quantum;



    public static final int notification_open_failed=2131690067;

    public static final int offline=2131690082;

    /**
     * ok, read from R.string, and button_ok, a fixed literal, are distinct fields; choosing one
     * over the other changes which resource id a caller receives.
     */
    public static final int ok;
    public static final int open=2131690088;

    public static final int operation_timeout;
    public static final int parameters_exception=2131690096;

    public static final int parse_error=2131690097;
    public static final int password_toggle_content_description=2131690103;
    public static final int path_password_eye=2131690104;
    public static final int path_password_eye_mask_strike_through=2131690105;
    public static final int path_password_eye_mask_visible=2131690106;
    public static final int path_password_strike_through=2131690107;
    public static final int permission_name_calendar=2131690108;
    public static final int permission_name_camera=2131690109;
    public static final int permission_name_contacts=2131690110;
    public static final int permission_name_location=2131690111;
    public static final int permission_name_microphone=2131690112;
    public static final int permission_name_phone=2131690113;
    public static final int permission_name_sensors=2131690114;
    public static final int permission_name_sms=2131690115;
    public static final int permission_name_storage=2131690116;

    public static final int plz_input_name=2131690131;
    public static final int plz_restart_ble;
    public static final int plz_wait_op_finish=2131690136;

    public static final int querying;

    public static final int reading_history=2131690161;
    public static final int record_finger_finish=2131690165;

    /**
     * Assigned in the static block like the other blank finals, so its value is only available
     * after this class has been initialized.
     */
    public static final int record_finger_timeout_tips;

    public static final int recycler_swipe_click_load_more=2131690168;
    public static final int recycler_swipe_data_empty=2131690169;
    public static final int recycler_swipe_load_error=2131690170;
    public static final int recycler_swipe_load_more_message=2131690171;
    public static final int recycler_swipe_more_not=2131690172;
    public static final int refresh_token_expired=2131690173;
    public static final int release_to_lock=2131690177;
    public static final int release_to_monitor=2131690178;
    public static final int release_to_unlock=2131690179;
    public static final int remain=2131690180;
    public static final int remote_login=2131690182;
    public static final int request_error=2131690190;
    public static final int reset_dev_success_tips;
    public static final int reset_warning_tips=2131690194;

    public static final int response_return_error=2131690195;
    public static final int saving_user_data;
    public static final int scan=2131690202;
    public static final int scan_describe=2131690203;
    public static final int scan_describe_meldatro=2131690204;
    public static final int scan_device_connecting;
    public static final int scan_key_molock_tips=2131690211;
    public static final int scan_key_tips=2131690212;


    public static final int search_help_mini_step3=2131690223;
    public static final int search_help_mini_step4=2131690224;
    public static final int search_help_mini_step5=2131690225;
    public static final int search_help_step3=2131690228;
    public static final int search_help_step5=2131690230;

    public static final int search_menu_title=2131690231;
    public static final int service_mail=2131690242;
    public static final int setting_change_wifi=2131690255;


    public static final int setting_current_wifi=2131690257;
    public static final int setting_enable=2131690266;

    public static final int setting_title=2131690301;

    public static final int share_app_tips=2131690308;

    public static final int share_key_finger_add_tips=2131690319;
    public static final int share_key_name_exist=2131690321;
    public static final int share_key_not_valid=2131690322;
    public static final int size=2131690342;
    public static final int slide_bottom_unlock=2131690346;
    public static final int slide_top_lock=2131690348;
    public static final int slide_top_monitor=2131690349;
    /**
     * Like the other literal fields, the srl_* ids are copied into callers at compile time, so
     * changing any of them here takes effect only in code recompiled afterwards.
     */
    public static final int srl_component_falsify=2131690356;
    public static final int srl_content_empty=2131690357;
    public static final int srl_footer_failed=2131690358;
    public static final int srl_footer_finish=2131690359;
    public static final int srl_footer_loading=2131690360;
    public static final int srl_footer_nothing=2131690361;
    public static final int srl_footer_pulling=2131690362;
    public static final int srl_footer_refreshing=2131690363;
    public static final int srl_footer_release=2131690364;
    public static final int srl_header_failed=2131690365;
    public static final int srl_header_finish=2131690366;
    public static final int srl_header_loading=2131690367;
    public static final int srl_header_pulling=2131690368;
    public static final int srl_header_refreshing=2131690369;
    public static final int srl_header_release=2131690370;
    public static final int srl_header_secondary=2131690371;
    public static final int srl_header_update=2131690372;

    public static final int status_bar_notification_info_overflow=2131690382;
    public static final int support_website=2131690395;

    public static final int time=2131690422;
    /**
     * Declared blank like the R.string-backed fields, but the static block gives it a literal
     * number. Because the assignment happens in the initializer rather than in the declaration, it
     * is still not a constant expression: it cannot be a switch case label and is read at run
     * time.
     */
    public static final int time_name;
    public static final int timeout_disconnect;
    public static final int tips;
    /**
     * token_expired and refresh_token_expired are separate fixed ids, so code that handles both
     * cases must test for each one.
     */
    public static final int token_expired=2131690449;

    public static final int unknown_error=2131690474;

    public static final int update=2131690478;
    public static final int update_notice_content=2131690480;
    public static final int used;
    public static final int user_registered=2131690501;
    public static final int verify_code_error=2131690506;
    public static final int verify_code_expired=2131690507;
    /**
     * The version_* ids form a contiguous ascending run of literals; each is inlined into callers,
     * so the numbers must stay in step with the resources they name.
     */
    public static final int version_check_btn=2131690509;
    public static final int version_checking=2131690510;
    public static final int version_download_finish=2131690511;
    public static final int version_downloading=2131690512;
    public static final int version_downloading_wifi=2131690513;
    public static final int version_exit=2131690514;
    public static final int version_install=2131690515;
    public static final int version_md5_failed=2131690516;
    public static final int version_net_failed=2131690517;
    public static final int version_oad_upgrading=2131690518;
    public static final int version_up_to_date=2131690519;
    public static final int version_upgrade_failed=2131690521;
    public static final int version_upgrade_success=2131690522;
    public static final int viewfinderview_status_text1=2131690523;
    public static final int viewfinderview_status_text2=2131690524;

    public static final int wait_unlocking=2131690527;
    public static final int warning;
    public static final int was_connecting=2131690530;
    public static final int wechat_qr_tip1=2131690537;

    public static final int widget_no_device=2131690546;
    public static final int wifi_not_conf=2131690558;
    public static final int wifi_offline=2131690560;
    public static final int wrong_password=2131690563;
    /**
     * Last declared field; every field above is either given a literal or assigned in the static
     * block below, because a static final field left unassigned would not compile.
     */
    public static final int wrong_pwd_username=2131690565;

    static {
        // Runs once, when the class is first initialized, for example on the first read of any
        // blank final below. Reads of the literal fields do not trigger it, since javac inlines
        // those constants. Each R.string member named here must exist at compile time, and each
        // blank final above must be assigned exactly once in this block, so adding a blank final
        // means adding a line here.
        acquired = R.string.acquired;
        add_molock_fingerprint_key = R.string.add_molock_fingerprint_key;
        anti_lock_hint = R.string.anti_lock_hint;
        background_disconnect = R.string.background_disconnect;
        ble_connect_failed = R.string.ble_connect_failed;
        ble_disconnect = R.string.ble_disconnect;
        ble_service_error = R.string.ble_service_error;
        can_not_find_device = R.string.can_not_find_device;
        dev_busy_warning = R.string.dev_busy_warning;
        dev_lock_countdown_tips = R.string.dev_lock_countdown_tips;
        error_default = R.string.error_default;
        error_disallow_reset = R.string.error_disallow_reset;
        error_lock_freeze = R.string.error_lock_freeze;
        error_motor_timeout = R.string.error_motor_timeout;
        error_motor_timeout_molock = R.string.error_motor_timeout_molock;
        error_unlock_error = R.string.error_unlock_error;
        every = R.string.every;
        every_day = R.string.every_day;
        exit_finger_record_tips = R.string.exit_finger_record_tips;
        exit_record = R.string.exit_record;
        finger_down_first_tips = R.string.finger_down_first_tips;
        finger_down_tips = R.string.finger_down_tips;
        finger_exist = R.string.finger_exist;
        finger_full = R.string.finger_full;
        finger_up_tips = R.string.finger_up_tips;
        fingerprint_add_tips = R.string.fingerprint_add_tips;
        get_key_status_failed = R.string.get_key_status_failed;
        hold_open_hint = R.string.hold_open_hint;
        key_disable = R.string.key_disable;
        key_invalid = R.string.key_invalid;
        low_battery_title = R.string.low_battery_title;
        low_battery_warnning = R.string.low_battery_warnning;
        no_found = R.string.no_found;
        no_use = R.string.no_use;
        not_acquired = R.string.not_acquired;
        not_install = R.string.not_install;
        not_time_quantum = R.string.not_time_quantum;
        ok = R.string.ok;
        operation_timeout = R.string.operation_timeout;
        plz_restart_ble = R.string.plz_restart_ble;
        querying = R.string.querying;
        record_finger_timeout_tips = R.string.record_finger_timeout_tips;
        reset_dev_success_tips = R.string.reset_dev_success_tips;
        saving_user_data = R.string.saving_user_data;
        scan_device_connecting = R.string.scan_device_connecting;
        // The only assignment in this block that uses a literal instead of an R.string member; its
        // number falls between those of time and token_expired, which keeps the fixed values in
        // ascending order.
        time_name=2131690426;
        timeout_disconnect = R.string.timeout_disconnect;
        tips = R.string.tips;
        used = R.string.used;
        // Last assignment. No assignment in this block reads another field of this class, so their
        // order does not affect the results; keeping them alphabetical mirrors the declaration
        // list.
        warning = R.string.warning;
    }

}
