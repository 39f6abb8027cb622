/*
 * Extends UserWineStyle with a rankings object. Gson fills it from "rankings", which holds one
 * ranking for "country" and one for "friends".
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Ranking;
import com.soltator.databasemanager.vivinomodels.UserWineStyle;
import java.io.Serializable;

public class UserWineStyleBackend extends UserWineStyle implements Serializable {

    @SerializedName("rankings")
    public UserWineStyleBackend.MyRankings rankings;

    /**
     * Each ranking is null when its key is missing.
     */
    public static class MyRankings implements Serializable {
        @SerializedName("country")
        public Ranking country;

        @SerializedName("friends")
        public Ranking friends;
    }
}
