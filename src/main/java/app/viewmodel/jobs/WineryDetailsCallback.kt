/*
 * Retrofit callback that turns a winery response into a Result on wineryDataResult. A successful
 * response with a body is validated and saved, then reloaded from the local winery DAO by its id.
 * It is posted as Success together with that id and its SEO name. Transport failures, error
 * statuses and empty bodies all go through AppUtils.postError.
 */
package app.viewmodel.jobs

import android.support.v4.media.AppUtils
import com.soltator.databasemanager.vivinomodels.Winery
import com.soltator.restmanager.vivinomodels.WineryBackend
import com.soltator.viewModels.WineryDetailsViewModel
import app.winery.ExceptionWrapper
import app.campaign2.Result
import app.database.DatabaseHelper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class WineryDetailsCallback(
    private val viewModel: WineryDetailsViewModel
) : Callback<WineryBackend?> {

    override fun onFailure(call: Call<WineryBackend?>, t: Throwable) {
        AppUtils.postError(null, t, viewModel.wineryDataResult)
    }

    override fun onResponse(
        call: Call<WineryBackend?>,
        response: Response<WineryBackend?>
    ) {
        val wb = response.body()
        if (response.isSuccessful && wb != null) {
            ExceptionWrapper.validate(wb)

            val id: Long = wb.id
            val seoName: String = wb.seo_name

            // The winery is stored, then looked up locally by the id the backend returned.
            ExceptionWrapper.saveWinery(wb)
            // The posted Winery is the database copy, not the backend object.
            val winery: Winery = DatabaseHelper.getWineryDao2().load(id)

            val wineryData = WineryDetailsViewModel.WineryData(id, seoName, winery)
            viewModel.wineryDataResult.postValue(Result.Success(wineryData))
        } else {
            // An error status or empty body has no throwable, so null is passed.
            AppUtils.postError(null, null, viewModel.wineryDataResult)
        }
    }

}
