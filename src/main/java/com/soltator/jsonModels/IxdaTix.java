/*
 * An item with an id, its options and a list of states kept as untyped objects.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class IxdaTix implements Serializable {

    @SerializedName("id")
    public long id;

    @SerializedName("options")
    public List<IxdaTixOptions> options;

    @SerializedName("states")
    public List<Object> states;
}
