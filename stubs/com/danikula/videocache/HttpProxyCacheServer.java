// Stand-in for the video cache proxy of AndroidVideoCache (com.danikula.videocache), which no
// served registry provides. It caches nothing: the proxy URL is the original URL.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }

    public void shutdown() {
    }
}
