/*
 * Section controller that lists selectable reasons, optionally under a header. A null or empty
 * list leaves the section with no adapters at all, even when a title is given.
 */
package app.market2;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.IxdaTixReason;

import binders.BaseController;
import app.checkout2.FieldTypeHeaderAdapter;
import app.market.bands.ReasonsAdapter;

import java.util.List;

public final class IxdaTixReasonsSection extends BaseController {

    /**
     * Declares no methods; it is only passed through to ReasonsAdapter.
     */
    public interface ReasonSelectionListener {
    }

    public IxdaTixReasonsSection(AppCompatActivity appCompatActivity, String title, String subtitle, List<IxdaTixReason> list, ReasonSelectionListener reasonSelectionListener, boolean selectable, boolean multiSelect) {
        if (list == null || list.isEmpty()) {
            return;
        }
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(title)) {
            add(new FieldTypeHeaderAdapter(this, title, subtitle));
        }
        add(new ReasonsAdapter(this, appCompatActivity, list, reasonSelectionListener, selectable, multiSelect));
    }
}
