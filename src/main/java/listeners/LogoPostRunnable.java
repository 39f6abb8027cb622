package listeners;

import android.widget.ImageView;

import com.soltator.checkout.activities.AddressFinderActivity;
import com.squareup.picasso.Picasso;

import app.checkout.AddressSaveListener;

/**
 * Once the address finder's logo view is laid out: loads the address service's logo into it at the
 * given height (width to scale); the listener, when there is one, hears when it has loaded.
 */
public final class LogoPostRunnable implements Runnable {
    public final AddressFinderActivity activity;
    public final int height;
    public final AddressSaveListener listener;

    public LogoPostRunnable(AddressFinderActivity activity, int height, AddressSaveListener listener) {
        this.activity = activity;
        this.height = height;
        this.listener = listener;
    }

    @Override
    public final void run() {
        Picasso.get().load(this.activity.autocompleteFinder.service_logo).resize(0, this.height)
                .into((ImageView) this.activity.binding.serviceLogo, this.listener);
    }
}
