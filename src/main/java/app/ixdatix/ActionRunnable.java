/*
 * A single Runnable that dispatches on an integer action code to one of nine cases, plus a
 * default, casting the stored target to the type that code expects. A target of the wrong type
 * throws ClassCastException at that cast, so callers must pair each code with a matching target.
 * Codes 0, 1 and 8 do data work (user sync, vintage details, adventure progress), codes 2 to 5 and
 * the default drive view rendering, and codes 6 and 7 run confetti effects. UserDataViewModel runs
 * code 0 on a background executor, and code 8 ends by handing work to ActionRunnable2 on the UI
 * thread.
 */
package app.ixdatix;

import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.BubblesGameTextureView;
import com.soltator.views.KenBurnsButton;
import com.soltator.views.StardustTextureView;
import com.soltator.views.SoltatorLogoTextureView;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.activities.ScrollRestoreListener;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.fragments.WineAdventureChapterFragment;
import com.soltator.wine_adventure.models.WineBand;

import adventure.AdventureManager;
import adventure.AdventureProgress;
import app.campaign2.ConfettiFactory;
import app.shopping.ActionRunnable2;

import java.util.concurrent.RejectedExecutionException;

import confetti.ConfettiEffect;
import scene.BearScene;

public final class ActionRunnable implements Runnable {
  public final int action;
  public final Object target;

  public ActionRunnable(Object target, int action) {
    this.action = action;
    this.target = target;
  }

  // The action index selects which target type and work this runnable performs.
  @Override
  public void run() {
    switch (action) {
      case 0: {
        UserDataViewModel viewModel = (UserDataViewModel) target;
        // The user id comes from CoreApplication rather than the target, which only receives the
        // completion signal; postValue is used because this runs off the main thread.
        UserDataViewModel.syncUserData(CoreApplication.getUserId());
        viewModel.result.postValue(null);
        break;
      }

      case 1: {
        VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
        Vintage vintage = viewModel.vintage;
        // The latch is counted down only when a vintage is present, but loadVintageDetails below
        // still runs with viewModel.vintage even when it is null.
        if (vintage != null) {
          viewModel.refreshVintageDetails(vintage.getId());
          viewModel.loadLatch.countDown();
        }
        try {
          Resources resources = CoreApplication.instance.getResources();
          viewModel.loadVintageDetails(resources, viewModel.vintage, true);
        } catch (RejectedExecutionException e) {
          Log.w("VintageDetailsViewModel", "RejectedExecutionException", e);
        }
        break;
      }

      case 2: ((BubblesGameTextureView) target).cycleColor();
        break;

      case 3: ((KenBurnsButton) target).invalidate();
        break;

      case 4: StardustTextureView.renderFrame((StardustTextureView) target);
        break;

      case 5: SoltatorLogoTextureView.renderFrame((SoltatorLogoTextureView) target);
        break;

      case 6: {
        FlurpActivity activity = (FlurpActivity) target;
        // The confetti is built here but handed to ScrollRestoreListener rather than started; the
        // scroll view animates to scrollY 0 over 500 ms with an accelerating curve.
        ConfettiEffect confetti = new ConfettiFactory().create(activity, activity.binding.confettiContainer, 1);
        ScrollRestoreListener listener = new ScrollRestoreListener(activity, confetti);
        ObjectAnimator animator = ObjectAnimator.ofInt(activity.binding.scrollView, "scrollY", 0)
          .setDuration(500L);
        animator.addListener(listener);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.start();
        break;
      }

      case 7: {
        QuizActivity activity = (QuizActivity) target;
        // Unlike case 6, this confetti starts at once on rootContainer, with no scroll animation
        // first.
        new ConfettiFactory().create(activity, activity.rootContainer, 2).start();
        break;
      }

      case 8: {
        WineAdventureChapterFragment fragment = (WineAdventureChapterFragment) target;
        UserAdventure adventure = AdventureManager.getInstance().getUserAdventure(fragment.adventureId);
        // Adventure and chapter progress are updated before any band, so those two updates happen
        // even if the loop below stops early.
        AdventureProgress.updateAdventure(fragment.getActivity(), adventure, fragment.chapter);
        AdventureProgress.updateChapter(fragment.getActivity(), adventure, fragment.chapter);
        for (WineBand band : fragment.chapter.bands) {
          AdventureProgress.updateBandState(band, true);
          // The activity is checked after each band; once it is gone or finishing, the method
          // returns, skipping the remaining bands and the UI hand-off below.
          if (fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
          }
        }
        if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
          // ActionRunnable2 with code 10 is posted to the UI thread only while the activity still
          // exists and is not finishing.
          fragment.getActivity().runOnUiThread(new ActionRunnable2(fragment, 10));
        }
        break;
      }

      default: {
        // Any other code, such as 9 or -1, lands here; refresh runs inside the scene's monitor, so
        // it excludes other code synchronized on the same scene object.
        BearScene scene = (BearScene) target;
        synchronized (scene) {
          scene.renderer.refresh();
        }
        break;
      }
    }
  }
}
