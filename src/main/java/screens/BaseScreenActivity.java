package screens;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of screens whose dialogs (MultiDialogClickHandler kind 7) answer by going back.
 */
public abstract class BaseScreenActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
}
