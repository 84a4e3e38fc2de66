package com.jalmelia.ljtq.ljweather.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the share and map screens: onCreate sets the layout from getLayoutID, then calls
 * initData and initListener, so listeners can use the views initData looked up.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutID());
        initData(savedInstanceState);
        initListener();
    }

    protected abstract int getLayoutID();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void initListener();
}
