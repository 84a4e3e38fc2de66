/*
 * Shows one picture from a list full screen, with label tags drawn over it, a size caption and a
 * button that loads the full-size picture. A static factory stores a mode string ("newest_ui" or
 * "comment_ui"), a position and one picture list in the arguments. onCreate reads the position and
 * mode, and onCreateView reads the list and captions the button. It then builds the tag layer
 * through getImgTag or getImgTagComment, which call initTag, handleFrameLayout,
 * instantiateImageItem and handleBgView. onResume then loads the picture with Glide, either in
 * full or as a resized request. The position indexes the fragment's list and the static
 * Constant.urls and Constant.mPicSizeList, so all of them must cover it.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.luck.picture.lib.photoview.PhotoView;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.BigImageActivity;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.model.ChooserModel;
import com.jalmelia.ljtq.ljweather.share.model.IChooserModel;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.model.TagBean;
import com.jalmelia.ljtq.ljweather.share.view.PhotoTagDraweeView;
import com.jalmelia.ljtq.ljweather.share.view.PictureTagFrameLayout;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LargePicFragment extends Fragment {

    /**
     * Zoomable image view returned by getSharedElement for the activity transition; Glide loads
     * into it.
     */
    private PhotoView image;
    private BigImageActivity activity;
    private int index;
    /**
     * Set from "adapter_picList" only when the newest-mode factory built this fragment.
     */
    private List<RespTrendsList.ResultBean.ListBean.PicListBean> picList;
    /**
     * Set from "comment_picList" only when the comment-mode factory built this fragment.
     */
    private List<RespTrendDetail.ResultBean.PicListBean> commentPicList;
    /**
     * Tag lists keyed by chooser model id, which is the picture URL; created lazily in
     * handleFrameLayout.
     */
    private Map<String, List<ITagBean>> mTagBeansMap;
    private FrameLayout framelayout;
    private TextView mGetUrlTextView;
    /**
     * Tag overlay built by initTag for the first label; getImgTag adds each tag to it.
     */
    private PictureTagFrameLayout pictureTagLayout;
    private List<String> picSizeList = new ArrayList<>();
    /**
     * Either "comment_ui" or "newest_ui"; selects the list that initTag and onCreateView use.
     */
    private String switchUi;

    /**
     * Builds one TagBean per label of the picture at index: name from content, position from a
     * four-part coordinate, and arrow from direction. The coordinate must hold at least four
     * comma-separated floats, and direction must be an integer string; otherwise parsing throws.
     */
    private void getImgTag(List<RespTrendsList.ResultBean.ListBean.PicListBean> picList){
        List<RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean> labelAddress = picList.get(index).getLabel();
        if(labelAddress!=null) {
            for (int i = 0; i < labelAddress.size(); i++) {
                TagBean tagBean = new TagBean();
                //标签
                String content = labelAddress.get(i).getContent();
                if (content != null && !TextUtils.isEmpty(content))
                    tagBean.setTagName(content);
                //坐标
                String coordinate = labelAddress.get(i).getCoordinate();
                float imgx, imgy;
                if (coordinate != null && !TextUtils.isEmpty(coordinate)) {
                    //原始坐标，相对贴纸坐标，相对贴纸比例
                    String[] split = coordinate.split(",");
                    tagBean.setSx(Float.parseFloat(split[0]));
                    tagBean.setSy(Float.parseFloat(split[1]));
                    imgx = Float.parseFloat(split[2]);
                    imgy = Float.parseFloat(split[3]);
                    tagBean.setImgx(imgx);
                    tagBean.setImgy(imgy);
                    //图片链接
                    tagBean.setTagUrl(picList.get(index).getUrl());
                } else {
                    imgx = 0f;
                    imgy = 0f;
                }
                //箭头
                String direction = labelAddress.get(i).getDirection();
                if (direction != null && !TextUtils.isEmpty(direction))
                    tagBean.setArrow(Integer.parseInt(direction));

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(tagBean.getTagUrl(),opts);
                //贴纸比例
                float scale = (float) Math.round(imgy) / Math.round(imgx);
                int imgWidth = DisplayUtils.getScreenWeight(requireActivity());
                int imgheight = (int) (DisplayUtils.getScreenWeight(getContext()) * scale);
                // initTag builds pictureTagLayout and its background view for the first label
                // only. Every tag goes into that layout, which is added to framelayout once.
                if (i == 0) initTag(framelayout, imgWidth, imgheight);
                pictureTagLayout.addItem(tagBean);
                if (i == 0) framelayout.addView(pictureTagLayout);
            }
        }
    }

    /**
     * Builds tag beans from the comment-detail picture at index, the same way getImgTag does for
     * the trend list, with the same coordinate and direction format.
     */
    private void getImgTagComment(List<RespTrendDetail.ResultBean.PicListBean> picList){
        List<RespTrendDetail.ResultBean.PicListBean.LabelBean> labelAddress = picList.get(index).getLabel();
        if(labelAddress!=null) {
            for (int i = 0; i < labelAddress.size(); i++) {
                TagBean tagBean = new TagBean();
                //标签
                String content = labelAddress.get(i).getContent();
                if (content != null && !TextUtils.isEmpty(content))
                    tagBean.setTagName(content);
                float imgx, imgy;
                //坐标
                String coordinate = labelAddress.get(i).getCoordinate();

                if (coordinate != null && !TextUtils.isEmpty(coordinate)) {
                    //原始坐标，相对贴纸坐标，相对贴纸比例
                    String[] split = coordinate.split(",");
                    tagBean.setSx(Float.parseFloat(split[0]));
                    tagBean.setSy(Float.parseFloat(split[1]));
                    imgx = Float.parseFloat(split[2]);
                    imgy = Float.parseFloat(split[3]);
                    tagBean.setImgx(imgx);
                    tagBean.setImgy(imgy);
                    //图片链接
                    tagBean.setTagUrl(picList.get(index).getUrl());
                } else {
                    imgx = 0f;
                    imgy = 0f;
                }
                //箭头
                String direction = labelAddress.get(i).getDirection();
                if (direction != null && !TextUtils.isEmpty(direction))
                    tagBean.setArrow(Integer.parseInt(direction));

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(tagBean.getTagUrl(),opts);
                //贴纸比例
                float scale = (float) Math.round(imgy) / Math.round(imgx);
                int imgWidth = DisplayUtils.getScreenWeight(requireActivity());
                int imgheight = (int) (DisplayUtils.getScreenWeight(getContext()) * scale);
                // As in getImgTag, only the first label sizes and creates the overlay; later
                // labels reuse it.
                if (i == 0) initTag(framelayout, imgWidth, imgheight);
                pictureTagLayout.addItem(tagBean);
                if (i == 0) framelayout.addView(pictureTagLayout);
            }
        }
    }

    /**
     * Makes the background picture zoomable and fills the tag layout with it. A tap on the picture
     * ends the activity with its return transition and clears the frame. It does nothing if either
     * view is null.
     */
    private void handleBgView(final PhotoTagDraweeView bgView, PictureTagFrameLayout layout) {
        if (bgView == null || layout == null) {
            return;
        }
        bgView.setEnabled(true);
        bgView.setEnableScale(true);
        bgView.setOnPhotoTapListener((view, x, y) -> {
            activity.supportFinishAfterTransition();
            framelayout.removeAllViews();
        });
        layout.addView(bgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Creates an unpadded tag layout and finds or makes the stored tag list for the model id. It
     * draws those tags with a width-to-height ratio, e.g. 1080/1440 = 0.75. The height check keeps
     * that ratio from dividing by zero.
     */
    private PictureTagFrameLayout handleFrameLayout(final IChooserModel chooserModel) {
        PictureTagFrameLayout layout = new PictureTagFrameLayout(getContext());
        layout.setPadding(0, 0, 0, 0);
        if (chooserModel != null) {
            if (mTagBeansMap == null) {
                mTagBeansMap = new HashMap<>();
            }

            List<ITagBean> tagBeans = mTagBeansMap.get(chooserModel.getId());
            if (tagBeans == null) {
                tagBeans = new ArrayList<>();
                mTagBeansMap.put(chooserModel.getId(), tagBeans);
            }

            if (chooserModel.getHeight() > 0) {
                layout.updateTagViews(tagBeans, (1f * chooserModel.getWidth()) / chooserModel.getHeight());
            }
        }

        return layout;
    }

    /**
     * Builds the chooser model from the current picture URL and the given size, then creates the
     * overlay and its background picture. Flags are reset before handleFrameLayout, so
     * updateTagViews sees every stored tag as not yet added. This call assigns pictureTagLayout,
     * which the caller uses right after.
     */
    private void initTag(FrameLayout framelayout, int imgWidth, int imgHeight){

        // If this fragment's mode matches neither mode, images stays null and the model id is null.
        String images = null;
        if(switchUi.equals("comment_ui")){
            images = commentPicList.get(index).getUrl();
        }else if(switchUi.equals("newest_ui")){
            images = picList.get(index).getUrl();
        }
        ChooserModel chooserModel = new ChooserModel();
        chooserModel.setId(images);
        chooserModel.setWidth(imgWidth);
        chooserModel.setHeight(imgHeight);
        resetTagAdded(chooserModel);
        pictureTagLayout = handleFrameLayout(chooserModel);

        final PhotoTagDraweeView bgView = instantiateImageItem(framelayout, chooserModel);
        if (bgView != null) {
            handleBgView(bgView, pictureTagLayout);
        }
    }

    /**
     * Creates a Fresco drawee that fills the container and loads the model id as its URI. It is
     * sized to the model's width and height. It returns null when there is no container.
     */
    private PhotoTagDraweeView instantiateImageItem(ViewGroup container, IChooserModel imgModel) {
        if (container == null) {
            return null;
        }
        PhotoTagDraweeView simpleDraweeView = new PhotoTagDraweeView(container.getContext());
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        simpleDraweeView.setLayoutParams(lp);
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
        simpleDraweeView.setController(builder.build());
        simpleDraweeView.setImageURI(imgModel.getId());
        simpleDraweeView.update(imgModel.getWidth(), imgModel.getHeight());
        return simpleDraweeView;
    }

    public static Fragment newFragment(List<RespTrendsList.ResultBean.ListBean.PicListBean> picList, int index) {
        // SWITCH_UI is a static field; each instance also keeps its own mode in its arguments,
        // which onCreateView and initTag read.
        Constant.SWITCH_UI = "newest_ui";
        Bundle bundle = new Bundle();
        bundle.putString("switch_ui", "newest_ui");
        bundle.putInt("index", index);
        // The cast throws ClassCastException unless the passed list implementation is
        // Serializable.
        bundle.putSerializable("adapter_picList", (Serializable) picList);
        Fragment fragment = new LargePicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Comment-mode twin of newFragment; it sets the static mode and stores the list under
     * "comment_picList".
     */
    public static Fragment newFragmentComment(List<RespTrendDetail.ResultBean.PicListBean> picList, int index) {
        Constant.SWITCH_UI = "comment_ui";
        Bundle bundle = new Bundle();
        bundle.putString("switch_ui", "comment_ui");
        bundle.putInt("index", index);
        bundle.putSerializable("comment_picList", (Serializable) picList);
        Fragment fragment = new LargePicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Clears the hasAdded flag on every stored tag for this model id. It returns early for a null
     * model, a missing or empty map, or no tags under the id.
     */
    private void resetTagAdded(IChooserModel chooserModel) {
        if (chooserModel == null || mTagBeansMap == null || mTagBeansMap.isEmpty()) {
            return;
        }
        List<ITagBean> tagBeans = mTagBeansMap.get(chooserModel.getId());
        if (tagBeans == null || tagBeans.isEmpty()) {

            return;
        }
        for (int i = 0; i < tagBeans.size(); i++) {
            ITagBean iTagBean = tagBeans.get(i);
            if (iTagBean != null) {
                iTagBean.setHasAdded(false);
            }
        }
    }



    /**
     * Null until onCreateView has run.
     */
    public View getSharedElement() {
        return image;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host activity is not a BigImageActivity.
        this.activity = (BigImageActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fragment shows the first picture.
        this.index = getArguments() == null ? 0 : getArguments().getInt("index");
        // Falls back to the static Constant.SWITCH_UI when there are no arguments or the key is
        // absent.
        this.switchUi = getArguments() == null ? Constant.SWITCH_UI : getArguments().getString("switch_ui", Constant.SWITCH_UI);
    }

    @TargetApi(21)
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_largepic, container, false);
        image = root.findViewById(R.id.image);
        mGetUrlTextView = root.findViewById(R.id.get_url_img);
        image.setEnabled(true);
        framelayout = root.findViewById(R.id.framelayout);

        // Both keys are read; only the one the factory stored yields a list, and the other stays
        // null.
        if (getArguments() != null) {
            picList = (List<RespTrendsList.ResultBean.ListBean.PicListBean>) getArguments().getSerializable("adapter_picList");
        }
        if (getArguments() != null) {
            commentPicList = (List<RespTrendDetail.ResultBean.PicListBean>) getArguments().getSerializable("comment_picList");
        }
        // Size is the picture's size value divided by 1024, e.g. "2048" gives 2.0. If both lists
        // are present, the comment list's value wins.
        double imgSize = 0;
        if (picList != null && picList.get(index).getSize() != null) {
            imgSize = SystemUtil.safeConvert(picList.get(index).getSize()) / 1024d;
        }

        if (commentPicList != null && commentPicList.get(index).getSize() != null) {
            imgSize = SystemUtil.safeConvert(commentPicList.get(index).getSize()) / 1024d;
        }

        // Uses the shared size list only when neither list gave a size; the list must then reach
        // index.
        if (imgSize == 0 && Constant.mPicSizeList.size() > 0) {
            imgSize = SystemUtil.safeConvert(Constant.mPicSizeList.get(index)) / 1024d;
        }

        if(imgSize>0){
            // Two fixed decimals, e.g. 1.5 becomes "1.50" and 2.0 becomes "2.00".
            DecimalFormat df = new DecimalFormat("0.00");
            String num = df.format(imgSize);
            mGetUrlTextView.setText("查看原图(" + num + "MB)");
        }else{
            mGetUrlTextView.setText("查看原图");
        }

        // Tags are built only when the list that matches the mode was passed in.
        if(switchUi.equals("comment_ui")){
            if(commentPicList != null)
                getImgTagComment(commentPicList);
        }else if(switchUi.equals("newest_ui")){
            if(picList != null)
                getImgTag(picList);
        }

        // Tapping the picture runs the same exit path as tapping the tag background.
        image.setOnClickListener(view -> {
            activity.supportFinishAfterTransition();
            framelayout.removeAllViews();});

        // for shared element transition
        image.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removes itself first, so the postponed enter transition starts only on the first
                // draw; returning true lets that draw go ahead.
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                requireActivity().supportStartPostponedEnterTransition();
                return true;
            }
        });

        // Loads the full-size URL for this position into the image view, replacing the resized
        // copy from onResume.
        mGetUrlTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGetUrlTextView.setText("加载中");
                Glide.with(activity).load(Constant.urls.get(index))
                        .placeholder(R.drawable.placeholder_background1)
                        .dontAnimate()
                        .addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // Returning false leaves Glide's own failure handling in place;
                                // the button keeps its loading text.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                mGetUrlTextView.setText("已完成");
                                mGetUrlTextView.setVisibility(View.GONE);
                                // Records this URL so onResume can later find it loaded, hide the
                                // button and skip the resized request.
                                SPutilsReadGet.setShareImgUrl(activity, Constant.urls.get(index));
                                return false;
                            }
                        }).into(image);
            }
        });

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests half the screen width; the height keeps the picture's aspect ratio. For
        // example, a 1080 screen gives width 540, and a 1000x500 picture gives ratio 2 and height
        // 270.
        int imgWidth = DisplayUtils.getScreenWeight(activity)/2;
        int imgheight = 0;
        if(picList!=null){
            if(picList.get(index).getWidth()!=null&&picList.get(index).getHeight()!=null){
                double scale = SystemUtil.safeConvert(picList.get(index).getWidth()) / SystemUtil.safeConvert(picList.get(index).getHeight());
                imgheight = Double.valueOf(imgWidth / scale).intValue();
                // A computed height of 0 or missing dimensions fall back to the full screen
                // height. If neither list is present, the height stays 0.
                if(imgheight==0){
                    imgheight =  DisplayUtils.getScreenHeight(activity);
                }
            }else{
                imgheight =  DisplayUtils.getScreenHeight(activity);
            }
        }
        // When both lists are present, the comment list's height replaces the one computed above.
        if(commentPicList!=null){
            if(commentPicList.get(index).getWidth()!=null&&commentPicList.get(index).getHeight()!=null){
                double scale = SystemUtil.safeConvert(commentPicList.get(index).getWidth()) / SystemUtil.safeConvert(commentPicList.get(index).getHeight());
                imgheight = Double.valueOf(imgWidth / scale).intValue();
                if(imgheight==0){
                    imgheight =  DisplayUtils.getScreenHeight(activity);
                }
            }else{
                imgheight =  DisplayUtils.getScreenHeight(activity);
            }
        }

        // The stored value for this URL must equal "loaded" for the full picture to load and the
        // button to hide.
        if(SPutilsReadGet.getShareImgUrl(activity, Constant.urls.get(index)).equals("loaded")){
            mGetUrlTextView.setVisibility(View.GONE);
            Glide.with(activity)
                    .load(Constant.urls.get(index))
                    .placeholder(R.drawable.placeholder_background1)
                    .dontAnimate()
                    .into(image);
        }else{
            // Asks the image host for a fill-mode resize, e.g. URL +
            // "?x-oss-process=image/resize,m_fill,h_270,w_540".
            Glide.with(activity)
                    .load(Constant.urls.get(index) + "?x-oss-process=image/resize,m_fill,h_" + imgheight + ",w_" + imgWidth)
                    .placeholder(R.drawable.placeholder_background1)
                    .dontAnimate()
                    .into(image);
        }
    }

}
