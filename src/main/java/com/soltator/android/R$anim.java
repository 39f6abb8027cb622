/*
 * Holds int constants that name the app's animation resources, so code can pass them to Android
 * APIs that take an animation resource ID, such as view or fragment transitions and progress
 * indicators. Every member is a public static final int initialised with a literal, so each is a
 * compile-time constant and Java inlines its value into any code that reads it. The class is final
 * with a private constructor, so it serves only as a namespace of IDs and is never instantiated.
 */
package com.soltator.android;

public final class R$anim {
    /**
     * Values rise by one from here but skip some numbers, such as between abc_tooltip_exit and the
     * first checkbox entry. A range or offset computed from these values would therefore not match
     * a contiguous set of animations, so each ID has to be looked up by its own name.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01000d;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01000e;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01000f;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010010;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010011;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010012;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010013;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010014;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010015;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010016;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010017;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010018;
    public static final int com_mixpanel_android_fade_in = 0x7f010019;
    public static final int com_mixpanel_android_fade_out = 0x7f01001a;
    public static final int design_bottom_sheet_slide_in = 0x7f01001b;
    public static final int design_bottom_sheet_slide_out = 0x7f01001c;
    public static final int design_snackbar_in = 0x7f01001d;
    public static final int design_snackbar_out = 0x7f01001e;
    /**
     * The jump from design_snackbar_out to this value is another gap in the sequence. The
     * constants only identify resources, so they are meant to be compared for equality, not
     * ordered or used as array indexes.
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f01002b;
    public static final int knowledge_fragment_in = 0x7f010030;
    public static final int knowledge_fragment_out = 0x7f010031;
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f010033;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f010034;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f010035;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f010036;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010037;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010038;
    public static final int mtrl_card_lowers_interpolator = 0x7f010039;
    public static final int progress_indeterminate_horizontal_rect1 = 0x7f010044;
    public static final int progress_indeterminate_horizontal_rect1_scalex = 0x7f010045;
    public static final int progress_indeterminate_horizontal_rect1_translatex = 0x7f010046;
    public static final int progress_indeterminate_horizontal_rect2 = 0x7f010047;
    public static final int progress_indeterminate_horizontal_rect2_scalex = 0x7f010048;
    public static final int progress_indeterminate_horizontal_rect2_translatex = 0x7f010049;
    public static final int slide_in_up = 0x7f010052;
    public static final int slide_out_down = 0x7f010054;

    /**
     * Keeping the constructor private blocks instances, so the constants are reached only through
     * the class name.
     */
    private R$anim() {
    }
}
