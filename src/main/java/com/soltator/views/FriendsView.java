/*
 * A horizontal row: addFriendImage inserts 24dp images, pulling each one after the first to the
 * left by a third of its size so they overlap. setMoreCount adds a single text view holding "+n".
 * Once that text view exists, images are inserted before it, so the count stays last. clear
 * removes everything and resets the counters, so the text view is recreated on the next
 * setMoreCount.
 */
package com.soltator.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * Row of friends' pictures, overlapping, followed by "+n" for the friends not shown.
 */
public class FriendsView extends LinearLayout {
    public int friendsCount;
    public int moreCount;
    public boolean newMoreCount;
    public TextView moreView;

    public FriendsView(Context context) {
        this(context, null);
    }

    public FriendsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void addFriendImage(Uri image) {
        int size = Util.dpToPx(getContext(), 24f);
        ImageView view = new ImageView(getContext());
        LayoutParams lp = new LayoutParams(size, size);
        if (friendsCount > 0) {
            // For a size of 72 px (24dp at density 3) the margin is -24 px, so a third of each
            // image slides under the one before it.
            lp.leftMargin = -size / 3;
        }
        // Inserting at the text view's index keeps "+n" after all the pictures.
        addView(view, moreView != null ? indexOfChild(moreView) : getChildCount(), lp);
        Picasso.get().load(image).transform(PicassoHelper.borderedProfileImageTransformation).into(view);
        friendsCount++;
    }

    public int getFriendsCount() {
        return friendsCount;
    }

    public void setMoreCount(int count) {
        moreCount = count;
        if (moreView == null) {
            moreView = new TextView(getContext());
            moreView.setPadding(Util.dpToPx(getContext(), 4f), 0, 0, 0);
            // Applying bold here covers the case where enableNewMoreCount was called before the
            // text view existed.
            if (newMoreCount) {
                moreView.setTypeface(moreView.getTypeface(), android.graphics.Typeface.BOLD);
            }
            addView(moreView);
        }
        // A count of zero or less hides the text view instead of showing "+0".
        moreView.setText(count > 0 ? "+" + count : "");
        moreView.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    /** The "+n" then counts as new and is shown in bold. */
    public void enableNewMoreCount() {
        newMoreCount = true;
        if (moreView != null) {
            moreView.setTypeface(moreView.getTypeface(), android.graphics.Typeface.BOLD);
        }
    }

    public void clear() {
        removeAllViews();
        // Dropping the reference makes the next setMoreCount create and add a new text view, since
        // the old one was removed with the rest; newMoreCount is kept, so that new view is bold
        // again.
        moreView = null;
        friendsCount = 0;
        moreCount = 0;
    }
}
