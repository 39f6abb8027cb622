package upselling

import app.subscription.PlusSubscriptionRepositoryImpl
import app.usecase.ActiveSubscriptionFlow
import app.usecase.SubscriptionStore
import com.soltator.elbevik.viewmodels.UpsellingViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

/**
 * Looks up the user's active Plus subscription for the upselling screen and posts it, paired with
 * true, to subscriptionResult. Nothing is posted without an active subscription or when the
 * lookup fails.
 */
class CartCouponCoroutine(private val viewModel: UpsellingViewModel) {

    suspend fun execute() {
        val store = SubscriptionStore(PlusSubscriptionRepositoryImpl(viewModel.api), viewModel.sharedPreferences)
        ActiveSubscriptionFlow(store.api.getPlusSubscriptions(), store)
            .catch { }
            .collect { subscription ->
                if (subscription != null) {
                    viewModel.subscriptionResult.postValue(Pair(true, subscription))
                }
            }
    }
}
