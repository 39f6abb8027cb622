/*
 * A CellarHistory that also carries the list of UserCellar entries read from the JSON key
 * "history".
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.CellarHistory;
import com.soltator.databasemanager.vivinomodels.UserCellar;
import java.io.Serializable;
import java.util.List;

public class CellarHistoryBackend extends CellarHistory implements Serializable {

    @SerializedName("history")
    public List<UserCellar> history;
}
