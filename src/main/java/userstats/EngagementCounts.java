package userstats;

/**
 * How much the user has done in the app, sent with the experiment attributes: ratings, reviews,
 * wishlisted wines, wines in the cellar and orders (null when not known).
 */
public class EngagementCounts {
    public int ratings;
    public int reviews;
    public int wishWines;
    public int vintages;
    public Integer orders;

    public EngagementCounts(int ratings, int reviews, int wishWines, int vintages, Integer orders) {
        this.ratings = ratings;
        this.reviews = reviews;
        this.wishWines = wishWines;
        this.vintages = vintages;
        this.orders = orders;
    }
}
