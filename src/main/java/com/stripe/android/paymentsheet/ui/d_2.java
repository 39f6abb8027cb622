package com.stripe.android.paymentsheet.ui;

import org.greenrobot.eventbus.EventBus;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.soltator.activities.AddPriceActivity;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.ChangePasswordActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.Price;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.workers.AddPriceWorker;

import app.campaign2.DateFormatHelper;
import app.database.DatabaseHelper;
import app.labelscan.VintageActionDialog;
import app.solbenor.ExpandableTextListener;
import app.solbenor.VintageDetailsAdapter;
import app.ui.ReviewDetailsAdapter;
import app.ui.TasteProfileBadgeAdapter;
import events.LocalVintageChangedEvent;

/**
 * The app's merged click lambdas, told apart by kind. target is cast per kind, so each caller
 * passes the object its kind expects.
 */
public final class d_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public d_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 6: {
                // Deletes the saved price of this entry: the price is unlinked and removed
                // locally, then synced like a saved one.
                AddPriceActivity activity = (AddPriceActivity) this.target;
                if (activity.userVintage != null) {
                    Price price = activity.userVintage.getLocal_price();
                    activity.userVintage.setPrice_id(null);
                    activity.userVintage.update();
                    if (price != null) {
                        price.delete();
                    }
                    EventBus.getDefault().post(new LocalVintageChangedEvent(activity.userVintage.getLocal_id()));
                    AddPriceWorker.enqueue(activity, activity.userVintage);
                }
                activity.setResult(Activity.RESULT_OK, new Intent());
                activity.finish();
                return;
            }
            case 7: {
                // Opens the sort and filter choices; the result comes back under request 700.
                // The screen is named by string, as the rating list is.
                BaseWineListActivity activity = (BaseWineListActivity) this.target;
                Intent intent = new Intent();
                intent.setClassName(activity, "com.soltator.activities.SortAndFilterActivity");
                intent.putExtra("sort_and_filter_selection", activity.viewModel.getSelections());
                intent.putExtra("blended", activity.viewModel.getShowBlended());
                // The filters the list's wines offer (SortAndFilterDAO's, through the view model)
                intent.putExtra("filters", new java.util.ArrayList<>(activity.viewModel.getFilters()));
                activity.startActivityForResult(intent, 700);
                return;
            }
            case 8: {
                // A tap on the password row focuses its field.
                ChangePasswordActivity activity = (ChangePasswordActivity) this.target;
                activity.passwordEdit.requestFocus();
                DateFormatHelper.showKeyboard(activity);
                return;
            }
            case 9: {
                // The mention button starts a mention at the cursor; the input's mention
                // autocomplete takes it from there.
                EditText input = ((CommentFeedActivity) this.target).commentInput;
                input.getText().insert(Math.max(input.getSelectionStart(), 0), "@");
                input.requestFocus();
                DateFormatHelper.showKeyboard(input.getContext());
                return;
            }
            case 12: {
                // The dimmed area outside the filter sheet closes it.
                ((FilterSelectActivity) this.target).supportFinishAfterTransition();
                return;
            }
            case 15: {
                // A tap on the picture puts the keyboard away.
                PostUserStoryActivity activity = (PostUserStoryActivity) this.target;
                activity.getBinderView().reviewNote.clearFocus();
                DateFormatHelper.hideKeyboard(activity);
                return;
            }
            case 21: {
                // The second recommended place becomes the review's place.
                ReviewDetailsAdapter adapter = (ReviewDetailsAdapter) this.target;
                Place place = DatabaseHelper.getPlaceDao().load(adapter.recommendedPlaceIds.get(1));
                adapter.presenter.onPlaceSelected(place);
                return;
            }
            case 22: {
                // "Tell us" opens the wine preferences.
                TasteProfileBadgeAdapter adapter = (TasteProfileBadgeAdapter) this.target;
                adapter.activity.startActivity(new Intent(adapter.activity, UserPreferenceActivity.class));
                return;
            }
            case 24: {
                // Read more: the note shows in full and the link goes away.
                ExpandableTextListener listener = (ExpandableTextListener) this.target;
                listener.textView.setMaxLines(Integer.MAX_VALUE);
                listener.readMoreView.setVisibility(View.GONE);
                listener.container.setOnClickListener(null);
                return;
            }
            case 25: {
                // The actions button opens the actions sheet of the entry and of the page's vintage.
                VintageDetailsAdapter adapter = (VintageDetailsAdapter) this.target;
                VintageActionDialog dialog = VintageActionDialog.newInstance(adapter.userVintage != null ? adapter.userVintage.getLocal_id() : null, adapter.vintage != null ? adapter.vintage.getId() : null, null, false);
                dialog.show(adapter.host.getActivity().getSupportFragmentManager(), "bottomSheet");
                return;
            }
            case 27: {
                // The location button beside the provider logo: the location is looked up, after
                // asking for the permission (request 123) when needed.
                AddressFinderActivity activity = (AddressFinderActivity) this.target;
                if (activity.locationHelper == null) {
                    return;
                }
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    activity.locationHelper.requestLocation();
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                }
                return;
            }
            default:
                return;
        }
    }
}
