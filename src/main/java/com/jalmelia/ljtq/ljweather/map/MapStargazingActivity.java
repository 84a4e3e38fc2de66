/*
 * Screen for adding a stargazing entry, built around a three-column grid of up to nine picked
 * photos with an add cell. initData binds the views, sets the title and builds the grid. The
 * adapter's add callback opens the picker. The picker's result comes back through onActivityResult
 * and replaces the adapter's list. Tapping a photo opens PlusImgActivity with every photo path. A
 * returned tag list and id are kept and sent again on later previews. onSaveInstanceState stores
 * the selection under "selectorList", and initGridView reads it back when the activity is
 * recreated.
 */
package com.jalmelia.ljtq.ljweather.map;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.share.PlusImgActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MapStargazingActivity extends BaseActivity {
    /**
     * Compared against resultCode in onActivityResult; on a match, the returned intent supplies
     * the tag list and its id.
     */
    public static int RESULT_CODE_IMG_TAG = 1111;//图片标签返回结果
    public static int RESULT_CODE_LOC = 1112;//位置返回结果

    private AppCompatTextView cancel;
    private AppCompatTextView title;
    private AppCompatTextView publish;
    private RecyclerView mapPhotoView;
    private RelativeLayout layoutPollute;
    private List<LocalMedia> localMediaList;

    /**
     * The same cap goes to both the picker call and the adapter's setSelectMax.
     */
    private final int maxSelectNum = 9;
    private PublishPhotoAdapter mAdapter;

    /**
     * Stays null until a tag result arrives, and while null the preview intent carries no tag
     * extras.
     */
    private List<ITagBean> beanList;//图片标签列表
    private String beanListId;//标签结果id

    @Override
    public void initData(Bundle savedInstanceState) {
        cancel = (AppCompatTextView) findViewById(R.id.share_cancel_tv);
        title = (AppCompatTextView) findViewById(R.id.share_title_tv);
        publish=(AppCompatTextView) findViewById(R.id.share_publish_tv);
        layoutPollute=(RelativeLayout) findViewById(R.id.map_pollute_rl);
        mapPhotoView=(RecyclerView) findViewById(R.id.map_photo_view);

        // The views must already be looked up here, because both init methods dereference these
        // fields.
        initView();
        initGridView(savedInstanceState);

    }

    private void initView(){
        title.setText(getString(R.string.map_addstargazing));

    }

    private void initGridView(Bundle savedInstanceState) {
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                3, GridLayoutManager.VERTICAL, false);
        mapPhotoView.setLayoutManager(manager);
        mapPhotoView.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 8), false));
        // onAddPicClickListener is a field initializer, so it is already set when it is passed
        // here during initData.
        mAdapter = new PublishPhotoAdapter(this, onAddPicClickListener,null, R.mipmap.ic_add_image);
        //重新加载图片列表
        if (savedInstanceState != null) {
            ArrayList<LocalMedia> selectorList = savedInstanceState.getParcelableArrayList("selectorList");
            // Only a non-null saved list replaces the adapter data; otherwise the adapter keeps
            // its initial list.
            if (selectorList != null) {
                mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
            }
        }
        // The cap and the adapter are set before the grid is attached.
        mAdapter.setSelectMax(maxSelectNum);
        mapPhotoView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(((v, position) -> {
            viewPluImg(position);

        }));
    }

    /**
     * Opens the picker with maxSelectNum and hands over mAdapter.
     */
    private final PublishPhotoAdapter.onAddPicClickListener onAddPicClickListener=new PublishPhotoAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            SelectImgVideo.SelectImgAndVideo(MapStargazingActivity.this, 1, maxSelectNum,
                    false, false, mAdapter);
        }
    };
    //查看大图
    private void viewPluImg(int position) {
        List<LocalMedia> data = mAdapter.getData();
        ArrayList<String> imgList = new ArrayList<>();
        // One path per item, in adapter order, so list indices match grid positions. A cropped
        // item that is not compressed gives its cut path, and any compressed item gives its
        // compress path. An item that is neither gives its plain path.
        for (LocalMedia localMedia : data) {
            if (localMedia.isCut() && !localMedia.isCompressed()) {
                imgList.add(localMedia.getCutPath());
            } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                imgList.add(localMedia.getCompressPath());
            } else {
                // 原图
                imgList.add(localMedia.getPath());
            }
        }
        Intent intent = new Intent(MapStargazingActivity.this, PlusImgActivity.class);
        intent.putStringArrayListExtra("img_list", imgList);
        intent.putExtra("position", position);
        // Tag extras are attached only after a tag result has arrived. The URL is the path at the
        // tapped index.
        if (beanList != null) {
            intent.putExtra("intent_tagbean", (Serializable) beanList);
            intent.putExtra("intent_tagbean_id", beanListId);
            intent.putExtra("intent_tagbean_url", imgList.get(position));
        }
        // Request code 0 is sent, but onActivityResult tells the tag result apart by resultCode
        // alone.
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
//        图片、视频、音频选择结束后
        if (resultCode==RESULT_OK&&requestCode==PictureConfig.CHOOSE_REQUEST) {
            // The returned selection replaces the adapter's whole list instead of being appended.
            localMediaList = PictureSelector.obtainMultipleResult(data);
            // mAdapter still holds the adapter strongly, so get() returns it for both calls.
            WeakReference<PublishPhotoAdapter> adapterWeakReference =
                    new WeakReference<>(mAdapter);
            adapterWeakReference.get().setList(localMediaList);
            adapterWeakReference.get().notifyDataSetChanged();
        }
        // This branch is checked independently of the request code.
        if (resultCode==RESULT_CODE_IMG_TAG){
            beanList = (List<ITagBean>) data.getSerializableExtra("intent_tagbean");
            beanListId = data.getStringExtra("intent_tagbean_id");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The data is copied into an ArrayList because the Bundle method needs one. The key must
        // match the one read in initGridView.
        outState.putParcelableArrayList("selectorList", new ArrayList<>(mAdapter.getData()));
    }

    @Override
    protected void initListener() {
        // Cancel and publish both just close the screen without setting a result.
        cancel.setOnClickListener((v)->{
            finish();
        });
        publish.setOnClickListener((v)->{
            finish();
        });

    }

    @Override
    protected int getLayoutID() {
        // This layout must contain every id looked up in initData.
        return R.layout.activity_map_stargazing;
    }

}
