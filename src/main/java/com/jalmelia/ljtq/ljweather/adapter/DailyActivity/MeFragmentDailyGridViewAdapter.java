/*
 * Supplies the tiles for one grid of shortcuts, chosen by adapterPosition: 0 shows ten tiles from
 * the tab1 arrays and 1 shows three from the tab2 arrays. getView reuses cell views through a
 * ViewHolder stored as the view's tag, sets the icon and label by position, and installs a new
 * click listener. On a tap, the listener starts an activity, shows a toast or the phone dialog, or
 * passes a share message to IndexFragment's handler. The listener reads Global and GlobalUser when
 * the tap happens, so the outcome depends on the login, VIP and share-URL values at that moment,
 * not when the cell was drawn.
 */
package com.jalmelia.ljtq.ljweather.adapter.DailyActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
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

public class MeFragmentDailyGridViewAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Selects which array pair and which click switch getView uses; only 0 and 1 are valid,
     * because gridcount has two entries.
     */
    private int adapterPosition;

    /**
     * Index i pairs an icon, a label and case i of the click switch in getView, so all three must
     * move together when the order changes.
     */
    private int[] tab1_imgs={R.mipmap.daily_bigtext_icon, R.mipmap.daily_seat_history,R.mipmap.daily_share, R.mipmap.daily_phone_help,R.mipmap.daily_chat,R.mipmap.daily_cdk,R.mipmap.daily_create,R.mipmap.daily_friend,R.mipmap.daily_match,R.mipmap.daily_suggest};
    private int[] tab1_texts={R.string.daily_bigtext,R.string.daily_seat_history,R.string.daily_share,R.string.daily_phone_help,ModelUtils.getDailyChatTextRes(),R.string.daily_cdk,R.string.daily_create,R.string.daily_friend,R.string.daily_match,R.string.daily_suggest};
    private int[] tab2_imgs={R.mipmap.daily_card,R.mipmap.daily_score,R.mipmap.daily_help};
    private int[] tab2_texts={R.string.daily_card,R.string.daily_score,R.string.daily_help};

    /**
     * Tile counts per grid, taken from the array lengths when the field is initialized: {10, 3}.
     */
    private int[] gridcount={tab1_imgs.length,tab2_imgs.length};

    public MeFragmentDailyGridViewAdapter(Activity activity, int adapterPosition) {
        this.activity = activity;
        this.adapterPosition=adapterPosition;
    }

    @Override
    public int getCount() {
        // For example, adapterPosition 1 gives 3 tiles; a value outside 0 to 1 throws
        // ArrayIndexOutOfBoundsException.
        return gridcount[adapterPosition];
    }

    @Override
    public Object getItem(int position) {
        return gridcount[adapterPosition];
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // A new cell is inflated with no parent, and its holder is cached in the tag so reused
        // cells skip findViewById.
        if(convertView==null){
            view=LayoutInflater.from(activity).inflate(R.layout.fragment_me_daily_gridview_item,null);
            viewHolder=new ViewHolder();
            // The grid item layout uses the same tab1 ids as the first tile of the ViewPager page
            // layout.
            viewHolder.mText=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_text);
            viewHolder.mIcon=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1_img);
            viewHolder.mLinearLayout=view.findViewById(R.id.fragment_me_daily_viewpager_item_tab1);
            view.setTag(viewHolder);
        }else {
            view=convertView;
            viewHolder=(ViewHolder)view.getTag();
        }
        // For an adapterPosition other than 0 or 1, the cell is returned without text, icon or
        // listener being set.
        switch (adapterPosition){
            case 0:
                viewHolder.mText.setText(tab1_texts[position]);
                viewHolder.mIcon.setImageResource(tab1_imgs[position]);
                // The listener is replaced on every bind, so a recycled cell always acts for the
                // position it now shows.
                viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // intent stays null in the cases that handle the tap themselves (share and
                        // phone dialog), and the null check below then skips startActivity.
                        Intent intent=null;
                        // A new Random on each click, so the query suffix on the web pages differs
                        // with every tap.
                        Random random=new Random();
                        switch (position){
                            case 0:
                                intent=new Intent(activity,BigTextSettingActivity.class);
                                intent.putExtra("title",activity.getString(R.string.daily_bigtext));
                                break;
                            case 1:
                                intent=new Intent(activity,SeatHistoryActivity.class);
                                break;
                            case 2:
                                // Sharing requires login; otherwise a toast is shown and the tap
                                // ends here.
                                if(!Global.isLogin){
                                    ShowToast.showTextShortToast(activity,activity.getString(R.string.share_login));
                                    return;
                                }
                                // VIP users have isChangeLoc cleared, so they always pass the
                                // location check below.
                                if(GlobalUser.isVip){
                                    Global.isChangeLoc=false;
                                }
                                // Both shareUrl and ewmUrl must be non-empty and not the literal
                                // text "null"; otherwise an error toast is shown and nothing is
                                // shared.
                                if(Global.shareUrl.equals("") || Global.shareUrl.equals("null") || Global.ewmUrl.equals("") || Global.ewmUrl.equals("null")){
                                    ShowToast.showTextShortToast(activity,activity.getString(R.string.share_postimg_error));
                                    return;
                                }
                                // A non-VIP user with isChangeLoc set gets a toast instead of the
                                // share.
                                if(Global.isChangeLoc){
                                    ShowToast.showTextShortToast(activity,activity.getString(R.string.share_loc_change_vip));
                                }else {
                                    // handleMessage is called directly rather than through the
                                    // message queue, so the share runs synchronously on the thread
                                    // handling the click.
                                    Message message=new Message();
                                    message.what=IndexFragment.INDEXT_SHARE_DATE;
                                    IndexFragment.myHandler.handleMessage(message);
                                }
                                break;
                            case 3:
                                intent=new Intent(activity,WebActivity.class);
                                intent.putExtra("web_url", "https://app.weather.example/APPMap/Help/helpList.html?stammp="+random.nextInt());
                                intent.putExtra("show_tool",false);
                                intent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg9));
                                break;
                            // Shows the phone dialog with the suggest_number string; intent stays
                            // null, so nothing is started afterwards.
                            case 4:
                                new XPopup.Builder(activity)
                                        .asCustom(new CallPhoneDialog(activity, activity.getResources().getString(R.string.suggest_number)))
                                        .show();//弹窗
                                break;
                            case 5:
                                intent=new Intent(activity, CDKeyExchangeActivity.class);
                                break;
                            case 6:
                                intent=new Intent(activity,WebActivity.class);
                                intent.putExtra("web_url", "https://app.weather.example/APPMap/Creative/index.html?stamp="+random.nextInt());
                                intent.putExtra("show_tool",false);
                                intent.putExtra("title",activity.getResources().getString(R.string.daily_create));
                                break;
                            case 7:
                                intent=new Intent(activity,WebActivity.class);
                                intent.putExtra("web_url", "https://app.weather.example/APPMap/app-html/business.html?stamp="+random.nextInt());
                                intent.putExtra("title",activity.getResources().getString(R.string.daily_friend));
                                break;
                            case 8:
                                intent=new Intent(activity,WebActivity.class);
                                intent.putExtra("web_url", "https://app.weather.example/APPMap/app-html/match.html?stammp="+random.nextInt());
                                intent.putExtra("title",activity.getResources().getString(R.string.daily_match));
                                intent.putExtra("show_tool",false);
                                break;
                            case 9:
                                intent=new Intent(activity,SuggestType.class);
                                intent.putExtra("title",activity.getString(R.string.suggest_title));
                                break;
                                // Reached only for positions above 9, which a grid of ten tiles
                                // does not produce; intent stays null.
                                default:
                                    break;
                        }
                        if(intent==null){
                            return;
                        }
                        activity.startActivity(intent);
                    }
                });
                break;
            case 1:
                // position indexes the tab2 arrays, from 0 to 2.
                viewHolder.mText.setText(tab2_texts[position]);
                viewHolder.mIcon.setImageResource(tab2_imgs[position]);
                viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=null;
                        Random random=new Random();
                        // With no default branch, any other position leaves intent null, and the
                        // check below returns.
                        switch (position){
                            case 0:
                                intent=new Intent(activity,MyCardListActivity.class);
                                intent.putExtra("title",activity.getString(R.string.mycards));
                                break;
                            case 1:
                                intent=new Intent(activity,UserScoreActivity.class);
                                intent.putExtra("score",""+ GlobalUser.score);
                                intent.putExtra("title",activity.getString(R.string.score_title));
                                break;
                            case 2:
                                intent=new Intent(activity,WebActivity.class);
                                intent.putExtra("web_url","https://app.weather.example/APPMap/app-html/Q&A.html?stammp="+random.nextInt());
                                intent.putExtra("title",activity.getResources().getString(R.string.pay_vipmsg2));
                                break;
                        }
                        if(intent==null){
                            return;
                        }
                        activity.startActivity(intent);
                    }
                });
                break;
        }
        return view;
    }

    /**
     * Holds the three views of one grid cell and is stored as the tag of the inflated view.
     */
    public class ViewHolder{
        TextView mText;
        ImageView mIcon;
        LinearLayout mLinearLayout;
    }
}
