package tasks;

import app.shopping.ReviewActionsFragment2;

/**
 * A background step of a screen, chosen by index. 21: the review actions screen refreshes its
 * offline places (only while no place is chosen).
 */
public final class IndexedTask implements Runnable {
    public final Object target;
    public final int index;

    public IndexedTask(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (index) {
            case 21: {
                ReviewActionsFragment2 fragment = (ReviewActionsFragment2) target;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(fragment::loadOfflinePlaces);
                }
                break;
            }
            default:
                break;
        }
    }
}
