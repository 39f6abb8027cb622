/*
 * Binds a top story's wine image, rating, first user's alias and profile picture into a
 * TopStoryItemHolder. bind looks up the user vintage matching the first activity's object_id on
 * the caller's dispatcher, then switches to the main thread to load images with Picasso and set
 * text. The wine image comes from the label scan when it has one, otherwise from the local
 * vintage.
 */
package topstory.viewholder


import com.squareup.picasso.Picasso
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.jsonModels.TopStory
import com.soltator.views.PicassoHelper
import com.soltator.views.TextUtils
import app.database.DatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GenericTopStoryBind(private val story: TopStory,
                          private val viewHolder: TopStoryItemHolder) {

    /**
     * Requires a non-empty activityItems list: index 0 is read both for the query and for the
     * user. View fields are written only inside withContext(Dispatchers.Main).
     */
    suspend fun bind() {
            val queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder()
            // Restrict the query to the user vintage of the story's first activity
            queryBuilder.where(UserVintageDao.Properties.Id.eq(story.activityItems[0].object_id))
            val list = queryBuilder.list()
            if (list.isNotEmpty()) {
                run {
                    val vintage = list[0]
                    if (vintage != null) {
                        // Related objects are read here, before the switch to Main, so any work
                        // they do runs on the caller's dispatcher.
                        val labelScan = vintage.labelScan
                        val localVintage = vintage.local_vintage
                        val localReview = vintage.local_review
                        withContext(Dispatchers.Main) {
                            // A label scan with an image wins; a null label scan, or one with no
                            // image, falls back to the local vintage's image, which may itself be
                            // null.
                            val wineImage = if (labelScan != null && labelScan.wineImage != null) {
                                labelScan.wineImage
                            } else localVintage?.wineImage
                            if (wineImage != null && wineImage.variation_large != null) {
                                val request = Picasso.get().load(wineImage.variation_large)
                                request.fit()
                                request.centerCrop()
                                request.into(viewHolder.binding.image, null)
                            }
                            localReview?.let {
                                viewHolder.binding.rating.text = TextUtils.getRatingString(localReview.rating.toDouble())
                            }
                        }
                    }
                }
            }
        val user = story.activityItems[0].user
        val wineImage = user.wineImage

        // The alias is always set; the profile image is loaded only when the user has a wineImage.
        withContext(Dispatchers.Main) {
            viewHolder.binding.alias.text = user.alias
            wineImage?.let {
                val request = Picasso.get().load(it.variation_large)
                request.fit()
                request.centerCrop()
                // Only the profile image gets the bordered transformation; the wine image is just
                // fitted and center-cropped.
                request.transform(PicassoHelper.borderedProfileImageTransformation)
                request.into(viewHolder.binding.profileImage, null)
            }
        }
    }

}
