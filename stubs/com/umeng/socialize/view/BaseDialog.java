// Stand-in for Umeng share (com.umeng.socialize), which no registry serves.
package com.umeng.socialize.view;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }
}
