/*
 * Turns the result Intent of a publish screen into a post. Each selected file is uploaded to OSS:
 * images are watermarked and saved again first, and videos measuring 10 or more are compressed
 * first. Each finished upload becomes a media item, and once the item count reaches the path
 * count, the list is sorted and sent as JSON to one of two publish endpoints. The static entry
 * points create one helper per publish, whose fields carry state across the asynchronous
 * callbacks. After start shows the loading dialog, each outcome reported to the Callback dismisses
 * it first.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lxj.xpopup.core.BasePopupView;
import com.vincent.videocompressor.VideoCompress;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.SkyInRealLifePublishActivity;
import com.jalmelia.ljtq.ljweather.entity.SkyLiveLiyouMediaItem;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.share.entity.PublishEntity;
import com.jalmelia.ljtq.ljweather.share.utils.FileSizeUtils;
import com.jalmelia.ljtq.ljweather.share.utils.PopShareImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 解析选图结果，上传媒体到 OSS 后提交发布接口。
 */
public class SkyLiyouSharePublishHelper {

    /**
     * Receives the outcome of one publish; onFailure gets a message ready to show, taken from a
     * string resource or a fixed text.
     */
    public interface Callback {
        void onSuccess();

        void onFailure(String message);
    }

    /**
     * Lets callers compare a returned result code with the publish activity's code without
     * referring to that activity.
     */
    public static int getPublishResultCode() {
        return SkyInRealLifePublishActivity.RESULT_PUBLISH;
    }

    /**
     * Used for resources, hops to the UI thread and as the context for OSS calls.
     */
    final FragmentActivity activity;
    final Callback callback;
    /**
     * Created in the constructor, shown in start and dismissed before each callback made after
     * that.
     */
    final BasePopupView loadingView;
    /**
     * Filled in completion order by onMediaUploaded; submitPublish sorts it by sort index before
     * serializing.
     */
    private final List<SkyLiveLiyouMediaItem> mediaItems = new ArrayList<>();

    private PublishEntity publishEntity;
    /**
     * Fixed to the path count in start before any upload begins; uploadCount rises by one per
     * uploaded item, and reaching this value triggers submission.
     */
    private int expectedCount;
    private int uploadCount;
    /**
     * Sizes from the Intent, indexed like the paths; resolveFileSize reads them as kilobytes. May
     * be null.
     */
    private ArrayList<String> picSizeList;
    /**
     * Per-path video flags from the Intent, indexed like the paths; may be null.
     */
    private ArrayList<Boolean> picIsVideoList;
    /** 非空时走 {@code SkyLiveUserSite/Publish} 站点发布接口。 */
    private String officialSiteIdStr;

    /**
     * 从回传的 Intent 中解析数据并启动上传（普通 {@code SkyLiveLiyouShare/Publish}）。
     */
    public static void publishFromResult(FragmentActivity activity, Intent data, Callback callback) {
        // Passes no site id, so submitPublish uses the ordinary endpoint.
        publishFromResult(activity, data, null, callback);
    }

    /**
     * @param officialSiteIdStr 非空时走官方相机站点发布接口。
     */
    public static void publishFromResult(FragmentActivity activity, Intent data, String officialSiteIdStr, Callback callback) {
        // Returns without any callback when an argument is null.
        if (activity == null || data == null || callback == null) {
            return;
        }
        PublishEntity entity = (PublishEntity) data.getSerializableExtra("publish_entity");
        ArrayList<String> paths = data.getStringArrayListExtra("publish_pic_paths");
        ArrayList<String> sizes = data.getStringArrayListExtra("publish_picSizeList");
        ArrayList<Boolean> isVideoList = null;
        // The instanceof check guards the cast; when the extra is missing, isVideoList stays null
        // and isVideoMedia falls back to the path.
        if (data.getSerializableExtra("publish_pic_is_video") instanceof ArrayList) {
            isVideoList = (ArrayList<Boolean>) data.getSerializableExtra("publish_pic_is_video");
        }
        // Sizes may be missing, but an entity and at least one path are required; an empty path
        // list fails here.
        if (entity == null || paths == null || paths.isEmpty()) {
            callback.onFailure(activity.getString(R.string.upload_img_fail));
            return;
        }
        // A fresh helper per publish keeps counters and collected items apart from any other
        // publish.
        SkyLiyouSharePublishHelper helper = new SkyLiyouSharePublishHelper(activity, callback);
        helper.officialSiteIdStr = officialSiteIdStr;
        helper.start(entity, paths, sizes, isVideoList);
    }

    private SkyLiyouSharePublishHelper(FragmentActivity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
        this.loadingView = ShowLoadingDialog.getLoading(activity, activity.getString(R.string.loading));
    }

    /**
     * Uploads start in path order but finish asynchronously. The loop index becomes each item's
     * sort value, which orders the final list and indexes the size and video-flag lists.
     */
    private void start(PublishEntity entity,
                       ArrayList<String> paths,
                       ArrayList<String> picSizes,
                       ArrayList<Boolean> isVideoList) {
        this.publishEntity = entity;
        this.picSizeList = picSizes;
        this.picIsVideoList = isVideoList;
        this.uploadCount = 0;
        this.expectedCount = paths.size();
        mediaItems.clear();
        loadingView.show();

        for (int i = 0; i < paths.size(); i++) {
            String raw = paths.get(i);
            String path = raw.replace("file://", "");
            if (isVideoMedia(path, i)) {
                uploadVideo(path, i);
            } else {
                uploadImage(path, i);
            }
        }
    }

    /**
     * A true flag at this index wins. A false, missing or out-of-range flag leaves the decision to
     * MediaUploadUtils.isVideo on the path.
     */
    private boolean isVideoMedia(String path, int index) {
        if (picIsVideoList != null && index >= 0 && index < picIsVideoList.size()
                && Boolean.TRUE.equals(picIsVideoList.get(index))) {
            return true;
        }
        return MediaUploadUtils.isVideo(path);
    }

    @SuppressLint("CheckResult")
    private void uploadVideo(String path, int sort) {
        final String videoSrc = path.replace("file://", "");
        // A measured value of 10 or more sends the file through compression first; e.g. 9.9 goes
        // straight to upload.
        double videoSizeInMegabytes = FileSizeUtils.getFileOrFilesSize(videoSrc, 3);
        if (videoSizeInMegabytes >= 10) {
            compressVideo(videoSrc, sort);
        } else {
            requestOssAndUploadVideo(videoSrc, sort);
        }
    }

    private void compressVideo(String videoSrc, int sort) {
        // The compressed file is written to the public Pictures directory and named by the current
        // second and the item index.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The index in the name keeps videos compressed within the same second from writing to the
        // same file.
        String videoDist = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/compressVideo_" + dateFormat.format(new Date()) + "_" + sort + ".mp4";
        // On success the compressed copy, not the source, is uploaded; listener callbacks hop to
        // the UI thread before touching the dialog or callback.
        VideoCompress.a(videoSrc, videoDist, new VideoCompress.CompressListener() {
            @Override
            public void onSuccess() {
                activity.runOnUiThread(() -> {
                    requestOssAndUploadVideo(videoDist, sort);
                });
            }

            @Override
            public void onFail() {
                activity.runOnUiThread(() -> {
                    loadingView.dismiss();
                    callback.onFailure("上传失败，请稍后重试");
                });
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float percent) {
            }
        });
    }

    /**
     * Fetches temporary OSS credentials on the io scheduler, then calls postVideoToOss on the main
     * thread; a request error ends the publish through onUploadError.
     */
    @SuppressLint("CheckResult")
    final void requestOssAndUploadVideo(String videoSrc, int sort) {
        HttpClient.getInstance().service
                .ossType(1, Global.UserToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossType -> postVideoToOss(videoSrc, sort,
                        ossType.getAccessKeyId(),
                        ossType.getAccessKeySecret(),
                        ossType.getSecurityToken()), this::onUploadError);
    }

    /**
     * The watermarked copy is saved to a new file and uploaded. The original path is kept for the
     * item's dimensions and for the size fallback. A save failure ends the publish before any
     * credential request.
     */
    @SuppressLint("CheckResult")
    private void uploadImage(String path, int sort) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Turns off density scaling so the bitmap keeps the file's pixel size before the watermark
        // is added.
        options.inScaled = false;
        Bitmap stampLogo = ((BitmapDrawable) activity.getResources().getDrawable(R.mipmap.watermark_icon)).getBitmap();
        Bitmap compressBitmap = BitmapFactory.decodeFile(path, options);
        Bitmap newBitmap = ImgHelper.addWatermark(activity, compressBitmap, stampLogo);

        String picPath;
        try {
            picPath = PopShareImageUtils.saveBitmapBackPath(newBitmap, activity);
        } catch (IOException e) {
            e.printStackTrace();
            loadingView.dismiss();
            callback.onFailure("图片处理失败");
            return;
        }

        HttpClient.getInstance().service.ossType(1, Global.UserToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ossType -> postImageToOss(picPath, path, sort,
                        ossType.getAccessKeyId(),
                        ossType.getAccessKeySecret(),
                        ossType.getSecurityToken()), this::onUploadError);
    }

    /**
     * Shared error handler for the credential requests of both media types; it reports failure on
     * the UI thread.
     */
    private void onUploadError(Throwable e) {
        e.printStackTrace();
        activity.runOnUiThread(() -> {
            loadingView.dismiss();
            callback.onFailure("上传失败，请稍后重试");
        });
    }

    /**
     * The object key is built from the user id, the current time and a random int, which may be
     * negative, e.g. SocialCircleImg/<userid>/<curTime>/-123.png.
     */
    private void postImageToOss(String uploadPath,
                                String originPath,
                                int sort,
                                String accessKeyId,
                                String accessKeySecret,
                                String securityToken) {
        Random random = new Random();
        String ossFileName = "SocialCircleImg/" + GlobalUser.userid + "/" + TimeUtil.curTime() + "/"
                + random.nextInt() + ".png";
        MyOSSUtils.getInstance().upImage(activity, new MyOSSUtils.OssUpCallback() {
            @Override
            public void successImg(String img) {
                // An empty URL or the literal "null" counts as failure: the caller is told, and
                // the object under the same key is deleted with the same credentials.
                if (TextUtils.isEmpty(img) || "null".equals(img)) {
                    activity.runOnUiThread(() -> {
                        loadingView.dismiss();
                        callback.onFailure(activity.getString(R.string.upload_img_fail));
                    });
                    MyOSSUtils.getInstance().deleteImg(activity, ossFileName, accessKeyId, accessKeySecret, securityToken);
                    return;
                }
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the header of the original file, so width and height come without
                // allocating a bitmap; they describe the original, not the watermarked copy.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(originPath, options);
                SkyLiveLiyouMediaItem item = new SkyLiveLiyouMediaItem();
                // Media type 0 marks an image in this class, and 1 marks a video; images carry
                // duration 0.
                item.setMediaType(0);
                item.setDuration(0);
                item.setMediaUrl(img);
                item.setSort(sort);
                item.setWidth(options.outWidth);
                item.setHeight(options.outHeight);
                item.setFileSize(resolveFileSize(sort, originPath));
                onMediaUploaded(item);
            }

            @Override
            public void successVideo(String video) {
            }

            @Override
            public void inProgress(long l, long l1) {
            }
        }, ossFileName, uploadPath, accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * Mirrors postImageToOss for videos: the key ends in .mp4, and the result arrives in
     * successVideo.
     */
    private void postVideoToOss(String videoSrc,
                                int sort,
                                String accessKeyId,
                                String accessKeySecret,
                                String securityToken) {
        Random random = new Random();
        String ossFileName = "SocialCircleImg/" + GlobalUser.userid + "/" + TimeUtil.curTime() + "/"
                + random.nextInt() + ".mp4";
        MyOSSUtils.getInstance().upVideo(activity, new MyOSSUtils.OssUpCallback() {
            @Override
            public void successImg(String img) {
            }

            @Override
            public void successVideo(String video) {
                if (TextUtils.isEmpty(video) || "null".equals(video)) {
                    activity.runOnUiThread(() -> {
                        loadingView.dismiss();
                        callback.onFailure(activity.getString(R.string.upload_img_fail));
                    });
                    MyOSSUtils.getInstance().deleteImg(activity, ossFileName, accessKeyId, accessKeySecret, securityToken);
                    return;
                }
                SkyLiveLiyouMediaItem item = new SkyLiveLiyouMediaItem();
                item.setMediaType(1);
                item.setMediaUrl(video);
                item.setSort(sort);
                // Duration, width and height are read from the uploaded file, which is the
                // compressed copy if compression ran. Any value that cannot be read becomes 0.
                item.setDuration(getVideoDurationSeconds(videoSrc));
                item.setWidth(parseIntMetadata(getVideoWidth(videoSrc)));
                item.setHeight(parseIntMetadata(getVideoHeight(videoSrc)));
                item.setFileSize(resolveFileSize(sort, videoSrc));
                onMediaUploaded(item);
            }

            @Override
            public void inProgress(long l, long l1) {
            }
        }, ossFileName, videoSrc, accessKeyId, accessKeySecret, securityToken);
    }

    /**
     * synchronized keeps the add and the increment together if upload callbacks arrive on
     * different threads. With 3 paths, the third item starts submitPublish on the UI thread.
     */
    final synchronized void onMediaUploaded(SkyLiveLiyouMediaItem item) {
        mediaItems.add(item);
        uploadCount++;
        if (uploadCount >= expectedCount) {
            activity.runOnUiThread(this::submitPublish);
        }
    }

    /**
     * A size from the Intent is in kilobytes, e.g. "250" gives 256000 bytes. A non-numeric entry
     * or missing index falls back to the local file length, and a missing file gives 0.
     */
    final long resolveFileSize(int sort, String localPath) {
        if (picSizeList != null && sort >= 0 && sort < picSizeList.size()) {
            try {
                long parsedValue = Long.parseLong(picSizeList.get(sort));
                return parsedValue * 1024L;
            } catch (NumberFormatException e) {
                // fallback to local file size
            }
        }
        File file = new File(localPath);
        return file.exists() ? file.length() : 0L;
    }

    @SuppressLint("CheckResult")
    private void submitPublish() {
        // Uploads finish in any order; sorting restores selection order, e.g. items arriving as 2,
        // 0, 1 serialize as 0, 1, 2.
        mediaItems.sort(Comparator.comparingInt(SkyLiveLiyouMediaItem::getSort));
        Gson gson = new Gson();
        String mediaListJson = gson.toJson(mediaItems);

        float lon;
        float lat;
        try {
            // Non-numeric coordinates stop the publish with a location error before any request.
            lon = Float.parseFloat(publishEntity.getLon());
            lat = Float.parseFloat(publishEntity.getLat());
        } catch (NumberFormatException e) {
            loadingView.dismiss();
            callback.onFailure("位置坐标无效");
            return;
        }

        // Computed before the branch but only used by the ordinary endpoint; the site endpoint
        // takes the full date-time instead.
        String captureDate = toCaptureDate(publishEntity.getShootingTime());
        if (!TextUtils.isEmpty(officialSiteIdStr)) {
            String photoTime = toCaptureDateTime(publishEntity.getShootingTime());
            submitOfficialUserSitePublish(lon, lat, photoTime, mediaListJson);
            // The return keeps the ordinary request from also being sent.
            return;
        }
        HttpClient.getInstance().service
                .publishSkyLiveLiyouShare(
                        lon,
                        lat,
                        publishEntity.getShootingLocation(),
                        publishEntity.getContent(),
                        captureDate,
                        mediaListJson
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The dialog is dismissed before checking the result. Success is decided by
                    // HttpReasultCode from the error code and this endpoint's address.
                    loadingView.dismiss();
                    if (HttpReasultCode.isReasultSuccessNew(activity,
                            response.getErrorCode(), "https://authapi.service.example/SkyLiveLiyouShare/Publish")) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure("发布失败，请稍后重试");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingView.dismiss();
                    callback.onFailure("发布失败，请稍后重试");
                });
    }

    @SuppressLint("CheckResult")
    private void submitOfficialUserSitePublish(float lon, float lat, String photoTime, String liyouPicList) {
        // Site ids of zero or below are rejected before any request.
        long siteId = SkyLiveSiteConverter.parseSiteId(officialSiteIdStr);
        if (siteId <= 0L) {
            loadingView.dismiss();
            callback.onFailure("站点信息无效");
            return;
        }
        HttpClient.getInstance().service
                .publishSkyLiveUserSite(
                        siteId,
                        lon,
                        lat,
                        publishEntity.getShootingLocation(),
                        publishEntity.getContent(),
                        photoTime,
                        liyouPicList
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    loadingView.dismiss();
                    if (HttpReasultCode.isReasultSuccessNew(activity,
                            response.getErrorCode(), "https://authapi.service.example/SkyLiveUserSite/Publish")) {
                        callback.onSuccess();
                    } else {
                        callback.onFailure("发布失败，请稍后重试");
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                    loadingView.dismiss();
                    callback.onFailure("发布失败，请稍后重试");
                });
    }

    /**
     * Keeps the first ten characters. Shorter values pass unchanged, and an empty value uses
     * TimeUtil.curTime().
     */
    private static String toCaptureDate(String shootingTime) {
        if (TextUtils.isEmpty(shootingTime)) {
            return TimeUtil.curTime();
        }
        if (shootingTime.length() >= 10) {
            return shootingTime.substring(0, 10);
        }
        return shootingTime;
    }

    /**
     * 拍摄时间，格式 {@code yyyy-MM-dd HH:mm:ss}。
     */
    private static String toCaptureDateTime(String shootingTime) {
        // Input is trimmed first. At 19 or more characters, the first 19 are kept. At 16 to 18,
        // the first 16 get the current second appended, e.g. ":07" at second 7. At 10 to 15, the
        // first 10 get " HH:mm:ss" of now appended. Shorter or empty input yields the current
        // time.
        SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        if (TextUtils.isEmpty(shootingTime)) {
            return out.format(new Date());
        }
        String t = shootingTime.trim();
        if (t.length() >= 19) {
            return t.substring(0, 19);
        }
        if (t.length() >= 16) {
            String sec = String.format(Locale.getDefault(), ":%02d",
                    Calendar.getInstance().get(Calendar.SECOND));
            return t.substring(0, 16) + sec;
        }
        if (t.length() >= 10) {
            String rest = out.format(new Date()).substring(10);
            return t.substring(0, 10) + rest;
        }
        return out.format(new Date());
    }

    /**
     * The duration in milliseconds is truncated to whole seconds, e.g. 5999 becomes 5. Any failure
     * or missing value gives 0, and the retriever is released in every case.
     */
    static int getVideoDurationSeconds(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            String time = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (TextUtils.isEmpty(time)) {
                return 0;
            }
            return (int) (Long.parseLong(time) / 1000);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Returns null when the file has no width entry and "0" on failure; parseIntMetadata turns
     * both into an int.
     */
    static String getVideoWidth(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
        } catch (RuntimeException ex) {
            return "0";
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }

    /**
     * Empty, null or non-numeric text gives 0, so a failed read never stops an upload.
     */
    static int parseIntMetadata(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return 0;
        }
        try {
            return Integer.parseInt(raw);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same contract as getVideoWidth, for the height entry.
     */
    static String getVideoHeight(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            return mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
        } catch (RuntimeException ex) {
            return "0";
        } finally {
            try {
                mmr.release();
            } catch (Exception e) {
                // ignore
            }
        }
    }
}
