// Stands in for the card scanner's view-finder background view (Stripe camera-core, not served):
// a plain view behind the scanner's view finder.
package com.stripe.android.camera.scanui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViewFinderBackground extends View {

    public ViewFinderBackground(Context context) {
        super(context);
    }

    public ViewFinderBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
