package listeners;

import com.soltator.activities.SelectCurrencyActivity;
import com.soltator.databasemanager.vivinomodels.DbCurrency;

import java.util.List;

import app.database.DatabaseHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Currencies fetched because none were stored: they are saved, and the list is built again from
 * the database. An empty or failed answer leaves the list empty.
 */
public final class CurrencyLoadCallback implements Callback<List<DbCurrency>> {
    public final SelectCurrencyActivity activity;

    public CurrencyLoadCallback(SelectCurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<List<DbCurrency>> call, Response<List<DbCurrency>> response) {
        List<DbCurrency> currencies = response.body();
        if (response.isSuccessful() && currencies != null && !currencies.isEmpty()) {
            DatabaseHelper.getDaoSession().getDbCurrencyDao().insertOrReplaceInTx(currencies);
            activity.loadCurrencies();
        }
    }

    @Override
    public final void onFailure(Call<List<DbCurrency>> call, Throwable t) {
    }
}
