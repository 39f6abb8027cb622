/*
 * Long-press listener created once per order row holder. At press time it reads the holder's
 * current adapter position, not a stored one, so it follows the row as the list changes. It copies
 * that order's id to the clipboard as plain text labelled "orderId" and shows a snackbar when the
 * clipboard service exists. The long press is always consumed.
 */
package app.market2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.elbevik.R;

/** Copies the order id to the clipboard on a long press. */
public final class OrderIdLongClickListener implements View.OnLongClickListener {
    public final OrderHistoryAdapter2 adapter;
    public final OrderHistoryAdapter2.OrderViewHolder viewHolder;

    public OrderIdLongClickListener(OrderHistoryAdapter2 orderHistoryAdapter2, OrderHistoryAdapter2.OrderViewHolder orderViewHolder) {
        this.adapter = orderHistoryAdapter2;
        this.viewHolder = orderViewHolder;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        PurchaseOrder purchaseOrder;
        OrderHistoryAdapter2 orderHistoryAdapter2 = this.adapter;
        RecyclerView.ViewHolder viewHolder2 = this.viewHolder;
        // Returns -1 when the holder is not bound to a position.
        int adapterPosition = viewHolder2.getAdapterPosition();
        // The loading row and detached rows have no order behind them
        if (adapterPosition >= 0 && adapterPosition < orderHistoryAdapter2.orders.size()
                && (purchaseOrder = orderHistoryAdapter2.orders.get(adapterPosition)) != null) {
            String str = purchaseOrder.id;
            FragmentActivity fragmentActivity = orderHistoryAdapter2.activity;
            int i = R.string.order_id_copied_to_clipboard;
            ClipboardManager clipboardManager = (ClipboardManager) fragmentActivity.getSystemService("clipboard");
            ClipData newPlainText = ClipData.newPlainText("orderId", str);
            // The snackbar is shown only when the clip was actually set.
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(newPlainText);
                CoreApplication.showSnackbar(fragmentActivity, fragmentActivity.getString(i));
            }
        }
        // True even when nothing was copied, so the press never falls through to other handling.
        return true;
    }
}
