/*
 * A white 12sp label on the tag background that shows the tag's name and holds the tag, so the
 * layout can place the label and find it again.
 */
package com.jalmelia.ljtq.ljweather.share.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;

/**
 * 图片上的一个标签。箭头 0 时文字在标记点右边，1 时在左边；标记点位置由 PictureTagFrameLayout 摆放。
 */
public class PictureTagView extends AppCompatTextView {
    private final ITagBean tagBean;

    public PictureTagView(Context context, ITagBean tagBean) {
        super(context);
        this.tagBean = tagBean;
        int padding = DisplayUtils.dp2px(context, 6);
        // Horizontal padding is twice the vertical padding.
        setPadding(padding, padding / 2, padding, padding / 2);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextColor(Color.WHITE);
        // The single-argument setTextSize takes sp units.
        setTextSize(12);
        setBackgroundResource(R.drawable.picture_tag_bg);
        setText(tagBean.getTagName());
    }

    /**
     * The same object the view was built with; PictureTagFrameLayout reads and writes its position
     * through it.
     */
    public ITagBean getTagBean() {
        return tagBean;
    }
}
