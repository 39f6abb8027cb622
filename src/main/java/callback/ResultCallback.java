package callback;

/** Hears each value a live value takes. */
public interface ResultCallback {
    void onResult(Object value);
}
