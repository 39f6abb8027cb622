package app.listeners2

import com.soltator.activities.PostUserStoryActivity

// Updates the post story text view from ViewModel state
class PostStoryTextBinder(
    val activity: PostUserStoryActivity
) : (String?) -> Unit {
    override fun invoke(text: String?) {
        // Null text keeps the current text rather than clearing it.
        if (text != null) {
            activity.binderView.charactersLeft.setText(text)
        }
    }
}
