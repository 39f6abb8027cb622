package comparators;

import com.soltator.jsonModels.Card;

import java.util.Comparator;

/**
 * Orders the cards of a server banner. Kind 1: by priority, lowest number first.
 */
public final class CardOrderComparator implements Comparator<Card> {
    public final int kind;

    public CardOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Card lhs, Card rhs) {
        return Integer.compare(lhs.priority, rhs.priority);
    }
}
