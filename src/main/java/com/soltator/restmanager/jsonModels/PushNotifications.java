/*
 * A list of notifications. Each has a user, a type id, a related object, a category, a message,
 * and a Parameters block with a title, links, call-to-action text and an image. Both constructors
 * store only what they are given, and every other field keeps its Java default.
 */
package com.soltator.restmanager.jsonModels;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PushNotifications implements Serializable {

    @SerializedName("notifications")
    public List<Notification> notifications;

    /**
     * Stores the given list itself rather than a copy.
     */
    public PushNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }

    public static class Notification implements Serializable {
        @SerializedName("user_id")
        public long userId;

        @SerializedName("user_notification_type_id")
        public int userNotificationTypeId;

        @SerializedName("related_object_id")
        public long relatedObjectId;

        @SerializedName("category")
        public String category;

        @SerializedName("message")
        public String message;

        @SerializedName("parameters")
        public Parameters parameters;

        /**
         * Only parameters is set; the numeric ids stay 0 and the strings null until assigned.
         */
        public Notification(Parameters parameters) {
            this.parameters = parameters;
        }
    }

    public static class Parameters implements Serializable {
        @SerializedName("title")
        public String title;

        @SerializedName("url")
        public String url;

        @SerializedName("cta_text")
        public String ctaText;

        @SerializedName("cta_url")
        public String ctaUrl;

        @SerializedName("image_url")
        public String imageUrl;
    }
}
