/*
 * Contributes one onboarding row while visible is true, holding a horizontal list of three social
 * sources. Each entry's click calls select, which hands the matching FriendSource to the hosting
 * fragment. showLoading and hideLoading flip visibility and notify so the row appears or
 * disappears.
 */
package app.sections;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.AdapterListener;
import app.ui.SocialMediaAdapter;
import app.ui.SourcePillsAdapter;
import binders.BaseDataBinder;
import soltator.web.app.R;

/**
 * The find-friends onboarding row (showLoading/hideLoading): Facebook, Twitter and Gmail as ways
 * to find friends; a tap selects that source on the fragment.
 */
public final class OnboardingController extends BaseDataBinder<RecyclerView.ViewHolder> {
    public final FragmentActivity activity;
    public final Fragment fragment;
    public boolean visible;

    public OnboardingController(AdapterListener adapter, FragmentActivity activity, Fragment fragment) {
        super(adapter);
        this.activity = activity;
        this.fragment = fragment;
    }

    public void showLoading() {
        visible = true;
        notifyDataSetChanged();
    }

    public void hideLoading() {
        visible = false;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The whole onboarding block is one item, so the count is only ever 0 or 1.
        return visible ? 1 : 0;
    }

    /**
     * Precondition: fragment implements SourcePillsAdapter.Listener; otherwise the cast throws
     * ClassCastException on the first tap.
     */
    public void select(SourcePillsAdapter.FriendSource source) {
        ((SourcePillsAdapter.Listener) fragment).setSelectedSource(source);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_item_onboarding, parent, false);
        ((TextView) view.findViewById(R.id.text_view)).setText(R.string.find_friends_connect);
        RecyclerView list = view.findViewById(R.id.social_media);
        // Horizontal and not reversed, so the sources line up left to right in the order they are
        // added below.
        list.setLayoutManager(new LinearLayoutManager(parent.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // A new SocialMediaAdapter is built per created holder, and its three items are fixed here
        // and never updated later.
        SocialMediaAdapter socialMediaAdapter = new SocialMediaAdapter(activity);
        // Each item pairs an icon, a label and a click lambda; the lambdas call select on this
        // controller, so taps reach the fragment given at construction.
        socialMediaAdapter.addItem(new SocialMediaAdapter.SocialMediaItem(R.drawable.ic_facebook_selected_24dp, R.string.facebook,
            v -> select(SourcePillsAdapter.FriendSource.FACEBOOK)));
        socialMediaAdapter.addItem(new SocialMediaAdapter.SocialMediaItem(R.drawable.ic_twitter_selected_24dp, R.string.twitter,
            v -> select(SourcePillsAdapter.FriendSource.TWITTER)));
        // The Gmail entry selects FriendSource.GOOGLE.
        socialMediaAdapter.addItem(new SocialMediaAdapter.SocialMediaItem(R.drawable.ic_gmail_selected_24pt, R.string.gmail,
            v -> select(SourcePillsAdapter.FriendSource.GOOGLE)));
        list.setAdapter(socialMediaAdapter);
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
