/*
 * Gives Markwon a span factory whose spans render text in the app's graphik_medium font, loaded
 * from the application instance.
 */
package app.campaign2;

import androidx.core.content.res.ResourcesCompat;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

public final class FontSpanFactory implements SpanFactory {

  @Override
  public final Object getSpans(MarkwonConfiguration context, RenderProps current) {
    // Builds a new span on each call and ignores both the configuration and the render props.
    return new SpannableTextView.CustomTypefaceSpan(
        ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik_medium));
  }
}
