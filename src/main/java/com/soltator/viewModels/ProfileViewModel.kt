/*
 * Holds profile screen state. It resolves which user to show from the arg_user_id saved-state
 * argument and falls back to the signed-in user. It exposes LiveData for IxdaTix, its subscription
 * info and a Void result, plus a Gson instance built in init.
 */
package com.soltator.viewModels

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.net.interceptors.SessionManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.soltator.CoreApplication
import com.soltator.jsonModels.IxdaTix
import com.soltator.jsonModels.IxdaTixSubscriptionInfo
import com.soltator.retrofit.SoltatorGoRestInterface
import javax.inject.Inject

class ProfileViewModel (private var savedStateHandle : SavedStateHandle?, val api : SoltatorGoRestInterface, val sharedPreferences: SharedPreferences) : ViewModel() {
    val gson: Gson
    val ixdaTixTag: String = "wine_club"
    val voidResult: MutableLiveData<Void> = MutableLiveData()
    val ixdaTix : MutableLiveData<IxdaTix> = MutableLiveData()
    val subscriptionInfo : MutableLiveData<IxdaTixSubscriptionInfo> = MutableLiveData()

    /**
     * Used for injection; it passes no saved state, so userId always resolves to
     * CoreApplication.getUserId().
     */
    @Inject
    constructor() : this(
        null,
        SessionManager.getInstance().goSoltatorRestInterface,
        CoreApplication.instance.getWineListPreferences()
    )

    /**
     * Missing or 0 both mean the signed-in user; any other id, for example 57, is shown as is.
     */
    var userId : Long? = if (savedStateHandle?.get<Long>("arg_user_id") == null) CoreApplication.getUserId() else {
        when (savedStateHandle?.get<Long>("arg_user_id")) {
            0L -> CoreApplication.getUserId()
            else -> savedStateHandle?.get("arg_user_id")
        }
    }

    /**
     * gson is declared without an initializer, so it must be assigned here; property initializers
     * and init blocks run in declaration order.
     */
    init {
        gson = GsonBuilder().create()
    }
}
