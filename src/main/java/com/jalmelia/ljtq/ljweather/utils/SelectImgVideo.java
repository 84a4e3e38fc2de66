/*
 * Launches the PictureSelector library from an Activity in several preset modes: camera photo,
 * image gallery, video recording, a mixed image-and-video gallery, and two generic gallery
 * variants. Each launcher first picks a base storage directory by API level and makes sure
 * "/lijintianqi/savePath" exists under it through CreatFile. It then fills a PictureParameterStyle
 * with text sizes and colours, and chains the selector options. Every launcher ends with
 * forResult(PictureConfig.CHOOSE_REQUEST), so the Activity's onActivityResult receives results
 * from all of them under that one request code. When an adapter is passed, its current data is
 * handed over as the preselection.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Environment;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.GridImageAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.camera.CustomCameraType;

import java.io.File;
import java.util.Objects;

import com.luck.picture.lib.style.PictureParameterStyle;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class SelectImgVideo {
    public final static String compressPath = "/savePath";
    /**
     * Opens the library's custom camera in photo-only mode (BUTTON_STATE_ONLY_CAPTURE). Items
     * already held by publishPhotoAdapter are passed as the current selection and count toward
     * maxSelectNum: with maxSelectNum 9 and 4 items already held, 5 more can be added.
     */
    public static void SelectTakePhoto(Activity activity,
                                       int maxSelectNum,
                                       PublishPhotoAdapter publishPhotoAdapter){
        // SDK_INT > Q is true from API 30. Below that, the base is the root of shared external
        // storage; from API 30 on it is the app-specific external files directory, which the app
        // can write to without broad storage access. requireNonNull turns a null from
        // getExternalFilesDir, which is returned when that storage is unavailable, into an
        // immediate NullPointerException.
        String compressPathStr= Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            compressPathStr= Objects.requireNonNull(activity.getExternalFilesDir(null)).getAbsolutePath();

        }
        // Ensures base + "/lijintianqi/savePath" exists before the camera opens.
        CreatFile(compressPathStr);
        PictureParameterStyle config=new PictureParameterStyle();

        config.pictureTitleTextSize=21;
        config.pictureRightTextSize=21;
        config.pictureCompleteTextSize=21;
        config.picturePreviewTextSize=21;
        config.pictureOriginalTextSize=18;
        config.pictureWeChatPreviewSelectedTextSize=21;

        config.pictureTitleBarBackgroundColor=activity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.pictureStatusBarColor=activity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.pictureUnCompleteTextColor=activity
                .getResources()
                .getColor(R.color.white_gray);

        config.picturePreviewTextSize=21;
        config.pictureWeChatPreviewSelectedTextSize=21;
        // openCamera goes straight to capture without showing the gallery grid. The captured
        // result reaches the Activity under CHOOSE_REQUEST, the same as the gallery launchers.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .isUseCustomCamera(true)
                .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_CAPTURE)
                .minSelectNum(1)
                .isCamera(true)
                .selectionData(publishPhotoAdapter.getData())// 当前已选图片数据
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Image-only selection. The output directory passed to compressSavePath(...) must match the folder CreatFile
     * just made, so both use the same "/lijintianqi/savePath" suffix.
     */
    public static void SelectImg(Activity mActivity,
                                 int maxSelectNum,
                                 PublishPhotoAdapter publishPhotoAdapter){
        String compressPathStr= Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            compressPathStr= Objects.requireNonNull(mActivity.getExternalFilesDir(null)).getAbsolutePath();

        }
        CreatFile(compressPathStr);
        // The style affects the picker only once it is handed to setPictureStyle at the end of the
        // chain. Title, right button, complete and preview labels get size 21, and the
        // original-image label gets 18.
        PictureParameterStyle config=new PictureParameterStyle();

        config.pictureTitleTextSize=21;
        config.pictureRightTextSize=21;
        config.pictureCompleteTextSize=21;
        config.picturePreviewTextSize=21;
        config.pictureOriginalTextSize=18;
        config.pictureWeChatPreviewSelectedTextSize=21;

        // Colours are resolved from the app's resources when the method runs. The title bar and
        // status bar share picture_color_grey, and white_gray colours the complete text while the
        // selection is not yet complete.
        config.pictureTitleBarBackgroundColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.pictureStatusBarColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.pictureUnCompleteTextColor=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.picturePreviewTextSize=21;
        config.pictureWeChatPreviewSelectedTextSize=21;
        // Multi-select gallery of images in three columns, with no camera tile (isCamera(false)).
        // isReturnEmpty(false) together with minSelectNum(1) stops the user from confirming an
        // empty selection. Selected images are compressed synchronously (synOrAsy(true)) at
        // quality 60 into the savePath folder. Images under the 5000 KB minimumCompressSize are
        // returned unchanged, so a 3000 KB photo comes back as is while a 6000 KB one is
        // compressed.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWithVideoImage(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isReturnEmpty(false)
                .isPreviewImage(true)
                .isWeChatStyle(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isQuickCapture(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isOriginalImageControl(false)
                .isCompress(true)
                .compressQuality(60)
                .synOrAsy(true)
                .selectionData(publishPhotoAdapter.getData())
                .compressSavePath(compressPathStr+"/lijintianqi/savePath")
                .isPreviewEggs(false)
                .minimumCompressSize(5000)
                .setPictureStyle(config)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Video recording flow with the custom camera in record-only mode.
     */
    public static void SelectRecordVideo(Activity mActivity,
                                         int maxSelectNum,
                                         PublishPhotoAdapter publishPhotoAdapter){
        // On API 29 and below, the shared storage root stays the base here as well.
        String compressPathStr= Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            compressPathStr= Objects.requireNonNull(mActivity.getExternalFilesDir(null)).getAbsolutePath();

        }
        CreatFile(compressPathStr);
        PictureParameterStyle config=new PictureParameterStyle();

        config.pictureTitleTextSize=21;
        config.pictureRightTextSize=21;
        config.pictureCompleteTextSize=21;
        config.picturePreviewTextSize=21;
        config.pictureOriginalTextSize=18;
        config.pictureWeChatPreviewSelectedTextSize=21;

        config.pictureTitleBarBackgroundColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.pictureStatusBarColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.pictureUnCompleteTextColor=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.picturePreviewTextSize=21;
        config.pictureWeChatPreviewSelectedTextSize=21;
        // Opens the custom camera in record-only mode with single selection. isSingleDirectReturn
        // returns as soon as the clip is confirmed. recordVideoSecond(61) caps a recording at 61
        // seconds. The crop settings in this chain do not come into play for video.
        PictureSelector.create(mActivity)
                .openCamera(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureStyle(config)
                .maxSelectNum(maxSelectNum)
                .isUseCustomCamera(true)
                .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                .minSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isMaxSelectEnabledMask(true)
                .isPageStrategy(false)
                .isCamera(false)
                .isOriginalImageControl(false)
                .isCompress(true)
                .cutOutQuality(80)
                .setButtonFeatures(CustomCameraType.BUTTON_STATE_ONLY_RECORDER)
                .isPreviewEggs(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isPreviewVideo(false)
                .selectionData(publishPhotoAdapter.getData())
                .minimumCompressSize(1)
                .recordVideoSecond(61)
                .videoQuality(1)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Gallery showing both images and videos (PictureMimeType.ofAll()). isWithVideoImage(true)
     * lets images and a video sit in one selection, and maxVideoSelectNum(1) limits that selection
     * to a single video. The camera tile appears only when needVideo is true, and needOriginImage
     * controls whether the original-image toggle is offered.
     */
    public static void SelectImgAndVideo(Activity mActivity,
                                         int selectFileType,
                                         int maxSelectNum,
                                         boolean needOriginImage,
                                         boolean needVideo,
                                         PublishPhotoAdapter publishPhotoAdapter){
        String compressPathStr= Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            compressPathStr= Objects.requireNonNull(mActivity.getExternalFilesDir(null)).getAbsolutePath();

        }
        CreatFile(compressPathStr);
        PictureParameterStyle config=new PictureParameterStyle();

        config.pictureTitleTextSize=21;
        config.pictureRightTextSize=21;
        config.pictureCompleteTextSize=21;
        config.picturePreviewTextSize=21;
        config.pictureOriginalTextSize=18;
        config.pictureWeChatPreviewSelectedTextSize=21;

        config.pictureTitleBarBackgroundColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.pictureStatusBarColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.pictureUnCompleteTextColor=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.picturePreviewTextSize=21;
        config.pictureWeChatPreviewSelectedTextSize=21;
        // videoMinSecond(3) and videoMaxSecond(60) hide videos shorter than 3 or longer than 60
        // seconds. Each picked image passes through the crop screen with rotation allowed. It is
        // then compressed at quality 100, unless it is under 5000 KB. The renameCompressFile
        // timestamp is read once, when the picker is launched.
        PictureSelector.create(mActivity)
                .openGallery(PictureMimeType.ofAll())
                .imageEngine(GlideEngine.createGlideEngine())
                .isWithVideoImage(true)
                .isReturnEmpty(false)
                .isDragFrame(false)
                .isPreviewImage(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .minVideoSelectNum(1)
                .maxVideoSelectNum(1)
                .imageSpanCount(3)
                .isWeChatStyle(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isQuickCapture(false)
                .renameCompressFile(System.currentTimeMillis()+".jpg")
                .selectionMode(PictureConfig.MULTIPLE)
                .isWebp(false)
                .isSingleDirectReturn(true)
                .isMaxSelectEnabledMask(true)
                .isPageStrategy(false)
                .isCamera(needVideo)
                .isZoomAnim(true)
                .isOriginalImageControl(needOriginImage)
                .isCompress(true)
                .compressQuality(100)
                .synOrAsy(true)
                .selectionData(publishPhotoAdapter.getData())
                .compressSavePath(compressPathStr+"/lijintianqi/savePath")
                .isPreviewEggs(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isPreviewVideo(false)
                .isEnableCrop(true)
                .videoMinSecond(3)
                .videoMaxSecond(60)
                .cutOutQuality(80)
                .minimumCompressSize(5000)
                .setPictureStyle(config)
                .rotateEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Variant without an adapter, so nothing is preselected. The caller's selectFileType is
     * forwarded directly to openGallery(...).
     */
    public static void SelectFile(Activity mActivity,
                                  int selectFileType,
                                  int maxSelectNum,
                                  boolean isNeedOriginImage){
        String compressPathStr= Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT >Build.VERSION_CODES.Q) {
            compressPathStr= Objects.requireNonNull(mActivity.getExternalFilesDir(null)).getAbsolutePath();

        }

        CreatFile(compressPathStr);

        PictureParameterStyle config=new PictureParameterStyle();

        config.pictureTitleTextSize=21;
        config.pictureRightTextSize=21;
        config.pictureCompleteTextSize=21;
        config.picturePreviewTextSize=21;
        config.pictureOriginalTextSize=18;
        config.pictureWeChatPreviewSelectedTextSize=21;

        config.pictureTitleBarBackgroundColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.pictureStatusBarColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.pictureUnCompleteTextColor=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.picturePreviewTextSize=21;
        config.pictureWeChatPreviewSelectedTextSize=21;
        // Crop is locked to a 1:1 frame by withAspectRatio(1,1), and cropImageWideHigh(600,600)
        // sets the output size, so a 1200 by 1200 crop comes back at 600 by 600. Images under 100
        // KB skip compression. isMaxSelectEnabledMask(false) leaves the remaining grid items
        // unmasked once maxSelectNum is reached.
        PictureSelector.create(mActivity)
                .openGallery(selectFileType)
                .imageEngine(GlideEngine.createGlideEngine())
                .isWithVideoImage(true)
                .isUseCustomCamera(true)
                .isReturnEmpty(false)
                .isDragFrame(false)
                .isPreviewImage(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isWeChatStyle(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isQuickCapture(false)
                .renameCompressFile(System.currentTimeMillis()+".jpg")
                .selectionMode(PictureConfig.MULTIPLE)
                .isWebp(false)
                .isSingleDirectReturn(true)
                .isMaxSelectEnabledMask(false)
                .isPageStrategy(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isOriginalImageControl(isNeedOriginImage)
                .isCompress(true)
                .compressQuality(100)
                .synOrAsy(true)
                .compressSavePath(compressPathStr+"/lijintianqi/savePath")
                .withAspectRatio(1,1)
                .isPreviewEggs(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isPreviewVideo(false)
                .isEnableCrop(true)
                .cutOutQuality(80)
                .minimumCompressSize(100)
                .setPictureStyle(config)
                .cropImageWideHigh(600,600)
                .rotateEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Same gallery as the adapter-free SelectFile, but it preselects mAdapter's items and sets no
     * fixed aspect ratio or output size for cropping. queryMaxFileSize(10.0F) leaves files over 10
     * MB out of the list. minimumCompressSize(1) means images of 1 KB or more are compressed.
     */
    public static void SelectFile(Activity mActivity,
                                  int selectFileType,
                                  int maxSelectNum,
                                  boolean isNeedOriginImage, GridImageAdapter mAdapter){
        String compressPathStr= Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT >Build.VERSION_CODES.Q) {
            compressPathStr= Objects.requireNonNull(mActivity.getExternalFilesDir(null)).getAbsolutePath();

        }
        CreatFile(compressPathStr);
        PictureParameterStyle config=new PictureParameterStyle();

        config.pictureTitleTextSize=21;
        config.pictureRightTextSize=21;
        config.pictureCompleteTextSize=21;
        config.picturePreviewTextSize=21;
        config.pictureOriginalTextSize=18;
        config.pictureWeChatPreviewSelectedTextSize=21;

        config.pictureTitleBarBackgroundColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.pictureStatusBarColor=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.pictureUnCompleteTextColor=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.picturePreviewTextSize=21;
        config.pictureWeChatPreviewSelectedTextSize=21;
        PictureSelector.create(mActivity)
                .openGallery(selectFileType)
                .imageEngine(GlideEngine.createGlideEngine())
                .isWithVideoImage(true)
                .isUseCustomCamera(true)
                .isReturnEmpty(false)
                .isDragFrame(false)
                .isPreviewImage(true)
                .maxSelectNum(maxSelectNum)
                .minSelectNum(1)
                .imageSpanCount(3)
                .isWeChatStyle(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isQuickCapture(false)
                .renameCompressFile(System.currentTimeMillis()+".jpg")
                .selectionMode(PictureConfig.MULTIPLE)
                .isWebp(false)
                .isSingleDirectReturn(true)
                .isMaxSelectEnabledMask(false)
                .isPageStrategy(false)
                .isCamera(true)
                .isZoomAnim(true)
                .isOriginalImageControl(isNeedOriginImage)
                .isCompress(true)
                .compressQuality(100)
                .synOrAsy(true)
                .selectionData(mAdapter.getData())
                .queryMaxFileSize(10.0F)
                .compressSavePath(compressPathStr+"/lijintianqi/savePath")
                .isPreviewEggs(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(true)
                .isPreviewVideo(false)
                .isEnableCrop(true)
                .cutOutQuality(80)
                .minimumCompressSize(1)
                .setPictureStyle(config)
                .rotateEnabled(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Builds path + "/lijintianqi/savePath" and creates it together with any missing parent
     * folders through mkdirs; an existing folder is left alone. The launchers that set
     * compressSavePath pass the same base here, so the folder they write to already exists.
     */
    public static void CreatFile(String path){
        File file=new File(path+"/lijintianqi/savePath");
        if (!file.exists()){
            file.mkdirs();
        }
    }

}
