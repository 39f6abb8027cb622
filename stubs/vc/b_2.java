// Stands in for Firebase Performance's internal set-up hook (firebase-perf is not served here),
// called before a custom trace is created; the stand-in trace needs nothing prepared.
package vc;

public final class b_2 {
    public static void a() {
    }
}
