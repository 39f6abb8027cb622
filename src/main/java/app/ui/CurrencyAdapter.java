/*
 * Supplies rows for a list of currencies. Each row shows the display name in the locale from
 * LocaleProvider, followed by the code in parentheses, and a checkmark marks the row whose code
 * matches selectedCode. Rows are recycled through a CurrencyViewHolder stored as the view tag.
 * Every bind resets divider margins and padding before applying the first-row and last-row cases,
 * so a recycled row never keeps another position's layout. selectedCode must be set to a non-null
 * value before the list draws, because getView calls equalsIgnoreCase on it.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.campaign2.DateFormatHelper;
import androidx.core.content.ContextCompat;
import locale.LocaleProvider;

import com.soltator.views.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;

import soltator.web.app.R;

public final class CurrencyAdapter
        extends BaseAdapter {
    public Context context;
    public ArrayList<Currency> currencies;
    public int dividerSize;
    public int horizontalMargin;
    public String selectedCode;

    public CurrencyAdapter(Context paramContext, ArrayList<Currency> paramArrayList) {
        new ArrayList<String>();
        context = paramContext;
        currencies = paramArrayList;
        SimpleDateFormat dateFormat = DateFormatHelper.DATE_FORMAT;
        // One dip converted to pixels, used as the extra bottom padding of the last row.
        dividerSize = ((int) ViewUtils.dipToPixelNew(paramContext, 1.0F));
        // Fifteen dip in pixels, the left and right inset of dividers on inner rows.
        horizontalMargin = ((int) ViewUtils.dipToPixelNew(context, 15.0F));
    }

    @Override
    public final int getCount() {
        return currencies.size();
    }

    @Override
    public final Object getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public final long getItemId(int paramInt) {
        // The position doubles as the id, so an id follows the slot rather than the currency and
        // changes if the list is reordered.
        return paramInt;
    }

    @Override
    public final View getView(int paramInt, View convertView, ViewGroup parent) {
        CurrencyViewHolder localCurrencyViewHolder;
        // A view without a holder tag counts as unusable, and a fresh row is inflated instead.
        if ((convertView != null) && (convertView.getTag() != null)) {
            localCurrencyViewHolder = (CurrencyViewHolder) convertView.getTag();
        } else {
            convertView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.select_currency_item, null);
            localCurrencyViewHolder = new CurrencyViewHolder();
            localCurrencyViewHolder.nameView = ((TextView) convertView.findViewById(R.id.txtCurrencyName));
            localCurrencyViewHolder.topDivider = convertView.findViewById(R.id.divider1);
            localCurrencyViewHolder.bottomDivider = convertView.findViewById(R.id.divider2);
            localCurrencyViewHolder.topDividerParams = ((LinearLayout.LayoutParams) localCurrencyViewHolder.topDivider.getLayoutParams());
            localCurrencyViewHolder.bottomDividerParams = ((LinearLayout.LayoutParams) localCurrencyViewHolder.bottomDivider.getLayoutParams());
            convertView.setTag(localCurrencyViewHolder);
        }
        // Both dividers are inset first, and the two branches below widen them to full width only
        // at the list edges. For three items, row 0 gets a full-width top divider, row 2 gets a
        // full-width bottom divider and 1dp bottom padding, and row 1 stays inset on both sides. A
        // single-item list takes both cases.
        localCurrencyViewHolder.topDividerParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        localCurrencyViewHolder.bottomDividerParams.setMargins(horizontalMargin, 0, horizontalMargin, 0);
        if (paramInt == 0) {
            localCurrencyViewHolder.topDividerParams.setMargins(0, 0, 0, 0);
        }
        convertView.setPadding(0, 0, 0, 0);
        if (paramInt == currencies.size() - 1) {
            convertView.setPadding(0, 0, 0, dividerSize);
            localCurrencyViewHolder.bottomDividerParams.setMargins(0, 0, 0, 0);
        }
        // Reassigning the modified params makes the dividers pick up the new margins.
        localCurrencyViewHolder.topDivider.setLayoutParams(localCurrencyViewHolder.topDividerParams);
        localCurrencyViewHolder.bottomDivider.setLayoutParams(localCurrencyViewHolder.bottomDividerParams);
        Currency currency = currencies.get(paramInt);
        String code = currency.getCurrencyCode();
        String name = currency.getDisplayName(LocaleProvider.getInstance().getLocale());
        // Case is ignored, so a selectedCode of "eur" still marks the EUR row.
        if (selectedCode.equalsIgnoreCase(code)) {
            localCurrencyViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.drawable.icon_checkmark), null);
        } else {
            // Cleared explicitly so a recycled row that showed the checkmark loses it.
            localCurrencyViewHolder.nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        localCurrencyViewHolder.nameView.setText(name + " (" + code + ")");
        return convertView;
    }

    public static final class CurrencyViewHolder {
        public View bottomDivider;
        public LinearLayout.LayoutParams bottomDividerParams;
        public TextView nameView;
        public View topDivider;
        public LinearLayout.LayoutParams topDividerParams;
    }
}
