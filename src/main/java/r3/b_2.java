package r3;

import java.util.List;

import app.campaign2.TopListSaver;

/**
 * The app's merged background runnables, told apart by kind. target is the screen that started
 * the work and argument the data it hands over.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public b_2(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                // Kind 25: WineStylePageActivity's fetched top lists for the style, saved on the
                // executor thread. Guess: the site shows only the save; how the page then shows
                // the lists lives in the missing PageDetailBaseActivity, so nothing more is done.
                TopListSaver.saveTopLists((List) this.argument);
                return;
            }
        }
    }
}
