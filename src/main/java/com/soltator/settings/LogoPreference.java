/*
 * An editable text preference whose text is an image location. The bound row loads that image with
 * Picasso into the icon view and shows a delete button whenever the text is non-null. setText and
 * binding both call updateViews, so a value set before the row exists appears once the row is
 * bound.
 */
package com.soltator.settings;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceViewHolder;

import app.market.band.BandClickListener;

import com.facebook.R;
import com.soltator.views.PicassoHelper;
public class LogoPreference extends EditTextPreference {

    /**
     * Holds the view from the latest bind.
     */
    public ImageView iconView;
    public ImageView deleteView;

    public LogoPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LogoPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public LogoPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LogoPreference(Context context) {
        super(context);
    }

    @Override
    public final void setText(String value) {
        super.setText(value);
        updateViews();
    }

    public final void updateViews() {
        // Both views are null until onBindViewHolder binds the holder, so calls made before binding change
        // nothing.
        if (deleteView != null) {
            // The delete button is visible whenever the text is non-null. An empty string therefore
            // shows the button but loads no image.
            deleteView.setVisibility(getText() == null ? View.GONE : View.VISIBLE);
        }
        if (iconView != null && !TextUtils.isEmpty(getText())) {

            // Picasso shows the placeholder until the load completes; fit waits for the view's
            // measured size, and the profile transformation is applied before display.
            final RequestCreator e = Picasso.get()
                    .load(getText());

            e.placeholder(
					PicassoHelper.getUserPlaceholderImage());
				
            e.fit();
            e.transform(
					PicassoHelper.profileImageTransformation);
				
            // With a null callback, neither success nor error is reported back.
            e.into(iconView, null);
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // The icon ID comes from the Facebook SDK's R class and the delete ID from the app's R
        // class. The row layout must contain the delete view, since the next line uses it without
        // a null check.
        iconView = (ImageView) holder.findViewById(R.id.icon);
        deleteView = (ImageView) holder.findViewById(soltator.web.app.R.id.delete);
        deleteView.setOnClickListener(new BandClickListener(this, 5));

        // Fills the newly bound views from the current text.
        updateViews();
    }
}
