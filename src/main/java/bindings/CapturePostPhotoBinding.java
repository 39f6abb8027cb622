package bindings;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.search.SoltatorSearchView;

/**
 * Views of two layouts that share this binding. Variant 0 (activity_capture_post_photo): the
 * camera and gallery pager with its tabs under the app bar and toolbar. Variant 1
 * (activity_change_winery): the winery search field, its results list and a loading spinner.
 * Fields of the other variant's views are null.
 */
public final class CapturePostPhotoBinding implements ViewBinding {
  @NonNull
  private final ViewGroup rootView;

  public final int variant;

  // Variant 0.
  public final View appBar;
  public final View pager;
  public final View toolbar;
  public final View tabs;

  // Variant 1.
  public final View progressBar;
  public final View recyclerView;
  public final RecyclerView recyclerview;
  public final SoltatorSearchView searchView;

  /**
   * The views in the order of their layout: (root, app bar, pager, toolbar, tabs, 0) or (root,
   * loading spinner, results list, search field, root, 1).
   */
  public CapturePostPhotoBinding(@NonNull ViewGroup rootView, @NonNull View second,
      @NonNull View third, @NonNull View fourth, @NonNull View fifth, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    if (variant == 1) {
      this.appBar = null;
      this.pager = null;
      this.toolbar = null;
      this.tabs = null;
      this.progressBar = second;
      this.recyclerView = third;
      this.recyclerview = (RecyclerView) third;
      this.searchView = (SoltatorSearchView) fourth;
    } else {
      this.appBar = second;
      this.pager = third;
      this.toolbar = fourth;
      this.tabs = fifth;
      this.progressBar = null;
      this.recyclerView = null;
      this.recyclerview = null;
      this.searchView = null;
    }
  }

  @Override
  @NonNull
  public ViewGroup getRoot() {
    return rootView;
  }
}
