/*
 * Binder for a single row that shows one merchant's logo and name. The holder is inflated from the
 * order-history merchant layout. Binding loads the medium square image through Picasso when the
 * merchant has one, or shows the square placeholder otherwise, and always sets the name. A null
 * merchant leaves the holder as inflated.
 */
package app.market2;
import app.base.AdapterListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;
import com.soltator.restmanager.vivinomodels.MerchantBackend;

import binders.BaseDataBinder;
import app.campaign2.ImageTransforms;

/** Single row with the merchant's logo and name. */
public final class MerchantListAdapter extends BaseDataBinder {
    /**
     * May be null; onBindViewHolder then binds nothing.
     */
    public final MerchantBackend merchant;

    public MerchantListAdapter(AdapterListener merchantAvailabilityCallback, MerchantBackend merchantBackend) {
        super(merchantAvailabilityCallback);
        this.merchant = merchantBackend;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        // Inflated with the parent for layout params but not attached.
        return new MerchantViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_history_merchant_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        MerchantViewHolder holder = (MerchantViewHolder) viewHolder;
        MerchantBackend merchantBackend = this.merchant;
        if (merchantBackend != null) {
            // Every link in image, variations and medium_square must be present; any null shows
            // the placeholder and no request is made.
            if (merchantBackend.image == null || this.merchant.image.variations == null || this.merchant.image.variations.medium_square == null) {
                holder.thumbnail.setImageResource(R.drawable.thumbnail_placeholder_square);
            } else {
                // Shows the placeholder while loading, skips the fade-in, scales to the view's
                // bounds with center crop, and applies the shared card transform.
                RequestCreator load = Picasso.get().load(this.merchant.image.variations.medium_square);
                load.placeholder(R.drawable.thumbnail_placeholder_square);
                load.noFade();
                load.fit();
                load.centerCrop();
                load.transform(ImageTransforms.cardTransform);
                load.into(holder.thumbnail, null);
            }
            // Set whether or not a logo was found.
            holder.merchantName.setText(this.merchant.getName());
        }
    }

    @Override
    public final int getItemCount() {
        // Always one row, whatever the merchant holds.
        return 1;
    }

    public final class MerchantViewHolder extends RecyclerView.ViewHolder {
        public final TextView merchantName;
        public final ImageView thumbnail;

        public MerchantViewHolder(View view) {
            super(view);
            this.thumbnail = (ImageView) view.findViewById(R.id.merchant_image);
            this.merchantName = (TextView) view.findViewById(R.id.merchant_name);
        }
    }
}
