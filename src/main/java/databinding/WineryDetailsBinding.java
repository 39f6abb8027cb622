/*
 * Binds the winery details screen, whose root is a ViewFlipper, into fourteen fields. These are
 * text views for the winery's name, place, ratings, wine count and winemaker, four text-view
 * buttons, a country icon, a ViewPager and the nested offline screen binding. inflate uses
 * winery_detail_layout. bind looks up thirteen ids one by one and throws naming the first absent
 * one. The remaining field is the root itself.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.soltator.views.R;
import com.soltator.views.databinding.OfflineScreenBinding;

/**
 * Views of winery_details: the winery's name, place, ratings and winemaker, buttons for its wines
 * by type and its map location, the pager of its wines, and the offline screen (a second page of
 * the flipper root).
 */
public final class WineryDetailsBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  /**
   * Same object as the root, not a child found by id: bind passes the root for both this and
   * rootView.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final TextView avgRating;

  @NonNull
  public final TextView btnLocationOnMap;

  @NonNull
  public final TextView btnOtherWines;

  @NonNull
  public final TextView btnRedWines;

  @NonNull
  public final TextView btnWhiteWines;

  @NonNull
  public final ImageView countryIconImageview;

  /**
   * A nested binding built from the included offline screen, so its own fields give access to that
   * screen's views.
   */
  @NonNull
  public final OfflineScreenBinding offlineScreen;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView regionCountryTxt;

  @NonNull
  public final TextView totalRating;

  @NonNull
  public final TextView wineryNameTextView;

  @NonNull
  public final TextView wineryWineCount;

  @NonNull
  public final TextView wineryWineMaker;

  /**
   * Argument order differs from field order: viewFlipper comes twelfth, between totalRating and
   * wineryNameTextView, so positional calls must follow this list.
   */
  public WineryDetailsBinding(@NonNull ViewFlipper rootView,
      @NonNull TextView avgRating,
      @NonNull TextView btnLocationOnMap,
      @NonNull TextView btnOtherWines,
      @NonNull TextView btnRedWines,
      @NonNull TextView btnWhiteWines,
      @NonNull ImageView countryIconImageview,
      @NonNull OfflineScreenBinding offlineScreen,
      @NonNull ViewPager pager,
      @NonNull TextView regionCountryTxt,
      @NonNull TextView totalRating,
      @NonNull ViewFlipper viewFlipper,
      @NonNull TextView wineryNameTextView,
      @NonNull TextView wineryWineCount,
      @NonNull TextView wineryWineMaker) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
    this.avgRating = avgRating;
    this.btnLocationOnMap = btnLocationOnMap;
    this.btnOtherWines = btnOtherWines;
    this.btnRedWines = btnRedWines;
    this.btnWhiteWines = btnWhiteWines;
    this.countryIconImageview = countryIconImageview;
    this.offlineScreen = offlineScreen;
    this.pager = pager;
    this.regionCountryTxt = regionCountryTxt;
    this.totalRating = totalRating;
    this.wineryNameTextView = wineryNameTextView;
    this.wineryWineCount = wineryWineCount;
    this.wineryWineMaker = wineryWineMaker;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static WineryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WineryDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the flipper root is returned. It is added to parent by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.winery_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WineryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so leaving the block early means id names the first view
    // the layout lacks, and the remaining lookups never run.
    missingId: {
      id = R.id.avg_rating;
      TextView avgRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (avgRating == null) {
        break missingId;
      }

      id = R.id.btnLocationOnMap;
      TextView btnLocationOnMap = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLocationOnMap == null) {
        break missingId;
      }

      id = R.id.btnOtherWines;
      TextView btnOtherWines = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOtherWines == null) {
        break missingId;
      }

      id = R.id.btnRedWines;
      TextView btnRedWines = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRedWines == null) {
        break missingId;
      }

      id = R.id.btnWhiteWines;
      TextView btnWhiteWines = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnWhiteWines == null) {
        break missingId;
      }

      id = R.id.country_icon_imageview;
      ImageView countryIconImageview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryIconImageview == null) {
        break missingId;
      }

      id = R.id.offline_screen;
      // The included offline screen is found by its own id and then bound.
      // OfflineScreenBinding.bind may throw on its inner views before pager and the later ids are
      // checked.
      View offlineScreenView = ViewBindings.findChildViewById(rootView, id);
      if (offlineScreenView == null) {
        break missingId;
      }
      OfflineScreenBinding offlineScreen = OfflineScreenBinding.bind(offlineScreenView);

      id = R.id.pager;
      // Cast to ViewPager, so a different widget under this id throws ClassCastException instead
      // of the missing-view error.
      ViewPager pager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.regionCountry_txt;
      TextView regionCountryTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (regionCountryTxt == null) {
        break missingId;
      }

      id = R.id.total_rating;
      TextView totalRating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalRating == null) {
        break missingId;
      }

      id = R.id.winery_name_textView;
      TextView wineryNameTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryNameTextView == null) {
        break missingId;
      }

      id = R.id.wineryWineCount;
      TextView wineryWineCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryWineCount == null) {
        break missingId;
      }

      id = R.id.wineryWineMaker;
      TextView wineryWineMaker = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wineryWineMaker == null) {
        break missingId;
      }

      // rootView is cast to ViewFlipper twice and passed as both the root and the viewFlipper
      // argument, so it must be a ViewFlipper.
      return new WineryDetailsBinding((ViewFlipper) rootView, avgRating, btnLocationOnMap, btnOtherWines, btnRedWines, btnWhiteWines, countryIconImageview, offlineScreen, pager, regionCountryTxt, totalRating, (ViewFlipper) rootView, wineryNameTextView, wineryWineCount, wineryWineMaker);
    }
    // Looks up the resource name of the id that failed so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
