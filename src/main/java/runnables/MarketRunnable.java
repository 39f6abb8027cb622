package runnables;

import android.net.Uri;

import java.io.IOException;

import app.market2.HomeFeedAdapter;
import app.market2.ViewCallback;
import reporting.ErrorReporter;

/**
 * Work the market list runs on its executor. Kind 3: loads the takeover explore band for the
 * explore address, with the band's image and description, and puts it on top of the list.
 */
public final class MarketRunnable implements Runnable {
    public final HomeFeedAdapter adapter;
    public final Uri explore;
    public final String image;
    public final String description;
    public final int kind;

    public MarketRunnable(HomeFeedAdapter adapter, Uri explore, String image, String description, int kind) {
        this.adapter = adapter;
        this.explore = explore;
        this.image = image;
        this.description = description;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            adapter.takeOverExplore.loadExplore(explore, image, description, new ViewCallback(adapter));
        } catch (IOException e) {
            ErrorReporter.instance().report(e);
        }
    }
}
