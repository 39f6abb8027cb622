/*
 * Exposes the country list result as LiveData wrapped in Result, for the editor note screen; the
 * REST interface comes from the constructor.
 */
package com.soltator.viewModels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.campaign2.Result
import com.soltator.jsonModels.CountryManager
import com.soltator.retrofit.SoltatorGoRestInterface

class EditorNoteViewModel (val api: SoltatorGoRestInterface) : ViewModel() {
    val tag: String = "EditorNoteViewModel"

    val countries : MutableLiveData<Result<CountryManager>> = MutableLiveData()

}
