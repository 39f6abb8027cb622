/*
 * Holds a census prompt's texts and link, and fills the link's user-id placeholder with the
 * current user's id.
 */
package com.soltator.models;

import android.text.TextUtils;

import com.soltator.CoreApplication;

import java.io.Serializable;

public class CensusSegmentConfig implements Serializable {

	public String headline;
	public String message;
	public String action_button;
	public String url;

    public String injectedUserIdUrl() {
        // A null or empty url is returned unchanged.
        if (!TextUtils.isEmpty(url)) {
            return url.replace(PLACEHOLDER_USER_ID, Long.toString(CoreApplication.getUserId()));
        }
        return url;
    }

    private static final String PLACEHOLDER_USER_ID = "$user_id$";
}
