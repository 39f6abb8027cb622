/*
 * Shows a list of OptionBackend entries in a RecyclerView, one row per option with the option's
 * name in a TextView. onCreateViewHolder inflates the row layout and attaches a
 * DispatchingClickListener that holds this adapter and the holder. onBindViewHolder then fills the
 * row at a position from the options list, and getItemCount limits those positions.
 */
package app.checkout2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.restmanager.vivinomodels.OptionBackend;
import com.soltator.views.R;

import java.util.ArrayList;
import java.util.List;

import app.base.AdapterListener;
import binders.BaseDataBinder;
import click.dispatch.DispatchingClickListener;

public final class DeliveryInstructionAdapter extends BaseDataBinder {

    public final List<OptionBackend> options;
    public final AdapterListener listener;
    public final AppCompatActivity activity;

    /**
     * The raw ArrayList is stored as the options list without copying, so later changes by the
     * caller show up on the next bind. A null list gives zero rows.
     */
    public DeliveryInstructionAdapter(AdapterListener listener, AppCompatActivity activity, ArrayList options) {
        super(listener);
        this.listener = listener;
        this.activity = activity;
        this.options = options;
    }

    public static final class DeliveryOptionViewHolder extends RecyclerView.ViewHolder {
        public TextView valueView;

        public DeliveryOptionViewHolder(View view) {
            super(view);
            valueView = view.findViewById(R.id.value);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder creates only DeliveryOptionViewHolder
        // instances.
        DeliveryOptionViewHolder h = (DeliveryOptionViewHolder)holder;

        OptionBackend option = options.get(position);

        h.valueView.setText(option.name);
    }

    @Override
    public int getItemCount() {
        return options != null ? this.options.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        RecyclerView.ViewHolder holder = new DeliveryOptionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.delivery_instruction_option_item, parent, false));

        holder.itemView.setOnClickListener(new DispatchingClickListener(13, this, holder));

        return holder;
    }

    }
