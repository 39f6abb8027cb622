/*
 * Shows a layout group, then fills the given image, text and view from the first value-for-money
 * entry, using the fragment's activity as the context.
 */
package elbevik.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;

import com.soltator.elbevik.fragments.MixedCaseFragment;
import com.soltator.views.SpannableTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.campaign2.ValueForMoneyHelper;

public final class MixedCaseBindRunnable implements Runnable {

    public final MixedCaseFragment fragment;

    public final Group group;

    /**
     * Must be non-empty and must hold a ValueForMoneyHelper.ValueForMoneyInfo at index 0. get(0)
     * throws on an empty list, and the cast fails for any other element type.
     */
    public final List items;

    public final ImageView imageView;

    public final SpannableTextView textView;

    public final View view;

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Group group = this.group;
        List items = this.items;
        ImageView imageView = this.imageView;
        SpannableTextView textView = this.textView;
        View view = this.view;
        SimpleDateFormat dateFormat = MixedCaseFragment.dateFormat;
        fragment.getClass();
        // 0 is View.VISIBLE. Showing the group applies to every view it references, so they are
        // already visible when the bind fills them.
        group.setVisibility(0);
        // getActivity() is read only when run executes, so it returns null if the fragment has
        // been detached by then.
        ValueForMoneyHelper.bind(fragment.getActivity(), (ValueForMoneyHelper.ValueForMoneyInfo) items.get(0), imageView, textView, view);
    }

    public MixedCaseBindRunnable(MixedCaseFragment mixedCaseFragment, Group group, ArrayList arrayList, ImageView imageView, SpannableTextView spannableTextView, View view) {
        this.fragment = mixedCaseFragment;
        this.group = group;
        this.items = arrayList;
        this.imageView = imageView;
        this.textView = spannableTextView;
        this.view = view;
    }
}
