package videocache

import android.content.Context
import java.io.File

/**
 * Where a video is played from: the copy kept in the app's cache when there is one, else the URL.
 */
class VideoCache(private val context: Context) {

    fun resolvePath(url: String): String {
        val cached = File(File(context.cacheDir, "video-cache"), url.hashCode().toUInt().toString())
        return if (cached.exists()) cached.absolutePath else url
    }
}
