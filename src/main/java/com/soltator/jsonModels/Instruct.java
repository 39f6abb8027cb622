/*
 * Carries one flag, restore_data, which reads false when absent.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Instruct implements Serializable {

    @SerializedName("restore_data")
    public boolean restoreData;

    public boolean getRestoreData() {
        return restoreData;
    }
}
