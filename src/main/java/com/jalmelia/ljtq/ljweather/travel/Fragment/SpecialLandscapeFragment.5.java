package com.jalmelia.ljtq.ljweather.travel.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.mvp.contract.SpecialLandscapeContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.SpecialLandscapePresenter;
import com.jalmelia.ljtq.ljweather.pojo.NineImgPos;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.CaiHongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.WuSongViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.YunHaiViewBean;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.ZhaoXiaViewBean;
import com.jalmelia.ljtq.ljweather.ui.base.BaseFragment;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class SpecialLandscapeFragment extends BaseFragment<SpecialLandscapePresenter, Object> implements SpecialLandscapeContract.View {

    /**
     * Static, so each call to getSensorPv replaces the manager and listener kept here for every
     * instance.
     */
    private static SensorManager sensorManager;
    private static SensorEventListener pressureListener;

    private TextView ChanceTime1;
    private TextView mAQIText1;
    private TextView mCaiHongPrText;
    private TextView mCaiHongTimeText;
    private TextView mCaiHongUpdateTime1;
    private TextView mCaiHongUpdateTime2;
    private TextView mCaiHongUpdateTime3;
    private TextView mCharTime1;
    private TextView mCharTime2;
    private ProgressBar mDay1Progress1;
    private TextView mDay1Value1;
    private ProgressBar mDay2Progress1;
    private TextView mDay2Value1;
    private ProgressBar mDay3Progress1;
    private TextView mDay3Value1;
    private TextView mDistanceText1;
    private TextView mPrText1;
    private TextView mQuText1;
    private TextView mTimeText1;
    private TextView mWuSongPrText;
    private TextView mWuSongTimeText;
    private TextView mWuSongUpdateTime1;
    private TextView mWuSongUpdateTime2;
    private TextView mWuSongUpdateTime3;
    private TextView mYunHaiCcHeight;
    private TextView mYunHaiLight;
    private TextView mYunHaiLineHeight;
    private TextView mYunHaiPr;
    private TextView mYunHaiPrTime;
    private TextView mYunhaiLocHeight;
    private TextView mYunhaiUpdateTime1;
    private TextView mYunhaiUpdateTime2;
    private TextView mYunhaiUpdateTime3;
    private LinearLayout mZxContiditonLayout;
    private TextView mZxContiditonTextView;

    private final ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans = new ArrayList<> ();
    private final ArrayList<YunHaiViewBean> yunHaiViewBeans = new ArrayList<> ();
    private ArrayList<CaiHongViewBean> caiHongViewBeans = new ArrayList<> ();
    private final ArrayList<WuSongViewBean> wuSongViewBeans = new ArrayList<> ();

    /**
     * Fills the views for day day_num. day_num must be a valid index; an empty list leaves the
     * views unchanged.
     */
    private void setZhaoXiaDayDataView(int day_num){
        if(!zhaoXiaViewBeans.isEmpty()){
            ZhaoXiaViewBean bean = zhaoXiaViewBeans.get(day_num);
            mPrText1.setText(bean.getPrMaxMin());
            if(Global.shareData!=null){
                Global.shareData.setZhaoxiaPr(bean.getPrMaxMin());
            }
            if(bean.getQu() != null){
                if(!bean.getQu().equals("无")){
                    // The value "无" is shown without a percent sign; a null value keeps the
                    // previous text.
                    mQuText1.setText(bean.getQu()+"%");
                }else{
                    mQuText1.setText(bean.getQu());
                }
            }
            // The shared value is read back from the view, so it holds the percent sign, or the
            // old text when the value was null.
            if(Global.shareData!=null){
                Global.shareData.setZhaoxiaQu(mQuText1.getText().toString());
            }
            if(bean.getStartTime() != null){
                if(bean.getStartTime().equals("无")){
                    mTimeText1.setText("无");
                }else{
                    mTimeText1.setText(bean.getStartTime()+"-"+bean.getFinishTime());
                }
            }
            if(zhaoXiaViewBeans.get(day_num).getAQIMaxMin() == null){
                mAQIText1.setText("无");
            }else{
                mAQIText1.setText(zhaoXiaViewBeans.get(day_num).getAQIMaxMin());
            }
            ArrayList<String> conditions = new ArrayList<> ();
            if(bean.getListConditions() != null && bean.getListConditions().size() > 0){
                conditions = bean.getListConditions();
            }
            // The string "null" counts as missing, like a real null.
            if (bean.getDistance() != null && !bean.getDistance().equals("null")) {
                mDistanceText1.setText(bean.getDistance());
            }else{
                mDistanceText1.setText("无");
            }

            // Builds text such as "本地影响概率条件：1.A；2.B；". The layout is hidden when there are no
            // conditions.
            if(conditions.size()>0){
                mZxContiditonLayout.setVisibility(View.VISIBLE);
                String conditions_text = "本地影响概率条件：";
                for (int i = 0; i < conditions.size(); i++){
                    conditions_text+=(i+1)+ "." + conditions.get(i) + "；";
                }
                mZxContiditonTextView.setText(conditions_text);
            }else{
                mZxContiditonLayout.setVisibility(View.GONE);
            }

            // A null, empty or "null" update time shows the data error string in all three views.
            if(bean.getDateUpdate() != null && bean.getDateUpdate().length() > 0 && !bean.getDateUpdate().equals("null")){
                ChanceTime1.setText(bean.getDateUpdate() + "更新");
                mCharTime1.setText(bean.getDateUpdate() + "更新");
                mCharTime2.setText(bean.getDateUpdate() + "更新");
            }else{
                ChanceTime1.setText(getString(R.string.data_errror));
                mCharTime1.setText(getString(R.string.data_errror));
                mCharTime2.setText(getString(R.string.data_errror));
            }

        }
    }

    /**
     * Fills the views for day day_num. day_num must be a valid index; an empty list changes
     * nothing.
     */
    private void setYunHaiDataView(int day_num){
        if(yunHaiViewBeans.size() > 0){
            YunHaiViewBean bean = yunHaiViewBeans.get(day_num);
            // A probability of 0 shows "无" for the probability, its time and the height, and skips
            // the other fields.
            if(bean.getYunHaiData().getPr() == 0){
                mYunHaiPr.setText("无");
                mYunHaiPrTime.setText("无");
                mYunHaiCcHeight.setText("无");
                if(Global.shareData!=null){
                    Global.shareData.setYunhaiPr("无");
                }
            }else{
                // Shows a range such as "30-60%" only when the minimum differs from the maximum.
                // The shared value is set only in that case.
                if(bean.getMinPr() != bean.getYunHaiData().getPr()){
                    mYunHaiPr.setText(bean.getMinPr()+"-"+bean.getYunHaiData().getPr()+"%");
                    if(Global.shareData!=null){
                        Global.shareData.setYunhaiPr(bean.getMinPr()+"-"+bean.getYunHaiData().getPr()+"%");
                    }
                }else{
                    mYunHaiPr.setText(bean.getYunHaiData().getPr()+"%");
                }
                // Takes characters 11 to 15 of the time, the "HH:mm" part of a "yyyy-MM-dd
                // HH:mm..." string. Shorter strings throw.
                mYunHaiPrTime.setText(bean.getYunHaiData().getMaxPrTime().substring(11,16));
                if(bean.getYunHaiData().getLineHeight() == 0){
                    mYunHaiCcHeight.setText("无");
                }else{
                    mYunHaiCcHeight.setText(bean.getYunHaiData().getLineHeight() /100 +"m");
                }
            }

            if(bean.isHasbl()){
                mYunHaiLight.setText("有光云海");
            }else {
                mYunHaiLight.setText("无光云海");
            }

            if(bean.getDateUpdate() != null && bean.getDateUpdate().length() > 0 && !bean.getDateUpdate().equals("null")){
                mYunhaiUpdateTime1.setText(bean.getDateUpdate() + "更新");
                mYunhaiUpdateTime2.setText(bean.getDateUpdate() + "更新");
                mYunhaiUpdateTime3.setText(bean.getDateUpdate() + "更新");
            }else{
                mYunhaiUpdateTime1.setText(getString(R.string.data_errror));
                mYunhaiUpdateTime2.setText(getString(R.string.data_errror));
                mYunhaiUpdateTime3.setText(getString(R.string.data_errror));
            }

            // Resets the location label on every refresh.
            mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
            mYunHaiLineHeight.setText(bean.getHeightLine()+"m");
        }
    }

    /**
     * Shows the local altitude in textView, taken from one barometer reading. Without a pressure
     * sensor it shows heightLine instead.
     */
    private void getSensorPv(TextView textView, String heightLine){
        //use Sensor to get pressure mPressure and then to calc altitude
        sensorManager = (SensorManager)getActivity().getSystemService(Context.SENSOR_SERVICE);
        Sensor presSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        if (null == presSensor) {
            Log.e("getSensorPv", "您的手机不支持气压传感器，无法使用本软件功能.");
            textView.setText(heightLine+"m");
        } else {
            pressureListener = new SensorEventListener(){
                @Override
                public void onSensorChanged(SensorEvent event) {
                    float mPressure = event.values[0];
                    Log.e("getSensorPv", "您的手机支持气压传感器，使用本软件功能.");

                    double altitude;
                    // The reading is rounded to two decimals and converted back before the
                    // altitude formula.
                    DecimalFormat df = new DecimalFormat("0.00");
                    df.getRoundingMode();
                    String mPressureString = df.format(mPressure);
                    // The pressure sensor reports hPa; 1013.25 hPa is standard sea-level pressure.
                    // At 900 hPa the formula gives about 999.9 m, stored as 999.
                    double mP = SystemUtil.safeConvert(mPressureString);
                    // altitude is truncated to whole numbers before it is compared and shown
                    altitude = Double.valueOf((1.0 - Math.pow(mP/1013.25, 1.0/5255.0)) * 44330000.0).intValue();
                    // If heightLine is more than 50 m above the measured altitude, heightLine is
                    // shown and the location label is reset; otherwise the measured altitude is
                    // shown.
                    if(SystemUtil.safeConvert(heightLine) - altitude > 50){
                        mYunhaiLocHeight.setText(getResources().getString(R.string.chance_yh_text2_11));
                        textView.setText(heightLine+"m");
                    }else{
                        textView.setText(Math.round(altitude) +"m");
                    }

                    //只取一次读数，随后注销监听
                    if (null != pressureListener) {
                        sensorManager.unregisterListener(pressureListener);
                    }
                }
                @Override
                public void onAccuracyChanged(Sensor sensor, int accuracy) {

                }
            };
            // The callback unregisters itself, so only the first reading updates the view.
            sensorManager.registerListener(pressureListener,presSensor,SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * The probability is shown without a percent sign, unlike the WuSong value; 0 shows "无".
     */
    private void setCaiHongDataView(int day_num){
        if(caiHongViewBeans.size() > 0){
            CaiHongViewBean bean = caiHongViewBeans.get(day_num);
            int max = bean.getMax().getPr();
            if(max != 0){
                mCaiHongPrText.setText(max+"");
            }else{
                mCaiHongPrText.setText("无");
            }

            if(bean.getDateUpdate() != null && bean.getDateUpdate().length() > 0 && !bean.getDateUpdate().equals("null")){
                mCaiHongUpdateTime1.setText(bean.getDateUpdate() + "更新");
                mCaiHongUpdateTime2.setText(bean.getDateUpdate() + "更新");
                mCaiHongUpdateTime3.setText(bean.getDateUpdate() + "更新");
            }else{
                mCaiHongUpdateTime1.setText(getString(R.string.data_errror));
                mCaiHongUpdateTime2.setText(getString(R.string.data_errror));
                mCaiHongUpdateTime3.setText(getString(R.string.data_errror));
            }

            mCaiHongTimeText.setText(bean.getMax().getTime());
        }
    }

    /**
     * Like setCaiHongDataView, but the probability gets a percent sign.
     */
    private void setWuSongDataView(int day_num){
        if(wuSongViewBeans.size() > 0){
            WuSongViewBean bean = wuSongViewBeans.get(day_num);
            int max = bean.getMax().getPr();
            if(max != 0){
                mWuSongPrText.setText(max+"%");
            }else{
                mWuSongPrText.setText("无");
            }

            if(bean.getDateUpdate() != null && bean.getDateUpdate().length() > 0 && !bean.getDateUpdate().equals("null")){
                mWuSongUpdateTime1.setText(bean.getDateUpdate() + "更新");
                mWuSongUpdateTime2.setText(bean.getDateUpdate() + "更新");
                mWuSongUpdateTime3.setText(bean.getDateUpdate() + "更新");
            }else{
                mWuSongUpdateTime1.setText(getString(R.string.data_errror));
                mWuSongUpdateTime2.setText(getString(R.string.data_errror));
                mWuSongUpdateTime3.setText(getString(R.string.data_errror));
            }

            mWuSongTimeText.setText(bean.getMax().getTime());
        }
    }

    /**
     * Builds one canvas from the tiles in images and shows the window at (x_pos, y_pos),
     * imageView_w by imageView_h, in view. bitmap_w and bitmap_h are the size of one tile; width
     * and height are the tile counts across and down.
     */
    private void showImageview(ArrayList<NineImgPos> images, int bitmap_w, int bitmap_h, int x_pos, int y_pos, int width, int height, int imageView_w, int imageView_h, ImageView view) {
        // ARGB_4444 takes 2 bytes per pixel, half of ARGB_8888, for a canvas that can span several
        // tiles.
        Bitmap tempBitmap = Bitmap.createBitmap(bitmap_w * width-2*width, bitmap_h * height-2*height, Bitmap.Config.ARGB_4444);

        Canvas mCanvas = new Canvas(tempBitmap);
        //临时定义的一个缓存Rect
        Rect mSrcRect;
        RectF mDestRect;
        Bitmap mBitmap = null;
        for (int i = 0; i < images.size(); i++) {
            mBitmap = images.get(i).getBitmap();

            mSrcRect = new Rect(0, 0, bitmap_w, bitmap_h);
            // Tiles are placed bitmap_w-3 apart, so neighbours overlap by 3 pixels. With bitmap_w
            // 256 and width 3, tiles start at 0, 253 and 506, and the last ends at 762, exactly
            // the canvas width 3*256-2*3.
            int pos_X_m = images.get(i).getPostion_x() *(bitmap_w-3);
            int pos_Y_m = images.get(i).getPostion_y() *(bitmap_h-3);
            mDestRect = new RectF(pos_X_m,pos_Y_m,pos_X_m+bitmap_w,pos_Y_m+bitmap_h);
            mCanvas.drawBitmap(mBitmap, mSrcRect, mDestRect, null);
        }

        // Crops directly only when the window lies fully inside the canvas; x_pos of exactly 0
        // also takes the clamping path, which leaves it unchanged.
        if((x_pos > 0) && ((y_pos + imageView_h) <= tempBitmap.getHeight()) && ((x_pos + imageView_w) <= tempBitmap.getWidth())){
            Log.e("x_pos1:", x_pos+"");
            Log.e("y_pos1:", y_pos+"");
            Log.e("imageView_w1:", imageView_w+"");
            Log.e("imageView_h1:", imageView_h+"");
            Bitmap res_map = Bitmap.createBitmap(tempBitmap, x_pos, y_pos, imageView_w, imageView_h);
            Glide.with(requireActivity()).load(res_map).into(view);
        }else{
            Log.e("x_pos0:", x_pos+"");
            Log.e("y_pos0:", y_pos+"");
            // Moves a negative origin to 0, then shrinks the window so it ends at the canvas edge.
            if(x_pos < 0){
                x_pos = 0;
            }
            if(y_pos < 0){
                y_pos = 0;
            }

            if((y_pos + imageView_h) > tempBitmap.getHeight()){
                imageView_h = tempBitmap.getHeight() - y_pos;
            }

            if((x_pos + imageView_w) > tempBitmap.getWidth()){
                imageView_w = tempBitmap.getWidth() - x_pos;
            }

            Bitmap res_map = Bitmap.createBitmap(tempBitmap, x_pos, y_pos, imageView_w, imageView_h);
            Glide.with(requireActivity()).load(res_map).into(view);
        }


    }

    /**
     * Picks the bar drawable in steps of 10. Each step excludes its lower bound, except that 0 is
     * in the first. Values below 0 or above 100 get the 90-100 drawable.
     */
    private Drawable getProgressColor(int progress_q){
        Drawable mDrawable = getResources().getDrawable(R.drawable.wx_progress_style90_100_white);
        if(progress_q >= 0 && progress_q <= 10){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style0_10_white);
        }else if(progress_q > 10 && progress_q <= 20){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style10_20_white);
        }else if(progress_q > 20 && progress_q <= 30){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style20_30_white);
        }else if(progress_q > 30 && progress_q <= 40){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style30_40_white);
        }else if(progress_q > 40 && progress_q <= 50){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style40_50_white);
        }else if(progress_q > 50 && progress_q <= 60){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style50_60_white);
        }else if(progress_q > 60 && progress_q <= 70){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style60_70_white);
        }else if(progress_q > 70 && progress_q <= 80){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style70_80_white);
        }else if(progress_q > 80 && progress_q <= 90){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style80_90_white);
        }else if(progress_q > 90 && progress_q <= 100){
            mDrawable = getResources().getDrawable(R.drawable.wx_progress_style90_100_white);
        }

        return mDrawable;
    }

    /**
     * Replaces the stored list, then shows day day_num and the three day bars.
     */
    @Override
    public void setZhaoXiaDataView(ArrayList<ZhaoXiaViewBean> zhaoXiaViewBeans, int day_num) {
        // Copies into the field so later refreshes by day do not depend on the caller's list.
        this.zhaoXiaViewBeans.clear();
        this.zhaoXiaViewBeans.addAll(zhaoXiaViewBeans);
        setZhaoXiaDayDataView(day_num);
        if (Global.AppBigText) {
            mPrText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mQuText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mTimeText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mAQIText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mDistanceText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,21);
            mZxContiditonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }

        // Needs at least three beans: indices 0 to 2 are read without a size check. Each bar's
        // length comes from getProgressPr, and its colour from getProgressQu.
        mDay1Value1.setText(this.zhaoXiaViewBeans.get(0).getProgressPr()+"%");
        mDay2Value1.setText(this.zhaoXiaViewBeans.get(1).getProgressPr()+"%");
        mDay3Value1.setText(this.zhaoXiaViewBeans.get(2).getProgressPr()+"%");
        mDay1Progress1.setProgress(this.zhaoXiaViewBeans.get(0).getProgressPr());
        mDay1Progress1.setProgressDrawable(getProgressColor(this.zhaoXiaViewBeans.get(0).getProgressQu()));
        mDay2Progress1.setProgress(this.zhaoXiaViewBeans.get(1).getProgressPr());
        mDay2Progress1.setProgressDrawable(getProgressColor(this.zhaoXiaViewBeans.get(1).getProgressQu()));
        mDay3Progress1.setProgress(this.zhaoXiaViewBeans.get(2).getProgressPr());
        mDay3Progress1.setProgressDrawable(getProgressColor(this.zhaoXiaViewBeans.get(2).getProgressQu()));
    }

}
