/*
 * Shows a horizontal row of 24dp circular avatars loaded by Glide, each one overlapping the one
 * before it by a quarter of its width. Each avatar view carries its URL as its tag, which cancels
 * uses to find and remove it. Every add or remove reapplies the margins, so only the current first
 * child has no negative margin.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

import java.util.List;

/**
 * 点赞头像堆叠：一排圆形头像，后一个压住前一个的边缘。每个头像以其地址为 tag。
 */
public class FlowLayout extends LinearLayout {

    public FlowLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * 用这组头像替换现有头像
     */
    public void setUrls(List<String> urls) {
        // Clears the row first, so an empty list leaves no avatars.
        removeAllViews();
        for (String url : urls) {
            addView(avatar(url));
        }
        overlap();
    }

    /**
     * 加到最前
     */
    public void setStartOneUrls(String url) {
        // Index 0 puts the new avatar first; overlap then gives the former first avatar its
        // negative margin, since it is no longer first.
        addView(avatar(url), 0);
        overlap();
    }

    /**
     * 加到最后
     */
    public void setLastOneUrls(String url) {
        addView(avatar(url));
        overlap();
    }

    /**
     * 去掉第一个地址为 url 的头像
     */
    public void cancels(String url) {
        for (int i = 0; i < getChildCount(); i++) {
            Object tag = getChildAt(i).getTag();
            // The match is null-safe, so a null url removes an avatar whose tag is null; only the
            // first match is removed.
            if (tag == null ? url == null : tag.equals(url)) {
                removeViewAt(i);
                overlap();
                return;
            }
        }
    }

    //除第一个外，每个头像左移四分之一宽度压住前一个
    private void overlap() {
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams params = (LayoutParams) getChildAt(i).getLayoutParams();
            // The width is the size set in avatar; if 24dp comes to 72 px, every avatar after the
            // first gets leftMargin -18.
            params.leftMargin = i == 0 ? 0 : -params.width / 4;
            getChildAt(i).setLayoutParams(params);
        }
    }

    private View avatar(String url) {
        int size = DisplayUtils.dp2px(getContext(), 24);
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LayoutParams(size, size));
        imageView.setTag(url);
        // Circle crop makes each avatar round, and the placeholder shows until loading completes.
        Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform())
                .placeholder(R.mipmap.lijing).into(imageView);
        return imageView;
    }
}
