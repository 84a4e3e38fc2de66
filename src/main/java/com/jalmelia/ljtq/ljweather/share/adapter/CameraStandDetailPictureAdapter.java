/*
 * Fills a seat's detail grid with fixed-size cells that all use one layout. Picture cells show a
 * user's first picture, avatar, name, support count and picture total. With the default selectMax
 * the grid has at most four cells, and the last one either opens PublishActivity to add a picture
 * or opens MorePictureActivity to list the seat's other pictures. getItemCount sets the cell total
 * from the list size and selectMax, getItemViewType picks each cell's role from its position, and
 * onBindViewHolder toggles the shared layout's parts for that role. The seat record given at
 * construction supplies the extras for both last-cell screens, and picture taps open
 * NewestCommentActivity only for logged-in users.
 */
package com.jalmelia.ljtq.ljweather.share.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.entity.SeatDetailEntity;
import com.jalmelia.ljtq.ljweather.listener.OnItemLongClickListener;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.MorePictureActivity;
import com.jalmelia.ljtq.ljweather.share.NewestCommentActivity;
import com.jalmelia.ljtq.ljweather.share.PublishActivity;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.view.RoundImageView;
import com.jalmelia.ljtq.ljweather.view.XCRoundImageView;

import java.util.ArrayList;
import java.util.List;


public class CameraStandDetailPictureAdapter extends RecyclerView.Adapter<CameraStandDetailPictureAdapter.ViewHolder> {


    /**
     * View types returned by getItemViewType; all three inflate the same layout, and
     * onBindViewHolder only shows or hides its parts.
     */
    public static final int TYPE_PICTURE = 1;
    public static final int TYPE_ADD = 2;
    public static final int TYPE_MORE = 3;

    /**
     * The constructor and setList store the caller's list itself rather than a copy, so changes
     * made outside appear at the next bind.
     */
    private List<RespTrendsList.ResultBean.ListBean> list = new ArrayList<>();
    private final Activity mContext;
    private ItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;
    /**
     * Seat whose type, coordinates, attribute, shooting location and ID go to PublishActivity, and
     * whose ID alone goes to MorePictureActivity.
     */
    private SeatDetailEntity.Result result;
    private BasePopupView mLoginDialog;
    /**
     * Threshold read by getItemCount: below it every entry gets a cell plus one last cell; at or
     * above it the count is fixed at four.
     */
    private int selectMax = 3;
    private final String path = "";


    public CameraStandDetailPictureAdapter(Activity context, List<RespTrendsList.ResultBean.ListBean> list, SeatDetailEntity.Result result) {
        this.result = result;
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.camera_stand_detail_picture_view, parent, false);
        // Two cells per row, sharing the screen width less 40 dp; e.g. a width of 1080 with dp2px
        // returning 120 gives (1080 - 120) / 2 = 480.
        int cellWidth = (DisplayUtils.getScreenWeight(mContext) - DisplayUtils.dp2px(mContext, 40)) / 2;
        // Keeps a 173:98 width-to-height ratio; 480 * 98 / 173 = 271 after integer division.
        int cellHeight = cellWidth * 98 / 173;
        view.setLayoutParams(new ConstraintLayout.LayoutParams(cellWidth, cellHeight));
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        // The role comes from the position alone, so a holder reused across roles is re-set by
        // whichever branch runs.
        final int viewType = getItemViewType(position);
        if (viewType == TYPE_ADD) {
            //添加图标和点击事件
            viewHolder.clSeatUploadPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Returns early when isFastDoubleClick(1000) is true, so a burst of taps opens
                    // one screen.
                    if (QuickClickUtils.isFastDoubleClick(1000)) {
                        return;
                    }

                    Intent intent = new Intent(mContext, PublishActivity.class);
                    intent.putExtra("add_switchui", "add_seat");
                    intent.putExtra("SharingType", result.getSeatType());
                    intent.putExtra("Longitude", result.getLongitude());
                    intent.putExtra("Latitude", result.getLatitude());
                    intent.putExtra("Attribute", result.getAttribute());
                    intent.putExtra("ShootingLocation", result.getShootingLocation());
                    intent.putExtra("SeatID", result.getSeatID());
                    // Request code 0 is also used by the picture tap, so the host activity cannot
                    // tell the two results apart by code.
                    mContext.startActivityForResult(intent, 0);
                }
            });
            // Add cell: shows the add icon and label and hides the "more" label.
            viewHolder.tvMore.setVisibility(View.GONE);
            viewHolder.tvAdd.setVisibility(View.VISIBLE);
            viewHolder.ivAddPicture.setVisibility(View.VISIBLE);

        } else if (viewType == TYPE_MORE) {
            viewHolder.clSeatUploadPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (QuickClickUtils.isFastDoubleClick(1000)) {
                        return;
                    }
                    //点击更多，查看该机位的更多图片
                    Intent intent = new Intent(mContext, MorePictureActivity.class);
                    intent.putExtra("SeatID", result.getSeatID());
                    mContext.startActivity(intent);
                }
            });
            viewHolder.tvMore.setVisibility(View.VISIBLE);
            viewHolder.tvAdd.setVisibility(View.GONE);
            viewHolder.ivAddPicture.setVisibility(View.GONE);
        } else {
            // Picture cells hide the upload/more overlay so only the picture content shows.
            viewHolder.clSeatUploadPicture.setVisibility(View.GONE);


            viewHolder.iv_picture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without login, the tap only tries to open the login screen and goes no
                    // further.
                    if (!Global.isLogin) {
                        initLoginDialog();
                        return;
                    }
                    // An entry whose sharing ID is 0 has no detail to open; the image is made
                    // unclickable and later taps on this view are ignored.
                    if (list.get(position).getSharingID() == 0) {
                        viewHolder.iv_picture.setClickable(false);
                        return;
                    } else {
                        viewHolder.iv_picture.setClickable(true);
                    }
                    // A shorter 500 window than the add and more cells, checked only after the
                    // login and ID checks pass.
                    if (QuickClickUtils.isFastDoubleClick(500)) {
                        return;
                    }

                    Intent intent = new Intent(mContext, NewestCommentActivity.class);
                    // Sends the whole entry as an extra, which putExtra accepts only if the entry
                    // type is Serializable or Parcelable.
                    intent.putExtra("newest_list", list.get(position));
                    intent.putExtra("userId", list.get(position).getUserID());
                    intent.putExtra("matchId", list.get(position).getMatchId());
                    intent.putExtra("groupId", list.get(position).getGroupID());
                    mContext.startActivityForResult(intent, 0);
                }
            });


            Glide.with(mContext).load(list.get(position).getHeadPortrait()).placeholder(R.mipmap.lijing).into(viewHolder.ivSeatPictureheader);


            // Same formula as onCreateViewHolder, so the requested image size matches the cell
            // exactly.
            int cellWidth = (DisplayUtils.getScreenWeight(mContext) - DisplayUtils.dp2px(mContext, 40)) / 2;
            int cellHeight = cellWidth * 98 / 173;
            if (list.get(position).getPicList().size() > 0) {
                // Adds the cell's pixel height and width to the URL as a resize query;
                // frame(1000000) tells Glide to take the frame at one second when the URL is a
                // video.
                Glide.with(mContext).load(list.get(position).getPicList().get(0).getUrl() + "?x-oss-process=image/resize,h_" + cellHeight + ",w_" + cellWidth).apply(new RequestOptions().frame(1000000).centerInside().centerCrop()).placeholder(R.drawable.placeholder_background1).into(viewHolder.iv_picture);
            } else {
                // Clearing drops any request and picture left from the holder's previous entry, so
                // an entry without pictures does not show someone else's image.
                Glide.with(mContext).clear(viewHolder.iv_picture);
            }
            viewHolder.tvSeatPictureUsername.setText(list.get(position).getUserName());
            // Appending an empty string turns the count into text before it is set.
            viewHolder.tvRankingHeartNum.setText(list.get(position).getSupport() + "");

            // The picture-count badge appears only when an entry has two or more pictures.
            if (list.get(position).getPicList().size() > 1) {
                viewHolder.tvPicNum.setVisibility(View.VISIBLE);
                viewHolder.tvPicNum.setText(list.get(position).getPicList().size() + "");
            } else {
                viewHolder.tvPicNum.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Opens LoginActivity only when NetworkUtils reports a connection; offline, the tap has no
     * visible effect.
     */
    private void initLoginDialog() {

        if (NetworkUtils.isNetWorkAvailable(mContext)) {

            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }
    }

    /**
     * Removes an entry and animates only when the cell count really drops: with 3 entries the
     * count goes from 4 to 3 and the removal is notified, but with 5 entries it stays at 4, so
     * only the range change is notified.
     */
    public void delete(int position) {
        try {
            if (position != RecyclerView.NO_POSITION && list.size() > position) {
                int oldCount = getItemCount();
                list.remove(position);
                if (getItemCount() < oldCount) {
                    notifyItemRemoved(position);
                }
                // Rebinds from the removed slot on, so the cells after it read their new
                // positions.
                notifyItemRangeChanged(position, list.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<RespTrendsList.ResultBean.ListBean> getData() {
        // A null list yields a fresh empty list that is not stored, so adding to it does not
        // change the adapter.
        return null == list ? new ArrayList<>() : list;
    }

    @Override
    public int getItemCount() {
        // With selectMax 3, 0 to 2 entries give size + 1 cells (one picture each plus an add
        // cell), and 3 or more entries give 4 cells.
        return this.list.size() < selectMax ? list.size() + 1 : 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the final position is special: 2 entries give picture, picture, add; 3 give three
        // pictures and add; 4 or more give three pictures and more, since the list is no longer
        // below 4.
        if (position >= getItemCount() - 1 && (position != 0 || list.size() != 1)) {
            if (position == getItemCount() - 1 && list.size() < 4) {
                return TYPE_ADD;
            } else {
                return TYPE_MORE;
            }
        } else {
            return TYPE_PICTURE;
        }
    }

    public String getPath() {
        return path;
    }

    /**
     * Changes the list without notifying the adapter, so the caller must trigger a notify call for
     * the grid to update.
     */
    public void remove(int position) {
        if (null != list && position < list.size()) {
            list.remove(position);
        }
    }

    public void setItemLongClickListener(OnItemLongClickListener longClickListener) {
        this.mItemLongClickListener = longClickListener;
    }

    /**
     * Replaces the list reference without notifying; the caller has to refresh the adapter.
     */
    public void setList(List<RespTrendsList.ResultBean.ListBean> list) {
        this.list = list;
    }

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface onPicClickListener {
        void onPicClick(int position);
    }

    public interface onMorePicClickListener {
        void onMorePicClick();
    }

    public void setOnItemClickListener(ItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    /**
     * Also not notified; e.g. selectMax 5 with 4 entries gives 5 cells: four pictures and a last
     * "more" cell, because the list is not below 4.
     */
    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }


    /**
     * Holds every view of the shared layout, looked up once per inflated cell, so each role's
     * branch can reach the parts it toggles.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private RoundImageView iv_picture;
        private XCRoundImageView ivSeatPictureheader;
        private TextView tvSeatPictureUsername;
        private TextView tvRankingHeartNum;
        private ConstraintLayout clSeatUploadPicture;
        private ImageView ivAddPicture;
        private TextView tvAdd;
        private TextView tvMore;
        private TextView tvPicNum;

        public ViewHolder(View view) {
            super(view);

            iv_picture = view.findViewById(R.id.iv_picture);
            ivSeatPictureheader = view.findViewById(R.id.iv_seat_picture_header);
            tvSeatPictureUsername = view.findViewById(R.id.tv_seat_picture_user_name);
            tvRankingHeartNum = view.findViewById(R.id.tv_ranking_heart_num);
            clSeatUploadPicture = view.findViewById(R.id.cl_seat_upload_picture);
            ivAddPicture = view.findViewById(R.id.iv_add_picture);
            tvAdd = view.findViewById(R.id.tv_add);
            tvMore = view.findViewById(R.id.tv_more);
            tvPicNum = view.findViewById(R.id.tv_pic_num);
        }
    }

    /**
     * Kept for setOnItemClickListener; the adapter handles its own clicks and never calls it.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }
}
