package androidx.appcompat.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.profileinstaller.ProfileInstaller;

import com.soltator.CoreApplication;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.PostUserStoryActivity;
import com.soltator.activities.SearchWineActivity;
import com.soltator.activities.WineListResultActivity;
import com.soltator.checkout.activities.IxdaTixOrderSummaryActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;
import com.soltator.models.OneVintage;
import com.soltator.views.AnimationUtils;
import com.soltator.views.databinding.ProgressBarFullscreenBinding;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.campaign2.ConfettiFactory;
import app.campaign2.DateFormatHelper;
import app.campaign2.MentionAutocomplete;
import app.campaign2.ResultsParser;
import app.campaign2.SearchResultObserver;
import app.campaign2.VintageDetailsLauncher;
import app.dispatch5.TaggedRunnable;
import app.lifecycle.SessionManager;
import app.listeners2.TranslationOverlayActivity;
import app.listeners2.WineListItemClickListener;
import app.progress.ProgressHolder;
import app.shopping.FindFriendsFragment2;
import dagger.hilt.EntryPoints;
import di.BingAuthComponent;
import di.BingTranslatorComponent;
import locale.LocaleProvider;
import soltator.web.app.R;
import retrofit2.Response;

/**
 * Runs one of the app's small tasks on target, selected by kind. target must have the type its
 * kind casts it to.
 */
public final class c1_2 implements Runnable {
    public final Object target;
    public final int kind;

    public c1_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                // The start-up profile is written a few seconds after launch, off the main
                // thread.
                final Context context = (Context) this.target;
                ExecutorService executor = Executors.newSingleThreadExecutor();
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        ProfileInstaller.writeProfile(context);
                    }
                });
                executor.shutdown();
                return;
            }
            case 16: {
                // The session check scheduled on an activity start: it is recorded as done, so
                // the next one waits for a new day or six hours.
                SessionManager manager = (SessionManager) this.target;
                SessionManager.SessionState state = manager.state;
                synchronized (state) {
                    state.lastSessionTime = manager.cache.currentTimeMillis();
                    state.pending = false;
                }
                return;
            }
            case 17: {
                // Prices of the article's wines are fetched in the background.
                EditorialArticleActivity activity = (EditorialArticleActivity) this.target;
                ArrayList<Long> vintageIds = new ArrayList<>();
                for (OneVintage oneVintage : activity.content.vintages) {
                    vintageIds.add(oneVintage.vintageId);
                }
                if (!vintageIds.isEmpty()) {
                    ResultsParser.fetchPriceAvailability(vintageIds);
                }
                return;
            }
            case 18:
                // Loading starts from page 0: the full-screen progress shows.
                ((ProgressBarFullscreenBinding) ((ProgressHolder) this.target).binding).progressBarContainer.setVisibility(android.view.View.VISIBLE);
                return;
            case 19: {
                // The toolbar comes back with the overlay reset.
                PostUserStoryActivity activity = (PostUserStoryActivity) this.target;
                AnimationUtils.showView(activity.getBinderView().toolbar);
                return;
            }
            case 21: {
                // The search field gets the focus and the keyboard once laid out.
                SearchWineActivity activity = (SearchWineActivity) this.target;
                EditText editText = (EditText) activity.searchView.findViewById(R.id.editText_input);
                if (editText != null) {
                    editText.requestFocus();
                    DateFormatHelper.showKeyboard(activity);
                }
                return;
            }
            case 22: {
                // Translates the passed text with the translator service, then shows it on the
                // main thread. The access token is kept for eight minutes, as the languages
                // worker does.
                TranslationOverlayActivity activity = (TranslationOverlayActivity) this.target;
                String text = activity.getIntent().getStringExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE");
                SharedPreferences preferences = CoreApplication.instance.getWineListPreferences();
                String accessToken = preferences.getString("PREF_KEY_BING_ACCESS_TOKEN", null);
                long tokenTime = preferences.getLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", 0L);
                try {
                    if (accessToken == null || tokenTime == 0L || System.currentTimeMillis() - tokenTime > TimeUnit.MINUTES.toMillis(8L)) {
                        Response<String> tokenResponse = EntryPoints.get(activity.getApplicationContext(), BingAuthComponent.class).getAuthService().issueToken().execute();
                        if (tokenResponse.isSuccessful()) {
                            accessToken = tokenResponse.body();
                            preferences.edit().putString("PREF_KEY_BING_ACCESS_TOKEN", accessToken).putLong("PREF_KEY_BING_TIME_SINCE_LAST_TOKEN_CALL", System.currentTimeMillis()).apply();
                        }
                    }
                    if (!TextUtils.isEmpty(accessToken) && text != null) {
                        Response<String> response = EntryPoints.get(activity.getApplicationContext(), BingTranslatorComponent.class).getTranslatorService().translate("Bearer " + accessToken, text, LocaleProvider.getInstance().getLanguage()).execute();
                        if (response.isSuccessful()) {
                            activity.runOnUiThread(new TaggedRunnable(13, activity, response.body()));
                        }
                    }
                } catch (IOException e) {
                    // The overlay keeps its progress bar when the translation fails.
                }
                return;
            }
            case 25: {
                // The picked wine opens once the list shows the selection.
                WineListResultActivity activity = ((WineListItemClickListener) this.target).activity;
                if (activity.selectedMatch != null && activity.selectedMatch.getVintage() != null) {
                    VintageDetailsLauncher launcher = new VintageDetailsLauncher(activity);
                    launcher.setVintageId(activity.selectedMatch.getVintage().getId());
                    launcher.launch();
                }
                return;
            }
            case 26: {
                // Confetti for the finished order.
                OrderConfirmationActivity activity = (OrderConfirmationActivity) this.target;
                new ConfettiFactory().create(activity, (FrameLayout) activity.binding.confettiContainer, 2).start();
                return;
            }
            case 27:
                // The club was found: the screen is filled with it.
                ((IxdaTixOrderSummaryActivity) this.target).init();
                return;
            case 28:
                // A page of users arrived.
                ((FindFriendsFragment2.Callback) this.target).fragment.usersAdapter.notifyDataSetChanged();
                return;
            case 29: {
                // The mention search results stream into the popup.
                MentionAutocomplete autocomplete = (MentionAutocomplete) this.target;
                autocomplete.searchClient.request().start(new SearchResultObserver(autocomplete));
                return;
            }
            default:
                return;
        }
    }
}
