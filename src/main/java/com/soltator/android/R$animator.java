/*
 * Maps animator resource names to int IDs for APIs that take an animator or state-list animator
 * resource. Examples include elevation changes on buttons, cards, chips and floating action
 * buttons, the motion specs that show or hide them, and fragment open, close and fade transitions.
 * As in the animation class, each member is a compile-time constant in a final class that cannot
 * be instantiated.
 */
package com.soltator.android;

public final class R$animator {
    /**
     * The values run from 0x7f020001 up by one to 0x7f020020 with no gaps, so each of the 32
     * entries has a distinct ID. Even so, callers should refer to them only by name.
     */
    public static final int com_mixpanel_android_slide_down = 0x7f020001;
    public static final int design_appbar_state_list_animator = 0x7f020002;
    public static final int design_fab_hide_motion_spec = 0x7f020003;
    public static final int design_fab_show_motion_spec = 0x7f020004;
    public static final int fragment_close_enter = 0x7f020005;
    public static final int fragment_close_exit = 0x7f020006;
    public static final int fragment_fade_enter = 0x7f020007;
    public static final int fragment_fade_exit = 0x7f020008;
    public static final int fragment_open_enter = 0x7f020009;
    public static final int fragment_open_exit = 0x7f02000a;
    public static final int m3_btn_elevated_btn_state_list_anim = 0x7f02000b;
    public static final int m3_btn_state_list_anim = 0x7f02000c;
    public static final int m3_card_elevated_state_list_anim = 0x7f02000d;
    public static final int m3_card_state_list_anim = 0x7f02000e;
    public static final int m3_chip_state_list_anim = 0x7f02000f;
    public static final int m3_elevated_chip_state_list_anim = 0x7f020010;
    public static final int m3_extended_fab_hide_motion_spec = 0x7f020011;
    public static final int m3_extended_fab_show_motion_spec = 0x7f020012;
    public static final int m3_extended_fab_state_list_animator = 0x7f020013;
    public static final int mtrl_btn_state_list_anim = 0x7f020014;
    public static final int mtrl_btn_unelevated_state_list_anim = 0x7f020015;
    public static final int mtrl_card_state_list_anim = 0x7f020016;
    public static final int mtrl_chip_state_list_anim = 0x7f020017;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 0x7f020018;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 0x7f020019;
    public static final int mtrl_extended_fab_hide_motion_spec = 0x7f02001a;
    public static final int mtrl_extended_fab_show_motion_spec = 0x7f02001b;
    public static final int mtrl_extended_fab_state_list_animator = 0x7f02001c;
    public static final int mtrl_fab_hide_motion_spec = 0x7f02001d;
    public static final int mtrl_fab_show_motion_spec = 0x7f02001e;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 0x7f02001f;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 0x7f020020;

    /**
     * Keeping the constructor private leaves the class as a holder of static IDs that has no
     * instances.
     */
    private R$animator() {
    }
}
