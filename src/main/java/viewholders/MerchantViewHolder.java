package viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltator.elbevik.R;

/**
 * Row of the merchant list (merchant_item): picture, name, description, and the state with its
 * flag for merchants in the US.
 */
public final class MerchantViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView image;
    public final TextView nameView;
    public final TextView descriptionView;
    public final ImageView flagView;
    public final TextView stateView;

    public MerchantViewHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image);
        nameView = view.findViewById(R.id.merchant_name);
        descriptionView = view.findViewById(R.id.description);
        flagView = view.findViewById(R.id.location);
        stateView = view.findViewById(R.id.location_text);
    }
}
