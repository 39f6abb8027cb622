package elbevik.ui;

import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.soltator.elbevik.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of saving the club subscription's new maximum price from the picker sheet: like the
 * address update, any response closes the sheet (so the reload doesn't restore it) and reloads
 * the subscription screen; a failure is only logged.
 */
public final class SubscriptionUpdateCallback implements Callback<ResponseBody> {
    public final IxdaTixMaximumPricePickerBottomSheetDialogFragment fragment;

    public SubscriptionUpdateCallback(IxdaTixMaximumPricePickerBottomSheetDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            fragment.dismissAllowingStateLoss();
            activity.recreate();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Log.e("SubscriptionUpdate", "onFailure", t);
    }
}
