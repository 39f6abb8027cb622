/*
 * Shows a confirmation dialog for a cart row whose two buttons either remove the item or move it
 * to the wishlist and then remove it. onClick binds one shared button listener to both buttons. It
 * reads the current user's local UserVintage rows to decide whether the move button is shown, and
 * shows the dialog if it is not already up. When a button is pressed, the move case records the
 * wishlist time locally and queues AddToWishlistWorker. Then either the cart item is deleted
 * through the REST service and reported to the update callback, or, with no callback, the vintage
 * id is handed to the remove listener.
 */
package app.campaign2;
import androidx.appcompat.app.AlertDialog;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.eventbus.EventBus;

import android.content.DialogInterface;
import android.view.View;
import androidx.fragment.app.FragmentActivity;

import app.net.interceptors.SessionManager;
import app.database.DatabaseHelper;
import events.LocalVintageChangedEvent;
import network.NetworkUtils;
import queries.QueryHelper;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.CartItemBackend;
import com.soltator.views.R;
import com.soltator.workers.AddToWishlistWorker;

import java.util.Date;
import java.util.List;

/**
 * All collaborators are fixed at construction. callback may be null, which selects a local-only
 * path where removeListener is called without a null check.
 */
public final class CartItemClickListener implements View.OnClickListener {
    public final CartHelper.CartUpdateCallback callback;
    public final long vintageId;
    public final FragmentActivity activity;
    public final CartBackend cartBackend;
    public final CartItemBackend cartItem;
    public final CartHelper.ItemIdCallback removeListener;
    public final AlertDialog dialog;

    public CartItemClickListener(final CartHelper.CartUpdateCallback callback,
                          final long vintageId,
                          final FragmentActivity activity,
                          final CartBackend cartBackend,
                          final CartItemBackend cartItem,
                          final CartHelper.ItemIdCallback removeListener,
                          final AlertDialog dialog) {
        this.callback = callback;
        this.vintageId = vintageId;
        this.activity = activity;
        this.cartBackend = cartBackend;
        this.cartItem = cartItem;
        this.removeListener = removeListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        // One listener serves both buttons, and buttonId tells which one was pressed.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(final DialogInterface dialogInterface, final int buttonId) {
                // Connectivity is checked only when a callback is set, because only that path
                // calls the server; in local-only mode the choice goes through offline.
                if (!NetworkUtils.isNetworkAvailable() && callback != null) {
                    CoreApplication.showNoInternetSnackbar(activity);
                    return;
                }

                final boolean triggerDelete;

                // triggerDelete is true only for the remove button and is passed on to
                // DeleteCartItemCallback. Any other id takes the default branch and still reaches
                // the deletion below, but without wishlisting.
                switch (buttonId) {
                    default:
                        triggerDelete = false;
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        triggerDelete = false;

                        UserVintage localVintage = null;
                        QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
                        // Selects the rows that belong to the current user and match this vintage
                        // id.
                        queryBuilder.where(QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id),
                                new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
                        List<UserVintage> vintages = queryBuilder.list();

                        if (!vintages.isEmpty()) {
                            // Every matching row is stamped with the current time and saved, and
                            // the first row is the one handed to the worker.
                            for (final UserVintage vintage : vintages) {
                                vintage.setWishlisted_at(new Date());
                                vintage.update();
                            }
                            localVintage = vintages.get(0);
                        }

                        // With no local row, a new one is created, stamped and saved, and an event
                        // is posted with its local id. The existing-row path posts no event.
                        if (localVintage == null) {
                            localVintage = UserVintageUtils.createForVintageId(vintageId);
                            localVintage.setWishlisted_at(new Date());
                            localVintage.update();
                            EventBus.getDefault().post(new LocalVintageChangedEvent(localVintage.getLocal_id()));
                        }

                        // The wishlist add is queued as background work with the local row,
                        // separately from the cart deletion below.
                        AddToWishlistWorker.enqueue(activity, localVintage);
                        break;

                    case DialogInterface.BUTTON_POSITIVE:
                        triggerDelete = true;
                        break;
                }

                // Both buttons end here. With a callback, onUpdateStarted is called first and the
                // cart item is then deleted asynchronously by cart id and item id; without one,
                // only the vintage id is passed on.
                if (callback != null) {
                    callback.onUpdateStarted();
                    SessionManager.getInstance().getRestService()
                            .deleteCartItem(cartBackend.id, cartItem.id)
                            .enqueue(new DeleteCartItemCallback(activity, callback, triggerDelete));
                } else {
                    removeListener.onItemIdSelected(vintageId);
                }

                dialogInterface.dismiss();
            }
        };

        // The buttons are set again on every click, so they always point at this click's listener.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.remove), listener);
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.move_to_wishlist), listener);

        // Runs the same query as the move branch, here on the calling thread, to decide whether
        // the move button is offered.
        final QueryBuilder queryBuilder = DatabaseHelper.getUserVintageDao().queryBuilder();
        queryBuilder.where(QueryHelper.eqCurrentUser(UserVintageDao.Properties.User_id),
                new WhereCondition[]{UserVintageDao.Properties.Vintage_id.eq(vintageId)});
        List<UserVintage> vintages = queryBuilder.list();
        // The move button is hidden only when a row exists and the first row has a wishlist
        // timestamp.
        final int visibility = vintages == null || vintages.isEmpty() || vintages.get(0).getWishlisted_at() == null ? View.VISIBLE : View.GONE;

        // If the dialog is already showing, nothing is reset, so the visibility computed here is
        // not applied.
        if (!dialog.isShowing()) {
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public final void onShow(final DialogInterface dialogInterface) {
                    // AlertDialog creates its buttons only when shown, so the visibility is set in
                    // the show listener.
                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setVisibility(visibility);
                }
            });
            dialog.show();
        }
    }
}
