package com.soltator.jsonModels;

/** A place's coordinates as the server nests them under "location". */
public class PlaceLocation {
    public Double lat;
    public Double lng;
}
