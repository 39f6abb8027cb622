/*
 * Customizes a third-party SearchView subclass. After the base constructor has built the layout,
 * the input field gets a bundled font. Each setVersion call lets the base class run first and then
 * sets a fixed back-arrow image, so that image is applied last.
 */
package com.soltator.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;

import com.lapism.searchview.SearchEditText;
import com.lapism.searchview.SearchView;
import com.soltator.views.R;

public class SoltatorSearchView extends SearchView {

    /**
     * The one- and two-argument constructors chain to the three-argument one, so every
     * construction path sets the font.
     */
    public SoltatorSearchView(Context context) {
        this(context, null);
    }

    public SoltatorSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SoltatorSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The lookup relies on the base constructor having already created the child views; a null
        // result would throw on the next line.
        final SearchEditText editText = findViewById(R.id.editText_input);
        editText.setTypeface(ResourcesCompat.getFont(
				getContext(), R.font.graphik_regular));
    }

    @Override
    public void setVersion(int version) {
        super.setVersion(version);
        final ImageView imageView = findViewById(R.id.imageView_arrow_back);
        imageView.setImageResource(R.drawable.search_ic_arrow_back_black_24dp);
    }
}
