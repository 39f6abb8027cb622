package com.soltator.models;

/**
 * A photo of the device's gallery: its content URI, file path and the month it was taken
 * ("MMMM yyyy"), which the gallery groups photos by.
 */
public class Img {
    public String title;
    public String thumbnailUri;
    public String path;
    public String month;

    public Img(String title, String thumbnailUri, String path, String month) {
        this.title = title;
        this.thumbnailUri = thumbnailUri;
        this.path = path;
        this.month = month;
    }
}
