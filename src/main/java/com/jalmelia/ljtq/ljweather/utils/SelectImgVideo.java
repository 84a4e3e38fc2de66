package com.jalmelia.ljtq.ljweather.utils;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.adapter.GridImageAdapter;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.view.GlideCacheEngine;

import selector.MediaSelector;

import java.io.File;
import java.util.Objects;

import style.PictureSelectionConfig;

import tools.ClickUtils;

import mime.PictureMimeType;

/**
 * Launches the media selector for each publish flow. Every entry point does the same setup first:
 * resolve a base directory, make sure "<base>/lijintianqi/savePath" exists, and fill a
 * PictureSelectionConfig. Only then does it start the chain.
 */
public class SelectImgVideo {
    public final static String compressPath = "/savePath";
    public static void SelectTakePhoto(Activity activity,
                                       int maxSelectNum,
                                       PublishPhotoAdapter publishPhotoAdapter){
        // Defaults to the shared external storage root. On API levels above Q, meaning 30 and up,
        // the app-specific external files dir replaces it. Q itself (29) still uses the shared
        // root.
        String compressPathStr= Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            // getExternalFilesDir can return null when external storage is unavailable.
            // requireNonNull then throws NullPointerException before the selector opens.
            compressPathStr= Objects.requireNonNull(activity.getExternalFilesDir(null)).getAbsolutePath();

        }
        // The directory is created here even though this flow never passes the path to the
        // selector, so every entry point leaves the same folder on disk.
        CreatFile(compressPathStr);
        PictureSelectionConfig config=new PictureSelectionConfig();

        config.i=21;
        config.l=21;
        config.q=21;
        config.s=21;
        config.B=18;
        config.M=21;

        config.f=activity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.e=activity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.p=activity
                .getResources()
                .getColor(R.color.white_gray);

        config.s=21;
        config.M=21;
        // This chain is started without the config built above and without an output path.
        MediaSelector.a(activity)
                .h(PictureMimeType.p())
                .j(GlideEngine.createGlideEngine())
                .F(maxSelectNum)// 最大图片选择数量
                .A(true)
                .R(257)
                .H(1)
                .l(true)
                .P(publishPhotoAdapter.getData())// 当前已选图片数据
                .h(188);
    }

    /**
     * Image-only selection. The output directory passed to e(...) must match the folder CreatFile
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
        PictureSelectionConfig config=new PictureSelectionConfig();

        config.i=21;
        config.l=21;
        config.q=21;
        config.s=21;
        config.B=18;
        config.M=21;

        config.f=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.e=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.p=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.s=21;
        config.M=21;
        MediaSelector.a(mActivity)
                .i(PictureMimeType.p())
                .j(GlideEngine.createGlideEngine())
                .B(true)
                .F(maxSelectNum)
                .H(1)
                .k(3)
                .v(false)
                .r(true)
                .y(false)
                .T(-1)
                .u(false)
                .Q(2)
                .w(true)
                .l(false)
                .D(true)
                .o(false)
                .m(true)
                .c(true)
                .b(!ClickUtils.a())
                .d(60)
                .W(true)
                .P(publishPhotoAdapter.getData())
                .e(compressPathStr+"/lijintianqi/savePath")
                .q(false)
                .J(5000)
                .S(config)
                .h(188);
    }

    /**
     * Video recording flow. It attaches a separate cache engine next to the Glide image engine.
     */
    public static void SelectRecordVideo(Activity mActivity,
                                         int maxSelectNum,
                                         PublishPhotoAdapter publishPhotoAdapter){
        String compressPathStr= Environment.getExternalStorageDirectory().getPath();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            compressPathStr= Objects.requireNonNull(mActivity.getExternalFilesDir(null)).getAbsolutePath();

        }
        CreatFile(compressPathStr);
        PictureSelectionConfig config=new PictureSelectionConfig();

        config.i=21;
        config.l=21;
        config.q=21;
        config.s=21;
        config.B=18;
        config.M=21;

        config.f=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.e=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.p=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.s=21;
        config.M=21;
        MediaSelector.a(mActivity)
                .h(PictureMimeType.r())
                .j(GlideEngine.createGlideEngine())
                .S(config)
                .F(maxSelectNum)
                .A(true)
                .R(258)
                .H(1)
                .c(true)
                .b(!ClickUtils.a())
                .Q(1)
                .E(GlideCacheEngine.createCacheEngine())
                .w(true)
                .x(true)
                .p(false)
                .l(false)
                .o(false)
                .m(true)
                .g(80)
                .R(258)
                .q(false)
                .i(false)
                .a(false)
                .U(true)
                .V(true)
                .t(false)
                .P(publishPhotoAdapter.getData())
                .J(1)
                .M(61)
                .a0(1)
                .h(188);
    }

    /**
     * Mixed image and video selection. needVideo and needOriginImage are forwarded as-is into the
     * chain.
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
        PictureSelectionConfig config=new PictureSelectionConfig();

        config.i=21;
        config.l=21;
        config.q=21;
        config.s=21;
        config.B=18;
        config.M=21;

        config.f=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.e=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.p=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.s=21;
        config.M=21;
        MediaSelector.a(mActivity)
                .i(PictureMimeType.n())
                .j(GlideEngine.createGlideEngine())
                .B(true)
                .v(false)
                .C(false)
                .r(true)
                .F(maxSelectNum)
                .H(1)
                .I(1)
                .G(1)
                .k(3)
                .y(false)
                .c(true)
                .b(!ClickUtils.a())
                .T(-1)
                .u(false)
                .N(System.currentTimeMillis()+".jpg")
                .Q(2)
                .z(false)
                .w(true)
                .x(true)
                .p(false)
                .l(needVideo)
                .D(true)
                .o(needOriginImage)
                .m(true)
                .d(100)
                .W(true)
                .P(publishPhotoAdapter.getData())
                .e(compressPathStr+"/lijintianqi/savePath")
                .q(false)
                .i(false)
                .a(false)
                .U(true)
                .V(true)
                .t(false)
                .n(true)
                .Z(3)
                .Y(60)
                .g(80)
                .J(5000)
                .S(config)
                .O(true)
                .h(188);
    }

    /**
     * Variant without an adapter, so nothing is preselected. The caller's selectFileType is
     * forwarded directly to i(...).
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

        PictureSelectionConfig config=new PictureSelectionConfig();

        config.i=21;
        config.l=21;
        config.q=21;
        config.s=21;
        config.B=18;
        config.M=21;

        config.f=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.e=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.p=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.s=21;
        config.M=21;
        MediaSelector.a(mActivity)
                .i(selectFileType)
                .j(GlideEngine.createGlideEngine())
                .B(true)
                .A(true)
                .v(false)
                .C(false)
                .r(true)
                .F(maxSelectNum)
                .H(1)
                .k(3)
                .y(false)
                .c(true)
                .b(!ClickUtils.a())
                .T(-1)
                .u(false)
                .N(System.currentTimeMillis()+".jpg")
                .Q(2)
                .z(false)
                .w(true)
                .x(false)
                .p(false)
                .l(true)
                .D(true)
                .o(isNeedOriginImage)
                .m(true)
                .d(100)
                .W(true)
                .e(compressPathStr+"/lijintianqi/savePath")
                .b0(1,1)
                .q(false)
                .i(false)
                .a(false)
                .U(true)
                .V(true)
                .t(false)
                .n(true)
                .g(80)
                .J(100)
                .S(config)
                .f(600,600)
                .O(true)
                .h(188);
    }

    /**
     * Variant that preselects the GridImageAdapter's current items instead of a
     * PublishPhotoAdapter's.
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
        PictureSelectionConfig config=new PictureSelectionConfig();

        config.i=21;
        config.l=21;
        config.q=21;
        config.s=21;
        config.B=18;
        config.M=21;

        config.f=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);
        config.e=mActivity
                .getResources()
                .getColor(R.color.picture_color_grey);

        config.p=mActivity
                .getResources()
                .getColor(R.color.white_gray);

        config.s=21;
        config.M=21;
        MediaSelector.a(mActivity)
                .i(1)
                .j(GlideEngine.createGlideEngine())
                .B(true)
                .A(true)
                .v(false)
                .C(false)
                .r(true)
                .F(maxSelectNum)
                .H(1)
                .k(3)
                .y(false)
                .c(true)
                .b(!ClickUtils.a())
                .T(-1)
                .u(false)
                .N(System.currentTimeMillis()+".jpg")
                .Q(2)
                .z(false)
                .w(true)
                .x(false)
                .p(false)
                .l(true)
                .D(true)
                .o(isNeedOriginImage)
                .m(true)
                .d(100)
                .W(true)
                .P(mAdapter.getData())
                .L(10.0F)
                .e(compressPathStr+"/lijintianqi/savePath")
                .q(false)
                .i(false)
                .a(false)
                .U(true)
                .V(true)
                .t(false)
                .n(true)
                .g(80)
                .J(1)
                .S(config)
                .O(true)
                .h(188);
    }

    /**
     * Appends "/lijintianqi/savePath" to path. mkdirs also creates any missing parent directories.
     * Its result is not checked, so callers go on even if the folder could not be made.
     */
    public static void CreatFile(String path){
        File file=new File(path+"/lijintianqi/savePath");
        if (!file.exists()){
            file.mkdirs();
        }
    }

}
