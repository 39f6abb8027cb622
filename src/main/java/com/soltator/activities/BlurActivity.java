package com.soltator.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of screens drawn over a blurred copy of their own content: once the content is set, the
 * blur (a bright glass tint) is put onto blurTarget after the first layout.
 */
public abstract class BlurActivity extends BaseActivity {

    /** Class names of the screens that show themselves blurred. */
    public static final List<String> blurTargets = new ArrayList<>();

    public ViewGroup blurTarget;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!blurTargets.contains(getClass().getName())) {
            blurTargets.add(getClass().getName());
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        this.blurTarget = findViewById(android.R.id.content);
        this.blurTarget.post(new androidx.activity.b_2(this, 13));
    }
}
