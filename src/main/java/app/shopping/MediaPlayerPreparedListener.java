/*
 * Prepared callback that sizes a TextureView to the video and then starts playback, either for the
 * gatekeeper screen or for the main activity's video surface. Both branches read the video's
 * dimensions and let VideoThumbnailPlayer.VideoScaler.fitVideo lay out the view. They then scale
 * it evenly by the larger-over-smaller ratio of view height to video height. The activity branch
 * also fades the view to full opacity over one second and starts that activity's player.
 */
package app.shopping;

import android.media.MediaPlayer;
import android.view.TextureView;

import com.soltator.fragments.GatekeeperFragment;
import com.soltator.elbevik.activities.IxdaTixMainActivity;

import app.campaign2.VideoThumbnailPlayer;

/**
 * The kind field selects how the listener is cast. Kind 0 expects a GatekeeperFragment; any other
 * value expects a IxdaTixMainActivity.VideoSurfaceListener. Any other listener type throws
 * ClassCastException.
 */
public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    /**
     * Listener passed in, cast to its concrete type in onPrepared according to kind.
     */
    public final TextureView.SurfaceTextureListener listener;

    public
    MediaPlayerPreparedListener(TextureView.SurfaceTextureListener surfaceTextureListener, int n) {
        this.kind = n;
        this.listener = surfaceTextureListener;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.kind) {
            case 0: {
                GatekeeperFragment gatekeeperFragment = (GatekeeperFragment)this.listener;
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                TextureView video = (TextureView)gatekeeperFragment.getBinding().footerView;
                VideoThumbnailPlayer.VideoScaler.fitVideo(video, videoWidth, videoHeight, true);
                // For positive heights the factor is at least 1: the larger height divided by the
                // smaller. A 1920 px view with 1080 px video gives 1920/1080 ≈ 1.78, and a 720 px
                // view with 1080 px video gives 1080/720 = 1.5.
                float f = ((TextureView)gatekeeperFragment.getBinding().footerView).getHeight() > videoHeight ? (float)((TextureView)gatekeeperFragment.getBinding().footerView).getHeight() * 1.0f / (float)videoHeight : (float)videoHeight * 1.0f / (float)((TextureView)gatekeeperFragment.getBinding().footerView).getHeight();
                ((TextureView)gatekeeperFragment.getBinding().footerView).setScaleX(f);
                ((TextureView)gatekeeperFragment.getBinding().footerView).setScaleY(f);
                MediaPlayer player = gatekeeperFragment.mediaPlayer;
                // Playback uses the fragment's own mediaPlayer field and begins only after the
                // scale is set.
                player.start();
                return;
            }
            default: {
                IxdaTixMainActivity.VideoSurfaceListener surfaceListener = (IxdaTixMainActivity.VideoSurfaceListener)this.listener;
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                TextureView video = surfaceListener.activity.binding.video;
                VideoThumbnailPlayer.VideoScaler.fitVideo(video, videoWidth, videoHeight, true);
                // Same larger-over-smaller ratio as the gatekeeper branch, taken from the
                // activity's video view.
                float f = surfaceListener.activity.binding.video.getHeight() > videoHeight ? (float)surfaceListener.activity.binding.video.getHeight() * 1.0f / (float)videoHeight : (float)videoHeight * 1.0f / (float)surfaceListener.activity.binding.video.getHeight();
                surfaceListener.activity.binding.video.setScaleX(f);
                surfaceListener.activity.binding.video.setScaleY(f);
                // The fade and playback start together; alpha rises to 1 over 1000 ms.
                surfaceListener.activity.binding.video.animate().setDuration(1000L).alpha(1.0f).start();
                surfaceListener.activity.mediaPlayer.start();
                return;
            }
        }
    }
}
