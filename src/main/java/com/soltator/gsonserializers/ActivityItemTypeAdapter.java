/*
 * Gson deserializer for activity feed items, run in two passes. The first pass parses the common
 * fields into ActivityItemBase and wraps them in an ActivityItem. The second pass re-reads the raw
 * "object" member as a concrete backend type, chosen by object_type and, for some types, by verb,
 * and attaches it with setObject. Most branches fill object_id from the parsed object only when it
 * is still 0. The user_vintage and toplist branches also touch the local database during parsing.
 */
package com.soltator.gsonserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.StoryBackend;
import com.soltator.jsonModels.WebContent;
import com.soltator.restmanager.jsonModels.MenuScanFull;
import com.soltator.restmanager.vivinomodels.TopListBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.UserWineStyleBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.restmanager.vivinomodels.WineStyleBackend;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.lang.reflect.Type;

import queries.QueryHelper;

import app.campaign2.TopListSaver;

import app.database.DatabaseHelper;

public class ActivityItemTypeAdapter implements JsonDeserializer<ActivityItem> {

    @Override public final ActivityItem deserialize(JsonElement json, Type typeOfT,
                                              JsonDeserializationContext context) throws JsonParseException {
        // The general fields come from a plain pass over the whole JSON; the polymorphic "object"
        // is handled separately below.
        ActivityItemBase pre = context.deserialize(json, ActivityItemBase.class);

        ActivityItem item = new ActivityItem(pre);

        // A subject_id of 0 is treated as absent and taken from the nested subject instead.
        if (pre.subject_id == 0 && pre.subject != null) item.subject_id = pre.subject.getId();

        if (item.object_type != null) {
            switch (item.object_type) {
                case user:
                    // User objects are parsed only for followed and recommended; for any other
                    // verb the item keeps no object.
                    if (item.verb == ActivityVerb.followed || item.verb == ActivityVerb.recommended) {
                        JsonElement objectElement = json.getAsJsonObject().get("object");
                        UserBackend userBackend = context.deserialize(objectElement, UserBackend.class);
                        item.setObject(userBackend);
                        // A nonzero object_id from the JSON is kept even if it differs from the
                        // parsed object's id.
                        if (item.object_id == 0) item.object_id = userBackend.getId();
                    }
                    break;
                case vintage:
                    JsonElement objectElement = json.getAsJsonObject().get("object");
                    VintageBackend vintageBackend = context.deserialize(objectElement, VintageBackend.class);
                    item.setObject(vintageBackend);
                    if (item.object_id == 0) item.object_id = vintageBackend.getId();
                    break;
                case user_vintage:
                    // The parsed user vintage must carry a nested vintage, because its id is read
                    // for the query below.
                    UserVintageBackend userVintageBackend = context.deserialize(json.getAsJsonObject().get("object"), UserVintageBackend.class);
                    // Look up the locally stored user vintage to carry over its wishlist date.
                    QueryBuilder<UserVintage> builder = DatabaseHelper.getUserVintageDao().queryBuilder();
                    // Restricts the query to the vintage id and to the condition QueryHelper
                    // builds for User_id.
                    builder.where(QueryHelper.conditionFor(UserVintageDao.Properties.User_id),
                            UserVintageDao.Properties.Vintage_id.eq(userVintageBackend.vintage.getId()));
                    // unique() throws when more than one row matches, so the limit of one keeps
                    // duplicate local rows from failing the parse.
                    builder.limit(1);
                    UserVintage wishlistUserVintage = builder.unique();

                    if (wishlistUserVintage != null) {
                        // Without a local row, the wishlist date stays as it was parsed from the
                        // JSON.
                        userVintageBackend.setWishlisted_at(wishlistUserVintage.getWishlisted_at());
                    }

                    item.setObject(userVintageBackend);
                    if (item.object_id == 0) item.object_id = userVintageBackend.getId();
                    break;
                case menu_scan:
                    MenuScanFull menuScan = context.deserialize(json.getAsJsonObject().get("object"), MenuScanFull.class);
                    item.setObject(menuScan);
                    if (item.object_id == 0) item.object_id = (long) menuScan.getId();
                    break;
                case toplist:
                    TopListBackend topList = context.deserialize(json.getAsJsonObject().get("object"), TopListBackend.class);
                    // Persists the top list as a side effect of parsing, before it is attached to
                    // the item.
                    TopListSaver.saveTopList(topList);
                    item.setObject(topList);
                    if (item.object_id == 0) item.object_id = topList.getId();
                    break;
                case story:
                    StoryBackend story = context.deserialize(json.getAsJsonObject().get("object"), StoryBackend.class);
                    item.setObject(story);
                    if (item.object_id == 0) item.object_id = story.id;
                    break;
                case style:
                    if (item.verb == ActivityVerb.reviewed || item.verb == ActivityVerb.recommended) {
                        WineStyleBackend wineStyleBackend = context.deserialize(json.getAsJsonObject().get("object"), WineStyleBackend.class);
                        // Unlike the other branches, both style branches overwrite object_id
                        // unconditionally; leveled_up uses the object's local id, and other verbs
                        // attach no object.
                        item.object_id = wineStyleBackend.getId();
                        item.setObject(wineStyleBackend);
                    } else if (item.verb == ActivityVerb.leveled_up) {
                        UserWineStyleBackend userWineStyleBackend = context.deserialize(json.getAsJsonObject().get("object"), UserWineStyleBackend.class);
                        item.object_id = userWineStyleBackend.getLocal_id();
                        item.setObject(userWineStyleBackend);
                    }
                    break;
                case web_content:
                    WebContent webContent = context.deserialize(json.getAsJsonObject().get("object"), WebContent.class);
                    item.setObject(webContent);
                    if (item.object_id == 0) item.object_id = webContent.getId();
                    break;
            }
        }
        else if (item.verb == ActivityVerb.upgraded) {
            JsonElement objectElement = json.getAsJsonObject().get("object");
            WineStyleBackend wineStyle = context.deserialize(objectElement, WineStyleBackend.class);
            item.setObject(wineStyle);
            if (item.object_id == 0) item.object_id = wineStyle.getId();
        }
        else if (item.verb == ActivityVerb.joined) {
            JsonElement objectElement = json.getAsJsonObject().get("object");
            UserBackend user = context.deserialize(objectElement, UserBackend.class);
            item.setObject(user);
            if (item.object_id == 0) item.object_id = user.getId();
        }

        return item;
    }

}
