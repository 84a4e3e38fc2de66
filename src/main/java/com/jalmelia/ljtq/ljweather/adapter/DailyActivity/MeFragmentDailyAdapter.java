/*
 * Builds the two pages of a ViewPager of shortcut tiles. Each page holds five icon-and-label tiles
 * that open a screen or a dialog when tapped. instantiateItem inflates a page and calls initView,
 * which collects the page's five tile containers, icons and labels into the three shared lists in
 * tab order. instantiateItem then fills those views by index from the tab1 or tab2 arrays and
 * attaches click listeners. Because initView clears and refills the lists for every page, they
 * hold only the page most recently built, so the filling must follow initView within the same
 * call.
 */
package com.jalmelia.ljtq.ljweather.adapter.DailyActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.lxj.xpopup.XPopup;

import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.CDKeyExchangeActivity;
import com.jalmelia.ljtq.ljweather.activity.MyCardListActivity;
import com.jalmelia.ljtq.ljweather.activity.UserScoreActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestType;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneDialog;
import com.jalmelia.ljtq.ljweather.utils.ModelUtils;

import java.util.ArrayList;
import java.util.Random;

//ViewPager显示页面的adapter
public class MeFragmentDailyAdapter extends PagerAdapter {

    /**
     * Used to inflate layouts, build intents, read resources and start activities.
     */
    private Activity activity;
    /**
     * Tile views of the page currently being built, at indices 0 to 4, which line up with the tab1
     * and tab2 arrays; initView resets them for each page.
     */
    private ArrayList<LinearLayout> linearLayouts = new ArrayList<>();
    private ArrayList<TextView> textViews = new ArrayList<>();
    private ArrayList<ImageView> imageViews = new ArrayList<>();
    /**
     * Page 0 entries: index i pairs the i-th tile with case i of the intent switch in
     * instantiateItem, so reordering one array means changing the other array and the switch as
     * well.
     */
    private int[] tab1_imgs={R.mipmap.daily_score,R.mipmap.daily_phone_help,R.mipmap.daily_create,R.mipmap.daily_cdk,R.mipmap.daily_friend};
    private int[] tab1_texts={R.string.daily_score,R.string.daily_phone_help,R.string.daily_create,R.string.daily_cdk,R.string.daily_friend};
    private int[] tab2_imgs={R.mipmap.daily_suggest,R.mipmap.daily_help,R.mipmap.daily_chat,R.mipmap.daily_card,R.mipmap.daily_thanks};
    /**
     * Page 1 entries; the third label comes from ModelUtils when the field is initialized, so it
     * is fixed for the life of this adapter instance.
     */
    private int[] tab2_texts={R.string.daily_suggest,R.string.daily_help,ModelUtils.getDailyChatTextRes(),R.string.daily_card,R.string.daily_thanks_xj};

    public MeFragmentDailyAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, matching the two cases handled in instantiateItem; any other
        // position would produce a page whose tiles are never filled in.
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key object returned by instantiateItem is the page view itself, so an identity
        // comparison is enough.
        return view==o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds because instantiateItem returns the inflated View as its key.
        container.removeView((View)object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view;
        // Inflated with attachToRoot false, because the view is added to the container explicitly
        // at the end of this method.
        view= LayoutInflater.from(activity).inflate(R.layout.fragment_me_daily_viewpager_item,container,false);
        initView(view);
        // One Random per page build, so the query suffix on the web tiles is fixed when the page
        // is created and repeats on every tap until the page is rebuilt.
        final Random random=new Random();
        switch (position){
            case 0:
                // The loop bound is the array length (5), which must not exceed the five views
                // initView collects; otherwise get(i) throws IndexOutOfBoundsException.
                for(int i=0;i<tab1_imgs.length;i++){
                    imageViews.get(i).setImageResource(tab1_imgs[i]);
                    textViews.get(i).setText(tab1_texts[i]);
                    // The intent is built once, before the listener, and captured by it; it must
                    // be final to be used inside the anonymous class.
                    final Intent intent;
                    switch (i){
                        case 0:
                            intent=new Intent(activity,UserScoreActivity.class);
                            // Concatenating with an empty string passes the score as a String
                            // extra, whatever type GlobalUser.score has.
                            intent.putExtra("score",""+ GlobalUser.score);
                            intent.putExtra("title",activity.getString(R.string.score_title));
                            break;
                        case 1:
                            intent=new Intent(activity,WebActivity.class);
                            // nextInt() can be negative, so a value of -12345 makes the query end
                            // in "=-12345".
                            intent.putExtra("web_url","https://app.weather.example/APPMap/Help/helpList.html?stammp="+random.nextInt());
                            intent.putExtra("show_tool",false);
                            intent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg9));
                            break;
                        case 2:
                            intent=new Intent(activity,WebActivity.class);
                            intent.putExtra("web_url", "https://app.weather.example/APPMap/Creative/index.html?stamp="+random.nextInt());
                            intent.putExtra("show_tool",false);
                            intent.putExtra("title",activity.getResources().getString(R.string.daily_create));
                            break;
                        case 3:
                            intent=new Intent(activity, CDKeyExchangeActivity.class);
                            break;
                        case 4:
                            intent=new Intent(activity,WebActivity.class);
                            intent.putExtra("web_url", "https://app.weather.example/APPMap/app-html/business.html?stamp="+random.nextInt());
                            intent.putExtra("title",activity.getResources().getString(R.string.daily_friend));
                            break;
                            // Not reached with five tiles; it only gives the final intent a value
                            // on every path.
                            default:
                                intent=new Intent();
                                break;

                    }
                    // Each tap starts the intent prepared above for this tile.
                    linearLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.startActivity(intent);
                        }
                    });
                }
                break;
            case 1:
                for(int i=0;i<tab2_imgs.length;i++){
                    imageViews.get(i).setImageResource(tab2_imgs[i]);
                    textViews.get(i).setText(tab2_texts[i]);
                    final Intent intent;
                    // A copy of i lets the listener check which tile was tapped, because the loop
                    // variable is not effectively final.
                    final int finalI=i;
                    // There is no case 2 here: the third tile falls through to default and gets an
                    // empty Intent, which its listener never starts because it shows the phone
                    // dialog instead.
                    switch (i){
                        case 0:
                            intent=new Intent(activity,SuggestType.class);
                            intent.putExtra("title",activity.getString(R.string.suggest_title));
                            break;
                        case 1:
                            intent=new Intent(activity,WebActivity.class);
                            intent.putExtra("web_url","https://app.weather.example/APPMap/app-html/Q&A.html?stammp="+random.nextInt());
                            intent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg2));
                            break;
                        case 3:
                            intent=new Intent(activity,MyCardListActivity.class);
                            intent.putExtra("title",activity.getString(R.string.mycards));
                            break;
                        case 4:
                            intent=new Intent(activity,WebActivity.class);
                            intent.putExtra("web_url", "https://download.weather.example/download-for-zqa/?stammp="+random.nextInt());
                            intent.putExtra("title",activity.getResources().getString(R.string.daily_thanks_xj));
                            intent.putExtra("show_tool",false);
                            break;
                            default:
                                intent=new Intent();
                                break;
                    }
                    linearLayouts.get(i).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The third tile opens a CallPhoneDialog through XPopup, passing the
                            // suggest_number string, instead of starting an activity.
                            if(finalI == 2) {
                                new XPopup.Builder(activity)
                                        .asCustom(new CallPhoneDialog(activity, activity.getResources().getString(R.string.suggest_number)))
                                        .show();//弹窗
                            }else {
                                activity.startActivity(intent);
                            }
                        }
                    });
                }
                break;
        }
        // The page must be added to the container before it can be shown; the same view is then
        // returned as this page's key.
        container.addView(view);
        return view;
    }

    //初始化页面
    private void initView(View view){
        // Clearing first keeps indices 0 to 4 pointing at this page's views; without it, the new
        // views would be appended after the previous page's, and get(i) would return the old ones.
        linearLayouts.clear();
        textViews.clear();
        imageViews.clear();

        // The five tab ids map, in the order they are added, to list indices 0 to 4.
        LinearLayout linearLayout=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1);
        LinearLayout linearLayout1=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab2);
        LinearLayout linearLayout2=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab3);
        LinearLayout linearLayout3=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab4);
        LinearLayout linearLayout4=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab5);
        linearLayouts.add(linearLayout);
        linearLayouts.add(linearLayout1);
        linearLayouts.add(linearLayout2);
        linearLayouts.add(linearLayout3);
        linearLayouts.add(linearLayout4);

        ImageView imageView=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_img);
        ImageView imageView1=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab2_img);
        ImageView imageView2=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab3_img);
        ImageView imageView3=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab4_img);
        ImageView imageView4=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab5_img);
        imageViews.add(imageView);
        imageViews.add(imageView1);
        imageViews.add(imageView2);
        imageViews.add(imageView3);
        imageViews.add(imageView4);

        TextView textView=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_text);
        TextView textView1=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab2_text);
        TextView textView2=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab3_text);
        TextView textView3=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab4_text);
        TextView textView4=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab5_text);
        textViews.add(textView);
        textViews.add(textView1);
        textViews.add(textView2);
        textViews.add(textView3);
        textViews.add(textView4);
    }

}
