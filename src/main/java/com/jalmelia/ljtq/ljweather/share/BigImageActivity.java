/*
 * Shows full-screen pictures in a swipeable pager, opened either from a trend list or from a
 * comment detail, with the mode taken from the global Constant.SWITCH_UI string. onCreate reads
 * the start page, the source item position and the matching picture list from Intent extras, fills
 * a PagerAdapter of LargePicFragment pages and jumps to that page. Page changes go out over
 * EventBus. On exit, newest_ui mode posts a sticky ShareViewPagerEvent and comment_ui mode returns
 * an activity result. The adapter, the callbacks and both exit paths each re-read SWITCH_UI, so it
 * must not change while this screen is open.
 */
package com.jalmelia.ljtq.ljweather.share;

import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;

import com.jalmelia.ljtq.ljweather.FirstActivity;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.CanScrollBean;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.fragment.LargePicFragment;
import com.jalmelia.ljtq.ljweather.share.view.FixedViewPager;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.FrescoHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSizeCompat;

public class BigImageActivity extends AppCompatActivity{

    private FixedViewPager mPager;
    private PagerAdapter adapter;
    /**
     * Page to show first, from the "index" extra; defaults to 0.
     */
    private int index;
    private List<RespTrendsList.ResultBean.ListBean.PicListBean> picList;
    private List<RespTrendDetail.ResultBean.PicListBean> commentPicList;
    private ConstraintLayout layout_bigimage;
    /**
     * Position of the list item the pictures belong to, from the "itemPosition" extra; it is sent
     * back unchanged on every page change and on exit.
     */
    private int itemPosition;
    private List<String> picSizeList = new ArrayList<>();

    @Override
    public Resources getResources() {
        // Without big text, density is converted against an 812 design size along the height; with
        // big text it is converted against 375 along the width. This runs on every call so the
        // scaling stays applied.
        if (!Global.AppBigText){
                AutoSizeCompat.autoConvertDensity(super.getResources(),812,false);

        }else{
                AutoSizeCompat.autoConvertDensity(super.getResources(),375,true);

        }
        return super.getResources();
    }

    @Override
    public void onBackPressed() {
        // In newest_ui mode the caller learns the final page through a sticky event, which a
        // subscriber that registers later still receives. In comment_ui mode it learns it through
        // the result Intent. Any other mode finishes with nothing sent back.
        if (Constant.SWITCH_UI.equals("newest_ui")){
//            postSticky发送粘性事件(可以先发送消息,再注册)
            EventBus.getDefault().postSticky(new ShareViewPagerEvent(itemPosition,mPager.getCurrentItem()));
            ActivityCompat.finishAfterTransition(this);
            //退栈
            getSupportFragmentManager().popBackStack();
        }else if (Constant.SWITCH_UI.equals("comment_ui")){
            Intent intent = new Intent(this,NewestCommentActivity.class);
            intent.putExtra("index",mPager.getCurrentItem());
            intent.putExtra("itemPosition",itemPosition);
            setResult(RESULT_OK,intent);
        }
        // This calls the base class version directly, so the override below does not run a second
        // time on back.
        super.supportFinishAfterTransition();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppManager.getAppManager().setWindow(this);
        // Content transitions must be requested before setContentView, or the window rejects the
        // feature.
        getWindow().requestFeature(android.view.Window.FEATURE_CONTENT_TRANSITIONS);
        setContentView(R.layout.activity_bigimage);

        layout_bigimage = (ConstraintLayout)findViewById(R.id.layout_bigimage);
        mPager = (FixedViewPager)findViewById(R.id.pager);
        index = getIntent().getIntExtra("index",0);
        itemPosition = getIntent().getIntExtra("itemPosition", 0);
        // Only one of these two lists is used, chosen by the mode; the other may be absent and
        // stay null.
        picList = (List<RespTrendsList.ResultBean.ListBean.PicListBean>) getIntent().getSerializableExtra("adapter_picList");
        commentPicList = (List<RespTrendDetail.ResultBean.PicListBean>) getIntent().getSerializableExtra("comment_picList");

        //设置延迟过渡动画
        supportPostponeEnterTransition();
        FrescoHelper.ensureInit(this);

        if (Constant.SWITCH_UI.equals("comment_ui")){
            // The extra 0 only selects this overload, because both constructors take a List and
            // would otherwise have the same erasure.
            adapter = new PagerAdapter(commentPicList,0);
        }else if (Constant.SWITCH_UI.equals("newest_ui")){
            adapter = new PagerAdapter(picList);
        }
        mPager.setAdapter(adapter);
        mPager.setCurrentItem(index);

        //设置元素的监听器
        if (Constant.SWITCH_UI.equals("comment_ui")){
            setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    // The picture URL serves as the shared-element name. instantiateItem returns
                    // the fragment the pager already holds for the current page, so the return
                    // transition uses the view shown now rather than the one first opened.
                    String url = commentPicList.get(mPager.getCurrentItem()).getUrl();
                    LargePicFragment mLargePicFragment = (LargePicFragment) adapter.instantiateItem(mPager,mPager.getCurrentItem());
                    sharedElements.clear();
                    sharedElements.put(url,mLargePicFragment.getSharedElement());
                }
            });
        }else if (Constant.SWITCH_UI.equals("newest_ui")){
        }

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Carries the newly selected page with the source item position, for example index
                // 2 and itemPosition 5. It is a plain, non-sticky post, so only subscribers
                // registered at that moment receive it.
                CanScrollBean canScrollBean = new CanScrollBean();
                canScrollBean.setIndex(position);
                canScrollBean.setPosition(itemPosition);
                EventBus.getDefault().post(canScrollBean);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        }

    /**
     * Builds one LargePicFragment per picture. FragmentStatePagerAdapter keeps only nearby
     * fragments alive and saves the state of the others.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter
    {
        List<RespTrendsList.ResultBean.ListBean.PicListBean> mPicList;
        List<RespTrendDetail.ResultBean.PicListBean> commentPicList;

        public PagerAdapter(List<RespTrendDetail.ResultBean.PicListBean> commentPicList,int a) {
            super(getSupportFragmentManager());
            this.commentPicList = commentPicList;
        }

        public PagerAdapter(List<RespTrendsList.ResultBean.ListBean.PicListBean> picList)
        {
            super(getSupportFragmentManager());
            this.mPicList = picList;
        }

        @Override
        public int getCount() {
            // If the mode is unknown the count is 0 and the pager shows nothing. In newest_ui the
            // count comes from the activity's picList, the same list given to the constructor.
            if (Constant.SWITCH_UI.equals("comment_ui")){
                return commentPicList.size();
            }else if (Constant.SWITCH_UI.equals("newest_ui")){
                return picList.size();
            }else {
                return 0;
            }
      }

        @Override
        public Fragment getItem(int position) {
            if (Constant.SWITCH_UI.equals("comment_ui")){
                Constant.SWITCH_UI = "comment_ui";
                return LargePicFragment.newFragmentComment(commentPicList,position);
            }else if (Constant.SWITCH_UI.equals("newest_ui")){
                Constant.SWITCH_UI = "newest_ui";
                return LargePicFragment.newFragment(mPicList,position);
            }else {
                return null;
            }

        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // When the global cache flag is null, FirstActivity is started in a new task with no
        // animation, and then this process is killed.
        if (Global.IS_HAD_CACHE == null){
            Intent intent_cache = new Intent(this, FirstActivity.class);
            intent_cache.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent_cache);

            BigImageActivity.this.overridePendingTransition(0,0);
            android.os.Process.killProcess(android.os.Process.myPid());           //获取PID

        }
    }

    @Override
    public void supportFinishAfterTransition() {
        // Mirrors the exit reporting in onBackPressed, so finishing through the transition path
        // reports the page the same way.
        if (Constant.SWITCH_UI.equals("newest_ui")){
            EventBus.getDefault().postSticky(new ShareViewPagerEvent(itemPosition,mPager.getCurrentItem()));
            ActivityCompat.finishAfterTransition(this);
            getSupportFragmentManager().popBackStack();
        }else if (Constant.SWITCH_UI.equals("comment_ui")){
            Intent intent = new Intent(this,NewestCommentActivity.class);
            intent.putExtra("index",mPager.getCurrentItem());
            intent.putExtra("itemPosition",itemPosition);
            setResult(RESULT_OK,intent);
        }

        super.supportFinishAfterTransition();
    }
}
