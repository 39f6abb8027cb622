package app.campaign2;

import android.text.style.URLSpan;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class VideoUrlSpanResolver extends is.b_2
{
	public final gs.p_2 delegate;


	public VideoUrlSpanResolver(final gs.p_2 delegate)
	{
		super(2);
		this.delegate = delegate;
	}


	@Override
	public final Object a(final gs.e_2 configuration,
		final sd.b_2 props)
	{
		final String textContent =
			(String) androidx.preference.b_2.d.a(props);
		// This is null when the text has no entry in VideoLinks.videoUrls, and then no span is
		// built.
		final String urlStr =
			VideoLinks.videoUrls.containsKey(textContent)
				? (String) VideoLinks.videoUrls.get(textContent)
				: null;

		URLSpan urlSpan = null;

		if (urlStr != null)
		{
			try
			{
				// The video URL is encoded as a query parameter so characters such as '&' or '?'
				// stay inside the value.
				urlSpan = new URLSpan(
					"https://media.example/video?url=" +
						URLEncoder.encode(urlStr, "UTF-8"));
			}
			catch (final UnsupportedEncodingException e)
			{
				gs.f_2 renderer = VideoLinks.renderer;
				Log.e("v1", "UnsupportedEncodingException", e);
			}
		}
		// The delegate's result always comes first; the span is null when no link exists or
		// encoding failed.
		return new Object[]{delegate.a(configuration, props),
			urlSpan, null};
	}
} // class VideoUrlSpanResolver
