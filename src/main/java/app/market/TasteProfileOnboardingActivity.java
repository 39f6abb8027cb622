/*
 * Runs a taste questionnaire as a series of pages, shown one at a time in a single fragment
 * container. Page 0 asks for a preferred style and pages 1 to 5 ask how often the next unanswered
 * style is wanted. Page 6 asks for a price range, and any higher page is the completion screen.
 * Each fragment reports back through one of the implemented callbacks, which records the answer,
 * logs analytics and calls showPage with currentPage plus one. showPage builds the exit and enter
 * animations and swaps the fragment, and only then updates currentPage, so each advancing callback
 * moves one page past the page last shown.
 */
package app.market;

import analytics.Analytics;
import androidx.fragment.app.FragmentTransaction;

import android.content.Intent;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.TransitionSet;
import android.view.MenuItem;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.analytics.EventTracker;
import app.campaign.ActivityStateRegistry;
import app.campaign.SignalTypesCallback;
import app.checkout3.DispatchClickListener;
import app.dispatch4.ActionRunnable;
import app.net.interceptors.SessionManager;
import taste.TasteCategory;
import taste.TasteFrequency;
import app.transition.QuestionnaireTransition;

import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.TasteProfileSearchActivity;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnaireCompleteFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePreferredStyleFragment;
import com.soltator.elbevik.fragments.TasteProfileQuestionnairePriceRangeFragment;
import com.soltator.retrofit.SoltatorGoRestInterface;
import com.soltator.views.ViewUtils;
import com.soltator.workers.SendSignalWorker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TasteProfileOnboardingActivity extends BaseActivity implements
        TasteProfileQuestionnairePreferredStyleFragment.Callbacks,
        com.soltator.elbevik.fragments.TasteProfileQuestionnaireAlternativeStyleFragment.StyleSelectionListener,
        com.soltator.elbevik.fragments.TasteProfileQuestionnairePriceRangeFragment.Callbacks,
        com.soltator.elbevik.fragments.TasteProfileQuestionnaireCompleteFragment.Callbacks {

    /**
     * Index of the preferred-style page; onCreate opens on this page.
     */
    public static final int DEFAULT_POSITION = 0;
    public FragmentManager fragmentManager;
    /**
     * Set by showPage after the fragment swap commits; the callbacks add one to it to move
     * forward.
     */
    public int currentPage;
    public SoltatorGoRestInterface restInterface;

    // Maps the style category to its chosen frequency
    public final HashMap<TasteCategory, TasteFrequency> answers = new HashMap<>();

    /**
     * Read from the "taste profile" intent extra and forwarded to the completion fragment; it
     * stays true when there is no intent or no extra.
     */
    public boolean tasteProfile = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 1024 is View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN, so the layout extends under the status
        // bar.
        this.getWindow().getDecorView().setSystemUiVisibility(1024);
        this.setContentView(R.layout.activity_taste_profile_questionnaire);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            // Zero elevation removes the action bar shadow above the questionnaire.
            supportActionBar.setElevation(0.0f);
        }
        Intent intent = this.getIntent();
        if (intent != null) {
            this.tasteProfile = intent.getBooleanExtra("taste profile", true);
        }
        Toolbar toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        ((ImageView) toolbar.findViewById(R.id.iv_close)).setOnClickListener(new DispatchClickListener(this, 16));
        ViewUtils.setActionBarTypeface(this, toolbar);
        // Must be assigned before showPage, which uses it to find the current fragment and to
        // start the transaction.
        this.fragmentManager = this.getSupportFragmentManager();
        this.showPage(DEFAULT_POSITION);
        ActivityStateRegistry registry = ActivityStateRegistry.getInstance();
        SessionManager.getInstance();
        // The signal types are requested asynchronously, and their callback receives only the
        // shared activity-state registry, not this activity.
        SessionManager.getRestService().getSignalTypes().enqueue(new SignalTypesCallback(registry));
    }

    public final void showPage(int position) {
        Fragment fragment;
        if (position == DEFAULT_POSITION) {
            fragment = new TasteProfileQuestionnairePreferredStyleFragment();
        } else if (position > DEFAULT_POSITION && position < 6) {
            // Picks the first category, in declaration order, that has no answer yet, so each
            // alternative-style page asks about a new style. If every category is already
            // answered, null is passed as the style.
            TasteCategory tasteCategory = null;
            for (TasteCategory tasteCategory2 : TasteCategory.values()) {
                if (!this.answers.containsKey(tasteCategory2)) {
                    tasteCategory = tasteCategory2;
                    break;
                }
            }

            fragment = new TasteProfileQuestionnaireAlternativeStyleFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("alternative style", tasteCategory);
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
        } else if (position == 6) {
            fragment = new TasteProfileQuestionnairePriceRangeFragment();
        } else {
            // Positions above 6, and negative ones, all land here and get the completion fragment
            // together with the taste profile flag.
            fragment = new TasteProfileQuestionnaireCompleteFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putBoolean("taste profile", tasteProfile);
            fragment.setArguments(bundle2);
        }

        // The outgoing fragment, which is null on the first call while the container is still
        // empty; only an existing fragment gets the exit transition.
        final Fragment fragment2 = this.fragmentManager.findFragmentById(R.id.fragment_container);
        TransitionSet transitionSet = new TransitionSet();
        // Exit animation for the outgoing page. The same object is reused further down as the new
        // page's return transition.
        QuestionnaireTransition overlayTransition = new QuestionnaireTransition(0);

        // Ensure that views are not transitioned away by overlay transition
        overlayTransition.excludeTarget(R.id.message, true);
        overlayTransition.excludeTarget(R.id.price_range_min_value, true);
        overlayTransition.excludeTarget(R.id.price_range_dash, true);
        overlayTransition.excludeTarget(R.id.price_range_max_value, true);
        overlayTransition.excludeTarget(R.id.price_range_seek_bar, true);

        overlayTransition.setInterpolator(new AccelerateInterpolator());
        overlayTransition.setDuration(250L);
        transitionSet.addTransition(overlayTransition);

        // Fade out views
        Fade fade1 = new Fade();
        fade1.addTarget(R.id.price_range_min_value);
        fade1.addTarget(R.id.price_range_dash);
        fade1.addTarget(R.id.price_range_max_value);
        fade1.addTarget(R.id.price_range_seek_bar);

        fade1.setDuration(250L);
        transitionSet.addTransition(fade1);
        if (fragment2 != null) {
            fragment2.setExitTransition(transitionSet);
        }
        TransitionSet transitionSet2 = new TransitionSet();
        // Enter animation: the footer circle moves first. The four frequency options follow with
        // start delays of 0, 100, 200 and 300 ms, so they arrive one after another with an
        // overshoot.
        QuestionnaireTransition footerCircleTransition = new QuestionnaireTransition();
        footerCircleTransition.addTarget(R.id.footer_circle);
        footerCircleTransition.setDuration(250L);
        transitionSet2.addTransition(footerCircleTransition);
        QuestionnaireTransition overTransition = new QuestionnaireTransition();
        overTransition.addTarget(R.id.often);
        overTransition.setInterpolator(new AnticipateOvershootInterpolator());
        transitionSet2.addTransition(overTransition);
        QuestionnaireTransition someTransition = new QuestionnaireTransition();
        someTransition.addTarget(R.id.sometimes);
        someTransition.setInterpolator(new AnticipateOvershootInterpolator());
        someTransition.setStartDelay(100L);
        transitionSet2.addTransition(someTransition);
        QuestionnaireTransition rarelyTransition = new QuestionnaireTransition();
        rarelyTransition.addTarget(R.id.rarely);
        rarelyTransition.setInterpolator(new AnticipateOvershootInterpolator());
        rarelyTransition.setStartDelay(200L);
        transitionSet2.addTransition(rarelyTransition);
        QuestionnaireTransition neverTransition = new QuestionnaireTransition();
        neverTransition.addTarget(R.id.never);
        neverTransition.setInterpolator(new AnticipateOvershootInterpolator());
        neverTransition.setStartDelay(300L);
        transitionSet2.addTransition(neverTransition);
        Fade fade2 = new Fade();

        // Pages 0 to 3 fade in the message view; page 4 and later fade in the headline instead.
        if (position < 4) {
            fade2.addTarget(R.id.message);
        } else {
            fade2.addTarget(R.id.headline);
        }
        fade2.setDuration(250L);
        transitionSet2.addTransition(fade2);

        // Page 4 also fades in the message and search views, starting 250 ms late so they follow
        // the 250 ms headline fade.
        if (position == 4) {
            Fade fade3 = new Fade();
            fade3.addTarget(R.id.message);
            fade3.addTarget(R.id.search_headline);
            fade3.addTarget(R.id.search_message);
            fade3.addTarget(R.id.search_soltator);
            fade3.setDuration(250L);
            fade3.setStartDelay(250L);
            transitionSet2.addTransition(fade3);
        }

        fragment.setEnterTransition(transitionSet2);
        fragment.setReturnTransition(overlayTransition);
        FragmentTransaction transaction = this.fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragment, null);
        // Runs the replacement synchronously, so the new fragment is attached before currentPage
        // changes, and does not throw if the activity state has already been saved.
        transaction.commitNowAllowingStateLoss();

        this.currentPage = position;
        if (position < 6) {
            // Page numbers are reported one-based, so position 0 is logged as Page 1 and position
            // 5 as Page 6.
            Analytics.trackEvent(EventTracker.EventName.MARKET_ONBOARDING_SHOW, "Type", "Questionnaire", "Page", position + 1);
        } else if (position == 6) {
            Analytics.trackEvent(EventTracker.EventName.MARKET_ONBOARDING_SHOW, "Type", "Price range");
        } else {
            android.support.v4.media.a_2.n(this.sharedPreferences, "onboarding campaign completed", true);
            Analytics.trackEvent(EventTracker.EventName.MARKET_ONBOARDING_SHOW, "Type", "Success page");
        }
    }

    public final void sendAnswers() {
        // Four fixed entries come first, then a label and answer pair for each category. The 16
        // slots fit six categories; for example, the second category goes to indices 6 and 7.
        Serializable[] properties = new Serializable[16];
        properties[0] = "Type";
        properties[1] = "Questionnaire";
        properties[2] = "Action";
        properties[3] = "Respond";
        int offset = 0;
        for (TasteCategory tasteCategory : TasteCategory.values()) {
            int index = offset + 4;
            properties[index] = tasteCategory.label;
            TasteFrequency frequency = (TasteFrequency) this.answers.get(tasteCategory);
            // An unanswered category is sent with an empty answer, so every category label still
            // appears.
            properties[index + 1] = frequency != null ? frequency.label : "";
            offset += 2;
        }
        Analytics.trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, properties);
    }

    @Override
    public final void onSearchSoltatorRequested() {
        // The search screen is started on top of this one; the questionnaire itself is not
        // finished.
        Analytics.trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, "Type", "Success page", "Action", "Search");
        startActivity(new Intent(this, TasteProfileSearchActivity.class));
    }

    @Override
    public final void onStyleSelected(TasteCategory category) {
        // The choice is stored as PREFERRED, so showPage skips this category when it picks the
        // next alternative style.
        this.answers.put(category, TasteFrequency.PREFERRED);
        // The full answer set is reported on every answer, not just the new one.
        this.sendAnswers();
        this.showPage(this.currentPage + 1);
    }

    @Override
    public final void onPriceRangeChanged(int minValue, int maxValue, Currency currency) {
        Analytics.trackEvent(EventTracker.EventName.MARKET_ONBOARDING_ACTION, "Type", "Price range", "Action", "Respond", "Min", minValue, "Max", maxValue);
        // Signal payload: the lower and upper limits are always included, and the currency code
        // only when a currency is given.
        HashMap arrayList = new HashMap();
        arrayList.put("lower_limit", minValue);
        arrayList.put("upper_limit", maxValue);
        if (currency != null) {
            arrayList.put("currency_code", currency.getCurrencyCode());
        }
        // The signal is queued through SendSignalWorker with CoreApplication's user id rather than
        // sent from this callback.
        SendSignalWorker.enqueueSignal(this, new SignalInput(SignalType.Name.UWP_WINE_PRICE, Long.valueOf(CoreApplication.getUserId()), arrayList));
        this.showPage(this.currentPage + 1);
    }

    @Override
    public final void onStyleSelected(TasteCategory category, TasteFrequency frequency) {
        // Answering a category again overwrites its earlier frequency, because answers is keyed by
        // category.
        this.answers.put(category, frequency);
        this.sendAnswers();

        // On the last style page, calculate percentages
        if (this.currentPage == 5) {
            HashMap styles = this.answers;
            HashMap weights = new HashMap();
            Iterator<Map.Entry<TasteCategory, TasteFrequency>> it = styles.entrySet().iterator();
            int total = 0;
            while (it.hasNext()) {
                Map.Entry<TasteCategory, TasteFrequency> next = it.next();
                // A missing frequency counts as weight 2, the same neutral weight used for the
                // fill-up below.
                int i = 2;
                if (next.getValue() != null) {
                    i = next.getValue().weight;
                }
                weights.put(next.getKey(), i);
                total += i;
            }

            // If total count of styles less than 3, fill up with neutral preference frequency
            if (weights.size() < 3) {
                ArrayList processedStyles = new ArrayList();
                Iterator<Map.Entry<TasteCategory, TasteFrequency>> it2 = weights.entrySet().iterator();
                while (it2.hasNext()) {
                    processedStyles.add(it2.next().getKey());
                }

                // Each category without an entry is added at weight 2 and counted into total,
                // which lowers every other style's share.
                for (TasteCategory style : TasteCategory.values()) {
                    if (!processedStyles.contains(style)) {
                        weights.put(style, 2);
                        total += 2;
                    }
                }
            }

            HashMap percentages = new HashMap();
            float sum = 0.0f;
            TasteCategory category2 = null;

            // Calculate contribution of each selected style according to weight
            Iterator<Map.Entry<TasteCategory, Integer>> it4 = weights.entrySet().iterator();
            while (it4.hasNext()) {
                Map.Entry<TasteCategory, Integer> next3 = it4.next();

                // The weight-7 entry takes the remainder, and every other entry gets its weight
                // divided by total. Example: weights 7, 2 and 1 give a total of 10, so the last
                // two get 0.2 and 0.1 and sum is 0.3. The weight-7 style then gets 1 - 0.3 = 0.7,
                // which keeps the sum at exactly 1 despite float rounding.
                if (next3.getValue() == 7) {
                    category2 = next3.getKey();
                } else {
                    float percentage = next3.getValue().floatValue() / total;
                    percentages.put(next3.getKey(), percentage);
                    sum += percentage;
                }
            }

            // The style with weight 7 takes the remainder so the total is 1; without one there are no percentages
            if (category2 == null) {
                percentages = null;
            } else {
                percentages.put(category2, 1.0f - sum);
            }

            ExecutorService executor = Executors.newSingleThreadExecutor();
            // The percentages, which may be null, go to ActionRunnable on a one-off background
            // thread; shutdown lets that task finish and then ends the thread.
            executor.execute(new ActionRunnable(24, this, percentages));
            executor.shutdown();
        }

        // Runs after every answer, so on page 5 this moves on to the price range page 6.
        this.showPage(this.currentPage + 1);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Home finishes the activity after any exit transition has played; the item is still
            // passed to super and that result is returned.
            supportFinishAfterTransition();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
