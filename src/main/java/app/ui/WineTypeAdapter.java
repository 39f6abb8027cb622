/*
 * Offers every WineType constant as a list row in declaration order and marks the one passed in as
 * selected with a checkmark. Rows are recycled through a holder in the view tag, and each bind
 * sets both the localized name and the checkmark state.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.WineType;

import app.labelscan.WineTypeUtils;

import soltator.web.app.R;

public final class WineTypeAdapter extends BaseAdapter {
    public LayoutInflater mInflater;
    public WineType mSelectedType;

    public WineTypeAdapter(AppCompatActivity activity, WineType selectedType) {
        mSelectedType = selectedType;
        mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Positions map straight to the enum order, so position n is WineType.values()[n] and its id
     * is n.
     */
    public int getCount() {
        return WineType.values().length;
    }


    public Object getItem(int index) {
        return WineType.values()[index];
    }


    public long getItemId(int index) {
        return index;
    }

    public View getView(int index, View convertView, ViewGroup viewGroup) {
        WineTypeViewHolder holder;
        if (convertView == null || convertView.getTag() == null) {
            // Inflating against the parent without attaching it lets the row take the parent's
            // layout params.
            convertView = mInflater.inflate(R.layout.select_winetype_item,
                    viewGroup, false);
            holder = new WineTypeViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.txtWineType);

            convertView.setTag(holder);
        } else {
            holder = (WineTypeViewHolder) convertView.getTag();
        }

        WineType type = WineType.values()[index];

        holder.nameView.setText(WineTypeUtils.localizedName(type, CoreApplication.instance));
        // The checkmark is cleared in the else branch because a recycled row may have shown it
        // before; with a null selected type, no row matches.
        if (type.equals(mSelectedType)) {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icon_checkmark,0);
        } else {
            holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        }
        return convertView;

    }
    public static final class WineTypeViewHolder {
        public TextView nameView;
    }
}
