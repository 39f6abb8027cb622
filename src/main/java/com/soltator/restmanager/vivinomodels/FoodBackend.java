/*
 * Takes Food unchanged, under a name in this package that is declared Serializable.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Food;
import java.io.Serializable;

public class FoodBackend extends Food implements Serializable {

}
