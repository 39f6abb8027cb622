/*
 * Binds a call-to-action button and its loading indicator for several root layouts, with the
 * variant picking the root's class in getRoot. bind builds the ConstraintLayout-rooted variant 3
 * from an inflated view, and the constructor also exposes the button and loader under typed names
 * when their classes match.
 */
package app.views.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import soltator.web.app.R;

import androidx.viewbinding.ViewBindings;

public final class CtaButtonBinding implements ViewBinding {
    // Which layout this binding was created for
    public final int variant;
    public final ViewGroup rootView;
    /**
     * Object because the stored button need not be a Button; btnCta holds it typed when it is one.
     */
    public final Object ctaButton;
    public final View ctaLoader;
    // The same button and loader under the names the sign-up screens read (null when another
    // variant holds other widgets there).
    public final Button btnCta;
    public final CircularProgressIndicator progressIndicator;

    public CtaButtonBinding(
            ViewGroup rootView,
            Object ctaButton,
            View ctaLoader,
            int variant
    ) {
        this.variant = variant;
        this.rootView = rootView;
        this.ctaButton = ctaButton;
        this.ctaLoader = ctaLoader;
        // Example: a Button argument is stored in both ctaButton and btnCta, while any other
        // object, or null, leaves btnCta null; progressIndicator follows the same rule.
        this.btnCta = ctaButton instanceof Button ? (Button) ctaButton : null;
        this.progressIndicator = ctaLoader instanceof CircularProgressIndicator ? (CircularProgressIndicator) ctaLoader : null;
    }

    /**
     * Looks up btn_cta, then btn_cta_loader; viewId keeps the last ID tried, so the exception
     * names the first one missing.
     */
    public static CtaButtonBinding bind(View view) {
        int viewId = R.id.btn_cta;
        Button ctaButton = (Button) ViewBindings.findChildViewById(view, viewId);
        if (ctaButton != null) {
            viewId = R.id.btn_cta_loader;
            CircularProgressIndicator ctaLoader = (CircularProgressIndicator) ViewBindings.findChildViewById(view, viewId);
            if (ctaLoader != null) {
                return new CtaButtonBinding((ConstraintLayout) view, ctaButton, ctaLoader, 3);
            }
        }
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Variant 3 from bind falls to the default and returns the ConstraintLayout.
        switch (variant) {
            case 0:
                return (CardView) this.rootView;
            case 1:
                return (ScrollView) this.rootView;
            case 2:
                return (FrameLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
