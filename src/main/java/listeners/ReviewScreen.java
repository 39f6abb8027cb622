package listeners;

import androidx.fragment.app.Fragment;

import com.soltator.viewModels.ReviewViewModel;

/** A screen that opens the review once its rating sheet has finished hiding. */
public abstract class ReviewScreen extends Fragment {
    public ReviewViewModel viewModel;

    /** Opens the review screen of the rated wine. */
    public abstract void openReview();
}
