package com.stripe.android.paymentsheet;

import android.net.Uri;

import androidx.lifecycle.Observer;

import com.soltator.activities.ActivityConstants;
import com.squareup.picasso.Picasso;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.views.BaseShopAlternative;

import app.campaign2.VintageImageUtils;
import app.shopping.ReviewActionsFragment2;
import app.ui.RecentScansSection;
import kotlin.jvm.functions.Function1;

/**
 * The app's merged LiveData observers, told apart by kind. target and arg are cast to what the
 * kind's screen captured.
 */
public final class c_2 implements Observer {
    public final int kind;
    public final Object target;
    public final Object arg;

    public c_2(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 3: {
                // The shop alternatives' state goes to the presenter's listener, which shows the
                // footer of the chosen view type.
                ActivityConstants activity = (ActivityConstants) this.target;
                if (activity.shopAlternativePresenter != null) {
                    Function1 listener = activity.shopAlternativePresenter.getStateListener();
                    if (listener != null) {
                        listener.invoke((BaseShopAlternative.ViewState) value);
                    }
                }
                return;
            }
            case 4: {
                // The recent scan's row gets its name and picture once the label scan is loaded.
                UserVintage userVintage = (UserVintage) this.target;
                RecentScansSection.RecentScansAdapter.RecentScanViewHolder holder = (RecentScansSection.RecentScansAdapter.RecentScanViewHolder) this.arg;
                LabelScan labelScan = (LabelScan) value;
                holder.wineName.setText(ReviewActionsFragment2.buildDisplayName(userVintage, userVintage.getLocal_vintage()));
                if (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null && userVintage.getLocal_vintage().getLocal_wine().getLocal_winery() != null) {
                    holder.wineryName.setText(userVintage.getLocal_vintage().getLocal_wine().getLocal_winery().getName());
                }
                if (labelScan != null) {
                    Uri uri = VintageImageUtils.parseUri(labelScan.getWineImage());
                    if (uri != null) {
                        Picasso.get().load(uri).into(holder.wineImage);
                    }
                }
                return;
            }
            default:
                return;
        }
    }
}
