package app.campaign2;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

/**
 * Returns a span that applies the Graphik Medium font; configuration and props are ignored.
 */
public final class GraphikMediumSpanProvider implements gs.p_2 {
    @Override // gs.p_2
    public final Object a(gs.e_2 configuration, sd.b_2 props) {
        return new SpannableTextView.CustomTypefaceSpan(w2.e_2.a(CoreApplication.instance, R.font.graphik_medium));
    }
}
