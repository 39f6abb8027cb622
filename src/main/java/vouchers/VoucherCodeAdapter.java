package vouchers;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.VoucherCode;

import java.util.List;

import app.campaign2.VoucherCodeManager;
import app.solbenor.ActionClickListener2;

/**
 * The voucher codes offered to the user, one row each with its title, text and call to action.
 * The action (ActionClickListener2) makes the voucher the active one; the active voucher's row
 * shows its success text.
 */
public final class VoucherCodeAdapter extends RecyclerView.Adapter<VoucherCodeAdapter.VoucherCodeHolder> {
    public final VoucherCodeManager voucherCodeManager;
    public final List<VoucherCode> voucherCodes;

    public VoucherCodeAdapter(VoucherCodeManager voucherCodeManager, List<VoucherCode> voucherCodes) {
        this.voucherCodeManager = voucherCodeManager;
        this.voucherCodes = voucherCodes;
    }

    public static final class VoucherCodeHolder extends RecyclerView.ViewHolder {
        public final TextView title;
        public final TextView body;
        public final Button action;

        public VoucherCodeHolder(LinearLayout row) {
            super(row);
            title = new TextView(row.getContext());
            body = new TextView(row.getContext());
            action = new Button(row.getContext());
            row.addView(title);
            row.addView(body);
            row.addView(action);
        }
    }

    @NonNull
    @Override
    public VoucherCodeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new VoucherCodeHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull VoucherCodeHolder holder, int position) {
        bindVoucherCode(holder, voucherCodes.get(position));
    }

    /** Shows the voucher; the active one shows its success text and no action. */
    public void bindVoucherCode(VoucherCodeHolder holder, VoucherCode voucherCode) {
        boolean active = voucherCodeManager.matchesActiveVoucher(voucherCode.voucherCode);
        holder.title.setText(voucherCode.getTitle());
        holder.body.setText(active ? voucherCode.getBodySuccess() : voucherCode.getBodyApply());
        holder.action.setText(voucherCode.getCtaCopy());
        holder.action.setVisibility(active ? android.view.View.GONE : android.view.View.VISIBLE);
        holder.action.setOnClickListener(new ActionClickListener2(6, this, voucherCode, holder));
    }

    @Override
    public int getItemCount() {
        return voucherCodes.size();
    }
}
