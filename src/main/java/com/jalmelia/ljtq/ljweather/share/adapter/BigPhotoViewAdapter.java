/*
 * Supplies one page per chosen picture to a ViewPager. setData swaps in the models and the tag
 * map, instantiateItem builds a PictureTagFrameLayout holding the image and that picture's tags,
 * and setPrimaryItem remembers the page in view so the caller can reach it through getPrimaryItem.
 * The tag map is keyed by the model's id, which is also the image's path or URI.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalmelia.ljtq.ljweather.share.model.IChooserModel;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.view.PictureTagFrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 加标签页的大图：每页是一张图片和它已有的标签，点击和拖动交给 ITagLayoutCallBack
 */
public class BigPhotoViewAdapter extends PagerAdapter {
    private final Context context;
    private final PictureTagFrameLayout.ITagLayoutCallBack callBack;
    private List<IChooserModel> models = new ArrayList<>();
    /**
     * Not copied: setData keeps the caller's own map object, so tag changes made through the pages
     * are visible to the caller.
     */
    private HashMap<String, List<ITagBean>> tagMap = new HashMap<>();
    private View primaryItem;

    public BigPhotoViewAdapter(Context context, PictureTagFrameLayout.ITagLayoutCallBack callBack) {
        this.context = context;
        this.callBack = callBack;
    }

    /**
     * @param position 不用：先显示哪页由调用方的 setCurrentItem 决定
     */
    public void setData(List<IChooserModel> models, HashMap<String, List<ITagBean>> tagMap, int position) {
        this.models = models;
        this.tagMap = tagMap;
        // Pages already built are not rebuilt by this alone, because getItemPosition is not
        // overridden and PagerAdapter's default reports every page unchanged.
        notifyDataSetChanged();
    }

    /**
     * 当前显示的页（PictureTagFrameLayout）
     */
    public View getPrimaryItem() {
        return primaryItem;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        // ViewPager calls this whenever it updates the current page; the object is the layout
        // returned by instantiateItem.
        primaryItem = (View) object;
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        IChooserModel model = models.get(position);
        PictureTagFrameLayout layout = new PictureTagFrameLayout(context, callBack);
        SimpleDraweeView image = new SimpleDraweeView(context);
        image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        String path = model.getId();
        // A path starting with "/" is a local file and becomes a file URI; anything else, such as
        // a content or http URI, is parsed as it stands.
        image.setImageURI(path.startsWith("/") ? Uri.fromFile(new File(path)) : Uri.parse(path));
        layout.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        List<ITagBean> tags = tagMap.get(path);
        if (tags != null) {
            for (ITagBean tag : tags) {
                // The flags are reset each time a page is built, because the same tag objects are
                // reused when ViewPager destroys and later recreates the page.
                tag.setHasAdded(false);
            }
        }
        layout.keepIn(tagMap, path); // 标签写回这份 map，完成时由加标签页交回
        layout.updateTagViews(tags == null ? new ArrayList<>() : tags,
                model.getHeight() > 0 ? (1f * model.getWidth()) / model.getHeight() : 0);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes only the view; models and the tag map keep their data.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Each page object is its view, so an identity check matches them.
        return view == object;
    }
}
