package com.jalmelia.ljtq.ljweather.activity.base;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalmelia.ljtq.ljweather.R;

/**
 * Base of the screens with the app's back-arrow title bar. The subclass sets its layout, which
 * holds login_toolbar_back and login_toolbar_title, then calls initToolBar.
 */
public class BaseActivity extends AppCompatActivity {
    protected TextView mToolTitle;

    /**
     * Shows the title and makes the back arrow close the screen.
     */
    protected void initToolBar(String title) {
        mToolTitle = findViewById(R.id.login_toolbar_title);
        mToolTitle.setText(title);
        findViewById(R.id.login_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
