/*
 * Takes WineType unchanged, under a name in this package that is declared Serializable.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineType;
import java.io.Serializable;

public class WineTypeBackend extends WineType implements Serializable {

}
