/*
 * Once a curator lookup succeeds, puts the curator's alias into a formatted string on the first
 * button and loads the small square profile image into the frame view.
 */
package app.listeners2

import android.widget.ImageView
import android.widget.TextView
import app.campaign2.Result
import com.soltator.activities.EditorNoteActivity
import com.soltator.jsonModels.CountryManager
import com.soltator.views.PicassoHelper
import com.squareup.picasso.Picasso
import soltator.web.app.R

// Binds the curator's name and profile image
class EditorNoteCuratorBinder(
    val activity: EditorNoteActivity
) : (Result<*>) -> Unit {

    override fun invoke(result: Result<*>) {
        if (result is Result.Success<*>) {
            // Non-success results are ignored; a success must carry a CountryManager body or the
            // cast throws, and a null user gives an empty alias.
            val curatorInfo = result.body as CountryManager
            val binding = activity.binding
            val user = curatorInfo.user
            (binding.firstButton as TextView).text = activity.getString(
                R.string.by_x_wine_curator_at_soltator,
                if (user != null) user.alias else ""
            )
            // Each call below changes the same RequestCreator, so the separate statements build
            // one request; custom transformations run in the order added, profile first and border
            // last.
            val request = Picasso.get().load(curatorInfo.user?.image?.variations?.small_square)
            request.transform(PicassoHelper.profileImageTransformation)
            request.fit()
            request.centerCrop()
            request.transform(PicassoHelper.borderedProfileImageTransformation)
            request.into(binding.frameView as ImageView, null)
        }
    }
}
