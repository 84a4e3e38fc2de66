/*
 * Fetches the alerts for a coordinate from the Caiyun realtime API and shows one badge image per
 * alert. getPrediction picks one key at random from those MapKeyGlobal returns and requests
 * realtime.json with alert=true. It turns result.alert.content into Prediction objects by
 * splitting each four-character code into type and level indexes. showPredictions then rebuilds
 * the flipper's children and starts flipping only when there are at least two badges. A failed
 * request, a non-ok status or a reply with no alert object leaves the current badges as they were.
 */
package com.jalmelia.ljtq.ljweather.fragment.IndexFragmentItemView;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.activity.PredictionInfoActivity;
import com.jalmelia.ljtq.ljweather.function.PredictionFunction;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.pojo.indexWeather.Prediction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.xutils.common.Callback;

/**
 * Warning badges of the weather page: the warnings in force at the point (Caiyun alert) flip in
 * the ViewFlipper; a tap opens the warning in PredictionInfoActivity. No warning hides the flipper.
 */
public class IndexWeatherPrediction {

    /**
     * Warning code "TTLL": TT the type, LL the level (01 blue ... 04 red).
     */
    public static final String[] TYPES = {"", "台风", "暴雨", "暴雪", "寒潮", "大风", "沙尘暴", "高温", "干旱", "雷电",
            "冰雹", "霜冻", "大雾", "霾", "道路结冰", "森林火灾", "雷雨大风"};
    /**
     * Indexed by the level half of the code, as TYPES is by the type half; a level at or past the
     * end falls back to index 0.
     */
    public static final String[] LEVELS = {"白色预警", "蓝色预警", "黄色预警", "橙色预警", "红色预警"};

    private final Activity activity;
    private final ViewFlipper flipper;
    /**
     * Used only as the title passed to the detail screen, not in the request.
     */
    private final String city;

    public IndexWeatherPrediction(Activity activity, ViewFlipper flipper, String city) {
        this.activity = activity;
        this.flipper = flipper;
        this.city = city;
    }

    public void getPrediction(double longitude, double latitude) {
        ArrayList<String> keys = MapKeyGlobal.getCaiYunKey(activity);
        // With no keys no request is made, and the flipper keeps whatever it showed.
        if (keys.isEmpty()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("alert", "true");
        // Each call picks one key at random from the list; longitude comes before latitude in the
        // path.
        String url = "https://api.caiyunapp.com/v2.5/" + keys.get(new Random().nextInt(keys.size())) + "/" + longitude + "," + latitude + "/realtime.json";
        CommentHttp.getInstance().get(url, params, new CommentHttp.HttpCallBack() {
            @Override
            public void onSuccess(String result) {
                JSONObject object = JSON.parseObject(result);
                // Returns without touching the views, so old badges stay on screen after a non-ok
                // reply.
                if (!"ok".equals(object.getString("status")) || object.getJSONObject("result").getJSONObject("alert") == null) {
                    return;
                }
                JSONArray content = object.getJSONObject("result").getJSONObject("alert").getJSONArray("content");
                ArrayList<Prediction> predictions = new ArrayList<>();
                // A missing content array gives an empty list, which then clears and hides the
                // flipper.
                for (int i = 0; content != null && i < content.size(); i++) {
                    JSONObject alert = content.getJSONObject(i);
                    String code = alert.getString("code");
                    // Codes that are null or not exactly four characters are skipped, not parsed.
                    if (code == null || code.length() != 4) {
                        continue;
                    }
                    // Example: code 0903 gives type 9 and level 3. A code with non-digit
                    // characters makes parseInt throw NumberFormatException.
                    int type = Integer.parseInt(code.substring(0, 2));
                    int level = Integer.parseInt(code.substring(2, 4));
                    // Out-of-range indexes fall back: a level of 7 uses LEVELS[0], and a type of
                    // 20 gets an empty type name.
                    predictions.add(new Prediction(alert.getString("title"), alert.getString("description"),
                            level < LEVELS.length ? LEVELS[level] : LEVELS[0], type < TYPES.length ? TYPES[type] : ""));
                }
                showPredictions(predictions);
            }

            // Failure, cancellation and completion are all ignored, so the flipper keeps its
            // previous state.
            @Override
            public void onFail(String error) {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void showPredictions(ArrayList<Prediction> predictions) {
        // Skips all view work once the activity is finishing, because the reply can arrive after
        // the user has left.
        if (activity.isFinishing()) {
            return;
        }
        // Stops and clears first, so repeated calls replace the badges instead of adding to them.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (predictions.isEmpty()) {
            flipper.setVisibility(View.GONE);
            return;
        }
        for (Prediction prediction : predictions) {
            ImageView imageView = new ImageView(activity);
            // The icon is chosen from the level and type names built above, not from the raw code.
            imageView.setImageResource(PredictionFunction.getPredictionIndexIcon(prediction.getLevel(), prediction.getType()));
            // Each listener captures its own prediction, so a tap opens the alert on the badge
            // that was tapped.
            imageView.setOnClickListener(v -> {
                Intent intent = new Intent(activity, PredictionInfoActivity.class);
                intent.putExtra("title", city);
                // The extra key is spelled prediciton; the receiving screen must read that same
                // spelling.
                intent.putExtra("prediciton", prediction);
                activity.startActivity(intent);
            });
            flipper.addView(imageView);
        }
        flipper.setVisibility(View.VISIBLE);
        // A single badge stays still; with two or more the flipper cycles through them.
        if (predictions.size() > 1) {
            flipper.startFlipping();
        }
    }
}
