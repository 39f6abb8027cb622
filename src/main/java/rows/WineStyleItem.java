/*
 * A tappable list row of view type 1 that shows the rated style's name. A tap opens
 * StylePageDetailActivity with the style id as "object_id" and "AllWinesStylesActivity" as "from".
 */
package rows;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import com.soltator.elbevik.activities.StylePageDetailActivity;

import app.list.ListRow;

/** A style the user has rated; a tap opens the style's page. */
public class WineStyleItem implements ListRow {
    public final Context context;
    public final UserWineStyle userWineStyle;

    public WineStyleItem(Context context, UserWineStyle userWineStyle) {
        this.context = context;
        this.userWineStyle = userWineStyle;
    }

    @Override
    public int getViewType() {
        return 1;
    }

    @Override
    public View getView(LayoutInflater inflater, View convertView, ViewGroup parent) {
        // A recycled view that is not a TextView is replaced by a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // With no wine style the text is set to null, which a TextView shows as empty.
        view.setText(userWineStyle.getWineStyle() != null ? userWineStyle.getWineStyle().getName() : null);
        // Replaces any listener a reused view held, so the tap opens this row's style.
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, StylePageDetailActivity.class);
            intent.putExtra("object_id", userWineStyle.getStyle_id());
            intent.putExtra("from", "AllWinesStylesActivity");
            context.startActivity(intent);
        });
        return view;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
