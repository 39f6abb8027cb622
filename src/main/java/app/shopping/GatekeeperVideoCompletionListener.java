/*
 * Media player completion callback bound to one GatekeeperFragment. It reaches the fragment's
 * footer view through the binding and treats that view as a TextureView.
 */
package app.shopping;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.soltator.fragments.GatekeeperFragment;

public final class GatekeeperVideoCompletionListener
implements MediaPlayer.OnCompletionListener {
    /**
     * Fragment whose binding holds the video surface; kept for the whole life of the listener.
     */
    public final GatekeeperFragment fragment;

    public
    GatekeeperVideoCompletionListener(GatekeeperFragment gatekeeperFragment) {
        this.fragment = gatekeeperFragment;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // When playback finishes, the video view is hidden.
        GatekeeperFragment gatekeeperFragment = this.fragment;
        ((TextureView)gatekeeperFragment.getBinding().footerView).setVisibility(android.view.View.GONE);
    }
}
