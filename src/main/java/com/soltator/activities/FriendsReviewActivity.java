package com.soltator.activities;

/**
 * The reviews of one vintage opened from the friends row of its page (request 20011), with the
 * same "VINTAGE_ID" and optional "LOCAL_USER_VINTAGE_ID" extras; the screen is AllReviewActivity's.
 */
public class FriendsReviewActivity extends AllReviewActivity {
}
