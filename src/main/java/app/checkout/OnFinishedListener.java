/*
 * Declares one no-argument callback, onCompleted, for implementers to receive.
 */
package app.checkout;

public interface OnFinishedListener {

    void onCompleted();
}
