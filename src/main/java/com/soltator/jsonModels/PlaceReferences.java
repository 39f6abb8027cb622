package com.soltator.jsonModels;

/** A place's ids in outside directories, nested under "references". */
public class PlaceReferences {
    public String foursquare;
    public String google_places;
}
