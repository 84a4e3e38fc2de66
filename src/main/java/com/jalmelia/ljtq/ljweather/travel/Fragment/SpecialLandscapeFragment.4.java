package com.jalmelia.ljtq.ljweather.travel.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.IndexWebActivity;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WanXiaViewBean;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.activity.TravelMemberActivity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.LogUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.view.SquareImageView;
import java.util.ArrayList;
import java.util.Random;

/**
 * Fragment showing landscape forecasts (sunrise/sunset glow and rime). Map images are stitched
 * from tiles, and the deeper map pages require membership.
 */
public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter, Object> implements SpecialLandscapeContract.View{

    private SquareImageView WXprImg, WXquImg;

    private ImageView WSprImg;
    private ImageView ZXprImg, ZXquImg;

    private int select_bg, select_text, unselect_bg, unselect_text;
    /**
     * Starts at the Beijing default, so clicks that happen before a location is set still build
     * valid coordinates.
     */
    private LatLng mLatLng = Global.BeiJingLatLng;
    private String name;

    private String dataJson_big;

    //查看某一天的分块图片数据，加载完成后拼接显示
    private void getImageData(String result, ImageView imageView, int timen, int classify) {
        if (result == null) {
            return;
        }
        // Collects finished tiles from asynchronous callbacks in arrival order, not grid order.
        // NineImgPos keeps each tile's (i, j) so the stitcher can place it.
        ArrayList<NineImgPos> imgPos = new ArrayList<>();

        JSONObject jsonObject = JSON.parseObject(result).getJSONObject("result");
        JSONObject dataObject = jsonObject.getJSONObject("data");
        JSONArray jsonArray = dataObject.getJSONArray("Product");

        // classify picks the product and timen picks the day. Indexes outside the returned arrays
        // throw instead of being skipped.
        JSONObject temperature = jsonArray.getJSONObject(classify);
        JSONArray day1 = temperature.getJSONArray("Picture");
        JSONObject oneday = day1.getJSONObject(timen);//某一天的

        int x_pos = dataObject.getIntValue("PointX");
        int y_pos = dataObject.getIntValue("PointY");
        int jpg_width = dataObject.getIntValue("Width");
        int jpg_height = dataObject.getIntValue("Height");
        int ximgnum = dataObject.getIntValue("XNum");
        int yimgnum = dataObject.getIntValue("YNum");
        String img_host = dataObject.getString("Host");
        String img_path = oneday.getString("Folder");
        // Tile count must cover the view's measured width plus the PointX offset into the first
        // tile. For example, a 1080 px view, PointX 200 and Width 256 give ceil(1280 / 256) = 5
        // columns. The view must already be measured, or the grid is too small.
        int img_x_num = (int) Math.ceil((imageView.getMeasuredWidth() + x_pos) * 1.0 / jpg_width * 1.0);
        int img_y_num = (int) Math.ceil((imageView.getMeasuredHeight() + y_pos) * 1.0 / jpg_height * 1.0);

        ImgHelper.getBitmapFormDrawable(getResources().getDrawable(R.mipmap.map_error_big));

        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.map_error_big)
                .fallback(R.mipmap.map_error_big)
                .error(R.mipmap.map_error_big);

        for (int i = 0; i < img_x_num; i++) {
            for (int j = 0; j < img_y_num; j++) {
                String img_url = "";
                // An empty or "null" folder leaves the URL empty. The tile then ends in the
                // failure path with the error image, so it still counts toward completing the
                // grid.
                if (!TextUtils.isEmpty(img_path)) {
                    if (!img_path.equals("null")) {
                        // Tile names are offset from the server's first tile index. With XNum 12
                        // and YNum 7, tile (i=1, j=0) is "13_7.jpg".
                        img_url = img_host + img_path + "/" + (ximgnum + i) + "_" + (yimgnum + j) + ".jpg";
                    }
                }
                Log.e("Bitmap_url", "img_url");

                int finalI1 = i;
                int finalJ1 = j;
                int finalJpg_width = jpg_width;
                int finalX_pos = x_pos;
                int finalY_pos = y_pos;
                int finalImg_x_num = img_x_num;
                int finalImg_y_num = img_y_num;
                Glide.with(getActivity())
                        .asBitmap()
                        .apply(options)
                        .load(img_url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap trueBitmap, Transition<? super Bitmap> transition) {
                                //拉伸
                                float scaleWidth = finalJpg_width * 1.0f / trueBitmap.getWidth() * 1.0f;
                                float scaleHeight = jpg_height * 1.0f / trueBitmap.getHeight() * 1.0f;
                                Matrix matrix = new Matrix();
                                matrix.preScale(scaleWidth, scaleHeight);
                                Bitmap resize_bitmap = Bitmap.createBitmap(trueBitmap, 0, 0, trueBitmap.getWidth(), trueBitmap.getHeight(), matrix, false);

                                NineImgPos nineImgPos = new NineImgPos(finalI1, finalJ1, resize_bitmap);
                                imgPos.add(nineImgPos);
                                // The view is drawn only once every tile of the grid (columns x
                                // rows) has reported, whether it loaded or failed.
                                if (imgPos.size() == finalImg_y_num * finalImg_x_num) {
                                    // The measured size is read again when the last tile arrives,
                                    // not when the request started.
                                    showImageview(imgPos, finalJpg_width, jpg_height, finalX_pos, finalY_pos, finalImg_x_num, finalImg_y_num, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);
                                // Failed tiles are stretched like loaded ones, so the error image
                                // fills exactly one tile cell.
                                Bitmap imgbitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);
                                //拉伸
                                float scaleWidth = finalJpg_width * 1.0f / imgbitmap.getWidth() * 1.0f;
                                float scaleHeight = jpg_height * 1.0f / imgbitmap.getHeight() * 1.0f;
                                Matrix matrix = new Matrix();
                                matrix.preScale(scaleWidth, scaleHeight);
                                Bitmap resize_bitmap = Bitmap.createBitmap(imgbitmap, 0, 0, imgbitmap.getWidth(), imgbitmap.getHeight(), matrix, false);

                                NineImgPos nineImgPos = new NineImgPos(finalI1, finalJ1, resize_bitmap);
                                imgPos.add(nineImgPos);
                                if (imgPos.size() == finalImg_y_num * finalImg_x_num) {
                                    showImageview(imgPos, finalJpg_width, jpg_height, finalX_pos, finalY_pos, finalImg_x_num, finalImg_y_num, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                                if (imgPos.size() == finalImg_y_num * finalImg_x_num * 2) {
                                    showImageview(imgPos, finalJpg_width, jpg_height, finalX_pos, finalY_pos, finalImg_x_num, finalImg_y_num, imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                                }
                            }
                        });

            }
        }
    }

    //朝晚霞帮助引导页
    private void initZhaoWanXiaHelp(String key, boolean isAlwaysShow) {
        // Ignores rapid repeat taps so the guide is not opened twice.
        if (!QuickClickUtils.isFastDoubleClick()) {
            NewbieGuide.with(this)
                    .setLabel(key)
                    .setShowCounts(1)
                    .alwaysShow(isAlwaysShow)
                    .setOnGuideChangedListener(new OnGuideChangedListener() {
                        @Override
                        public void onShowed(Controller controller) {
                            // If a guide is already on screen, the new one removes itself, so
                            // guides never stack.
                            if (isShowHelp) {
                                controller.remove();
                            }
                            isShowHelp = true;
                            LogUtil.e("Controller", "onShowed" + controller.toString());
                        }

                        @Override
                        public void onRemoved(Controller controller) {
                            isShowHelp = false;
                            LogUtil.e("Controller", "onRemoved" + controller.toString());
                        }
                    })
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help1, R.id.zwx_help)
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help2, R.id.zwx_help)
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(false)
                            .setLayoutRes(R.layout.zhaowanxia_help3, R.id.zwx_help)
                    )
                    .addGuidePage(GuidePage.newInstance()
                            .setEverywhereCancelable(true)
                            .setLayoutRes(R.layout.zhaowanxia_help4, R.id.zwx_help)
                    )

                    .show();
        }


    }

    private boolean isShowHelp = false;

    //朝晚霞条件布局
    private LinearLayout mWxContiditonLayout;
    private TextView mWxContiditonTextView;

    private TextView mPrText, mQuText, mTimeText, mAQIText, ChanceTime, mChartTime1, mChartTime2, mDistanceText;
    private final ArrayList<WanXiaViewBean> wanXiaViewBeans = new ArrayList<>();

    private void setWanXiaDayDataView(int day) {

        // day indexes the per-day beans, which must already hold at least day + 1 entries.
        WanXiaViewBean wanXiaViewBean = wanXiaViewBeans.get(day);
        mPrText.setText(wanXiaViewBean.getPrMaxMin());

        if (wanXiaViewBean.getQu() != null) {
            // "无" means no value and is shown without the percent sign.
            if (!wanXiaViewBean.getQu().equals("无")) {
                mQuText.setText(wanXiaViewBean.getQu() + "%");
            } else {
                mQuText.setText(wanXiaViewBean.getQu());
            }
        }

        if (wanXiaViewBean.getStartTime() != null) {
            if (wanXiaViewBean.getStartTime().equals("无")) {
                mTimeText.setText("无");
            } else {
                mTimeText.setText(wanXiaViewBean.getStartTime() + "-" + wanXiaViewBean.getFinishTime());
            }
        }

        if (wanXiaViewBean.getAQIMaxMin() == null) {
            mAQIText.setText("无");
        } else {
            mAQIText.setText(wanXiaViewBean.getAQIMaxMin());
        }
        ArrayList<String> listC = new ArrayList<>();
        if (wanXiaViewBean.getListConditions() != null) {
            if (wanXiaViewBean.getListConditions().size() > 0) {
                listC = wanXiaViewBean.getListConditions();
            }
        }

        // The server can send the literal text "null" instead of omitting the field.
        if (wanXiaViewBean.getDistance() == null || wanXiaViewBean.getDistance().equals("null")) {
            mDistanceText.setText("无");
        } else {
            mDistanceText.setText(wanXiaViewBean.getDistance());
        }
        if (listC.size() > 0) {
            mWxContiditonLayout.setVisibility(View.VISIBLE);
            String t = "本地影响概率条件：";
            for (int i = 0; i < listC.size(); i++) {
                // i + 1 is added before the string join, so the first entry reads "1.", for
                // example "本地影响概率条件：1.A；2.B；".
                t += i + 1 + "." + listC.get(i) + "；";
            }
            mWxContiditonTextView.setText(t);
        } else {
            mWxContiditonLayout.setVisibility(View.GONE);
        }


        // The same update time is shown on the chance view and both charts. All three fall back
        // together to the data error text.
        if (wanXiaViewBean.getDataUpdate() != null && wanXiaViewBean.getDataUpdate().length() > 0&& !wanXiaViewBean.getDataUpdate().equals("null")) {

            ChanceTime.setText(wanXiaViewBean.getDataUpdate() + "更新");
            mChartTime1.setText(wanXiaViewBean.getDataUpdate() + "更新");
            mChartTime2.setText(wanXiaViewBean.getDataUpdate() + "更新");

        } else {
            ChanceTime.setText(getString(R.string.data_errror));
            mChartTime1.setText(getString(R.string.data_errror));
            mChartTime2.setText(getString(R.string.data_errror));
        }
    }

    private void WeatherImgClick(ImageView imageView, String title, int days, String type, String multype) {
        // Each call replaces the previous listener, so rebinding after a day switch makes the
        // click open that day.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-members (vipstate 0) get a toast and the membership page instead of the map.
                if (GlobalTravelUser.getVipstate() == 0) {
                    ShowToast.showTextShortToast(requireActivity(), requireActivity().getResources().getString(R.string.vip_content));
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://forecast.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(getActivity(), IndexWebActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("lat", "" + mLatLng.getLatitude());
                intent.putExtra("lng", "" + mLatLng.getLongitude());
                Random random = new Random();
                // The four sunrise/sunset images open the glow map page with its help overlay.
                // Every other image opens the general forecast page without help.
                if (imageView != WXprImg && imageView != WXquImg && imageView != ZXquImg && imageView != ZXprImg) {
                    intent.putExtra("web_url", "https://forecast.example/APPMap/map-cloud/forecast_ycw_2022_04_13.html" + "?lon=" + mLatLng.getLongitude() + "&lat=" + mLatLng.getLatitude() + "&type=" + type
                            + "&day=" + days + "&token=" + Global.TravelToken + "&tokenType=1" + "&mold=" + multype
                            + "&stamp=" + Global.YWC_Version + "&location=" + name + "&random1=" + random.nextInt());
                    intent.putExtra("showhelp", false);
                } else {
                    intent.putExtra("web_url", "https://forecast.example/APPMap/forecastmap/forecast__zw_2025_01_16.html" + "?lon=" + mLatLng.getLongitude() + "&lat=" + mLatLng.getLatitude() + "&type=" + type
                            + "&day=" + days + "&token=" + Global.TravelToken + "&tokenType=1" + "&mold=" + multype
                            + "&stamp=" + Global.ZW_Version + "&location=" + name + "&random1=" + random.nextInt());
                    intent.putExtra("showhelp", true);
                    // Only types "R" and "S" pick a help overlay. Any other type sends showhelp
                    // without a help type.
                    if (type.equals("R")) {
                        intent.putExtra("showhelp_type", "zhaoxia_bigimg_help");
                    }
                    if (type.equals("S")) {
                        intent.putExtra("showhelp_type", "wanxia_bigimg_help");
                    }
                }

                intent.putExtra("show_tool", false);
                startActivity(intent);
            }
        });
    }

    /**
     * Day tabs for rime. Day 0 is free, and days 1 and 2 require membership.
     */
    private void initWuSongButtonClick(TextView T1, TextView T2, TextView T3) {
        T1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                T1.setBackgroundColor(select_bg);
                T1.setTextColor(select_text);
                T2.setBackgroundColor(unselect_bg);
                T2.setTextColor(unselect_text);
                T3.setBackgroundColor(unselect_bg);
                T3.setTextColor(unselect_text);

                setWuSongDataView(0);
                // Index 6 in Product is the rime product. The same day index drives the text, the
                // tiles and the click target.
                getImageData(dataJson_big, WSprImg, 0, 6);//传递雾凇数据
                WeatherImgClick(WSprImg, "雾凇概率",0,"RM", "PR");
            }
        });
        T2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Non-members are sent to the membership page, and the tab highlight stays where
                // it was.
                if (GlobalTravelUser.getVipstate() != 0) {
                    T1.setBackgroundColor(unselect_bg);
                    T1.setTextColor(unselect_text);
                    T2.setBackgroundColor(select_bg);
                    T2.setTextColor(select_text);
                    T3.setBackgroundColor(unselect_bg);
                    T3.setTextColor(unselect_text);

                    setWuSongDataView(1);
                    getImageData(dataJson_big, WSprImg, 1, 6);//传递雾凇数据
                    WeatherImgClick(WSprImg, "雾凇概率",1,"RM", "PR");
                } else {
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://forecast.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);


                }
            }
        });
        T3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (GlobalTravelUser.getVipstate() != 0) {
                    T1.setBackgroundColor(unselect_bg);
                    T1.setTextColor(unselect_text);
                    T2.setBackgroundColor(unselect_bg);
                    T2.setTextColor(unselect_text);
                    T3.setBackgroundColor(select_bg);
                    T3.setTextColor(select_text);
                    setWuSongDataView(2);
                    getImageData(dataJson_big, WSprImg, 2, 6);//传递雾凇数据
                    WeatherImgClick(WSprImg, "雾凇概率",2,"RM", "PR");
                } else {
                    Intent intent = new Intent(requireActivity(), TravelMemberActivity.class);
                    intent.putExtra("web_url", "https://forecast.example/APPMap/app-html/hyqy_318/index.html");
                    startActivity(intent);

                }
            }
        });
    }
}
