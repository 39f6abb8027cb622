/*
 * Builds the privacy-policy address from the session's country code. It opens the address in the
 * host's custom tab when the host is a CoreActivity, and otherwise through a plain view intent to
 * whatever app handles it.
 */
package listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.soltator.activities.CoreActivity;

import app.campaign2.CustomTabsLauncher;
import app.net.interceptors.SessionManager;
import app.vintage.model.OnTextClickedListener;

/**
 * Opens the privacy policy for the user's country when its link in the sign-up text is tapped.
 */
public final class PrivacyTextClickListener implements OnTextClickedListener {
    public final Fragment fragment;

    public PrivacyTextClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        // A fragment that is no longer attached has no activity, so the tap is dropped and nothing
        // is started.
        if (activity == null) {
            return;
        }
        String url = "https://www.wineapp.example/privacy?country=" + SessionManager.getCountryCode();
        if (activity instanceof CoreActivity) {
            CustomTabsLauncher launcher = ((CoreActivity) activity).getTabsLauncher();
            launcher.setUrl(url);
            launcher.launch();
            // Returning here keeps the page from being opened a second time by the plain intent
            // below.
            return;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
