/*
 * Shows an ice-pack row in a list. createViewHolder inflates the rounded ice-pack layout and has
 * the controller set it up once per holder. bindViewHolder has the controller fill that holder on
 * every bind. load needs no data and reports success immediately.
 */
package app.storefront;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.market.bands.AbstractBinder;
import app.callback.ResultCallback;
import app.checkout3.IcePackController;

import com.soltator.elbevik.R;

import binders.BaseController;

/**
 * Ice-pack row delegating setup and binding to controller.
 */
public final class IcePackBand extends AbstractBinder {
    /**
     * The constructor does not set this. It must be assigned before the list creates or binds a
     * holder, because both methods use it directly.
     */
    public IcePackController controller;

    public IcePackBand(BaseController baseController) {
        super(baseController);
    }

    @Override
    public final void load(ResultCallback resultCallback) {
        attach(resultCallback);
        notifySuccess();
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        IcePackController.IcePackView icePackView = (IcePackController.IcePackView) viewHolder;
        this.controller.bind(icePackView);
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        IcePackController icePackController = this.controller;
        IcePackController.IcePackView icePackView = new IcePackController.IcePackView(android.support.v4.media.d_2.h(viewGroup, R.layout.item_ice_pack_rounded, viewGroup, false));
        icePackController.setUp(icePackView);
        return icePackView;
    }
}
