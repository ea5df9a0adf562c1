/*
 * Holds one named int constant for each drawable, so other code can name a drawable by a field
 * instead of writing a literal number. The class has no methods and no mutable state: every field
 * is public static final with a constant initializer, and the only constructor is private. Each
 * initializer is a compile-time constant, so any class that reads one of these fields gets the
 * number fixed into it when that class is compiled. The fields therefore act as a table that is
 * read at build time rather than looked up at run time.
 */
package com.google.android.material;

/**
 * Because readers take a copy of each value when they are compiled, changing a value here without
 * recompiling every class that uses it leaves those classes holding the old number. The final
 * modifier and the private constructor together mean the class can be neither subclassed nor
 * instantiated, so fields are reached only through the class name, as in
 * R$drawable.abc_vector_test.
 */
public final class R$drawable {
    /**
     * This first run is consecutive: each value is one more than the field above it, from
     * 2131230770 here to 2131230848 at abc_vector_test, 79 values on 79 lines. Code should still
     * not derive one id from another by adding an offset, because the run ends and the next value
     * jumps.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230770;
    public static final int abc_action_bar_item_background_material = 2131230771;
    public static final int abc_btn_borderless_material = 2131230772;
    public static final int abc_btn_check_material = 2131230773;
    public static final int abc_btn_check_material_anim = 2131230774;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230775;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230776;
    public static final int abc_btn_colored_material = 2131230777;
    public static final int abc_btn_default_mtrl_shape = 2131230778;
    public static final int abc_btn_radio_material = 2131230779;
    public static final int abc_btn_radio_material_anim = 2131230780;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230781;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230782;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230783;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230784;
    public static final int abc_cab_background_internal_bg = 2131230785;
    public static final int abc_cab_background_top_material = 2131230786;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230787;
    public static final int abc_control_background_material = 2131230788;
    public static final int abc_dialog_material_background = 2131230789;
    public static final int abc_edit_text_material = 2131230790;
    public static final int abc_ic_ab_back_material = 2131230791;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230792;
    public static final int abc_ic_clear_material = 2131230793;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230794;
    public static final int abc_ic_go_search_api_material = 2131230795;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230796;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230797;
    public static final int abc_ic_menu_overflow_material = 2131230798;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230799;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230800;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230801;
    public static final int abc_ic_search_api_material = 2131230802;
    public static final int abc_ic_voice_search_api_material = 2131230803;
    public static final int abc_item_background_holo_dark = 2131230804;
    public static final int abc_item_background_holo_light = 2131230805;
    public static final int abc_list_divider_material = 2131230806;
    public static final int abc_list_divider_mtrl_alpha = 2131230807;
    public static final int abc_list_focused_holo = 2131230808;
    public static final int abc_list_longpressed_holo = 2131230809;
    public static final int abc_list_pressed_holo_dark = 2131230810;
    public static final int abc_list_pressed_holo_light = 2131230811;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230812;
    public static final int abc_list_selector_background_transition_holo_light = 2131230813;
    public static final int abc_list_selector_disabled_holo_dark = 2131230814;
    public static final int abc_list_selector_disabled_holo_light = 2131230815;
    public static final int abc_list_selector_holo_dark = 2131230816;
    public static final int abc_list_selector_holo_light = 2131230817;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230818;
    public static final int abc_popup_background_mtrl_mult = 2131230819;
    public static final int abc_ratingbar_indicator_material = 2131230820;
    public static final int abc_ratingbar_material = 2131230821;
    public static final int abc_ratingbar_small_material = 2131230822;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230823;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230824;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230825;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230826;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230827;
    public static final int abc_seekbar_thumb_material = 2131230828;
    public static final int abc_seekbar_tick_mark_material = 2131230829;
    public static final int abc_seekbar_track_material = 2131230830;
    public static final int abc_spinner_mtrl_am_alpha = 2131230831;
    public static final int abc_spinner_textfield_background_material = 2131230832;
    public static final int abc_star_black_48dp = 2131230833;
    public static final int abc_star_half_black_48dp = 2131230834;
    public static final int abc_switch_thumb_material = 2131230835;
    public static final int abc_switch_track_mtrl_alpha = 2131230836;
    public static final int abc_tab_indicator_material = 2131230837;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230838;
    public static final int abc_text_cursor_material = 2131230839;
    public static final int abc_text_select_handle_left_mtrl = 2131230840;
    public static final int abc_text_select_handle_middle_mtrl = 2131230841;
    public static final int abc_text_select_handle_right_mtrl = 2131230842;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230843;
    public static final int abc_textfield_default_mtrl_alpha = 2131230844;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230845;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230846;
    public static final int abc_textfield_search_material = 2131230847;
    public static final int abc_vector_test = 2131230848;
    /**
     * The sequence breaks here: abc_vector_test is 2131230848 and this field is 2131230904, a gap
     * of 56 with no field in between. Ids in this listing rise from top to bottom but are not
     * dense, so looping over a numeric range will not visit exactly these fields.
     */
    public static final int avd_hide_password = 2131230904;
    public static final int avd_show_password = 2131230905;
    /**
     * A second consecutive run, 2131231071 through 2131231078, eight values on eight lines.
     * Because the values strictly increase down the listing, no two fields share a number. Keeping
     * that true when adding a field prevents a number from mapping back to two names.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231071;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231072;
    public static final int btn_checkbox_unchecked_mtrl = 2131231073;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231074;
    public static final int btn_radio_off_mtrl = 2131231075;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231076;
    public static final int btn_radio_on_mtrl = 2131231077;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231078;
    /**
     * Five consecutive values, 2131231145 to 2131231149, that begin 67 after
     * btn_radio_on_to_off_mtrl_animation at 2131231078.
     */
    public static final int design_fab_background = 2131231145;
    public static final int design_ic_visibility = 2131231146;
    public static final int design_ic_visibility_off = 2131231147;
    public static final int design_password_eye = 2131231148;
    public static final int design_snackbar_background = 2131231149;
    /**
     * Runs can have holes: ic_arrow_back_black_24 is 2131231277 and ic_call_answer is 2131231279,
     * so 2131231278 has no field here. A number such as 2131231278 cannot be mapped back to a name
     * from this class.
     */
    public static final int ic_arrow_back_black_24 = 2131231277;
    public static final int ic_call_answer = 2131231279;
    public static final int ic_call_answer_low = 2131231280;
    public static final int ic_call_answer_video = 2131231281;
    public static final int ic_call_answer_video_low = 2131231282;
    public static final int ic_call_decline = 2131231283;
    public static final int ic_call_decline_low = 2131231284;
    public static final int ic_clear_black_24 = 2131231285;
    public static final int ic_clock_black_24dp = 2131231286;
    /**
     * Another hole: ic_clock_black_24dp is 2131231286 and this field is 2131231289, so 2131231287
     * and 2131231288 have no field in this class.
     */
    public static final int ic_keyboard_black_24dp = 2131231289;
    public static final int ic_m3_chip_check = 2131231292;
    public static final int ic_m3_chip_checked_circle = 2131231293;
    public static final int ic_m3_chip_close = 2131231294;
    public static final int ic_mtrl_checked_circle = 2131231296;
    public static final int ic_mtrl_chip_checked_black = 2131231297;
    public static final int ic_mtrl_chip_checked_circle = 2131231298;
    public static final int ic_mtrl_chip_close_circle = 2131231299;
    public static final int ic_search_black_24 = 2131231305;
    public static final int indeterminate_static = 2131231319;
    /**
     * m3_avd_hide_password (2131231322) and avd_hide_password (2131230904) are different ids.
     * Picking one field over the other selects a different value even though the names share a
     * suffix.
     */
    public static final int m3_avd_hide_password = 2131231322;
    public static final int m3_avd_show_password = 2131231323;
    public static final int m3_bottom_sheet_drag_handle = 2131231324;
    public static final int m3_password_eye = 2131231325;
    public static final int m3_popupmenu_background_overlay = 2131231326;
    public static final int m3_radiobutton_ripple = 2131231327;
    public static final int m3_selection_control_ripple = 2131231328;
    public static final int m3_tabs_background = 2131231329;
    public static final int m3_tabs_line_indicator = 2131231330;
    public static final int m3_tabs_rounded_line_indicator = 2131231331;
    public static final int m3_tabs_transparent_background = 2131231332;
    /**
     * This run continues without a gap from m3_tabs_transparent_background at 2131231332 and ends
     * at 2131231342. That makes 21 consecutive values from m3_avd_hide_password through this
     * block.
     */
    public static final int material_cursor_drawable = 2131231333;
    public static final int material_ic_calendar_black_24dp = 2131231334;
    public static final int material_ic_clear_black_24dp = 2131231335;
    public static final int material_ic_edit_black_24dp = 2131231336;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231337;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231338;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231339;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231340;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231341;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231342;
    /**
     * The largest jump in the listing: the block above ends at 2131231342 and this field is
     * 2131231616, 274 apart. From here the values are consecutive through
     * mtrl_tabs_default_indicator at 2131231652.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231616;
    public static final int mtrl_checkbox_button = 2131231617;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231618;
    public static final int mtrl_checkbox_button_icon = 2131231619;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231620;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231621;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231622;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231623;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231624;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231625;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231626;
    public static final int mtrl_dialog_background = 2131231627;
    public static final int mtrl_dropdown_arrow = 2131231628;
    public static final int mtrl_ic_arrow_drop_down = 2131231629;
    public static final int mtrl_ic_arrow_drop_up = 2131231630;
    public static final int mtrl_ic_cancel = 2131231631;
    public static final int mtrl_ic_check_mark = 2131231632;
    public static final int mtrl_ic_checkbox_checked = 2131231633;
    public static final int mtrl_ic_checkbox_unchecked = 2131231634;
    public static final int mtrl_ic_error = 2131231635;
    public static final int mtrl_ic_indeterminate = 2131231636;
    public static final int mtrl_navigation_bar_item_background = 2131231637;
    public static final int mtrl_popupmenu_background = 2131231638;
    public static final int mtrl_popupmenu_background_overlay = 2131231639;
    /**
     * The ten switch-thumb fields run from 2131231640 to 2131231649 in name order, not in any
     * pairing the names suggest. For example, mtrl_switch_thumb_checked_unchecked is 2131231643
     * and mtrl_switch_thumb_unchecked_checked is 2131231648, so swapping one name for the other
     * changes the number.
     */
    public static final int mtrl_switch_thumb = 2131231640;
    public static final int mtrl_switch_thumb_checked = 2131231641;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231642;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231643;
    public static final int mtrl_switch_thumb_pressed = 2131231644;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231645;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231646;
    public static final int mtrl_switch_thumb_unchecked = 2131231647;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231648;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231649;
    public static final int mtrl_switch_track = 2131231650;
    public static final int mtrl_switch_track_decoration = 2131231651;
    public static final int mtrl_tabs_default_indicator = 2131231652;
    /**
     * This value is 2131231655, three above mtrl_tabs_default_indicator at 2131231652, so
     * 2131231653 and 2131231654 have no field here.
     */
    public static final int navigation_empty_icon = 2131231655;
    /**
     * The notification run is consecutive from 2131231657 to 2131231668. After it,
     * notify_panel_notification_icon_bg skips to 2131231671.
     */
    public static final int notification_action_background = 2131231657;
    public static final int notification_bg = 2131231658;
    public static final int notification_bg_low = 2131231659;
    public static final int notification_bg_low_normal = 2131231660;
    public static final int notification_bg_low_pressed = 2131231661;
    public static final int notification_bg_normal = 2131231662;
    public static final int notification_bg_normal_pressed = 2131231663;
    public static final int notification_icon_background = 2131231664;
    public static final int notification_oversize_large_icon_bg = 2131231665;
    public static final int notification_template_icon_bg = 2131231666;
    public static final int notification_template_icon_low_bg = 2131231667;
    public static final int notification_tile_bg = 2131231668;
    public static final int notify_panel_notification_icon_bg = 2131231671;
    /**
     * This field is 2131231706, 35 above notify_panel_notification_icon_bg at 2131231671. Like
     * every other field, it is a plain int with no type that ties it to drawables, so Java will
     * accept it anywhere an int is expected.
     */
    public static final int test_level_drawable = 2131231706;
    public static final int tooltip_frame_dark = 2131231708;
    /**
     * This is the last and largest value, 2131231709. Every value in this class lies between
     * 2131230770 and 2131231709, well below Integer.MAX_VALUE (2147483647). All of them are
     * therefore positive, and a test such as id > 0 tells any of them apart from an int left at
     * its default of zero.
     */
    public static final int tooltip_frame_light = 2131231709;

    /**
     * The constructor is private and empty, so no instance can be made from outside the class.
     * Since every member is static, an instance would have nothing of its own to hold.
     */
    private R$drawable() {
    }
}
