/*
 * Parcelable creator that rebuilds a MessengerCompat from the strong binder stored in a parcel and
 * allocates typed arrays for it.
 */
package app.support;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.iid.MessengerCompat;

public final class MessengerCompatCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        IBinder readStrongBinder = parcel.readStrongBinder();
        // A null binder in the parcel yields null instead of a wrapper.
        if (readStrongBinder != null) {
            return new MessengerCompat(readStrongBinder);
        }
        return null;
    }

    @Override
    public final Object[] newArray(int size) {
        return new MessengerCompat[size];
    }
}
