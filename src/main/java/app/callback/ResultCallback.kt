/*
 * Callback reporting only success or failure, with no result data.
 */
package app.callback

interface ResultCallback {

    fun onSuccess();

    fun onError();
}
