package merchandizing;

/**
 * The kind of shop band a merchandizing campaign is shown as (its "type"); the shop feed picks the
 * band by it, and the quantity picker reports it with a price tapped in such a band.
 */
public enum MerchandizingBandViewType {
    EXPLORE_BAND,
    CAMPAIGN_COUPON_BAZOOKA,
    CASE,
    BAZOOKA,
    ARTICLE,
    VINTAGES_LIST_BAND
}
