/*
 * Once the media player is prepared, it sizes the owner's video view to the video's width and
 * height, fades the view in to full opacity and starts playback through the owner's player.
 */
package app.campaign2;

import android.media.MediaPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoThumbnailPlayer owner;

    public VideoPreparedListener(VideoThumbnailPlayer videoThumbnailPlayer) {
        this.owner = videoThumbnailPlayer;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoThumbnailPlayer videoThumbnailPlayer = this.owner;
        VideoThumbnailPlayer.VideoScaler.INSTANCE.fitVideo(videoThumbnailPlayer.getVideoView(), mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight(), true);
        videoThumbnailPlayer.getVideoView().animate().alpha(1.0f).start();
        videoThumbnailPlayer.getPlayer().start();
    }
}
