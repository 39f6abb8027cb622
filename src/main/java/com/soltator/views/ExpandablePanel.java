package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Panel that shows its first child (the handle) always and the rest (the content) only when
 * expanded; a tap on the handle toggles it.
 */
public class ExpandablePanel extends LinearLayout {
    /** Told when the panel opens or closes. */
    public interface OnExpandListener {
        void onExpand(View handle, View content);

        void onCollapse(View handle, View content);

        /** Progress of an opening or closing panel. */
        default void onExpanding(double radius) {
        }

        /** The panel has finished opening or closing. */
        default void onExpandEnd(View handle, View content) {
        }
    }

    public boolean expanded;
    public OnExpandListener listener;

    public ExpandablePanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandablePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(v -> setExpanded(!expanded));
        }
        applyState();
    }

    public void setOnExpandListener(OnExpandListener listener) {
        this.listener = listener;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        applyState();
        View handle = getChildCount() > 0 ? getChildAt(0) : null;
        View content = getChildCount() > 1 ? getChildAt(1) : null;
        if (listener != null) {
            if (expanded) {
                listener.onExpand(handle, content);
            } else {
                listener.onCollapse(handle, content);
            }
        }
        // The end comes after this call, as an animation's would, to the listener set by then.
        post(() -> {
            if (listener != null) {
                listener.onExpandEnd(handle, content);
            }
        });
    }

    private void applyState() {
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
        }
    }
}
