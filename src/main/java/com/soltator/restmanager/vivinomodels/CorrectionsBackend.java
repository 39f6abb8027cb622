package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.Corrections;
import java.io.Serializable;
import java.util.List;

/** The user's corrections of a scanned wine, as the server sends them: with the grape ids. */
public class CorrectionsBackend extends Corrections implements Serializable {

    @SerializedName("grapes")
    public List<Long> grapes;
}
