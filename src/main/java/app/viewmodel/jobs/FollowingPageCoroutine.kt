/*
 * Fetches one page of followed users and posts it to friends. An unsuccessful response or a
 * missing body posts 2 to friendCount and shows the server's error message when the error body
 * parses.
 */
package app.viewmodel.jobs

import com.soltator.viewModels.FriendsViewModel
import errors.ErrorParser

internal class FollowingPageCoroutine(
    private val viewModel: FriendsViewModel,
    private val userId: Long,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke() {
        val resp = viewModel.api.getFollowing(userId, page, pageSize).execute()
        val body = resp.body()
        if (resp.isSuccessful && body != null) {
            viewModel.friends.postValue(body)
        } else {
            viewModel.friendCount.postValue(2)
            ErrorParser.parseError(resp.errorBody())?.error?.let { error ->
                viewModel.setText(error.message)
            }
        }
    }
}
