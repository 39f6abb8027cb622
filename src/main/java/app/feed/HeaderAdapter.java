/*
 * Builds the feed's single header row, which greets the user by the first name saved in
 * preferences, shows either a logo image or a fallback wave image, and offers two action buttons.
 * Creation runs through inflateHolder (createViewHolder delegates to it), where the greeting and
 * the button listeners are set once per holder. Both bindItem overloads cast the holder and call
 * the static bindHeader, which re-reads the logo preference on every bind.
 */
package app.feed;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.MultiClickListener;
import app.solbenor.ActionClickListener;

import app.base.AdapterListener;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.views.PicassoHelper;

public final class HeaderAdapter extends ActivityFeedAdapter {
  public HeaderAdapter(FragmentActivity fragmentActivity, AdapterListener adapterListener) {
    super(fragmentActivity, adapterListener);
  }

  @Override public final ActivityViewHolder buildHolder(ViewGroup viewGroup, View view) {
    return null;
  }

  @Override public final void bindItem(ActivityViewHolder viewHolder, int position) {
    HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
    bindHeader(holder);
  }

  @Override public final HeaderViewHolder inflateHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View view = inflater.inflate(R.layout.feed_item_header, parent, false);
    HeaderViewHolder holder = new HeaderViewHolder(view);
    // The greeting is filled only here, at creation, with an empty name when the preference is
    // missing; a later change to the first name reaches only holders created afterwards, since
    // bindHeader never touches this text.
    holder.welcomeText.setText(parent.getContext()
        .getString(R.string.welcome_x, CoreApplication.instance.getWineListPreferences().getString("pref_key_first_name", "")));

    holder.postPhotoButton.setOnClickListener(new MultiClickListener(this, 19));
    holder.rateWineButton.setOnClickListener(new ActionClickListener(this, 19));
    return holder;
  }

  public static void bindHeader(HeaderViewHolder holder) {
    // Both images are hidden first so a recycled holder starts clean; the branch below then makes
    // exactly one of them visible: userImage when a logo URL exists, waveImage otherwise.
    holder.userImage.setVisibility(View.INVISIBLE);
    holder.waveImage.setVisibility(View.INVISIBLE);
    String logoUrl = CoreApplication.instance.getWineListPreferences().getString("pref_key_logo", null);
    // TextUtils.isEmpty treats the null default and an empty string alike, so both fall through to
    // the wave image.
    if (!TextUtils.isEmpty(logoUrl)) {
      // Load the logo with the profile and border transformations
      RequestCreator fetch = Picasso.get().load(logoUrl);
      fetch.transform(PicassoHelper.profileImageTransformation);
      fetch.fit();
      fetch.centerCrop();
      fetch.transform(PicassoHelper.borderedProfileImageTransformation);
      // With a null callback nothing reports success or failure, so userImage is made visible at
      // once, before the image has loaded.
      fetch.into(holder.userImage, null);
      holder.userImage.setVisibility(View.VISIBLE);
    } else {
      holder.waveImage.setVisibility(View.VISIBLE);
    }
  }

  @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return inflateHolder(parent);
  }

  @Override public final void bindItem(RecyclerView.ViewHolder holder, int position) {
    HeaderViewHolder feedHolder = (HeaderViewHolder) holder;
    bindHeader(feedHolder);
  }

  public static final class HeaderViewHolder extends ActivityViewHolder {
    public final ImageView userImage;
    public final ImageView waveImage;
    public final TextView welcomeText;
    public final View postPhotoButton;
    public final View rateWineButton;

    public HeaderViewHolder(View view) {
      super(view);
      userImage = (ImageView) view.findViewById(R.id.user_image);
      waveImage = (ImageView) view.findViewById(R.id.wave);
      welcomeText = (TextView) view.findViewById(R.id.welcome_back_user);
      postPhotoButton = view.findViewById(R.id.post_photo);
      rateWineButton = view.findViewById(R.id.rate_a_wine);
    }
  }
}
