package ui.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.views.binding.ListLoadingBinding;

import com.google.android.material.tabs.TabLayout;
import com.soltator.views.FilledBottleView;
import com.soltator.views.SpannableTextView;

/**
 * Views of the taste profile card of a profile: its header, the bottle filled by wine type with
 * the list of types, the tabs of styles, regions and grapes, the achievements (ambassador and top
 * country) and the buttons to see the profile or tell what the user likes. The adapter binds the
 * layout's views itself and hands them here.
 */
public final class TasteProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView achievementsHeading;

  @NonNull
  public final Group filledBottleGroup;

  @NonNull
  public final FilledBottleView filledBottleView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RecyclerView recyclerViewWineType;

  @NonNull
  public final Button seeYourTasteProfile;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ConstraintTextBinding tasteProfileHeader;

  @NonNull
  public final Button tellUsWhatYouLike;

  @NonNull
  public final SpannableTextView textBasedOn;

  @NonNull
  public final TextView tvTasteProfile;

  @NonNull
  public final AmbassadorBinding viewAchievementAmbassador;

  @NonNull
  public final ListLoadingBinding viewAchievementCountryTop;

  public TasteProfileBinding(@NonNull FrameLayout rootView, @NonNull TextView achievementsHeading,
      @NonNull Group filledBottleGroup, @NonNull FilledBottleView filledBottleView,
      @NonNull ViewPager2 pager, @NonNull RecyclerView recyclerViewWineType,
      @NonNull Button seeYourTasteProfile, @NonNull TextView summary, @NonNull TabLayout tabs,
      @NonNull ConstraintTextBinding tasteProfileHeader, @NonNull Button tellUsWhatYouLike,
      @NonNull SpannableTextView textBasedOn, @NonNull TextView tvTasteProfile,
      @NonNull AmbassadorBinding viewAchievementAmbassador,
      @NonNull ListLoadingBinding viewAchievementCountryTop) {
    this.rootView = rootView;
    this.achievementsHeading = achievementsHeading;
    this.filledBottleGroup = filledBottleGroup;
    this.filledBottleView = filledBottleView;
    this.pager = pager;
    this.recyclerViewWineType = recyclerViewWineType;
    this.seeYourTasteProfile = seeYourTasteProfile;
    this.summary = summary;
    this.tabs = tabs;
    this.tasteProfileHeader = tasteProfileHeader;
    this.tellUsWhatYouLike = tellUsWhatYouLike;
    this.textBasedOn = textBasedOn;
    this.tvTasteProfile = tvTasteProfile;
    this.viewAchievementAmbassador = viewAchievementAmbassador;
    this.viewAchievementCountryTop = viewAchievementCountryTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
