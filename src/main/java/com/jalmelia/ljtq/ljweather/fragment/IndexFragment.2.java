package com.jalmelia.ljtq.ljweather.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.chart_3_0_1v.charts.CombinedChart;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.IndexFragmentContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.IndexFragmentPresenter;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.view.AutoHeightViewPager;
import java.util.ArrayList;

@SuppressLint({"NonConstantResourceId", "SimpleDateFormat", "SetTextI18n", "HandlerLeak", "ClickableViewAccessibility"})
public class IndexFragment extends BaseFragment<IndexFragmentPresenter, Object> implements IndexFragmentContract.View {

    private IndexFragmentPresenter indexFragmentPresenter;

    @BindView(R.id.viewpager)
    AutoHeightViewPager viewPager;

    /**
     * 拼接图片的方法，加载各个瓦片图并缩放后再拼接
     */
    private void getImageData(String json, ImageView imageView, int imageId, int product, String Host) {
        if (null != json) {
            ArrayList<NineImgPos> nineImgPos = new ArrayList<>();
            // The JSON must contain result.data.Product[product].Picture[imageId]. Otherwise this
            // chain throws before any tile is requested. Missing numeric keys read as 0.
            JSONObject jsonObject1 = JSON.parseObject(json).getJSONObject("result").getJSONObject("data");
            JSONArray jsonArray = jsonObject1.getJSONArray("Product");
            JSONArray jsonArray1 = jsonArray.getJSONObject(product).getJSONArray("Picture");
            JSONObject jsonObject = jsonArray1.getJSONObject(imageId);

            int pointX = jsonObject1.getIntValue("PointX");
            int pointY = jsonObject1.getIntValue("PointY");
            int imagew1 = jsonObject1.getIntValue("Width");
            int imageh1 = jsonObject1.getIntValue("Height");

            int xNum = jsonObject1.getIntValue("XNum");
            int yNum = jsonObject1.getIntValue("YNum");
            // A non-empty Host argument overrides the Host from the JSON. A trailing slash is
            // added so the URL joins with exactly one slash.
            String host = TextUtils.isEmpty(Host) ? jsonObject1.getString("Host") : Host;
            if (!TextUtils.isEmpty(host)) {
                host = host.endsWith("/") ? host : host + "/";
            }

            String folder = jsonObject.getString("Folder");
            // A leading slash is dropped from Folder, for the same single-slash join.
            if (!TextUtils.isEmpty(folder)) {
                if (folder.startsWith("/")) {
                    folder = folder.substring(1);
                }
            }

            //判断图片有几行几列
            double v = (imageView.getMeasuredWidth() * 1.0 + pointX * 1.0) / imagew1 * 1.0;
            Double v1 = new Double(Math.ceil(v));
            int jx = v1.intValue();

            // Rows are worked out the same way. For example, height 600, pointY 100 and tile
            // Height 256 give ceil(2.73) = 3 rows, so 5 x 3 = 15 tiles are requested.
            double v2 = (imageView.getMeasuredHeight() * 1.0 + pointY * 1.0) / imageh1 * 1.0;
            Double v3 = new Double(Math.ceil(v2));
            int ky = v3.intValue();

            final int imagew = imagew1;
            final int imageh = imageh1;


            int j = jx;
            int k = ky;

            RequestOptions requestOptions = new RequestOptions().
                    placeholder(R.mipmap.icon_traspense).
                    fallback(R.mipmap.icon_traspense).
                    error(R.mipmap.icon_traspense);

            for (int p = 0; p < j; p++) {
                for (int a = 0; a < k; a++) {
                    String img_url = "";
                    // A folder given as the text "null" counts as missing, so the URL stays empty.
                    if (TextUtils.isEmpty(folder) || folder.equals("null")) {

                    } else {
                        // Tile file names are absolute grid numbers, offset from XNum/YNum. For
                        // example, with xNum 10, yNum 5, p 2 and a 1, "tiles/" + "a" gives
                        // "tiles/a/12_6.jpg".
                        img_url = host + folder + "/" + (xNum + p) + "_" + (yNum + a) + ".jpg";
                    }

                    Log.e("Bitmap_url", "img_url");

                    int finalP = p;
                    int finalA = a;
                    // Tiles arrive in any order. Each result carries its own column p and row a,
                    // so showImageview can place it no matter when it finished.
                    Glide.with(requireActivity()).asBitmap().apply(requestOptions).load(img_url).into(new SimpleTarget<Bitmap>() {//拼接图片采取异步加载的方式,全部加载完成后执行showImageview()方法
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            Matrix matrix = new Matrix();
                            // Every tile is stretched to the Width x Height from the JSON,
                            // whatever size the server sent. For example, a 512x512 tile with
                            // Width 256 is scaled by 0.5.
                            matrix.preScale(imagew * 1.0f / resource.getWidth() * 1.0f, imageh * 1.0f / resource.getHeight() * 1.0f);

                            Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);

                            NineImgPos nineImgPos1 = new NineImgPos(finalP, finalA, bitmap);
                            nineImgPos.add(nineImgPos1);

                            // The mosaic is drawn only once every one of the j x k slots has a
                            // bitmap. The view's measured size is read at that moment, not when
                            // the loads started.
                            if (nineImgPos.size() == j * k) {

                                showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                            }
                        }

                        // A failed tile is filled with the scaled error image. This way the count
                        // still reaches j x k and the mosaic is still shown.
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Bitmap bitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);

                            Matrix matrix = new Matrix();
                            matrix.preScale(imagew * 1.0f / bitmap.getWidth() * 1.0f, imageh * 1.0f / bitmap.getHeight() * 1.0f);

                            Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

                            NineImgPos nineImgPos1 = new NineImgPos(finalP, finalA, bitmap1);
                            nineImgPos.add(nineImgPos1);

                            if (nineImgPos.size() == j * k) {

                                showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                            }
                            if (nineImgPos.size() == j * k * 2) {

                                showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                            }
                        }
                    });
                }
            }
        }
    }

    // Same tiling as getImageData, but without the null check, so json must be non-null.
    private void getImageData2(String json, ImageView imageView, int imageId, int product, String Host) {

        ArrayList<NineImgPos> nineImgPos = new ArrayList<>();
        // As above, result.data.Product[product].Picture[imageId] must exist.
        JSONObject jsonObject1 = JSON.parseObject(json).getJSONObject("result").getJSONObject("data");
        JSONArray jsonArray = jsonObject1.getJSONArray("Product");
        JSONArray jsonArray1 = jsonArray.getJSONObject(product).getJSONArray("Picture");
        JSONObject jsonObject = jsonArray1.getJSONObject(imageId);

        int pointX = jsonObject1.getIntValue("PointX");
        int pointY = jsonObject1.getIntValue("PointY");
        int imagew1 = jsonObject1.getIntValue("Width");
        int imageh1 = jsonObject1.getIntValue("Height");

        int xNum = jsonObject1.getIntValue("XNum");
        int yNum = jsonObject1.getIntValue("YNum");
        String host = TextUtils.isEmpty(Host) ? jsonObject1.getString("Host") : Host;
        if (!TextUtils.isEmpty(host)) {
            host = host.endsWith("/") ? host : host + "/";
        }

        String folder = jsonObject.getString("Folder");
        if (!TextUtils.isEmpty(folder)) {
            if (folder.startsWith("/")) {
                folder = folder.substring(1);
            }
        }

        //判断图片有几行几列
        double v = (imageView.getMeasuredWidth() * 1.0 + pointX * 1.0) / imagew1 * 1.0;
        Double v1 = new Double(Math.ceil(v));
        int jx = v1.intValue();

        double v2 = (imageView.getMeasuredHeight() * 1.0 + pointY * 1.0) / imageh1 * 1.0;
        Double v3 = new Double(Math.ceil(v2));
        int ky = v3.intValue();

        final int imagew = imagew1;
        final int imageh = imageh1;


        int j = jx;
        int k = ky;

        ImgHelper.getBitmapFormDrawable(getResources().getDrawable(R.mipmap.map_error_big));

        RequestOptions requestOptions = new RequestOptions().
                placeholder(R.mipmap.icon_traspense).
                fallback(R.mipmap.icon_traspense).
                error(R.mipmap.icon_traspense);

        for (int p = 0; p < j; p++) {
            for (int a = 0; a < k; a++) {

                String img_url = "";
                if (TextUtils.isEmpty(folder) || folder.equals("null")) {

                } else {
                    img_url = host + folder + "/" + (xNum + p) + "_" + (yNum + a) + ".jpg";
                }

                Log.e("Bitmap_url", img_url);

                int finalP = p;
                int finalA = a;
                // Glide delivers these callbacks on the main thread, so the shared list is only
                // added to from one thread.
                Glide.with(requireActivity()).asBitmap().apply(requestOptions).load(img_url).into(new SimpleTarget<Bitmap>() {//拼接图片采取异步加载的方式
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        Matrix matrix = new Matrix();
                        matrix.preScale(imagew * 1.0f / resource.getWidth() * 1.0f, imageh * 1.0f / resource.getHeight() * 1.0f);

                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, false);

                        NineImgPos nineImgPos1 = new NineImgPos(finalP, finalA, bitmap);
                        nineImgPos.add(nineImgPos1);

                        if (nineImgPos.size() == j * k) {

                            showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                        if (nineImgPos.size() == j * k * 2) {

                            showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap bitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);

                        Matrix matrix = new Matrix();
                        matrix.preScale(imagew * 1.0f / bitmap.getWidth() * 1.0f, imageh * 1.0f / bitmap.getHeight() * 1.0f);

                        Bitmap bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);

                        NineImgPos nineImgPos1 = new NineImgPos(finalP, finalA, bitmap1);
                        nineImgPos.add(nineImgPos1);

                        if (nineImgPos.size() == j * k) {

                            showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                        }
                        if (nineImgPos.size() == j * k * 2) {

                            showImageview(nineImgPos, imagew, imageh, pointX, pointY, j, k, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);

                        }
                    }
                });

            }

        }

    }

    // A new presenter is built on each call and kept in the field. The host activity must be an
    // IndexActivity or the cast throws.
    @Override
    public IndexFragmentPresenter getPresenter() {
        indexFragmentPresenter = new IndexFragmentPresenter((IndexActivity) requireActivity());
        return indexFragmentPresenter;
    }


    private ICallBack iCallBack;
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        if (activity != null) {
            iCallBack = (ICallBack) activity;
        }
    }

    public interface ICallBack {
        void setImageVisible();
    }

    // Sets up a combined chart that accepts touches but does not zoom and shows no legend,
    // description or empty-data text.
    private void initSet(CombinedChart chart) {
        chart.getLegend().setEnabled(false);//不显示图例
        chart.getDescription().setEnabled(false);//不显示描述


        chart.setTouchEnabled(true);//允许与图表的所有触摸交互
        chart.setDrawGridBackground(false);
        chart.setDrawBarShadow(false);
        chart.setHighlightFullBarEnabled(false);

        chart.setScaleMinima(1f, 1f);// 设置x轴和y轴的最小缩放。
        chart.setScaleEnabled(false);//禁用/启用图表上的两轴中缩放
        chart.setNoDataText("");


        chart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    // 滑动时禁止ViewPager拦截触摸事件
                    case MotionEvent.ACTION_MOVE:
                        if (viewPager != null)
                            viewPager.requestDisallowInterceptTouchEvent(true);
                        break;
                    // 抬起时恢复ViewPager拦截触摸事件
                    case MotionEvent.ACTION_UP:
                        if (viewPager != null)
                            viewPager.requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false lets the chart still receive and handle the same event.
                return false;
            }
        });

    }
}
