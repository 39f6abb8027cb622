/*
 * Holds the subscription repository, typed as its interface, together with the SharedPreferences
 * where ActiveSubscriptionFlow mirrors subscription state.
 */
package app.usecase

import android.content.SharedPreferences
import app.subscription.PlusSubscriptionRepository
import app.subscription.PlusSubscriptionRepositoryImpl

class SubscriptionStore(
    api: PlusSubscriptionRepositoryImpl,
    val preferences: SharedPreferences
) {
    val api: PlusSubscriptionRepository = api

    interface Action2 {
        fun run()
    }
}
