/*
 * Binds a single row that shows a wine's drinking window as a start-end year range, or a prompt to
 * add one when no window can be found. bindViewHolder looks for the window in a fixed order and
 * stores its years in startYear and endYear. Missing years then default to this year and next
 * year, so those fields are non-null after any bind.
 */
package app.solbenor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;

import java.util.Calendar;
import java.util.List;

import app.base.AdapterListener;

import androidx.core.content.ContextCompat;

import soltator.web.app.R;

/**
 * Adapter displays information about drinking window field
 */
public final class DrinkingWindowAdapter extends OptionalHeaderAdapter {
    public final AppCompatActivity activity;
    /**
     * Filled during binding and kept between binds; with no window found, values from an earlier
     * bind stay, and only null ones get the defaults.
     */
    public Integer startYear, endYear;
    /**
     * Fallback source, read only when the vintage yields no drinking window.
     */
    public UserVintage userVintage;
    public final Vintage vintage;

    public DrinkingWindowAdapter(AdapterListener callbacks, AppCompatActivity activity, UserVintage userVintage, Vintage vintage) {
        super(callbacks);
        this.activity = activity;
        this.userVintage = userVintage;
        this.vintage = vintage;
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder drinkingWindowViewHolder = new DrinkingWindowViewHolder(android.support.v4.media.d_2.h(parent, R.layout.drinking_window_layout, parent, false));
        // The listener is set on the whole row, so a tap anywhere on the item triggers it.
        drinkingWindowViewHolder.itemView.setOnClickListener(new com.google.android.material.textfield.c_2(this, 26));
        return drinkingWindowViewHolder;
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DrinkingWindowViewHolder drinkingWindowViewHolder = (DrinkingWindowViewHolder) holder;

        DrinkingWindow drinkingWindow = null;
        if(vintage != null) {
            List<UserVintage> uvList = vintage.getUserVintageList();
            // A vintage with at least one user vintage uses the first one's window; an empty or
            // null list uses the vintage's own window instead.
            drinkingWindow = uvList != null && !uvList.isEmpty() ? uvList.get(0).getDrinkingWindow() : vintage.getDrinkingWindow();
        }
        if (drinkingWindow == null) {
            if (userVintage != null) {
                drinkingWindow = userVintage.getDrinkingWindow();
            }
        }
        if (drinkingWindow != null) {
            startYear = drinkingWindow.getStart_year();
            endYear = drinkingWindow.getEnd_year();
            // A found window is shown in the smoke color as start - end; otherwise the
            // add-drinking-window prompt is shown in ruby_bold.
            drinkingWindowViewHolder.textView.setTextColor(ContextCompat.getColor(activity, R.color.smoke));
            drinkingWindowViewHolder.textView.setText(startYear + " - " + endYear);
        } else {
            drinkingWindowViewHolder.textView.setTextColor(ContextCompat.getColor(activity, R.color.ruby_bold));
            drinkingWindowViewHolder.textView.setText(activity.getString(R.string.add_drinking_window));
        }
        // With the current year Y, an unset start becomes Y and an unset end becomes Y+1, giving a
        // one-year default range.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        if (startYear == null) {
            startYear = currentYear;
        }

        if (endYear == null) {
            endYear = currentYear + 1;
        }
    }

    public static final class DrinkingWindowViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public DrinkingWindowViewHolder(View view) {
            super(view);
            textView = (TextView) itemView.findViewById(R.id.dringkingWindowText);
        }
    }
}
