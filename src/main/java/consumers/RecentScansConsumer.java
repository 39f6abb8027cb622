package consumers;

import java.util.List;

import app.shopping.ProfileFragment2;
import rx.functions.Action1;

/**
 * Receives the user's recent scans from the profile's query; kind 24 hands them to
 * ProfileFragment2.onRecentScansLoaded.
 */
public final class RecentScansConsumer implements Action1<List> {
    public final ProfileFragment2 fragment;
    public final int kind;

    public RecentScansConsumer(ProfileFragment2 fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void call(List list) {
        ProfileFragment2.onRecentScansLoaded(fragment, list);
    }
}
