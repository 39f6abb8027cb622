/*
 * Lists the given strings in a RecyclerView, one row each, with a tinted circle and the row's
 * 1-based number beside the text.
 */
package app.market2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import com.soltator.elbevik.R;

public final class ReferralCodeAdapter extends RecyclerView.Adapter<ReferralCodeAdapter.ReferralCodeViewHolder> {
    /**
     * The row source; its length is the item count, so it must not be null.
     */
    public final String[] codes;
    public final Context context;

    public static final class ReferralCodeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView circleView;
        public final TextView messageView;
        public final TextView positionView;

        public ReferralCodeViewHolder(View view) {
            super(view);
            this.positionView = (TextView) view.findViewById(R.id.position);
            this.messageView = (TextView) view.findViewById(R.id.message);
            this.circleView = (ImageView) view.findViewById(R.id.circle);
        }
    }

    public ReferralCodeAdapter(Context context, String[] strArr) {
        this.codes = strArr;
        this.context = context;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final ReferralCodeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ReferralCodeViewHolder referralCodeViewHolder = new ReferralCodeViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_referral_code, viewGroup, false));
        // mutate gives this holder's drawable its own state before tinting, so the tint does not
        // spread to other users of the same drawable resource. The tint is set once when the
        // holder is created, not on each bind.
        DrawableCompat.setTint(referralCodeViewHolder.circleView.getDrawable().mutate(), ContextCompat.getColor(this.context, R.color.golden_backdrop));
        return referralCodeViewHolder;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(ReferralCodeViewHolder referralCodeViewHolder, int i) {
        // Positions are 0-based, so the first row shows 1.
        referralCodeViewHolder.positionView.setText(String.valueOf(i + 1));
        referralCodeViewHolder.messageView.setText(this.codes[i]);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.codes.length;
    }
}
