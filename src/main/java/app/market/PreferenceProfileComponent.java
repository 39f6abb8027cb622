/*
 * Injection entry point that InjectedPreferenceProfileActivity calls with itself, only once.
 */
package app.market;

import com.soltator.elbevik.activities.PreferenceProfileDetailBaseActivity;

public interface PreferenceProfileComponent {
    public void inject(PreferenceProfileDetailBaseActivity activity);
}
