/*
 * Binds a taste questionnaire step (a message, four answer views and a Group over them) into one
 * object. inflate always uses the fragment_taste_profile_questionnaire_alternative_style layout.
 * bind checks the six ids in order, throws naming the first missing one, and otherwise builds the
 * binding with variant 0.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

/**
 * Views of a taste questionnaire step with four answers: never, rarely, sometimes, often.
 */
public final class QuestionnaireChoicesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /** Which of the layouts sharing this binding the views come from. */
  public final int variant;

  @NonNull
  public final Group groupChoices;

  @NonNull
  public final SpannableTextView message;

  @NonNull
  public final TextView never;

  @NonNull
  public final TextView often;

  @NonNull
  public final TextView rarely;

  @NonNull
  public final TextView sometimes;

  /**
   * Public and taking variant, so a caller that already holds the views can build a binding with
   * any variant value. bind itself only ever passes 0.
   */
  public QuestionnaireChoicesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupChoices,
      @NonNull SpannableTextView message,
      @NonNull TextView never,
      @NonNull TextView often,
      @NonNull TextView rarely,
      @NonNull TextView sometimes,
      int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.groupChoices = groupChoices;
    this.message = message;
    this.never = never;
    this.often = often;
    this.rarely = rarely;
    this.sometimes = sometimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireChoicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireChoicesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the new root is returned, then added to parent by hand when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_taste_profile_questionnaire_alternative_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireChoicesBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a view is missing the block exits with that id
    // and the later lookups are skipped.
    missingId: {
      id = R.id.group_choices;
      Group groupChoices = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupChoices == null) {
        break missingId;
      }

      id = R.id.message;
      // The view under this id must be a SpannableTextView. A plain TextView here fails with
      // ClassCastException rather than the missing-view error.
      SpannableTextView message = (SpannableTextView) ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.never;
      TextView never = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (never == null) {
        break missingId;
      }

      id = R.id.often;
      TextView often = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (often == null) {
        break missingId;
      }

      id = R.id.rarely;
      TextView rarely = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rarely == null) {
        break missingId;
      }

      id = R.id.sometimes;
      TextView sometimes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sometimes == null) {
        break missingId;
      }

      // variant is fixed at 0 here, whichever layout rootView came from.
      return new QuestionnaireChoicesBinding((ConstraintLayout) rootView, groupChoices, message, never, often, rarely, sometimes, 0);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
