package solbenor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;

/**
 * The similar-wines-to-buy section of a wine page; each wine row holds the section, and a tap on a
 * row's price opens the quantity picker for that wine.
 */
public class SimilarWinesSection {
    public final BaseActivity activity;

    public SimilarWinesSection(BaseActivity activity) {
        this.activity = activity;
    }

    public static class SimilarWinesHolder extends RecyclerView.ViewHolder {
        public final SimilarWinesSection section;

        public SimilarWinesHolder(View itemView, SimilarWinesSection section) {
            super(itemView);
            this.section = section;
        }
    }
}
