package adapters

import androidx.appcompat.app.AppCompatActivity
import app.base.AdapterListener
import app.ui.NotificationsAdapter
import binders.BaseDataBinder
import com.soltator.activities.NotificationsActivityImpl

/** The notifications list: its only section, the controller, shows one row per notification group. */
class NotificationsController(
    activity: AppCompatActivity,
    listener: NotificationsActivityImpl.ProgressCallback,
) : AdapterListener() {

    val controller = NotificationsAdapter(this, activity, ArrayList<List<Any>>(), listener)

    /** The next page's loading state, cleared when a page arrives. */
    val loader = app.search.ui.LoadingAdapter(this, activity)

    /** Tells the list that the binder's first count rows are gone. */
    fun notifyRemoved(binder: BaseDataBinder<*>, count: Int) {
        notifyItemRangeRemoved(positionOf(binder, 0), count)
    }

    override fun getItemCount(): Int = controller.itemCount

    override fun getBinder(viewType: Int): BaseDataBinder<*> = controller

    override fun getBinderPosition(position: Int): Int = position

    override fun positionOf(binder: BaseDataBinder<*>, binderPosition: Int): Int = binderPosition
}
