package com.soltator.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

/**
 * The profile background's row: beside it, while a background is stored under its key, a delete
 * button as LogoPreference has for the picture; the settings fragment hands it its listener.
 */
public class BackgroundPreference extends Preference {

    public ImageView deleteView;
    public View.OnClickListener deleteListener;

    public BackgroundPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        deleteView = (ImageView) holder.findViewById(soltator.web.app.R.id.delete);
        deleteView.setVisibility(getSharedPreferences().getString(getKey(), null) == null ? View.GONE : View.VISIBLE);
        deleteView.setOnClickListener(view -> {
            deleteListener.onClick(view);
            notifyChanged();
        });
    }
}
