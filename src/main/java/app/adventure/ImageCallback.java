/*
 * Picasso callback for the name image prefetch. Success and error both call showHeader with the
 * same image, so the header appears either way.
 */
package app.adventure;
import com.squareup.picasso.Callback;

import com.soltator.databasemanager.othermodels.Image;

public final class ImageCallback implements Callback
{
    public final AdventureBaseActivity activity;
    public final Image image;

    public ImageCallback(AdventureBaseActivity activity, Image image) {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public final void onSuccess() {
        activity.showHeader(image);
    }

    @Override
    public final void onError(Exception e) {
        activity.showHeader(image);
    }
}
