/*
 * Carries the API, the base vintage used for headline ratings, and the callback inherited from
 * UseCase; ShopAlternativeCallback reads the vintage and the callback from here. storeVintages
 * saves the vintage of every matched alternative away from the caller's thread.
 */
package app.usecase

import app.campaign2.VintageImageUtils
import com.soltator.databasemanager.vivinomodels.Vintage
import com.soltator.restmanager.vivinomodels.MatchedVintage
import com.soltator.restmanager.vivinomodels.SourceData
import com.soltator.retrofit.SoltatorGoRestInterface
import com.soltator.views.BaseShopAlternative
import java.util.stream.Collectors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class ShopAlternativeUseCase(
        val api: SoltatorGoRestInterface,
        params: ShopAlternativeParams,
        val vintage: Vintage?) : UseCase<ShopAlternativeUseCase.ShopAlternativeParams, ShopAlternativeUseCase.ShopAlternativeResult>(params) {

    fun storeVintages(matchedVintages: List<MatchedVintage>) {
        // A new scope is created for each call and is not kept, so the caller cannot wait for the
        // save or cancel it.
        CoroutineScope(Dispatchers.Default).launch {
            runCatching {
                VintageImageUtils.saveVintages(matchedVintages.stream().map(MatchedVintage::vintage).collect(Collectors.toList()))
            }.onFailure {
                // A failed save cancels this scope, and the error is otherwise swallowed.
                cancel()
            }
        }
    }

    /**
     * The constructor arguments are not stored, so every value passed in is dropped.
     */
    class ShopAlternativeParams(wineId: Long? = null, region: String? = null, nextPageToken: String? = null) : Params {

    }

    class ShopAlternativeResult(val vintages: List<MatchedVintage>,
                                val sourceData: SourceData?,
                                headlines: LinkedHashMap<Long, BaseShopAlternative.Headline>) {

        val headlines: Map<Long, BaseShopAlternative.Headline> = headlines
    }
}
