/*
 * Gathers options for opening the vintage details screen and starts it with one Intent. Callers
 * set public fields or use the setters, then call launch. Launch adds an extra for each nullable
 * field that is set and each flag that is true, and optionally attaches a shared-element
 * transition for the wine image. It picks startActivity or startActivityForResult depending on
 * whether a request code is set.
 */
package app.campaign2;

import android.content.Intent;
import android.support.v4.media.b_2;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.R;

import androidx.core.app.ActivityOptionsCompat;

public final class VintageDetailsLauncher {
  public final FragmentActivity activity;
  public BandSource fromScreen;
  public Long merchantId;
  public boolean fromPriceAgent;
  public boolean expandVcPrices;
  public Long localUserVintageId;
  public Long localLabelId;
  public Long vintageId;
  public Long deepLinkPriceId;
  public Long deepLinkPid;
  public String deepLinkSku;
  public Integer requestCode;
  public Long exclusiveMerchantId;
  public boolean skipLoadVintageFromServer;
  public boolean editorial;
  public View sharedView;
  public String source;

  public VintageDetailsLauncher(FragmentActivity activity) {
    this.activity = activity;
  }

  /**
   * A null argument leaves any earlier local id in place rather than clearing it.
   */
  public void setUserVintage(UserVintage userVintage) {
    if (userVintage != null) {
      this.localUserVintageId = userVintage.getLocal_id();
    }
  }

  public void setLabelScan(LabelScan labelScan) {
    if (labelScan != null) {
      this.localLabelId = labelScan.getLocal_id();
    }
  }

  /**
   * Takes a primitive so callers cannot pass null; the value is boxed into the nullable field that
   * launch checks.
   */
  public void setVintageId(long vintageId) {
    this.vintageId = vintageId;
  }

  public void launch() {
    final Intent i = new Intent();
    // The target is named by a string, so renaming that activity is not caught at compile time.
    i.setClassName(activity, "com.soltator.activities.VintageDetailsActivity");
    if (fromScreen != null) {
      i.putExtra("FROM_SCREEN", fromScreen);

      // The match is case-sensitive on the enum constant name; a constant whose name contains
      // market triggers the b_2.n call with the collapsed-mode key and true before the screen
      // opens.
      if (fromScreen != null && fromScreen.name().contains("market")) {
        b_2.n(CoreApplication.instance, "market_intro_show_collapsed_mode", true);
      }
    }
    if (merchantId != null) {
      i.putExtra("merchant_id", merchantId);
    }
    // Flags are added only when true, so false is signalled by the extra being absent.
    if (fromPriceAgent) {
      i.putExtra("from_price_agent", true);
    }
    if (expandVcPrices) {
      i.putExtra("ARG_EXPAND_VC_PRICES", true);
    }
    if (localUserVintageId != null) {
      i.putExtra("LOCAL_USER_VINTAGE_ID", localUserVintageId);
    }
    if (localLabelId != null) {
      i.putExtra("local_label_id", localLabelId);
    }
    if (vintageId != null) {
      i.putExtra("VINTAGE_ID", vintageId);
    }
    if (deepLinkPriceId != null) {
      i.putExtra("ARG_DEEP_LINK_PRICE_ID", deepLinkPriceId);
    }
    if (deepLinkPid != null) {
      i.putExtra("ARG_DEEPLINK_PID", deepLinkPid);
    }
    if (deepLinkSku != null) {
      i.putExtra("ARG_DEEPLINK_SKU", deepLinkSku);
    }
    if (exclusiveMerchantId != null) {
      i.putExtra("ARG_EXCLUSIVE_PRICE_MERCHANT_ID", exclusiveMerchantId);
    }
    if (skipLoadVintageFromServer) {
      i.putExtra("arg_skip_load_vintage_details_from_server", true);
    }
    if (editorial) {
      i.putExtra("editorial", true);
    }
    if (source != null) {
      i.putExtra("source", source);
    }
    ActivityOptionsCompat compat = null;
    if (sharedView != null) {
      final String sharedViewName = activity.getString(R.string.shared_element_wineimage);
      compat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedView, sharedViewName);
    }
    // The extra_has_shared_view flag is set only on the two branches that pass the transition
    // bundle, so it is present exactly when an animation was requested.
    if (requestCode != null) {
      if (compat != null) {
        i.putExtra("extra_has_shared_view", true);
        activity.startActivityForResult(i, requestCode, compat.toBundle());
      } else {
        activity.startActivityForResult(i, requestCode);
      }
    } else {
      if (compat != null) {
        i.putExtra("extra_has_shared_view", true);
        activity.startActivity(i, compat.toBundle());
      } else {
        activity.startActivity(i);
      }
    }
  }
}
