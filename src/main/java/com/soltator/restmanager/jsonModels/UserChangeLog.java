/*
 * One page of user-vintage changes, with the next-page timestamp and the ids to exclude as the
 * server supplies them. The timestamp reads 0 when absent.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import java.io.Serializable;
import java.util.List;

public class UserChangeLog implements Serializable {

    @SerializedName("next_page_exclude_ids")
    public List<Long> nextPageExcludeIds;

    @SerializedName("user_vintage_backend_list")
    public List<UserVintageBackend> userVintageBackendList;

    @SerializedName("next_page_timestamp")
    public long nextPageTimestamp;
}
