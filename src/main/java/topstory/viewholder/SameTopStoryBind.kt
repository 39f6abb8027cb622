package topstory.viewholder


import com.squareup.picasso.Picasso
import com.soltator.activityfeed.R
import com.soltator.databasemanager.vivinomodels.UserVintageDao
import com.soltator.jsonModels.TopStory
import com.soltator.views.TextUtils
import app.database.DatabaseHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Fills SameTopStoryViewHolder from the story's first activity's user vintage and from the list of
 * friends who rated it.
 */
class SameTopStoryBind(private val story: TopStory,
                       private val viewHolder: SameTopStoryViewHolder) {
    suspend fun bind() {
        val queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder()
        // Restrict the query to the user vintage of the story's first activity
        queryBuilder.where(UserVintageDao.Properties.Id.eq(story.activityItems[0].object_id))
        val list = queryBuilder.list()
        // With no matching user vintage, vintageId is 0 and the label and rating are cleared;
        // title and friends are bound all the same, so a reused holder keeps nothing of its last item.
        val item = list.firstOrNull()
        // Stored on the holder so the value outlives this bind call.
        viewHolder.vintageId = item?.vintage_id?.toLong() ?: 0
        val labelScan = item?.labelScan
        val localVintage = item?.local_vintage
        val wineImage = if (labelScan != null && labelScan.wineImage != null) {
            labelScan.wineImage
        } else {
            localVintage?.wineImage
        }
        val localReview = item?.local_review
        withContext(Dispatchers.Main) {
            // A null path (no large image) cancels the label's earlier request and clears it.
            val request = Picasso.get().load(wineImage?.variation_large)
            request.fit()
            request.centerCrop()
            request.into(viewHolder.binding.label, null)
            val rating = localReview?.let { TextUtils.getRatingString(it.rating.toDouble()) }
            viewHolder.binding.rating.text = rating
        }
        withContext(Dispatchers.Main) {
            val size = story.activityItems.size
            viewHolder.binding.title.text =
                    viewHolder.binding.title.resources
                            .getString(R.string.x_friends_rated_the_same_wine, size)
            viewHolder.binding.friends.enableNewMoreCount()
            viewHolder.binding.friends.clear()
            // At most three friend images are added. For example, 5 activity items add three
            // images and set a more count of 2.
            var i = 0
            for (activityItem in story.activityItems) {
                val friendImage = activityItem.user.wineImage ?: continue
                viewHolder.binding.friends.addFriendImage(friendImage.variation_large)
                if (++i == 3) {
                    break
                }
            }
            // True only when there are more than three items. With three or fewer, the more count
            // is never set.
            if (story.activityItems.size - i > 0) {
                viewHolder.binding.friends.setMoreCount(story.activityItems.size - i)
            }
            viewHolder.binding.friends.requestLayout()
        }
    }
}
