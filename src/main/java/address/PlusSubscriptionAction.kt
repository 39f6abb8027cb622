/*
 * Streams the active plus subscription into the order summary view model. The repository's plus
 * subscriptions feed ActiveSubscriptionFlow, each emitted value is written to plusSubscription,
 * and an upstream error sets it to null.
 */
package address

import com.soltator.checkout.viewmodels.OrderSummaryViewModel
import com.soltator.jsonModels.PlusSubscription
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import app.usecase.ActiveSubscriptionFlow

class PlusSubscriptionAction(
    private val viewModel: OrderSummaryViewModel
) {
    internal class PlusSubscriptionErrorHandler(
        private val viewModel: OrderSummaryViewModel
    ) {
        suspend operator fun invoke(value: Throwable) {
            viewModel.plusSubscription.value = null
        }
    }

    internal class PlusSubscriptionUpdater(
        private val viewModel: OrderSummaryViewModel
    ) {
        suspend operator fun invoke(value: PlusSubscription?) {
            viewModel.plusSubscription.value = value
        }

    }

    suspend operator fun invoke() {
        // With no repository, nothing is collected and plusSubscription is left unchanged.
        val useCase = viewModel.repository ?: return
        ActiveSubscriptionFlow(useCase.api.getPlusSubscriptions(), useCase)
            .catch { PlusSubscriptionErrorHandler(viewModel)(it) }
            .collectLatest { PlusSubscriptionUpdater(viewModel)(it) }
    }
}
