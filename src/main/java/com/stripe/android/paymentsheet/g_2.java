package com.stripe.android.paymentsheet;

import android.location.Address;

import androidx.lifecycle.Observer;

import com.soltator.activities.ActivityConstants;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import app.checkout.AddressFinderCallback;
import address.AddressFinderViewModel;
import app.campaign2.DialogHelper;
import app.campaign2.Result;
import app.campaign2.VintageImageUtils;
import kotlin.Pair;
import soltator.web.app.R;

/**
 * The app's merged LiveData observers, told apart by kind. target and arg are cast to what the
 * kind's screen captured.
 */
public final class g_2 implements Observer {
    public final int kind;
    public final Object target;
    public final Object arg;

    public g_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 2: {
                // The full vintage of a partial one arrived: it is stored and the page shows it.
                ActivityConstants activity = (ActivityConstants) this.target;
                Vintage vintage = (Vintage) this.arg;
                VintageBackend backend = (VintageBackend) value;
                if (backend != null) {
                    VintageImageUtils.saveVintage(backend, false);
                    vintage.refresh();
                    activity.binding.placeholder.hide();
                    activity.loadVintageSections(vintage);
                }
                return;
            }
            case 3: {
                // The merchant's answer for the picked address's country: a shipped-to country
                // fills the form, any other says the merchant does not ship there.
                AddressFinderCallback callback = (AddressFinderCallback) this.target;
                Address address = (Address) this.arg;
                Result result = (Result) value;
                AddressFinderActivity activity = callback.activity;
                activity.setLoading(false);
                if (result instanceof Result.Success) {
                    Pair pair = (Pair) ((Result.Success) result).body;
                    if (pair != null && AddressFinderViewModel.CountrySupportStatus.COUNTRY_SUPPORTED.equals(pair.getFirst())) {
                        AddressFinderActivity.populateAddressFields(activity, address);
                    } else {
                        String country = pair != null && pair.getSecond() != null ? (String) pair.getSecond() : address.getCountryCode();
                        DialogHelper.showSnackbar(activity, activity.getString(R.string.this_merchant_does_not_ship_to_x, country));
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
