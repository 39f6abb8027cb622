package androidx.appcompat.app;

import android.os.Bundle;

import com.squareup.picasso.RequestCreator;

import soltator.web.app.R;

/**
 * The app's small helpers its build moved out of its callers: a one-entry arguments bundle,
 * joining five strings, the round user placeholder of a profile image request.
 */
public final class o_2 {
    private o_2() {
    }

    /** A bundle holding the one string. */
    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /** The five parts joined in order. */
    public static String e(String part1, String part2, String part3, String part4, String part5) {
        return part1 + part2 + part3 + part4 + part5;
    }

    /** Shows the round user placeholder while loading and when the load fails. */
    public static void k(RequestCreator request) {
        request.placeholder(R.drawable.ic_user_placeholder_round);
        request.error(R.drawable.ic_user_placeholder_round);
    }
}
