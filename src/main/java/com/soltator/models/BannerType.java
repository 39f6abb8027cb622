package com.soltator.models;

/**
 * The kinds of takeover banner the server sends.
 */
public enum BannerType {
    WINE_PROMO,
    DEAL_SUBSCRIBE,
    BAND_PROMO,
    SURVEY
}
