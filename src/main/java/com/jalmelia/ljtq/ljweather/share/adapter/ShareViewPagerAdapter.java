/*
 * Pages images in a full-size preview: each page is an image view sized to half the screen width,
 * with a height taken from the picture's aspect ratio. The resized image is requested by adding a
 * resize query with that height and width to the URL. One constructor takes picture beans. When a
 * bean has neither width nor height, the bitmap is loaded first so its size can be measured. The
 * other constructor takes parallel width and height string lists. setPrimaryItem tracks the page
 * on screen, retags it with a name from PicPositionUtils and exposes it through getPrimaryItem.
 * SGlideRequestListener switches the scale type between placeholder and loaded image.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.utils.PicPositionUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览viewpagerradapter
 */

public class ShareViewPagerAdapter extends PagerAdapter {
    private View.OnClickListener listener;
    /**
     * Holds the last page built by instantiateItem, then the page setPrimaryItem marks as current;
     * getPrimaryItem returns it.
     */
    private AppCompatImageView photoView;
    /**
     * Indexed in step with mPicList or with heights/widths; the page count comes only from this
     * list.
     */
    private List<String> imageList=new ArrayList<>();
    private int itemPosition;
    private Context context;
    private Drawable placeholder;
    private List<String> heights=new ArrayList<>();
    private List<String> widths=new ArrayList<>();
    private List<RespTrendsList.ResultBean.ListBean.PicListBean> mPicList;

    /**
     * Leaves heights and widths as empty lists; mPicList decides the sizing path.
     */
    public ShareViewPagerAdapter(Context context, List<String> imageList, List<RespTrendsList.ResultBean.ListBean.PicListBean> mPicList,int itemPosition, View.OnClickListener listener) {
        this.context = context;
        this.imageList = imageList;
        this.itemPosition = itemPosition;
        this.listener = listener;
        this.mPicList = mPicList;
    }

    /**
     * Leaves mPicList null, so instantiateItem sizes pages from heights and widths.
     */
    public ShareViewPagerAdapter(Context context, List<String> imageList, int itemPosition, View.OnClickListener listener, List<String> heights, List<String> widths) {
        this.context = context;
        this.imageList = imageList;
        this.itemPosition = itemPosition;
        this.listener = listener;
        this.heights = heights;
        this.widths = widths;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageList ==null? 0:imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Each page's key object is the view that instantiateItem returns.
        return view == object;
    }

    public ImageView getPrimaryItem() {
        return photoView;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        photoView = LayoutInflater.from(context).inflate(R.layout.item_imageview,null).findViewById(R.id.photo_view);
        // For example, on a 1080-pixel-wide screen this is 540.
        int img_width = DisplayUtils.getScreenWeight(context)/2;
        if(mPicList!=null&&mPicList.size()>0){
            // Only when both width and height are null is the bitmap loaded first to learn its
            // size.
            if(mPicList.get(position).getHeight() == null && mPicList.get(position).getWidth() == null){
                LogUtil.e("imageList1.get(position)",imageList.get(position));
                // A local copy is kept because the shared photoView field may point at another
                // page by the time the async callback runs.
                final AppCompatImageView pageView = photoView;
                Glide.with(context).asBitmap().load(mPicList.get(position).getUrl()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        double w = resource.getWidth();
                        double h = resource.getHeight();
                        // Ratio of width to height; a 1000×2000 bitmap gives 0.5, so the height is
                        // 540 / 0.5 = 1080.
                        Double safeConvert = w/h;
                        int img_height = new Double(img_width/safeConvert).intValue();
                        // A very wide picture truncates to 0 (for example 540 / 600 = 0.9 → 0), so
                        // screen height is used instead.
                        if(img_height == 0){
                            img_height = DisplayUtils.getScreenHeight(ShareViewPagerAdapter.this.context);
                        }
                        Glide.with(ShareViewPagerAdapter.this.context).load(imageList.get(position)+"?x-oss-process=image/resize,h_"+img_height+",w_"+img_width)
                                .placeholder(R.drawable.placeholder_background1).listener(new SGlideRequestListener(pageView, ImageView.ScaleType.FIT_XY, ImageView.ScaleType.FIT_CENTER)).into(pageView);
                    }
                });
            }else{
                // Width and height arrive as strings and are converted with SystemUtil.safeConvert
                // before dividing.
                Double safeConvert = SystemUtil.safeConvert(mPicList.get(position).getWidth()) / SystemUtil.safeConvert(mPicList.get(position).getHeight());
                int img_height = Double.valueOf(img_width / safeConvert).intValue(); //设置imageview标准宽度的比例
                if(img_height == 0){
                    img_height = DisplayUtils.getScreenHeight(context);
                }
                LogUtil.e("imageList.get(position)",imageList.get(position));
                Glide.with(context).load(imageList.get(position)+"?x-oss-process=image/resize,h_"+img_height+",w_"+img_width)
                        .placeholder(R.drawable.placeholder_background1).timeout(30000)
                        .listener(new SGlideRequestListener(photoView,ImageView.ScaleType.FIT_XY,ImageView.ScaleType.FIT_CENTER))
                        .into(photoView);
            }

        }else{
            // With no heights, nothing is loaded, but the page is still tagged, wired and added.
            if( heights!=null&& heights.size()>0){
                Double safeConvert =  SystemUtil.safeConvert(widths.get(position)) / SystemUtil.safeConvert(heights.get(position));
                int img_height = new Double(img_width / safeConvert).intValue();
                if(img_height == 0){
                    img_height = DisplayUtils.getScreenHeight(context);
                }
                Glide.with(context).load(imageList.get(position)+"?x-oss-process=image/resize,h_"+img_height+",w_"+img_width)
                        .placeholder(R.drawable.placeholder_background1)
                        .listener(new SGlideRequestListener(photoView,ImageView.ScaleType.FIT_XY,ImageView.ScaleType.FIT_CENTER))
                        .into(photoView);
            }
        }
        // The plain tag is the URL, and the tag keyed by R.id.photo_view is the page index;
        // setPrimaryItem later replaces the plain tag on the current page.
        photoView.setTag(imageList.get(position));
        photoView.setTag(R.id.photo_view, position);//图片位置设置跟随item移动
        photoView.setOnClickListener(listener);
        photoView.setTransitionName(imageList.get(position));//缩略图与大图联动
        // ViewGroup.addView throws when the child already has a parent, so an existing
        // RelativeLayout parent is emptied first.
        if (photoView.getParent() != null) {
            ((RelativeLayout) photoView.getParent()).removeAllViews();
        }
        // The view itself is returned as the page key that isViewFromObject compares against.
        container.addView(photoView); //将view添加到viewpager中
        return photoView;
    }


    /**
     * 该方法是监听滑动时数据产生的变化。
     * 本例中就是获取当前展示出的Item的View
     * 并将该Item的缩略图位置记录下来
     * @param container 容器布局，里面通常包含多个view
     * @param position 在容器中的索引位置
     * @param object 需要强制转换的view
     */

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        //该方法是监听滑动时数据产生的变化，本例中就是获取当前展示出的Item的View，并将该Item的缩略图位置记录下来
        photoView = (AppCompatImageView) object;
        // The ViewPager calls this as pages change. Only pages made current get the
        // PicPositionUtils name as tag and transition name; others keep their URL.
        photoView.setTag(PicPositionUtils.getNameByPosition(itemPosition, position));
        photoView.setTransitionName(PicPositionUtils.getNameByPosition(itemPosition, position));
        super.setPrimaryItem(container, position, object);
    }

    /**
     * 设置placeholder显示时的scaleType
     * 和图片加载完成后的ScaleType
     */
    public static class SGlideRequestListener implements RequestListener {

        /**
         * The placeholder type is applied in the constructor and again on failure; the actual type
         * is applied on success.
         */
        private ImageView.ScaleType mPlaceScaleType, mActualScaleType;
        private ImageView mImageView;

        public SGlideRequestListener(ImageView imageView, ImageView.ScaleType
                placeScaleType, ImageView.ScaleType actualScaleType){
            mPlaceScaleType = placeScaleType;
            mActualScaleType = actualScaleType;
            mImageView = imageView;
            // Applied at once so the placeholder shows with the placeholder scale type while
            // loading.
            imageView.setScaleType(placeScaleType);
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            LogUtil.e("GlideException",e.getMessage());
            // Returning false leaves Glide's normal failure handling in place.
            mImageView.setScaleType(mPlaceScaleType);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            mImageView.setScaleType(mActualScaleType);
            // The old image is cleared before Glide sets the loaded resource; returning false lets
            // Glide deliver it to the target.
            mImageView.setImageResource(0);//将占位图换成空
            return false;
        }
    }
}
