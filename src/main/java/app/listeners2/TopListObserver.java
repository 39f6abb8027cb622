/*
 * Reacts to a top-list Result from LiveData in one of two ways, chosen by mode. Mode 0 builds the
 * details fragment for the loaded list, adds it to the activity's container, sets the title and
 * shows the list; any Result other than Success closes the activity. Mode 1, and any other value,
 * saves the list through TopListSaver and loads its wine image into the header, ignoring results
 * that are not Success.
 */
package app.listeners2;

import androidx.fragment.app.FragmentTransaction;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.campaign2.Result;
import app.campaign2.TopListSaver;
import app.shopping.TopListDetailsFragmentBase;

import com.soltator.activities.TopListsDetailsActivity;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.vivinomodels.TopListBackend;

public final class TopListObserver implements Observer {
    public final int mode;
    public final TopListsDetailsActivity activity;

    public TopListObserver(TopListsDetailsActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object result) {
        TopListsDetailsActivity activity;
        switch (this.mode) {
            case 0: {
                activity = this.activity;
                // The value must be a Result; anything else throws ClassCastException here.
                Result resultParcel = (Result) result;
                if (resultParcel instanceof Result.Success) {
                    // The Success body is expected to be a TopListBackend, which is then used
                    // through its TopList type.
                    TopListBackend topListBackend = (TopListBackend) ((Result.Success) resultParcel).body;
                    TopList topList = topListBackend;
                    // The fragment is kept on the activity, so it stays reachable after this
                    // transaction.
                    activity.detailsFragment = TopListDetailsFragmentBase.newInstance(topList.getId(), "RedirectActivity", 1);
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.add(activity.binding.container.getId(), activity.detailsFragment, null);
                    // commit schedules the transaction, so the fragment may not be attached yet
                    // when showTopList runs next.
                    fragmentTransaction.commit();
                    activity.setTitle(topList.getName());
                    activity.showTopList(topList);
                    break;
                } else {
                    // Any non-success result ends the activity, running its exit transition.
                    activity.supportFinishAfterTransition();
                    break;
                }
            }
            case 1:
            default: {
                activity = this.activity;
                Result body = (Result) result;
                if (body instanceof Result.Success) {
                    // saveTopList may return null, and the list may have no wine image; in either
                    // case the header is left unchanged.
                    TopList topList2 = TopListSaver.saveTopList((TopListBackend) ((Result.Success) body).body);
                    if (topList2 != null && topList2.getWineImage() != null) {
                        RequestCreator request = Picasso.get().load(topList2.getWineImage().getVariation_medium());
                        // fit waits until the header image has been measured, then centerCrop
                        // fills its bounds, cropping any overflow.
                        request.fit();
                        request.centerCrop();
                        request.into(activity.binding.header.image, null);
                    }
                }
                break;
            }
        }
    }
}
