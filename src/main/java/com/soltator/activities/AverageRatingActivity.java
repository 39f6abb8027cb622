/*
 * Screen whose whole behavior comes from AverageRatingActivityBase; it declares no members.
 */
package com.soltator.activities;

import app.listeners2.AverageRatingActivityBase;

public class AverageRatingActivity extends AverageRatingActivityBase {

}
