package androidx.lifecycle;

import androidx.arch.core.util.Function;

/**
 * Observer that switches a mediator over to the LiveData the function makes from each new value:
 * the previous inner source is dropped and the new one's values are passed on to the mediator.
 */
public final class b1_2 implements Observer {
    public final Function function;
    public final MediatorLiveData mediator;
    public LiveData current;

    public b1_2(Function function, MediatorLiveData mediator) {
        this.function = function;
        this.mediator = mediator;
    }

    @Override
    public final void onChanged(Object value) {
        LiveData next = (LiveData) function.apply(value);
        if (next == current) {
            return;
        }
        if (current != null) {
            mediator.removeSource(current);
        }
        current = next;
        if (next != null) {
            mediator.addSource(next, mediator::setValue);
        }
    }
}
