/*
 * Sets up playback once the media player has loaded the video: records the duration, scales the
 * video view to the video's width and height, starts playing, and hides the loading indicator.
 */
package app.listeners2;

import android.media.MediaPlayer;
import android.view.View;

import app.campaign2.VideoThumbnailPlayer;

import com.soltator.activities.VideoPlayActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoPlayActivity activity;

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {
        final VideoPlayActivity activity = this.activity;
        final int videoWidth = mediaPlayer.getVideoWidth();
        final int videoHeight = mediaPlayer.getVideoHeight();
        activity.duration = mediaPlayer.getDuration();
        VideoThumbnailPlayer.VideoScaler.fitVideo(activity.videoView, videoWidth, videoHeight, false);
        activity.mediaPlayer.start();
        activity.progressBar.setVisibility(View.GONE);
        if (activity.mediaController != null) {
            // The controller is optional, so it is shown only when the activity created one.
            activity.mediaController.show();
        }
        // The seek comes after start, so playback begins and then jumps to the position kept in
        // the activity.
        activity.mediaPlayer.seekTo(activity.savedPosition);
    }

    public VideoPreparedListener(final VideoPlayActivity activity) {
        this.activity = activity;
    }
}
