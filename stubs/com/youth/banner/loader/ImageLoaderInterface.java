// Stand-in for com.youth.banner.loader.ImageLoaderInterface of Banner 1.x (not served by Maven Central).
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Makes the view of one banner page (null: a plain ImageView) and shows an image in it. */
public interface ImageLoaderInterface {

    void displayImage(Context context, Object path, View imageView);

    View createImageView(Context context);
}
