/*
 * A Markwon HTML tag handler that renders text inside small tags with the graphik_regular font at
 * the small_text_size dimension. supportedTags registers only small. getSpans builds a new
 * typeface span on each call, reading the font and size from the application context passed to the
 * constructor.
 */
package app.campaign2;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.html.HtmlTag;
import io.noties.markwon.html.tag.SimpleTagHandler;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import java.util.Collection;
import java.util.Collections;

public final class FontSpanProvider extends SimpleTagHandler {

    public Context context;

    @Override
    public final Collection<String> supportedTags() {
        Collection<String> retVal;
        retVal = Collections.singleton("small");
        return retVal;
    }


    @Override
    public final Object getSpans(MarkwonConfiguration font, RenderProps env, HtmlTag script) {
        // Any other tag name returns null, so it gets no span.
        if ("small".equals(script.name())) {
            return new SpannableTextView.CustomTypefaceSpan(
                ResourcesCompat.getFont(context, R.font.graphik_regular),
                Float.valueOf(context.getResources().getDimension(R.dimen.small_text_size))
            );
        } else {
            return null;
        }
    }

    public FontSpanProvider(CoreApplication context) {
        this.context = context;
    }
}
