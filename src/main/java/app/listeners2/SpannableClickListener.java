package app.listeners2;

import android.content.Intent;
import android.view.View;

import com.soltator.activities.LikesActivity;
import com.soltator.activities.NewProfileActivity;
import com.soltator.checkout.activities.OrderConfirmationActivity;

import app.feed.LikesAdapter;
import app.net.interceptors.SessionManager;
import app.vintage.model.OnTextClickedListener;
import network.NetworkUtils;

/**
 * Taps on the link part of a SpannableTextView, told apart by kind.
 * Kind 0: the sign-up terms text's privacy link opens the privacy policy of the user's country.
 * Kind 1: the order confirmation's support line opens the help center.
 * Kind 2: the likes line of a feed item opens the list of everyone who liked it.
 */
public final class SpannableClickListener implements OnTextClickedListener {
    public final Object owner;
    public final int kind;

    public SpannableClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                NewProfileActivity activity = (NewProfileActivity) owner;
                activity.openUrl("https://www.wineapp.example/privacy?country=" + SessionManager.getCountryCode(), "Android - Privacy policy");
                return;
            }
            case 1: {
                NetworkUtils.openHelpCenter((OrderConfirmationActivity) owner, 0);
                return;
            }
            default: {
                LikesAdapter adapter = (LikesAdapter) owner;
                Intent intent = new Intent(adapter.activity, LikesActivity.class);
                intent.putExtra("activity_id", adapter.item.id);
                adapter.activity.startActivity(intent);
            }
        }
    }
}
