/*
 * Binds the offline_screen layout, whose ConstraintLayout root is exposed through getRoot and
 * again as rlOfflineScreen, next to a retry Button and two TextViews. inflate creates the view,
 * adds it to the parent only on request, and passes it to bind. bind looks up btnRetry,
 * txtErrorMessage and txtTryAgain in that order and throws with the resource name of the first one
 * missing. The @NonNull marks hold because a binding is constructed only after all three are
 * found.
 */
package com.soltator.views.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.soltator.views.R;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class OfflineScreenBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnRetry;

    /**
     * The same object as rootView; bind assigns it from the root rather than a lookup.
     */
    @NonNull
    public final ConstraintLayout rlOfflineScreen;

    @NonNull
    public final TextView txtErrorMessage;

    @NonNull
    public final TextView txtTryAgain;

    private OfflineScreenBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
                                 @NonNull ConstraintLayout rlOfflineScreen,
                                 @NonNull TextView txtErrorMessage, @NonNull TextView txtTryAgain) {
        this.rootView = rootView;
        this.btnRetry = btnRetry;
        this.rlOfflineScreen = rlOfflineScreen;
        this.txtErrorMessage = txtErrorMessage;
        this.txtTryAgain = txtTryAgain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OfflineScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With attachToRoot false the null parent is never dereferenced.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OfflineScreenBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.offline_screen, parent, false);
        if (attachToRoot) {
            // Requires a non-null parent when attachToRoot is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OfflineScreenBinding bind(@NonNull View rootView) {
        // Each lookup keeps its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The first lookup; if the button is missing nothing else is searched and the error
            // names btnRetry.
            id = R.id.btnRetry;
            Button btnRetry = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnRetry == null) {
                break missingId;
            }

            // The screen id belongs to the root itself, so it is taken by a cast; this step never
            // fails as missing and does not change id.
            ConstraintLayout rlOfflineScreen = (ConstraintLayout) rootView;

            id = R.id.txtErrorMessage;
            TextView txtErrorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtErrorMessage == null) {
                break missingId;
            }

            id = R.id.txtTryAgain;
            TextView txtTryAgain = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (txtTryAgain == null) {
                break missingId;
            }

            return new OfflineScreenBinding((ConstraintLayout) rootView, btnRetry, rlOfflineScreen,
                    txtErrorMessage, txtTryAgain);
        }
        // id holds the failed lookup, so if txtErrorMessage is the first absent view the message
        // names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
