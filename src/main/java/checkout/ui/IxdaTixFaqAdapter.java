/*
 * Displays one row per FAQ entry, inflates a single row layout and writes each entry's question
 * into that row's text view. A tap on a row goes to an ActionClickListener2 that holds the
 * adapter, the entry and the holder.
 */
package checkout.ui;

import app.solbenor.ActionClickListener2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.checkout.R;

import ixdatix.IxdaTixFaq;

import java.util.ArrayList;
import java.util.List;

public final class IxdaTixFaqAdapter extends RecyclerView.Adapter<IxdaTixFaqAdapter.IxdaTixFaqViewHolder> {
    public final List<IxdaTixFaq> items;
    public final long ixdaTixId;

    public IxdaTixFaqAdapter(long ixdaTixId, List<IxdaTixFaq> items) {
        // The list is kept by reference. The count and the binding read it live, so a change to it
        // shows only after the adapter is notified.
        this.items = items;
        this.ixdaTixId = ixdaTixId;
    }

    public int getItemCount() {
        return items.size();
    }

    public void onBindViewHolder(IxdaTixFaqViewHolder holder, int position) {
        final IxdaTixFaq item = items.get(position);
        holder.questionView.setText(item.question);
        // A new listener is set on every bind, so a recycled row always acts on the entry it shows
        // now rather than on an entry it showed before.
        holder.itemView.setOnClickListener(new ActionClickListener2(1, this, item, holder));
    }

    public IxdaTixFaqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new IxdaTixFaqViewHolder(inflater.inflate(R.layout.item_wine_club_faq, parent, false));
    }

    public static final class IxdaTixFaqViewHolder extends RecyclerView.ViewHolder {
        public final TextView questionView;

        public IxdaTixFaqViewHolder(View itemView) {
            super(itemView);
            questionView = (TextView) itemView.findViewById(R.id.wine_club_faq_item);
        }
    }
}
