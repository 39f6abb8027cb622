/*
 * Takes WineStyleLevel unchanged, under a name in this package that is declared Serializable.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.WineStyleLevel;
import java.io.Serializable;

public class WineStyleLevelBackend extends WineStyleLevel implements Serializable {

}
