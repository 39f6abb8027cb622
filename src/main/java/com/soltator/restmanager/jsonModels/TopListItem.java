/*
 * One entry of a top list: the vintage shown and the id of the list it belongs to, with plain
 * getters for both.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import java.io.Serializable;

public class TopListItem implements Serializable {

    @SerializedName("vintage")
    public VintageBackend vintage;

    @SerializedName("top_list_id")
    public Long topListId;

    public VintageBackend getVintage() {
        return vintage;
    }

    public Long getTopListId() {
        return topListId;
    }
}
