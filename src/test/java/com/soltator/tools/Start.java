package com.soltator.tools;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the app under Robolectric without a test run: {@code Start [activity-class] [data-uri]
 * [key=value ...]} (a value such as {@code 7L} is a long extra). Without arguments the launcher
 * activity of the manifest opens. Prints the view tree and writes target/screenshot.png (see
 * {@link Boot}).
 */
public final class Start {
    public static void main(String[] args) {
        if (args.length == 0) args = System.getProperty("start", "").trim().split("\\s+");
        if (args.length == 1 && args[0].isEmpty()) args = new String[0];
        if ("".equals(System.getProperty("soltator.api.url"))) System.clearProperty("soltator.api.url");
        int i = 0;
        if (i < args.length && !args[i].contains("=") && !args[i].contains(":")) System.setProperty("start.activity", args[i++]);
        if (i < args.length && args[i].matches("[A-Za-z][A-Za-z0-9+.-]*:.*")) System.setProperty("start.data", args[i++]);
        StringBuilder extras = new StringBuilder();
        for (; i < args.length; i++) extras.append(args[i]).append('\n');
        System.setProperty("start.extras", extras.toString());
        Result r = new JUnitCore().run(Boot.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTestHeader());
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
