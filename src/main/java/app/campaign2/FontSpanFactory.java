package app.campaign2;

import androidx.core.content.res.ResourcesCompat;
import app.markdown.SpanConfiguration;
import app.markdown.SpanProvider;
import app.markdown.render.RenderProperties;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

/**
 * Both arguments are ignored. Every span uses the same medium font loaded through the application
 * instance.
 */
public final class FontSpanFactory implements SpanProvider {

  @Override
  public final Object createSpan(SpanConfiguration context, RenderProperties current) {
    return new SpannableTextView.CustomTypefaceSpan(
        ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik_medium));
  }
}
