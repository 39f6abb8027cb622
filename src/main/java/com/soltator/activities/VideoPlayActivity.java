/*
 * Plays a video on a TextureView from a URL given either as the intent data's url query parameter
 * or as the EXTRA_NAME_VIDEO_URL extra. onCreate checks that URL, sends youtu.be links to the
 * custom-tabs launcher, and otherwise resolves it into streamUrl. The MediaPlayer is built only
 * once the texture's surface exists. The activity is itself the MediaPlayerControl behind its
 * MediaController, so controller actions reach the player through the guarded methods below.
 */
package com.soltator.activities;

import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.MediaController;

import app.campaign2.CustomTabsLauncher;
import app.campaign2.DialogHelper;
import app.vintage.model.OrderHistoryView;
import app.listeners2.VideoErrorListener;
import app.listeners2.VideoPreparedListener;
import cache.UrlResolver;

import com.soltator.views.R;

public class VideoPlayActivity extends BaseActivity implements OrderHistoryView, TextureView.SurfaceTextureListener, MediaController.MediaPlayerControl {
    public static final int DEFAULT_INT = 0;
    public int savedPosition = 0;
    public TextureView videoView;
    public View progressBar;

    public MediaPlayer mediaPlayer;
    private Surface surface;
    public MediaController mediaController;
    public int duration;
    public String streamUrl;
    public String sourceUrl;
    public CustomTabsLauncher helper;

    /**
     * Hands the URL to the lazily created launcher, unbinds it and finishes this activity, so each
     * fallback ends playback here; onDestroy unbinds the same helper again if it exists.
     */
    public void openInExternalApp(String url) {
        CustomTabsLauncher launcher = getCustomTabsLauncher();
        launcher.setUrl(url);
        launcher.launch();
        launcher.unbind();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);

        // A deep link carries the video URL in its url query parameter; copying it into the extras
        // lets the branch below handle both entry paths alike, and makes getExtras() non-null.
        if (getIntent().getData() != null) {
            sourceUrl = getIntent().getData().getQueryParameter("url");
            getIntent().putExtra("EXTRA_NAME_VIDEO_URL", sourceUrl);
        }

        Bundle extra;
        if ((extra = getIntent().getExtras()) != null) {
            sourceUrl = extra.getString("EXTRA_NAME_VIDEO_URL");

            // A missing or malformed URL shows an error snackbar and closes; returning here skips
            // the view setup, so the surface listener is never registered.
            if (!URLUtil.isValidUrl(sourceUrl)) {
                DialogHelper.showSnackbarResId(this, R.string.something_went_wrong_please_try_again_later);
                finish();
                return;
            } else if ("youtu.be".equals(Uri.parse(sourceUrl).getHost())) {
                openInExternalApp(sourceUrl);
                return;
            }
            // streamUrl is what the player opens, while sourceUrl is kept for the external
            // fallback.
            UrlResolver resolver = new UrlResolver(getBaseContext());
            streamUrl = resolver.resolve(sourceUrl);
        }

        if (savedInstanceState != null) {
            savedPosition = savedInstanceState.getInt("current_position");
        }

        getWindow().setStatusBarColor(Color.BLACK);

        progressBar = findViewById(R.id.progress_bar);
        videoView = (TextureView) findViewById(R.id.video_view);
        videoView.setSurfaceTextureListener(this);
        videoView.setOnClickListener(new com.facebook.internal.j_2(this, 20));

        // With this activity as the control, the controller's play, pause and seek actions call
        // start, pause and seekTo below.
        mediaController = new MediaController(this);
        mediaController.setMediaPlayer(this);
        mediaController.setAnchorView(videoView);
        mediaController.setEnabled(true);

    }

    public void onDestroy() {
        CustomTabsLauncher customTabsLauncher = this.helper;
        if(customTabsLauncher != null) {
            customTabsLauncher.unbind();
        }

        super.onDestroy();
        if (mediaPlayer != null) {
            // stop() throws IllegalStateException when the player is in a state that cannot stop,
            // such as an error state; catching it keeps release() reachable.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                Log.w("VideoPlayActivity", "stop", e);
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        mediaController = null;
    }

    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without a player the key is absent, and onCreate then reads position 0.
        if (mediaPlayer != null) {
            outState.putInt("current_position", mediaPlayer.getCurrentPosition());
        }
    }

    /**
     * Sets the data source, then the output surface and looping, then prepares asynchronously so
     * this callback returns at once. Any exception, such as an unopenable stream URL, opens
     * sourceUrl externally instead, which finishes the activity.
     */
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(getBaseContext(), Uri.parse(streamUrl));
            surface = new Surface(surfaceTexture);
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnErrorListener(new VideoErrorListener(this));
            mediaPlayer.setOnPreparedListener(new VideoPreparedListener(this));
        }catch (Exception e){
            Log.e("VideoPlayActivity", "Exception", e);
            openInExternalApp(sourceUrl);
        }

    }

    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    /**
     * Returning true lets the view release the texture itself.
     */
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Releases only the Surface wrapper; the player itself is released in onDestroy.
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void pause() {
        // The null guards cover controller calls made before the surface has produced a player.
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

    }

    @Override
    public void seekTo(int position) {
        if (mediaPlayer != null) {
            mediaPlayer.seekTo(position);
        }
    }

    @Override
    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    /**
     * All three capabilities are fixed to true, so the controller always offers pause and seeking
     * both ways.
     */
    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public boolean canSeekBackward() {
        return true;
    }

    @Override
    public boolean canSeekForward() {
        return true;
    }

    @Override
    public int getBufferPercentage() {
        // Fixed at 100, so the controller shows the stream as fully buffered whatever the real
        // buffering is.
        return 100;
    }

    @Override
    public int getCurrentPosition() {
        return mediaPlayer == null ? DEFAULT_INT : mediaPlayer.getCurrentPosition();
    }

    @Override
    public int getDuration() {
        // Returns the stored field rather than asking the player; it stays 0 until assigned.
        return duration;
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer == null ? false : mediaPlayer.isPlaying();
    }

    @Override
    public int getAudioSessionId() {
        return DEFAULT_INT;
    }

    @Override
    public CustomTabsLauncher getCustomTabsLauncher() {
        // Creates the launcher on first use and keeps it in helper, so openInExternalApp and
        // onDestroy share one instance.
        if (helper == null) {
            helper = new CustomTabsLauncher(this);
        }
        return helper;
    }

}
