// Stands in for Firebase Remote Config's file store of one config set (com.google.firebase:firebase-config),
// which no registry here serves: the app's private file that holds it.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;

public class ConfigStorageClient {
    public final Context context;
    public final String fileName;

    public ConfigStorageClient(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
