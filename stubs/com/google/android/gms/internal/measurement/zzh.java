// Stands in for the measurement SDK's argument check of a named command.
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzh {
    /** Throws unless the command named name got exactly count arguments. */
    public static void zzh(String name, int count, List<?> args) {
        if (args.size() != count) {
            throw new IllegalArgumentException(name + " operation requires " + count + " parameters found " + args.size());
        }
    }
}
