/*
 * Describes a reason by text, id and icon type; each reason can nest more reasons of the same
 * type, forming a tree.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class IxdaTixReason implements Serializable {

    @SerializedName("text")
    public String text;

    @SerializedName("id")
    public int id;

    @SerializedName("icon_type")
    public String iconType;

    /**
     * Null when the key is absent, so code that walks the tree must check it before recursing.
     */
    @SerializedName("sub_reasons")
    public ArrayList<IxdaTixReason> subReasons;
}
