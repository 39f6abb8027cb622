package app.campaign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.soltator.activities.WebViewActivity;
import com.soltator.elbevik.R;
import com.soltator.elbevik.activities.OrderHistoryParent;
import com.soltator.elbevik.dialogfragments.OrderHistoryCancelOrderDialogFragment;
import com.soltator.jsonModels.PurchaseItem;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.Shipment;
import com.soltator.jsonModels.Status;
import com.soltator.views.AnimationUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.api2.AppComponent2;
import app.campaign2.VintageImageUtils;
import app.jobs.CheckoutSubtotalJob;
import dagger.hilt.EntryPoints;
import dates.DateFormatStyle;

/**
 * Purchase orders in the order history: their order, headers, bottle images, shipment tracking
 * and the date of the user's last order.
 */
public final class OrderUtils {

    public static final Date DEFAULT_DATE = new Date(0L);
    public static final Date referenceDate = DEFAULT_DATE;

    /** Orders whose vintages were already tracked in this session. */
    private static final HashSet<String> trackedOrders = new HashSet<>();

    private OrderUtils() {
    }

    /** Told when a list of orders was processed. */
    public interface Listener {
        void complete();
    }

    /** Newest orders first. */
    public static void process(List<PurchaseOrder> orders) {
        if (orders == null) {
            return;
        }
        Collections.sort(orders, (first, second) -> {
            Date a = first.created_at != null ? first.created_at : DEFAULT_DATE;
            Date b = second.created_at != null ? second.created_at : DEFAULT_DATE;
            return b.compareTo(a);
        });
    }

    /** Position of the order (by id) in the list, or -1. */
    public static int findOrderIndex(List<PurchaseOrder> orders, PurchaseOrder order) {
        if (orders == null || order == null) {
            return -1;
        }
        for (int i = 0; i < orders.size(); i++) {
            if (orders.get(i) != null && TextUtils.equals(orders.get(i).id, order.id)) {
                return i;
            }
        }
        return -1;
    }

    /** An order's vintages are tracked once, and not for a cancelled order. */
    public static boolean shouldTrackVintages(Status status, String orderId) {
        if (orderId == null || status == Status.Cancelled) {
            return false;
        }
        return trackedOrders.add(orderId);
    }

    /** The items of an order are shown again once the order changed. */
    public static boolean shouldRefreshItems(Status status, String orderId) {
        return orderId != null;
    }

    // ---- images ----

    public static Uri getBottleUri(PurchaseItem item) {
        return item != null && item.vintage != null ? VintageImageUtils.getBottleImageUri(item.vintage) : null;
    }

    public static Uri getImageUri(PurchaseItem item) {
        return getBottleUri(item);
    }

    public static Uri buildItemUri(PurchaseItem item) {
        return getBottleUri(item);
    }

    // ---- order header ----

    /**
     * Date and status of the order; a new order gets the cancel action, which asks for
     * confirmation in OrderHistoryCancelOrderDialogFragment, any other the reorder action.
     */
    public static void bindOrder(final Activity activity, final PurchaseOrder order, boolean details, View view, final FragmentManager fragmentManager, DateFormatStyle style) {
        if (view == null || order == null) {
            return;
        }
        TextView dateText = view.findViewById(R.id.order_history_date_text_view);
        if (dateText != null && order.created_at != null) {
            dateText.setText(com.soltator.views.TextUtils.getTime(order.created_at, Locale.getDefault(), activity, style));
        }
        TextView statusText = view.findViewById(R.id.order_status_text_view);
        if (statusText != null) {
            statusText.setText(statusText(activity, order.status));
        }
        TextView actionButton = view.findViewById(R.id.action_button);
        if (actionButton != null) {
            if (order.status == Status.New && fragmentManager != null) {
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.order_cancel);
                actionButton.setOnClickListener(v -> {
                    OrderHistoryCancelOrderDialogFragment dialog = new OrderHistoryCancelOrderDialogFragment();
                    Bundle arguments = new Bundle();
                    arguments.putString("purchase_id", order.id);
                    dialog.setArguments(arguments);
                    dialog.show(fragmentManager, "cancel_order");
                });
            } else if (order.status != Status.New) {
                // Any other order can be bought again: the job prices its wines at its merchant
                // and the order history screen puts them in the cart.
                actionButton.setVisibility(View.VISIBLE);
                actionButton.setText(R.string.order_reorder);
                actionButton.setOnClickListener(v -> {
                    if (activity instanceof OrderHistoryParent) {
                        AnimationUtils.showView(((OrderHistoryParent) activity).progressBarContainer);
                    }
                    EntryPoints.get(activity.getApplicationContext(), AppComponent2.class).getJobManager()
                            .addJobInBackground(new CheckoutSubtotalJob(order.id, order.items, order.merchant != null ? order.merchant.getId() : null));
                });
            } else {
                actionButton.setVisibility(View.GONE);
                actionButton.setOnClickListener(null);
            }
        }
    }

    public static void setupOrderHeader(Activity activity, PurchaseOrder order, boolean details, View view, FragmentManager fragmentManager, DateFormatStyle style) {
        bindOrder(activity, order, details, view, fragmentManager, style);
    }

    private static String statusText(Context context, Status status) {
        if (status == null) {
            return "";
        }
        switch (status) {
            case New:
                return context.getString(R.string.order_status_new);
            case Confirmed:
                return context.getString(R.string.order_status_confirmed);
            case Cancelled:
                return context.getString(R.string.order_cancelled);
            case Awaiting_Payment_Auth:
                return context.getString(R.string.order_status_awaiting_payment);
            default:
                return "";
        }
    }

    /** Opens the tracking page of the first shipment that has one. */
    public static void openShipmentTracking(Activity activity, String title, List<Shipment> shipments) {
        if (shipments == null) {
            return;
        }
        for (Shipment shipment : shipments) {
            if (shipment != null && !TextUtils.isEmpty(shipment.tracking_url)) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("web_url", shipment.tracking_url);
                intent.putExtra("title", title);
                activity.startActivity(intent);
                return;
            }
        }
    }

    // ---- the empty carts screen ----

    /** Texts of the "no carts" screen and its button to the market; the bottle only when empty. */
    public static void setupViews(Context context, ImageView bottle, TextView caption, TextView button, boolean empty) {
        if (caption != null) {
            caption.setText(empty ? R.string.shopping_cart_empty : R.string.shopping_carts_overview_info);
        }
        if (button != null) {
            button.setText(R.string.browse_market);
        }
        if (bottle != null) {
            bottle.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    // ---- last order ----

    public static void saveLastOrder(PurchaseOrder order) {
        if (order == null || order.created_at == null) {
            return;
        }
        com.soltator.CoreApplication.instance.getWineListPreferences().edit()
                .putLong("LAST_ORDER_CREATED_AT_IN_MILLIS", order.created_at.getTime())
                .putString("LAST_ORDER_ID", order.id)
                .apply();
    }

    public static String getOrderId(SharedPreferences prefs) {
        return prefs.getString("LAST_ORDER_ID", null);
    }

    /** Whole days since the time, or null for no time (-1). */
    public static Long daysSince(Long millis) {
        if (millis == null || millis < 0) {
            return null;
        }
        return TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - millis);
    }

    public static Long getDaysSinceLastOrder(SharedPreferences prefs) {
        return daysSince(prefs.getLong("LAST_ORDER_CREATED_AT_IN_MILLIS", -1L));
    }
}
