/*
 * Holds int constants that other code reads as static fields to name string resources. The class
 * has no state or behavior beyond these values.
 */
package com.google.firebase.perf;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated, so it serves purely as a namespace.
 */
public final class R$string {
    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant that
     * gets inlined into code reading it; changing a value needs those callers recompiled.
     */
    public static final int abc_action_bar_up_description = 2131951622;
    public static final int abc_search_hint = 2131951639;
    public static final int abc_toolbar_collapse_description = 2131951647;
    public static final int search_menu_title = 2131954607;
    public static final int status_bar_notification_info_overflow = 2131954845;
    /**
     * Fields are not in numeric order, and order has no effect because each name maps to its own
     * value.
     */
    public static final int abc_action_bar_home_description = 2131951621;
    public static final int abc_action_mode_done = 2131951624;
    public static final int abc_activity_chooser_view_see_all = 2131951625;
    public static final int abc_activitychooserview_choose_application = 2131951626;
    public static final int abc_capital_off = 2131951627;
    public static final int abc_capital_on = 2131951628;
    public static final int abc_menu_alt_shortcut_label = 2131951629;
    public static final int abc_menu_ctrl_shortcut_label = 2131951630;
    public static final int abc_menu_delete_shortcut_label = 2131951631;
    public static final int abc_menu_enter_shortcut_label = 2131951632;
    public static final int abc_menu_function_shortcut_label = 2131951633;
    public static final int abc_menu_meta_shortcut_label = 2131951634;
    public static final int abc_menu_shift_shortcut_label = 2131951635;
    public static final int abc_menu_space_shortcut_label = 2131951636;
    public static final int abc_menu_sym_shortcut_label = 2131951637;
    public static final int abc_prepend_shortcut_label = 2131951638;
    public static final int abc_searchview_description_clear = 2131951640;
    public static final int abc_searchview_description_query = 2131951641;
    public static final int abc_searchview_description_search = 2131951642;
    public static final int abc_searchview_description_submit = 2131951643;
    public static final int abc_searchview_description_voice = 2131951644;
    public static final int abc_action_menu_overflow_description = 2131951623;
    public static final int abc_shareactionprovider_share_with = 2131951645;
    public static final int abc_shareactionprovider_share_with_application = 2131951646;
    public static final int common_google_play_services_unknown_issue = 2131952278;

    /**
     * Private and empty, so no instance can be created.
     */
    private R$string() {}
}
