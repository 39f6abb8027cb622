/*
 * Minimal result of a menu scan: only its id, which reads 0 when absent.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MenuScanBasic implements Serializable {

    @SerializedName("id")
    public int id;

    public int getId() {
        return id;
    }
}
