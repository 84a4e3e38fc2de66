/*
 * Joins a grid of tile bitmaps into one mosaic and shows a fixed window of it. setImgList stores
 * the tiles, tile size, grid size, window origin and window size, then builds the mosaic at once
 * through newBitmap; onDraw copies the window out of that mosaic and draws it at the view's
 * top-left.
 */
package com.jalmelia.ljtq.ljweather.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;

import java.util.ArrayList;

@SuppressLint("AppCompatCustomView")
public class DraNineImg extends ImageView {
    private Bitmap bitmap;
    private ArrayList<NineImgPos> bitmaps;

    private int x, y;
    private int width,height;
    private int width_num,height_num;
    private int imagview_w,imagview_h;
    public DraNineImg(Context context) {
        super(context);
    }

    public DraNineImg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DraNineImg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //把图片拼起来
    private Bitmap newBitmap(){
        // Each column adds width-2 pixels and each row height-2, in ARGB_4444.
        Bitmap bitmap_new=Bitmap.createBitmap((width-2)*width_num, (height-2)*height_num, Bitmap.Config.ARGB_4444);
        Canvas canvas=new Canvas(bitmap_new);
        for ( int i=0;i<bitmaps.size();i++){
            Bitmap bitmap=bitmaps.get(i).getBitmap();
            // Tiles step by width-3, so neighbours overlap by 3 px; width 256 and 3 columns give a
            // 762 px mosaic, where column 2 starts at 506 and ends exactly at 762.
            int postion_x=bitmaps.get(i).getPostion_x()*(width-3);
            int postion_y=bitmaps.get(i).getPostion_y()*(height-3);
            canvas.drawBitmap(bitmap,new Rect(0,0,width,height),new RectF(postion_x,postion_y,postion_x+width,postion_y+height),null);
        }
        return bitmap_new;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x must not be negative, and the crop window must end within the mosaic, or nothing
        // is drawn. A new cropped bitmap is created on every draw.
        if(bitmap!=null&&x>=0&&y>=0&&y+imagview_h<=bitmap.getHeight()&&x+imagview_w<=bitmap.getWidth()) {
            canvas.drawBitmap(Bitmap.createBitmap(bitmap,x, y, imagview_w, imagview_h), 0, 0, null);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Rebuilds the mosaic on every call; x and y are the window's top-left in mosaic pixels.
     */
    public void setImgList(ArrayList<NineImgPos> bitmaps, int width,int height,int x, int y,int width_num,int height_num,int imagview_w, int imagview_h){
        this.bitmaps=bitmaps;
        this.width=width;
        this.height=height;

        this.x = x;
        this.y = y;
        this.width_num=width_num;
        this.height_num=height_num;

        this.imagview_w = imagview_w;
        this.imagview_h = imagview_h;
        setBitmap(newBitmap());
    }

}
