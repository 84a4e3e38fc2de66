/*
 * Shows the newest-posts feed and publishes new posts from within a fragment. The feed is loaded
 * ten at a time by getTrendsList and getTrendsLoad, which keep only entries with verify 0 and page
 * on a cursor taken from the last raw entry. Publishing starts from a PublishActivity result or a
 * sticky MapPublishEvent. uplode watermarks each picture and sends it through getOssType and
 * postImg; a video first uploads a watermark image, is compressed if large, and is then uploaded
 * by postVideo. Each finished upload adds entries to urlList and imgList under the fragment's
 * lock, and when imgpost_count reaches tagMap.size(), switchUI picks one of four publish calls.
 * Constant.PUBLISH_STATUS stays 1 while a batch is in flight, and the publish button refuses new
 * posts until a handler sets it back to 0.
 */
package com.jalmelia.ljtq.ljweather.share.fragment;

import android.provider.Settings;
import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.SharedElementCallback;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.vincent.videocompressor.VideoCompress;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.LoginActivity;
import com.jalmelia.ljtq.ljweather.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.entity.TagEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.ReqPicList;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendDetail;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.PublishActivity;
import com.jalmelia.ljtq.ljweather.share.adapter.CommonListAdapter;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.entity.CanScrollBean;
import com.jalmelia.ljtq.ljweather.share.entity.LoadImgEntity;
import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.event.MapPublishEvent;
import com.jalmelia.ljtq.ljweather.share.event.ShareViewPagerEvent;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.utils.AutoPlayUtils;
import com.jalmelia.ljtq.ljweather.share.utils.FileSizeUtils;
import com.jalmelia.ljtq.ljweather.share.utils.PopShareImageUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.share.view.JzvdStdNoVoice;
import com.jalmelia.ljtq.ljweather.share.view.NewestSharePopWindow;
import com.jalmelia.ljtq.ljweather.share.view.PublishPopWindow;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.NetworkUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.utils.netutil.RetrofitUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

import com.luck.picture.lib.permissions.PermissionChecker;

public class NewestFragment extends BaseFragment {

    /**
     * Result code that onActivityResult treats as a finished publish form. requestCode is not
     * checked, so any child activity returning this code starts an upload.
     */
    public static final int RESULTCODE_LIST = 10001;
    public static final int RESULTCODE_LIST1 = 10002;

    /**
     * Media paths from the publish form. Only the first is read, as the thumbnail shown in the
     * publishing bar.
     */
    private ArrayList<String> getPicList;
    /**
     * Per-item size strings, copied onto urlList entries by index just before each publish call.
     * urlList must therefore hold at least this many entries when a publish call runs.
     */
    private ArrayList<String> getPicSizeList;
    private HashMap<String, List<ITagBean>> tagMap;
    /**
     * Form fields of the post being published. All four publish calls read it, and so does the
     * feed entry built after a successful plain or match post.
     */
    private PublishEntity publishEntity;
    /**
     * Created in initView before the first request, because the request handlers dismiss it.
     */
    private BasePopupView mLoadingView;
    /**
     * Server's flag for a further page, refreshed by each list load. The load-more listener stops
     * paging and marks no more data when it is false.
     */
    private boolean ifNextPage = false;
    /**
     * Paging cursor, taken from the getSocrce of the last entry of the page the server sent.
     */
    private long newestShareTime;

    //最新移动相关
    private ProgressBar progressBar;
    private SmartRefreshLayout layout_refresh;
    private List<RespTrendsList.ResultBean.ListBean> list;  //全部列表
    private List<RespTrendsList.ResultBean.ListBean> addList; //新增加的列表
    private  List<RespTrendsList.ResultBean.ListBean> loadList ;
    /**
     * Static, so it is shared by every instance of this fragment. initRecycleView replaces it each
     * time a view is built, and the scroll listeners and publish handlers use it to find visible
     * rows and scroll to the top.
     */
    private static LinearLayoutManager mLayoutManager;
    private RecyclerView newestList;
    private CommonListAdapter newestListAdapter;
    private AppCompatImageView sharePublish;
    private RelativeLayout layout_nodata, newest_hasdata;
    /**
     * Request entries for the current batch, filled by the upload callbacks and sent to the server
     * as JSON. uplode gives each batch a new list.
     */
    private List<ReqPicList> urlList;
    /**
     * Display entries for the same batch. After a successful plain or match post they become the
     * picture list of the feed entry inserted at the top.
     */
    private List<RespTrendsList.ResultBean.ListBean.PicListBean> imgList;
    private RelativeLayout layoutNewest;
    private AppCompatTextView nodata_tv, gologin_tv;
    /**
     * True until the first successful load or a pull-to-refresh. While true, a missing network
     * shows the error view, and refreshNewsFragment does nothing.
     */
    private boolean isFirst = true;
    private LinearLayout error_nodata;
    private TextView nodata_reload;
    private BasePopupView mLoginDialog; //未登录
    /**
     * Uploads of the current batch that have finished. It is compared with tagMap.size() to decide
     * when to publish, and it is reset to 0 after publishing and at the start of postVideo.
     */
    private int imgpost_count = 0;
    private NewestSharePopWindow sharePopWindow; //帖子分享到
    /**
     * Upload client for the media file now being sent. Each postOssImage or postVideo call
     * replaces it, and refreshUploadVideo resumes whichever client it holds.
     */
    private VODUploadClientImpl uploader;
    private RelativeLayout layout_publishing;
    private AppCompatImageView publishing_img;
    private AppCompatTextView publishing_tv;
    private ProgressBar publishing_pb;
    private PublishPopWindow publishPopWindow;
    /**
     * Progress-bar value reached before the video upload starts. postVideo adds the upload
     * percentage on top of it.
     */
    private int compressProgress = 0;
    /**
     * Progress-bar value when the watermark image finished uploading. Compression progress is
     * stacked on top of it.
     */
    private int imgProgress = 0;
    /**
     * Chooses the publish call once all uploads finish: match_ui, camera_stand or add_seat, with
     * any other value meaning a plain post. DelectFile clears it, so a later batch defaults to a
     * plain post unless a map event sets it again.
     */
    private String switchUI = "";
    /**
     * Picture index and row position from the last ShareViewPagerEvent. mCallback reads them to
     * look up the returning picture's URL.
     */
    private static int index,position;  //图片位置
    /**
     * Last map event applied, kept so the same event object is not applied twice.
     */
    private MapPublishEvent mapPublishEvent;
    /**
     * Kept by setMenuVisibility. The reload button shows the loading dialog only while this is
     * true.
     */
    private boolean isVisibility = false; //判断是否Fragment可见

    /**
     * Maps the shared element for the return transition from the picture viewer, and acts only
     * once per ShareViewPagerEvent: the event sets bundle and the mapping clears it. Names and
     * elements are emptied, and the first photo_view found in the list is mapped under the
     * picture's URL. For example, row 3, picture 1 maps list.get(3).getPicList().get(1).getUrl()
     * to that view.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            if (bundle != null) {
                sharedElements.clear();
                names.clear();
                ImageView mImageView =newestList.findViewById(R.id.photo_view);
                // With no photo_view attached, both maps stay empty and no element is shared.
                if (mImageView != null) {
                    sharedElements.put(list.get(position).getPicList().get(index).getUrl(), mImageView);
                }
                bundle = null;
            }
        }
    };

    /**
     * Non-null only between a ShareViewPagerEvent and the next shared-element mapping. It works as
     * a one-shot flag and carries no extras.
     */
    private Bundle bundle;

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(ShareViewPagerEvent viewPagerEvent) {
        bundle = new Bundle();
        index = viewPagerEvent.index;
        position = viewPagerEvent.itemPosition;
        // Jumps the pager of the row the picture was opened from (tagged with its position) without
        // animation, so it already shows the returned picture when the transition maps its shared
        // element.
        ViewPager pager = newestList.findViewWithTag(position);
        if (pager != null) {
            pager.setCurrentItem(index,false);
        }
    }

    //接受地图页面数据
    private int num =0; //图片位置
    /**
     * Sticky, so a map publish posted while this fragment was not registered is delivered as soon
     * as register() runs in initView.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(final MapPublishEvent e) {
        // The identity check makes a second delivery of the same event object a no-op.
        if (mapPublishEvent == e) {
            return;
        }
        mapPublishEvent = e;
        Log.e("onEvent", "e=" + e.switchUI);
        this.tagMap = e.tagMap;
        this.publishEntity = e.publishEntity;
        this.getPicList = e.mPicList;
        this.getPicSizeList = e.mPicSizeList;
        this.switchUI = e.switchUI;
        // Tells onResume to start the upload. onActivityResult also reads and clears this flag for
        // add_seat results.
        isPushSeat = true;

        // Removing the sticky event keeps it from being delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(e);
    }

    //删除图片资源
    final void DelectFile() {
        // Clears switchUI, then deletes the plain files directly inside lijintianqi/savePath;
        // subfolders are left alone. On SDK levels above Q the folder lies under the app's
        // external files directory, otherwise under the external storage root.
        switchUI = "";
        String strRootDir = Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            strRootDir = Objects.requireNonNull(requireActivity().getExternalFilesDir(null)).getAbsolutePath();
        }
        File fldr = new File(strRootDir + "/lijintianqi/savePath");
        // listFiles returns null when the folder is missing or cannot be read, hence the checks
        // before the loop.
        File[] fList = fldr.listFiles();
        if (fldr.exists()) {
            if (fList != null) {
                for (int i = 0; i < fList.length; i++) {
                    if (fList[i].isFile()) {
                        new File(fList[i].getPath()).delete();
                    }
                }
            }
        }
    }

    /**
     * Publishes a camera-stand post. Size strings are copied onto picList by index first, so after
     * sorting, entry k gets getPicSizeList.get(k). On success the bar hides, PUBLISH_STATUS
     * returns to 0, the list scrolls to the top and saved files are deleted; unlike addTrends, no
     * feed entry is inserted.
     */
    @SuppressLint("CheckResult")
    private void addSeat(List<ReqPicList> picList) {
        for (int k = 0; k < getPicSizeList.size(); k++) {
            picList.get(k).setSize(getPicSizeList.get(k));
        }

        Gson gson = new Gson();
        String json = gson.toJson(picList);
        LogUtil.e("addSeat",json);
        // The request runs on a new thread and its result is handled on the main thread, where the
        // views and dialog may be touched.
        HttpClient.getInstance().service.addSeat(publishEntity.getCameraStandName(),
                        publishEntity.getSharingType(),
                        publishEntity.getContent(),
                        publishEntity.getLon(),
                        publishEntity.getLat(),
                        publishEntity.getAttribute(),
                        publishEntity.getShootingLocation(),
                        publishEntity.getAreaCode(),
                        GlobalUser.contractUser,
                        json,
                        publishEntity.getTagList(),
                        publishEntity.getEquipment())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(common -> {
                    mLoadingView.dismiss();
                    if (HttpReasultCode.isReasultSuccessNew(getActivity(), common.getErrorCode(), "Seat/AddSeat")) {
                        ShowToast.showTextShortToast(getContext(), getString(R.string.toast_map_publish));

                        layout_nodata.setVisibility(View.GONE);
                        layout_publishing.setVisibility(View.GONE);
                        Constant.PUBLISH_STATUS = 0;
                        mLayoutManager.scrollToPositionWithOffset(0, 0);
                        DelectFile();

                    } else {
                        // A rejected error code only hides the bar and unlocks publishing; saved
                        // files and switchUI stay as they are.
                        layout_publishing.setVisibility(View.GONE);
                        Constant.PUBLISH_STATUS = 0;
                    }
                }, throwable -> {
                    // A transport error resets the dialog, bar and lock and shows a failure toast.
                    // The other upload and publish steps handle errors the same way.
                    throwable.printStackTrace();
                    mLoadingView.dismiss();
                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
                });
    }

    //我要去上传帖子
    @SuppressLint("CheckResult")
    private void addSeatTrends(List<ReqPicList> picList) {
        // Publishes a post tied to publishEntity.getSeatID(). Size strings are copied by index as
        // in addSeat.
        for (int k = 0; k < getPicSizeList.size(); k++) {
            picList.get(k).setSize(getPicSizeList.get(k));
        }

        Gson gson = new Gson();
        String json = gson.toJson(picList);
        LogUtil.e("addSeatTrends",json);
        HttpClient.getInstance().service.addTrends(publishEntity.getContent(),
                        publishEntity.getShootingTime(),
                        publishEntity.getSharingType(),
                        publishEntity.getLon(),
                        publishEntity.getLat(),
                        publishEntity.getAttribute(),
                        publishEntity.getShootingLocation(),
                        publishEntity.getAreaCode(),
                        GlobalUser.contractUser,
                        publishEntity.getSeatID(),
                        publishEntity.getLocationDescribe(),
                        publishEntity.getTitle(),
                        json,
                        publishEntity.getTagList(),
                        publishEntity.getEquipment())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(common -> {
                    mLoadingView.dismiss();
                    if (HttpReasultCode.isReasultSuccessNew(getActivity(), common.getErrorCode(), "Seat/AddTrends")) {
                        ShowToast.showTextShortToast(getContext(), getString(R.string.toast_map_publish));

                        layout_nodata.setVisibility(View.GONE);
                        layout_publishing.setVisibility(View.GONE);
                        Constant.PUBLISH_STATUS = 0;
                        mLayoutManager.scrollToPositionWithOffset(0, 0);


                        // After a successful post, setHaveTo is sent with value 1 for the same
                        // seat. The saved files are deleted only if this second call also
                        // succeeds, inside HaveToSuccessConsumer.
                        RetrofitUtil.getApi().setHaveTo(Global.UserToken, publishEntity.getSeatID(),1)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new HaveToSuccessConsumer(NewestFragment.this), new HaveToErrorConsumer(NewestFragment.this));
                    } else {
                        layout_publishing.setVisibility(View.GONE);
                        Constant.PUBLISH_STATUS = 0;
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingView.dismiss();
                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
                });
    }

    /**
     * Compresses a large video into the public Pictures folder as compressVideo_ plus a
     * yyyyMMddHHmmss stamp, then uploads the compressed copy. newPathf carries the watermark
     * image's id through createUploadVideo to postVideo.
     */
    private void compressVideo(String fileName, String newPathf) {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String s = sdf.format(date);
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/compressVideo_" + s + ".mp4";
        VideoCompress.a(fileName, path, new VideoCompress.CompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess() {
                // Freezes the bar value after compression as the base for upload progress. For
                // example, if the bar stands at 200 here, a half-done upload shows 250.
                compressProgress = publishing_pb.getProgress();
                createUploadVideo(path, newPathf);
            }

            @Override
            public void onFail() {
                // Compression failure ends the batch: the bar hides, publishing unlocks, and
                // nothing is retried.
                layout_publishing.setVisibility(View.GONE);
                Constant.PUBLISH_STATUS = 0;
                ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
            }

            @Override
            public void onProgress(float v) {
                // The bar shows the image stage's value plus the compressor's reported value.
                publishing_pb.setProgress(imgProgress + (int) v);
            }
        });
    }

    @SuppressLint("CheckResult")
    private void createUploadImage(String newPath) {
        HttpClient.getInstance()
                .service.createUploadImage()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respCreateUploadImage -> {
                    String uploadAuth = respCreateUploadImage.getResult().getUploadAuth();
                    String uploadAddress = respCreateUploadImage.getResult().getUploadAddress();
                    String videoId = respCreateUploadImage.getResult().getVideoId();
                    //获取图片水印
                    Drawable watermarkDrawable = getResources().getDrawable(R.mipmap.watermark_img);
                    // The cast requires watermark_img to decode to a BitmapDrawable.
                    Bitmap watermarkBitmap = ((BitmapDrawable) watermarkDrawable).getBitmap();
                    //获取水印的图片
                    Bitmap finalBitmap = ImgHelper.createWatermark(getContext(), "@" + GlobalUser.username, watermarkBitmap);
                    //保存添加水印的图片
                    String finalPath = ImgHelper.saveWatermark(finalBitmap, requireActivity());
                    //上传图片
                    postOssImage(newPath, videoId, finalPath, uploadAuth, uploadAddress);
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
                });
    }

    /**
     * 创建上传视频
     */
    @SuppressLint("CheckResult")
    private void createUploadVideo(String newPath, String newPathf) {
        // Asks the server for a video upload slot for the file at newPath, either the original or
        // the compressed copy. It then hands that slot's auth, address and id to postVideo
        // together with newPathf, the watermark image's id.
        HttpClient.getInstance()
                .service.createUploadVideo(newPath)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(video -> {
                    String uploadAuth = video.getResult().getUploadAuth();
                    String uploadAddress = video.getResult().getUploadAddress();
                    String videoId = video.getResult().getVideoId();
                    //上传视频
                    postVideo(videoId, newPath, uploadAuth, uploadAddress, newPathf);
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingView.dismiss();
                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
                });
    }

    /**
     * 请求帖子列表
     */
    private void getDataInfo(int flag) {
        // flag 0 comes from callers that may have shown the loading dialog, so only then is it
        // dismissed when offline; pull-to-refresh passes 1. Offline, the error view appears only
        // before the first load, and the publish button is hidden.
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            error_nodata.setVisibility(View.GONE);
            getTrendsList();
        } else {
            if (isFirst) {
                error_nodata.setVisibility(View.VISIBLE);
                isFirst = false;
            }
            if (flag == 0) {
                mLoadingView.dismiss();
            }
            sharePublish.setVisibility(View.GONE);
            ShowToast.showTextShortToast(getActivity(), getString(R.string.error_network));
        }
    }

    /**
     * Fetches temporary credentials (type 1, with the user token) for one picture and passes them
     * to postImg with the picture's path, tags and order entity. A failure here resets the bar and
     * lock, and this picture is never counted toward tagMap.size().
     */
    @SuppressLint("CheckResult")
    private void getOssType(String picPath, List<ITagBean> tagBeans, LoadImgEntity loadImgEntity) {
        HttpClient.getInstance()
                .service.ossType(1, Global.UserToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(respOssType -> {
                    postImg(respOssType.getAccessKeyId(), respOssType.getAccessKeySecret(), respOssType.getSecurityToken(),
                            picPath, tagBeans, loadImgEntity);
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingView.dismiss();
                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
                });
    }

    //通过Uri获取绝对路径
    public static String getRealPathFromUri(Context context, Uri uri) {
        // Reads the MediaStore DATA column of the first row the resolver returns for uri. The
        // finally block closes the cursor on every path, including when getColumnIndexOrThrow
        // throws.
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Loads the first page of 10 and rebuilds list from scratch, keeping only entries whose verify
     * is 0. newestShareTime, taken from the page's last entry, is the cursor for the next page.
     */
    @SuppressLint("CheckResult")
    private void getTrendsList() {
        // Page size of the first request. getTrendsLoad asks for the same size, and the server's
        // isNextPage decides whether paging continues.
        int ps = 10;
        Log.e("getTrendsList", "getTrendsList");
        HttpClient.getInstance()
                .service.getTrendsList(ps)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (HttpReasultCode.isReasultSuccessNew(requireActivity(), data.getErrorCode(), "Trends/GetTrendsList")) {
                        progressBar.setVisibility(View.GONE);
                        mLoadingView.dismiss();
                        sharePublish.setVisibility(View.VISIBLE);
                        error_nodata.setVisibility(View.GONE);
                        // Clears the shown list before refilling it, so a refresh replaces the
                        // feed instead of appending to it.
                        if (list != null) {
                            list.clear();
                            newestListAdapter.setListAll(list);
                        }
                        // An empty first page shows the no-data view and disables load-more.
                        // ifNextPage and the cursor keep their previous values in that case.
                        if (data.getResult().getList().size() == 0) {
                            layout_nodata.setVisibility(View.VISIBLE);
                            layout_refresh.setEnableLoadMore(false);
                        } else {
                            layout_nodata.setVisibility(View.GONE);
                            //屏蔽非审核通过的贴子
                            List<RespTrendsList.ResultBean.ListBean> mList = data.getResult().getList();
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).getVerify() == 0) {
                                    list.add(mList.get(i));
                                }
                            }
                            ifNextPage = data.getResult().isNextPage();
                            // The cursor comes from the raw page, not the filtered list, so a
                            // trailing entry dropped by the verify filter still moves paging past
                            // it. Example: entries with verify 0, 0, 1 add two entries to list,
                            // yet the cursor is the third entry's getSocrce.
                            newestShareTime = mList.get(mList.size() - 1).getSocrce();
                            newestListAdapter.setListAll(list);
                            isFirst = false;
                        }
                        // RecyclerView throws if stable ids change while observers are registered,
                        // hence the guard.
                        if (!newestListAdapter.hasObservers()) {
                            newestListAdapter.setHasStableIds(true);
                        }
                        closeDefaultAnimator();
                        mLoadingView.dismiss();
                    } else {
                        // A rejected error code shows the error view but leaves the current list
                        // in place.
                        progressBar.setVisibility(View.GONE);
                        error_nodata.setVisibility(View.VISIBLE);
                        mLoadingView.dismiss();
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingView.dismiss();
                });
    }

    /**
     * Loads the page after newestShareTime, sent as a decimal string, keeps only verify 0 entries,
     * and appends them to both list and the adapter. The cursor moves only when the raw page is
     * non-empty, so an empty page keeps the old cursor. The load-more spinner is finished on both
     * success and error.
     */
    @SuppressLint("CheckResult")
    private void getTrendsLoad() {
        int rs = 10;
        String sc = String.valueOf(newestShareTime);
        HttpClient.getInstance()
                .service.getTrendsLoad(rs, sc)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    // This local shadows the loadList field; the field is not touched here.
                    List<RespTrendsList.ResultBean.ListBean> loadList = data.getResult().getList();
                    List<RespTrendsList.ResultBean.ListBean> loadList1 = new ArrayList<>();
                    for (int i=0;i<loadList.size();i++){
                        if (loadList.get(i).getVerify()==0){
                            loadList1.add(loadList.get(i));
                        }
                    }
                    list.addAll(loadList1);
                    if (loadList.size() > 0) {
                        newestShareTime = loadList.get(loadList.size() - 1).getSocrce();
                    }
                    ifNextPage = data.getResult().isNextPage();
                    newestListAdapter.addItemsToLast(loadList1);
                    layout_refresh.finishLoadMore();
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_refresh.finishLoadMore();
                });
    }

    /**
     * Returns the video height as the metadata string. A file that setDataSource rejects only
     * skips that step, because the exception is swallowed and the metadata read still runs.
     */
    private String getVideHeight(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl);
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file
        }
        return retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /**
     * Width counterpart of getVideHeight. postVideo calls both for the request entry and the
     * display entry of a video.
     */
    private String getVideoWeight(String videoUrl) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoUrl);
        } catch (RuntimeException ex) {
        }
        return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    //初始化相关
    private void initData(View view) {
        // Binds the views used throughout the fragment and starts with empty list and addList. Any
        // previous list is emptied before it is replaced.
        progressBar = view.findViewById(R.id.newest_pb);
        layout_refresh = view.findViewById(R.id.layout_newest_refresh);
        layoutNewest = view.findViewById(R.id.layout_newest);

        newestList = view.findViewById(R.id.newest_list);
        sharePublish = view.findViewById(R.id.share_publish);
        layout_nodata = view.findViewById(R.id.layout_sharesearch_nodata);
        nodata_tv = view.findViewById(R.id.share_nodata_tv);
        gologin_tv = view.findViewById(R.id.share_gologin_tv);
        newest_hasdata = view.findViewById(R.id.newest_hasdata);
        error_nodata = view.findViewById(R.id.newest_error_nodata);
        nodata_reload = view.findViewById(R.id.nodata_reload);

        layout_publishing = view.findViewById(R.id.layout_publishing);
        publishing_img = view.findViewById(R.id.publishing_img);
        publishing_tv = view.findViewById(R.id.publishing_tv);
        publishing_pb = view.findViewById(R.id.publishing_pb);

        nodata_tv.setText(R.string.share_search_user_nodata1);
        List<RespTrendsList.ResultBean.ListBean> list1 = this.list;
        int listlen = 0;
        if (list1 != null) {
            listlen = list1.size();
        }
        if (listlen > 0) {
            this.list.clear();
        }
        this.list = new ArrayList<>();
        this.addList = new ArrayList<>();

    }


    //有网络时打开登录页面
    private void initLoginDialog() {
        // Offline, tapping publish while logged out does nothing.
        if (NetworkUtils.isNetWorkAvailable(getContext())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
        }
    }

    //初始化recycleview
    private void initRecycleView() {
        // Replaces the static layout manager with one tied to this view's context.
        mLayoutManager = new LinearLayoutManager(getContext());
        newestList.setLayoutManager(mLayoutManager);
        // The callback shows the share popup for a row once storage access is granted: from SDK R
        // onwards that means all-files access, and below it read and write storage permissions.
        // Without access it opens the settings screen or requests the permissions with code 1, and
        // the popup is not shown on that tap.
        newestListAdapter =
                new CommonListAdapter(mActivity, layoutNewest, "", "", "", new CommonListAdapter.SharePopWindow() {
                    @Override
                    public void showShare(RespTrendsList.ResultBean.ListBean listBean, int position, String matchId, String groupId, View view) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager()) {
                                sharePopWindow = new NewestSharePopWindow(requireActivity(), listBean, position);
                                // The match link is attached only for a non-null, non-empty
                                // matchId.
                                if (matchId != null && !matchId.equals("")) {
                                    sharePopWindow.setMatchUrl(matchId, groupId);
                                }
                                sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else {
                                //检测所需要的权限，同时判断是否有权限
                                startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + requireActivity().getPackageName())));
                            }
                        }else{
                            //检测所需要的权限，同时判断是否有权限
                            if (PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)&&
                                    PermissionChecker.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                //授权了
                                sharePopWindow = new NewestSharePopWindow(requireActivity(), listBean, position);
                                if (matchId != null && !matchId.equals("")) {
                                    sharePopWindow.setMatchUrl(matchId, groupId);
                                }
                                sharePopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                            } else { //没有授权
                                //没有授权，申请权限
                                PermissionChecker.requestPermissions(requireActivity(),new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                            }
                        }
                    }
                });
        // Lets the adapter include ad rows; addADRecord supplies their configuration.
        newestListAdapter.setHasAD(true);
        newestList.setAdapter(newestListAdapter);
    }

    //上传图片
    @SuppressLint("HandlerLeak")
    private void postImg(String accessKeyId, String accessKeySecret, String securityToken, String picFile, List<ITagBean> tagBean, LoadImgEntity loadImgEntity) {
        // Uploads one watermarked picture with the given temporary credentials and turns the
        // result into a request entry and a display entry. The bar's maximum is 110 while the
        // upload reports 0 to 100, so a picture upload alone never fills the bar.
        publishing_pb.setMax(110);
        Random random = new Random();
        // Object key SocialCircleImg/<userid>/<TimeUtil.curTime()>/<random int>.png. The same key
        // is used to delete the object when the returned path is unusable.
        String fileName = "SocialCircleImg/" + GlobalUser.userid + "/" + TimeUtil.curTime() + "/" + random.nextInt() + ".png";
        MyOSSUtils.getInstance().upImage(getContext(), new MyOSSUtils.OssUpCallback() {
            @Override
            public void inProgress(long currentSize, long fileSize) {
                // Multiplying before dividing keeps the percentage from truncating to 0, e.g.
                // 512*100/2048 = 25. With several pictures, the bar shows whichever callback ran
                // last.
                int progress = (int) (currentSize * 100 / fileSize);
                if (publishing_pb != null)
                    publishing_pb.setProgress(progress);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void successImg(String imgPath) {
                loadImgEntity.setImgUrl(imgPath); //设置图片路径
                // The server returned "" or the literal "null", which counts as failure. The
                // object is deleted by its key, and imgpost_count is not incremented, so this
                // batch never reaches the publish call. The uploads answer on the SDK's threads: one at a
                // time, so that no entry or count is lost.
                if (!imgPath.equals("") && !imgPath.equals("null")) synchronized (NewestFragment.this) {
                    ReqPicList picBean = new ReqPicList();
                    picBean.setUrl(imgPath);
                    // Sort is the number uplode gave this picture, stored as a string; urlList is
                    // later ordered by it.
                    picBean.setSort(String.valueOf(loadImgEntity.getNum()));
                    picBean.setRemarks("png");
                    picBean.setSuffix("png");
                    picBean.setType(0);
                    List<ReqPicList.PicLabelBean> labelBeans = new ArrayList<>();
                    ReqPicList.PicLabelBean labelBean = new ReqPicList.PicLabelBean();
                    int width, height;
                    // Each tag becomes one label, with coordinate sx,sy,imgx,imgy and its arrow
                    // value as direction.
                    if (tagBean != null) {
                        for (ITagBean t : tagBean) {
                            labelBean = new ReqPicList.PicLabelBean();
                            labelBean.setContent(t.getTagName());
                            labelBean.setCoordinate(t.getSx() + "," + t.getSy() + "," + t.getImgx() + "," + t.getImgy());
                            labelBean.setDirection(String.valueOf(t.getArrow()));
                            labelBeans.add(labelBean);
                        }
                    }
                    // A picture with no tags still sends one label: the blank object created
                    // before the loop.
                    if (labelBeans.isEmpty()) labelBeans.add(labelBean);
                    picBean.setLabel(labelBeans);

                    //获取图片宽高
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // Reads only the saved file's width and height, without loading its pixels.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(picFile, options);
                    //图片的宽度和高度
                    width = options.outWidth;
                    height = options.outHeight;
                    picBean.setWidth(String.valueOf(width));
                    picBean.setHeight(String.valueOf(height));
                    picBean.setAddWaterMark(0);
                    urlList.add(picBean);
                    //UI集合
                    RespTrendsList.ResultBean.ListBean.PicListBean picBeanui = new RespTrendsList.ResultBean.ListBean.PicListBean();
                    picBeanui.setUrl(imgPath);
                    picBeanui.setSort(loadImgEntity.getNum());
                    picBeanui.setRemarks("png");
                    picBeanui.setSuffix("png");
                    picBeanui.setType(0);
                    List<RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean> bean = new ArrayList<>();
                    RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean beanui = new RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean();
                    if (tagBean != null) {
                        for (ITagBean t : tagBean) {
                            beanui = new RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean();
                            beanui.setContent(t.getTagName());
                            beanui.setCoordinate(t.getSx() + "," + t.getSy() + "," + t.getImgx() + "," + t.getImgy());
                            beanui.setDirection(String.valueOf(t.getArrow()));
                            bean.add(beanui);
                        }
                    }
                    if (bean.isEmpty()) bean.add(beanui);
                    picBeanui.setLabel(bean);
                    picBeanui.setWidth(String.valueOf(width));
                    picBeanui.setHeight(String.valueOf(height));
                    imgList.add(picBeanui);
                    imgpost_count++;

                    // The last upload of the batch publishes it. For example, with three pictures
                    // the third successful callback sees 3 == tagMap.size().
                    if (imgpost_count == tagMap.size()) {
                        //对urlList 进行排序
                        urlList.sort(Comparator.comparing(ReqPicList::getSort));
                        Log.e("bazzi", "switchUI=" + switchUI);
                        if (switchUI.equals("match_ui")) {
                            addMatchTrends(urlList);
                        } else if (switchUI.equals("camera_stand")) {
                            addSeat(urlList);
                        } else if (switchUI.equals("add_seat")) {//我要去
                            addSeatTrends(urlList);
                        } else {
                            addTrends(urlList);
                        }
                        // Reset so the next batch counts from zero.
                        imgpost_count = 0;
                    }
                } else {
                    ShowToast.showTextShortToast(getContext(), getResources().getString(R.string.upload_img_fail));
                    MyOSSUtils.getInstance().deleteImg(getContext(), fileName, accessKeyId, accessKeySecret, securityToken);
                }
            }

            @Override
            public void successVideo(String vedioPath) {

            }
        }, fileName, picFile, accessKeyId, accessKeySecret, securityToken);

    }

    /**
     * Uploads the watermark image for a video, then chooses how the video continues. If
     * FileSizeUtils.getFileOrFilesSize(newPath, 3) is under 10, the video goes straight to
     * createUploadVideo with compressProgress set to 100; otherwise compressVideo runs first.
     * videoId, the image's id, travels along to become the video entry's URL.
     */
    private void postOssImage(String newPath, String videoId, String finalPath, String uploadAuth, String uploadAddress) {
        uploader = new VODUploadClientImpl(getContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // Stores the bar value after the image upload so that compression progress is
                // stacked on it.
                imgProgress = publishing_pb.getProgress();
                double videoSize = FileSizeUtils.getFileOrFilesSize(newPath, 3);
                if (videoSize < 10) {
                    compressProgress = 100;
                    createUploadVideo(newPath, videoId);
                } else {
                    compressVideo(newPath, videoId);
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                mLoadingView.dismiss();
                layout_publishing.setVisibility(View.GONE);
                Constant.PUBLISH_STATUS = 0;
                ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                // Same integer percentage as in postImg, from 0 to 100 of this image.
                int progress = (int) (uploadedSize * 100 / totalSize);
                publishing_pb.setProgress(progress);
            }

            @Override
            public void onUploadTokenExpired() {
                mLoadingView.dismiss();
                layout_publishing.setVisibility(View.GONE);
                Constant.PUBLISH_STATUS = 0;
                ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
            }

            @Override
            public void onUploadRetry(String code, String message) {
            }

            @Override
            public void onUploadRetryResume() {
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Raises the bar's maximum to 310 so the image, compression and video stages fit
                // on one bar. The server's auth and address are handed to the client as the file
                // starts.
                publishing_pb.setMax(310);
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };
        // The callback is set through init before the file is added and the upload started.
        uploader.init(callback);
        uploader.addFile(finalPath, new VodInfo());
        uploader.start();
    }

    /**
     * Uploads the video file and, when done, adds its request entry (URL newPathf, type 1,
     * watermark flag 1) and display entry (local path) to the batch. imgpost_count is zeroed
     * first, so the video's own success makes it 1. Publishing happens when that equals
     * tagMap.size(), e.g. a batch made of one video.
     */
    @SuppressLint("HandlerLeak")
    private void postVideo(String videoId, String newPath, String uploadAuth, String uploadAddress, String newPathf) {
        imgpost_count = 0;
        uploader = new VODUploadClientImpl(getContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info) {
                // on the SDK's thread: one at a time, so that no entry or count is lost
                synchronized (NewestFragment.this) {
                ReqPicList picBean = new ReqPicList();
                picBean.setUrl(newPathf);
                picBean.setSort("0");
                picBean.setRemarks("视频");
                picBean.setSuffix("mp4");
                picBean.setType(1);
                // This second setRemarks replaces the earlier one, so the request carries the
                // video id as its remarks.
                picBean.setRemarks(videoId);
                picBean.setLabel(new ArrayList<>());
                // Width and height are read from the local file that was uploaded.
                picBean.setWidth(getVideoWeight(newPath));
                picBean.setHeight(getVideHeight(newPath));
                picBean.setAddWaterMark(1);
                urlList.add(picBean);

                //上传Ui收藏用
                RespTrendsList.ResultBean.ListBean.PicListBean picBeanui = new RespTrendsList.ResultBean.ListBean.PicListBean();
                picBeanui.setUrl(newPath);  //视频路径
                picBeanui.setSort(0);  //排序
                picBeanui.setRemarks("视频");
                picBeanui.setSuffix("mp4");
                picBeanui.setType(1);
                picBeanui.setLabel(new ArrayList<>());
                picBeanui.setWidth(getVideoWeight(newPath));
                picBeanui.setHeight(getVideHeight(newPath));
                imgList.add(picBeanui);

                imgpost_count++;
                if (imgpost_count == tagMap.size()) {
                    if (switchUI.equals("match_ui")) {
                        addMatchTrends(urlList);
                    } else if (switchUI.equals("camera_stand")) {
                        addSeat(urlList);
                    } else if (switchUI.equals("add_seat")) { //我要去
                        addSeatTrends(urlList);
                    } else {
                        addTrends(urlList);
                    }
                }
                }
            }

            // A failed or expired upload asks for a new auth and resumes the client instead of
            // starting over. Only the failure path also dismisses the dialog.
            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                refreshUploadVideo(videoId);
                mLoadingView.dismiss();
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                // The bar shows compressProgress plus this percentage, e.g. 100 + 40 = 140 for an
                // uncompressed video that is 40% uploaded.
                int progress = (int) (uploadedSize * 100 / totalSize);
                publishing_pb.setProgress(compressProgress + progress);
            }

            @Override
            public void onUploadTokenExpired() {
                refreshUploadVideo(videoId);
            }

            @Override
            public void onUploadRetry(String code, String message) {
            }

            @Override
            public void onUploadRetryResume() {
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };
        uploader.init(callback);
        uploader.addFile(newPath, new VodInfo());
        uploader.start();
    }

    /**
     * 刷新视频上传凭证
     *
     * @param videoId 视频ID
     */
    @SuppressLint("CheckResult")
    private void refreshUploadVideo(String videoId) {
        // Gets a new upload auth for videoId and resumes the client held in uploader with it. If
        // this request errors, the batch ends: the bar hides and publishing unlocks.
        HttpClient.getInstance()
                .service.refreshUploadVideo(videoId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(video -> {
                    String uploadAuth = video.getResult().getUploadAuth();
                    uploader.resumeWithAuth(uploadAuth);
                }, throwable -> {
                    throwable.printStackTrace();
                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
                });
    }

    //上传所选的图片和视频
    private void uplode() {
        // Starts one upload per tagMap entry and gives each the next number as its order, so the
        // order follows HashMap iteration rather than the form's order. urlList and imgList are
        // replaced so that this batch's callbacks fill fresh collections. A key containing .mp4
        // goes through createUploadImage; any other key is decoded, watermarked, saved and sent to
        // getOssType.
        num = 0;
        int urlistlen = 0;
        if (urlList != null) {
            urlistlen = urlList.size();
        }
        if (urlistlen > 0) {
            urlList.clear();
        }
        int imgListlen = 0;
        if (imgList != null) {
            imgListlen = imgList.size();
        }
        //每次都生成新的集合
        urlList = new ArrayList<>();
        imgList = new ArrayList<>();
        for (HashMap.Entry<String, List<ITagBean>> map : tagMap.entrySet()) {
            String picPath = map.getKey().replace("file://", "");
            LoadImgEntity loadImgEntity = new LoadImgEntity();
            loadImgEntity.setNum(num++);
            loadImgEntity.setImgUrl(picPath);
            List<ITagBean> tagBeans = map.getValue();
            if (picPath.contains(".mp4")) {
                //地图选择视频
                createUploadImage(picPath);
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inScaled false decodes the picture at its stored pixel size, without density
                // scaling.
                options.inScaled = false;
                //获取图片水印
                Drawable watermarkDrawable = getResources().getDrawable(R.mipmap.watermark_icon);
                Bitmap watermarkBitmap = ((BitmapDrawable) watermarkDrawable).getBitmap();
                //解码
                Bitmap bitmap = BitmapFactory.decodeFile(new File(picPath).getPath(), options);
                //瀑布流动态选择的图
                //获取加水印后的图片Path
                Bitmap secondaryBitmap = ImgHelper.addWatermark(getContext(), bitmap, watermarkBitmap);
                String finalPath = null;
                try {
                    finalPath = PopShareImageUtils.saveBitmapBackPath(secondaryBitmap, requireActivity());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                getOssType(finalPath, tagBeans, loadImgEntity);
            }

        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_newest_modify;
    }

    @Override
    public void lazyLoadData() {

    }

    public void addADRecord() {//广告
        //添加广告资源
        newestListAdapter.addADRecord(Global.AMPS_ADS, Global.LJ_FORESEE_INFORMATION_CODE_ID, SPUtil.decodeString("ANDROIDIDANDROIDID"), GlobalUser.userid, 0);
    }

    //监听器添加
    @Override
    @SuppressLint("HandlerLeak")
    public void initListener() {
        // The checks run in order: a batch already publishing blocks the tap with a toast, a
        // logged-out user goes to login, SWITCH_UI is cleared, and then a second tap within 500 ms
        // is ignored. The form's result returns through onActivityResult.
        sharePublish.setOnClickListener(view -> {
            if (Constant.PUBLISH_STATUS == 1) {
                ShowToast.showTextShortToast(getContext(), getString(R.string.toast_publishing));
                return;
            }
            if (!Global.isLogin) {
                initLoginDialog();
                return;
            }
            Constant.SWITCH_UI = "";
            if (QuickClickUtils.isFastDoubleClick(500)) {
                return;
            }
            Intent intent = new Intent(getContext(), PublishActivity.class);
            intent.putExtra("add_switchui", "normal");
            startActivityForResult(intent, 0);
        });

        //错误重新加载按钮
        nodata_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reload always runs; the dialog shows only while the fragment is visible.
                if (isVisibility) {
                    mLoadingView.show();
                }
                getDataInfo(0);

            }

        });
        // Refresh finishes the spinner at once and does not wait for getTrendsList. Saved video
        // positions and players are released first, so no playback survives the reload.
        layout_refresh.setOnRefreshListener(refreshLayout -> {
            isFirst = false;
            JZUtils.clearSavedProgress(getContext(), null);
            Jzvd.releaseAllVideos(); //释放视频
            getDataInfo(1);
            layout_refresh.finishRefresh(); //已完成，处于关闭状态
        });
        // Load-more waits 1000 ms either way. When there is no further page, it marks the footer
        // as having no more data.
        layout_refresh.setOnLoadMoreListener(refreshLayout -> {
            if (ifNextPage) {
                new Handler().postDelayed(() -> {
                    // An empty list has no cursor to page from, so the request is skipped and the
                    // spinner closed.
                    if (list != null && list.size() > 0) {
                        getTrendsLoad();
                    } else {
                        layout_refresh.finishLoadMore();
                    }
                }, 1000);
            } else {
                new Handler().postDelayed(() -> {
                    layout_refresh.finishLoadMore();
                    layout_refresh.setNoMoreData(true);//关闭上拉加载
                }, 1000);
            }
        });


        //子项移出屏幕时释放其中正在播放的视频
        newestList.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            // Releases playback only when the detached row's player holds the current player's URL
            // and that player is not fullscreen, so a fullscreen video keeps playing when its row
            // scrolls away.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                Jzvd jzvd = view.findViewById(R.id.newestlist_videoplayer);
                if (jzvd != null) {
                    Jzvd currentJzvd = Jzvd.CURRENT_JZVD;
                    if (currentJzvd != null && jzvd.jzDataSource != null) {
                        JZDataSource currentDataSource = currentJzvd.jzDataSource;
                        if (currentDataSource != null && currentDataSource.getCurrentUrl() != null
                                && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())
                                && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
        //视频区域控制
        newestList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Once scrolling stops, AutoPlayUtils decides playback among the first and last
                // visible rows.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(
                            recyclerView,
                            R.id.newestlist_videoplayer,
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement passes the visible range and 0.6f to
                // AutoPlayUtils.onScrollReleaseAllVideos.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(
                            mLayoutManager.findFirstVisibleItemPosition(),
                            mLayoutManager.findLastVisibleItemPosition(), 0.6f);
                }
            }
        });
        //判断自动播放 - 第一个加载
        newestList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs once, because the listener removes itself after the first layout even when no
            // row is found. If list's first entry starts with a video and the first visible row
            // has a player, it starts playing on Wi-Fi and shows the Wi-Fi prompt otherwise.
            @Override
            public void onGlobalLayout() {
                LinearLayoutManager layoutManager = (LinearLayoutManager) newestList.getLayoutManager();
                LinearLayout view = (LinearLayout) layoutManager.findViewByPosition(mLayoutManager.findFirstVisibleItemPosition());
                if (view != null) {
                    JzvdStdNoVoice jzvdStdNoVoice = (JzvdStdNoVoice) view.findViewById(R.id.newestlist_videoplayer);
                    if (list != null && list.size() > 0) {
                        List<RespTrendsList.ResultBean.ListBean.PicListBean> picArray = list.get(0).getPicList();
                        if (picArray != null && picArray.size() > 0) {
                            if (picArray.get(0).getType() == 1 && jzvdStdNoVoice != null) {
                                if (JZUtils.isWifiConnected(getContext())) {
                                    jzvdStdNoVoice.startVideoAfterreloading();
                                } else {
                                    jzvdStdNoVoice.showWifiDialog();
                                }
                            }
                        }
                    }
                }
                newestList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

    }

    @Override
    public void initView(View view) {
        // Order matters here. The dialog must exist before any request handler dismisses it, and
        // registering may deliver a sticky MapPublishEvent at once. initData must bind newestList
        // before initRecycleView uses it, and the adapter must exist before getDataInfo fills it.
        mLoadingView =  ShowLoadingDialog.getLoading(requireActivity(), getResources().getString(R.string.loading));
        EventBus.getDefault().register(this);
        initData(view);
        initRecycleView();
        getDataInfo(0);
    }


    //回调
    @Override
    @SuppressLint("CheckResult")
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only resultCode is checked. The bar shows and publishing locks before data is examined.
        // For an add_seat form, the upload proceeds only if a MapPublishEvent set isPushSeat;
        // clearing the flag keeps onResume, which the framework calls after this result, from
        // uploading the batch again.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULTCODE_LIST) {
            layout_publishing.setVisibility(View.VISIBLE);
            Constant.PUBLISH_STATUS = 1;
            Log.e("onActivityResult", "onActivityResult");
            if (data != null) {
                if (Constant.SWITCH_UI.equals("add_seat")){
                    if (!isPushSeat){
                        return;
                    }else {
                        isPushSeat = false;
                    }
                }
                // Unchecked casts: the extras must hold these exact types, with the tag map keyed
                // by media path.
                tagMap = (HashMap<String, List<ITagBean>>) data.getSerializableExtra("publish_tagmap");
                publishEntity = (PublishEntity) data.getSerializableExtra("publish_entity");
                getPicList = (ArrayList<String>) data.getSerializableExtra("publish_picList");
                getPicSizeList = (ArrayList<String>) data.getSerializableExtra("publish_picSizeList");
                // The size list is also shared through Constant.mPicSizeList.
                Constant.mPicSizeList = getPicSizeList;
                // getPicList must hold at least one path; the first one becomes the bar's
                // thumbnail, with a 30-second load timeout.
                Glide.with(getContext()).load(getPicList.get(0)).placeholder(R.drawable.placeholder_background1).timeout(30000).into(publishing_img);
                uplode();
            }

        }
    }

    //发布比赛帖子
    @SuppressLint("CheckResult")
    public void addMatchTrends(List<ReqPicList> urlList) {
        // Publishes a match post with matchId and groupId, after copying size strings by index
        // onto urlList. On success it builds a feed entry from the form, the current user and
        // imgList, inserts it at the top, and then deletes the saved files.
        for (int k = 0; k < getPicSizeList.size(); k++) {
            urlList.get(k).setSize(getPicSizeList.get(k));
        }
        Gson gson = new Gson();
        String json = gson.toJson(urlList);
        HttpClient.getInstance().service.addMatchTrends(publishEntity.getSharingType(),
                        publishEntity.getContent(),
                        publishEntity.getAreaCode(),
                        publishEntity.getShootingLocation(),
                        publishEntity.getLon(),
                        publishEntity.getLat(),
                        publishEntity.getShootingTime(),
                        json,
                        publishEntity.getAttribute(),
                        "",
                        GlobalUser.contractUser,
                        publishEntity.getMatchId(),
                        publishEntity.getGroupId(),
                        publishEntity.getTags(),
                        publishEntity.getEquipment(),
                        publishEntity.getTagList())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(common -> {
                    if (HttpReasultCode.isReasultSuccessNew(getActivity(), common.getErrorCode(), "SelfTrends/AddMatchTrends")) {
                        mLoadingView.dismiss();

                        //构造新发布的帖子并插入列表顶部
                        RespTrendsList.ResultBean.ListBean listBean = new RespTrendsList.ResultBean.ListBean();
                        listBean.setHeadPortrait(GlobalUser.img);
                        listBean.setUserName(GlobalUser.username);
                        listBean.setUserID(GlobalUser.userid);
                        listBean.setSharingType(publishEntity.getSharingType());
                        listBean.setContent(publishEntity.getContent());
                        listBean.setAreaCode(publishEntity.getAreaCode());
                        listBean.setShootingLocation(publishEntity.getShootingLocation());
                        listBean.setLongitude(SystemUtil.safeConvert(publishEntity.getLon()));
                        listBean.setLatitude(SystemUtil.safeConvert(publishEntity.getLat()));
                        listBean.setAttribute(publishEntity.getAttribute());
                        // shootingTime is held to the minute, so :00 adds the seconds before
                        // conversion to a stamp.
                        listBean.setShareTime(TimeUtil.dateToStamp(publishEntity.getShootingTime() + ":00"));

                        // imgList is ordered by the string form of sort, the same way urlList was.
                        imgList.sort((o1, o2) -> String.valueOf(o1.getSort()).compareTo(String.valueOf(o2.getSort())));
                        listBean.setPicList(imgList);
                        listBean.setSupport(0);
                        listBean.setCollection(0);
                        if (GlobalUser.isVip) {
                            listBean.setVip(1);
                        } else {
                            listBean.setVip(0);
                        }
                        if (GlobalUser.contractUser == 1) {
                            listBean.setContractUser(1);
                        } else {
                            listBean.setContractUser(0);
                        }
                        listBean.setAttribute(publishEntity.getAttribute());

                        Type type = new TypeToken<ArrayList<TagEntity>>() {
                        }.getType();
                        // getTagList holds a JSON array of TagEntity. Each element becomes a
                        // TagBean with its id and name, and zero or empty values for the other
                        // fields.
                        ArrayList<TagEntity> tags = new Gson().fromJson(publishEntity.getTagList(), type);
                        ArrayList<RespTrendDetail.ResultBean.TagBean> tagList = new ArrayList<>();
                        for (TagEntity tagEntity : tags) {
                            RespTrendDetail.ResultBean.TagBean tag = new RespTrendDetail.ResultBean.TagBean(tagEntity.getTagID(), 0, tagEntity.getName(), "", 0);
                            tagList.add(tag);
                        }
                        listBean.setTagList(tagList);

                        layout_publishing.setVisibility(View.GONE);
                        Constant.PUBLISH_STATUS = 0;
                        // The entry goes into the adapter through addData and also to the front of
                        // list; setListAll then hands the whole list to the adapter again.
                        newestListAdapter.addData(0, listBean);

                        if (addList != null) {
                            addList.clear();
                        }
                        addList.add(0, listBean);
                        list.addAll(0, addList);
                        newestListAdapter.setListAll(list);

                        // A return from the map screen picks the toast from switchUI; any other
                        // origin shows the normal publish toast.
                        if (Constant.SWITCH_UI.equals("map_publish_back")) {
                            if (switchUI.equals("match_ui")) {
                                ShowToast.showTextShortToast(getContext(), getString(R.string.toast_publish));
                            } else ShowToast.showTextShortToast(getContext(), getString(R.string.toast_map_publish));
                        } else {
                            ShowToast.showTextShortToast(getContext(), getString(R.string.toast_publish));
                        }

                        layout_nodata.setVisibility(View.GONE);
                        mLayoutManager.scrollToPositionWithOffset(0, 0);
                        DelectFile();
                    } else {
                        mLoadingView.dismiss();
                        layout_publishing.setVisibility(View.GONE);
                        Constant.PUBLISH_STATUS = 0;
                    }


                }, throwable -> {
                    throwable.printStackTrace();
                    Log.e("bazzi", "throwable=" + throwable.getMessage());
                    mLoadingView.dismiss();
                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
                });
    }

    //发布帖子
    @SuppressLint("CheckResult")
    public void addTrends(List<ReqPicList> urlList) {
        // Publishes a plain post. After success the flow matches addMatchTrends; a rejected code
        // returns early once publishing is unlocked.
        for (int k = 0; k < getPicSizeList.size(); k++) {
            urlList.get(k).setSize(getPicSizeList.get(k));
        }
        Gson gson = new Gson();
        String json = gson.toJson(urlList);
        HttpClient.getInstance().service.addTrends(publishEntity.getSharingType(),
                        publishEntity.getContent(),
                        publishEntity.getAreaCode(),
                        publishEntity.getShootingLocation(),
                        publishEntity.getLon(),
                        publishEntity.getLat(),
                        publishEntity.getShootingTime(),
                        json,
                        publishEntity.getAttribute(),
                        "",
                        GlobalUser.contractUser,
                        publishEntity.getTagList(),
                        publishEntity.getEquipment())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(common -> {
                    mLoadingView.dismiss();
                    if (!HttpReasultCode.isReasultSuccessNew(getActivity(), common.getErrorCode(), "SelfTrends/AddTrends")) {
                        layout_publishing.setVisibility(View.GONE);
                        Constant.PUBLISH_STATUS = 0;
                        return;
                    }
                    //构造新发布的帖子并插入列表顶部
                    RespTrendsList.ResultBean.ListBean listBean = new RespTrendsList.ResultBean.ListBean();
                    listBean.setHeadPortrait(GlobalUser.img);
                    listBean.setUserName(GlobalUser.username);
                    listBean.setUserID(GlobalUser.userid);
                    listBean.setSharingType(publishEntity.getSharingType());
                    listBean.setContent(publishEntity.getContent());
                    listBean.setAreaCode(publishEntity.getAreaCode());
                    listBean.setShootingLocation(publishEntity.getShootingLocation());
                    listBean.setLongitude(SystemUtil.safeConvert(publishEntity.getLon()));
                    listBean.setLatitude(SystemUtil.safeConvert(publishEntity.getLat()));
                    listBean.setAttribute(publishEntity.getAttribute());
                    listBean.setShareTime(TimeUtil.dateToStamp(publishEntity.getShootingTime() + ":00"));

                    imgList.sort((o1, o2) -> String.valueOf(o1.getSort()).compareTo(String.valueOf(o2.getSort())));
                    listBean.setPicList(imgList);
                    listBean.setSupport(0);
                    listBean.setCollection(0);
                    if (GlobalUser.isVip) {
                        listBean.setVip(1);
                    } else {
                        listBean.setVip(0);
                    }
                    if (GlobalUser.contractUser == 1) {
                        listBean.setContractUser(1);
                    } else {
                        listBean.setContractUser(0);
                    }
                    listBean.setAttribute(publishEntity.getAttribute());

                    Type type = new TypeToken<ArrayList<TagEntity>>() {
                    }.getType();
                    ArrayList<TagEntity> tags = new Gson().fromJson(publishEntity.getTagList(), type);
                    ArrayList<RespTrendDetail.ResultBean.TagBean> tagList = new ArrayList<>();
                    for (TagEntity tagEntity : tags) {
                        RespTrendDetail.ResultBean.TagBean tag = new RespTrendDetail.ResultBean.TagBean(tagEntity.getTagID(), 0, tagEntity.getName(), "", 0);
                        tagList.add(tag);
                    }
                    listBean.setTagList(tagList);

                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    newestListAdapter.addData(0, listBean);

                    if (addList != null) {
                        addList.clear();
                    }
                    addList.add(0, listBean);
                    list.addAll(0, addList);
                    newestListAdapter.setListAll(list);

                    // A return from the map screen shows the map publish toast instead of the
                    // normal one.
                    if (Constant.SWITCH_UI.equals("map_publish_back")) {
                        ShowToast.showTextShortToast(getContext(), getString(R.string.toast_map_publish));
                    } else {
                        ShowToast.showTextShortToast(getContext(), getString(R.string.toast_publish));
                    }

                    layout_nodata.setVisibility(View.GONE);
                    mLayoutManager.scrollToPositionWithOffset(0, 0);
                    DelectFile();


                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingView.dismiss();
                    layout_publishing.setVisibility(View.GONE);
                    Constant.PUBLISH_STATUS = 0;
                    ShowToast.showTextShortToast(getContext(), "上传失败，请稍后重试");
                });
    }


    @Override
    public void onDestroy() {
        // Releases the adapter's ads and unregisters from EventBus, matching the registration made
        // in initView.
        super.onDestroy();
        newestListAdapter.AdDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onbackEvent(CanScrollBean bean) {
    }

    /**
     * 关闭默认的动画效果
     */
    public void closeDefaultAnimator() {
        // Zero durations and no change animations let setListAll and notifyItemChanged redraw rows
        // without fade or move effects. The cast holds for RecyclerView's default
        // DefaultItemAnimator.
        Objects.requireNonNull(newestList.getItemAnimator()).setAddDuration(0);
        newestList.getItemAnimator().setChangeDuration(0);
        newestList.getItemAnimator().setMoveDuration(0);
        newestList.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) newestList.getItemAnimator()).setSupportsChangeAnimations(false);
    }


    @Override
    public void onPause() {
        // Releasing every player on pause keeps video from playing behind another screen.
        super.onPause();
        Jzvd.releaseAllVideos(); //释放视频
        Jzvd.goOnPlayOnPause();
    }

    /**
     * Set by a map publish event. onResume starts the pending upload and clears it, and
     * onActivityResult clears it when it uploads an add_seat form itself.
     */
    private boolean isPushSeat = false;
    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
        Log.e("isPushSeat", String.valueOf(isPushSeat));
        // Starts the batch that a MapPublishEvent left pending once the fragment is in front
        // again, reading the fields that event stored.
        if (isPushSeat) {
            isPushSeat = false;
            layout_publishing.setVisibility(View.VISIBLE);
            Glide.with(requireContext()).load(getPicList.get(0)).placeholder(R.drawable.placeholder_image).into(publishing_img);
            uplode();
        }
    }

    public void refreshNewsFragment() {
        // Does nothing before the first load. Otherwise it releases videos, scrolls to the top if
        // not already there, and reloads with the dialog shown.
        if (!isFirst) {
            JZUtils.clearSavedProgress(getContext(), null);
            Jzvd.releaseAllVideos(); //释放视频
            if (newestList.canScrollVertically(-1)) {
                newestList.smoothScrollToPosition(0);
            }
            mLoadingView.show();
            getDataInfo(0);
        }
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Records visibility for the reload button. The adapter may not exist yet if this runs
        // before the view is built, so row 0 is redrawn only when the adapter has entries.
        isVisibility = menuVisible;
        if (newestListAdapter != null && newestListAdapter.getListAll().size() > 0) {

            newestListAdapter.notifyItemChanged(0);
        }
    }
}
