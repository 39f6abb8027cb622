/*
 * Renders a user story row in the activity feed. buildHolder inflates the story layout, wires the
 * note and image click listeners and, when the inherited actionListener is set, switches the
 * holder to a detail layout once. Each bind goes through bindStory, which runs the base binding,
 * loads the Story by the item's object_id and its author from the local database, then sets the
 * image, pending state, avatar, title, overflow menu, time and note. blurCallback and
 * timeFormatter are kept from the constructor and used on every bind.
 */
package app.feed;

import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.campaign2.MentionHelper;
import app.campaign2.UrlUtils;
import app.database.DatabaseHelper;
import app.listeners2.HolderClickListener;

import app.base.AdapterListener;

import com.soltator.CoreApplication;
import com.soltator.activityfeed.R;
import com.soltator.databasemanager.vivinomodels.Story;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.views.PicassoHelper;
import com.soltator.views.SpannableTextView;
import com.soltator.views.TextUtils;

import dates.DateFormatStyle;

import locale.LocaleProvider;

public final class StoryAdapter extends ActivityFeedAdapter {
  /**
   * Passed to TextUtils.getTime to format the item's occurred_at time.
   */
  public final DateFormatStyle timeFormatter;
  /**
   * Handed to PicassoHelper.loadBlurredImage on each image load.
   */
  public final PicassoHelper.BlurCallback blurCallback;

  public StoryAdapter(AdapterListener adapterListener, FragmentActivity fragmentActivity, PicassoHelper.BlurCallback blurCallback, DateFormatStyle timeFormatter) {
    super(fragmentActivity, adapterListener);
    this.blurCallback = blurCallback;
    ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(0);
    this.timeFormatter = timeFormatter;
  }

  @Override public final ActivityViewHolder buildHolder(ViewGroup parent, View view) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    inflater.inflate(R.layout.feed_item_story, parent, true);
    final StoryViewHolder holder = new StoryViewHolder(view);

    // Hidden once at creation; binding never shows it again.
    holder.shareLabel.setVisibility(View.GONE);
    holder.noteText.setOnClickListener(new HolderClickListener(19, this, holder));
    holder.imageView.setOnClickListener(new com.stripe.android.view.a_2(27, this, holder));

    // Only when actionListener is set does the image take width 0 and wrap-content height; because
    // this runs once per holder, the choice is fixed for that holder's lifetime.
    if (actionListener != null) {
      ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
      layoutParams.width = 0;
      layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      holder.imageView.setLayoutParams(layoutParams);
    }
    return holder;
  }

  @Override public final void bindItem(ActivityViewHolder viewHolder, int position) {
    StoryViewHolder holder = (StoryViewHolder) viewHolder;
    bindStory(holder, position);
  }

  public final void bindStory(StoryViewHolder holder, int position) {
    // The base binding runs first, so it still applies when the story is missing and the method
    // returns early.
    super.bindItem(holder, position);
    ActivityItemBase item = getItem(position);

    Story story = DatabaseHelper.getStoryDao2().load(item.object_id);
    // If the story is missing from the local database, the image, title, note and menu are
    // cleared so the row does not show a previous story.
    if (story == null) {
      holder.imageView.setImageDrawable(null);
      holder.titleText.setVisibility(View.INVISIBLE);
      holder.noteContainer.setVisibility(View.GONE);
      holder.overflowButton.setVisibility(View.GONE);
      return;
    }

    // An image is requested only when the story has an image location and a placeholder; both go
    // to loadBlurredImage together with blurCallback.
    if (story.getWineImage() != null && story.getWineImage().getLocation() != null) {
      String location = story.getWineImage().getLocation().contains("file://") ? story.getWineImage().getLocation() : UrlUtils.toHttpsUrl(story.getWineImage().getLocation());
      if (story.getWineImage().getPlaceholder() != null) {
        PicassoHelper.loadBlurredImage(story.getWineImage().getPlaceholder().toString(), location, holder.imageView,
            blurCallback);
      }
    }
    // The author may be missing locally; a null user is handled by the title branch below and
    // passed as is to bindUserAvatar.
    User user = DatabaseHelper.getUserDao2().load(story.getUserId());

    // A negative story id marks the story as pending: like, comment and overflow controls are
    // hidden and the pending view is shown.
    if (story.getId() < 0) {
      holder.likeToggle.setVisibility(View.GONE);
      holder.commentLabel.setVisibility(View.GONE);
      holder.pendingView.setVisibility(View.VISIBLE);
      holder.overflowButton.setVisibility(View.GONE);
    } else {
      holder.likeToggle.setVisibility(View.VISIBLE);
      holder.commentLabel.setVisibility(View.VISIBLE);
      holder.pendingView.setVisibility(View.GONE);
      holder.overflowButton.setVisibility(View.VISIBLE);
    }

    bindUserAvatar(activity, user, null, holder.featuredBadge, holder.userImageView);

    String text = "";
    Resources resources = activity.getResources();
    // This runs after the pending check, so it decides the overflow button's final visibility.
    // Other users get a clickable title and no menu. The current user gets a "you" title and the
    // menu unless the story is pending. An unknown user leaves the title invisible but still taking space.
    if (user != null && user.getId() != null) {
      if (user.getId().longValue() != CoreApplication.getUserId()) {
        text = resources.getString(R.string.feed_user_story_title, user.getAlias());
        holder.titleText.setClickable(true);
        holder.titleText.setOnTextClickedListener(new ProfileClickListener2(this, user));
        holder.overflowButton.setVisibility(View.GONE);
      } else {
        text = resources.getString(R.string.feed_you_story_title);
        holder.titleText.setClickable(false);
        holder.titleText.setOnTextClickedListener(null);

        // A new popup menu is built on every bind of the current user's own story;
        // StoryMenuListener receives adapter, story, holder and user in the order its menu
        // callback casts them.
        final PopupMenu popupMenu = new PopupMenu(activity, holder.overflowButton, 0);
        popupMenu.getMenuInflater().inflate(R.menu.story_actions, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new StoryMenuListener(this, story, holder, user));
        holder.overflowButton.setOnClickListener(v -> popupMenu.show());
        holder.overflowButton.setVisibility(story.getId() < 0 ? View.GONE : View.VISIBLE);
      }
      holder.titleText.setText(text);
      holder.titleText.setVisibility(View.VISIBLE);
    } else {
      holder.overflowButton.setVisibility(View.GONE);
      holder.titleText.setVisibility(View.INVISIBLE);
      holder.titleText.setClickable(false);
      holder.titleText.setOnTextClickedListener(null);
    }

    // A missing time clears the text so a recycled row never keeps the previous item's time.
    if (item.occurred_at != null) {
      String timeAgoText = TextUtils.getTime(item.occurred_at, LocaleProvider.getInstance().getLocale(), holder.actionTimeText.getContext(), timeFormatter);
      holder.actionTimeText.setText(timeAgoText);
    } else {
      holder.actionTimeText.setText("");
    }

    // All note views are hidden first and at most one is shown again; a null or empty story text
    // leaves the whole note area hidden.
    holder.noteContainer.setVisibility(View.GONE);
    holder.noteText.setVisibility(View.GONE);
    holder.fullNoteText.setVisibility(View.GONE);

    if (!android.text.TextUtils.isEmpty(story.getText())) {
      holder.noteContainer.setVisibility(View.VISIBLE);
      // With actionListener set the full note is shown; otherwise the short note, which carries
      // the click listener from buildHolder. Mentions are applied to whichever one is visible,
      // using the inherited enabled flag.
      if (actionListener != null) {
        holder.fullNoteText.setVisibility(View.VISIBLE);
        holder.fullNoteText.setText(story.getText());
        MentionHelper.getInstance().applyMentions(holder.fullNoteText, enabled);
      } else {
        holder.noteText.setVisibility(View.VISIBLE);
        holder.noteText.setText(story.getText());
        MentionHelper.getInstance().applyMentions(holder.noteText, enabled);
      }
    }
  }

  @Override public final void bindItem(RecyclerView.ViewHolder holder, int position) {
    StoryViewHolder feedHolder = (StoryViewHolder) holder;
    bindStory(feedHolder, position);
  }

  public static final class StoryViewHolder extends ActivityViewHolder {
    public final ImageView imageView;
    public final TextView noteText;
    public final TextView fullNoteText;
    public final TextView actionTimeText;
    public final View noteContainer;
    public final ImageView userImageView;
    public final ImageView featuredBadge;
    public final ImageView overflowButton;
    public final SpannableTextView titleText;
    public final View pendingView;

    public StoryViewHolder(View view) {
      super(view);
      imageView = (ImageView) view.findViewById(R.id.image);
      userImageView = (ImageView) view.findViewById(R.id.user_image);
      featuredBadge = (ImageView) view.findViewById(R.id.featured);
      overflowButton = (ImageView) view.findViewById(R.id.overflow);
      titleText = (SpannableTextView) view.findViewById(R.id.title);
      actionTimeText = (TextView) view.findViewById(R.id.action_time);
      noteText = (TextView) view.findViewById(R.id.note);
      pendingView = view.findViewById(R.id.pending);
      noteContainer = view.findViewById(R.id.note_container);
      fullNoteText = (TextView) view.findViewById(R.id.full_note);
    }
  }
}
