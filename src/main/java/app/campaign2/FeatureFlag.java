/*
 * Lists named feature switches, and each carries an integer tier fixed at construction and exposed
 * as a public final field. Every tier-1 entry is declared before every tier-2 entry.
 */
package app.campaign2;

public enum FeatureFlag {

    /**
     * Tier-1 entries. Inserting or reordering constants shifts ordinal() values and the order
     * returned by values().
     */
    shop_markets(1),
    oauth_fix_check_time_from(1),
    oauth_fix_check_time_to(1),
    oauth_fix_first_update_delay(1),
    shop_recommended_merchants(1),
    vc_address_validation(1),
    client_ocr_source(1),
    survey_trigger_time(1),
    use_camera2(1),
    force_camera2(1),
    shop_onboarding(1),
    ugc_reporting(1),
    referral_program(1),
    referral_percent_advocate(1),
    referral_percent_friend(1),
    match_for_you(1),
    quantity_picker_bottle_count(1),
    similar_wines_increased_exposure(1),
    dark_mode(1),
    pickup_locations(1),
    use_camera_preview(1),
    show_3ds_info_box(1),
    available_3ds_countries(1),
    wine_club_engagement_card_high(1),
    wine_club_engagement_card_low(1),
    merchandizing_flurp(1),
    checkout_overview_change_address(1),
    mixed_cases_shop_position(1),
    show_carts_free_shipping(1),
    experimentation_poc(1),
    android_pay_confirm_url_in_webview(1),
    worth_tasting_again(1),
    best_from_your_wish_list(1),
    favorite_regional_style(1),
    user_feedback_url(1),
    soltator_cms_preview_show(1),
    default_price_view(1),
    rating_reminder_frequency(1),
    block_user(1),

    /**
     * From here to the end, every entry has tier 2.
     */
    sisu_unverified_users_removal(2),
    wine_club_position(2),
    google_pay_quantity_picker(2),
    takeunder_cooldown(2),
    takeover_cooldown(2),
    hide_redirect_ppc_prices(2),
    wine_adventure_engagement_cards(2),
    text_search_explorer_results(2),
    explore_min_rating_count(2),
    new_app_sisu(2),
    wine_adventure_pdp_banners(2),
    voucher_code_component_v1(2),
    text_search_explorer_suggestions(2),
    flavors_on_explore(2),
    card_scanner(2),
    price_change_gpay_dialog_checkout(2),
    price_change_gpay_dialog_quantity_picker(2),
    price_change_regular_dialog_checkout(2),
    smart_order_on_shop(2),
    buying_alternatives(2),
    address_speed_bump(2),
    address_speed_bump_cooldown(2),
    jank_reporting(2),
    wine_club_entry_points(2),
    editors_notes(2),
    min_ratings_count_vintages(2),
    discover_section(2),
    buyable_wines_cta(2),
    unverified_users_alert(2),
    default_sorting_most_discounted_user(2),
    early_beta(2),
    search_dropdown_entries_explorer(2),
    new_default_sorting_best_picks(2),
    address_change_link(2),
    use_facets_explore_suggestions(2),
    /**
     * This and pickup_locations above are separate constants with different tiers.
     */
    pick_up_locations(2);


    /**
     * Only 1 and 2 are used, but nothing in the enum rules out other values.
     */
    public final int tier;
    FeatureFlag(int tier) {
        this.tier = tier;
    }
}
