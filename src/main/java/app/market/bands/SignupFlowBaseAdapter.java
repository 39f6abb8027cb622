/*
 * Base for one-row signup panels with an image, a title, an intro text and an optional button.
 * Subclasses supply resource ids through four abstract getters. bindViewHolder routes to
 * bindSignup, which subclasses may override. The button is wired once, when the holder is created,
 * from the listener given to the constructor.
 */
package app.market.bands;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.elbevik.R;

import app.base.AdapterListener;
import binders.BaseDataBinder;

public abstract class SignupFlowBaseAdapter extends BaseDataBinder {
    /**
     * When null, newViewHolder neither attaches a listener nor changes the button's visibility, so
     * the layout's default applies.
     */
    public View.OnClickListener clickListener;

    public SignupFlowBaseAdapter(AdapterListener config, View.OnClickListener clickListener) {
        super(config);
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        // Every signup panel is exactly one row.
        return 1;
    }

    @Override
    public final RecyclerView.ViewHolder newViewHolder(ViewGroup parent) {
        SignupFlowViewHolder holder = new SignupFlowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.binder_signup_flow_base, parent, false));

        // Read only at holder creation, so changing clickListener later does not affect holders
        // that already exist.
        if (clickListener != null) {
            holder.button.setOnClickListener(clickListener);
            holder.button.setVisibility(View.VISIBLE);
        }

        return holder;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because newViewHolder only creates SignupFlowViewHolder.
        bindSignup((SignupFlowViewHolder)holder, position);
    }

    public static final class SignupFlowViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;
        public final TextView intro;
        public final Button button;

        public SignupFlowViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img);
            title = itemView.findViewById(R.id.title);
            intro = itemView.findViewById(R.id.intro);
            button = itemView.findViewById(R.id.button);
        }
    }

    public abstract int getIntroText();

    public abstract int getTitleText();

    public abstract int getImageResource();

    public abstract int getButtonText();

    public void bindSignup(SignupFlowBaseAdapter.SignupFlowViewHolder holder, int position) {
        holder.image.setImageResource(getImageResource());
        holder.title.setText(getTitleText());
        holder.intro.setText(getIntroText());

        // Zero means "no text", since valid resource ids are nonzero; for example,
        // SipRateLoveAdapter returns 0, so the button keeps its layout text.
        int buttonText = getButtonText();
        if (buttonText != 0) {
            holder.button.setText(buttonText);
        }
    }
}
