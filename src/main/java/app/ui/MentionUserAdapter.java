/*
 * Shows the users offered for a mention, each with an alias and a bordered profile picture loaded
 * over HTTPS. Each row's tap goes through a DispatchingClickListener built with code 4, this
 * adapter and that row's user. The callback dispatcher passed in is kept as the adapter's
 * listener, and the activity is kept as its context for inflating rows.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.UrlUtils;
import app.dispatch.CallbackDispatcher;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import click.dispatch.DispatchingClickListener;

import com.soltator.jsonModels.BasicUser;
import com.soltator.views.PicassoHelper;
import com.soltator.views.R;

import java.util.List;

public final class MentionUserAdapter extends ArrayAdapter<BasicUser> {
    public Context context;
    public MentionListener listener;

    public interface MentionListener {
    }

    public static final class MentionViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        public TextView aliasText;

        public MentionViewHolder(View view) {
            super(view);
            this.profileImage = (ImageView) view.findViewById(R.id.user_image);
            this.aliasText = (TextView) view.findViewById(R.id.alias);
        }
    }

    public MentionUserAdapter(FragmentActivity fragmentActivity, CallbackDispatcher callbackDispatcher, List list) {
        // The resource id is 0 because getView is overridden and inflates its own layout;
        // ArrayAdapter uses this id only in its default getView.
        super(fragmentActivity, 0, list);
        this.context = fragmentActivity;
        this.listener = callbackDispatcher;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        View view2;
        if (view == null) {
            // The parent is passed so its layout params apply, but attachToRoot is false because
            // the list attaches the row itself.
            view2 = LayoutInflater.from(this.context).inflate(R.layout.mention_user_item, viewGroup, false);
        } else {
            view2 = view;
        }
        // A fresh holder is made on every bind, even for a recycled view, so both findViewById
        // lookups run each time; nothing is stored in the tag.
        MentionViewHolder mentionViewHolder = new MentionViewHolder(view2);
        BasicUser basicUser = (BasicUser) getItem(position);
        mentionViewHolder.aliasText.setText(basicUser.alias);
        // Without an image location, no request is made and any earlier image or load is cleared.
        if (!(basicUser.image == null || basicUser.image.getLocation() == null)) {
            // The image location is converted to an HTTPS URL, and the bordered transformation
            // draws the profile frame.
            RequestCreator request = Picasso.get().load(UrlUtils.toHttpsUrl(basicUser.image.getLocation()));
            request.fit();
            request.centerCrop();
            request.transform(PicassoHelper.borderedProfileImageTransformation);
            request.into(mentionViewHolder.profileImage, null);
        } else {
            Picasso.get().cancelRequest(mentionViewHolder.profileImage);
            mentionViewHolder.profileImage.setImageDrawable(null);
        }
        // The click listener is replaced on every bind, so a recycled row reports its current
        // user, not an earlier one.
        mentionViewHolder.itemView.setOnClickListener(new DispatchingClickListener(4, this, basicUser));
        return view2;
    }
}
