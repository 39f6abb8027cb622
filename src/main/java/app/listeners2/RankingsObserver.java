/*
 * Observes two streams for the rankings screen, and the type given at construction chooses which
 * one. Type 0 receives load states and calls the activity's failure handler only on FAILED; any
 * other type receives the rankings and builds a header row for the ranked user. The header is
 * inflated from a layout and each required child view is looked up; a missing one aborts with an
 * exception naming its resource. The found views are then filled with the user's photo, name,
 * featured badge, description, formatted rank and rank-change icon, and the row is added as the
 * list view's header.
 */
package app.listeners2;

import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.soltator.activities.RankActivity;
import com.soltator.jsonModels.Rankings;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.views.PicassoHelper;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;
import app.campaign2.DateFormatHelper;
import app.campaign2.VintageImageUtils;
import app.workstate.WorkState;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import soltator.web.app.R;

public final class RankingsObserver implements Observer {
    /**
     * 0 selects load-state handling; every other value treats incoming values as Rankings.
     */
    public final int type;

    public final RankActivity activity;

    public RankingsObserver(RankActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    // type 0 observes the load state, any other type the rankings
    @Override
    public final void onChanged(Object value) {
        RankActivity rankActivity;
        switch(this.type) {
            case 0:
                rankActivity = this.activity;
                WorkState state = (WorkState) value;
                // Every other state is ignored.
                if(WorkState.FAILED.equals(state)) {
                    rankActivity.onLoadFailed();
                }
                break;
            default:
                Rankings rankings = (Rankings)value;
                rankActivity = this.activity;
                // Nothing is shown when the ranked user has no positive id.
                if(rankings.getRanking().user.getId() > 0L) {
                    Uri photoUri;
                    // The photo URI stays null when the user has no image or its variations give
                    // no URI.
                    if(rankings.getRanking().user.image == null || VintageImageUtils.toImageUri(rankings.getRanking().user.image.variations) == null) {
                        photoUri = null;
                    } else {
                        WineImageBackend image = rankings.getRanking().user.image;
                        photoUri = VintageImageUtils.toImageUri(image.variations);
                    }

                    // Inflated with the list as parent but not attached, so the layout parameters
                    // suit the list while addHeaderView does the attaching.
                    View rankView = rankActivity.getLayoutInflater().inflate(R.layout.rankings_own_rank_layout, rankActivity.binding.listView, false);
                    int missingId;
                    // Each lookup below breaks out of this block with the missing view's id;
                    // getting through all nine lookups leads to the return inside the block, which
                    // keeps the exception after the block from running.
                    findViews: {
                        RelativeLayout imageLayout = (RelativeLayout)ViewBindings.findChildViewById(rankView, R.id.image_layout);
                        if(imageLayout == null) {
                            missingId = R.id.image_layout;
                            break findViews;
                        }

                        ImageView rankChangeIcon = (ImageView)ViewBindings.findChildViewById(rankView, R.id.imgForRank_1);
                        if(rankChangeIcon == null) {
                            missingId = R.id.imgForRank_1;
                            break findViews;
                        }

                        ImageView userPhoto = (ImageView)ViewBindings.findChildViewById(rankView, R.id.imgUserPhoto);
                        if(userPhoto == null) {
                            missingId = R.id.imgUserPhoto;
                            break findViews;
                        }

                        RelativeLayout rightLayout = (RelativeLayout)ViewBindings.findChildViewById(rankView, R.id.rightLayout);
                        if(rightLayout == null) {
                            missingId = R.id.rightLayout;
                            break findViews;
                        }

                        TextView rankText = (TextView)ViewBindings.findChildViewById(rankView, R.id.txtRank);
                        if(rankText == null) {
                            missingId = R.id.txtRank;
                            break findViews;
                        }

                        TextView reviewsText = (TextView)ViewBindings.findChildViewById(rankView, R.id.txtReviews);
                        if(reviewsText == null) {
                            missingId = R.id.txtReviews;
                            break findViews;
                        }

                        TextView userNameText = (TextView)ViewBindings.findChildViewById(rankView, R.id.txtUserName);
                        if(userNameText == null) {
                            missingId = R.id.txtUserName;
                            break findViews;
                        }

                        TextView yourRankText = (TextView)ViewBindings.findChildViewById(rankView, R.id.txtYourRank);
                        if(yourRankText == null) {
                            missingId = R.id.txtYourRank;
                            break findViews;
                        }

                        ImageView userTypeImage = (ImageView)ViewBindings.findChildViewById(rankView, R.id.userType_ImageView);
                        if(userTypeImage == null) {
                            missingId = R.id.userType_ImageView;
                            break findViews;
                        }

                        RelativeLayout root = (RelativeLayout)rankView;
                        root.setOnTouchListener(new ConsumeTouchListener(0));
                        // Viewing one's own ranking (userId equal to myUserId) shows the "your
                        // rank" label; anyone else's ranking shows the plain rank label.
                        if(rankActivity.userId == rankActivity.myUserId) {
                            yourRankText.setText(rankActivity.getString(R.string.your_rank));
                        } else {
                            yourRankText.setText(rankActivity.getString(R.string.rank));
                        }

                        rankActivity.binding.listView.addHeaderView(root);
                        // The photo is fitted to its image view and given the shared profile-image
                        // transformation before loading.
                        RequestCreator request = Picasso.get().load(photoUri);
                        request.fit();
                        androidx.appcompat.app.o_2.k(request);
                        Transformation profileImageTransformation = PicassoHelper.profileImageTransformation;
                        request.transform(profileImageTransformation);
                        request.into(userPhoto, null);
                        // 8 is View.GONE: the badge stays hidden unless the activity's user is
                        // featured, and then 0 (VISIBLE) shows it; the check reads
                        // rankActivity.user, not the ranked user.
                        userTypeImage.setVisibility(8);
                        if(rankActivity.user.getIs_featured()) {
                            userTypeImage.setVisibility(0);
                            userTypeImage.setBackgroundResource(R.drawable.badge_small_featured);
                        }

                        userNameText.setText(rankActivity.user.getAlias());
                        reviewsText.setText(rankings.getRanking().description);

                        try {
                            // A rank of 0 is shown as "-"; other ranks get English grouping
                            // whatever the device locale, so 1234567 becomes "1,234,567".
                            if(rankings.getRanking().rank == 0L) {
                                rankText.setText("-");
                            } else {
                                DecimalFormat format = new DecimalFormat("###,###,###,###");
                                format.setDecimalFormatSymbols(new DecimalFormatSymbols(Locale.ENGLISH));
                                rankText.setText(format.format(rankings.getRanking().rank));
                            }
                        } catch (Exception e) {
                            rankText.setText("");
                            Log.e(rankActivity.logTag, "Exception: ", e);
                        }

                        try {
                            // The rank values go through their decimal string to int; a value
                            // outside int range, for example 3000000000, throws
                            // NumberFormatException, which is logged and leaves the icon as
                            // inflated.
                            int rank = Integer.parseInt("" + rankings.getRanking().rank);
                            int previousRank = Integer.parseInt("" + rankings.getRanking().previous_rank);
                            DateFormatHelper.setRankChangeIcon(rankChangeIcon, rank, previousRank);
                        } catch (NumberFormatException e) {
                            Log.e(rankActivity.logTag, "Exception: ", e);
                        }

                        return;
                    }

                    // Reached only through a break above; the message names the resource of the
                    // first missing view.
                    String resourceName = rankView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
        }
    }
}
