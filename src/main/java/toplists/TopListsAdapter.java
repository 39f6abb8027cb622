package toplists;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.TopList;

import java.util.List;

/** The top lists shown as rows; a tapped row opens that list's details. */
public class TopListsAdapter {
    public final Context context;
    public final List<TopList> topLists;

    public TopListsAdapter(Context context, List<TopList> topLists) {
        this.context = context;
        this.topLists = topLists;
    }

    public static class TopListViewHolder extends RecyclerView.ViewHolder {
        public TopListViewHolder(View itemView) {
            super(itemView);
        }
    }
}
