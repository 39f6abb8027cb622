package offers

/**
 * One item of a discover OFFER section, as the section lists it.
 */
class OfferItem(val offer: String)
