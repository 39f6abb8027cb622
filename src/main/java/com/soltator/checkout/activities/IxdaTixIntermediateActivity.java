/*
 * Resolves a wine club id and hands it to a view model that loads the club in the background. The
 * id comes from a deep link whose path must be /wine_club/<id>/signup/prices, or else from a
 * "wine_club_id" extra already on the intent. The id is stored in ixdaTixId. Loading runs on the
 * IO dispatcher inside the view model's scope, and the activity observes getSelectedClub for the
 * result. A path that does not match, an id that is not a long, or an intent with neither source
 * sends the user to MainActivity and finishes.
 */
package com.soltator.checkout.activities;
import androidx.lifecycle.ViewModelKt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.stripe.android.paymentsheet.d_2;
import com.soltator.activities.BaseActivity;

import app.campaign2.ViewModelHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import address.WineClubsAction;
import address.IxdaTixIntermediateViewModel;

import app.views.binding.DeliveryIntermediateBinding;


public class IxdaTixIntermediateActivity extends BaseActivity {

    public static final int DEFAULT_TAB = 0;
    public long ixdaTixId;
    public IxdaTixIntermediateViewModel ixdaTixViewModel;

    /**
     * Starts MainActivity by class name with "show_tab" set to 4, then finishes this screen. Each
     * failure path in onCreate ends here.
     */
    public final void openMainTabAndFinish() {
        Intent i = new Intent();
        i.setClassName(this, "com.soltator.activities.MainActivity");
        i.putExtra("show_tab", 4);
        startActivity(i);
        supportFinishAfterTransition();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DeliveryIntermediateBinding.inflate(getLayoutInflater()).container);
        Uri data = getIntent().getData();
        if (data != null) {
            // matches() requires the whole path to fit the pattern, and the greedy group takes
            // everything between the fixed parts. For example, "/wine_club/123/signup/prices"
            // gives "123". "/wine_club/abc/signup/prices" still matches, but parsing at the next
            // step then fails.
            Matcher m = Pattern.compile("\\/wine_club\\/(.*)\\/signup\\/prices").matcher(data.getPath());
            if (!m.matches()) {
                openMainTabAndFinish();
                return;
            } else {
                try {
                    long tryParse = Long.parseLong(m.group(1));
                    // The parsed id is written back into the intent extras. This lets the shared
                    // branch below treat a deep link and an explicit extra the same way.
                    getIntent().putExtra("wine_club_id", tryParse);
                } catch (Exception e) {
                    openMainTabAndFinish();
                    return;
                }
            }
        }
        if (getIntent() != null && getIntent().hasExtra("wine_club_id")) {
            if (getIntent().hasExtra("wine_club_id")) {
                ixdaTixId = getIntent().getLongExtra("wine_club_id", 0);
            }
            ViewModelHelper.getInstance();
            ixdaTixViewModel = new ViewModelProvider(this).get(IxdaTixIntermediateViewModel.class);
            IxdaTixIntermediateViewModel ixdaTixIntermediateViewModel = ixdaTixViewModel;
            // The job runs in viewModelScope, so it is cancelled when the view model is cleared
            // rather than when the activity is recreated. The lambda reads this.ixdaTixId when it
            // runs.
            BuildersKt.launch(ViewModelKt.getViewModelScope(ixdaTixIntermediateViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new WineClubsAction(ixdaTixIntermediateViewModel, this.ixdaTixId).invoke(continuation));
            ixdaTixIntermediateViewModel.getSelectedClub().observe(this, new d_2(this, 12));
            return;
        }
        // Reached when there is no URI and no "wine_club_id" extra.
        openMainTabAndFinish();
    }
}
