/*
 * Builds the single taste-profile card shown in a user's profile list. The constructor loads the
 * user's style, region and grape ids, wine-type ratios and top styles, and getItemCount reports
 * one item only when any of those lists holds data. onCreateViewHolder inflates the card, checks
 * every required child view and creates the pager adapter. onBindViewHolder fills the header image
 * and badge, the wine-type bottle and list, the tab labels and the achievement blocks. The
 * sections map, the id lists and pagerAdapter are state shared between these steps, so binding
 * relies on onCreateViewHolder having run first. The signed-in user's own profile and another
 * user's profile differ in which texts and buttons are shown.
 */
package app.ui;

import app.base.AdapterListener;

import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.WinePreferenceGroup;
import com.soltator.elbevik.activities.UserPreferenceActivity;
import com.soltator.models.WineTypeRatioModel;
import com.soltator.profile.TasteProfileAchievementsListActivity;
import com.soltator.views.FilledBottleView;
import com.soltator.views.OvalImageView;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.StardustTextureView;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import account.DeviceIdProvider;
import app.elbevik.WineStyleModels;
import app.analytics.EventTracker;
import binders.BaseDataBinder;
import ui.binding.AmbassadorBinding;
import ui.binding.ConstraintTextBinding;
import ui.binding.TasteProfileBinding;
import app.campaign2.CountryNames;
import app.database.DatabaseHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import app.shopping.ProfileAdapter;
import app.shopping.ProfileFragment2;
import app.campaign.WinePreferenceQueries;
import app.views.binding.ListLoadingBinding;
import util.BitmaskUtil;
import androidx.viewbinding.ViewBindings;
import app.market2.WineTypeAdapter;

import soltator.web.app.R;

public final class TasteProfileAdapter extends BaseDataBinder {
   /**
    * Source of the user id for every query, of the featured flag and home country, and the subject
    * of each isCurrentUser check.
    */
   public final User user;
   public final FragmentActivity activity;
   /**
    * Must actually be a ProfileFragment2, because onBindViewHolder casts it to read the profile
    * image URL; any other implementation makes binding throw ClassCastException.
    */
   public final ProfileAdapter.ProfileCallbacks profileDataHolder;
   /**
    * Filled only in loadTasteData, in insertion order STYLE, REGION, GRAPE, and only with
    * non-empty lists; it becomes the data of the pager adapter built in onCreateViewHolder.
    */
   public final LinkedHashMap sections = new LinkedHashMap();
   /**
    * Null until loadTasteData runs, which is why getItemCount and onBindViewHolder null-check
    * these three lists.
    */
   public ArrayList styleIds;
   public ArrayList regionIds;
   public ArrayList grapeIds;
   /**
    * Starts empty rather than null and is replaced as a whole by loadTasteData, even when the
    * query yields no rows.
    */
   public ArrayList wineTypeRatios = new ArrayList();
   /**
    * Stays null until onCreateViewHolder creates it; onBindViewHolder dereferences it without a
    * check.
    */
   public ObjectTypePagerAdapter pagerAdapter;
   public ArrayList achievements;
   /**
    * Keeps the profile-screen event to at most one send per adapter instance, however often the
    * card is rebound.
    */
   public boolean profileScreenShown;

   public TasteProfileAdapter(final User user, final AdapterListener config, final FragmentActivity activity, final ProfileAdapter.ProfileCallbacks profileDataHolder) {
      super(config);
      this.user = user;
      this.activity = activity;
      this.profileDataHolder = profileDataHolder;
      // Loading in the constructor means getItemCount already gives the right answer on the first
      // layout pass.
      this.loadTasteData();
   }

   /**
    * For the signed-in user's own profile, this opens the preference screen and order is not
    * passed; for any other user, it opens the achievements list for that user's id.
    */
   public final void openAchievements(final int order) {
      Intent intent;
      if (DeviceIdProvider.isCurrentUser(this.user)) {
         intent = new Intent(this.activity, UserPreferenceActivity.class);
         this.activity.startActivity(intent);
      } else {
         intent = new Intent(this.activity, TasteProfileAchievementsListActivity.class);
         intent.putExtra("arg_user_id", this.user.getId());
         // The extra carries BitmaskUtil.combine(1, order), not order itself, so the receiving
         // screen gets the combined value.
         intent.putExtra("order", BitmaskUtil.combine(1, order));
         this.activity.startActivity(intent);
      }

   }

   /**
    * Each list is put into sections only when it is non-empty, so an empty category never gets a
    * pager page. Keys are only added here, never removed.
    */
   public final void loadTasteData() {
      this.styleIds = WinePreferenceQueries.listUserWineStyles(this.user.getId());
      if (!this.styleIds.isEmpty()) {
         this.sections.put(ObjectTypeId.STYLE, this.styleIds);
      }

      this.regionIds = WinePreferenceQueries.listUserRatedRegions(this.user.getId());
      if (!this.regionIds.isEmpty()) {
         this.sections.put(ObjectTypeId.REGION, this.regionIds);
      }

      this.grapeIds = WinePreferenceQueries.listUserRatedGrapes(this.user.getId());
      if (!this.grapeIds.isEmpty()) {
         this.sections.put(ObjectTypeId.GRAPE, this.grapeIds);
      }

      // Read on every load and iterated in onBindViewHolder to count ambassador and top-ten
      // achievements.
      this.achievements = WinePreferenceQueries.listTopWineStyles(this.user.getId(), true);
      long userId = this.user.getId();
      ArrayList ratios = new ArrayList();
      // Selects only wine-type rows of this user with a positive ratio, highest ratio first, so
      // wineTypeRatios is already in descending order before any merging.
      Cursor cursor = DatabaseHelper.rawQuery("SELECT OBJECT_ID, RATIO, TYPE_OF FROM USER_WINE_PREFERENCE WHERE WINE_PREFERENCE_GROUP = '" + WinePreferenceGroup.WINE_TYPES + "' AND USER_ID = " + userId + " AND RATIO > 0 " + " ORDER BY RATIO DESC", null);
      // A null cursor is skipped and leaves ratios empty. Each row becomes one model built from
      // the wine type for OBJECT_ID, the RATIO and the TYPE_OF text.
      if (cursor != null) {
         while(cursor.moveToNext()) {
            ratios.add(new WineTypeRatioModel(WineType.get(cursor.getInt(0)), cursor.getFloat(1), cursor.getString(2)));
         }

         // The cursor is closed as soon as all rows are read; it is not kept beyond this method.
         cursor.close();
      }

      this.wineTypeRatios = ratios;
   }

   @Override
   public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
      // Only one view type exists, so every holder is a TasteProfileViewHolder; position is
      // ignored because the adapter shows at most one item.
      TasteProfileViewHolder holder = (TasteProfileViewHolder)viewHolder;
      // getItemCount is 0 or 1, so the event fires only when there is taste data to show, and the
      // flag stops repeats on later binds.
      if (!this.profileScreenShown && this.getItemCount() == 1) {
         EventTracker.getInstance().trackEvent(EventTracker.EventName.ANOTHER_PROFILE_SCREEN_SHOW, "Band type", "Taste Profile");
         this.profileScreenShown = true;
      }

      // This cast requires profileDataHolder to be a ProfileFragment2.
      String imageUrl = ((ProfileFragment2)this.profileDataHolder).getProfileImageUrl();
      if (imageUrl != null) {
         // Picasso applies the transformations in the order added. The profile transform comes
         // first and the bordered one second, with fit and centerCrop sizing the image to the
         // target view; a null URL shows the round placeholder instead.
         RequestCreator request = Picasso.get().load(imageUrl);
         Transformation profileTransformation = PicassoHelper.profileImageTransformation;
         request.transform(profileTransformation);
         request.fit();
         request.centerCrop();
         Transformation borderedTransformation = PicassoHelper.borderedProfileImageTransformation;
         request.transform(borderedTransformation);
         request.into((OvalImageView)holder.binding.tasteProfileHeader.descriptionView, null);
      } else {
         ((OvalImageView)holder.binding.tasteProfileHeader.descriptionView).setImageResource(R.drawable.user_placeholder_round);
      }

      ((ImageView)holder.binding.tasteProfileHeader.primaryButton).setVisibility(8);
      // Hidden first and re-shown only for a featured user, so a recycled card never keeps a stale
      // badge.
      if (this.user != null && this.user.getIs_featured()) {
         ((ImageView)holder.binding.tasteProfileHeader.primaryButton).setVisibility(0);
         ((ImageView)holder.binding.tasteProfileHeader.primaryButton).setImageResource(R.drawable.badge_big_featured);
      }

      // The bottle group and the wine-type list fade to full opacity only when at least one
      // positive ratio was loaded.
      if (this.wineTypeRatios.size() > 0) {
         holder.binding.filledBottleGroup.setVisibility(0);
         holder.binding.filledBottleView.animate().alpha(1.0F);
         holder.binding.recyclerViewWineType.animate().alpha(1.0F);
         // Built fresh on every bind, so merging never changes wineTypeRatios itself. Example:
         // loaded rows (type A, 0.5, DECLARED), (type B, 0.3, other) and (type A, 0.2, other)
         // become (type A, 0.7, DECLARED) and (type B, 0.3, other).
         ArrayList mergedRatios = new ArrayList();
         boolean hasDeclared = false;
         // entries of the same wine type are merged into one declared entry with the summed ratio
         for (WineTypeRatioModel model : (ArrayList<WineTypeRatioModel>)this.wineTypeRatios) {
            // The comparison ignores case against the enum name, so a lower-case TYPE_OF value
            // from the database still counts as declared.
            if (model.getType().equalsIgnoreCase(TypeOf.DECLARED.name())) {
               hasDeclared = true;
            }

            // A linear search by wine type; -1 means the type has not been seen yet in
            // mergedRatios.
            int existingIndex = -1;
            if (!mergedRatios.isEmpty()) {
               for (int index = 0; index < mergedRatios.size(); index++) {
                  if (model.getWineType() == ((WineTypeRatioModel)mergedRatios.get(index)).getWineType()) {
                     existingIndex = index;
                     break;
                  }
               }
            }

            if (existingIndex >= 0) {
               WineType wineType = model.getWineType();
               float ratio = model.getRatio();
               float combinedRatio = ((WineTypeRatioModel)mergedRatios.get(existingIndex)).getRatio() + ratio;
               String declared = TypeOf.DECLARED.name();
               // The merged entry is always marked DECLARED, whatever the types of the two entries
               // being combined.
               mergedRatios.set(existingIndex, new WineTypeRatioModel(wineType, combinedRatio, declared));
               continue;
            }

            // First occurrences keep their position, so the merged list follows first-seen order;
            // after summing, it is not necessarily sorted by ratio any more.
            mergedRatios.add(model);
         }

         // Only the signed-in user sees the explanation line. It says the data is based on their
         // own input when any entry is declared, and on their activity otherwise; other users'
         // profiles hide both views.
         if (hasDeclared) {
            if (DeviceIdProvider.isCurrentUser(this.user)) {
               holder.binding.summary.setVisibility(0);
               holder.binding.textBasedOn.setVisibility(0);
               holder.binding.textBasedOn.setText(this.activity.getString(R.string.based_on_your_input_with_dot_and_edit_button));
            } else {
               holder.binding.summary.setVisibility(8);
               holder.binding.textBasedOn.setVisibility(8);
            }
         } else if (DeviceIdProvider.isCurrentUser(this.user)) {
            holder.binding.summary.setVisibility(0);
            holder.binding.textBasedOn.setVisibility(0);
            holder.binding.textBasedOn.setText(this.activity.getString(R.string.based_on_your_activity));
         } else {
            holder.binding.summary.setVisibility(8);
            holder.binding.textBasedOn.setVisibility(8);
         }

         // The bottle and the list get the same merged list. hasDeclared tells the list adapter
         // whether any declared entry was present.
         holder.binding.filledBottleView.setWineTypePercentages(mergedRatios);
         WineTypeAdapter wineTypeAdapter = new WineTypeAdapter(mergedRatios, hasDeclared);
         holder.binding.recyclerViewWineType.setAdapter(wineTypeAdapter);
      } else if (DeviceIdProvider.isCurrentUser(this.user)) {
         holder.binding.tellUsWhatYouLike.setVisibility(0);
         holder.binding.seeYourTasteProfile.setVisibility(8);
      }

      // A list that is non-null but empty has its page removed from the pager adapter. A null
      // list, meaning data was never loaded, removes nothing.
      if (this.styleIds != null && this.styleIds.isEmpty()) {
         this.pagerAdapter.removeObjectType(ObjectTypeId.STYLE);
      }

      if (this.regionIds != null && this.regionIds.isEmpty()) {
         this.pagerAdapter.removeObjectType(ObjectTypeId.REGION);
      }

      if (this.grapeIds != null && this.grapeIds.isEmpty()) {
         this.pagerAdapter.removeObjectType(ObjectTypeId.GRAPE);
      }

      // Notifies the pager after removals so that tabs and pages match the remaining object types.
      this.pagerAdapter.notifyDataSetChanged();
      // Tab i is labelled after the i-th key of objectTypeGroups, so labels follow that map's key
      // order. For example, keys STYLE then GRAPE give tab 0 the styles label and tab 1 the grapes
      // label.
      ArrayList objectTypes = new ArrayList(this.pagerAdapter.objectTypeGroups.keySet());
      int tabIndex = 0;
      String text;
      while(true) {
         // text is reset on every pass, so an object type outside the three handled cases gets an
         // empty label instead of the previous tab's label.
         text = "";
         if (tabIndex >= objectTypes.size()) {
            break;
         }

         // A key with no matching tab yet is skipped rather than failing, because getTabAt returns
         // null for a missing index.
         if (holder.binding.tabs.getTabAt(tabIndex) != null) {
            TabLayout.Tab tab = holder.binding.tabs.getTabAt(tabIndex);
            ObjectTypeId objectType = (ObjectTypeId)objectTypes.get(tabIndex);
            switch(objectType) {
            case STYLE:
               text = this.activity.getString(R.string.styles);
               break;
            case REGION:
               text = this.activity.getString(R.string.regions);
               break;
            case GRAPE:
               text = this.activity.getString(R.string.grapes);
               break;
            default:
               break;
            }

            tab.setText(text);
         }

         ++tabIndex;
      }

      TabLayout tabs = holder.binding.tabs;
      // The currently selected tab is selected again. When no tab is selected,
      // getSelectedTabPosition is -1, getTabAt returns null and the step is skipped.
      if (tabs.getTabAt(tabs.getSelectedTabPosition()) != null) {
         TabLayout selectedTabs = holder.binding.tabs;
         selectedTabs.getTabAt(selectedTabs.getSelectedTabPosition()).select();
      }

      // The tab strip is GONE (8) when the pager has no pages and VISIBLE (0) otherwise.
      holder.binding.tabs.setVisibility(this.pagerAdapter.getItemCount() == 0 ? 8 : 0);
      int styleCount = 0;
      int ratingsCount = 0;
      int topTenCount = 0;
      // styles with at least 100 ratings count as ambassador achievements, a position up to 10 as a country top ten
      for (WineStyleModels.WineStyleEntry entry : (ArrayList<WineStyleModels.WineStyleEntry>)this.achievements) {
         // A style counts only if it has a level and that level's rating threshold is above 99.
         // findLevel is called up to three times per entry.
         if (entry.findLevel() != null && entry.findLevel().getThresholds_ratings_count() > 99) {
            // The title and rating count come from the last qualifying entry in the list, not the
            // first. Because text was left as "" by the tab loop, the title is empty only when no
            // entry qualifies, and then it is not shown.
            text = entry.findLevel().getName();
            ratingsCount = entry.findLevel().getThresholds_ratings_count();
            ++styleCount;
         }

         // position is a nullable number: entries without one are skipped, and positions 1 through
         // 10 count as top ten.
         if (entry.position != null && entry.position <= 10) {
            ++topTenCount;
         }
      }

      // Only the signed-in user's heading is reworded; other profiles keep the heading text from
      // the layout.
      if (DeviceIdProvider.isCurrentUser(this.user)) {
         holder.binding.achievementsHeading.setText(R.string.your_achievements);
      }

      // underline the styles count
      TextView ambassadorStylesCount = holder.binding.viewAchievementAmbassador.tvStylesCount;
      ambassadorStylesCount.setPaintFlags(ambassadorStylesCount.getPaintFlags() | 8);
      // The heading appears as soon as either achievement block has something to show, and each
      // block is made visible independently.
      if (styleCount > 0) {
         holder.binding.achievementsHeading.setVisibility(0);
         holder.binding.viewAchievementAmbassador.ambassadorLayout.setVisibility(0);
         holder.binding.viewAchievementAmbassador.tvTitle.setText(text);
         String ratingsText;
         // Below 100 ratings the plural form of the exact count is used; otherwise the "plus"
         // string is formatted with the count. Either result is then wrapped in parentheses.
         if (ratingsCount < 100) {
            ratingsText = String.format("(%s)", new Object[]{this.activity.getResources().getQuantityString(R.plurals.x_ratings, ratingsCount, new Object[]{ratingsCount})});
         } else {
            ratingsText = String.format("(%s)", new Object[]{String.format(this.activity.getResources().getString(R.string.x_plus_ratings), new Object[]{ratingsCount})});
         }

         holder.binding.viewAchievementAmbassador.tvSubtitle.setText(ratingsText);
         // Uses the quantity string so the styles count is pluralised, for example one style
         // versus several styles.
         holder.binding.viewAchievementAmbassador.tvStylesCount.setText(this.activity.getResources().getQuantityString(R.plurals.x_styles, styleCount, new Object[]{styleCount}));
      }

      TextView countryStylesCount = (TextView)holder.binding.viewAchievementCountryTop.rootLayout;
      // The underline flag is ORed in so the other paint flags are kept.
      countryStylesCount.setPaintFlags(countryStylesCount.getPaintFlags() | android.graphics.Paint.UNDERLINE_TEXT_FLAG);
      // The country from the user's address drives both the top-ten heading text, via its display
      // name, and the flag drawable.
      if (topTenCount > 0) {
         holder.binding.achievementsHeading.setVisibility(0);
         holder.binding.viewAchievementCountryTop.container.setVisibility(0);
         String country = this.user.getAddress().country;
         ((TextView)holder.binding.viewAchievementCountryTop.messageView).setText(this.activity.getString(R.string.top_ten_in_heading, new Object[]{CountryNames.getCountryName(country)}));
         ((ImageView)holder.binding.viewAchievementCountryTop.overlayView).setImageDrawable(ViewUtils.getCountryFlagDrawable(this.activity, country));
         ((TextView)holder.binding.viewAchievementCountryTop.rootLayout).setText(this.activity.getResources().getQuantityString(R.plurals.x_styles, topTenCount, new Object[]{topTenCount}));
      }

   }

   @Override
   public final int getItemCount() {
      // Yields 1 if any of the three id lists or the ratio list is non-null and non-empty, and 0
      // otherwise. Example: styles empty, regions holding one id, grapes empty and no ratios gives
      // 1, so the single card is still shown.
      return this.styleIds != null && !this.styleIds.isEmpty() || this.regionIds != null && !this.regionIds.isEmpty() || this.grapeIds != null && !this.grapeIds.isEmpty() || this.wineTypeRatios != null && !this.wineTypeRatios.isEmpty() ? 1 : 0;
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent) {
      View root = android.support.v4.media.d_2.h(parent, R.layout.taste_profile, parent, false);
      // missingId always holds the id of the view being looked up at that moment. When a lookup
      // returns null, control leaves the labelled block and the exception at the end names that
      // id.
      int missingId = R.id.achievement_layout;
      lookup: {
         // The achievement layout is checked for presence only; it is not passed into the binding.
         if (((LinearLayout)ViewBindings.findChildViewById(root, R.id.achievement_layout)) != null) {
            missingId = R.id.achievements_heading;
            TextView achievementsHeading = (TextView)ViewBindings.findChildViewById(root, R.id.achievements_heading);
            if (achievementsHeading != null) {
               missingId = R.id.filled_bottle_group;
               Group filledBottleGroup = (Group)ViewBindings.findChildViewById(root, R.id.filled_bottle_group);
               if (filledBottleGroup != null) {
                  missingId = R.id.filled_bottle_view;
                  FilledBottleView filledBottleView = (FilledBottleView)ViewBindings.findChildViewById(root, R.id.filled_bottle_view);
                  if (filledBottleView != null) {
                     missingId = R.id.pager;
                     ViewPager2 pager = (ViewPager2)ViewBindings.findChildViewById(root, R.id.pager);
                     if (pager != null) {
                        missingId = R.id.recycler_view_wine_type;
                        RecyclerView wineTypeList = (RecyclerView)ViewBindings.findChildViewById(root, R.id.recycler_view_wine_type);
                        if (wineTypeList != null) {
                           missingId = R.id.see_your_taste_profile;
                           Button seeYourTasteProfile = (Button)ViewBindings.findChildViewById(root, R.id.see_your_taste_profile);
                           if (seeYourTasteProfile != null) {
                              missingId = R.id.summary;
                              TextView summary = (TextView)ViewBindings.findChildViewById(root, R.id.summary);
                              if (summary != null) {
                                 missingId = R.id.tabs;
                                 TabLayout tabs = (TabLayout)ViewBindings.findChildViewById(root, R.id.tabs);
                                 if (tabs != null) {
                                    missingId = R.id.taste_profile_header;
                                    View header = ViewBindings.findChildViewById(root, R.id.taste_profile_header);
                                    if (header != null) {
                                       // The header is an included layout with its own missing-id
                                       // tracking. Its lookups search inside header, and a failure
                                       // there is reported with the header's resource names.
                                       int headerMissingId = R.id.badge;
                                       ImageView badge = (ImageView)ViewBindings.findChildViewById(header, R.id.badge);
                                       if (badge != null) {
                                          ConstraintLayout headerLayout = (ConstraintLayout)header;
                                          headerMissingId = R.id.divider;
                                          // The divider is required to exist but is not kept in
                                          // the header binding.
                                          if (ViewBindings.findChildViewById(header, R.id.divider) != null) {
                                             headerMissingId = R.id.stardust;
                                             StardustTextureView stardust = (StardustTextureView)ViewBindings.findChildViewById(header, R.id.stardust);
                                             if (stardust != null) {
                                                headerMissingId = R.id.user_profile_image;
                                                OvalImageView profileImage = (OvalImageView)ViewBindings.findChildViewById(header, R.id.user_profile_image);
                                                if (profileImage != null) {
                                                   headerMissingId = R.id.your_taste_profile;
                                                   TextView yourTasteProfile = (TextView)ViewBindings.findChildViewById(header, R.id.your_taste_profile);
                                                   if (yourTasteProfile != null) {
                                                      headerMissingId = R.id.your_taste_profile_description;
                                                      TextView description = (TextView)ViewBindings.findChildViewById(header, R.id.your_taste_profile_description);
                                                      if (description != null) {
                                                         // The header's root layout is passed twice, once in
                                                         // each of two positions of the binding's
                                                         // constructor.
                                                         ConstraintTextBinding headerBinding = new ConstraintTextBinding(headerLayout, badge, headerLayout, stardust, profileImage, yourTasteProfile, description);
                                                         missingId = R.id.tell_us_what_you_like;
                                                         Button tellUsWhatYouLike = (Button)ViewBindings.findChildViewById(root, R.id.tell_us_what_you_like);
                                                         if (tellUsWhatYouLike != null) {
                                                            missingId = R.id.text_based_on;
                                                            SpannableTextView textBasedOn = (SpannableTextView)ViewBindings.findChildViewById(root, R.id.text_based_on);
                                                            if (textBasedOn != null) {
                                                               missingId = R.id.tv_taste_profile;
                                                               TextView tvTasteProfile = (TextView)ViewBindings.findChildViewById(root, R.id.tv_taste_profile);
                                                               if (tvTasteProfile != null) {
                                                                  missingId = R.id.view_achievement_ambassador;
                                                                  View ambassador = ViewBindings.findChildViewById(root, R.id.view_achievement_ambassador);
                                                                  if (ambassador != null) {
                                                                     // The ambassador block is another included layout.
                                                                     // Its shield mask is required but not kept, and
                                                                     // ambassadorMissingId starts at the styles-count id
                                                                     // because that lookup does not update it.
                                                                     ImageView ambassadorShieldMask = (ImageView)ViewBindings.findChildViewById(ambassador, R.id.iv_shield_mask_ambassador);
                                                                     int ambassadorMissingId = R.id.tv_styles_count;
                                                                     if (ambassadorShieldMask != null) {
                                                                        ConstraintLayout ambassadorLayout = (ConstraintLayout)ambassador;
                                                                        TextView ambassadorStylesCount = (TextView)ViewBindings.findChildViewById(ambassador, R.id.tv_styles_count);
                                                                        if (ambassadorStylesCount != null) {
                                                                           TextView ambassadorSubtitle = (TextView)ViewBindings.findChildViewById(ambassador, R.id.tv_subtitle);
                                                                           if (ambassadorSubtitle != null) {
                                                                              TextView ambassadorTitle = (TextView)ViewBindings.findChildViewById(ambassador, R.id.tv_title);
                                                                              if (ambassadorTitle != null) {
                                                                                 // The ambassador root is passed twice to the
                                                                                 // binding, as it was for the header.
                                                                                 AmbassadorBinding ambassadorBinding = new AmbassadorBinding(ambassadorLayout, ambassadorLayout, ambassadorStylesCount, ambassadorSubtitle, ambassadorTitle);
                                                                                 View countryTop = ViewBindings.findChildViewById(root, R.id.view_achievement_country_top);
                                                                                 if (countryTop != null) {
                                                                                    int countryMissingId = R.id.guideline;
                                                                                    Guideline guideline = (Guideline)ViewBindings.findChildViewById(countryTop, R.id.guideline);
                                                                                    if (guideline != null) {
                                                                                       countryMissingId = R.id.iv_flag;
                                                                                       ImageView flag = (ImageView)ViewBindings.findChildViewById(countryTop, R.id.iv_flag);
                                                                                       if (flag != null) {
                                                                                          countryMissingId = R.id.iv_shield_mask_country;
                                                                                          // The country shield mask only has to exist; like
                                                                                          // the other masks, it is not stored in the binding.
                                                                                          if ((ImageView)ViewBindings.findChildViewById(countryTop, R.id.iv_shield_mask_country) != null) {
                                                                                             ConstraintLayout countryLayout = (ConstraintLayout)countryTop;
                                                                                             TextView countryStylesCount = (TextView)ViewBindings.findChildViewById(countryTop, R.id.tv_styles_count);
                                                                                             if (countryStylesCount != null) {
                                                                                                countryMissingId = R.id.tv_title;
                                                                                                TextView countryTitle = (TextView)ViewBindings.findChildViewById(countryTop, R.id.tv_title);
                                                                                                if (countryTitle != null) {
                                                                                                   ListLoadingBinding countryBinding = new ListLoadingBinding(countryLayout, guideline, flag, countryLayout, countryStylesCount, countryTitle);
                                                                                                   FrameLayout rootLayout = (FrameLayout)root;
                                                                                                   // Reached only when every required view in the root
                                                                                                   // and in the three included layouts was found. Any
                                                                                                   // absence ends in a NullPointerException naming the
                                                                                                   // first missing id.
                                                                                                   TasteProfileBinding binding = new TasteProfileBinding(rootLayout, achievementsHeading, filledBottleGroup, filledBottleView, pager, wineTypeList, seeYourTasteProfile, summary, tabs, headerBinding, tellUsWhatYouLike, textBasedOn, tvTasteProfile, ambassadorBinding, countryBinding);
                                                                                                   TasteProfileViewHolder holder = new TasteProfileViewHolder(binding);
                                                                                                   // The signed-in user gets the own-profile label and
                                                                                                   // the see-profile button, and this is where the
                                                                                                   // profile-band event is tracked. Other users get the
                                                                                                   // hint hidden and the plain taste-profile title
                                                                                                   // shown instead.
                                                                                                   if (DeviceIdProvider.isCurrentUser(this.user)) {
                                                                                                      holder.binding.tasteProfileHeader.labelView.setText(R.string.your_taste_profile);
                                                                                                      holder.binding.seeYourTasteProfile.setVisibility(0);
                                                                                                      EventTracker.getInstance().trackEvent(EventTracker.EventName.PROFILE_BAND_SHOW, "Band type", "Taste Profile", "Entry point", "Bottom");
                                                                                                   } else {
                                                                                                      holder.binding.tasteProfileHeader.hintView.setVisibility(8);
                                                                                                      holder.binding.tvTasteProfile.setVisibility(0);
                                                                                                      holder.binding.seeYourTasteProfile.setVisibility(8);
                                                                                                   }

                                                                                                   // The pager adapter is created here from sections
                                                                                                   // and stored in the field that onBindViewHolder
                                                                                                   // later trims and reads. Each new holder replaces
                                                                                                   // the previous pager adapter.
                                                                                                   holder.binding.pager.setAdapter(this.pagerAdapter = new ObjectTypePagerAdapter(this.activity, this.sections, this.user));
                                                                                                   (new TabLayoutMediator(holder.binding.tabs, holder.binding.pager, new com.facebook.h_2(12))).attach();
                                                                                                   holder.binding.tabs.addOnTabSelectedListener(new BoldTabListener());
                                                                                                   ((TextView)holder.binding.viewAchievementCountryTop.rootLayout).setOnClickListener(new com.facebook.d_2(this, 17));
                                                                                                   holder.binding.viewAchievementAmbassador.tvStylesCount.setOnClickListener(new com.google.android.material.textfield.c_2(this, 24));
                                                                                                   ClickHandler clickHandler = new ClickHandler(this, 0);
                                                                                                   holder.binding.textBasedOn.addMultiOnTextClickedListener(clickHandler);
                                                                                                   holder.binding.seeYourTasteProfile.setOnClickListener(new com.facebook.internal.j_2(this, 26));
                                                                                                   holder.binding.tellUsWhatYouLike.setOnClickListener(new com.google.android.material.textfield.j_2(this, 22));
                                                                                                   return holder;
                                                                                                }
                                                                                             } else {
                                                                                                countryMissingId = R.id.tv_styles_count;
                                                                                             }
                                                                                          }
                                                                                       }
                                                                                    }

                                                                                    // Reached when any required child of the country
                                                                                    // block is missing; countryMissingId names that
                                                                                    // child, resolved through the country view's
                                                                                    // resources.
                                                                                    throw new NullPointerException("Missing required view with ID: ".concat(countryTop.getResources().getResourceName(countryMissingId)));
                                                                                 }

                                                                                 // A missing country block itself is reported with
                                                                                 // the root's missing-id path.
                                                                                 missingId = R.id.view_achievement_country_top;
                                                                                 break lookup;
                                                                              }

                                                                              ambassadorMissingId = R.id.tv_title;
                                                                           } else {
                                                                              ambassadorMissingId = R.id.tv_subtitle;
                                                                           }
                                                                        }
                                                                     } else {
                                                                        ambassadorMissingId = R.id.iv_shield_mask_ambassador;
                                                                     }

                                                                     // Reports the first missing child of the ambassador
                                                                     // block, resolved through that block's resources.
                                                                     throw new NullPointerException("Missing required view with ID: ".concat(ambassador.getResources().getResourceName(ambassadorMissingId)));
                                                                  }
                                                               }
                                                            }
                                                         }

                                                         // Reached when one of the root-level views looked up
                                                         // after the header is missing; missingId already
                                                         // names it.
                                                         break lookup;
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }

                                       // Reports the first missing child inside the header,
                                       // resolved through the header's resources.
                                       String headerMessage = "Missing required view with ID: ".concat(header.getResources().getResourceName(headerMissingId));
                                       throw new NullPointerException(headerMessage);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Final failure path for the root layout; it throws only for a view of taste_profile itself,
      // never for a child of an included block.
      String message = "Missing required view with ID: ".concat(root.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }

   /**
    * Holds the complete binding so that onBindViewHolder can reach every view without further
    * lookups; the binding's root is the item view.
    */
   public static final class TasteProfileViewHolder extends RecyclerView.ViewHolder {
      public final TasteProfileBinding binding;

      public TasteProfileViewHolder(final TasteProfileBinding binding) {
         super(binding.getRoot());
         this.binding = binding;
      }
   }
}
