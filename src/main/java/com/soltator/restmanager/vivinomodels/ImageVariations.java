/*
 * Holds the image addresses the server sends for each size, plus a local placeholder. Java
 * serialization goes through writeObject and readObject, which handle the Uri fields by hand.
 * writeObject writes each address as a String, or null, in one fixed order. readObject reads them
 * back in that same order and parses each one again.
 */
package com.soltator.restmanager.vivinomodels;

import android.net.Uri;
import com.google.gson.annotations.SerializedName;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ImageVariations implements Serializable {

    @SerializedName("bottle_large")
    public Uri bottle_large;

    @SerializedName("small_square")
    public Uri small_square;

    @SerializedName("medium")
    public Uri medium;

    @SerializedName("large")
    public Uri large;

    @SerializedName("medium_square")
    public Uri medium_square;

    /** Local file of an image still uploading, shown until the server's sizes exist. */
    public Uri placeholder;

    /** Uri is not serializable: each address is written as its text, in the fields' order. */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The order of this array is the order in the stream, and readObject must match it. Adding
        // a field means adding it at the same position in both methods. A null Uri is written as a
        // null object, so it comes back as null.
        for (Uri uri : new Uri[]{bottle_large, small_square, medium, large, medium_square, placeholder}) {
            out.writeObject(uri != null ? uri.toString() : null);
        }
    }

    /**
     * No defaultReadObject is called, so only these six strings are read. A stream with a
     * different count or order would put addresses into the wrong fields or fail.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        bottle_large = readUri(in);
        small_square = readUri(in);
        medium = readUri(in);
        large = readUri(in);
        medium_square = readUri(in);
        placeholder = readUri(in);
    }

    private static Uri readUri(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String text = (String) in.readObject();
        // A null written for an absent address stays null and is not parsed.
        return text != null ? Uri.parse(text) : null;
    }
}
