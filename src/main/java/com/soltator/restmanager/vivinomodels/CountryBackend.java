/*
 * Adds no members to Country; it is the same shape under another type.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Country;
import java.io.Serializable;

public class CountryBackend extends Country implements Serializable {

}
