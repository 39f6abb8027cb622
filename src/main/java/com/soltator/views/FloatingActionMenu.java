/*
 * A vertical layout whose last child is the menu button and whose other children are shown only
 * while opened is true. A click on the button goes to a custom listener if one is set, and
 * otherwise toggles the menu. open and close call toggle only when the state differs, and each
 * toggle reapplies visibility before telling the toggle listener.
 */
package com.soltator.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Floating button that opens a column of smaller action buttons above it. The last child is the
 * menu button; the children before it are the actions, shown only while the menu is open.
 */
public class FloatingActionMenu extends LinearLayout {
    /** Told when the menu opens or closes. */
    public interface OnMenuToggleListener {
        void onMenuToggle(boolean opened);
    }

    public boolean opened;
    public OnMenuToggleListener toggleListener;
    public OnClickListener menuButtonClickListener;

    public FloatingActionMenu(Context context) {
        this(context, null);
    }

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View button = getMenuButton();
        if (button != null) {
            // When a menu-button click listener is set, it replaces the default toggle entirely,
            // so that caller must open or close the menu itself.
            button.setOnClickListener(v -> {
                if (menuButtonClickListener != null) {
                    menuButtonClickListener.onClick(v);
                } else {
                    toggle(true);
                }
            });
        }
        // Hides the action children at inflation, since opened starts out false.
        applyState();
    }

    public View getMenuButton() {
        // Returns the last child, or null for an empty layout.
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOnMenuToggleListener(OnMenuToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setOnMenuButtonClickListener(OnClickListener listener) {
        this.menuButtonClickListener = listener;
    }

    public void open(boolean animate) {
        if (!opened) {
            toggle(animate);
        }
    }

    public void close(boolean animate) {
        if (opened) {
            toggle(animate);
        }
    }

    /**
     * Flips the state without checking it first, unlike open and close, and then notifies the
     * listener.
     */
    public void toggle(boolean animate) {
        opened = !opened;
        applyState();
        if (toggleListener != null) {
            toggleListener.onMenuToggle(opened);
        }
    }

    private void applyState() {
        // Stops before the last child, so the menu button itself stays visible.
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(opened ? VISIBLE : GONE);
        }
    }
}
