package app.campaign2

/**
 * The data a shop-alternative view is built from; BaseShopAlternative.ViewState is the one kind.
 */
interface AlternativeData
