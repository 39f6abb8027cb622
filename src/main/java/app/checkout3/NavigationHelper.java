package app.checkout3;

import android.view.View;
import android.view.ViewGroup;

import com.soltator.checkout.R;
import com.soltator.restmanager.vivinomodels.CartBackend;

import org.greenrobot.eventbus.EventBus;

import events.LinkEvent;

/**
 * The footer of the order summaries (continue, legal notice with the terms of sale) and the
 * links they open.
 */
public final class NavigationHelper {

    public static final String TERMS_OF_SALE_URL = "https://www.wineshop.example/terms-of-sale?country=";

    private NavigationHelper() {
    }

    /** Told when the footer's continue is tapped. */
    public interface NavigationListener {
        void onSuccess();
    }

    /** Runs the work once the view is laid out, on the UI thread. */
    public static void runOnView(View view, Runnable runnable) {
        view.post(runnable);
    }

    /** Opens the link in the screen that shows links (it subscribes to LinkEvent). */
    public static void openUrl(Object host, String url) {
        EventBus.getDefault().post(new LinkEvent(url));
    }

    public static void bindFooter(ViewGroup footer, final NavigationListener listener) {
        footer.setVisibility(View.VISIBLE);
        footer.setOnClickListener(v -> listener.onSuccess());
    }

    /** Runs the footer's continue action once the footer is laid out (the summary's continue button refreshes the footer). */
    public static void updateFooter(ViewGroup footer, View.OnClickListener listener) {
        runOnView(footer, () -> listener.onClick(footer));
    }

    /** Shows the legal notice; tapping it opens the terms of sale of the shipping country. */
    public static void bindLegalFooter(ViewGroup footer, final String country, final CartBackend cart, Object host) {
        View legal = footer.findViewById(R.id.legal_container);
        if (legal == null) {
            return;
        }
        legal.setVisibility(View.VISIBLE);
        legal.setOnClickListener(v -> openUrl(host, TERMS_OF_SALE_URL + (cart != null ? cart.shipping_country : country)));
    }
}
