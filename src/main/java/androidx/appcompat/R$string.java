/*
 * Holds int identifiers for string resources used by the appcompat widgets, with one public static
 * final field per string and no other behaviour, so other classes only read these fields to look
 * up text. Fields with an initializer on their declaration are compile-time constants that the
 * Java compiler copies into referencing classes. Fields left blank are assigned in the static
 * block and read from this class at run time, once it is initialized.
 */
package androidx.appcompat;

public final class R$string {
    /**
     * The private constructor keeps the class from being instantiated, leaving only its static
     * fields in use.
     */
    private R$string() {
    }

    /**
     * IDs in this block rise by one per field in declaration order, from 2131951621 up to
     * 2131951647, whether the value is set here or in the static block.
     */
    public static final int abc_action_bar_home_description = 2131951621;
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131951623;
    public static final int abc_action_mode_done = 2131951624;
    public static final int abc_activity_chooser_view_see_all = 2131951625;
    public static final int abc_activitychooserview_choose_application = 2131951626;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131951639;
    public static final int abc_searchview_description_clear = 2131951640;
    public static final int abc_searchview_description_query = 2131951641;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131951643;
    public static final int abc_searchview_description_voice = 2131951644;
    public static final int abc_shareactionprovider_share_with = 2131951645;
    public static final int abc_shareactionprovider_share_with_application = 2131951646;
    public static final int abc_toolbar_collapse_description = 2131951647;

    /**
     * search_menu_title falls outside the consecutive run of the fields above.
     */
    public static final int search_menu_title = 2131954607;

    static {
        // Each blank final field must be assigned exactly once in this block or the class fails to
        // compile; for example abc_action_bar_up_description gets 2131951622, between its
        // neighbours' 2131951621 and 2131951623.
        abc_action_bar_up_description = 2131951622;
        abc_capital_off = 2131951627;
        abc_capital_on = 2131951628;
        abc_menu_alt_shortcut_label = 2131951629;
        abc_menu_ctrl_shortcut_label = 2131951630;
        abc_menu_delete_shortcut_label = 2131951631;
        abc_menu_enter_shortcut_label = 2131951632;
        abc_menu_function_shortcut_label = 2131951633;
        abc_menu_meta_shortcut_label = 2131951634;
        abc_menu_shift_shortcut_label = 2131951635;
        abc_menu_space_shortcut_label = 2131951636;
        abc_menu_sym_shortcut_label = 2131951637;
        abc_prepend_shortcut_label = 2131951638;
        abc_searchview_description_search = 2131951642;
    }
}
