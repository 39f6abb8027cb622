/*
 * Adds no members to Competition; it is a distinct type with the same fields.
 */
package com.soltator.restmanager.vivinomodels;

import com.soltator.databasemanager.vivinomodels.Competition;
import java.io.Serializable;

public class CompetitionBackend extends Competition implements Serializable {

}
