package engagement;

/**
 * The cards offered after a rating. data.displayLimit: 0 shows the card every time, 1 once, 2 until
 * the user shared it; other limits count the times shown.
 */
public enum EngagementCard {
    THREE(3, 2, 1),
    FOUR(4, 2, 1),
    FIVE(5, 2, 1),
    SIX(6, 2, 1),
    SEVEN(7, 2, 1),
    EIGHT(8, 2, 1),
    NINE(9, 1, 1),
    TEN(10, 1, 1),
    ELEVEN(11, 1, 1),
    SIXTEEN(16, 3, 1),
    SEVENTEEN(17, 3, 2),
    EIGHTEEN(18, 3, 2),
    NINETEEN(19, 4, 0),
    TWENTY(20, 2, 3),
    TWENTY_ONE(21, 5, 3),
    TWENTY_TWO(22, 5, 3),
    TWENTY_THREE(23, 5, 3),
    TWENTY_FOUR(24, 5, 3);

    public static final class Data {
        public final int id;
        public final int priority;
        public final int displayLimit;

        Data(int id, int priority, int displayLimit) {
            this.id = id;
            this.priority = priority;
            this.displayLimit = displayLimit;
        }
    }

    public final Data data;

    EngagementCard(int id, int priority, int displayLimit) {
        this.data = new Data(id, priority, displayLimit);
    }
}
