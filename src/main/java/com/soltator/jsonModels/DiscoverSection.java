/*
 * A growable list of sections, empty at first.
 */
package com.soltator.jsonModels;

import java.io.Serializable;

public class DiscoverSection implements Serializable {
    public java.util.ArrayList<Section> sections = new java.util.ArrayList<>();

}
