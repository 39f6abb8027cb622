/*
 * Holds billing-address state on top of AddressViewModel and adds one LiveData for the
 * purchase-order result; both constructors pass straight through to the base class.
 */
package com.soltator.checkout.viewmodels

import androidx.lifecycle.MutableLiveData
import address.AddressViewModel
import app.campaign2.Result
import com.soltator.jsonModels.PurchaseOrderBody
import com.soltator.retrofit.SoltatorGoRestInterface

class BillingAddressViewModel : AddressViewModel {
    constructor() : super()
    constructor(api: SoltatorGoRestInterface) : super(api)

    private val TAG = BillingAddressViewModel::class.java.simpleName
    @JvmField val purchaseOrderResult: MutableLiveData<Result<PurchaseOrderBody>> = MutableLiveData()
}
