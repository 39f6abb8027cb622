package com.soltator.tools;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;
import app.net.interceptors.SessionManager;
import com.soltator.restmanager.jsonModels.OAuth;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Not a test (no *Test name): driven by {@link Start}. Boots the application and one activity (the
 * launcher, the screen that takes start.data, or start.activity with start.data and start.extras),
 * prints the view tree and writes a PNG of the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Boot {

    @Test
    @SuppressWarnings("unchecked")
    public void boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String[] user = System.getProperty("start.user", "").trim().split("\\s+");
        if (user.length == 2) {
            // "<user id> <token>": signed in, as the sign-in leaves it
            app.getSharedPreferences("wine_list", Context.MODE_PRIVATE).edit().putLong("userId", Long.parseLong(user[0])).commit();
            SessionManager.saveOAuthToken(new OAuth(user[1], null, 3600L));
        }
        Host.start();
        // The host's job scheduler: queued work runs once runQueuedWork meets its constraints.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        System.out.println("application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String launcherClass = intent == null ? "" : intent.getComponent().getClassName();
        String cls = System.getProperty("start.activity", "");
        if (!cls.isEmpty()) {
            intent = new Intent().setClassName(app, cls);
        } else if (intent == null) {
            throw new AssertionError("no launcher activity in manifest");
        }
        String data = System.getProperty("start.data", "");
        if (!data.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
            // A link without a screen goes where the system sends it: the app's screen that takes it
            android.content.pm.ResolveInfo handler = app.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(data)).addCategory(Intent.CATEGORY_BROWSABLE).setPackage(app.getPackageName()), 0);
            if (cls.isEmpty() && handler != null) intent = new Intent(Intent.ACTION_VIEW, Uri.parse(data)).setClassName(app, handler.activityInfo.name);
        }
        for (String kv : System.getProperty("start.extras", "").split("\n")) {
            int eq = kv.indexOf('=');
            if (eq > 0 && kv.matches(".*=-?\\d+L")) intent.putExtra(kv.substring(0, eq), Long.parseLong(kv.substring(eq + 1, kv.length() - 1)));
            else if (eq > 0) intent.putExtra(kv.substring(0, eq), kv.substring(eq + 1));
        }
        System.out.println("activity: " + intent.getComponent().getClassName() + " " + intent);
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!data.isEmpty() && user.length == 2) {
            // A link opens on a phone where the user has started the app before: the launcher's
            // start runs first, to the main screen, which loads the lists the screens read.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity first = follow(app, Robolectric.buildActivity((Class<? extends Activity>) Class.forName(launcherClass), launch).setup().visible().get(), launcherClass);
            settle(app);
            System.out.println("started before the link: " + first.getClass().getName());
        }
        Activity a = follow(app, Robolectric.buildActivity(c, intent).setup().visible().get(), launcherClass);
        settle(app);
        View decor = a.getWindow().getDecorView();
        System.out.println("view tree:");
        dump(decor, a.getResources(), "  ");
        File out = new File(System.getProperty("app.out", "target"), "screenshot.png");
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        System.out.println("screenshot: " + out.getAbsolutePath() + " (" + bmp.getWidth() + "x" + bmp.getHeight() + ")");
    }

    /**
     * Follows a screen that hands over (the splash, a link's redirect) to the screen it opened.
     * The launcher waits for what it waits on (with a link, the user's settings, loaded by queued
     * work) until it hands over, or a minute passes.
     */
    @SuppressWarnings("unchecked")
    private static Activity follow(Application app, Activity a, String launcherClass) throws Exception {
        for (int hop = 0; hop < 5; hop++) {
            boolean launcher = launcherClass.equals(a.getClass().getName());
            Intent next = null;
            for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end; ) {
                ShadowLooper.idleMainLooper();
                runQueuedWork(app);
                next = Shadows.shadowOf(a).getNextStartedActivity();
                if (next != null || (!launcher && !a.isFinishing())) break;
                Thread.sleep(50);
            }
            if (next == null) break;
            System.out.println("started next: " + next);
            // The screens started with it go below it (the splash opens a link over the main
            // screen); the host records every start in one list, so they are passed over.
            while (Shadows.shadowOf(a).getNextStartedActivity() != null) {
            }
            if (next.getComponent() == null) {
                // A link handed on as a view intent: the app's screen that takes it
                android.content.pm.ResolveInfo handler = app.getPackageManager().resolveActivity(next, 0);
                if (handler != null) next.setClassName(app, handler.activityInfo.name);
            }
            // The screen started goes on top (a screen restarting itself stays as it is).
            if (next.getComponent() == null || (!a.isFinishing() && next.getComponent().getClassName().equals(a.getClass().getName()))) break;
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            a = Robolectric.buildActivity(c, next).setup().visible().get();
            System.out.println("opened: " + c.getName());
        }
        return a;
    }

    /** The screen's first answers from the server arrive on the main looper. */
    private static void settle(Application app) throws Exception {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            runQueuedWork(app);
        }
    }

    /** Runs the queued work as the OS would on a phone that is online: its constraints are met. */
    private static void runQueuedWork(Application app) throws Exception {
        for (WorkInfo work : WorkManager.getInstance(app).getWorkInfos(WorkQuery.Builder.fromStates(Arrays.asList(WorkInfo.State.ENQUEUED)).build()).get()) {
            WorkManagerTestInitHelper.getTestDriver(app).setAllConstraintsMet(work.getId());
        }
    }

    private static void dump(View v, Resources res, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder(indent).append(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" id=").append(res.getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(" id=0x").append(Integer.toHexString(v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" text=\"").append(((TextView) v).getText()).append('"');
        sb.append(" [").append(v.getLeft()).append(',').append(v.getTop()).append(' ')
          .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), res, indent + "  ");
        }
    }
}
