/*
 * Builds and binds one wine-style card for the vintage's style, wrapping a delegate adapter as an
 * optional header. onBindViewHolder loads the style and the user's record for it from the local
 * database, picks one of three flipper pages by rating count (0, 1 to 5, above 5), and fills the
 * text, fact pager and rankings for that page. It then calls bindLevelInfo, which compares the
 * rating count with the current level's threshold. On an exact match it logs an analytics event
 * and, unless a level-up row is already stored, shows a trophy and stores that row. Past the
 * threshold it defers to bindNextLevel, and both paths format their hint through
 * setInstructionText. The fields userWineStyle, wineStyleLevel and levelUpShown carry state from
 * one bind to the next.
 */
package app.solbenor;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.analytics.EventTracker;
import app.api2.AnalyticsComponent;
import app.campaign2.DateFormatHelper;
import app.campaign2.PrefsHelper;
import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import queries.QueryHelper;
import app.ui.StableIdAdapter;

import com.viewpagerindicator.CirclePageIndicator;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.databasemanager.vivinomodels.UserWineStyleDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.databasemanager.vivinomodels.WineStyleFacts;
import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelDao;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelUp;
import com.soltator.databasemanager.vivinomodels.WineStyleLevelUpDao;
import com.soltator.elbevik.activities.StylePageDetailActivity;
import com.soltator.views.ExplorerProgress;
import com.soltator.views.SpannableTextView;

import dagger.hilt.EntryPoints;

import java.util.List;

import soltator.web.app.R;

/**
 * Card adapter for a single vintage's style, inflated from wine_style_card and bound from database
 * rows on every onBindViewHolder call.
 */
public final class WineStyleAdapter extends OptionalHeaderAdapter {
    /**
     * Supplies localized strings for every text on the card and is the context used to start the
     * style detail screen.
     */
    public final FragmentActivity activity;
    public PrefsHelper listener;
    /**
     * Limits the level-up row insert to once per adapter instance; it is set back to false when
     * the insert throws, so a later bind can try again.
     */
    public boolean levelUpShown = false;
    /**
     * Overwritten on each bind with the first user-style row for the vintage's style, or null when
     * none matches.
     */
    public UserWineStyle userWineStyle;
    /**
     * Cleared to null on each bind before being read from userWineStyle, so a level from an
     * earlier bind is never reused.
     */
    public WineStyleLevel wineStyleLevel;
    /**
     * Source of the style id; onBindViewHolder and openStyleDetail read it through getLocal_wine()
     * without checking that for null.
     */
    public Vintage vintage;

    public WineStyleAdapter(StableIdAdapter delegate, FragmentActivity activity, Vintage vintage, PrefsHelper listener) {
        super(delegate);
        this.activity = activity;
        this.listener = listener;
        this.vintage = vintage;
    }

    /**
     * Sets the level hint, icon and progress from difference = level threshold minus rating count.
     * With a threshold of 10: a count of 7 gives 3 and the plural hint, 9 gives 1 and the singular
     * hint, 10 gives 0 and the trophy path, and 12 gives -2 and the next level. A null level with
     * a nonzero count leaves difference at 0 and levelName empty. That case falls to the plural
     * hint, formatted with "0" and an empty name. Any of the view arguments may be null, except
     * llLevelInfoContainer whenever a hint is set.
     */
    public final void bindLevelInfo(int userWineStyleRatingCount, TextView txtLevel, WineStyleLevel wineStyleLevel, ImageView imgRating, Long wineStyleId, ExplorerProgress explorerProgress, View llLevelInfoContainer) {
        int difference = 0;
        boolean isAchievedState = false;
        String levelName = "";

        // An exception from the level getters is logged, and the defaults of 0 and an empty name
        // stay in place for the branches below.
        try {
            if (wineStyleLevel != null) {
                levelName = wineStyleLevel.getName();
                difference = wineStyleLevel.getThresholds_ratings_count() - userWineStyleRatingCount;
            }
        } catch (Exception e) {
            Log.e("c1", "Exception: " + e);
        }

        // No ratings at all: the generic instructions are shown whatever the level, and the
        // progress still gets 0 below.
        if (userWineStyleRatingCount == 0) {
            if (imgRating != null) {
                imgRating.setImageDrawable(AppCompatDrawableManager.get().getDrawable(CoreApplication.instance, R.drawable.small_info));

            }
            if (txtLevel != null) {
                txtLevel.setVisibility(View.VISIBLE);
                txtLevel.setText(activity.getString(R.string.wine_styles_instrctions));
            }
        } else if (wineStyleLevel != null && difference == 0) {
            Vintage vintage1 = vintage;
            long userId = CoreApplication.getUserId();
            long levelId = wineStyleLevel.getId();
            Long id = null;
            // Unlike onBindViewHolder, this path checks the local wine for null; with no local
            // wine the id stays null and numberOfRatings stays 0.
            if (vintage1.getLocal_wine() != null) {
                id = vintage1.getLocal_wine().getStyle_id();
            }
            // Maps level ids 1 to 4 to fixed English names for the event's new_level property; any
            // other id sends an empty string.
            String previousLevel = "";
            if (levelId == 1) {
                previousLevel = "Explorer";
            } else if (levelId == 2) {
                previousLevel = "Enthusiast";
            } else if (levelId == 3) {
                previousLevel = "Expert";
            } else if (levelId == 4) {
                previousLevel = "Ambassador";
            }

            // Reads the rating count afresh from the user-style row for the current user id and
            // the vintage's style, instead of using the count passed in; it is 0 when no row is
            // found.
            int numberOfRatings = 0;
            if (id != null) {
                UserWineStyle userWineStyle1 = DatabaseHelper.getUserWineStyleDao().queryBuilder().where(UserWineStyleDao.Properties.User_id.eq(userId), UserWineStyleDao.Properties.Style_id.eq(id)).limit(1).unique();
                if (userWineStyle1 != null) {
                    numberOfRatings = userWineStyle1.getRatings_count();
                }
            }

            // The occurrence count returned here is sent with the event; a failure while tracking
            // is only logged and does not stop the binding.
            Integer occurences = EntryPoints.get(CoreApplication.instance, AnalyticsComponent.class).getEventTracker().incrementOccurrences(EventTracker.EventName.WINESTYLE_ACTIVATIONS_LEVELUP);
            try {
                EventTracker.getInstance().trackEvent(EventTracker.EventName.WINESTYLE_ACTIVATIONS_LEVELUP, "winestyle", "", "winestyle_ratings", numberOfRatings, "new_level", previousLevel, "Event occurences", occurences);

            } catch (Exception e) {
                Log.e("c1", "error", e);
            }
            // A stored row for this style and level means the level-up was already celebrated. A
            // failing query leaves it null, which leads to the trophy path.
            WineStyleLevelUp wineStyleLevelUp = null;
            try {
                wineStyleLevelUp = DatabaseHelper.getDaoSession().getWineStyleLevelUpDao().queryBuilder().where(WineStyleLevelUpDao.Properties.Style_id.eq(wineStyleId), WineStyleLevelUpDao.Properties.Level_id.eq(wineStyleLevel.getId())).unique();
            } catch (Exception e) {
                Log.e("c1", "Exception: ", e);
            }
            // First time at this threshold: show the trophy and the congratulations text. The text
            // is skipped when the level name is empty.
            if (wineStyleLevelUp == null) {
                if (imgRating != null) {
                    imgRating.setImageDrawable(ContextCompat.getDrawable(CoreApplication.instance, R.drawable.trophy));
                }
                if (txtLevel != null && !TextUtils.isEmpty(levelName)) {
                    txtLevel.setVisibility(View.VISIBLE);
                    txtLevel.setText(String.format(activity.getString(R.string.wine_styles_congratulations), levelName));
                }
                if (!levelUpShown) {
                    levelUpShown = true;
                    // Store the level-up so later binds show the next level instead of the trophy
                    try {
                        WineStyleLevelUp wineStyleLevelUp1 = new WineStyleLevelUp();
                        wineStyleLevelUp1.setAnimated(true);
                        wineStyleLevelUp1.setLevel_id(wineStyleLevel.getId());
                        wineStyleLevelUp1.setStyle_id(wineStyleId);
                        DatabaseHelper.getDaoSession().getWineStyleLevelUpDao().insertOrReplace(wineStyleLevelUp1);
                    } catch (Exception e) {
                        // The insert failed, so the flag is cleared and the next bind will show
                        // the trophy and try the insert again.
                        levelUpShown = false;
                    }
                }

                // Tells the progress view that the current level has just been achieved.
                isAchievedState = true;
            } else {
                // Already celebrated at this threshold, so the hint points to the level after this
                // one.
                bindNextLevel(userWineStyleRatingCount, txtLevel, wineStyleLevel, imgRating, llLevelInfoContainer);
            }
        } else {
            // Only a non-null level can make difference nonzero, so both bindNextLevel calls here
            // get a non-null level.
            if (difference < 0) {
                bindNextLevel(userWineStyleRatingCount, txtLevel, wineStyleLevel, imgRating, llLevelInfoContainer);
            } else {
                if (imgRating != null) {
                    imgRating.setImageDrawable(AppCompatDrawableManager.get().getDrawable(CoreApplication.instance, R.drawable.small_info));
                }
                if (txtLevel != null) {
                    // Exactly one rating short: uses the singular string and deletes any stored
                    // level-up row for this level. That way, reaching the threshold again runs the
                    // trophy path once more.
                    if (difference == 1) {
                        setInstructionText(txtLevel, userWineStyleRatingCount, difference, levelName, R.string.wine_styles_instrctions_more_singular, llLevelInfoContainer);
                        try {
                            WineStyleLevelUp wineStyleLevelUp = DatabaseHelper.getDaoSession().getWineStyleLevelUpDao().queryBuilder().where(WineStyleLevelUpDao.Properties.Style_id.eq(wineStyleId), WineStyleLevelUpDao.Properties.Level_id.eq(wineStyleLevel.getId())).unique();
                            if (wineStyleLevelUp != null) {
                                wineStyleLevelUp.setAnimated(false);
                                DatabaseHelper.getDaoSession().getWineStyleLevelUpDao().delete(wineStyleLevelUp);
                            }
                        } catch (Exception e) {
                            Log.e("c1", "Exception: ", e);
                        }

                    } else {
                        setInstructionText(txtLevel, userWineStyleRatingCount, difference, levelName, R.string.wine_styles_instrctions_more, llLevelInfoContainer);
                    }
                }
            }
        }
        // Progress always gets the raw rating count, whichever branch ran above.
        if (explorerProgress != null) {
            explorerProgress.setProgress(userWineStyleRatingCount, isAchievedState);
        }
    }

    /**
     * Finds the next level by taking the current level's id plus one, so it depends on level ids
     * being consecutive. If that level's threshold were 25 and the count 12, the hint reads 13
     * more to reach that level. When no next level exists, the icon and text are hidden. The id
     * read and the query sit outside the try, so only the work after the lookup is guarded.
     */
    public final void bindNextLevel(int userWineStyleRatingCount, TextView txtLevel, WineStyleLevel wineStyleLevel, ImageView imgRating, View llLevelInfoContainer) {
        long levelId = wineStyleLevel.getId();
        WineStyleLevel nextWineStyleLevel = DatabaseHelper.getWineStyleLevelDao().queryBuilder().where(WineStyleLevelDao.Properties.Id.eq(levelId + 1)).unique();
        int difference;
        try {
            if (nextWineStyleLevel != null) {
                difference = nextWineStyleLevel.getThresholds_ratings_count() - userWineStyleRatingCount;
                String nextLevel = nextWineStyleLevel.getName();
                if (imgRating != null) {
                    imgRating.setImageDrawable(AppCompatDrawableManager.get().getDrawable(CoreApplication.instance, R.drawable.small_info));
                }
                if (txtLevel != null) {
                    setInstructionText(txtLevel, userWineStyleRatingCount, difference, nextLevel, R.string.wine_styles_instrctions_more, llLevelInfoContainer);
                }
            } else {
                if (imgRating != null) {
                    imgRating.setVisibility(View.GONE);
                }
                if (txtLevel != null) {
                    txtLevel.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            Log.e("c1", "Exception: " + e);
        }
    }

    /**
     * Hides the info container first, then shows the container and hint only while the style's
     * rating count is at most 25. For example, a count of 30 leaves the container gone and the
     * text unchanged. The string resource gets the difference as text and the level name as its
     * two format arguments.
     */
    public final void setInstructionText(TextView txtRatingInstructions, int wineListRatingCount, int difference, String nextLevel, int wine_styles_instrctions_more, View llLevelInfoContainer) {
        llLevelInfoContainer.setVisibility(View.GONE);
        // Instructions are only shown up to 25 ratings in the style
        if (wineListRatingCount <= 25) {
            llLevelInfoContainer.setVisibility(View.VISIBLE);
            txtRatingInstructions.setVisibility(View.VISIBLE);
            txtRatingInstructions.setText(String.format(activity.getString(wine_styles_instrctions_more), String.valueOf(difference), nextLevel));
        }
    }

    /**
     * Static helper used by the card's click listeners. It opens the style detail screen with the
     * vintage's style id, whether the description starts expanded, and a fixed origin tag.
     */
    public static void openStyleDetail(WineStyleAdapter adapter, boolean isExpand) {
        Intent intent = new Intent(adapter.activity, StylePageDetailActivity.class);
        intent.putExtra("object_id", adapter.vintage.getLocal_wine().getStyle_id());
        intent.putExtra("IS_DESCRIPTION_EXPANDED", isExpand);
        intent.putExtra("from", "AnalyzingActivity");
        adapter.activity.startActivity(intent);
    }

    /**
     * Binding runs in this order: style and user row lookups, header texts, flipper page by rating
     * count, level info, then the page-specific content. The style is loaded before the id is
     * checked for null.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        WineStyleViewHolder wineStyleViewHolder = (WineStyleViewHolder) vh;
        Long wineStyleId = vintage.getLocal_wine().getStyle_id();
        WineStyle wineStyle = DatabaseHelper.getWineStyleDao().load(wineStyleId);
        if (wineStyleId != null) {
            // Takes at most one row for this style; with no match, userWineStyle and
            // wineStyleLevel both stay null.
            userWineStyle = DatabaseHelper.getUserWineStyleDao().queryBuilder().where(QueryHelper.property(UserWineStyleDao.Properties.User_id), UserWineStyleDao.Properties.Style_id.eq(wineStyleId)).limit(1).unique();
            wineStyleLevel = null;
            if (userWineStyle != null) {
                wineStyleLevel = userWineStyle.getWineStyleLevel();
            }

            // Made visible up front because the page branches below may hide it on a reused
            // holder.
            wineStyleViewHolder.flipper.setVisibility(View.VISIBLE);
            if (wineStyle != null) {
                wineStyleViewHolder.flipper.setVisibility(View.VISIBLE);
                // Each header text is set only when the style provides a value, so an empty value
                // leaves whatever the view already showed.
                if (!TextUtils.isEmpty(wineStyle.getRegional_name())) {
                    wineStyleViewHolder.regionText.setText(wineStyle.getRegional_name());
                }
                if (!TextUtils.isEmpty(wineStyle.getVarietal_name())) {
                    wineStyleViewHolder.typeText.setText(wineStyle.getVarietal_name());

                }
                // Kept for the rank click listeners; it stays empty when the style has no name.
                String name = "";
                if (!TextUtils.isEmpty(wineStyle.getName())) {
                    name = wineStyle.getName();

                }
                if (!TextUtils.isEmpty(wineStyle.getBlurb())) {
                    wineStyleViewHolder.kickerText.setText(wineStyle.getBlurb());

                }

                // Tapping the title area is handled by a listener given this adapter and the
                // holder.
                wineStyleViewHolder.titleContainer.setOnClickListener(new StyleCardClickListener(this, wineStyleViewHolder));

                // Local copy of the row read above, used for the ratings and both rankings.
                final UserWineStyle userWineStyle2 = userWineStyle;
                if (userWineStyle2 != null) {
                    final int userWineStyleRatingCount = userWineStyle2.getRatings_count();
                    // An average of exactly 0 is treated as no rating and shows the generic label;
                    // otherwise it is formatted to one decimal, so 3.75 shows as 3.8, using the
                    // default locale's separator.
                    if (userWineStyle.getRatings_average() != 0) {
                        wineStyleViewHolder.ratingText.setText(activity.getString(R.string.avg_text) + " " + String.format("%.1f", (userWineStyle.getRatings_average())));
                    } else {
                        wineStyleViewHolder.ratingText.setText(R.string.wine_styles_yourrating);
                    }
                    // Page choice by count: 0 gives page 0, 1 to 5 gives page 1 (for example 5),
                    // and 6 or more gives page 2.
                    if (userWineStyleRatingCount == 0) {
                        wineStyleViewHolder.flipper.setDisplayedChild(0);

                    } else if (userWineStyleRatingCount > 0 && userWineStyleRatingCount <= 5) {
                        wineStyleViewHolder.flipper.setDisplayedChild(1);

                    } else {
                        wineStyleViewHolder.flipper.setDisplayedChild(2);
                    }
                    bindLevelInfo(userWineStyleRatingCount, wineStyleViewHolder.levelText, wineStyleLevel, wineStyleViewHolder.ratingImage, userWineStyle.getStyle_id(), wineStyleViewHolder.levelProgress, wineStyleViewHolder.levelInfoContainer);
                } else {
                    // No user row: the card shows page 0 and gets the zero-count level info, with
                    // no level and no style id.
                    wineStyleViewHolder.flipper.setDisplayedChild(0);
                    bindLevelInfo(0, wineStyleViewHolder.levelText, null, wineStyleViewHolder.ratingImage, null, wineStyleViewHolder.levelProgress, wineStyleViewHolder.levelInfoContainer);
                }

                // The branch is chosen by reading back the page just set, so page 2 is reached
                // only when userWineStyle2 is non-null.
                if (wineStyleViewHolder.flipper.getDisplayedChild() == 0) {
                    // Description spans the full width and up to 7 lines on the unrated page.
                    wineStyleViewHolder.styleDescription.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    wineStyleViewHolder.styleDescription.setMaxLines(7);

                    // Listeners are cleared before one is added, so a reused holder does not stack
                    // page-change listeners from earlier binds.
                    wineStyleViewHolder.descriptionPager.clearOnPageChangeListeners();
                    wineStyleViewHolder.descriptionPager.addOnPageChangeListener(new DescriptionPageListener(this));

                    if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                        wineStyleViewHolder.styleDescription.setText(wineStyle.getDescription());
                        wineStyleViewHolder.styleDescription.setOnClickListener(new ShowOnClickListener(this));
                    }
                    // With no facts, the whole flipper is hidden; otherwise the facts pager is
                    // rebuilt and the indicator is attached to it.
                    if (wineStyle.getWineStyleFactsList() != null && wineStyle.getWineStyleFactsList().size() > 0) {
                        wineStyleViewHolder.flipper.setVisibility(View.VISIBLE);
                        List<WineStyleFacts> factsList = wineStyle.getWineStyleFactsList();
                        wineStyleViewHolder.descriptionPager.setAdapter(new WineStyleFactsPagerAdapter(this, factsList));
                        wineStyleViewHolder.pageIndicator.setViewPager(wineStyleViewHolder.descriptionPager);

                    } else {
                        wineStyleViewHolder.flipper.setVisibility(View.GONE);

                    }
                } else if (wineStyleViewHolder.flipper.getDisplayedChild() == 1) {
                    // Rated 1 to 5 times: a shorter description of 3 lines. The container and
                    // flipper are hidden when the style has no description.
                    wineStyleViewHolder.ratingOneDescriptionText.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    wineStyleViewHolder.ratingOneDescriptionText.setMaxLines(3);

                    if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                        wineStyleViewHolder.ratingOneContainer.setVisibility(View.VISIBLE);
                        wineStyleViewHolder.flipper.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(wineStyle.getDescription())) {
                            wineStyleViewHolder.ratingOneDescriptionText.setText(wineStyle.getDescription());
                            wineStyleViewHolder.ratingOneDescriptionText.setOnClickListener(new ShowOnClickListener(this));
                        }

                    } else {
                        wineStyleViewHolder.ratingOneContainer.setVisibility(View.GONE);
                        wineStyleViewHolder.flipper.setVisibility(View.GONE);

                    }
                } else if (wineStyleViewHolder.flipper.getDisplayedChild() == 2) {
                    // Rated more than 5 times: the page shows the user's country and friends
                    // rankings.
                    wineStyleViewHolder.flipper.setVisibility(View.VISIBLE);

                    if (userWineStyle2 != null) {
                        Ranking data = userWineStyle2.getCountryRanking();
                        if (data != null) {
                            wineStyleViewHolder.countryRankContainer.setVisibility(View.VISIBLE);
                            int rank = data.getCurrent_rank();
                            // A current rank of 0 hides the country block. Otherwise the current
                            // and previous ranks are saved as strings in the wine-list
                            // preferences, and a null previous rank is saved as the text null.
                            if (rank != 0) {
                                CoreApplication.instance.getWineListPreferences().edit().putString("ranking_country", String.valueOf(rank)).apply();

                                Integer previous = data.getPrevious_rank();
                                CoreApplication.instance.getWineListPreferences().edit().putString("previous_ranking_country", String.valueOf(previous)).apply();

                                // The rank is formatted with its placement suffix from
                                // DateFormatHelper, for example a 1 followed by its ordinal
                                // ending.
                                String stringForPlacement = String.format(activity.getString(R.string.wine_style_rank_with_placement), data.getCurrent_rank(), DateFormatHelper.getPlacementSuffix(activity, data.getCurrent_rank()));
                                wineStyleViewHolder.countryRankText.setText(stringForPlacement);
                                // The country shown is the preference code, falling back to us, in
                                // upper case.
                                wineStyleViewHolder.yourCountryRankText.setText(String.format(activity.getString(R.string.winestyle_your_rank_in_country), CoreApplication.instance.getWineListPreferences().getString("pref_key_country", "us").toUpperCase()));
                                int ratings = (userWineStyle.getRatings_count() != 0) ? userWineStyle.getRatings_count() : 0;
                                // The click listener gets the style id, the style name and the
                                // rating count for the detail it opens.
                                wineStyleViewHolder.countryRankContainer.setOnClickListener(new CountryRankClickListener(this, wineStyleId, name, ratings));

                            } else {
                                wineStyleViewHolder.countryRankContainer.setVisibility(View.GONE);
                            }
                        } else {
                            wineStyleViewHolder.countryRankContainer.setVisibility(View.GONE);
                        }

                        Ranking friendsData = userWineStyle2.getFriendsRanking();
                        if (friendsData != null) {
                            int rank = friendsData.getCurrent_rank();
                            // Same saving of ranks to preferences as for the country, under the
                            // friend keys, and here the rank text replaces the placeholder image.
                            if (rank != 0) {
                                CoreApplication.instance.getWineListPreferences().edit().putString("ranking_friend", String.valueOf(rank)).apply();
                                Integer previous = friendsData.getPrevious_rank();
                                CoreApplication.instance.getWineListPreferences().edit().putString("previous_ranking_friend", String.valueOf(previous)).apply();

                                wineStyleViewHolder.friendsRankText.setVisibility(View.VISIBLE);
                                wineStyleViewHolder.friendsRankImage.setVisibility(View.GONE);
                                String stringForPlacement = String.format(activity.getString(R.string.wine_style_rank_with_placement), friendsData.getCurrent_rank(), DateFormatHelper.getPlacementSuffix(activity, friendsData.getCurrent_rank()));
                                wineStyleViewHolder.friendsRankText.setText(stringForPlacement);
                                wineStyleViewHolder.yourFriendsRankText.setText(activity.getString(R.string.winestyle_your_rank_among_your_friends));
                                int ratings = (userWineStyle.getRatings_count() != 0) ? userWineStyle.getRatings_count() : 0;
                                wineStyleViewHolder.friendsRankContainer.setOnClickListener(new FriendsRankClickListener(this, wineStyleId, name, ratings));
                            } else {
                                wineStyleViewHolder.friendsRankText.setVisibility(View.GONE);
                                wineStyleViewHolder.friendsRankImage.setVisibility(View.VISIBLE);
                                wineStyleViewHolder.friendsRankText.setText("");
                                wineStyleViewHolder.yourFriendsRankText.setText(activity.getString(R.string.add_friends_to_compare_wine_style_experience));
                                wineStyleViewHolder.friendsRankContainer.setOnClickListener(new FindFriendsClickListener(this));
                            }

                        } else {
                            wineStyleViewHolder.friendsRankText.setVisibility(View.GONE);
                            wineStyleViewHolder.friendsRankImage.setVisibility(View.VISIBLE);
                            wineStyleViewHolder.friendsRankText.setText("");
                            wineStyleViewHolder.yourFriendsRankText.setText(activity.getString(R.string.add_friends_to_compare_wine_style_experience));
                            wineStyleViewHolder.friendsRankContainer.setOnClickListener(new AnalysisClickListener(this));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.wine_style_card, parent, false);
        return new WineStyleViewHolder(itemView);
    }


    /**
     * Looks up each of the card's child views once per inflated card, so binds reuse the
     * references instead of searching the view tree.
     */
    public static final class WineStyleViewHolder extends RecyclerView.ViewHolder {
        public final ViewFlipper flipper;
        public final TextView regionText;
        public final TextView typeText;
        public final TextView kickerText;
        public final View titleContainer;
        public final TextView descriptionExpanded;
        public final TextView ratingOneDescription;
        public final TextView ratingText;
        public final TextView levelText;
        public final ImageView ratingImage;
        public final TextView styleDescription;
        public final ViewPager descriptionPager;
        public final CirclePageIndicator pageIndicator;
        public final LinearLayout ratingOneContainer;
        public final TextView ratingOneDescriptionText;
        public final LinearLayout countryRankContainer;
        public final LinearLayout friendsRankContainer;
        public final SpannableTextView countryRankText;
        public final TextView yourCountryRankText;
        public final SpannableTextView friendsRankText;
        public final ImageView friendsRankImage;
        public final TextView yourFriendsRankText;
        public final ExplorerProgress levelProgress;
        public final View levelInfoContainer;

        /**
         * The casts follow the element types in wine_style_card, so a type change there throws
         * ClassCastException when the holder is created.
         */
        public WineStyleViewHolder(View itemView) {
            super(itemView);
            flipper = (ViewFlipper) itemView.findViewById(R.id.viewFlipperWineStyle);
            regionText = (TextView) itemView.findViewById(R.id.winestyleRegion);
            typeText = (TextView) itemView.findViewById(R.id.winestyletype);
            kickerText = (TextView) itemView.findViewById(R.id.txtKicker);
            titleContainer = itemView.findViewById(R.id.llForTitleDescAndCharacteristics);
            descriptionExpanded = (TextView) itemView.findViewById(R.id.txtDescriptionExpanded);
            ratingOneDescription = (TextView) itemView.findViewById(R.id.txtDescriptionExpandedratingone);
            ratingText = (TextView) itemView.findViewById(R.id.winestyleRatingtxt);
            levelText = (TextView) itemView.findViewById(R.id.winestyleleveltxt);
            ratingImage = (ImageView) itemView.findViewById(R.id.imgrating);
            styleDescription = (TextView) itemView.findViewById(R.id.txtStyleDescription);
            descriptionPager = (ViewPager) itemView.findViewById(R.id.viewFlipperWithIndicatorLayout);
            pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
            ratingOneContainer = (LinearLayout) itemView.findViewById(R.id.llwinestyleratingone);
            ratingOneDescriptionText = (TextView) itemView.findViewById(R.id.txtDescriptionratingone);
            countryRankContainer = (LinearLayout) itemView.findViewById(R.id.OverallRankInCountry);
            friendsRankContainer = (LinearLayout) itemView.findViewById(R.id.RankAmongstFriends);
            countryRankText = (SpannableTextView) itemView.findViewById(R.id.txtOverallRankInCountry);
            yourCountryRankText = (TextView) itemView.findViewById(R.id.txtYourRankInCountry);
            friendsRankText = (SpannableTextView) itemView.findViewById(R.id.txtRankAmongstFriends);
            friendsRankImage = (ImageView) itemView.findViewById(R.id.imageforrating);
            yourFriendsRankText = (TextView) itemView.findViewById(R.id.txtYourRankAmongYourFriends);
            levelProgress = (ExplorerProgress) itemView.findViewById(R.id.expEmptyProgress);
            levelInfoContainer = itemView.findViewById(R.id.level_info_container);
        }
    }
}
