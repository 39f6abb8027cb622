/*
 * Describes one notification setting: its type and group ids, a description, its Group, and
 * whether it is delivered by email and to the device. Only the two delivery flags have setters;
 * the other fields have getters only, though every field is also public. Two further booleans,
 * exposed by methods sharing their fields' names, tell whether the device and email checkboxes are
 * shown.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class Notification implements Serializable {

    @SerializedName("deliver_email")
    public boolean deliverEmail;

    /**
     * Boxed like typeId, so it is null when absent and getGroupId returns that null; unboxing it
     * then throws.
     */
    @SerializedName("group_id")
    public Long groupId;

    @SerializedName("type_id")
    public Long typeId;

    @SerializedName("deliver_device")
    public boolean deliverDevice;

    /**
     * Read separately from groupId, so nothing checks that the two agree.
     */
    @SerializedName("group")
    public Group group;

    @SerializedName("description")
    public String description;

    public boolean isDeliverEmail() {
        return deliverEmail;
    }

    public void setDeliverEmail(boolean deliverEmail) {
        this.deliverEmail = deliverEmail;
    }

    public Long getGroupId() {
        return groupId;
    }

    public Long getTypeId() {
        return typeId;
    }

    public boolean isDeliverDevice() {
        return deliverDevice;
    }

    public void setDeliverDevice(boolean deliverDevice) {
        this.deliverDevice = deliverDevice;
    }

    public Group getGroup() {
        return group;
    }

    /** The group a notification setting is listed under on the settings screen. */
    public static class Group implements Serializable {
        /**
         * Primitive, so a missing id reads as 0.
         */
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("description")
        public String description;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }
    }

    public String getDescription() {
        return description;
    }

    @SerializedName("display_device_notification_checkbox")
    public boolean displayDeviceNotificationCheckbox;

    @SerializedName("display_email_notification_checkbox")
    public boolean displayEmailNotificationCheckbox;

    /**
     * Same name as the field, which Java allows since fields and methods are looked up separately.
     */
    public boolean displayDeviceNotificationCheckbox() {
        return displayDeviceNotificationCheckbox;
    }

    public boolean displayEmailNotificationCheckbox() {
        return displayEmailNotificationCheckbox;
    }
}
