/*
 * Stable-id adapter that stacks three bands (six-bottle basics, sip-rate-love and
 * see-your-first-box) and gives each a fixed section heading. The heading is chosen by the
 * binder's class, not by its index.
 */
package app.market2;

import com.soltator.jsonModels.IxdaTix;

import binders.BaseDataBinder;
import app.checkout3.DispatchClickListener;
import app.market.ClickDispatcher;
import app.market.bands.SeeYourFirstBoxBand;
import app.market.bands.SipRateLoveAdapter;
import app.market.bands.SixBottlesBinder;
import app.market.bands.TasteProfileAdapter;
import app.ui.StableIdAdapter;

public final class IxdaTixSectionList extends StableIdAdapter {
    public IxdaTixSectionList(IxdaTix ixdaTix, ClickDispatcher clickDispatcher, DispatchClickListener dispatchClickListener) {
        add(new SixBottlesBinder(this, ixdaTix, clickDispatcher));
        add(new SipRateLoveAdapter(this));
        add(new SeeYourFirstBoxBand(this, dispatchClickListener));
    }

    /**
     * Any exception during the lookup, and any binder with no matching class, gives null, so
     * callers must accept a missing title.
     */
    public final String getSectionTitle(int position) {
        try {
            BaseDataBinder baseDataBinder = this.binders.get(position);
            if (baseDataBinder instanceof TasteProfileAdapter) {
                return "Works for you";
            }
            if (baseDataBinder instanceof SixBottlesBinder) {
                return "Get to know the basics";
            }
            if (baseDataBinder instanceof SipRateLoveAdapter) {
                return "Sip. Rate. Love.";
            }
            if (baseDataBinder instanceof SeeYourFirstBoxBand) {
                return "You\u2019re in control";
            }
        } catch (Exception e) {
        }
        return null;
    }
}
