// Stands in for Firebase App Indexing's action builders (firebase-appindexing is not served here):
// a view action of a named page and its address.
package com.google.firebase.appindexing.builders;

import com.google.firebase.appindexing.Action;

public final class Actions {
    private Actions() {
    }

    public static Action newView(String name, String url) {
        return new Action();
    }
}
