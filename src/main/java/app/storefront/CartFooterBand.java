/*
 * Adds an empty full-width footer row at the end of a cart's list. load reports success right
 * after attaching the callback, createViewHolder builds a bare View, and bindViewHolder has
 * nothing to fill. The cart is kept on the band but not read here.
 */
package app.storefront;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultCallback;
import app.market.bands.AbstractBinder;
import app.market2.ViewTypeIdAdapter;

import com.soltator.restmanager.vivinomodels.CartBackend;

/**
 * Last row of a cart's list: an empty footer row after the bands. Nothing to fetch.
 */
public final class CartFooterBand extends AbstractBinder {
    public CartBackend cart;

    public CartFooterBand(ViewTypeIdAdapter viewTypeIdAdapter, FragmentActivity activity, CartBackend cart) {
        super(viewTypeIdAdapter);
        this.activity = activity;
        this.cart = cart;
    }

    @Override
    public final void load(ResultCallback resultCallback) {
        // Attaching first gives notifySuccess the callback to report to; no data is fetched.
        attach(resultCallback);
        notifySuccess();
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        View view = new View(viewGroup.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the bare view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    }
}
