package app.vintage.model;

import app.campaign2.CustomTabsLauncher;

/** A screen that opens web links (orders, census, terms) in its custom-tabs launcher. */
public interface OrderHistoryView {
    CustomTabsLauncher getCustomTabsLauncher();
}
