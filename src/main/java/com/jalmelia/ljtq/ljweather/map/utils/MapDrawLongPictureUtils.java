/*
 * Builds a shareable long image from a trend detail record. It inflates a card layout, fills its
 * header, text and QR code views, and measures the top and bottom sections off-screen. After
 * setData supplies the image URLs, startDraw starts a background thread that works out each
 * picture's scaled height and fetches each picture with Picasso. The thread paints the top
 * section, the pictures and the bottom section onto one white ARGB_4444 bitmap, saves it, and
 * compresses it to JPEG at a width chosen from its aspect ratio. The resulting path goes to the
 * Listener's onSuccess, or onFail is called on an IOException; setData must run before startDraw
 * because it creates the image list and the path map.
 */
package com.jalmelia.ljtq.ljweather.map.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.nanchen.compresshelper.CompressHelper;
import com.squareup.picasso.Picasso;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.share.entity.PopShareEntity;
import com.jalmelia.ljtq.ljweather.share.utils.PopShareImageUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.EncodingUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;
import com.zhouyou.recyclerview.XRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Works as a holder rather than a displayed view: the card layout is inflated without being
 * attached to it, and its sections are drawn straight onto canvases.
 */
public class MapDrawLongPictureUtils extends LinearLayout {

    private final String TAG = "DrawLongPictureUtil";
    private Context context;

    private LinearLayout llTopView;

    private LinearLayout llContent;

    private LinearLayout llBottomView;

    private List<String> imageUrlList;

    /**
     * Filled by downloadAllImage with each URL mapped to itself; the drawing loops walk
     * imageUrlList and use this map only to look entries up.
     */
    private LinkedHashMap<String, String> localImagePathMap;
    /**
     * Each callback in draw first copies this into a local, so a removeListener call from another
     * thread between the null check and the call cannot cause a null dereference.
     */
    private Listener listener;
    private View rootView;
    private PopShareEntity shareInfo;

    private XCRoundImageView pop_headphoto_iv;
    private AppCompatTextView pop_name_tv;
    private AppCompatImageView pop_vip_icon, pop_design_icon;
    private XRecyclerView pop_list;

    private AppCompatTextView pop_content_tv, pop_attribute_tv;
    private AppCompatTextView pop_time_tv;
    private AppCompatImageView pop_erweima;


    private RespTrendDetail.ResultBean list;


    private SharedPreferences sp;

    // 屏幕中间的，给上下部份留点边，好看些。
    private int picMargin;

    // 合成长图最大比例 10 : 1
    private int maxSingleImageRatio = 10;


    private int longPictureWidth;


    public MapDrawLongPictureUtils(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        init(context, defStyleAttr);
    }

    public MapDrawLongPictureUtils(Context context, AttributeSet attrs, int defStyleAttr, int screenWidth) {
        super(context, attrs, defStyleAttr);
        init(context, screenWidth);
    }

    /**
     * The record has to be stored before init runs, because initView reads it at once to fill the
     * card.
     */
    public MapDrawLongPictureUtils(Context context, RespTrendDetail.ResultBean list,int width) {
        super(context);
        this.list = list;
        init(context,width);
    }


    public void removeListener() {
        listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Fixes the long image width to the screen width with no side margin, then inflates
     * pop_cardshare with attachToRoot false, so the card is only ever rendered into bitmaps.
     */
    private void init(Context context,int width) {
        this.context = context;
        sp = context.getApplicationContext().getSharedPreferences("DrawLongPictureUtil", Context.MODE_PRIVATE);
        longPictureWidth = DisplayUtils.getScreenWeight(context);
        picMargin = 0;
        rootView = LayoutInflater.from(context).inflate(R.layout.pop_cardshare, this, false);
        initView(width);
    }

    /**
     * Sizes of the three card sections, captured at the end of initView; heightContent is not
     * measured there and draw resets it to zero, so the pictures start right below the top
     * section.
     */
    private int widthTop = 0;
    private int heightTop = 0;
    private int widthContent = 0;
    private int heightContent = 0;
    private int widthBottom = 0;
    private int heightBottom = 0;

    private void initView(int width) {

        pop_headphoto_iv =  rootView.findViewById(R.id.pop_headphoto_iv);
        pop_name_tv =  rootView.findViewById(R.id.pop_name_tv);
        pop_vip_icon =  rootView.findViewById(R.id.pop_vip_icon);
        pop_design_icon =  rootView.findViewById(R.id.pop_design_icon);
        pop_list =  rootView.findViewById(R.id.pop_list);

        pop_content_tv =  rootView.findViewById(R.id.pop_content_tv);
        pop_attribute_tv =  rootView.findViewById(R.id.pop_attribute_tv);
        pop_time_tv =  rootView.findViewById(R.id.pop_time_tv);
        pop_erweima =  rootView.findViewById(R.id.pop_erweima);

        llTopView =  rootView.findViewById(R.id.layout_topview);
        llContent =  rootView.findViewById(R.id.layout_contentview);
        llBottomView =  rootView.findViewById(R.id.layout_bottomview);


        // The avatar is loaded by Glide with a placeholder. A VIP value of 0 gives black name text
        // and hides the VIP badge; any other value gives the share_card colour and shows the
        // badge.
        Glide.with(context).load(list.getHeadPortrait()).placeholder(R.mipmap.lijing).into(pop_headphoto_iv);
        pop_name_tv.setText(list.getUserName());
        if (list.getVip()==0){
            pop_name_tv.setTextColor(context.getColor(R.color.black));
            pop_vip_icon.setVisibility(GONE);
        }else {
            pop_name_tv.setTextColor(context.getColor(R.color.share_card));
            pop_vip_icon.setVisibility(VISIBLE);
        }

        // A contractUser value of 0 hides the design badge, and any other value shows it.
        if (list.getContractUser() == 0){
            pop_design_icon.setVisibility(GONE);
        }else {
            pop_design_icon.setVisibility(VISIBLE);
        }





        // Null or empty content and attribute set their text views to GONE, so those views add no
        // height when the sections are measured below.
        String content = list.getContent();
        if(content!=null&&!content.isEmpty()){
            pop_content_tv.setText(content);
        }else {
            pop_content_tv.setVisibility(GONE);
        }

        String attribute = list.getAttribute();
        if(attribute!=null&&!attribute.isEmpty()){
            pop_attribute_tv.setText(attribute);
        }else {
            pop_attribute_tv.setVisibility(GONE);
        }

        // The QR code is 200dp square and is built with the logo bitmap passed in; it is also
        // stored in the shared Global.PostImgShareEr field before being shown.
        pop_time_tv.setText("发布于"+TimeUtil.longToTime(list.getShareTime()));
        Global.PostImgShareEr = EncodingUtils.createQRCode(Global.ewmUrl, DisplayUtils.dp2px(context,200), DisplayUtils.dp2px(context,200),
                BitmapFactory.decodeResource(context.getResources(), R.mipmap.ewm_lijing_logo));
        pop_erweima.setImageBitmap(Global.PostImgShareEr);

        // Measuring has to come after every text and visibility change above, because the captured
        // heights decide where draw places each section.
        layoutView(llTopView);
        layoutView(llContent);
        layoutView(llBottomView);

        widthTop = llTopView.getMeasuredWidth();
        heightTop = llTopView.getMeasuredHeight();

        widthContent = llContent.getMeasuredWidth();

        widthBottom = llBottomView.getMeasuredWidth();
        heightBottom = llBottomView.getMeasuredHeight();
    }

    /**
     * Lays the view out off-screen. Width is forced to the screen width with EXACTLY, and height
     * may grow to a very large AT_MOST bound, so the view reports its full content height. The
     * last layout call sizes the view to that measurement so that draw(Canvas) renders all of it.
     */
    private void layoutView(View view){

        int width = DisplayUtils.getScreenWeight(context);
        int height = DisplayUtils.getScreenHeight(context);
        view.layout(0, 0, width, height);

        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((1<<29)-1, View.MeasureSpec.AT_MOST));

        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());


    }

    /**
     * Replaces a null image list with an empty one so the later loops run zero times. It also
     * clears the path map, or creates it, so a reused instance does not keep URLs from an earlier
     * share.
     */
    public void setData(PopShareEntity shareInfo) {
        this.shareInfo = shareInfo;
        imageUrlList = shareInfo.getImageList();
        if (imageUrlList == null) {
            imageUrlList = new ArrayList<>();
        }
        if (localImagePathMap != null) {
            localImagePathMap.clear();
        } else {
            localImagePathMap = new LinkedHashMap<>();
        }
    }


    /**
     * 开始绘制
     */
    public void startDraw() {
        downloadAllImage();
    }

    /**
     * 记录所有需要绘制的图片地址，然后在子线程中合成长图
     */
    private void downloadAllImage() {
        // A new thread is needed because draw blocks on network loads. The listener callbacks
        // therefore arrive on this background thread, while toasts are posted to the UI thread
        // through runOnUiThread.
        new Thread(() -> {
            for (int i = 0; i < imageUrlList.size(); i++) {
                // Duplicate URLs collapse into one map entry but are still sized and drawn once
                // for each time they appear in the list.
                localImagePathMap.put(imageUrlList.get(i), imageUrlList.get(i));
            }
            draw();
        }).start();
    }


    /**
     * 绘制 要 合成的图片
     */
    private Bitmap getLinearLayoutBitmap(LinearLayout ll, int w, int h) {
        // Bitmap.createBitmap throws when w or h is not positive, so this relies on the section
        // having been measured with a non-zero size. The rendered section is then passed to
        // resizeImage with the long image width and the same height.
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);

        Canvas c = new Canvas(bm);
        ll.draw(c);
        Bitmap newBmp = PopShareImageUtils.resizeImage(bm, longPictureWidth, h);
        return newBmp;
    }


    /**
     * 计算所有图片绘制后的总高度
     */
    private int getAllImageHeight() {
        int imageHeight = 0;
        // With no network this shows a toast and returns zero, so draw sizes the canvas for the
        // two sections plus only the 16dp gap.
        if (!NetworkUtils.isNetWorkAvailable(context)) {
            ((Activity) context).runOnUiThread(() -> ShowToast.showTextShortToast(context, context.getString(R.string.error_network)));
            return 0;
        }
        // 绘制所有路径，统一按 同一宽度绘制，保证宽度一致的图片在绘制的时候不会不等宽 导致 出现空白问题。
        // 计算每张图 绘制后尺寸。
        for (int i = 0; i < imageUrlList.size(); i++) {
            // Each picture is scaled to the content width, and its height follows the aspect
            // ratio. With a 1080px width, an 800x600 source becomes 1080x810. A source taller than
            // ten times its width is capped, so 100x2000 gives 1080x10800 instead of 1080x21600. A
            // zero width adds nothing and shows a failure toast.
            int[] wh = PopShareImageUtils.getWidthHeight(localImagePathMap.get(imageUrlList.get(i)));
            int w = wh[0], h = wh[1];
            if (w != 0) {
                wh[0] = longPictureWidth - picMargin * 2;
                wh[1] = wh[0] * h / w;

                // 长图比例
                float ratio = (float) h / w;
                if (ratio > maxSingleImageRatio) {
                    wh[1] = wh[0] * maxSingleImageRatio;
                }
                imageHeight += wh[1];
            } else {
                ((Activity) context).runOnUiThread(() -> ShowToast.showTextShortToast(context, "海报生成失败"));
            }
        }

        // 给每张图 下方留点空隙，不然贴一起不好看。
        imageHeight += DisplayUtils.dp2px(context, 6)*imageUrlList.size();

        return imageHeight;
    }


    /**
     * 获取单张图片
     */
    private Bitmap getSingleBitmap(String imageUrlPath) {
        // Uses the same scaling and ratio cap as getAllImageHeight, so the fetched bitmap matches
        // the height reserved for it. It returns null when there is no network, the width is zero,
        // or the load throws any exception or OutOfMemoryError.
        if (!NetworkUtils.isNetWorkAvailable(context)) {
            ((Activity) context).runOnUiThread(() -> ShowToast.showTextShortToast(context, context.getString(R.string.error_network)));
            return null;
        }
        int[] wh = PopShareImageUtils.getWidthHeight(imageUrlPath);
        int w = wh[0], h = wh[1];
        if (w != 0) {
            wh[0] = longPictureWidth - picMargin * 2;
            wh[1] = wh[0] * h / w;

            try {
                // 长图比例
                float ratio = (float) h / w;
                if (ratio > maxSingleImageRatio) {
                    wh[1] = wh[0] * maxSingleImageRatio;
                }
                // Picasso's get() loads synchronously and must not run on the main thread, which
                // is why the work runs on the thread started in downloadAllImage. centerCrop fills
                // the capped box by trimming the source.
                Bitmap picBitmap = Picasso.with(context).load(imageUrlPath).resize(wh[0], wh[1]).centerCrop().get();
                return picBitmap;
            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError | Exception e) {
                e.printStackTrace();
            }
        } else {
            ((Activity) context).runOnUiThread(() -> ShowToast.showTextShortToast(context, "海报生成失败"));
        }
        return null;
    }


    /**
     * 将图片复制到新的位图上，出错时返回原图
     *
     * @param bitmap
     * @param pixels 圆角大小（未使用）
     * @return bitmap
     */
    private Bitmap getRoundedCornerBitmap(Bitmap bitmap, float pixels) {
        // Copies the picture into a new ARGB_4444 bitmap. An opaque black rectangle covering the
        // whole area is drawn first, then the source is drawn with SRC_IN, which keeps source
        // pixels wherever the rectangle is. The result is therefore the whole image with no
        // clipping, and pixels is not read. Any exception returns the original bitmap.
        if (bitmap == null) return null;
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(output);

            final int color = 0xff000000;
            final Paint paint = new Paint();
            final Rect src_rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final Rect dst_rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));

            paint.setAntiAlias(true);
            paint.setDither(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            canvas.drawRect(rectF, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, src_rect, dst_rect, paint);

            return output;
        } catch (Exception e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    /**
     * 获取 第几张图的时 ，其上面所有内容的 高度，主要用来计算第几张图的Y坐标用
     */
    private int getAllTopHeightWithIndex(int index, int topHeight) {
        // Returns topHeight plus the scaled heights of pictures 0 to index and 1dp for each of
        // them. With topHeight 500 and picture 0 at 1080x810 on a 3x density screen, index 0 gives
        // 500+810+3=1313. An index of -1 returns topHeight unchanged. With no network it returns 0
        // rather than topHeight.
        int imageHeight = 0;
        if (!NetworkUtils.isNetWorkAvailable(context)) {
            ((Activity) context).runOnUiThread(() -> ShowToast.showTextShortToast(context, context.getString(R.string.error_network)));
            return 0;
        }
        if (index < 0) return topHeight;

        // 计算每张图 绘制后尺寸
        for (int i = 0; i < index + 1; i++) {
            int[] wh = PopShareImageUtils.getWidthHeight(localImagePathMap.get(imageUrlList.get(i)));
            int w = wh[0], h = wh[1];
            if (w != 0) {
                wh[0] = longPictureWidth - picMargin * 2;
                wh[1] = wh[0] * h / w;

                // 长图比例
                float ratio = (float) h / w;
                if (ratio > maxSingleImageRatio) {
                    wh[1] = wh[0] * maxSingleImageRatio;
                }
                imageHeight += wh[1];
            } else {
                ((Activity) context).runOnUiThread(() -> ShowToast.showTextShortToast(context, "海报生成失败"));
            }
        }
        // 给每张图 下方留点空隙，不然贴一起不好看。
        imageHeight += DisplayUtils.dp2px(context, 1)*(index+1);

        return topHeight + imageHeight;
    }


    private int finalCompressLongPictureWidth;// 根据图片长宽比来压缩 图宽


    private void draw() {
        // The canvas height is the two sections plus, when there are pictures, their scaled
        // heights with 6dp gaps and a further 16dp.
        heightContent=0;
        int drawHeight = heightTop + heightBottom;// 图高

        if (imageUrlList != null & imageUrlList.size() > 0) drawHeight += getAllImageHeight() + DisplayUtils.dp2px(context, 16);

        Bitmap bitmap2 = null;
        {
            try {
                bitmap2 = Bitmap.createBitmap(longPictureWidth, drawHeight, Bitmap.Config.ARGB_4444);
            } catch (Exception e) {
                e.printStackTrace();
                bitmap2 = Bitmap.createBitmap(longPictureWidth, drawHeight, Bitmap.Config.ARGB_4444);
            }
            Canvas canvas = new Canvas(bitmap2);
            canvas.drawColor(Color.WHITE);

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // The top section is drawn at the origin; the save, translate and restore that follow
            // leave the canvas matrix unchanged for the later draws.
            canvas.drawBitmap(this.getLinearLayoutBitmap(llTopView,widthTop,heightTop), 0, 0, paint);
            canvas.save();
            canvas.translate(DisplayUtils.dp2px(context,20), heightTop);

            canvas.restore();


            // 绘制所有路径，统一按 同一宽度绘制，保证宽度一致的图片在绘制的时候不会不等宽 导致 出现空白问题。
            if (imageUrlList != null && imageUrlList.size() > 0) {

                for (int i = 0; i < imageUrlList.size(); i++) {
                    Bitmap picBitmap = getSingleBitmap(localImagePathMap.get(imageUrlList.get(i)));
                    Bitmap roundPicBitmap = getRoundedCornerBitmap(picBitmap, 0);

                    int drawY = 0;
                    // The first picture starts 13dp below the top section. Picture i starts at
                    // that offset plus the heights of pictures 0 to i-1 and 1dp for each. With
                    // pictures 810 and 600 tall at 3x density, the second one starts at
                    // heightTop+39+810+3.
                    if(i==0){

                        drawY = heightTop + heightContent + DisplayUtils.dp2px(context,13 );
                    }else {

                        drawY = getAllTopHeightWithIndex(i - 1 , heightTop + heightContent + DisplayUtils.dp2px(context,13 ));
                    }

                    // A picture that failed to load is skipped, and its reserved area stays white.
                    if (roundPicBitmap != null) {
                        canvas.drawBitmap(roundPicBitmap, picMargin, drawY, paint);
                    }
                }
            }

            if (imageUrlList != null && imageUrlList.size() > 0) {
                // With pictures, the bottom section goes below their reserved heights plus 16dp,
                // which is where the canvas height calculation ends. With no pictures it sits
                // directly under the top section.
                canvas.drawBitmap(this.getLinearLayoutBitmap(llBottomView,widthBottom,heightBottom), 0, heightTop + heightContent + getAllImageHeight() + DisplayUtils.dp2px(context, 16), paint);

            } else {
                canvas.drawBitmap(this.getLinearLayoutBitmap(llBottomView,widthBottom,heightBottom), 0, heightTop + heightContent + getAllImageHeight(), paint);
            }


        }
        try {
            // The raw bitmap is saved first so that its ratio can be read back from the file. A
            // ratio of 10 or more compresses to a 750px width, 5 up to 10 gives 900px, and
            // anything else keeps the screen width.
            String savePath = PopShareImageUtils.saveBitmapBackPath(bitmap2, context);

            float ratio = PopShareImageUtils.getImageRatio(savePath);

            // 长宽比
            if (ratio >= 10) {
                finalCompressLongPictureWidth = 750;
            } else if (ratio >= 5 && ratio < 10) {
                finalCompressLongPictureWidth = 900;
            } else {
                finalCompressLongPictureWidth = longPictureWidth;
            }

            String saveLongPicPath = null;
            try {
                // The max height is effectively unbounded, so only the width limit scales the
                // image. The output is JPEG at quality 50 with a file name that includes a
                // timestamp.
                saveLongPicPath = new CompressHelper.Builder(context)
                        .setMaxWidth(finalCompressLongPictureWidth)
                        .setMaxHeight((float) Integer.MAX_VALUE - 10)
                        .setQuality(50)
                        .setFileName("longimg_" + System.currentTimeMillis())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .build()
                        .compressToFile(new File(savePath))
                        .getAbsolutePath();
            } catch (OutOfMemoryError e) {
                // finalCompressLongPictureWidth 在OutOfMemoryError 时候 二次压缩。
                e.printStackTrace();
                // On OutOfMemoryError a second attempt is made with half the width and quality 30.
                finalCompressLongPictureWidth /= 2;
                saveLongPicPath = new CompressHelper.Builder(context)
                        .setMaxWidth(finalCompressLongPictureWidth)
                        .setMaxHeight((float) Integer.MAX_VALUE - 10)
                        .setQuality(30)
                        .setFileName("longimg_" + System.currentTimeMillis())
                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                        .build()
                        .compressToFile(new File(savePath))
                        .getAbsolutePath();
            }
            // onSuccess receives the compressed file's path and runs on the drawing thread.
            Listener currentListener = listener;
            if (currentListener != null) {
                currentListener.onSuccess(saveLongPicPath);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Listener currentListener = listener;
            if (currentListener != null) {
                currentListener.onFail();
            }
        }


    }


    /**
     * Both callbacks are invoked from the background drawing thread, so an implementation that
     * updates views has to switch to the UI thread itself.
     */
    public interface Listener {
        /**
         * 长图合成完毕后
         *
         * @param longImagePath 合成的图本地路径
         */
        void onSuccess(String longImagePath);

        /**
         * 失败
         */
        void onFail();
    }
}
