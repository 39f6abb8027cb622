package elbevik.ui;

/** Fixed values of the wine club screens. */
public final class IxdaTixConstants {
    /** The position of the taste profile entry among the club FAQs. */
    public static final int TASTE_PROFILE_INDEX = 1;

    private IxdaTixConstants() {
    }
}
