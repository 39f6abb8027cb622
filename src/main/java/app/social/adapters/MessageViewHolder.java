/*
 * Holds the views of one message row: image, user type, message text and creation time. The ids
 * come from two different generated R classes, so the row layout must contain each view under the
 * id from the class used for it.
 */
package app.social.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.R;

public final class MessageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final ImageView userTypeView;
    public final TextView messageView;
    public final TextView createdView;

    public MessageViewHolder(View view) {
        super(view);
        this.imageView = view.findViewById(R.id.image);
        this.userTypeView = view.findViewById(soltator.web.app.R.id.user_type);
        this.messageView = view.findViewById(R.id.message);
        this.createdView = view.findViewById(soltator.web.app.R.id.created);
        view.findViewById(soltator.web.app.R.id.separator);
    }
}
