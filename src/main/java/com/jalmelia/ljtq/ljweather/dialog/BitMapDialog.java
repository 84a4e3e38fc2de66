/*
 * Shows a bitmap in a popup whose size limits equal the screen, closing it when the image is
 * tapped. Global.BigMapFlag is set true in onCreate and false in onDismiss, so it stays true for
 * as long as the popup is open.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import androidx.annotation.NonNull;

import com.bm.library.PhotoView;
import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;

import com.luck.picture.lib.tools.ScreenUtils;

public class BitMapDialog extends CenterPopupView {
    private Bitmap bitmap;
    private Context context;

    public BitMapDialog(@NonNull Context context, Bitmap bitmap) {
        super(context);
        this.context = context;
        this.bitmap = bitmap;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.activity_big_bitmap;
    }


    @Override
    public int getMaxWidth() {
        // Width and height limits both equal the screen size, so the popup can fill the whole
        // screen.
        return ScreenUtils.getScreenWidth(getContext());
    }
    @Override
    public int getMaxHeight() {
        return ScreenUtils.getScreenHeight(getContext());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Global.BigMapFlag = true;
        PhotoView imageView = findViewById(R.id.photo_view);
        imageView.enable();
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
    @Override
    public void onDismiss() {
        super.onDismiss();
        // Cleared only here, after the base dismissal, ending the window in which the flag reads
        // true.
        Global.BigMapFlag = false;
    }
}
