/*
 * A user's preference for one object: its id, the object's id and type id, the kind of preference
 * and its source. Gson maps the enum-typed fields from the strings under "type_of", "source" and
 * "object_type_id".
 */
package com.soltator.restmanager.vivinomodels;

import com.google.gson.annotations.SerializedName;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Source;
import com.soltator.databasemanager.vivinomodels.TypeOf;
import java.io.Serializable;

public class UserWinePreferenceBackend implements Serializable {

    @SerializedName("id")
    public Long id;

    @SerializedName("object_id")
    public Long objectId;

    @SerializedName("type_of")
    public TypeOf typeOf;

    @SerializedName("source")
    public Source source;

    @SerializedName("object_type_id")
    public ObjectTypeId objectTypeId;
}
