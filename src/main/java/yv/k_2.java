package yv;

import androidx.lifecycle.MutableLiveData;

/**
 * Outlined helper: hands a live data its own value again, so observers see a change made inside
 * the value.
 */
public final class k_2 {
    public static <T> void H0(MutableLiveData<T> liveData) {
        liveData.setValue(liveData.getValue());
    }
}
