// Stand-in for com.homg.picgen.g, the obfuscated picture generator of a library no registry serves (g() gives
// the instance, f generates): it lays the model's page out at the model's size, off screen, and draws it into a
// bitmap, answering on the main thread.
package com.homg.picgen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class g {
    private static final g INSTANCE = new g();

    public interface Callback {
        void onResult(Exception e, Bitmap bitmap);
    }

    /** What a picture is made of: its page, filled in, and its size in pixels. */
    public interface Model {
        View createPage();

        int getWidth();

        int getHeight();
    }

    public static g g() {
        return INSTANCE;
    }

    public void f(Model model, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (model.getWidth() <= 0 || model.getHeight() <= 0) {
                callback.onResult(new Exception("no size to draw the picture at"), null);
                return;
            }
            View page = model.createPage();
            page.measure(View.MeasureSpec.makeMeasureSpec(model.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(model.getHeight(), View.MeasureSpec.EXACTLY));
            page.layout(0, 0, model.getWidth(), model.getHeight());
            Bitmap bitmap = Bitmap.createBitmap(model.getWidth(), model.getHeight(), Bitmap.Config.ARGB_8888);
            page.draw(new Canvas(bitmap));
            callback.onResult(null, bitmap);
        });
    }
}
