package tasks;

import app.shopping.SearchAllSoltatorFragment2;

/**
 * The app's merged UI-thread steps, told apart by kind.
 * Kind 22: a new search starts, so the search screen swaps its no-results panel for the list.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        SearchAllSoltatorFragment2.showResultsList((SearchAllSoltatorFragment2) target);
    }
}
