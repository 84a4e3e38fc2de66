/*
 * Decides at startup between a first-run path and a direct hand-off. onCreate reads the AppFirst
 * and AppFirst2.0.5 values and calls startToIndexActivity. If either value is empty, it shows
 * FirstPermissionDialog over a welcome ViewPager whose dots follow scrolling; otherwise it checks
 * both location permissions and opens IndexActivity or LocationActivity. The welcome page's button
 * stores AppFirst and opens IndexActivity, and a static instance field exposes the live activity
 * to other code.
 */
package com.jalmelia.ljtq.ljweather;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.activity.LocationActivity;
import com.jalmelia.ljtq.ljweather.dialog.FirstPermissionDialog;
import com.jalmelia.ljtq.ljweather.function.PushFunction;
import com.jalmelia.ljtq.ljweather.utils.AppManager;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate and cleared in onDestroy. It refers to the most recently created
     * instance.
     */
    public static MainActivity instance;
    private static final int MSG_SET_ALIAS = 1001;
    private ViewPager viewPager;
    private MyAdapter myAdapter;
    private LinearLayout mPointsLayout;
    /**
     * Filled by getPointData; setNowPoint highlights one entry and greys out the rest.
     */
    private ArrayList<View> list_points = new ArrayList<>();
    private Button button;
    private String isFirst = "";

    private String is2First = "";

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        mPointsLayout = (LinearLayout) findViewById(R.id.viewpager_point);
    }

    private void startToIndexActivity() { // 判断首页用户须知界面是否还在显示，如果用户已经阅读过就显示主页
        // Either stored value being empty selects the first-run branch. The dialog cannot be
        // dismissed by an outside touch or the back key. The pager views are only looked up in
        // this branch, so viewPager stays null otherwise.
        if (isFirst.equals("") || is2First.equals("")){
            new XPopup.Builder(this).dismissOnTouchOutside(false).dismissOnBackPressed(false) .asCustom(new FirstPermissionDialog(this,this)).show();
            SPUtil.encode("AppFirst2.0.5", "isFirst");

            PushFunction.unbindPushUserName();

            initView();
            myAdapter = new MyAdapter();
            viewPager.setAdapter(myAdapter);

            viewPager.setOffscreenPageLimit(1);

            getPointData();

            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // The first argument is the position of the leftmost visible page, so the
                    // highlighted dot updates while dragging, not only when a page settles.
                    setNowPoint(i);
                }

                @Override
                public void onPageSelected(int i) {

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        } else {

            Intent intent;

            // Both fine and coarse location must be granted to skip LocationActivity; if either is
            // missing, LocationActivity opens instead.
            boolean checkPermission = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

            if (checkPermission) {

                intent = new Intent(this, IndexActivity.class);

            } else {

                intent = new Intent(this, LocationActivity.class);
            }

            startActivity(intent);
            // Zero animation resources disable the transition, and finish removes this activity so
            // that back does not return to it.
            overridePendingTransition(0, 0);
            finish();
        }
    }

    /**
     * Appends the five dot views on each call; it is called once, from the first-run branch.
     */
    public void getPointData() {
        View view1 = findViewById(R.id.viewpager_point1);
        View view2 = findViewById(R.id.viewpager_point2);
        View view3 = findViewById(R.id.viewpager_point3);
        View view4 = findViewById(R.id.viewpager_point4);
        View view5 = findViewById(R.id.viewpager_point5);

        list_points.add(view1);
        list_points.add(view2);
        list_points.add(view3);
        list_points.add(view4);
        list_points.add(view5);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().setWindow(this);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout has to be set before startToIndexActivity, which looks up the pager views.
        setContentView(R.layout.activity_main);
        instance = this;
        // The AppFirst2.0.5 key is written just before the read below it.
        SPUtil.encode("AppFirst2.0.5", "isFirst");
        isFirst = SPUtil.decodeString("AppFirst");
        is2First = SPUtil.decodeString("AppFirst2.0.5");
        startToIndexActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points at this object, so a newer
        // instance's reference survives an older instance's destruction.
        if (instance == this) instance = null;
    }

    public class MyAdapter extends PagerAdapter {

        private MyAdapter() {}

        @Override
        public int getCount() {
            // With a count of 0, the pager requests no pages from instantiateItem.
            return 0;
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @SuppressLint("SetTextI18n")
        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // Inflated with attachToRoot set to false and added by hand below, because the pager
            // expects the returned object to be the view it adds, which isViewFromObject then
            // matches by identity.
            View view = LayoutInflater.from(MainActivity.this).inflate(R.layout.viewpager_welcome, container, false);
            ((Button) view.findViewById(R.id.button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Marks the welcome as done through AppFirst before leaving for IndexActivity,
                    // so a later onCreate can take the direct branch.
                    Global.dailyShowFlag = true;
                    SPUtil.encode("AppFirst", "isFirst");
                    Intent intent = new Intent(MainActivity.this, IndexActivity.class);
                    startActivity(intent);
                    finish();
                }
            });

            ImageView imageView = view.findViewById(R.id.welcome_img);

            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);

        }
    }

    public void setNowPoint(int position) {
        for (int i = 0; i < list_points.size(); i++) {
            // The position wraps by the number of dots: with five dots, position 7 highlights
            // index 2. An empty list skips the loop, so the modulo is never evaluated with zero.
            if ((position % list_points.size()) == i) {
                list_points.get(i).setBackground(getResources().getDrawable(R.drawable.viewpage_circle_point_select_white));
            } else {
                list_points.get(i).setBackground(getResources().getDrawable(R.drawable.main_viewpage_circle_point_gray));
            }
        }
    }

}
