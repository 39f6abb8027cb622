// Stands in for the Salesforce chat UI's floating-button view factory: makes the button view,
// binds it, and is told when the button goes away.
package fab;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface ChatFabFactory {

    View createView(Context context, ViewGroup root);

    void bindView(View view);

    void release();
}
