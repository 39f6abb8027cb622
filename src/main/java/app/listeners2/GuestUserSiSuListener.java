/*
 * Callback interface that hands a GuestUserSiSuActivity to a guest-user handler.
 */
package app.listeners2;

import com.soltator.activities.GuestUserSiSuActivity;

public interface GuestUserSiSuListener {
    void onGuestUser(GuestUserSiSuActivity guestUserSiSuActivity);
}
