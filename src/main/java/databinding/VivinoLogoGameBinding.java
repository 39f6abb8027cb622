package databinding;

import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.soltator.views.KenBurnsButton;
import com.soltator.views.SoltatorLogoTextureView;

/**
 * Views of two layouts that share this binding. activity_wine_club_presentation: the presentation
 * list with its next button under the toolbar. fragment_soltator_logo_game: the logo game with its
 * gravity switch and retry button. Fields of the other layout's views are null.
 */
public final class VivinoLogoGameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public final int variant;

  public final KenBurnsButton next;
  public final RecyclerView presentation;
  public final Toolbar toolbar;

  public final SoltatorLogoTextureView game;
  public final ToggleButton gravity;
  public final KenBurnsButton retry;

  public VivinoLogoGameBinding(@NonNull ConstraintLayout rootView, @NonNull KenBurnsButton next,
      @NonNull RecyclerView presentation, @NonNull Toolbar toolbar, int variant) {
    this.rootView = rootView;
    this.variant = variant;
    this.next = next;
    this.presentation = presentation;
    this.toolbar = toolbar;
    this.game = null;
    this.gravity = null;
    this.retry = null;
  }

  public VivinoLogoGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull SoltatorLogoTextureView game, @NonNull ToggleButton gravity,
      @NonNull KenBurnsButton retry) {
    this.rootView = rootView;
    this.variant = 1;
    this.next = null;
    this.presentation = null;
    this.toolbar = null;
    this.game = game;
    this.gravity = gravity;
    this.retry = retry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
