/*
 * Shows a single onboarding row holding a list of social connection choices. All setup happens in
 * inflateHolder (createViewHolder delegates to it): it gives each new holder its own
 * SocialMediaAdapter filled with three entries, each an icon, a label and a click listener built
 * with this adapter and a numeric code. Both bindItem overloads only cast the holder, so the row
 * never changes per position. openFindFriends starts the friend-finding screen for a given
 * provider key.
 */
package app.feed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.MultiClickListener;
import app.checkout2.ClickDispatcher;
import app.checkout3.DispatchingClickListener;
import app.ui.SocialMediaAdapter;

import app.base.AdapterListener;

import com.soltator.activityfeed.R;

public final class OnboardingAdapter extends ActivityFeedAdapter {
  public static final int ZERO = 0;
  public OnboardingAdapter(FragmentActivity fragmentActivity, AdapterListener adapterListener) {
    super(fragmentActivity, adapterListener);
  }

  @Override public final ActivityViewHolder buildHolder(ViewGroup viewGroup, View view) {
    return null;
  }

  @Override public final void bindItem(ActivityViewHolder viewHolder, int position) {
    OnboardingViewHolder holder = (OnboardingViewHolder) viewHolder;
  }

  @Override public final OnboardingViewHolder inflateHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View view = inflater.inflate(R.layout.feed_item_onboarding, parent, false);
    OnboardingViewHolder holder = new OnboardingViewHolder(view);

    SocialMediaAdapter socialMediaAdapter = new SocialMediaAdapter(activity);
    socialMediaAdapter.addItem(new SocialMediaAdapter.SocialMediaItem(R.drawable.ic_facebook_selected_24dp, R.string.facebook, new DispatchingClickListener(this, 15)));
    socialMediaAdapter.addItem(new SocialMediaAdapter.SocialMediaItem(R.drawable.ic_twitter_selected_24dp, R.string.twitter, new ClickDispatcher(this, 15)));
    socialMediaAdapter.addItem(new SocialMediaAdapter.SocialMediaItem(R.drawable.ic_gmail_selected_24pt, R.string.gmail, new MultiClickListener(this, 20)));

    // A new SocialMediaAdapter is attached per holder, so the entries added above belong only to
    // this holder's list.
    holder.socialMediaList.setAdapter(socialMediaAdapter);
    return holder;
  }

  public final void openFindFriends(String providerKey) {
    Intent intent = new Intent();
    // The target activity is named by a string, so it is resolved only when started; startActivity
    // throws ActivityNotFoundException if no such activity is declared.
    intent.setClassName(activity, "com.soltator.activities.FindFriendsActivity");
    // The provider key is used as the extra's name with true as its value, so the receiving screen
    // learns the provider from which key is present.
    intent.putExtra(providerKey, true);
    activity.startActivity(intent);
  }

  @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    return inflateHolder(parent);
  }

  @Override public final void bindItem(RecyclerView.ViewHolder holder, int position) {
    OnboardingViewHolder feedHolder = (OnboardingViewHolder) holder;
  }

  public static final class OnboardingViewHolder extends ActivityViewHolder {
    public RecyclerView socialMediaList;
    public OnboardingViewHolder(View view) {
      super(view);
      socialMediaList = (RecyclerView) view.findViewById(R.id.social_media);
    }
  }
}
