package app.campaign2;

import com.soltator.CoreApplication;

import java.util.HashMap;
import java.util.Map;

import io.noties.markwon.Markwon;
import io.noties.markwon.html.HtmlPlugin;

/**
 * The app's markdown renderer (tag plugin and the app's own {@link PluginConfigurator}) and the
 * link destinations of the rendered text that name a video, destination to video id, filled by
 * {@link PluginConfigurator#beforeRender} and read by {@link VideoUrlSpanResolver}.
 */
public final class VideoLinks {

    public static final Map<String, String> videoUrls = new HashMap<>();

    public static final Markwon renderer = Markwon.builder(CoreApplication.instance)
            .usePlugin(HtmlPlugin.create())
            .usePlugin(new PluginConfigurator())
            .build();

    private VideoLinks() {
    }
}
