/*
 * Shows a fixed array of category names as a list, one inflated row per entry, with recycled rows
 * found through a holder kept in the view tag. Each bind first puts the row back to its default
 * look, with inset dividers and no padding. It then widens the top divider on the first row and
 * the bottom divider on the last row, which also gets a small bottom padding.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.views.ViewUtils;

import soltator.web.app.R;

public final class CategoryAdapter extends BaseAdapter {
    public AppCompatActivity mActivity;
    public LayoutInflater mInflater;
    public String[] mCategories;
    public int mBottomPadding;
    public int mSideMargin;

    public CategoryAdapter(AppCompatActivity activity, String[] categories) {
        mActivity = activity;
        mCategories = categories;
        mInflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Sizes are converted from dp once here, so each bind only reuses the pixel values: 1 dp
        // of padding under the last row and 15 dp of side inset for the dividers.
        mBottomPadding = (int) ViewUtils.dipToPixelNew(mActivity, 1);
        mSideMargin = (int) ViewUtils.dipToPixelNew(mActivity, 15);
    }

    public int getCount() {
        return mCategories.length;
    }


    public Object getItem(int index) {
        return mCategories[index];
    }


    public long getItemId(int index) {
        return index;
    }

    public View getView(int index, View convertView, ViewGroup viewGroup) {
        CategoryViewHolder holder;
        // A recycled view is reused only if it carries a holder; otherwise a fresh row is inflated
        // and its children are looked up once.
        if (convertView == null || convertView.getTag() == null) {
            convertView = mInflater.inflate(R.layout.category_item, null);
            holder = new CategoryViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.txtCategoryName);
            holder.topDivider = convertView
                    .findViewById(R.id.divider1);
            holder.bottomDivider = convertView
                    .findViewById(R.id.divider2);
            holder.topDividerParams = (LinearLayout.LayoutParams) holder.topDivider.getLayoutParams();
            holder.bottomDividerParams = (LinearLayout.LayoutParams) holder.bottomDivider.getLayoutParams();

            convertView.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
        }
        // Defaults are restored before the position checks because a recycled row may have been
        // the first or last row before; a one-item list takes both edge cases.
        holder.topDividerParams.setMargins(mSideMargin, 0, mSideMargin, 0);
        holder.bottomDividerParams.setMargins(mSideMargin, 0, mSideMargin, 0);
        convertView.setPadding(0, 0, 0, 0);
        if (index == 0) {
            holder.topDividerParams.setMargins(0, 0, 0, 0);
        }
        if (index == mCategories.length - 1) {
            convertView.setPadding(0, 0, 0, mBottomPadding);
            holder.bottomDividerParams.setMargins(0, 0, 0, 0);
        }
        // The same params objects were changed in place, so setting them again makes the dividers
        // lay out with the new margins.
        holder.topDivider.setLayoutParams(holder.topDividerParams);
        holder.bottomDivider.setLayoutParams(holder.bottomDividerParams);

        String category = mCategories [index];


        holder.nameView.setText(category);

        return convertView;

    }
    public static final class CategoryViewHolder {
        public TextView nameView;
        public View topDivider;
        public View bottomDivider;
        public LinearLayout.LayoutParams topDividerParams, bottomDividerParams;
    }
}
