package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;

/**
 * The signed-in user's own followers list: the shared FriendsListActivity with task_name
 * "get_followers_people" and the extras this screen was opened with.
 */
public class FollowersActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(this, FriendsListActivity.class);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.putExtra("task_name", "get_followers_people");
        startActivity(intent);
        finish();
    }
}
