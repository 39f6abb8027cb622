/*
 * Markwon span factory that adds a video link to chosen links. It always keeps the wrapped
 * factory's spans. When the link destination is a key of VideoLinks.videoUrls, it also adds a
 * URLSpan that carries the mapped URL, UTF-8 encoded, as a query parameter under a fixed link
 * prefix.
 */
package app.campaign2;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;

import android.text.style.URLSpan;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class VideoUrlSpanResolver implements SpanFactory
{
	public final SpanFactory delegate;


	public VideoUrlSpanResolver(final SpanFactory delegate)
	{
		this.delegate = delegate;
	}


	@Override
	public final Object getSpans(final MarkwonConfiguration configuration,
		final RenderProps props)
	{
		final String textContent =
			CoreProps.LINK_DESTINATION.require(props);
		final String urlStr =
			VideoLinks.videoUrls.containsKey(textContent)
				? VideoLinks.videoUrls.get(textContent)
				: null;

		URLSpan urlSpan = null;

		// Destinations missing from the map, or an encoding failure, leave urlSpan null.
		if (urlStr != null)
		{
			try
			{
				urlSpan = new URLSpan(
					"https://media.example/video?url=" +
						URLEncoder.encode(urlStr, "UTF-8"));
			}
			catch (final UnsupportedEncodingException e)
			{
				Markwon renderer = VideoLinks.renderer;
				Log.e("v1", "UnsupportedEncodingException", e);
			}
		}
		// Returns a three-slot array: the delegate's result, the extra span or null, and an
		// always-null third slot.
		return new Object[]{delegate.getSpans(configuration, props),
			urlSpan, null};
	}
} // class VideoUrlSpanResolver
