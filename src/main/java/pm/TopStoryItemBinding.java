/*
 * View binding for the top story card layout. inflate builds the view tree and passes its root to
 * bind, which looks up the four child views by id and wraps them together with the root card. If
 * any child is absent, bind throws instead of returning a partial binding.
 */
package pm;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;

/**
 * A top story card: a wine picture with its rating, and who tells the story.
 */
public final class TopStoryItemBinding implements ViewBinding {
  /**
   * The layout root, cast to CardView in bind and returned by getRoot.
   */
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView rating;

  @NonNull
  public final TextView alias;

  @NonNull
  public final ImageView profileImage;

  private TopStoryItemBinding(@NonNull CardView rootView,
      @NonNull ImageView image,
      @NonNull TextView rating,
      @NonNull TextView alias,
      @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.image = image;
    this.rating = rating;
    this.alias = alias;
    this.profileImage = profileImage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TopStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopStoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached and adds the view afterwards, so bind receives the layout root.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.top_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopStoryItemBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its id before searching, so a break leaves id naming the
    // first view that was not found.
    missingId: {
      id = R.id.image;
      ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.rating;
      TextView rating = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.alias;
      TextView alias = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (alias == null) {
        break missingId;
      }

      id = R.id.profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Only reached when all four children exist. The cast assumes the layout root is a CardView,
      // otherwise it throws ClassCastException.
      return new TopStoryItemBinding((CardView) rootView, image, rating, alias, profileImage);
    }
    // Turns the failing id into its full resource name, such as package:id/rating, so the message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
