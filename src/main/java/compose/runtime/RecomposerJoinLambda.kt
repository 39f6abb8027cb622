/*
 * Each call overwrites the stored Recomposer state and returns true only when the new state is
 * ShutDown.
 */
package compose.runtime

import androidx.compose.runtime.Recomposer.State as RecomposerState

class RecomposerJoinLambda {

    private var state: RecomposerState? = null
    suspend operator fun invoke(value: RecomposerState) : Boolean {

        state = value

        return state == RecomposerState.ShutDown
    }

}
