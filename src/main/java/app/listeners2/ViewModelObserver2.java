/*
 * Copies values from observed view-model data into the owning activity, with the kind given at
 * construction choosing the field. Kind 0 takes a vintage, kind 1 a banner flag, and any other
 * kind a result that may carry highlights. Each cast expects the matching type, so a wrong pairing
 * of kind and data throws ClassCastException.
 */
package app.listeners2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.lifecycle.Observer;

import app.campaign2.Result;

import com.soltator.activities.ActivityConstants;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.List;

public final class ViewModelObserver2 implements Observer {
    public final int kind;
    public final ActivityConstants owner;

    public ViewModelObserver2(final ActivityConstants owner, final int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            case 0: {
                this.owner.vintage = (Vintage)o;
                return;
            }
            case 1: {
                final ActivityConstants owner = this.owner;
                final Boolean b = (Boolean)o;
                owner.showBanner = b;
                return;
            }
            default: {
                final ActivityConstants owner2 = this.owner;
                final Result result = (Result)o;
                // Only a successful result replaces the highlights; on any other result the
                // earlier list stays, yet the view is still refreshed below.
                if (result instanceof Result.Success) {
                    owner2.highlights = (List)((Result.Success)result).body;
                }
                FirebaseCrashlytics.getInstance().log("trackHighlights");
                owner2.updateHighlights();
                return;
            }
        }
    }
}
