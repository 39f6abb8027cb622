/*
 * Styles Markwon headings by returning one typeface span that uses the graphik font resource and a
 * text size picked from dimension resources according to the heading level.
 */
package app.campaign2;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.RenderProps;
import io.noties.markwon.SpanFactory;
import io.noties.markwon.core.CoreProps;
import androidx.core.content.res.ResourcesCompat;

import android.graphics.Typeface;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

public final class HeadingSpanProvider implements SpanFactory {
    @Override
    public final Object getSpans(MarkwonConfiguration configuration, RenderProps props) {
        // require throws if the render props carry no heading level.
        int intValue = CoreProps.HEADING_LEVEL.require(props).intValue();
        Typeface load = ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik);
        Markwon config = VideoLinks.renderer;
        // Levels 1 and 3 to 6 each use their own dimension; level 2 and any other value fall back
        // to heading_2, so level 7, for example, gets heading_2's size.
        return new Object[]{new SpannableTextView.CustomTypefaceSpan(load, intValue != 1 ? intValue != 3 ? intValue != 4 ? intValue != 5 ? intValue != 6 ? CoreApplication.instance.getResources().getDimension(R.dimen.heading_2) : CoreApplication.instance.getResources().getDimension(R.dimen.heading_6) : CoreApplication.instance.getResources().getDimension(R.dimen.heading_5) : CoreApplication.instance.getResources().getDimension(R.dimen.heading_4) : CoreApplication.instance.getResources().getDimension(R.dimen.heading_3) : CoreApplication.instance.getResources().getDimension(R.dimen.heading_1))};
    }
}
