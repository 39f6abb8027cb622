package app.shopping;

import com.soltator.databasemanager.vivinomodels.Place;

/**
 * The screen that hosts the review actions list: the place and price rows, the recommended
 * places and the delete row hand their taps to it.
 */
public interface ReviewDetailsPresenter {
    void onPlaceClicked();

    void onPriceClicked();

    void onPlaceSelected(Place place);

    void onDeleteReviewClicked();
}
