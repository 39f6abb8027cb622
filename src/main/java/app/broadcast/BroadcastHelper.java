/*
 * Sends an intent as an explicit broadcast to each receiver the package manager resolves for it.
 * queryReceivers turns a null lookup into an empty list. broadcastToReceivers throws
 * ShortcutBadgeException when nothing resolves; otherwise it gives each receiver its own copy
 * pinned to that receiver's package.
 */
package app.broadcast;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.media.e_2;

import com.soltator.CoreApplication;

import me.leolin.shortcutbadger.ShortcutBadgeException;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class BroadcastHelper {
    public static List queryReceivers(CoreApplication coreApplication, Intent intent) {
        List<ResolveInfo> queryBroadcastReceivers = coreApplication.getPackageManager().queryBroadcastReceivers(intent, 0);
        return queryBroadcastReceivers == null ? Collections.emptyList() : queryBroadcastReceivers;
    }

    public static void broadcastToReceivers(CoreApplication coreApplication, Intent intent) throws ShortcutBadgeException {
        List queryReceivers = queryReceivers(coreApplication, intent);
        if (queryReceivers.size() == 0) {
            throw new ShortcutBadgeException(e_2.h("unable to resolve intent: ").append(intent.toString()).toString());
        }
        Iterator it = queryReceivers.iterator();
        while (it.hasNext()) {
            ResolveInfo resolveInfo = (ResolveInfo) it.next();
            // A fresh copy for each receiver means setPackage on one copy never changes the
            // caller's intent or the next receiver's copy.
            Intent intent2 = new Intent(intent);
            // Null entries in the resolved list are skipped, not sent.
            if (resolveInfo != null) {
                intent2.setPackage(resolveInfo.activityInfo.packageName);
                coreApplication.sendBroadcast(intent2);
            }
        }
    }
}
