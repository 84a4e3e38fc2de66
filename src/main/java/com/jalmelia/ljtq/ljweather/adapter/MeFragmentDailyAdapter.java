/*
 * Feeds a two-page ViewPager on the profile screen with grids of shortcut tiles. Each page
 * inflates the same layout with five tile slots; initView collects the slots' containers, icons
 * and labels into three index-matched lists, which instantiateItem then fills from that page's
 * icon and label arrays. Every tile gets a click listener that starts an Intent built when the
 * page is created, except the second tile on page 2, which opens a phone-call popup instead. The
 * lists are shared fields, so they only ever describe the most recently inflated page.
 */
package com.jalmelia.ljtq.ljweather.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.lxj.xpopup.XPopup;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.MyCardListActivity;
import com.jalmelia.ljtq.ljweather.activity.UserScoreActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestType;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneDialog;

import java.util.ArrayList;
import java.util.Random;

//我的页面，日常生活适配器
public class MeFragmentDailyAdapter extends PagerAdapter{
    /**
     * Used as the inflation context, the string source and the launcher for every tile's Intent;
     * set once in the constructor.
     */
    private Activity activity;
    /**
     * Index i in each of these three lists belongs to the same tile slot, in tab1 to tab5 order.
     */
    private ArrayList<LinearLayout> linearLayouts =new ArrayList<>();
    private ArrayList<TextView> textViews =new ArrayList<>();
    private ArrayList<ImageView> imageViews =new ArrayList<>();


    /**
     * Icon and label arrays run in parallel: entry i of each goes to slot i. Page 1 uses all five
     * slots, and an entry beyond five would make get(i) throw because only five slots exist.
     */
    private int[] tab1_imgs={
            R.mipmap.daily_score,
            R.mipmap.daily_phone_help,
            R.mipmap.daily_create,
            R.mipmap.daily_friend,
            R.mipmap.daily_suggest,
    };
    private int[] tab1_texts={
            R.string.daily_score,
            R.string.daily_phone_help,
            R.string.daily_create,
            R.string.daily_friend,
            R.string.daily_suggest,
    };
    /**
     * Page 2 fills only slots 0 to 2, so slots 3 and 4 keep whatever the layout gives them and get
     * no click listener.
     */
    private int[] tab2_imgs={
            R.mipmap.daily_help,
            R.mipmap.daily_chat,
            R.mipmap.daily_card,
    };
    private int[] tab2_texts={
            R.string.daily_help,
            R.string.daily_chat,
            R.string.daily_card,
    };

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater=LayoutInflater.from(activity);
        // Not attached here (false), because the view is added to the container explicitly just
        // before it is returned.
        View view=inflater.inflate(R.layout.fragment_me_daily_viewpager_item,container,false);
        // Must run before the switch: it rebinds the shared lists to this view so that get(i)
        // reaches this page's slots.
        initView(view);

        final Random random=new Random();//获取随机数，让网页链接免于缓存

        //为不同的框添加对应的图标及文字
        switch (position){
            case 0:
                for (int i=0;i<tab1_imgs.length;i++){
                    imageViews.get(i).setImageResource(tab1_imgs[i]);
                    textViews.get(i).setText(tab1_texts[i]);
                    Intent tiemIntent;
                    switch (i){
                        case 0:
                            tiemIntent=new Intent(activity, UserScoreActivity.class);
                            // The score is sent as a String by concatenating it onto an empty
                            // string.
                            tiemIntent.putExtra("score",""+ GlobalUser.score);
                            tiemIntent.putExtra("title",activity.getString(R.string.score_title));
                            break;
                        case 1:
                            tiemIntent=new Intent(activity,WebActivity.class);
                            // The random number is fixed when the page is built, not on each
                            // click, so repeated taps on one page open the same URL until the page
                            // is instantiated again.
                            tiemIntent.putExtra("web_url","https://weather.example/APPMap/Help/helpList.html?stammp="+random.nextInt());
                            tiemIntent.putExtra("show_tool",false);
                            tiemIntent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg9));
                            break;
                        case 2:
                            tiemIntent=new Intent(activity,WebActivity.class);
                            tiemIntent.putExtra("web_url","https://weather.example/APPMap/Creative/index.html?stamp="+random.nextInt());
                            tiemIntent.putExtra("show_tool",false);
                            tiemIntent.putExtra("title",activity.getResources().getString(R.string.daily_create));
                            break;
                        case 3:
                            tiemIntent=new Intent(activity, WebActivity.class);
                            tiemIntent.putExtra("web_url","https://weather.example/APPMap/app-html/business.html?stamp="+random.nextInt());
                            tiemIntent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg6));
                            break;
                        case 4:
                            tiemIntent=new Intent(activity, SuggestType.class);
                            tiemIntent.putExtra("title",activity.getString(R.string.suggest_title));
                            break;
                        default:
                            tiemIntent=new Intent();
                    }
                    // Copied into a final local because the anonymous listener can only capture
                    // effectively final variables; each tile's listener keeps its own Intent.
                    final Intent finalTiemIntent = tiemIntent;
                    linearLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            activity.startActivity(finalTiemIntent);//设置默认的跳转
                        }
                    });
                }
                break;
            case 1:
                for (int i=0;i<tab2_imgs.length;i++){
                    imageViews.get(i).setImageResource(tab2_imgs[i]);
                    textViews.get(i).setText(tab2_texts[i]);
                    Intent tiemIntent;
                    switch (i){
                        case 0:
                            tiemIntent=new Intent(activity,WebActivity.class);
                            tiemIntent.putExtra("web_url","https://weather.example/APPMap/app-html/Q&A.html?stammp="+random.nextInt());
                            tiemIntent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg2));
                            break;
                        case 2:
                            tiemIntent=new Intent(activity, MyCardListActivity.class);
                            tiemIntent.putExtra("title",activity.getString(R.string.mycards));
                            break;
                        default:
                            // Reached only for i == 1, whose click shows the call dialog instead,
                            // so this empty Intent is never started.
                            tiemIntent=new Intent();
                    }
                    final Intent finalTiemIntent = tiemIntent;
                    // Captured so the listener can tell the call tile at index 1 apart from the
                    // others.
                    final int finalI = i;
                    linearLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (finalI==1){
                                new XPopup.Builder(activity)
                                        .asCustom(new CallPhoneDialog(activity, activity.getResources().getString(R.string.suggest_number)))
                                        .show();
                            }else {
                                activity.startActivity(finalTiemIntent);//设置默认的跳转
                            }
                        }
                    });
                }
                break;
            default:
                break;
        }
        // The returned view doubles as the page key; isViewFromObject matches it by identity.
        container.addView(view);
        return view;
    }

    private void initView(View view){
        // Clearing first keeps indexes 0 to 4 pointing at this view; without it, the lists would
        // grow by five per page and get(i) would keep returning the first page's slots.
        linearLayouts.clear();
        textViews.clear();
        imageViews.clear();

        LinearLayout tab1_linearLayout = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1);
        LinearLayout tab2_linearLayout = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab2);
        LinearLayout tab3_linearLayout = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab3);
        LinearLayout tab4_linearLayout = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab4);
        LinearLayout tab5_linearLayout = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab5);
        linearLayouts.add(tab1_linearLayout);
        linearLayouts.add(tab2_linearLayout);
        linearLayouts.add(tab3_linearLayout);
        linearLayouts.add(tab4_linearLayout);
        linearLayouts.add(tab5_linearLayout);


        ImageView tab1_imageView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_img);
        ImageView tab2_imageView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab2_img);
        ImageView tab3_imageView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab3_img);
        ImageView tab4_imageView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab4_img);
        ImageView tab5_imageView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab5_img);
        imageViews.add(tab1_imageView);
        imageViews.add(tab2_imageView);
        imageViews.add(tab3_imageView);
        imageViews.add(tab4_imageView);
        imageViews.add(tab5_imageView);


        TextView tab1_textView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_text);
        TextView tab2_textView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab2_text);
        TextView tab3_textView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab3_text);
        TextView tab4_textView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab4_text);
        TextView tab5_textView = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab5_text);
        textViews.add(tab1_textView);
        textViews.add(tab2_textView);
        textViews.add(tab3_textView);
        textViews.add(tab4_textView);
        textViews.add(tab5_textView);

    }

    /**
     * The activity must not be null, since instantiateItem uses it at once to get a
     * LayoutInflater.
     */
    public MeFragmentDailyAdapter(Activity mActivity){
        this.activity=mActivity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned for this position.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two cases in instantiateItem; any other position would
        // inflate a slot layout with no icons, labels or listeners set.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }
}
