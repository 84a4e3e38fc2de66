/*
 * Supplies the cells of one of two pages of the daily menu grid, and the adapterPosition given at
 * construction picks which set of parallel icon and text arrays feeds getCount and getView. Each
 * getView call inflates a cell or reuses one through its ViewHolder, binds the text and icon for
 * that position, and attaches a click listener. The listener turns the cell position into an
 * Intent for another screen or web page, opens a phone dialog, or passes a share message to
 * IndexFragment's handler. adapterPosition must be 0 or 1, since it indexes the two-entry
 * gridcount array.
 */
package com.jalmelia.ljtq.ljweather.adapter.DailyActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;

import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.BigTextSettingActivity;
import com.jalmelia.ljtq.ljweather.activity.CDKeyExchangeActivity;
import com.jalmelia.ljtq.ljweather.activity.MyCardListActivity;
import com.jalmelia.ljtq.ljweather.activity.SeatHistoryActivity;
import com.jalmelia.ljtq.ljweather.activity.UserScoreActivity;
import com.jalmelia.ljtq.ljweather.activity.WebActivity;
import com.jalmelia.ljtq.ljweather.activity.suggest.SuggestType;
import com.jalmelia.ljtq.ljweather.dialog.CallPhoneDialog;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.utils.ModelUtils;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;

import java.util.Random;

public class MeFragmentDailyGridViewBigTextAdapter extends BaseAdapter{

    /**
     * Text resources for page 0, built in the constructor rather than here because one entry comes
     * from ModelUtils.getDailyChatTextRes() at run time.
     */
    private int[] tab1_texts;

    /**
     * Icons for page 0; entry i pairs with tab1_texts[i] and with case i of the page 0 click
     * switch, so all three must keep the same order.
     */
    private int[] tab1_imgs = {

            R.mipmap.daily_bigtext_icon,
            R.mipmap.daily_seat_history,
            R.mipmap.daily_share,
            R.mipmap.daily_phone_help,
            R.mipmap.daily_chat,
            R.mipmap.daily_cdk,
            R.mipmap.daily_create,
            R.mipmap.daily_friend


    };

    /**
     * Icons for page 1, parallel to tab2_texts and to the cases of the page 1 click switch.
     */
    private int[] tab2_imgs = {
            R.mipmap.daily_match,
            R.mipmap.daily_suggest,
            R.mipmap.daily_card,
            R.mipmap.daily_score,
            R.mipmap.daily_help
    };
    private int[] tab2_texts = {
            R.string.daily_match,
            R.string.daily_suggest,
            R.string.daily_card,
            R.string.daily_score,
            R.string.daily_help

    };
    /**
     * Cell count for each page (8 for page 0, 5 for page 1), indexed by adapterPosition.
     */
    private int[] gridcount = {tab1_imgs.length,tab2_imgs.length};

    private Activity activity;
    /**
     * Selects the page: 0 uses the tab1 arrays, 1 uses the tab2 arrays.
     */
    private int adapterPosition;

    public MeFragmentDailyGridViewBigTextAdapter(Activity activity, int adapterPosition) {
        this.activity = activity;
        this.adapterPosition =adapterPosition;
        // The order must match tab1_imgs; for example, index 4 takes the chat text and the chat
        // icon, and a click on it opens the phone dialog.
        this.tab1_texts = new int[]{R.string.daily_bigtext,
                R.string.daily_seat_history,
                R.string.daily_share,
                R.string.daily_phone_help,
                ModelUtils.getDailyChatTextRes(),
                R.string.daily_cdk,
                R.string.daily_create,
                R.string.daily_friend};

    }

    @Override
    public int getCount() {
        // For example, adapterPosition 1 gives gridcount[1] = 5 cells.
        return gridcount[adapterPosition];
    }

    @Override
    public Object getItem(int i) {
        return gridcount[adapterPosition];
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;

        // A new cell is inflated only when there is no recycled view; the holder is then stored as
        // the tag so later binds skip the findViewById lookups.
        if (view == null ){
            //通过LayoutInflater获取对应的view对象
            view = LayoutInflater.from(activity).inflate(R.layout.fragment_me_daily_gridview_item,null);
            viewHolder = new ViewHolder();

            viewHolder.mText = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_text);
            viewHolder.mIcon = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_img);
            viewHolder.mLinearLayout = view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1);
            view.setTag(viewHolder);
        }
        else{
            //使用已经加载好的控件
            viewHolder = (ViewHolder)view.getTag();
        }
        // Size and selected state are applied on every bind, so recycled cells get them as well.
        viewHolder.mText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        viewHolder.mText.setSelected(true);
        switch (adapterPosition){
            case 0:
                //设置控件的数据源
                viewHolder.mText.setText(tab1_texts[position]);
                viewHolder.mIcon.setImageResource(tab1_imgs[position]);
                // The listener is replaced on every bind so a recycled cell never keeps the action
                // of its previous position; the final position is captured for the switch below.
                viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // intent stays null for actions done in place (share, phone dialog) and
                        // for early returns, and the null check after the switch then skips
                        // startActivity.
                        Intent intent = null;
                        // A random query value is appended to each web URL, so every open requests
                        // a different address.
                        Random random = new Random();
                        switch (position){
                            case 0:
                                intent = new Intent(activity, BigTextSettingActivity.class);
                                intent.putExtra("title",activity.getString(R.string.daily_bigtext));
                                break;
                            case 1:
                                intent = new Intent(activity,SeatHistoryActivity.class);
                                break;
                            case 2:
                                // Sharing needs a logged-in user; otherwise a toast is shown and
                                // nothing else happens.
                                if(!Global.isLogin){
                                    ShowToast.showTextShortToast(activity, activity.getString(R.string.share_login));
                                    return;
                                }

                                // For VIP users the location-change flag is cleared here, so the
                                // isChangeLoc check below never blocks them.
                                if (GlobalUser.isVip){
                                    Global.isChangeLoc = false;
                                }

                                // Both the share URL and the code image URL must be neither empty
                                // nor the literal text "null"; equals is called on them, so both
                                // fields are expected to be non-null.
                                if (Global.shareUrl.equals("") || Global.shareUrl.equals("null") || Global.ewmUrl.equals("") || Global.ewmUrl.equals("null")){
                                    ShowToast.showTextShortToast(activity,activity.getString(R.string.share_postimg_error));
                                    return;
                                }
                                // 城市改变后不让分享
                                if (Global.isChangeLoc){
                                    ShowToast.showTextShortToast(activity,activity.getString(R.string.share_loc_change_vip));
                                    return;
                                }

                                // handleMessage is called directly, so the share handling runs at
                                // once on the click thread instead of being queued on the handler.
                                Message msg1 = new Message();
                                msg1.what = IndexFragment.INDEXT_SHARE_DATE;
                                IndexFragment.myHandler.handleMessage(msg1);
                                break;
                            case 3:
                                intent = new Intent(activity, WebActivity.class);
                                String url = "https://app.example/APPMap/Help/helpList.html?stammp=" + random.nextInt();
                                intent.putExtra("web_url",url);
                                intent.putExtra("show_tool",false);
                                intent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg9));
                                break;
                            case 4:
                                // Shows a phone dialog for the suggest number; no Intent is built,
                                // so nothing is started afterwards.
                                new XPopup.Builder(activity).asCustom(new CallPhoneDialog(activity,activity.getResources().getString(R.string.suggest_number))).show();
                                break;

                            case 5:
                                intent=new Intent(activity, CDKeyExchangeActivity.class);
                                break;
                            case 6:
                                intent = new Intent(activity, WebActivity.class);
                                String url_create = "https://app.example/APPMap/Creative/index.html?stamp=" + random.nextInt();
                                intent.putExtra("web_url",url_create);
                                intent.putExtra("show_tool",false);
                                intent.putExtra("title",activity.getResources().getString(R.string.daily_create));
                                break;
                            case 7:
                                intent = new Intent(activity, WebActivity.class);
                                String url_friend = "https://app.example/APPMap/app-html/business.html?stamp=" + random.nextInt();
                                intent.putExtra("web_url",url_friend);
                                // Unlike the other two web pages on this grid page, no show_tool
                                // extra is put here.
                                intent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg6));
                                break;
                            default:
                                break;
                        }

                        if (null == intent){
                            return;
                        }
                        activity.startActivity(intent);
                    }
                });
                break;
            // Page 1 follows the same pattern with the tab2 arrays and its own click cases.
            case 1:
                //设置控件的数据源
                viewHolder.mText.setText(tab2_texts[position]);
                viewHolder.mIcon.setImageResource(tab2_imgs[position]);
                viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = null;
                        Random random = new Random();

                        switch (position){
                            case 0:
                                intent = new Intent(activity,WebActivity.class);
                                String url = "https://app.example/APPMap/app-html/match.html?stammp=" + random.nextInt();
                                intent.putExtra("web_url",url);
                                intent.putExtra("title",activity.getResources().getString(R.string.daily_match));
                                intent.putExtra("show_tool",false);
                                break;
                            case 1:
                                intent = new Intent(activity, SuggestType.class);
                                intent.putExtra("title",activity.getString(R.string.suggest_title));
                                break;
                            case 2:

                                intent = new Intent(activity, MyCardListActivity.class);
                                intent.putExtra("title",activity.getString(R.string.mycards));

                                break;
                            case 3:

                                intent = new Intent(activity, UserScoreActivity.class);
                                // The score is passed as a String made by concatenation, not as a
                                // number.
                                intent.putExtra("score",GlobalUser.score+"");
                                intent.putExtra("title",activity.getString(R.string.score_title));

                                break;
                            case 4:

                                intent = new Intent(activity, WebActivity.class);
                                // No show_tool extra is set for the Q&A page either.
                                String url5 = "https://app.example/APPMap/app-html/Q&A.html?stammp=" + random.nextInt();
                                intent.putExtra("web_url",url5);
                                intent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg2));

                                break;
                            default:
                                break;
                        }
                        if (null == intent){
                            return;
                        }
                        activity.startActivity(intent);
                    }
                });break;
            default:
                break;

        }

        return view;
    }

    /**
     * Holds the views of one cell, found once at inflation and kept as the cell's tag.
     */
    public class ViewHolder{
        TextView mText;
        ImageView mIcon;
        LinearLayout mLinearLayout;
    }

}
