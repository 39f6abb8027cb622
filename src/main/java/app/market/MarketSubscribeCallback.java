package app.market;

import app.campaign2.MarketBandSubscribeHandler;

/**
 * Told when the user taps the subscribe band's button after subscribing (it then reads the
 * handler's done text).
 */
public interface MarketSubscribeCallback extends MarketBandSubscribeHandler.SubscribeCallback {
    void onSubscribe();
}
