package app.vintage.model;

import app.campaign2.CustomTabsLauncher;

/**
 * A screen that opens web pages in a custom tab, through a launcher it creates on first use and
 * unbinds when it is destroyed.
 */
public interface OrderHistoryView {

    CustomTabsLauncher getCustomTabsLauncher();
}
