/*
 * Function object that passes its stored view state to the presenter's stateListener, if one is
 * set.
 */
package app.campaign2

import com.soltator.views.BaseShopAlternative

class ViewStateNotifier(
    private val presenter: ShopAlternativePresenter,
    private val state: BaseShopAlternative.ViewState
) : () -> Unit {
    override fun invoke() {
        presenter.stateListener?.invoke(state)
    }
}
