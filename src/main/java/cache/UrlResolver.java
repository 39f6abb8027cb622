package cache;

import android.content.Context;
import android.net.Uri;

import java.io.File;

/**
 * Gives the address a video is played from: the copy kept in the app's video cache when there is
 * one, else the source URL, which the player then streams.
 */
public final class UrlResolver {

    private final File cacheDir;

    public UrlResolver(Context context) {
        cacheDir = new File(context.getCacheDir(), "video-cache");
    }

    public String getProxyUrl(String url) {
        File cached = new File(cacheDir, Integer.toHexString(url.hashCode()));
        return cached.exists() ? Uri.fromFile(cached).toString() : url;
    }

    public String resolve(String url) {
        return getProxyUrl(url);
    }

    /** Nothing is held open between calls, so there is nothing to release. */
    public void shutdown() {
    }
}
