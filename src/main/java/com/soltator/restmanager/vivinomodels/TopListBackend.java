/*
 * Extends TopList with its image, its author and its items. Each comes from the key named in its
 * annotation; an absent key leaves the field null.
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.TopListItem;
import java.io.Serializable;
import java.util.List;

public class TopListBackend extends TopList implements Serializable {

    @SerializedName("image")
    public WineImageBackend image;

    @SerializedName("author")
    public UserBackend author;

    @SerializedName("items")
    public List<TopListItem> items;
}
