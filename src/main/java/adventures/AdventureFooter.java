package adventures;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Adventure;

/**
 * The footer row of an adventure's list; its challenge-info link tells the listener.
 */
public final class AdventureFooter extends RecyclerView.ViewHolder {

    /** Hears taps on the adventure list's items. */
    public interface Listener {
        void onItemClicked(Adventure.ItemType itemType);
    }

    public final Listener listener;

    public AdventureFooter(View itemView, Listener listener) {
        super(itemView);
        this.listener = listener;
    }
}
