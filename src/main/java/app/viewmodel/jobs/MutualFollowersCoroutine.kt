/*
 * Fetches mutual followers and posts them to requests. isFirstLoad is set from whether the page
 * held 50 or more items. A failed response or a missing body posts 3 to friendCount.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.FriendsViewModel

internal class MutualFollowersCoroutine(
    private val viewModel: FriendsViewModel,
    private val userId: Long,
    private val offset: Int,
    private val page: Int
) {
    suspend operator fun invoke() {
        val resp = viewModel.api.getMutualFollowers(userId, offset, page).execute()
        val body = resp.body()
        if (resp.isSuccessful && body != null) {
            viewModel.isFirstLoad = body.size >= 50
            viewModel.requests.postValue(body)
        } else {
            viewModel.friendCount.postValue(3)
        }
    }

}
