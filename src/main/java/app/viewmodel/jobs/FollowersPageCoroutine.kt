/*
 * Loads one page of followers into the friends view model and posts it to suggestions. On the
 * first load it also starts a mutual-followers request on the IO dispatcher. An unsuccessful
 * response or a missing body posts 2 to friendCount and shows the server's error message when the
 * error body parses.
 */
package app.viewmodel.jobs

import androidx.lifecycle.viewModelScope
import com.soltator.viewModels.FriendsViewModel
import errors.ErrorParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class FollowersPageCoroutine(
    private val viewModel: FriendsViewModel,
    private val userId: Long,
    private val follow: Int,
    private val follower: Int,
    private val offset: Int
) {
    suspend operator fun invoke() {
        val resp = viewModel.api.getFollowers(userId, follow, follower).execute()
        val body = resp.body()
        if (resp.isSuccessful && body != null) {
            // A page of 50 or more items sets isLoading true; a page of 49 sets it false.
            viewModel.isLoading = body.size >= 50
            viewModel.suggestions.postValue(body)
            if (viewModel.isFirstLoad) {
                // This is launched in viewModelScope without waiting, so invoke returns before the
                // mutual-followers page arrives. This instance's offset and follower values become
                // that request's offset and page.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    val id = this@FollowersPageCoroutine.userId
                    MutualFollowersCoroutine(
                        viewModel,
                        id,
                        this@FollowersPageCoroutine.offset,
                        this@FollowersPageCoroutine.follower
                    ).invoke()
                }
            }
        } else {
            viewModel.friendCount.postValue(2)
            ErrorParser.parseError(resp.errorBody())?.error?.let { error ->
                viewModel.setText(error.message)
            }
        }
    }
}
