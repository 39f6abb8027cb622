/*
 * Generic base for DAO-backed repositories. One cached thread pool, shared by every subclass, runs
 * the loads. LoadLiveData fetches one entity by key on that pool and posts the result to its
 * observers.
 */
package app.repository;

import androidx.lifecycle.LiveData;

import com.soltator.databasemanager.vivinomodels.LabelScanDao;

import org.greenrobot.greendao.AbstractDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseRepository<T, L> {

    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public AbstractDao<T, L> dao;

    public BaseRepository(LabelScanDao labelScanDao) {
        this.dao = (AbstractDao<T, L>) labelScanDao;
    }

    public final class LoadLiveData extends LiveData<T> {
        public LoadLiveData(Long value) {
            // Loads the entity off the main thread and posts it to observers
            BaseRepository.executor.execute(() -> postValue(dao.load((L) value)));
        }
    }
}
