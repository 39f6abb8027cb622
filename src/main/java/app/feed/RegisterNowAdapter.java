/*
 * Shows one fixed register-now row. inflateHolder, which createViewHolder calls, inflates the
 * layout and attaches a click listener, built with this adapter and a numeric code, to the
 * register text. Both bindItem overloads only cast the holder, so nothing depends on position and
 * the listener set at creation stays for the holder's lifetime.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.solbenor.ActionClickListener;

import app.base.AdapterListener;

import com.soltator.activityfeed.R;

public final class RegisterNowAdapter extends ActivityFeedAdapter {
  public RegisterNowAdapter(FragmentActivity fragmentActivity, AdapterListener adapterListener) {
    super(fragmentActivity, adapterListener);
  }

  @Override public final ActivityViewHolder buildHolder(ViewGroup viewGroup, View view) {
    return null;
  }

  @Override public final void bindItem(ActivityViewHolder viewHolder, int position) {
    RegisterNowViewHolder holder = (RegisterNowViewHolder) viewHolder;
  }

  @Override public final RegisterNowViewHolder inflateHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View view = inflater.inflate(R.layout.feed_item_register_now, parent, false);
    RegisterNowViewHolder holder = new RegisterNowViewHolder(view);
    // Set here rather than during binding, so each holder gets its listener exactly once.
    holder.registerNowText.setOnClickListener(new ActionClickListener(this, 20));
    return holder;
  }

  @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return inflateHolder(parent);
  }

  @Override public final void bindItem(RecyclerView.ViewHolder holder, int position) {
    RegisterNowViewHolder feedHolder = (RegisterNowViewHolder) holder;
  }

  public static final class RegisterNowViewHolder extends ActivityViewHolder {
    public final TextView registerNowText;

    public RegisterNowViewHolder(View view) {
      super(view);
      registerNowText = (TextView) view.findViewById(R.id.register_now);
    }
  }
}
