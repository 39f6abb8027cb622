/*
 * Binds a CardView story item into its friends view, label image, rating chip and title. bind
 * looks up the four kept views and then label_container, which must exist but is not stored. The
 * first absent id ends bind with a NullPointerException naming it.
 */
package databinding;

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

import com.google.android.material.chip.Chip;
import com.soltator.views.FriendsView;
import com.soltator.views.R;

/**
 * A top story about a wine friends rated: its label, rating, title and the friends.
 */
public final class SameTopStoryItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FriendsView friends;

  @NonNull
  public final ImageView label;

  @NonNull
  public final Chip rating;

  @NonNull
  public final TextView title;

  public SameTopStoryItemBinding(@NonNull CardView rootView,
      @NonNull FriendsView friends,
      @NonNull ImageView label,
      @NonNull Chip rating,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.friends = friends;
    this.label = label;
    this.rating = rating;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SameTopStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SameTopStoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.same_top_story_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SameTopStoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The friends field is looked up under the friends_view id, so a layout that renames that id
      // no longer binds.
      id = R.id.friends_view;
      FriendsView friends = (FriendsView) ViewBindings.findChildViewById(rootView, id);
      if (friends == null) {
        break missingId;
      }

      id = R.id.label;
      ImageView label = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.rating;
      Chip rating = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Checked only for presence: a layout without label_container fails to bind even though no
      // field refers to it.
      id = R.id.label_container;
      if (ViewBindings.findChildViewById(rootView, id) == null) {
        break missingId;
      }

      // The root must be a CardView, or this cast throws ClassCastException.
      return new SameTopStoryItemBinding((CardView) rootView, friends, label, rating, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
