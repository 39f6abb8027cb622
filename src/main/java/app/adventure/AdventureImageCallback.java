/*
 * Picasso callback for the large background prefetch. Success and error both continue to
 * loadImageThenShow with the adventure's image, so a failed download never stops the header from
 * being shown.
 */
package app.adventure;
import com.squareup.picasso.Callback;

import com.soltator.databasemanager.vivinomodels.Adventure;

public final class AdventureImageCallback implements Callback
{
    public final AdventureBaseActivity activity;
    public final Adventure adventure;

    public AdventureImageCallback(AdventureBaseActivity activity, Adventure adventure) {
        this.activity = activity;
        this.adventure = adventure;
    }

    @Override
    public final void onSuccess() {
        AdventureBaseActivity.loadImageThenShow(this.activity, adventure.image);
    }

    @Override
    public final void onError(Exception e) {
        AdventureBaseActivity.loadImageThenShow(this.activity, adventure.image);
    }
}
