/*
 * Gatekeeps location access before moving on to the next screen. It waits for a tap on its root
 * layout, then checks three things: whether the GPS provider is on, whether fine location is
 * granted, and when the user last refused. Depending on these it forwards at once, shows a popup
 * that leads to the permission request, or offers the system location settings. The "activity"
 * extra read in initData picks the next screen, and onRequestPermissionsResult records the refusal
 * time that later taps compare against. The type, title and count extras are passed on whenever
 * title is present.
 */
package com.jalmelia.ljtq.ljweather.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.umeng.socialize.view.BaseDialog;
import com.jalmelia.ljtq.ljweather.IndexActivity;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.ComDialog;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import me.jessyan.autosize.AutoSizeCompat;

@SuppressLint("NonConstantResourceId")
@RequiresApi(api = Build.VERSION_CODES.Q)
public class LocationActivity extends BaseActivity {
    /**
     * Root layout of the screen; tapping anywhere on it is the only trigger for the location
     * checks set up in initData.
     */
    @BindView(R.id.activity_location)
    ConstraintLayout activity_location;

    /**
     * Fine and coarse location are requested together, but the result handler looks only at the
     * first entry, fine location.
     */
    private final String[] PERMISSIONS_CONTACT = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; results
     * carrying any other code are ignored there.
     */
    private final int REQUEST_CONTACTS = 1000;
    private BaseDialog permissionsDialog;
    /**
     * Set to true when the permission request comes back refused.
     */
    private boolean PERMISSIONS = false;
    /**
     * Held as fields so each dialog's cancel callback can dismiss the popup that wraps it.
     */
    private BasePopupView mDialog, mPermisionDialog;
    //定位跳转目的页面
    private String isIndex="";

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    /**
     * Rescales the display density to a design 375 units wide, based on width, each time resources
     * are fetched, so layout and dialog sizes follow that design on any screen.
     */
    @Override
    public Resources getResources() {

        AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        return super.getResources();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //获取是否是首页的跳转
        String from = getIntent().getStringExtra("activity");
        // A missing extra and an empty one both become the empty string, so isIndex is never null
        // and the equals checks below cannot throw; the empty value routes to CameraStandActivity.
        if (TextUtils.isEmpty(from)) {
            isIndex = "";
        } else {
            isIndex = from;
        }
        activity_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String timeLong = SPUtil.decodeString("LOCATION_PERMISSIONS_TIMELOCATION_PERMISSIONS_TIME");
                // Holds the epoch milliseconds of the last refusal, saved by
                // onRequestPermissionsResult. When it was never saved, "0" makes the elapsed time
                // equal to the whole current epoch time, which is far past 20 days, so the prompt
                // is shown.
                if (TextUtils.isEmpty(timeLong)) timeLong = "0";
                //判断系统定位服务是否开启
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

                // Only the GPS provider is checked; when it is off, the user is offered the system
                // location settings instead of a permission prompt.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    //判断定位权限是否开启
                    if (ContextCompat.checkSelfPermission(LocationActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        //距上次拒绝超过20天才再次询问
                        if ((System.currentTimeMillis() - Long.parseLong(timeLong)) > (20 * 24 * 60 * 60 * 1000)) {
                            // Twenty days is 20*24*60*60*1000 = 1,728,000,000 ms, which still fits
                            // in an int. A refusal 21 days ago gives 1,814,400,000 ms elapsed and
                            // reaches this prompt, while one 3 days ago takes the direct forward
                            // below.
                            ComDialog mDialog1 = new ComDialog(LocationActivity.this, "开启定位，获取当前位置的气象预报信息及服务。", "开启定位", "拒绝定位", new ComDialog.onOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    // Only starts the system request; forwarding and finishing
                                    // happen later in onRequestPermissionsResult.
                                    requestPermissions(PERMISSIONS_CONTACT, REQUEST_CONTACTS);
                                }
                            }, new ComDialog.onCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    // Declining in this popup records no refusal time, so the next
                                    // visit to this screen prompts again.
                                    mDialog.dismiss();
                                    Intent intent;
                                    // Both known origins lead to IndexActivity; any other value,
                                    // including empty, leads to CameraStandActivity.
                                    if (isIndex.equals("IndexActivity")) {
                                        //跳回首页
                                        intent = new Intent(LocationActivity.this, IndexActivity.class);
                                    } else if (isIndex.equals("TravelMapActivity")) {
                                        //跳回首页
                                        intent = new Intent(LocationActivity.this, IndexActivity.class);
                                    } else {
                                        //跳转 相机指南
                                        intent = new Intent(LocationActivity.this, CameraStandActivity.class);
                                    }
                                    int type = getIntent().getIntExtra("type", 0);
                                    String title = getIntent().getStringExtra("title");
                                    int starIndex = getIntent().getIntExtra("count", 0);
                                    // Extras are forwarded only when title is present; type and
                                    // count then default to 0 if they were not supplied.
                                    if (title != null) {
                                        //跳到相机指南的值
                                        intent.putExtra("type", type);
                                        intent.putExtra("title", title);
                                        intent.putExtra("count", starIndex);
                                    }
                                    startActivity(intent);
                                    // Finishing removes this screen from the back stack, so
                                    // pressing back from the next screen does not return here.
                                    LocationActivity.this.finish();
                                }
                            });
                            // Touching outside the popup does not close it, so the user must pick
                            // one of the two buttons.
                            mDialog = new XPopup.Builder(LocationActivity.this).dismissOnTouchOutside(false).asCustom(mDialog1);
                            mDialog.show();
                        } else {
                            //近期已拒绝过，直接跳转
                            Intent intent;
                            // Same routing as the popup's cancel path, taken when the last refusal
                            // is less than 20 days old.
                            if (isIndex.equals("IndexActivity")) {
                                //跳回首页
                                intent = new Intent(LocationActivity.this, IndexActivity.class);
                            } else if (isIndex.equals("TravelMapActivity")) {
                                //跳回首页
                                intent = new Intent(LocationActivity.this, IndexActivity.class);
                            } else {
                                //跳转 相机指南
                                intent = new Intent(LocationActivity.this, CameraStandActivity.class);
                            }
                            int type = getIntent().getIntExtra("type", 0);
                            String title = getIntent().getStringExtra("title");
                            int starIndex = getIntent().getIntExtra("count", 0);
                            if (title != null) {
                                //跳到相机指南的值
                                intent.putExtra("type", type);
                                intent.putExtra("title", title);
                                intent.putExtra("count", starIndex);
                            }
                            startActivity(intent);
                            LocationActivity.this.finish();
                        }
                    } else {
                        //定位权限已开启，直接跳
                        Intent intent;
                        // Permission is already granted, so the user is routed the same way
                        // without any prompt; unlike the result handler, no location refresh is
                        // requested here.
                        if (isIndex.equals("IndexActivity")) {
                            //跳回首页
                            intent = new Intent(LocationActivity.this, IndexActivity.class);
                        } else if (isIndex.equals("TravelMapActivity")) {
                            //跳回首页
                            intent = new Intent(LocationActivity.this, IndexActivity.class);
                        } else {
                            //跳转 相机指南
                            intent = new Intent(LocationActivity.this, CameraStandActivity.class);
                        }
                        int type = getIntent().getIntExtra("type", 0);
                        String title = getIntent().getStringExtra("title");
                        int starIndex = getIntent().getIntExtra("count", 0);
                        if (title != null) {
                            //跳到相机指南的值
                            intent.putExtra("type", type);
                            intent.putExtra("title", title);
                            intent.putExtra("count", starIndex);
                        }
                        startActivity(intent);
                        LocationActivity.this.finish();
                    }

                } else {
                    // The system location service is off. The OK button opens the settings screen
                    // but leaves this activity running, so the user comes back here and must tap
                    // again to repeat the checks.
                    ComDialog dialog = new ComDialog(LocationActivity.this, getResources().getString(R.string.opend_systeam_location_server), "开启定位", "拒绝定位", new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            // The settings screen is started with FLAG_ACTIVITY_NEW_TASK, so it
                            // opens as its own task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }, new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            Intent intent;
                            if (isIndex.equals("IndexActivity")) {
                                //跳回首页
                                intent = new Intent(LocationActivity.this, IndexActivity.class);
                            } else if (isIndex.equals("TravelMapActivity")) {
                                //跳回首页
                                intent = new Intent(LocationActivity.this, IndexActivity.class);
                            } else {
                                //跳转 相机指南
                                intent = new Intent(LocationActivity.this, CameraStandActivity.class);
                            }
                            int type = getIntent().getIntExtra("type", 0);
                            String title = getIntent().getStringExtra("title");
                            int starIndex = getIntent().getIntExtra("count", 0);
                            if (title != null) {
                                //跳到相机指南的值
                                intent.putExtra("type", type);
                                intent.putExtra("title", title);
                                intent.putExtra("count", starIndex);
                            }
                            startActivity(intent);
                            LocationActivity.this.finish();
                            mPermisionDialog.dismiss();

                        }
                    });
                    // Stored in mPermisionDialog so the cancel callback above can reach the popup.
                    mPermisionDialog = new XPopup.Builder(LocationActivity.this).dismissOnTouchOutside(false).asCustom(dialog);
                    mPermisionDialog.show();
                }
            }
        });


    }

    //获取权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_CONTACTS is handled; any other request code falls through without action.
        switch (requestCode) {
            case REQUEST_CONTACTS:
                // Success depends on the first result alone, which belongs to
                // ACCESS_FINE_LOCATION, the first entry in PERMISSIONS_CONTACT. An empty result
                // array, as when the request is interrupted, counts as a refusal.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Marks the grant in preferences before leaving; both values are stored as
                    // strings.
                    SPUtil.encode("UserXyisOk", "true");
                    SPUtil.encode("AppFirst", "isFirst");
                    Intent intent;
                    if (isIndex.equals("IndexActivity")) {
                        //跳回首页
                        intent = new Intent(LocationActivity.this, IndexActivity.class);
                    } else {
                        if (isIndex.equals("TravelMapActivity")) {
                            //跳回首页并刷新定位
                            IndexFragment.notifyRefreshLocationSafely();
                            intent = new Intent(LocationActivity.this, IndexActivity.class);
                        } else {
                            // Origins other than IndexActivity also ask IndexFragment to refresh
                            // its location, now that permission exists.
                            IndexFragment.notifyRefreshLocationSafely();
                            //跳转 相机指南
                            intent = new Intent(LocationActivity.this, CameraStandActivity.class);
                        }

                    }
                    int type = getIntent().getIntExtra("type", 0);
                    String title = getIntent().getStringExtra("title");
                    int starIndex = getIntent().getIntExtra("count", 0);
                    if (title != null) {
                        //跳到相机指南的值
                        intent.putExtra("type", type);
                        intent.putExtra("title", title);
                        intent.putExtra("count", starIndex);
                    }
                    startActivity(intent);
                } else {
                    // The time saved here is what initData compares against the 20-day window, so
                    // a refusal makes later taps forward directly for the next 20 days.
                    PERMISSIONS = true;
                    //记录拒绝授权的时间
                    SPUtil.encode("LOCATION_PERMISSIONS_TIMELOCATION_PERMISSIONS_TIME", System.currentTimeMillis() + "");
                    Intent intent;
                    if (isIndex.equals("IndexActivity")) {
                        //跳回首页
                        intent = new Intent(LocationActivity.this, IndexActivity.class);
                    } else if (isIndex.equals("TravelMapActivity")) {
                        // From TravelMapActivity a refusal only closes this screen, returning to
                        // whatever lies beneath instead of starting IndexActivity. The return
                        // skips the shared finish below.
                        finish();
                        return;
                    } else {
                        //跳转 相机指南
                        intent = new Intent(LocationActivity.this, CameraStandActivity.class);
                    }
                    int type = getIntent().getIntExtra("type", 0);
                    String title = getIntent().getStringExtra("title");
                    int starIndex = getIntent().getIntExtra("count", 0);
                    if (title != null) {
                        //跳到相机指南的值
                        intent.putExtra("type", type);
                        intent.putExtra("title", title);
                        intent.putExtra("count", starIndex);
                    }
                    startActivity(intent);
                }
                // Every other handled result ends this screen here, whichever route was taken.
                LocationActivity.this.finish();
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
