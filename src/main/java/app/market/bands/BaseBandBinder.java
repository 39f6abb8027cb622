/*
 * Turns an AbstractBinder into the ElbeVikModel that an ElbeVikBinder section displays.
 * onCreateViewHolder inflates the section layout and hands the holder to a new ElbeVikBinder with
 * this binder as the model, and onBindViewHolder only calls the bindContent hook. The model
 * getters return empty defaults. The footer, badge and image-click getters are final, so
 * subclasses cannot supply them, while the image, background, subtitle, scheme and URI getters can
 * be overridden.
 */
package app.market.bands;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.campaign.ElbeVikBinder;
import app.campaign.ElbeVikBinder.ElbeVikModel;
import app.campaign.ElbeVikBinder.ElbeVikViewHolder;
import app.ui.VintageListAdapter;

import com.soltator.elbevik.R;
import com.soltator.views.BubblesTextureView;

import binders.BaseController;

// Base for binders that are shown as a market section.
public abstract class BaseBandBinder extends AbstractBinder implements ElbeVikModel {

	public BaseBandBinder(BaseController cont) {
		super(cont);
	}

	/**
	 * Builds the section holder once and hands it to a ElbeVikBinder with this binder as the
	 * model. Per-position binding is left to bindContent.
	 */
	@Override
	public ElbeVikViewHolder onCreateViewHolder(ViewGroup parent) {
		ElbeVikBinder binder = new ElbeVikBinder(this);
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.market_band_base_layout, parent, false);
		ElbeVikViewHolder holder = new ElbeVikViewHolder(view);
		// The inner list takes no part in nested scrolling, and RecyclerView is told that content
		// changes do not change its size.
		holder.recyclerView.setNestedScrollingEnabled(false);
		holder.recyclerView.setHasFixedSize(true);
		binder.bind(holder);
		return holder;
	}

	@Override
	public VintageListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ElbeVikViewHolder msHolder = (ElbeVikViewHolder) holder;
		// The position is ignored; every bind calls bindContent, which is empty here, for
		// subclasses to fill.
		bindContent();
	}

	public void bindContent() {

	}

	@Override
	public final View.OnClickListener getFooterClickListener(ImageView moreView) {
		return null;
	}

	@Override
	public final String getFooterText() {
		return null;
	}

	@Override
	public final boolean isBadgeVisible() {
		return false;
	}

	@Override
	public int getImageResId() {
		return 0;
	}

	@Override
	public int getBackgroundResId() {
		return 0;
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	@Override
	public final View.OnClickListener getImageClickListener(ImageView imageView) {
		return null;
	}

	@Override
	public int getSchemeResId() {
		return 0;
	}

	@Override
	public BubblesTextureView.Scheme getScheme() {
		return null;
	}

	@Override
	public Uri getBackgroundImageUri() {
		return null;
	}

	@Override
	public Uri getProfileImageUri() {
		return null;
	}
}
