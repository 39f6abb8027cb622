/*
 * Shows onboarding choices as a RecyclerView list of toggle-style text rows. Each row's look
 * follows its item's selected flag: text colour, background, leading check or circle icon, and
 * icon tint. The items list starts empty and is public and replaceable. getItemCount and binding
 * read it directly, so the adapter must be notified after it changes.
 */
package app.ui;
import androidx.core.content.ContextCompat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.OnboardingStep;
import app.listeners2.MultiClickListener;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;

public final class OnboardingAdapter extends RecyclerView.Adapter {

    /**
     * Immutable row data, so a changed selection needs a new item in the list.
     */
    public static final class OnboardingItem {

        public final String description;

        public final boolean selected;

        public final int textResId;

        public OnboardingItem(String description, int textResId, boolean selected) {
            this.selected = selected;
            this.textResId = textResId;
            this.description = description;
        }
    }

    public static final class OnboardingViewHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public OnboardingViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.text_view);
        }
    }

    public final FragmentActivity activity;
    public List<OnboardingItem> items;
    public final OnboardingStep.Type listener;

    public OnboardingAdapter(FragmentActivity activity, OnboardingStep.Type onboardingListener) {
        this.items = new ArrayList<>();
        this.activity = activity;
        this.listener = onboardingListener;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int colorResId;
        OnboardingViewHolder onboardingViewHolder = (OnboardingViewHolder) viewHolder;
        OnboardingItem onboardingItem = this.items.get(i);
        TextView textView = onboardingViewHolder.textView;
        FragmentActivity fragmentActivity = this.activity;
        // Selected rows use the cash colours and unselected rows the cork colours; the bold
        // variant colours the text and the plain one tints the icon.
        if (onboardingItem.selected) {
            colorResId = R.color.cash_bold;
        } else {
            colorResId = R.color.cork_bold;
        }
        textView.setTextColor(ContextCompat.getColor(fragmentActivity, colorResId));
        // The label comes from textResId; description is not shown here.
        onboardingViewHolder.textView.setText(onboardingItem.textResId);
        onboardingViewHolder.textView.setBackgroundResource(onboardingItem.selected ? R.drawable.cash_bright_background : R.drawable.rounded_button_shape);
        // The icon goes only on the left edge; zero for the other three sides means no drawable
        // there.
        onboardingViewHolder.textView.setCompoundDrawablesWithIntrinsicBounds(onboardingItem.selected ? R.drawable.ic_circlecheck_24 : R.drawable.ic_circle_24, 0, 0, 0);
        TextView textView2 = onboardingViewHolder.textView;
        FragmentActivity fragmentActivity2 = this.activity;
        if (onboardingItem.selected) {
            colorResId = R.color.cash;
        } else {
            colorResId = R.color.cork;
        }
        androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(textView2, ContextCompat.getColorStateList(fragmentActivity2, colorResId));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        OnboardingViewHolder onboardingViewHolder = new OnboardingViewHolder(android.support.v4.media.d_2.h(viewGroup, R.layout.item_profile_onboarding, viewGroup, false));
        // The click listener is attached once per holder at creation and receives the holder, so
        // rebinding adds no extra listeners.
        onboardingViewHolder.textView.setOnClickListener(new MultiClickListener(2, this, onboardingViewHolder));
        return onboardingViewHolder;
    }
}
