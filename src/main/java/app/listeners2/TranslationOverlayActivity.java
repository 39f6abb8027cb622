/*
 * Sets up a translation overlay. onCreate inflates the layout and keeps the translatedText and
 * translatedFrom views. It reads the anchor's left, top and height from intent extras and, 200 ms
 * later, positions the anchor image within the scroll view using the display metrics. It then sets
 * click listeners on the root and cross views and starts a background thread.
 */
package app.listeners2;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.retrofit.SoltatorTranslateRestInterface;
import com.soltator.retrofit.SoltatorTranslateTokenRestInterface;

import soltator.web.app.R;

public class TranslationOverlayActivity extends BaseActivity {

    public SoltatorTranslateTokenRestInterface translateTokenRestInterface;

    public SoltatorTranslateRestInterface translateRestInterface;

    /**
     * Both text views are looked up before the delayed positioning is posted and before the thread
     * starts, so that later work finds them already set.
     */
    public TextView translatedText;

    public TextView translatedFrom;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.translation_activity);
        this.translatedText = (TextView) findViewById(R.id.translated_text);
        this.translatedFrom = (TextView) findViewById(R.id.translated_from);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Any anchor extra that is absent defaults to 0.
        int intExtra = getIntent().getIntExtra("BUNDLE_KEY_ANCHOR_LEFT", 0);
        int intExtra2 = getIntent().getIntExtra("BUNDLE_KEY_ANCHOR_TOP", 0);
        int intExtra3 = getIntent().getIntExtra("BUNDLE_KEY_ANCHOR_HEIGHT", 0);
        ImageView imageView = (ImageView) findViewById(R.id.anchor);
        ScrollView scrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Positioning is posted on the scroll view with a 200 ms delay instead of running at once.
        // A new wrap-content LayoutParams is passed in for the anchor.
        scrollView.postDelayed(new AnchorPositionRunnable(this, intExtra2, displayMetrics, imageView, scrollView, new RelativeLayout.LayoutParams(-2, -2), intExtra, intExtra3), 200L);
        findViewById(R.id.root).setOnClickListener(new com.facebook.internal.j_2(this, 18));
        findViewById(R.id.cross).setOnClickListener(new com.google.android.material.textfield.j_2(this, 16));
        new Thread(new androidx.appcompat.widget.c1_2(this, 22)).start();
    }
}
