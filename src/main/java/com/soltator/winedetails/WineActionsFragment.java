package com.soltator.winedetails;

import app.labelscan.InjectableWineFragment;

/**
 * Declares no members; all behaviour comes from InjectableWineFragment.
 */
public class WineActionsFragment extends InjectableWineFragment {
}
