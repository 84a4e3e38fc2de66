/*
 * Builds the signed-in user's profile tab. It inflates its layout once, fetches the private user
 * record when a token exists, and copies the fields into the GlobalUser statics. It then draws the
 * header and builds a three-tab pager of the user's posts, likes and collections. Pull-to-refresh
 * repeats the same fetch, and onResume redraws the header from whatever GlobalUser holds at that
 * moment. A DynamicNumEvent posted on EventBus only rewrites the first tab's title.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.SPkeyFunciton.SPutilsReadGet;
import com.jalmelia.ljtq.ljweather.activity.AppSettingActivity;
import com.jalmelia.ljtq.ljweather.activity.MeSettingAcitivty;
import com.jalmelia.ljtq.ljweather.activity.MembersActivity;
import com.jalmelia.ljtq.ljweather.activity.NoticeListActivity;
import com.jalmelia.ljtq.ljweather.adapter.MeFragmentDailyAdapter;
import com.jalmelia.ljtq.ljweather.dbPojo.HistoryCity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.function.PushFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.pojo.OhterLogin;
import com.jalmelia.ljtq.ljweather.share.CommonListActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.UserHomeViewAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.event.DynamicNumEvent;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeCollectFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeDynamicFragment;
import com.jalmelia.ljtq.ljweather.share.fragment.UserHomeHeartFragment;
import com.jalmelia.ljtq.ljweather.share.utils.NumUtils;
import com.jalmelia.ljtq.ljweather.share.view.NoScrollViewPager;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Screen data comes from the Global and GlobalUser statics rather than from instance state, so the
 * view fields found in iniView are the only per-instance state that matters.
 */
public class MeFragmentNew extends Fragment {

    /// 个人中心背景元素
    private XCRoundImageView mUserImg;   // 头像
    private ImageView mUserVipIcon; // 用户vip icon
    private ImageView mUserSexImg;  // 用户性别
    private LinearLayout mMeAppSetting;
    private LinearLayout mMeMemberButton;
    private RelativeLayout mMessageListButton;
    private TextView mUserName;
    private TextView mUserSign;
    private ImageView mNoticeIcon;
    private ImageView mUserVip;
    private ImageView mCityVip;

    private LinearLayout mLayoutFan;
    private LinearLayout mLayoutFollow;
    private LinearLayout mLayoutZan;
    private TextView mZanCount;
    private TextView mFollowCount;
    private TextView mFanCount;

    private ViewPager mDailyViewpager;
    private LinearLayout mPoints;

    private SlidingTabLayout tablayout;
    private NoScrollViewPager viewpager;
    private SmartRefreshLayout layout_refresh;
    private AppBarLayout layout_appbar;


    private RespTrendsList.ResultBean.ListBean listBean;
    /**
     * Kept by this instance, so every later onCreateView of it returns this same view without
     * inflating or wiring it again; a new instance inflates and wires its own.
     */
    public View view;

    /**
     * initPoints and setViewPagerPointPos both loop up to this count, so mPoints gets exactly this
     * many dots; a selected page index at or past it leaves every dot gray.
     */
    private final int daily_count = 2; // viewpager 数量


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The first call does all setup, in order: iniView must fill the view fields before the
        // app bar, the fetch, the listeners and the daily pager touch them.
        if(view == null){
            view = inflater.inflate(R.layout.fragment_me_new,container,false);
            iniView(view);
            setAppBarLayout();                  // 设置滑动方向
            // Without a login no request is sent here, so the tab pager stays empty until a
            // pull-to-refresh calls getUserInformation, which does not check Global.isLogin.
            if(Global.isLogin) getUserInformation();  // 获取用户信息等
            initListener();
            initClick();

            mDailyViewpager.setAdapter(new MeFragmentDailyAdapter(getActivity()));
            mDailyViewpager.setOffscreenPageLimit(1);
            // Runs after the adapter is set so the page-change listener and the first highlighted
            // dot belong to this pager.
            initPoints();

            // EventBus throws if a subscriber registers twice, so registration is checked first;
            // onDestroy undoes it.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            return view;
        }else {
            // Later calls reuse the kept view, so listeners, adapters and the EventBus
            // registration are not set up a second time.
            return view;
        }


    }

    private void initPoints(){
        // 指示器
        for(int i = 0;i < daily_count;i++){
            // Each dot is an empty LinearLayout whose only content is its drawable, sized 7dp
            // square; the left margin of 15 is in raw pixels, not dp.
            LinearLayout point = new LinearLayout(getActivity());
            point.setBackground(getResources().getDrawable(R.drawable.viewpage_circle_point_gray));
            LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(DisplayUtils.dp2px(getActivity(),7),DisplayUtils.dp2px(getActivity(),7));
            linearLayout.setMargins(15,0,0,0);
            point.setLayoutParams(linearLayout);
            mPoints.addView(point);
        }

        // Only onPageSelected is used, so the highlighted dot moves once a page settles rather
        // than during a swipe.
        mDailyViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setViewPagerPointPos(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Page 0 shows first, so its dot is highlighted before any swipe.
        setViewPagerPointPos(0);
    }

    /**
     * For pos 1 with two dots, child 0 gets the gray drawable and child 1 the white one; every
     * child is reset, so no stale highlight remains.
     */
    private void setViewPagerPointPos(int pos){
        for(int i = 0;i < daily_count;i++){
            if(i == pos){
                mPoints.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.viewpage_circle_point_select_white));
            }else {
                mPoints.getChildAt(i).setBackground(getResources().getDrawable(R.drawable.viewpage_circle_point_gray));
            }
        }
    }

    /**
     * Must run on the freshly inflated layout before any other method, since they all use these
     * fields without null checks.
     */
    private void iniView(View v) {
        tablayout = v.findViewById(R.id.userhome_tablayout);
        viewpager = v.findViewById(R.id.userhome_viewpager);

        layout_refresh = v.findViewById(R.id.layout_userhome_refresh);
        layout_appbar = v.findViewById(R.id.layout_appbar);

        // 初始化元素
        mUserImg = v.findViewById(R.id.fragment_me_userimg);    // 头像
        mMeAppSetting = v.findViewById(R.id.fragment_me_appsetting);    // 系统设置
        mMeMemberButton = v.findViewById(R.id.fragment_me_member);      // 会员中心
        mMessageListButton = v.findViewById(R.id.fragment_me_infomation);    // 系统消息
        mUserName = v.findViewById(R.id.fragment_me_username);
        mUserSign = v.findViewById(R.id.fragment_me_sign);
        mNoticeIcon = v.findViewById(R.id.notice_icon_red);
        mUserVip = v.findViewById(R.id.fragment_me_uservip);
        mCityVip = v.findViewById(R.id.fragment_me_cityvip);
        mUserVipIcon = v.findViewById(R.id.fragment_me_user_vip);  // vip icon

        mLayoutFan = v.findViewById(R.id.fragment_me_fan);
        mLayoutFollow = v.findViewById(R.id.fragment_me_follow);
        mLayoutZan = v.findViewById(R.id.fragment_me_zan);

        mZanCount = v.findViewById(R.id.fragment_me_zan_count);
        mFollowCount = v.findViewById(R.id.fragment_me_follow_count);
        mFanCount = v.findViewById(R.id.fragment_me_fan_count);

        mDailyViewpager = v.findViewById(R.id.fragment_me_dailylist_viewpager);
        mPoints = v.findViewById(R.id.fragment_me_points);
    }

    private void initListener() {
        /**
         * 下拉刷新也复用这个方法
         */

        layout_refresh.setOnRefreshListener(refreshLayout -> {
            getUserInformation();
        });
        // Only pull-down refresh is used; there is no paging at the bottom.
        layout_refresh.setEnableLoadMore(false);

        mLayoutFollow.setOnClickListener(v -> {
            // The two count listeners send the same extra and differ only in the SWITCH_UI value;
            // it is written before the count check, so it changes even when nothing opens.
            Constant.SWITCH_UI = "other_follow";
            // The count comes from the last successful fetch; at zero, the tap does nothing.
            if (GlobalUser.follow > 0) {
                Intent intent = new Intent(getActivity(), CommonListActivity.class);
                intent.putExtra("userhome_userId", GlobalUser.userid);
                startActivity(intent);
            }
        });

        mLayoutFan.setOnClickListener(v -> {
            Constant.SWITCH_UI = "other_fans";
            if (GlobalUser.fans > 0) {
                Intent intent = new Intent(getActivity(), CommonListActivity.class);
                intent.putExtra("userhome_userId", GlobalUser.userid);
                startActivity(intent);
            }
        });


    }

    /**
     * 更新数字
     */
    private void initViewPager() {

        // Titles are built from the counts at call time, and their order must match the order
        // fragments are added below: posts, likes, collections.
        List<Fragment> fragments = new ArrayList<>();
        String[] titles = {"动态 " + NumUtils.formatBigNum(GlobalUser.sharingNum),
                "点赞 " + (NumUtils.formatBigNum(GlobalUser.supportNum)),
                "收藏 " + (NumUtils.formatBigNum(GlobalUser.collectNum))};

        // All three fragments share this one Bundle, which carries only the user id as a string
        // under "userhome_userId".
        Bundle bundle = new Bundle();
        bundle.putString("userhome_userId", String.valueOf(GlobalUser.userid));
        bundle.putString("userhome_userId", String.valueOf(GlobalUser.userid));

        UserHomeDynamicFragment dynamicFragment = new UserHomeDynamicFragment();
        dynamicFragment.setArguments(bundle);

        UserHomeHeartFragment heartFragment = new UserHomeHeartFragment();
        heartFragment.setArguments(bundle);

        UserHomeCollectFragment collectFragment = new UserHomeCollectFragment();
        collectFragment.setArguments(bundle);

        fragments.add(dynamicFragment);
        fragments.add(heartFragment);
        fragments.add(collectFragment);

        // Each call creates a new adapter and three new fragments, so every refresh rebuilds the
        // tabs; with this behavior only the visible page is resumed.
        UserHomeViewAdapter adapter = new UserHomeViewAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        adapter.setTitles(titles);
        adapter.setFragments(fragments);
        viewpager.setAdapter(adapter);

        tablayout.setViewPager(viewpager);
        // A limit of 3 keeps all three pages alive, so switching tabs does not recreate them.
        viewpager.setOffscreenPageLimit(fragments.size());
        viewpager.setNoScroll(true);
        layout_refresh.finishRefresh();
    }

    /**
     * 获取用户信息
     */
    private void getUserInformation() {
        // With an empty token no request is made, so neither the header nor the pager is updated,
        // and a running refresh spinner is not stopped.
        if (!Global.UserToken.equals("")) {
            Map<String, String> map = new HashMap<>();

            CommentHttp.getInstance().get("https://weather-api.example/User/GetPrivateUsers", map, new CommentHttp.HttpCallBack() {
                @Override
                public void onSuccess(String json) {
                    // Parsing and storing happen only when this check accepts the response.
                    if (HttpReasultCode.isReasultSuccess(getActivity(), json, "https://weather-api.example/User/GetPrivateUsers")) {
                        try {
                            // A missing "Result" object throws before anything is saved, so the
                            // stored JSON and GlobalUser stay as they were.
                            JSONObject Result = new JSONObject(json).getJSONObject("Result");
                            // 保存 json 信息
                            SPutilsReadGet.setUserMsg(getActivity(), json);
                            // 个人信息
                            GlobalUser.birthday = Result.optLong("birthday");
                            GlobalUser.phone = Result.optString("tel");
                            GlobalUser.isPwd = Result.optBoolean("isPwd");
                            GlobalUser.isMail = Result.optBoolean("isMail");
                            GlobalUser.isTel = Result.optBoolean("isTel");
                            GlobalUser.sex = Result.optInt("sex");
                            GlobalUser.isVip = Result.optBoolean("isVIP");
                            GlobalUser.isCityVip = Result.optBoolean("IsPartner");

                            // The fallback applies only when the key is absent; a JSON null comes
                            // back as the text "null".
                            GlobalUser.constellation = Result.optString("constellation", "保密");
                            GlobalUser.habitation = Result.optString("habitation", "保密");
                            GlobalUser.username = Result.optString("name");
                            GlobalUser.img = Result.optString("headPortrait", "");
                            GlobalUser.sign = Result.optString("sign");
                            GlobalUser.userid = Result.optString("userID");

                            String pushId = Result.optString("pushId");  // 推送id

                            // 获取会员中心的东西
                            GlobalUser.follow = Result.optInt("follow");
                            GlobalUser.fans = Result.optInt("fans");
                            GlobalUser.support = Result.optInt("support");

                            // 获取发布动态，点赞和收藏数量
                            GlobalUser.sharingNum = Result.optInt("sharingNum");
                            GlobalUser.supportNum = Result.optInt("supportNum");
                            GlobalUser.collectNum = Result.optInt("collect");

                            // 绑定
                            int isBindQQ = Result.getJSONObject("otherList").optInt("QQ");
                            int isBindWX = Result.getJSONObject("otherList").optInt("WeiXin");
                            int isBindWB = Result.getJSONObject("otherList").optInt("WeiBo");

                            // 城市列表
                            JSONArray areaList = Result.getJSONArray("areaList");
                            // The list is cleared and refilled in server order; a non-object entry
                            // throws part way and leaves a partial list.
                            GlobalUser.cities.clear();
                            for (int i = 0; i < areaList.length(); i++) {
                                JSONObject object = areaList.getJSONObject(i);
                                HistoryCity city = new HistoryCity();
                                String code = object.optString("code");
                                String name = object.optString("name");
                                // Missing coordinates come back as NaN from optDouble, not 0.
                                double lat = object.optDouble("lat");
                                double lon = object.optDouble("lon");

                                city.setCityName(name);
                                city.setCode("" + code);
                                city.setLat(lat);
                                city.setLng(lon);

                                GlobalUser.cities.add(city);

                            }
                            //绑定信息储存
                            GlobalUser.ohterLogin = new OhterLogin(isBindQQ, isBindWX, isBindWB, 0);

                            //显示信息
                            initUserView();
                            /*绑定个人push*/
                            PushFunction.bindPushUserName(pushId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFail(String msg) {

                }

                // The pager is built here rather than in onSuccess, so its titles use whatever
                // counts GlobalUser holds when this runs; it also stops the refresh spinner.
                @Override
                public void onFinish() {
                    initViewPager();

                }

                @Override
                public void onCancel(Callback.CancelledException msg) {

                }
            });
        }
    }

    /**
     * Reads only GlobalUser, so onResume can call it before any fetch and show default or previous
     * values.
     */
    private void initUserView() {
        // Example: isVip false and isCityVip true give the city_vip name color, the user_vip icon,
        // mUserVip gone and mCityVip visible.
        if (GlobalUser.isVip || GlobalUser.isCityVip) {
            mUserName.setTextColor(getResources().getColor(R.color.city_vip));
        } else {
            mUserName.setTextColor(getResources().getColor(R.color.white));
        }
        if (GlobalUser.isVip) {
            mUserVipIcon.setImageResource(R.mipmap.user_vvip);
            mUserVip.setVisibility(View.VISIBLE);
        } else {
            mUserVipIcon.setImageResource(R.mipmap.user_vip);
            mUserVip.setVisibility(View.GONE);
        }

        if (GlobalUser.isCityVip) {
            mCityVip.setVisibility(View.VISIBLE);
        } else {
            mCityVip.setVisibility(View.GONE);
        }

        // 设置文本
        mUserName.setText(GlobalUser.username + "");
        // A null sign leaves the previous text, while the text "null", which optString returns for
        // a JSON null, shows "暂无".
        if (GlobalUser.sign != null) {
            if (!GlobalUser.sign.equals("null")) {
                mUserSign.setText("" + GlobalUser.sign);
            } else {
                mUserSign.setText("暂无");
            }
        }
        // An empty, null or "null" image URL skips loading, so the current avatar stays.
        if (GlobalUser.img != null && !GlobalUser.img.equals("null") && !GlobalUser.img.equals("")) {
            Glide.with(getActivity()).load(GlobalUser.img).into(mUserImg);
        }
        // 赞我的 关注 粉丝
        mZanCount.setText(NumUtils.formatBigNum(GlobalUser.support));
        mFollowCount.setText(NumUtils.formatBigNum(GlobalUser.follow));
        mFanCount.setText(NumUtils.formatBigNum(GlobalUser.fans));

    }

    private void initClick() {
        mUserName.setOnClickListener(v -> {
            // 跳转到个人中心
            Intent meSettingIntent = new Intent(getActivity(),MeSettingAcitivty.class);
            startActivity(meSettingIntent);
        });

        mUserImg.setOnClickListener(v -> {
            // 跳转到个人中心
            Intent meSettingIntent = new Intent(getActivity(),MeSettingAcitivty.class);
            startActivity(meSettingIntent);
        });

        mMeAppSetting.setOnClickListener(v -> {
            // 跳转到系统设置页面
            Intent intent = new Intent(getActivity(), AppSettingActivity.class);
            intent.putExtra("title",getResources().getString(R.string.setting));
            startActivity(intent);
        });

        mMeMemberButton.setOnClickListener(v -> {
            // 跳转到会员中心页面
            Intent intent = new Intent(getActivity(),MembersActivity.class);
            // Always sends false, whatever GlobalUser.isVip holds.
            intent.putExtra("isVip",false);
            intent.putExtra("title",getResources().getString(R.string.members_center));
            startActivity(intent);
        });

        mMessageListButton.setOnClickListener(v -> {
            // 跳转到系统消息页面
            Intent intent = new Intent(getActivity(),NoticeListActivity.class);
            intent.putExtra("title",getResources().getString(R.string.system_messagelist));
            startActivity(intent);
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws from the statics each time the tab resumes, so changes other screens make to
        // GlobalUser appear without a new fetch.
        initUserView();
        Global.FragmentPosition = 4;
        if (Global.NoticeIcon) {
            mNoticeIcon.setVisibility(View.VISIBLE);
        } else {
            mNoticeIcon.setVisibility(View.GONE);
        }
    }

    private void setAppBarLayout() {
        // Posting defers the work until after layout, when CoordinatorLayout has resolved the app
        // bar's behavior; before that getBehavior can still be null, which the check below covers.
        layout_appbar.post(() -> {
            // 获取CoordinatorLayout.LayoutParams
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) layout_appbar.getLayoutParams();
            // 获取AppBarLayout.Behavior
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) layoutParams.getBehavior();
            if (behavior == null) {
                return;
            }
            // 设置拖拽监听
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    // Returning true lets a drag on the app bar itself scroll it in every state,
                    // instead of leaving that choice to the default behavior.
                    return true;
                }
            });
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the one-time register in onCreateView, so the subscription lasts for the
        // whole fragment instance, not just one view lifecycle.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 刷新动态数
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DynamicNumEvent event){
        // Assumes tabs already exist, which setViewPager in initViewPager creates; only the
        // tab title changes, GlobalUser.sharingNum is not updated.
        tablayout.getTitleView(0).setText("动态 " + (NumUtils.formatBigNum(event.sharingNum)));
    }
}
