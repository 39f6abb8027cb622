/*
 * When the media player is prepared, scales the holder's video view to the video's width and
 * height, fades it in over 500 ms, and starts the player held by the band reached through the
 * owning surface listener.
 */
package app.market.band;

import android.media.MediaPlayer;

import app.campaign2.VideoThumbnailPlayer;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

	public final VideoSurfaceListener owner;
	public final IxdaTixBand.IxdaTixViewHolder holder;

	@Override
	public final void onPrepared(MediaPlayer mp) {
		VideoThumbnailPlayer.VideoScaler.INSTANCE.fitVideo(holder.videoView, mp.getVideoWidth(), mp.getVideoHeight(), true);

		holder.videoView.animate().setDuration(500).alpha(1.0f).start();

		owner.band.player.start();
	}

	public VideoPreparedListener(VideoSurfaceListener owner, IxdaTixBand.IxdaTixViewHolder Holder) {
		this.owner = owner;
		this.holder = Holder;
	}
}
