/*
 * Shows a screen with a touch effect view, a scrolling text banner and a looping video.
 * onCreateView binds the three views, applies an optional frame rate from the arguments, sets the
 * banner text and registers the fragment as the video TextureView's surface listener. When that
 * surface becomes available, a caching proxy and a MediaPlayer are created and the player draws
 * into a Surface wrapping the texture. The player and Surface are released when the texture is
 * destroyed, and the proxy and player in onDestroy; isInitialized checks guard the lateinit fields
 * because the surface may never have appeared.
 */
package com.soltator.fragments

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.danikula.videocache.HttpProxyCacheServer
import com.soltator.views.MultiTouchEffectTextureView
import com.soltator.views.SineScrollerView
import databinding.ActivityWineClubFaqBinding
import soltator.web.app.R
import soltator.web.app.R.id as ViewIds
import androidx.viewbinding.ViewBindings

class GatekeeperFragment : Fragment(), TextureView.SurfaceTextureListener {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_gatekeeper, container, false)
        // Tracks the id being looked up so a missing view is named in the exception thrown at the
        // end.
        var id = ViewIds.multi_touch_effect
        val multiTouchEffect = ViewBindings.findChildViewById<View>(view, ViewIds.multi_touch_effect) as MultiTouchEffectTextureView?
        if (multiTouchEffect != null) {
            id = ViewIds.sine_scroller
            val sineScroller = ViewBindings.findChildViewById<View>(view, ViewIds.sine_scroller) as SineScrollerView?
            if (sineScroller != null) {
                id = ViewIds.video
                val video = ViewBindings.findChildViewById<View>(view, ViewIds.video) as TextureView?
                if (video != null) {
                    binding = ActivityWineClubFaqBinding(view as ConstraintLayout, multiTouchEffect, sineScroller, video, 2)
                    val args = arguments
                    // Without arguments the view keeps its own frame rate; with arguments but no
                    // FPS key, getInt returns 0 and that value is passed on.
                    if (args != null) {
                        val fps = args.getInt("FPS")
                        (binding.headerView as MultiTouchEffectTextureView).setFrameRate(fps)
                    }
                    (binding.footerView as TextureView).surfaceTextureListener = this
                    (binding.bodyView as SineScrollerView).text = (
                        "                             Congratulations - you hacked the app and found the secret :)... We are coding like its 1988 and having so much fun. We miss you... Hope this will make you laugh just a little bit. We'll throw in a few more crazy effects on this screen as we go through December. Don't be a stranger - keep in touch!!!!!!!!!!!................................"
                    )

                    return binding.root
                }
            }
        }
        // One of the required child views is missing from the inflated layout
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    lateinit var binding: ActivityWineClubFaqBinding
    private lateinit var proxy: HttpProxyCacheServer
    lateinit var mediaPlayer: MediaPlayer
    /**
     * The Surface built around the current texture, kept so onSurfaceTextureDestroyed can release
     * it; null when no surface is active.
     */
    private var playerSurface: Surface? = null

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onDestroy() {
        // Both fields are set only in onSurfaceTextureAvailable, so each is released only if it
        // was ever created.
        if (::proxy.isInitialized) proxy.shutdown()
        if (::mediaPlayer.isInitialized) mediaPlayer.release()

        super.onDestroy()
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // A new surface can arrive after an earlier one, so any previous proxy and player are torn
        // down before new ones replace them.
        if (::proxy.isInitialized) proxy.shutdown()
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        proxy = HttpProxyCacheServer(context)

        // The URL goes through proxy.getProxyUrl, and only the string it returns is used as the data source.
        val movieUrl = proxy.getProxyUrl("https://images.cdn.example/misc/easteregg/the_net_pi.mp4")
        mediaPlayer = MediaPlayer()
        mediaPlayer.apply {
            setDataSource(requireContext(), Uri.parse(movieUrl))
            playerSurface = Surface(surface)
            setSurface(playerSurface)
            // Preparation runs in the background; the prepared listener starts playback once it
            // finishes.
            prepareAsync()
            setOnPreparedListener {
                mediaPlayer.start()
            }
            // Calling start after playback has completed replays the clip from the beginning, so
            // the video loops.
            setOnCompletionListener {
                mediaPlayer.start()
            }
        }
    }

    /**
     * Left empty: the player keeps drawing to the same Surface when only the size changes.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {

    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture, as the player and its
     * Surface have just been freed.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (::mediaPlayer.isInitialized) mediaPlayer.release()
        playerSurface?.release()
        playerSurface = null
        return true
    }

    /**
     * Called on every new frame; nothing needs to happen here.
     */
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {

    }
}
