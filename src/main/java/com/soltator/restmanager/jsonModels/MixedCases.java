/*
 * Wrapper for a JSON list of mixed cases under the key "cases".
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class MixedCases implements Serializable {

    @SerializedName("cases")
    public List<MixedCase> cases;
}
