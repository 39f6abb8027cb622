/*
 * Plays a looping signup video on the banner's TextureView. When the surface becomes available, it
 * creates a MediaPlayer, points it at a locally proxied and cached copy of a fixed video URL,
 * attaches a Surface and prepares asynchronously. VideoPreparedListener takes over once
 * preparation completes. The player is stored in the band's player field, and both the player and
 * the Surface are released when the surface is destroyed.
 */
package app.market.band;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.soltator.elbevik.activities.IxdaTixMainActivity;

import com.danikula.videocache.HttpProxyCacheServer;

public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener
{
    public final IxdaTixBand band;

    public final IxdaTixBand.IxdaTixViewHolder holder;

    /**
     * One cache server shared by every listener. It is created lazily from the application
     * context, so it does not keep an activity alive.
     */
    private static HttpProxyCacheServer sharedProxy;

    private Surface surface;

    public VideoSurfaceListener(IxdaTixBand wineclubband, IxdaTixBand.IxdaTixViewHolder wineclubviewholder)
    {
        band = wineclubband;
        holder = wineclubviewholder;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfacetexture, int i, int j)
    {
        try
        {
            if (sharedProxy == null)
            {
                sharedProxy = new HttpProxyCacheServer(holder.itemView.getContext().getApplicationContext());
            }
            HttpProxyCacheServer proxy = sharedProxy;
            int k = IxdaTixMainActivity.zero;
            // The proxy returns a local URL that streams the remote file while caching it, so
            // later plays can be served from disk.
            String url = proxy.getProxyUrl("https://images.winecellar.example/misc/club/signup/vwc_edit4.mp4");
            band.player = new MediaPlayer();
            band.player.setDataSource(holder.itemView.getContext(), Uri.parse(url));
            surface = new Surface(surfacetexture);
            band.player.setSurface(surface);
            band.player.setLooping(true);
            band.player.prepareAsync();
            MediaPlayer player = band.player;
            IxdaTixBand.IxdaTixViewHolder viewholder = holder;
            player.setOnPreparedListener(new VideoPreparedListener(this, viewholder));
        }
        catch (Exception exception)
        {
            int index = IxdaTixBand.DEFAULT_INDEX;
            Log.e("x0", "Exception", exception);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfacetexture)
    {
        // Both the player and the Surface are released and set to null, so a later surface starts
        // from a fresh player.
        if (band.player != null)
        {
            band.player.release();
            band.player = null;
        }
        if (surface != null)
        {
            surface.release();
            surface = null;
        }
        return false;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfacetexture, int i, int j)
    {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfacetexture)
    {
    }
}
