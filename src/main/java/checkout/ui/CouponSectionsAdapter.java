/*
 * Composes a coupon or field-list section. When data is present, a header showing infoText is
 * added for coupons only, and then a list adapter is built from the title, the rows and the
 * current selection.
 */
package checkout.ui;

import androidx.fragment.app.FragmentActivity;

import binders.BaseController;

import java.util.List;
import java.util.Map;

import app.checkout2.FieldTypeHeaderAdapter;
import app.checkout2.FieldTypeListAdapter;

public final class CouponSectionsAdapter extends BaseController {
    public FieldTypeListAdapter couponSectionAdapter;

    public CouponSectionsAdapter(FragmentActivity fragmentActivity, boolean isCoupon, String infoText, String sectionTitle, List<Map<String, String>> data, String selection) {
        // With null data no child is added and couponSectionAdapter stays null.
        if (data != null) {
            if (isCoupon) {
                add(new FieldTypeHeaderAdapter(this, infoText, null));
            }
            couponSectionAdapter = new FieldTypeListAdapter(this, fragmentActivity, sectionTitle, data, selection);
            add(couponSectionAdapter);
        }
    }
}
