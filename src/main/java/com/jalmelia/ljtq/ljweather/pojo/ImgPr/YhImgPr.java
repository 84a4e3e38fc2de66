/*
 * Holds a single private Android ImageView reference with no accessors.
 */
package com.jalmelia.ljtq.ljweather.pojo.ImgPr;

import android.widget.ImageView;

public class YhImgPr {

    private ImageView imageView;

}
