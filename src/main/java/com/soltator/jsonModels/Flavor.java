/*
 * Serializable holder for a flavor's stats, its group and its list of primary keywords.
 */
package com.soltator.jsonModels;

import com.soltator.databasemanager.othermodels.FlavorGroup;

import java.io.Serializable;
import java.util.List;

public class Flavor implements Serializable {

    public Stats stats;

    public FlavorGroup group;

    public List<FlavorKeyword> primary_keywords;
}
