package app.viewmodel.jobs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The showcase screen's state: the step (page + 1) being shown, and the kind of social login under
 * way (0 none, 1 a Facebook login that needs the permission dialog).
 */
public final class ShowcaseViewModel extends ViewModel {
    public static int loginType;

    public final MutableLiveData<Integer> step = new MutableLiveData<>();

    public static void setLoginType(int type) {
        loginType = type;
    }

    public void setStep(int step) {
        this.step.setValue(step);
    }
}
