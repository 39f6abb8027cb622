/*
 * Turns the outcome of a shop-alternatives lookup into a view state on the vintage details view
 * model. It posts an alternate view when vintages came back, and an error state when the list is
 * empty or the call failed.
 */
package app.viewmodel.jobs

import app.usecase.ShopAlternativeUseCase
import app.usecase.UseCase
import com.soltator.viewModels.VintageDetailsViewModel
import com.soltator.views.BaseShopAlternative

class AlternativesCallback(private val viewModel: VintageDetailsViewModel) : UseCase.Callback<ShopAlternativeUseCase.ShopAlternativeResult> {

    override fun onSuccess(result: ShopAlternativeUseCase.ShopAlternativeResult) {
        // An empty vintage list is treated like a failure, so the view never builds an alternate
        // view with nothing to show.
        if (!result.vintages.isEmpty()) {
            result.vintages.size
            viewModel.viewStateLive.postValue(viewModel.buildViewState(BaseShopAlternative.UIState.ALTERNATE_VIEW, result))
        } else {
            viewModel.viewStateLive.postValue(viewModel.buildViewState(BaseShopAlternative.UIState.ERROR, null))
        }
    }

    override fun onError(throwable: Throwable) {
        throwable.message
        viewModel.viewStateLive.postValue(viewModel.buildViewState(BaseShopAlternative.UIState.ERROR, null))
    }
}
