/*
 * Builds a share poster from a centre popup: onCreate picks a timestamped JPEG path, binds the
 * views, puts the city name from PostImgData into the layout, renders the popup's root view to a
 * bitmap and writes it to that path, then dismisses itself straight away. The file write runs on a
 * new thread, so the returned File can exist before its bytes are on disk. getScrollViewBitmap is
 * a second renderer that draws a LinearLayout with the app background behind it and saves it at
 * full JPEG quality. imgPath is the state both writers share, and it is only set in onCreate.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.pojo.PostImgData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;
import java.util.Objects;

public class PostImgDialog extends CenterPopupView {
    private Context context;
    private PostImgData postImgData;
    /**
     * Set in onCreate; getFile and getScrollViewBitmap both write to it, so it must be set before
     * either runs.
     */
    private String imgPath;
    private LinearLayout linearLayout;
    private TextView mCityName;
    private TextView mWeatherName;
    private TextView mWeatherValue;
    private TextView mWeatherDate;
    private TextView mWeatherNameQu;
    private TextView mWeatherValueQu;
    private TextView mWeatherType;
    public PostImgDialog(@NonNull Context context, PostImgData postImgData) {
        super(context);
        this.context = context;
        this.postImgData = postImgData;
    }

    private void initView() {
        linearLayout = findViewById(R.id.activity_share_posting_lineart);
        mCityName = (TextView) findViewById(R.id.activity_share_postimg_cityname);
        mCityName = (TextView) findViewById(R.id.activity_share_postimg_cityname);
        mWeatherType = (TextView) findViewById(R.id.activity_share_postimg_weather_type);
        mWeatherName = (TextView) findViewById(R.id.activity_share_postimg_weather_name);
        mWeatherValue = (TextView) findViewById(R.id.activity_share_postimg_weather_value);
        mWeatherDate = (TextView) findViewById(R.id.activity_share_postimg_weather_date);
        mWeatherNameQu = (TextView) findViewById(R.id.activity_share_postimg_weather_name_qu);
        mWeatherValueQu = (TextView) findViewById(R.id.activity_share_postimg_weather_value_qu);
    }


    /**
     * 截屏
     */
    public Bitmap createBitmapFromView(View view){
        // An ImageView that already holds a BitmapDrawable returns that drawable's bitmap rather
        // than a rendering of the view.
        if (view instanceof ImageView){
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable){
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }

        //清除焦点状态
        view.clearFocus();
        // Uses the view's measured size, so the view must have been measured with non-zero width
        // and height; ARGB_4444 uses half the memory of ARGB_8888 at the cost of colour depth.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),view.getMeasuredHeight(),Bitmap.Config.ARGB_4444);
        if (bitmap != null){
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * 将Bitmap转成File类型
     * @param bitmap
     * @return
     */
    public File getFile(final Bitmap bitmap){//生成图片的方法
        // Filled and read only inside the thread below, where compression happens.
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //文件名字  以当前时间
        File file = new File(imgPath);
        new Thread(new Runnable() {
            @Override
            public void run() {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
                InputStream input = null;
                FileOutputStream fos = null;
                try {
                    // Creates the lijintianqi folder first; createNewFile just returns false if
                    // the file already exists.
                    file.getParentFile().mkdirs();
                    file.createNewFile();
                    fos = new FileOutputStream(file);
                    input = new ByteArrayInputStream(baos.toByteArray());
                    // Copies the in-memory JPEG (quality 50) to the file in 100 KB chunks.
                    byte[] buffer = new byte[100 * 1024];
                    int temp = 0;
                    while ((temp = input.read(buffer)) != -1) {
                        fos.write(buffer, 0, temp);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();

        // Returned before the background thread has written anything.
        return file;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.activity_share_postimg;
    }

    /**
     * 实现长截屏
     * 将整个视图转化为Bitmap
     * @param linearLayout
     * @return
     */
    public  Bitmap getScrollViewBitmap(LinearLayout linearLayout) {
        //需要截取的长和宽
        Bitmap bitmap = Bitmap.createBitmap(linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // The background is set only for the draw, so it appears behind the content in the bitmap,
        // and is cleared again below.
        linearLayout.setBackground(context.getDrawable(R.mipmap.app_background));
        //将布局放置到画布上
        linearLayout.draw(canvas);

        //存到本地
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(imgPath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (out!=null){
            // The thread compresses at quality 100 and closes the stream itself; if opening the
            // file failed, no file is written but the bitmap is still returned.
            final FileOutputStream finalOut = out;
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, finalOut);
                    // 写完后再关闭输出流
                    try {
                        finalOut.flush();
                        finalOut.close();
                    } catch (IOException e) {

                    }
                }
            }).start();
        }

        //清除背景
         linearLayout.setBackground(null);

        //返回在view上绘制后的Bitmap
        return bitmap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The default path sits in the external storage root; on API levels above 29 it moves to
        // the app's own external files directory. Each name is the current time in milliseconds
        // plus .jpg.
        imgPath = Environment.getExternalStorageDirectory().getPath()+"/lijintianqi/"+new Date().getTime()+".jpg";
        if (Build.VERSION.SDK_INT>29){
            File file = context.getExternalFilesDir(null);
            Objects.requireNonNull(file);
            imgPath = file.getAbsolutePath()+"/lijintianqi/"+new Date().getTime()+".jpg";
        }

        initView();
        // Runs after initView, because setPostImgData needs the city text view it binds.
        getFile(setPostImgData());
        // Dismisses right after queuing the save, so the popup is shown only long enough to be
        // rendered.
        dismiss();
    }


    /**
     * 设置海报的相关数据
     */
    public Bitmap setPostImgData() {
        //设置城市名字
        mCityName.setText(postImgData.getCity());
        // Draws the whole root view, not just the city text, so the poster shows the layout as
        // inflated.
        Bitmap bitmap = createBitmapFromView(getRootView());
        return  bitmap;
    }
}
