/*
 * Lists the currencies stored in the local database, sorted by a locale-aware comparator and
 * grouped into alphabetical sections by the first letter of their display name. The code passed in
 * the intent is marked as selected in every section adapter. When the database holds no
 * currencies, it asks the REST service for them instead, through a callback that receives this
 * activity.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.ListView;

import app.ui.CurrencyAdapter;
import app.ui.SectionedListAdapter;
import app.database.DatabaseHelper;
import listeners.CurrencyLoadCallback;
import app.listeners2.CurrencySelectListener;
import app.listeners2.SortComparator2;
import locale.LocaleProvider;
import app.net.interceptors.SessionManager;

import com.soltator.databasemanager.vivinomodels.DbCurrency;
import com.soltator.views.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

import soltator.web.app.R;

public class SelectCurrencyActivity extends BaseFragmentActivity {

    public static final int DEFAULT_REQUEST_CODE = 0;
    public ListView listView;
    public SectionedListAdapter adapter;
    /**
     * The code to mark as selected, taken from the intent's "CurrencyCode" extra, or a string
     * resource when that extra is empty.
     */
    public String currencyCode;
    public ArrayList<Currency> currencies;

    public final void loadCurrencies() {
        Locale locale = LocaleProvider.getInstance().getLocale();

        // Currency.getInstance throws IllegalArgumentException for a code it does not know, so one
        // bad stored code stops the whole load.
        List<DbCurrency> dbCurrencies = DatabaseHelper.getDaoSession().getDbCurrencyDao().loadAll();
        ArrayList<Currency> currencies = new ArrayList();
        for (DbCurrency dbCurrency : dbCurrencies) {
            currencies.add(Currency.getInstance(dbCurrency.getCode().toString()));
        }
        // The comparator gets the app's current locale, so the order follows that locale and not
        // the system default.
        Collections.sort(currencies, new SortComparator2(locale, 1));
        this.currencies = currencies;
        if (this.currencies.size() > 0) {
            adapter = new SectionedListAdapter(this);
            adapter.sectionTextSize = 16;
            // A TreeMap keeps the first-letter keys sorted, which gives the sections in
            // alphabetical order; for example, "Euro" and "Egyptian Pound" both go under "E".
            TreeMap<String, List<Currency>> courseMap = new TreeMap<>();
            Iterator it = this.currencies.iterator();
            while (it.hasNext()) {
                Currency currency = (Currency) it.next();
                // Uppercases the first character of the display name with the default locale, so
                // currencies sharing an initial share a key.
                String key = String.valueOf(currency.getDisplayName().charAt(0)).toUpperCase();
                if (courseMap.containsKey(key)) {
                    ((List) courseMap.get(key)).add(currency);
                } else {
                    ArrayList<Currency> currenciesCourse = new ArrayList();
                    currenciesCourse.add(currency);
                    courseMap.put(key, currenciesCourse);
                }
            }
            for (Map.Entry<String, List<Currency>> entry : courseMap.entrySet()) {
                CurrencyAdapter currencyCourseAdapter = new CurrencyAdapter(this, (ArrayList) entry.getValue());
                currencyCourseAdapter.selectedCode = currencyCode;
                // The section title is uppercased again with the English locale.
                adapter.addSection(((String) entry.getKey()).toUpperCase(Locale.ENGLISH), currencyCourseAdapter);
            }
            listView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            return;
        }
        // Reached only when the database has no currencies; the network result is handled by the
        // callback.
        SessionManager.getInstance().getRestService().getDbCurrencies().enqueue(new CurrencyLoadCallback(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default close animation, so the screen slides out to the right.
        overridePendingTransition(R.anim.in_from_left_animation, R.anim.out_from_right_animation);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_currency);
        currencyCode = getIntent().getStringExtra("CurrencyCode");
        // Falls back to a string resource when the extra is missing or empty.
        if (TextUtils.isEmpty(currencyCode)) {
            currencyCode = getString(R.string.required);
        }
        currencies = new ArrayList();
        listView = (ListView) findViewById(R.id.listViewSelectCurrency);
        listView.setOnItemClickListener(new CurrencySelectListener(this));
        loadCurrencies();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        ViewUtils.setActionBarTypeface(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is the platform id for the action bar home button, so only the up button closes
        // the screen and every other item goes to the default handling.
        if (item.getItemId() != 16908332) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }

    @Override
    public void showFriendsResults(JSONObject friendsResults, boolean isFirstQuery) {
    }
}
