package app.market;

import com.soltator.activities.BaseActivity;

/**
 * Base of the market screens whose dialogs go back when dismissed (DialogDismissHandler mode 1).
 */
public abstract class MarketBaseActivity extends BaseActivity {
}
