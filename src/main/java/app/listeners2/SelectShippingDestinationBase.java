package app.listeners2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.activities.BaseActivity;
import com.soltator.activities.SelectShippingDestinationActivity;
import com.soltator.jsonModels.address.ValidShippingLocations;
import com.soltator.views.databinding.ActivitySelectShippingDestinationBinding;
import com.soltator.views.databinding.SelectShippingDestinationRowItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Body of the shipping destination picker: lists the states the merchant ("merchant_id") ships to,
 * each entry a code and its name; a tap returns the code as "state_code" with RESULT_OK.
 */
public abstract class SelectShippingDestinationBase extends BaseActivity {
    public ActivitySelectShippingDestinationBinding binding;
    public final ArrayList<Map.Entry<String, String>> states = new ArrayList<>();

    @Override
    public void injectActivity() {
        if (!injected) {
            injected = true;
            ((SelectShippingDestinationInjector) generatedComponent()).injectInto((SelectShippingDestinationActivity) this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectShippingDestinationBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(new StateAdapter());
        binding.progressBarContainer.getRoot().setVisibility(View.VISIBLE);
        api.getValidShippingLocations(getIntent().getLongExtra("merchant_id", 0L), null).enqueue(new Callback<ValidShippingLocations>() {
            @Override
            public void onResponse(Call<ValidShippingLocations> call, Response<ValidShippingLocations> response) {
                binding.progressBarContainer.getRoot().setVisibility(View.GONE);
                ValidShippingLocations locations = response.body();
                if (response.isSuccessful() && locations != null && locations.state != null && locations.state.entries != null) {
                    for (HashMap<String, String> entry : locations.state.entries) {
                        states.addAll(entry.entrySet());
                    }
                    binding.recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<ValidShippingLocations> call, Throwable t) {
                binding.progressBarContainer.getRoot().setVisibility(View.GONE);
            }
        });
    }

    /** One row per state: its code and its name. */
    public final class StateAdapter extends RecyclerView.Adapter<StateAdapter.Holder> {
        public final class Holder extends RecyclerView.ViewHolder {
            public final SelectShippingDestinationRowItemBinding row;

            public Holder(SelectShippingDestinationRowItemBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(SelectShippingDestinationRowItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Map.Entry<String, String> state = states.get(position);
            holder.row.stateCode.setText(state.getKey());
            holder.row.stateName.setText(state.getValue());
            holder.itemView.setOnClickListener(v -> {
                setResult(RESULT_OK, new Intent().putExtra("state_code", state.getKey()));
                finish();
            });
        }

        @Override
        public int getItemCount() {
            return states.size();
        }
    }
}
