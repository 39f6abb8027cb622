package com.soltator.fragments;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.MerchantDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.database.DatabaseHelper;

/**
 * The merchants of the merchant filter: read from the database by id off the main thread and
 * published by id; ids not stored yet are fetched once (see DispatchRunnable 19).
 */
public class MerchantViewModel extends ViewModel {

    /** Told once the merchants asked for have been read. */
    public interface Listener {
        void onMerchantsLoaded();
    }

    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MutableLiveData<Map<Long, Merchant>> merchantsLiveData = new MutableLiveData<>();
    /** Ids already read from the database. */
    public final Set<Long> existingIds = new HashSet<>();
    /** Ids asked from the server. */
    public final Set<Long> merchants = new HashSet<>();

    /** Reads the merchants with these ids and publishes all read so far; listener may be null. */
    public final void loadMerchants(List<Long> ids, Listener listener) {
        List<Merchant> found = DatabaseHelper.getMerchantDao().queryBuilder().where(MerchantDao.Properties.Id.in(ids)).list();
        Map<Long, Merchant> current = this.merchantsLiveData.getValue();
        Map<Long, Merchant> byId = current != null ? new HashMap<>(current) : new HashMap<>();
        for (Merchant merchant : found) {
            byId.put(merchant.getId(), merchant);
            this.existingIds.add(merchant.getId());
        }
        this.merchantsLiveData.postValue(byId);
        if (listener != null) {
            listener.onMerchantsLoaded();
        }
    }

    @Override
    protected void onCleared() {
        this.executor.shutdown();
    }
}
