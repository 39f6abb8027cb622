package adventurelist;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserAdventure;

import java.util.ArrayList;
import java.util.List;

/** A list of the user's wine adventures; a tapped row opens that adventure. */
public class AdventureListFragment extends Fragment {
    public Context context;
    public final List<UserAdventure> adventures = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    public static class AdventureHolder extends RecyclerView.ViewHolder {
        public AdventureHolder(View itemView) {
            super(itemView);
        }
    }
}
