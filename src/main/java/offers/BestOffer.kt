package offers

/**
 * The best offer a popular-categories card names (PopularCategory*Variant.bestOffer).
 */
class BestOffer(val offer: String)
