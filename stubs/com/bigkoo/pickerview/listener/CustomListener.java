// Stand-in for com.bigkoo.pickerview.listener.CustomListener of Android-PickerView (not served by Maven Central).
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Given the inflated custom picker layout, to wire its own buttons. */
public interface CustomListener {
    void customLayout(View v);
}
