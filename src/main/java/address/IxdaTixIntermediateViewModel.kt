/*
 * Holds state shared by the club subscription and wine club actions, which post their results to
 * subscriptionStatus and selectedClub; api comes from the SessionManager singleton when the view
 * model is created.
 */
package address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.soltator.jsonModels.IxdaTix
import com.soltator.retrofit.SoltatorGoRestInterface
import app.campaign2.Result
import app.net.interceptors.SessionManager

class IxdaTixIntermediateViewModel : ViewModel() {
    val tag: String = IxdaTixIntermediateViewModel::class.java.simpleName
    val subscriptionStatus = MutableLiveData<Result<Boolean>>()

    val api: SoltatorGoRestInterface = SessionManager.getInstance().goSoltatorRestInterface
    val selectedClub = MutableLiveData<Result<IxdaTix>>()
}
