/*
 * Shows one row naming who liked an activity item. The likes list is read on every call, so
 * getItemCount reports one row when it holds any entry and none otherwise, and both bindItem
 * overloads rebuild the text through bindLikes. That method turns the likes into tagged markup,
 * marks the current user as "you", caps the listed names at four, and places the result in the
 * liked_it string.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.SpannableClickListener;

import app.base.AdapterListener;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.restmanager.jsonModels.LikeBasic;
import com.soltator.views.SpannableTextView;

import java.util.ArrayList;

public final class LikesAdapter extends ActivityFeedAdapter {
  public ActivityItem item;
  /**
   * Nothing in this class adds to the list; its size drives both the row count and the wording of
   * the names.
   */
  public ArrayList<LikeBasic> likes = new ArrayList<>();

  public LikesAdapter(AdapterListener adapterListener, FragmentActivity mActivity, ActivityItem item) {
    super(mActivity, adapterListener);
    this.item = item;
  }

  @Override public final ActivityViewHolder buildHolder(ViewGroup viewGroup, View view) {
    return null;
  }

  @Override public final void bindItem(ActivityViewHolder viewHolder, int position) {
    LikesViewHolder holder = (LikesViewHolder) viewHolder;
    bindLikes(holder);
  }

  @Override public final ActivityViewHolder inflateHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View view = inflater.inflate(R.layout.feed_item_comment_like_info, parent, false);
    return new LikesViewHolder(view);
  }

  public final void bindLikes(LikesViewHolder holder) {
    String names = "";
    holder.likesText.setClickable(true);
    holder.likesText.setOnTextClickedListener(new SpannableClickListener(this, 2));

    for (int i = 0; i < likes.size(); i++) {
      LikeBasic likeBasic = likes.get(i);
      String user;
      // The "you" form is used only when the like's own id is nonzero and its user is the current
      // user; otherwise the alias is shown with the user's id as an attribute.
      if (likeBasic.id != 0 && likeBasic.user.getId().longValue() == CoreApplication.getUserId()) {
        user = "<big-name>" + activity.getString(R.string.you) + "</big-name>";
      } else {
        user = "<big-name user_id='" + likeBasic.user.getId() + "'>" + likeBasic.user.getAlias() + "</big-name>";
      }
      // Joining by list size: one gives "A", two "A & B", three "A, B & C", four "A, B, C & D";
      // five or more list the first four with commas and end with the others count built below.
      if (i == 0 || likes.size() == 1) {
        names = names + user;
      } else if (i == 1 && likes.size() == 2) {
        names = names + "<book-light-13> & </book-light-13>" + user;
      } else if (i == 2 && likes.size() == 3) {
        names = names + "<book-light-13> & </book-light-13>" + user;
      } else if (i == 3 && likes.size() == 4) {
        names = names + "<book-light-13> & </book-light-13>" + user;
      } else if (i <= 3) {
        names = names + ", " + user;
      } else if (likes.size() > 4) {
        int count;
        if (item.statistics != null) {
          count = item.statistics.getLikes_count();
        } else {
          count = likes.size();
        }
        // The others count takes the larger of the item's likes_count and the loaded list size,
        // then subtracts the four named users: 10 total with 6 loaded gives 6 others, and 6 loaded
        // with no statistics gives 2.
        if (count <= likes.size()) {
          count = likes.size();
        }
        names = new StringBuilder(names).append("<book-light-13> & </book-light-13>")
            .append("<big-name user_id='others'>")
            .append(count - 4)
            .append(" ")
            .append(activity.getString(R.string.others))
            .append(" ")
            .append("</big-name>")
            .toString();

        // Leaving the loop here means entries past the fourth are never added by name.
        break;
      }
    }

    holder.likesText.setText(activity.getString(R.string.liked_it, names));
  }

  @Override public final void bindItem(RecyclerView.ViewHolder holder, int position) {
    LikesViewHolder feedHolder = (LikesViewHolder) holder;
    bindLikes(feedHolder);
  }

  @Override public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    final View view = inflater.inflate(R.layout.feed_item_comment_like_info, parent, false);
    return new LikesViewHolder(view);
  }


  @Override public final int getItemCount() {
    if (likes.size() > 0) {
      return 1;
    } else {
      return 0;
    }
  }

  public static final class LikesViewHolder extends ActivityViewHolder {

    public final SpannableTextView likesText;

    public LikesViewHolder(View view) {
      super(view);
      likesText = (SpannableTextView) view.findViewById(R.id.likes_text_view);
    }
  }
}
