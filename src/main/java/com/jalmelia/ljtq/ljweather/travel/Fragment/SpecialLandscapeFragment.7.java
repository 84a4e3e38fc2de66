package com.jalmelia.ljtq.ljweather.travel.Fragment;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mikephil.chart_3_0_1v.components.YAxis;
import com.github.mikephil.chart_3_0_1v.data.BarData;
import com.github.mikephil.chart_3_0_1v.data.BarDataSet;
import com.github.mikephil.chart_3_0_1v.data.BarEntry;
import com.github.mikephil.chart_3_0_1v.data.Entry;
import com.github.mikephil.chart_3_0_1v.data.LineData;
import com.github.mikephil.chart_3_0_1v.data.LineDataSet;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * 风光图界面,该界面为"专门拍摄"的界面
 */
public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter, Object> implements
        SpecialLandscapeContract.View {

    private LinearLayout mLinearWXvip, mLinearZXvip, mWSvip, mCHvip, mYHvip, WXnoData, ZXnoData, WSnoData, CHnoData, YHnoData;
    private ImageView ivZxVip1, ivZxVip2, ivWxVip1, ivWxVip2, ivWsVip1, ivWsVip2, ivChVip1, ivChVip2,ivYhVip1,ivYhVip2;

    /**
     * Order matches the pager positions: 0 is the zhaoxia page, 1 wanxia, 2 yunhai, 3 wusong and 4
     * caihong.
     */
    private final String[] TabNames = new String[]{"朝霞", "晚霞", "云海", "雾凇", "彩虹", "观星"};
    private TextView ChanceTab1, ChanceTab2, ChanceTab3, ChanceTab11, ChanceTab21, ChanceTab31, mYunHaiTab1, mYunHaiTab2, mYunHaiTab3, mCaiHongTab1,
            mCaiHongTab2, mCaiHongTab3, mWuSongTab1, mWuSongTab2, mWuSongTab3;

    private ArrayList<ImageView> vipIvs = new ArrayList<>();
    private ArrayList<LinearLayout> vipViews, vipNodata;

    /**
     * Bars of cloud height, coloured by the probability level found at the same index in blPrs.
     */
    public BarData getBarData(ArrayList<YunHaiViewBean> yunHaiViewBeans) {

        BarData barData = new BarData();
        barData.clearValues();

        List<BarEntry> barEntries = new ArrayList<>();

        // One colour slot for each possible x position across all beans.
        int[] barcolors = new int[yunHaiViewBeans.size() * 24];
        for (int i = 0; i < yunHaiViewBeans.size(); i++) {
            YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(i);
            if (yunHaiViewBean.getCcHeght() != null) {
                for (int j = 0; j < yunHaiViewBean.getCcHeght().size(); j++) {
                    // Each bean takes a block of 24 x slots, so bean 1, item 3 lands at x = 27. A
                    // bean whose list is null still keeps its block empty. This needs at most 24
                    // heights per bean, or the colour array overflows.
                    int index = i * 24 + j;
                    //x轴应该统一坐标
                    barEntries.add(new BarEntry(index, yunHaiViewBean.getCcHeght().get(j)));
                    // blPrs is read by the same index as ccHeght, so it must be at least as long.
                    int pr = yunHaiViewBean.getBlPrs().get(j);
                    // 三级概率:2为大概率,1为中概率,其余为小概率
                    switch (pr) {
                        case 2:
                            barcolors[index] = getResources().getColor(R.color.yh_high8);
                            break;
                        case 1:
                            barcolors[index] = getResources().getColor(R.color.yh_midle8);
                            break;
                        default:
                            barcolors[index] = getResources().getColor(R.color.yh_low8);
                            break;
                    }

                }
            }
        }

        BarDataSet d1 = new BarDataSet(barEntries, "概率");
        d1.setAxisDependency(YAxis.AxisDependency.LEFT);

        d1.setColors(barcolors);

        d1.setValueTextSize(10);
        d1.setDrawValues(false);
        barData.addDataSet(d1);
        // 设置bar宽度
        barData.setBarWidth(0.5f);
        return barData;
    }

    /**
     * Builds one line set for each Prs item of each bean, each starting at that item's own x.
     */
    public LineData getLineData(ArrayList<YunHaiViewBean> yunHaiViewBeans) {

        LineData mLineData = new LineData();
        mLineData.clearValues();
        //设置折线的坐标点集合
        List<Entry> entries;

        for (int i = 0; i < yunHaiViewBeans.size(); i++) {
            YunHaiViewBean yunHaiViewBean = yunHaiViewBeans.get(i);
            if (yunHaiViewBean.getPrs() != null) {
                for (int j = 0; j < yunHaiViewBean.getPrs().size(); j++) {
                    entries = new ArrayList<>();
                    for (int k = 0; k < yunHaiViewBean.getPrs().get(j).getValues().size(); k++) {
                        //x轴应该统一坐标
                        entries.add(new Entry(yunHaiViewBean.getPrs().get(j).getX() + k, YhDataSwitch(yunHaiViewBean.getPrs().get(j).getValues().get(k)/100)));
                    }
                    LineDataSet mLineDataSet = new LineDataSet(entries, "云海高度");
                    setChartData(mLineData, mLineDataSet);
                }
            }
        }

        return mLineData;
    }

    /**
     * 按瓦片加载地图图片,全部加载完成后拼接显示到imageView
     */
    private void getImageData2(String json, ImageView imageView, int pictureIndex, int productIndex) {
        ArrayList<NineImgPos> imgPos = new ArrayList<>();
        JSONObject data = JSON.parseObject(json).getJSONObject("result").getJSONObject("data");
        JSONObject picture = data.getJSONArray("Product").getJSONObject(productIndex).getJSONArray("Picture")
                .getJSONObject(pictureIndex);
        int x_pos = data.getIntValue("PointX");
        int y_pos = data.getIntValue("PointY");
        int imgwidth = data.getIntValue("Width");
        int imgheight = data.getIntValue("Height");
        int xNum = data.getIntValue("XNum");
        int yNum = data.getIntValue("YNum");
        String host = data.getString("Host");
        String folder = picture.getString("Folder");
        //需要的横向、纵向瓦片数
        int finalImgx_num = (int) Math.ceil((imageView.getMeasuredWidth() + x_pos) * 1.0 / imgwidth * 1.0);
        int finalImgy_num = (int) Math.ceil((imageView.getMeasuredHeight() + y_pos) * 1.0 / imgheight * 1.0);
        ImgHelper.getBitmapFormDrawable(getResources().getDrawable(R.mipmap.map_error_big));
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.icon_traspense)
                .fallback(R.mipmap.icon_traspense)
                .error(R.mipmap.icon_traspense);
        for (int i = 0; i < finalImgx_num; i++) {
            for (int j = 0; j < finalImgy_num; j++) {
                String url;
                // Both an empty folder and the literal text "null" give an empty url. That tile
                // then completes only through the failure path.
                if (!TextUtils.isEmpty(folder) && !folder.equals("null")) {
                    url = host + folder + "/" + (xNum + i) + "_" + (yNum + j) + ".jpg";
                } else {
                    url = "";
                }
                Log.e("Bitmap_url", url);
                RequestBuilder<Bitmap> builder = Glide.with(getActivity()).asBitmap().apply(options).load(url);
                // Copies of the loop counters for the anonymous target to capture.
                final int finalI = i;
                final int finalJ = j;
                builder.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        // Every tile is stretched to the declared Width by Height, whatever size
                        // was downloaded, so the grid can be placed by fixed offsets.
                        Matrix matrix = new Matrix();
                        matrix.preScale(imgwidth * 1.0F / bitmap.getWidth() * 1.0F,
                                imgheight * 1.0F / bitmap.getHeight() * 1.0F);
                        Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                                matrix, false);
                        imgPos.add(new NineImgPos(finalI, finalJ, scaled));
                        // Each tile callback, success or failure, adds one entry to this shared
                        // list, so the grid is composed once the list holds exactly xNum-by-yNum
                        // tiles. Order of arrival does not matter because each entry carries its
                        // own column and row.
                        if (imgPos.size() == finalImgy_num * finalImgx_num) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                        // Composes again when the list reaches twice the tile count, which happens
                        // only if a second full set of tiles is added to the same list.
                        if (imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        Bitmap errorBitmap = ImgHelper.getBitmapFormDrawable(errorDrawable);
                        Matrix matrix = new Matrix();
                        matrix.preScale(imgwidth * 1.0F / errorBitmap.getWidth() * 1.0F,
                                imgheight * 1.0F / errorBitmap.getHeight() * 1.0F);
                        Bitmap scaled = Bitmap.createBitmap(errorBitmap, 0, 0, errorBitmap.getWidth(),
                                errorBitmap.getHeight(), matrix, false);
                        imgPos.add(new NineImgPos(finalI, finalJ, scaled));
                        if (imgPos.size() == finalImgy_num * finalImgx_num) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                        if (imgPos.size() == finalImgy_num * finalImgx_num * 2) {
                            showImageview(imgPos, imgwidth, imgheight, x_pos, y_pos, finalImgx_num, finalImgy_num,
                                    imageView.getMeasuredWidth(), imageView.getMeasuredHeight(), imageView);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_special_landscape;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {


    }

    @Override
    public void showDataSuccess(Object info) {




    }

    @Override
    public void showDataError(String msg) {

    }

    @Override
    protected void doRetry() {

    }

    public class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            //最后一项(观星)不显示
            return TabNames.length - 1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Log.e("MyAdapter", "instantiateItem=" + position);
            View view = null;
            // Every time a page is instantiated, its vip and no-data views are appended to the
            // shared lists. The list order therefore follows instantiation order rather than
            // position, and a page created again adds a second set of entries.
            switch (position) {
                default:
                    break;
                case 5:
                    break;
                case 0:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_zhaoxia_white, container, false);
                    initView(view,position);
                    initZhaoDayButtonClick(ChanceTab11, ChanceTab21, ChanceTab31);
                    vipViews.add(mLinearZXvip);
                    vipNodata.add(ZXnoData);
                    vipIvs.add(ivZxVip1);
                    vipIvs.add(ivZxVip2);
                    break;
                case 1:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_wanxia_white, container, false);
                    initView(view,position);
                    initWanDayButtonClick(ChanceTab1, ChanceTab2, ChanceTab3);
                    vipViews.add(mLinearWXvip);
                    vipNodata.add(WXnoData);
                    vipIvs.add(ivWxVip1);
                    vipIvs.add(ivWxVip2);
                    break;
                case 2:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_yunhai_white, container, false);
                    initView(view,position);
                    CombinedChartInit();
                    initYunHaiButtonClick(mYunHaiTab1, mYunHaiTab2, mYunHaiTab3);
                    vipViews.add(mYHvip);
                    vipNodata.add(YHnoData);
                    vipIvs.add(ivYhVip1);
                    vipIvs.add(ivYhVip2);
                    break;
                case 3:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_wusong_white, container, false);
                    initView(view,position);
                    CombinedWSChartInit();
                    initWuSongButtonClick(mWuSongTab1, mWuSongTab2, mWuSongTab3);
                    vipViews.add(mWSvip);
                    vipNodata.add(WSnoData);
                    vipIvs.add(ivWsVip1);
                    vipIvs.add(ivWsVip2);
                    break;
                case 4:
                    view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_index_weathertime2_caihong_white, container, false);
                    initView(view,position);
                    CombinedCHChartInit();
                    initCaiHongButtonClick(mCaiHongTab1, mCaiHongTab2, mCaiHongTab3);
                    vipViews.add(mCHvip);
                    vipNodata.add(CHnoData);
                    vipIvs.add(ivChVip1);
                    vipIvs.add(ivChVip2);
                    break;
            }
            //视图已有父容器时先移除,避免重复添加
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position,
                                @NonNull Object object) {
            // Only detaches the page. Its views stay referenced in vipViews, vipNodata and vipIvs.
            container.removeView((View) object);
        }
    }
}
