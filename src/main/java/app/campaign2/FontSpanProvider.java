package app.campaign2;
import androidx.core.content.res.ResourcesCompat;

import android.content.Context;

import com.soltator.CoreApplication;
import com.soltator.views.R;
import com.soltator.views.SpannableTextView;

import java.util.Collection;
import java.util.Collections;

public final class FontSpanProvider extends os.h_2 {

    public Context context;

    /**
     * "small" is the only name offered.
     */
    @Override
    public final Collection<String> b() {
        Collection<String> retVal;
        retVal = Collections.singleton("small");
        return retVal;
    }


    @Override
    public final Object d(gs.e_2 font, sd.b_2 env, ks.f_2 script) {
        // Any name other than "small" yields null. "small" gets graphik_regular at the
        // small_text_size dimension.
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
