package com.soltator.jobs.scan;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.jobs.social.Net;
import com.soltator.tools.Host;

import org.junit.After;

import app.database.DatabaseHelper;

/** A scan test's server stand-in, the signed-in user (5) and the scan rows a test starts from. */
public abstract class ScanJob {
    protected Net net;

    /** Starts the server stand-in and the app, with user 5 signed in. */
    protected void start() throws Exception {
        net = new Net();
        Host.start();
        CoreApplication.instance.getWineListPreferences().edit().putLong("userId", 5L).commit();
    }

    @After
    public void stop() {
        Host.endProcess();
        if (net != null) net.stop();
    }

    /** The user's wine from a scan the server holds as labelId, in that match state. */
    static UserVintage scannedWine(long labelId, MatchStatus status) {
        LabelScan label = new LabelScan();
        label.setId(labelId);
        label.setUser_id(5L);
        label.setMatch_status(status);
        DatabaseHelper.getLabelScanDao2().insert(label);
        UserVintage wine = new UserVintage();
        wine.setUser_id(5L);
        wine.setLocal_label_id(label.getLocal_id());
        DatabaseHelper.getUserVintageDao2().insert(wine);
        return wine;
    }
}
