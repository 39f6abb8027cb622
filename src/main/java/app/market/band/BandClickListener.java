/*
 * Handles clicks for many unrelated screens through one listener: the constructor stores a target
 * object and an integer action, and onClick casts the target to the class that action expects and
 * runs that branch. The branches open screens, advance onboarding, record a taste answer, toggle a
 * search footer, clear the stored logo or profile background and queue deletion work, dismiss a
 * bottom sheet and finish a quiz. Callers must pair each action with a target of the matching
 * class, because a mismatch only fails with a ClassCastException when the view is tapped.
 */
package app.market.band;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.work.Data;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.fragments.OnboardingMessageFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.settings.LogoPreference;
import com.soltator.settings.SettingsBaseFragment2;
import com.soltator.ralvatix.activities.EditWineActivity;
import com.soltator.views.PicassoHelper;
import com.soltator.views.designcomponents.CustomGenericBottomSheetDialogFragment;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.workers.ConnectedWorker;
import com.soltator.workers.DeleteUserBackgroundImageWorker;
import com.soltator.workers.DeleteUserPhotoWorker;

import java.util.HashMap;

import app.analytics.EventTracker;
import app.search.ui.CategoryShowHideFooterBinder;
import app.search.ui.SearchResultsAdapter;
import app.settings.HelpPreferenceListener;
import app.ui.MultiTypeAdapter;
import ui.binding.SearchBinding;
import kotlin.collections.CollectionsKt;
import discover.SearchHolder;
import account.DeviceIdProvider;
import androidx.core.app.ActivityOptionsCompat;
import support.salesforce.SalesforceSupport;
import taste.TasteFrequency;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

public final class BandClickListener implements View.OnClickListener {
	public final int action;
	public final Object target;

	// action selects which click handler runs; target is the object it works on
	@Override
	public final void onClick(View view) {
		// Any action outside 0 to 10, negative values included, falls through to the default
		// branch, which expects a SearchHolder.
		switch(action) {
			case 0: {
				PreferenceSuggestionsBand band = (PreferenceSuggestionsBand) target;
				EventTracker tracker = EventTracker.getInstance();
				EventTracker.EventName eventName = EventTracker.EventName.MARKET_ACTION_BAND;
				Object[] context = {"Band type", "Preference suggestions", "Action", "Go to taste profile"};
				tracker.trackEvent(eventName, context);

				// Opens the taste preference screen from the band's own activity after the event
				// is tracked; no result is awaited.
				Intent intent = new Intent(band.activity, UserPreferenceActivity.class);
				band.activity.startActivity(intent);
				break;
			}
			case 1:
				((OnboardingMessageFragment) target).listener.next();
				break;
			case 2:
				((TasteProfileQuestionnaireAlternativeStyleFragment)target).bindChoice(view, TasteFrequency.RARELY);
				break;
			case 3: {
				// Here the target is a View, and its context must be an Activity, or this cast
				// throws.
				Activity activity = (Activity) ((View) target).getContext();
				SalesforceSupport.buildUserPayload(null, 1, new HelpPreferenceListener(activity));
				break;
			}
			case 4: {
				CategoryShowHideFooterBinder item = (CategoryShowHideFooterBinder) target;
				// The flag is flipped before the listener is read, so updateFilters receives the
				// new expanded state.
				item.expanded = !item.expanded;
				CategoryShowHideFooterBinder.ShowHideCallback listener = item.getListener();
				// The listener is treated as a SearchResultsAdapter and its filters are re-run
				// with its current query and selections, so only the expanded flag changes; with
				// no listener the toggle still happens but nothing is refreshed or tracked.
				if(listener != null) {
					((SearchResultsAdapter) listener).updateFilters(item.expanded, ((SearchResultsAdapter) listener).query, ((SearchResultsAdapter) listener).wineTypes, ((SearchResultsAdapter) listener).grapes, ((SearchResultsAdapter) listener).wineStyles, ((SearchResultsAdapter) listener).countries, ((SearchResultsAdapter) listener).regions);
					((SearchResultsAdapter) listener).tracker.trackEvent(EventTracker.EventName.SEARCH_SUGGESTION_ALL_ACTION, new Object[0]);
				}
				break;
			}
			case 5: {
				LogoPreference preference = (LogoPreference) target;
				// Clears the logo in a fixed order: the preference key is removed, then the local
				// user's image record is deleted and its id nulled, then a deletion job is queued
				// and the icon shows the placeholder. With no current user the local record steps
				// are skipped, but the job and placeholder still run.
				CoreApplication.instance.getWineListPreferences().edit().remove("pref_key_logo").apply();
				User user = DeviceIdProvider.getCurrentUser();
				if(user != null) {
					WineImage image = user.getWineImage();
					if(image != null) {
						image.delete();
					}

					user.setImage_id(null);
					user.update();
				}

				// REPLACE swaps out any pending work under this unique name, so repeated taps
				// leave a single queued deletion.
				ConnectedWorker.enqueueUnique("queue_user_photo", DeleteUserPhotoWorker.class, ExistingWorkPolicy.REPLACE);
				preference.iconView.setImageDrawable(PicassoHelper.getUserPlaceholderImage());
				break;
			}
			case 6: {
				SettingsBaseFragment2 fragment = (SettingsBaseFragment2) target;
				// The stored background key is removed at once; the work request built below runs
				// only once the device has a connected network.
				fragment.preferences.edit().remove("preference_profile_background").apply();
				Context context = fragment.getContext();

				HashMap<String, Object> map = new HashMap<>();

				Constraints constraints = (new Constraints.Builder())
					.setRequiredNetworkType(NetworkType.CONNECTED)
					.build();

				Data input = new Data.Builder().putAll(map).build();
				OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(DeleteUserBackgroundImageWorker.class)
					.setConstraints(constraints)
					.setInputData(input)
					.addTag("queue_background_image")
					.build();

				System.currentTimeMillis();

				// The unique work name is the first element of the request's tag set, and REPLACE
				// cancels pending work under that name before this request is queued.
				WorkManager workManager = WorkManagerImpl.getInstance(context);
				workManager.beginUniqueWork(
					CollectionsKt.elementAt(request.getTags(), 0),
					ExistingWorkPolicy.REPLACE,
					request
				).enqueue();

				break;
			}
			case 7: {
				EditWineActivity activity = (EditWineActivity) target;

				Intent intent = new Intent();
				// The add-wine screen is addressed by class name and gets the local id of the
				// vintage being edited; request code 1 tags the reply, and if no activity matches,
				// the exception is caught and the tap does nothing.
				intent.setClassName(activity, "com.soltator.activities.AddWineActivity");
				intent.putExtra("local_wine_id", activity.userVintage.getLocal_id());
				try {
					activity.startActivityForResult(intent, 1);
					break;
				} catch (ActivityNotFoundException e) {
					break;
				}
			}
			case 8:
				CustomGenericBottomSheetDialogFragment.dismissAndNotifyCta((CustomGenericBottomSheetDialogFragment) target, view);
				break;
			case 9: {
				MerchandizingFlurpActivity activity = (MerchandizingFlurpActivity) target;
				Intent campaignListIntent = new Intent();
				// Opens the article screen with the campaign attached under request code 667 using
				// a fade in and fade out, then stores 2 under the campaign status key.
				campaignListIntent.setClassName(activity.getBaseContext().getPackageName(), "com.soltator.activities.EditorialArticleActivity");
				campaignListIntent.putExtra("merchandizing campaign", activity.campaign);
				activity.startActivityForResult(campaignListIntent, 667, ActivityOptionsCompat.makeCustomAnimation(activity.getBaseContext(), android.R.anim.fade_in, android.R.anim.fade_out).toBundle());
				activity.preferences.edit().putInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 2).apply();
				break;
			}
			case 10:
				((QuizActivity) target).supportFinishAfterTransition();
				break;
			default: {
				// The holder's binding must be a SearchBinding; its root view's context supplies
				// both the package name and the context that starts the search screen, tagged as
				// coming from "WineExplorerFragment".
				MultiTypeAdapter.TypedViewHolder holder = (SearchHolder) target;
				Intent searchIntent = new Intent();
				searchIntent.setClassName(((SearchBinding) holder.getBinding()).root.getContext().getPackageName(), "com.soltator.activities.SearchWineActivity");
				searchIntent.putExtra("from", "WineExplorerFragment");
				((SearchBinding) holder.getBinding()).root.getContext().startActivity(searchIntent);

				break;
			}
		}
	}

	/**
	 * Arguments come target first, then action, the reverse of the field order.
	 */
	public BandClickListener(Object obj, int i2) {
		this.action = i2;
		this.target = obj;
	}
}
