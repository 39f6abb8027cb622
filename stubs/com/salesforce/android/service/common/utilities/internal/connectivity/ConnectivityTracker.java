// Stands in for the Salesforce service SDK's connectivity tracker (its builder only, as the
// logging service keeps one).
package com.salesforce.android.service.common.utilities.internal.connectivity;

public final class ConnectivityTracker {

    /** Builder of a tracker. */
    public static final class b_2 {
    }
}
