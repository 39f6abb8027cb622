// Stands in for the measurement SDK's command enum (only name() is called: it labels the command).
package com.google.android.gms.internal.measurement;

public enum zzbl {
}
