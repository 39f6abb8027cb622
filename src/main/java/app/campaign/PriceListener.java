/*
 * Single-method callback that receives a changed price as a long.
 */
package app.campaign;

public interface PriceListener {
    void onPriceChanged(long price);
}
