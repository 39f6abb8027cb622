/*
 * Activity that builds its views in code and shows a SearchVintageResultsFragment inside them.
 * onCreate creates the Binding and sets its root as the content. When the intent carries
 * LOCAL_USER_VINTAGE_ID, it gives the fragment that user vintage from the database, then places
 * the fragment in the container.
 */
package app.vintagesearch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.soltator.activities.BaseActivity;
import com.soltator.ralvatix.fragments.SearchVintageResultsFragment;

import app.database.DatabaseHelper;

/**
 * Screen holding a vintage search's results (SearchVintageResultsFragment) for the user's wine
 * under "LOCAL_USER_VINTAGE_ID", with a progress view over them while a vintage loads.
 */
public class SearchVintageFragmentHolder extends BaseActivity {
    public Binding binding;
    public SearchVintageResultsFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(this);
        setContentView(binding.root);
        fragment = new SearchVintageResultsFragment();
        // Without the extra, fragment.request stays unset. The default 0 is never used, since the
        // id is read only when the extra is present.
        if (getIntent().hasExtra("LOCAL_USER_VINTAGE_ID")) {
            fragment.request = DatabaseHelper.getUserVintageDao2().load(getIntent().getLongExtra("LOCAL_USER_VINTAGE_ID", 0L));
        }
        getSupportFragmentManager().beginTransaction().replace(binding.container.getId(), fragment).commit();
    }

    /** The screen's views: the results container and the progress view over it. */
    public static final class Binding {
        public final FrameLayout root;
        public final FrameLayout container;
        public final View progressView;

        public Binding(android.content.Context context) {
            root = new FrameLayout(context);
            container = new FrameLayout(context);
            // The container has no layout resource, so it needs a generated id for the fragment
            // transaction to target it.
            container.setId(View.generateViewId());
            root.addView(container, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // It is added after the container, so the FrameLayout draws it on top, centered. It
            // starts GONE.
            progressView = new ProgressBar(context);
            progressView.setVisibility(View.GONE);
            root.addView(progressView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
    }
}
