package app.listeners2;

import android.app.ProgressDialog;

import com.soltator.activities.BaseActivity;

/**
 * A screen that prepares a deep link behind a progress dialog and then opens the link it was
 * started with (o_2 case 7: an empty result opens the link, a failure shows its message).
 */
public abstract class DeepLinkActivity extends BaseActivity {
    public ProgressDialog progressDialog;
}
