package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import soltator.web.app.R;

/**
 * Introduces the wine list scanner; its button runs the scanner's demonstration on the bundled
 * wine list picture (WineListResultActivity with "demo" set, as the menu's scanner entry does).
 */
public class AboutWineListScannerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText(R.string.scan_a_restaurant_wine_list);
        Button demo = new Button(this);
        demo.setText(R.string.camera_winelist);
        demo.setOnClickListener(v -> {
            Intent intent = new Intent(this, WineListResultActivity.class);
            intent.putExtra("demo", "AboutWineListScannerActivity");
            intent.putExtra("high_res_image", new File(getCacheDir(), "demoWinelistFull.webp"));
            startActivity(intent);
        });
        layout.addView(text);
        layout.addView(demo);
        setContentView(layout);
    }
}
