/*
 * Shows a video's thumbnail in an ImageView and plays the video on loop in a TextureView.
 * loadVideo resolves the path through VideoCache and sets the thumbnail. Once the texture surface
 * exists the MediaPlayer is prepared on it. When the surface is destroyed the player is detached
 * and the surface released.
 */
package app.campaign2

import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.provider.MediaStore
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.ImageView
import videocache.VideoCache

class VideoThumbnailPlayer(
    val player: MediaPlayer,
    private val context: Context,
    private val videoUrl: String,
    val videoView: TextureView,
    private val moodImageView: ImageView
) {

    private companion object {
        const val ZERO = 0
    }

    private var thumbnailLoader: VideoCache? = null

    private var videoSurface: Surface? = null

    object VideoScaler {
        @JvmStatic
        fun fitVideo(view: TextureView, videoWidth: Int, videoHeight: Int, stretch: Boolean) {
            // Fits the height when the video at full width would be taller than the view, and
            // fills the width otherwise. With stretch it always fills the width, cropping any
            // overflow. For a 1000x500 view and a 1920x1080 video, the aspect is 0.5625 and the
            // full-width height 562 exceeds 500, so the size is 888x500.
            fun getNewScale(viewWidth: Int, viewHeight: Int, videoWidth: Int, videoHeight: Int, stretch: Boolean): Pair<Int, Int> {
                val aspectRatio = videoHeight.toDouble() / videoWidth.toDouble()

                return if (!stretch && viewHeight <= (viewWidth * aspectRatio).toInt()) {
                    Pair((viewHeight / aspectRatio).toInt(), viewHeight)
                } else {
                    Pair(viewWidth, (viewWidth * aspectRatio).toInt())
                }
            }

            val newScale = getNewScale(view.width, view.height, videoWidth, videoHeight, stretch)
            // Centers the scaled video: 888 wide in 1000 gives offsetX 56, and a negative offset
            // crops evenly on both sides.
            val offsetX = (view.width - newScale.first) / 2
            val offsetY = (view.height - newScale.second) / 2

            // Scales relative to the view size, since the texture is drawn stretched to the view.
            // This expects a laid-out view with nonzero size.
            val scaleX = newScale.first / view.width.toFloat()
            val scaleY = newScale.second / view.height.toFloat()

            val matrix = Matrix().apply {
                view.getTransform(this)
                // setScale replaces whatever getTransform loaded, so the matrix ends as this scale
                // plus the centering offset.
                this.setScale(scaleX, scaleY)
                postTranslate(offsetX.toFloat(), offsetY.toFloat())
            }

            view.setTransform(matrix)
        }
    }


    fun loadVideo() {
        try {
            val videoPath = VideoCache(context).also { thumbnailLoader = it }.resolvePath(videoUrl)

            ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND)?.let {
                moodImageView.setImageBitmap(it)
            }
            videoView.visibility = View.VISIBLE

            videoView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(surfaceTexture: SurfaceTexture, width: Int, height: Int) {
                    try {
                        // Reset first so the player can take a new data source after any earlier
                        // use.
                        player.apply {
                            reset()
                            setDataSource(videoPath)
                            setSurface(Surface(surfaceTexture).also { videoSurface = it })
                            isLooping = true
                            prepareAsync()
                            setOnPreparedListener(VideoPreparedListener(this@VideoThumbnailPlayer))
                        }
                    } catch (e: Exception) {
                    }
                }
                override fun onSurfaceTextureSizeChanged(surfaceTexture: SurfaceTexture, width: Int, height: Int) {}
                // Returning true lets the TextureView release its SurfaceTexture once the player
                // no longer draws to it.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    try {
                        player.setSurface(null)
                    } catch (e: Exception) {
                    }
                    videoSurface?.release()
                    videoSurface = null
                    return true
                }
                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
            }
        } catch (e: Exception) {
        }
    }

}
