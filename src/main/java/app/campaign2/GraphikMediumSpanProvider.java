package app.campaign2;
import androidx.core.content.res.ResourcesCompat;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

/**
 * Returns a span that applies the Graphik Medium font; configuration and props are ignored.
 */
public final class GraphikMediumSpanProvider implements gs.p_2 {
    @Override // gs.p_2
    public final Object a(gs.e_2 configuration, sd.b_2 props) {
        return new SpannableTextView.CustomTypefaceSpan(ResourcesCompat.getFont(CoreApplication.instance, R.font.graphik_medium));
    }
}
