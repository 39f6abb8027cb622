/*
 * One click listener class serves several screens. The constructor stores a case number with a
 * target and an argument, and onClick casts both to the types that case expects. Each case starts
 * an activity, returns a result, or updates state held by the target. Several cases read the
 * clicked row's adapter position at click time rather than at bind time. Passing a target or
 * argument of the wrong type for the id raises ClassCastException when the row is clicked.
 */
package app.market2;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import app.analytics.EventTracker;
import app.campaign2.ExploreHelper;
import app.campaign2.ExploreSearchIntent;
import app.explore.FilterSectionAdapter;
import filters.FilterCategory;
import app.labelscan.ReviewViewHolder;
import app.market.band.RecommendedForYouBand;
import app.market.bands.ReasonsAdapter;
import network.NetworkUtils;
import app.options.OptionsAdapter;
import navigation.FriendProfileNavigator;
import app.quiz.QuestionOptionListener;
import app.selection.OptionSelectionListener;
import app.styles.StyleRelatedAdapter;
import app.video.VideoPlayAdapter;
import com.soltator.CoreApplication;
import com.soltator.activities.VideoPlayActivity;
import com.soltator.databasemanager.othermodels.Option;
import com.soltator.databasemanager.othermodels.Question;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.databasemanager.vivinomodels.WineStyleRelated;
import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.elbevik.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.elbevik.activities.UserPreferenceStyleSearchActivity;
import com.soltator.wine_adventure.R;
import com.soltator.wine_adventure.activities.QuizActivity;

public final class RowClickListener implements View.OnClickListener {
    /**
     * Selects the case in onClick; ids outside 0 to 7 fall through to the filter-section default.
     */
    public final int id;
    /**
     * The adapter, band, holder or listener that owns the click.
     */
    public final Object target;
    /**
     * The view holder, view or value that the chosen case needs alongside the target.
     */
    public final Object argument;

    public RowClickListener(int i, Object obj, Object obj2) {
        this.id = i;
        this.target = obj;
        this.argument = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.id) {
            case 0:
                WinePreferenceAdapter winePreferenceAdapter = (WinePreferenceAdapter) this.target;
                WinePreferenceAdapter.WinePreferenceViewHolder viewHolder = (WinePreferenceAdapter.WinePreferenceViewHolder) this.argument;
                winePreferenceAdapter.getClass();
                // Positions map as in WinePreferenceAdapter: 1 is region, 2 is grape, and anything
                // else is style.
                int adapterPosition = viewHolder.getAdapterPosition();
                Intent intent = new Intent(winePreferenceAdapter.activity, UserPreferenceStyleSearchActivity.class);
                intent.putExtra("object_type", adapterPosition != 1 ? adapterPosition != 2 ? ObjectTypeId.STYLE : ObjectTypeId.GRAPE : ObjectTypeId.REGION);
                // The search screen opens for the interested group, and the club id and page name
                // are sent with the signup event.
                intent.putExtra("wine_preference_group", WinePreferenceGroup.INTERESTED);
                winePreferenceAdapter.activity.startActivity(intent);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINE_CLUB_SIGNUP_ACTION, "Club ID", Long.valueOf(winePreferenceAdapter.clubId), "Type", "Signup", "Page", winePreferenceAdapter.pageName, "Action", "Set preferences");
                return;
            case 1:
                ReasonsAdapter reasonsAdapter = (ReasonsAdapter) this.target;
                ReasonsAdapter.ReasonViewHolder reasonViewHolder = (ReasonsAdapter.ReasonViewHolder) this.argument;
                // The adapter position goes through config.getItemIndex before it indexes
                // reasons, so a row position and a list index need not be equal.
                IxdaTixReason reason = reasonsAdapter.reasons.get(reasonsAdapter.config.getItemIndex(reasonViewHolder.getAdapterPosition()));
                ReasonActivityWithBottomSheetBehaviour reasonActivity = (ReasonActivityWithBottomSheetBehaviour) reasonsAdapter.activity;
                Intent resultIntent = new Intent();
                resultIntent.putExtra("WINE_CLUB_REASON_TYPE", reasonActivity.reasonType);
                resultIntent.putExtra("WINE_CLUB_SELECTED_REASON", reason);
                // The caller reads the reason type and the selected reason from these extras.
                reasonActivity.setResult(android.app.Activity.RESULT_OK, resultIntent);
                reasonActivity.supportFinishAfterTransition();
                return;
            case 2:
                StyleRelatedAdapter styleRelatedAdapter = (StyleRelatedAdapter) this.target;
                StyleRelatedAdapter.StyleRelatedViewHolder styleRelatedViewHolder = (StyleRelatedAdapter.StyleRelatedViewHolder) this.argument;
                // The position is read at click time, so it reflects any moves since binding.
                WineStyleRelated wineStyleRelated = styleRelatedAdapter.items.get(styleRelatedViewHolder.getAdapterPosition());
                Intent intent2 = new Intent(styleRelatedAdapter.context, StylePageDetailActivity.class);
                intent2.putExtra("object_id", wineStyleRelated.getRelated_id());
                styleRelatedAdapter.context.startActivity(intent2);
                return;
            case 3:
                RecommendedForYouBand recommendedForYouBand = (RecommendedForYouBand) this.target;
                ImageView imageView = (ImageView) this.argument;
                int defaultIndex = RecommendedForYouBand.DEFAULT_INDEX;
                Intent preferenceIntent = new Intent(recommendedForYouBand.activity, UserPreferenceActivity.class);
                // shared_profile_image is the transition name the started activity must also use
                // for the image to animate between the screens.
                ActivityOptions options = ActivityOptions.makeSceneTransitionAnimation(recommendedForYouBand.activity, imageView, "shared_profile_image");
                recommendedForYouBand.activity.startActivity(preferenceIntent, options.toBundle());
                return;
            case 4:
                OptionsAdapter optionsAdapter = (OptionsAdapter) this.target;
                OptionsAdapter.OptionViewHolder optionViewHolder = (OptionsAdapter.OptionViewHolder) this.argument;
                optionsAdapter.getClass();
                // Offline taps only show the snackbar and change no selection.
                if (!NetworkUtils.isNetworkAvailable()) {
                    CoreApplication.showNoInternetSnackbar(optionsAdapter.activity);
                    return;
                }
                int intValue = ((Integer) optionsAdapter.options.get(optionViewHolder.getAdapterPosition())).intValue();
                // Tapping the option that is already selected does nothing.
                if (intValue != optionsAdapter.selected) {
                    int i = optionsAdapter.selected;
                    optionsAdapter.selected = intValue;
                    // Rebinding the previous option's row clears its check, while this row is
                    // checked directly rather than rebound.
                    optionsAdapter.notifyItemChanged(optionsAdapter.options.indexOf(Integer.valueOf(i)));
                    optionViewHolder.checkBox.setChecked(true);
                    ((OptionSelectionListener) optionsAdapter.activity).onOptionSelected(intValue);
                    return;
                }
                return;
            case 5:
                QuestionOptionListener questionOptionListener = (QuestionOptionListener) this.target;
                Option option = (Option) this.argument;
                QuestionOptionListener.Host host = questionOptionListener.host;
                Question question = questionOptionListener.question;
                QuizActivity quizActivity = (QuizActivity) host;
                // Each question keeps one answer; a new tap replaces the earlier one.
                quizActivity.selectedOptions.put(question, option);
                quizActivity.adapter.notifyDataSetChanged();
                // The index stays -1 if the question is not found in the array.
                quizActivity.currentQuestionIndex = -1;
                // The next question is the one after the answered one
                for (int index = 0; index < quizActivity.questions.length; index++) {
                    if (quizActivity.questions[index].equals(question)) {
                        quizActivity.currentQuestionIndex = index + 1;
                        break;
                    }
                }
                // After the last question the index equals the length (5 for five questions), so
                // the button offers the results.
                quizActivity.proceedButton.setText(quizActivity.currentQuestionIndex == quizActivity.questions.length ? R.string.see_your_results : R.string.continue_button);
                quizActivity.proceedButton.setVisibility(View.VISIBLE);
                EventTracker.getInstance().trackEvent(EventTracker.EventName.ADVENTURE_CHAPTER_ACTION, "action", "answer_question_quiz", "adventure_id", quizActivity.adventureId, "chapter_id", quizActivity.chapterId);
                return;
            case 6:
                VideoPlayAdapter videoPlayAdapter = (VideoPlayAdapter) this.target;
                String str = (String) this.argument;
                int defaultPosition = VideoPlayAdapter.DEFAULT_POSITION;
                videoPlayAdapter.getClass();
                Intent intent3 = new Intent(videoPlayAdapter.context, VideoPlayActivity.class);
                // The video URL reaches the player through this extra.
                intent3.putExtra("EXTRA_NAME_VIDEO_URL", str);
                videoPlayAdapter.context.startActivity(intent3);
                return;
            case 7:
                ReviewViewHolder reviewViewHolder = (ReviewViewHolder) this.target;
                Review review = (Review) this.argument;
                FriendProfileNavigator.openProfile(reviewViewHolder.activity3, review.getUserId());
                return;
            default:
                FilterSectionAdapter.FilterSection filterSection = (FilterSectionAdapter.FilterSection) this.target;
                FilterSectionAdapter.FilterSection.FilterViewHolder filterViewHolder = (FilterSectionAdapter.FilterSection.FilterViewHolder) this.argument;
                filterSection.getClass();
                Float[] priceRange = ExploreHelper.getPriceRange();
                Context context = filterSection.context;
                ExploreSearchIntent exploreSearchIntent = new ExploreSearchIntent(context);
                // Row 0 turns on the natural filter only, and any other row turns on wsaFilter
                // only, so exactly one of the two is TRUE.
                exploreSearchIntent.wsaFilter = filterViewHolder.getAdapterPosition() == 0 ? null : Boolean.TRUE;
                exploreSearchIntent.natural = filterViewHolder.getAdapterPosition() == 0 ? Boolean.TRUE : null;
                // The price bounds come from ExploreHelper's current range at index 0 and index 1,
                // so the search keeps that range.
                exploreSearchIntent.priceMin = priceRange[0];
                exploreSearchIntent.priceMax = priceRange[1];
                exploreSearchIntent.openFilterType = FilterCategory.SPECIAL;
                exploreSearchIntent.launchResults();
                return;
        }
    }
}
