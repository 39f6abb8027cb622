package app.listeners2;

import android.view.View;

import app.feed.StoryAdapter;

/**
 * Clicks on a part of a feed row, told apart by kind. 19: the short note of a story opens the
 * story's comments, as its picture does.
 */
public final class HolderClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object holder;

    public HolderClickListener(int kind, Object target, Object holder) {
        this.kind = kind;
        this.target = target;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 19:
                new com.stripe.android.view.a_2(27, (StoryAdapter) target, (StoryAdapter.StoryViewHolder) holder).onClick(view);
                return;
            default:
                return;
        }
    }
}
