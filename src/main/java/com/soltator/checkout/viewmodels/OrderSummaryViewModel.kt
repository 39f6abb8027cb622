/*
 * Keeps order-summary state: the API handle, a subscription store, and LiveData holders for the
 * prefill result and the plus subscription, which observers read and which nothing in this class
 * writes.
 */
package com.soltator.checkout.viewmodels

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.campaign2.Result
import app.subscription.PlusSubscriptionRepositoryImpl
import app.usecase.SubscriptionStore
import com.soltator.jsonModels.PlusSubscription
import com.soltator.jsonModels.address.Prefill
import com.soltator.retrofit.SoltatorGoRestInterface

class OrderSummaryViewModel : ViewModel {
    private val TAG = OrderSummaryViewModel::class.java.simpleName
    @JvmField var api: SoltatorGoRestInterface? = null
    internal var repository: SubscriptionStore? = null
    @JvmField val prefillResult: MutableLiveData<Result<Prefill>> = MutableLiveData()
    @JvmField val plusSubscription: MutableLiveData<PlusSubscription> = MutableLiveData()

    constructor()

    /**
     * The store wraps a PlusSubscriptionRepositoryImpl built on this same api instance; the
     * no-argument constructor leaves both api and repository null, so callers must check before
     * use.
     */
    constructor(api: SoltatorGoRestInterface, sharedPreferences: SharedPreferences) {
        this.api = api
        repository = SubscriptionStore(PlusSubscriptionRepositoryImpl(api), sharedPreferences)
    }
}
