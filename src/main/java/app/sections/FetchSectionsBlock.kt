package app.sections

import com.soltator.restmanager.vivinomodels.MerchantBackend
import com.soltator.wineexplorer.viewmodels.DiscoverSectionViewModel
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

/**
 * The merchants of the discover sections: each id is fetched from the API; ids the server does
 * not answer are left out.
 */
class FetchSectionsBlock(
    private val viewModel: DiscoverSectionViewModel,
    private val ids: ArrayList<*>,
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val merchants = ArrayList<MerchantBackend>()
        for (id in ids) {
            val response = try {
                viewModel.goRestInterface.getMerchant(id.toString()).execute()
            } catch (e: IOException) {
                continue
            }
            response.body()?.let { merchants.add(it) }
        }
        return merchants
    }
}
