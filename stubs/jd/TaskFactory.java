// Stands in for Firebase Remote Config's task supplier (com.google.firebase:firebase-config), which no
// registry here serves: each call starts a fresh task.
package jd;

import com.google.android.gms.tasks.Task;

public interface TaskFactory {
    Task create();
}
