/*
 * Base ViewModel whose setText posts a message to the shared text event for observers.
 */
package app.viewmodel.jobs

import androidx.lifecycle.ViewModel
import app.campaign2.SingleLiveEvent

open class ObservableTextViewModel : ViewModel() {
    val text = SingleLiveEvent<String>()
    fun setText(text: String) {
        this.text.postValue(text)
    }
}
