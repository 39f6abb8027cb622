/*
 * Handles a tap in the currency picker list. It marks the tapped currency as selected in every
 * section adapter whose currency list holds a matching label, then returns the tapped item's
 * currency code to the caller as an OK result and closes the picker. The marking step goes by the
 * row's displayed text, while the returned code comes from the list adapter's item at the tapped
 * position, so the two steps do not depend on each other.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soltator.activities.SelectCurrencyActivity;

import java.util.Currency;
import java.util.Iterator;
import java.util.Map;

import app.ui.CurrencyAdapter;
import soltator.web.app.R;

public final class CurrencySelectListener implements AdapterView.OnItemClickListener {
    public final SelectCurrencyActivity activity;

    public CurrencySelectListener(SelectCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String currencyName = ((TextView)view.findViewById(R.id.txtCurrencyName)).getText().toString();
        // Sections are skipped entirely when the activity has no adapter or an empty section map;
        // the result is still returned below.
        if(this.activity.adapter != null && this.activity.adapter.sections != null && this.activity.adapter.sections.size() > 0) {
            Iterator entries = this.activity.adapter.sections.entrySet().iterator();

            while(entries.hasNext()) {
                Map.Entry entry = (Map.Entry)entries.next();
                if(entry.getValue() instanceof CurrencyAdapter) {
                    CurrencyAdapter currencyAdapter = (CurrencyAdapter)entry.getValue();
                    Currency matched = null;
                    if(currencyAdapter.currencies != null && currencyAdapter.currencies.size() > 0) {
                        Iterator<Currency> currencies = currencyAdapter.currencies.iterator();

                        while(currencies.hasNext()) {
                            Currency currency = currencies.next();
                            // A currency matches only if the row text equals exactly this form,
                            // for example "Euro (EUR)"; sections with no match keep their previous
                            // selection.
                            String label = currency.getDisplayName() + " (" + currency.getCurrencyCode() + ")";
                            if(currencyName.equals(label)) {
                                matched = currency;
                                break;
                            }
                        }
                    }

                    // mark the clicked currency as selected in its section
                    if(matched != null) {
                        currencyAdapter.selectedCode = matched.getCurrencyCode();
                    }
                }
            }
        }

        // The item at this position must be a Currency, or the cast throws.
        String currencyCode = ((Currency)parent.getAdapter().getItem(position)).getCurrencyCode();
        Intent result = new Intent();
        result.putExtra("CurrencyCode", currencyCode);
        // -1 is Activity.RESULT_OK; the caller reads the code from the "CurrencyCode" extra.
        this.activity.setResult(-1, result);
        if(this.activity.adapter != null) {
            this.activity.adapter.notifyDataSetChanged();
        }

        this.activity.finish();
    }
}
