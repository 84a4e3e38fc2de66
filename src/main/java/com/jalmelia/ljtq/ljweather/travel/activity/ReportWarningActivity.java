package com.jalmelia.ljtq.ljweather.travel.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.Global.MapKeyGlobal;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.function.FullyGridLayoutManager;
import com.jalmelia.ljtq.ljweather.http.CommentHttp;
import com.jalmelia.ljtq.ljweather.mvp.contract.ReportWarningContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.ReportWarningPresenter;
import com.jalmelia.ljtq.ljweather.network.HttpClient;
import com.jalmelia.ljtq.ljweather.network.entity.ReqPicList;
import com.jalmelia.ljtq.ljweather.network.entity.RespTrendsList;
import com.jalmelia.ljtq.ljweather.share.adapter.PublishPhotoAdapter;
import com.jalmelia.ljtq.ljweather.share.entity.LoadImgEntity;
import com.jalmelia.ljtq.ljweather.share.model.ITagBean;
import com.jalmelia.ljtq.ljweather.share.utils.PopShareImageUtils;
import com.jalmelia.ljtq.ljweather.share.view.ReportWarnPhotoPopWindow;
import com.jalmelia.ljtq.ljweather.travel.adapter.ReportWarningTypeAdapter;
import com.jalmelia.ljtq.ljweather.travel.entity.WarningTypeEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.DisplayUtils;
import com.jalmelia.ljtq.ljweather.utils.ImgHelper;
import com.jalmelia.ljtq.ljweather.utils.MyOSSUtils;
import com.jalmelia.ljtq.ljweather.utils.OpenNotificationUtil;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.SelectImgVideo;
import com.jalmelia.ljtq.ljweather.utils.ShowLoadingDialog;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;
import com.jalmelia.ljtq.ljweather.view.HorizontalListView;
import com.jalmelia.ljtq.ljweather.view.LabelGridView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import me.jessyan.autosize.AutoSizeCompat;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the contract's View callbacks: setWarningType fills the two category lists, and
 * ReportSuccess and ReportFailed end a submit. reportWarningPresenter is assigned only in
 * getPresenter, so every later call on it relies on the base class having called getPresenter
 * before initView and initData.
 */
public class ReportWarningActivity extends BaseActivity<ReportWarningPresenter, Object> implements ReportWarningContract.View {
    @BindView(R.id.title)
    TitleBar titleBar;
    @BindView(R.id.tv_now_location)
    TextView tvNowLocation;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.hl_report_warning)
    HorizontalListView hlReportWarning;
    @BindView(R.id.report_warning_grid)
    LabelGridView reportWarningGrid;
    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.btn_report)
    TextView btnReport;
    /**
     * Root layout of the screen. Both option pickers use it as their decor view, and the photo
     * pop-up window is anchored to its bottom edge.
     */
    @BindView(R.id.cl_warning_report)
    ConstraintLayout cl_warning_report;

    /**
     * Four-column grid of the selected photos plus the add tile, driven by mAdapter.
     */
    @BindView(R.id.photo_view)
    RecyclerView sharePhotoView;
    /**
     * mDialog is rebuilt for each permission explanation. mPermisionDialog (camera) and
     * mPermisionDialog1 (storage) are built once in initView and shown after a refusal.
     * mLoadingView is dismissed when a report ends or a credential request fails. mLoadingDialog
     * is dismissed when the geocoder answers with status 0.
     */
    private BasePopupView mLoadingView, mDialog, mPermisionDialog, mPermisionDialog1, mLoadingDialog;
    ReportWarningPresenter reportWarningPresenter;
    /**
     * Coordinates sent with the report. They start from the intent extras, with 0,0 when these are
     * absent, and are replaced by a location fix only while the daily geocoder quota allows.
     */
    private LatLng mLatLng;
    private TencentLocationManager mLocationManager;
    /**
     * Date as yyyy-MM-dd, used only inside the preference key that counts geocoder calls. A new
     * day builds a new key, so the count starts again from nothing.
     */
    private String today;
    /**
     * mWarningTypes holds the top-level categories. childrenArrayList holds a copy of the selected
     * category's sub-types. listItems holds the icon and name rows behind simpleAdapter, rebuilt
     * on every category switch.
     */
    ArrayList<WarningTypeEntity.Result.WarningType> mWarningTypes;
    ReportWarningTypeAdapter reportWarningTypeAdapter;
    ArrayList<WarningTypeEntity.Result.WarningType.children> childrenArrayList;
    SimpleAdapter simpleAdapter;
    List<Map<String, Object>> listItems;
    /**
     * Each picker is built again on every tap of its row; the field lets its own finish and cancel
     * buttons reach the instance that was just built.
     */
    OptionsPickerView optionsPickerView, optionsPickerView1;
    private ReportWarnPhotoPopWindow reportWarnPhotoPopWindow;
    private ArrayList<String> mPicList, mPicSizeList;
    private PublishPhotoAdapter mAdapter;
    private HashMap<String, List<ITagBean>> receivedTagMap, tagMap;
    /**
     * Request-shaped and response-shaped descriptions of each successfully uploaded image, emptied
     * and refilled on every submit.
     */
    private List<RespTrendsList.ResultBean.ListBean.PicListBean> imgList;
    private List<ReqPicList> urlList;
    /**
     * maxSelectNum caps the selection at four photos. num hands out sort numbers during one uplode
     * pass. imgpost_count counts successful uploads of the current submit.
     */
    private int maxSelectNum = 4, num = 0, imgpost_count = 0;
    private List<LocalMedia> localMediaList;
    /**
     * warningValue is the selected sub-type's value, which is sent as the report type. allImage
     * joins the uploaded URLs with commas, e.g. "u1,u2", and is reset to "" at the start of each
     * submit.
     */
    String warningValue, allImage = "";


    /**
     * Builds a new presenter on each call and keeps it in the field that the rest of the class
     * uses.
     */
    @Override
    public ReportWarningPresenter getPresenter() {
        reportWarningPresenter = new ReportWarningPresenter(this);
        return reportWarningPresenter;
    }


    /**
     * Re-applies the auto-size density on every resource lookup. The design width is 375 normally
     * and 350 when Global.AppBigText is on. A narrower design width yields a larger density, so
     * the same layout renders bigger in large-text mode.
     */
    @Override
    public Resources getResources() {
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375f, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 350f, true);
        }
        return super.getResources();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report_warning;
    }

    /**
     * Sets the window flags, attaches the presenter and wires the back action. It also prebuilds
     * the loading views and the two settings dialogs that the permission results show later.
     */
    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The display-cutout mode exists only from API 28; on older systems the attributes are
        // written back unchanged.
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        reportWarningPresenter.attachView(this, this);
        // Lets the layout run under the status bar and draws the status bar icons dark.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        titleBar.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onTitleClick(TitleBar titleBar) {

            }

            @Override
            public void onRightClick(TitleBar titleBar) {

            }
        });
        mLoadingView = ShowLoadingDialog.getLoading(this, getResources().getString(R.string.loading));
        // Title, body and button text shared by both settings dialogs built below.
        String title = "获取权限", content = getString(R.string.opend_systeam_camera), okBtn = "去开启";
        // If the camera is still not granted, the generic settings page opens. Otherwise
        // toSettingR is used on Android 11 and later and toSetting below that.
        CollectDeleteDialog.OnOkClickListener okListener = new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                mPermisionDialog.dismiss();
                if (!EasyPermissions.hasPermissions(ReportWarningActivity.this, Manifest.permission.CAMERA)) {
                    OpenNotificationUtil.toSetting(ReportWarningActivity.this);
                    return;
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    OpenNotificationUtil.toSettingR(ReportWarningActivity.this);
                } else {
                    OpenNotificationUtil.toSetting(ReportWarningActivity.this);
                }
            }
        };
        CollectDeleteDialog.OnCancelClickListener cancelListener = new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog.dismiss();
            }
        };
        CollectDeleteDialog dialog = new CollectDeleteDialog(ReportWarningActivity.this, title, content, okBtn, okListener, cancelListener);
        // dismissOnTouchOutside(false) keeps the dialog open on a tap outside it, so it closes
        // through its buttons.
        mPermisionDialog = new XPopup.Builder(ReportWarningActivity.this)
                .dismissOnTouchOutside(false)
                .asCustom(dialog);
        // Same text as the camera dialog, but OK goes to settings by Android version alone,
        // without the camera check; it is shown after a storage refusal.
        CollectDeleteDialog dialog1 = new CollectDeleteDialog(ReportWarningActivity.this, title, content, okBtn, new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                mPermisionDialog1.dismiss();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    OpenNotificationUtil.toSettingR(ReportWarningActivity.this);
                } else {
                    OpenNotificationUtil.toSetting(ReportWarningActivity.this);
                }
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPermisionDialog1.dismiss();
            }
        });
        mPermisionDialog1 = new XPopup.Builder(ReportWarningActivity.this)
                .dismissOnTouchOutside(false)
                .asCustom(dialog1);

        // Loading view for the place lookup. Only a geocoder reply with status 0 dismisses it.
        mLoadingDialog = ShowLoadingDialog.getLoading(this, "获取位置中");

    }

    /**
     * Creates the path lists and tagMap before any picker result can touch them. It then asks the
     * presenter for warning types, which arrive in setWarningType, geocodes the caller's
     * coordinates and sets up the photo grid.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tagMap = new LinkedHashMap<>();
        mPicList = new ArrayList<>();
        mPicSizeList = new ArrayList<>();
        // Today's date string, computed once per screen, so a screen left open past midnight keeps
        // counting under the earlier day's key.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String format = simpleDateFormat.format(date);
        today = format;
        reportWarningPresenter.getWarningType();
        // The location manager is fetched only when the field is still empty.
        if (mLocationManager == null) {
            mLocationManager = TencentLocationManager.getInstance(this);
        }
        // Missing extras default to 0, so without them the geocoder is asked about 0,0 and the
        // report carries those coordinates.
        double lat = getIntent().getDoubleExtra("latitude", 0);
        double lng = getIntent().getDoubleExtra("longitude", 0);
        mLatLng = new LatLng(lat, lng);
        getNowCityAddress(mLatLng);
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // Four columns with 8 dp gaps, matching the four-photo limit.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        sharePhotoView.setLayoutManager(manager);
        sharePhotoView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        // The adapter's add tile opens the photo pop-up, and its delete callback keeps mPicList,
        // mPicSizeList and tagMap in step. The two mipmaps are the report screen's own add and
        // delete icons.
        mAdapter = new PublishPhotoAdapter(this, onAddPicClickListener, onDelPicClickListener, R.mipmap.icon_warning_report_photo,
                R.mipmap.icon_warning_report_del_img);
        // Restores the adapter's media list from the saved state under selectorList when it is
        // present.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        mAdapter.setSelectMax(maxSelectNum);
        sharePhotoView.setAdapter(mAdapter);
    }

    /**
     * Fills the category strip and the sub-type grid from the presenter's result, then installs
     * the click handlers that switch category and sub-type.
     */
    @Override
    public void setWarningType(ArrayList<WarningTypeEntity.Result.WarningType> mWarningTypes) {
        // Takes its own list, so later changes to the presenter's list do not reach the strip.
        this.mWarningTypes = new ArrayList<>();
        this.mWarningTypes.addAll(mWarningTypes);
        reportWarningTypeAdapter = new ReportWarningTypeAdapter(this, this.mWarningTypes);
        hlReportWarning.setAdapter(reportWarningTypeAdapter);

        //定义数据
        listItems = new ArrayList<Map<String, Object>>();
        // The first category is shown at start with its first child preselected, so warningValue
        // is set even if the user taps nothing. An empty type list throws at get(0). The grid's
        // list is a copy, so clearing it leaves the category's own children.
        childrenArrayList = new ArrayList<>(this.mWarningTypes.get(0).getChildren());
        // One row per sub-type. Row 0 gets the selected icon to match the preselection below, and
        // every other row gets the unselected icon.
        for (int i = 0; i < childrenArrayList.size(); i++) {
            Map<String, Object> listItem = new HashMap<String, Object>();
            if (i == 0) {
                listItem.put("icon", R.mipmap.icon_report_warning_item_select);
            } else {
                listItem.put("icon", R.mipmap.icon_report_warning_item_unselect);
            }
            listItem.put("name", childrenArrayList.get(i).getLabel());
            listItems.add(listItem);
        }
        // The from and to arrays pair up by position: the "icon" key fills iv_report_warning, and
        // the "name" key fills tv_name.
        simpleAdapter = new SimpleAdapter(ReportWarningActivity.this, listItems,
                R.layout.item_warning_report_type1,
                new String[]{"icon", "name"},
                new int[]{R.id.iv_report_warning, R.id.tv_name});
        reportWarningGrid.setAdapter(simpleAdapter);
        warningValue = childrenArrayList.get(0).getValue();
        // Marks the tapped row selected and all others unselected by changing the icons on the
        // child views directly, and stores the tapped sub-type's value. Example: tapping position
        // 2 of 4 gives child 2 the select icon and children 0, 1 and 3 the unselect icon.
        reportWarningGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The tapped view's parent is the grid itself, so getChildAt(i) walks the row
                // views in position order.
                LabelGridView gridView = (LabelGridView) view.getParent();
                for (int i = 0; i < listItems.size(); i++) {
                    ImageView ivType = (ImageView) gridView.getChildAt(i).findViewById(R.id.iv_report_warning);
                    if (i == position) {
                        warningValue = childrenArrayList.get(position).getValue();
                        ivType.setImageResource(R.mipmap.icon_report_warning_item_select);
                    } else {
                        ivType.setImageResource(R.mipmap.icon_report_warning_item_unselect);
                    }
                }
            }
        });
        // Highlights the tapped category, rebuilds the rows from its children with the first one
        // preselected, and swaps in a new SimpleAdapter. It also resets warningValue to the first
        // child, so switching category always drops the earlier sub-type choice.
        hlReportWarning.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // setCurPro tells the category adapter which item to draw as current.
                reportWarningTypeAdapter.setCurPro(i);
                listItems.clear();
                childrenArrayList.clear();
                // A fresh copy of the new category's children, so the grid never edits the
                // entity's own list.
                childrenArrayList = new ArrayList<>(ReportWarningActivity.this.mWarningTypes.get(i).getChildren());
                for (int j = 0; j < childrenArrayList.size(); j++) {
                    Map<String, Object> listItem = new HashMap<String, Object>();
                    if (j == 0) {
                        listItem.put("icon", R.mipmap.icon_report_warning_item_select);
                    } else {
                        listItem.put("icon", R.mipmap.icon_report_warning_item_unselect);
                    }
                    listItem.put("name", childrenArrayList.get(j).getLabel());
                    listItems.add(listItem);
                }
                simpleAdapter = new SimpleAdapter(ReportWarningActivity.this, listItems,
                        R.layout.item_warning_report_type1,
                        new String[]{"icon", "name"},
                        new int[]{R.id.iv_report_warning, R.id.tv_name});
                reportWarningGrid.setAdapter(simpleAdapter);
                // A category with no children throws here at get(0).
                warningValue = childrenArrayList.get(0).getValue();
            }
        });
    }


    /**
     * The distance and time pickers only write into their text views. The submit button sends
     * warningValue, the coordinates and the image URLs.
     */
    @OnClick({R.id.btn_report, R.id.cl_report_warning_distance, R.id.cl_report_warning_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_report_warning_distance:
                // Two first-level choices, each paired with the same second-level list instance,
                // so both offer the same two distances.
                ArrayList<String> options1Items = new ArrayList<>();
                options1Items.add("前方");
                options1Items.add("后方");
                ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
                ArrayList<String> options3Items = new ArrayList<>();
                options3Items.add("0公里");
                options3Items.add("1公里");
                // Adds the shared list once per first-level item, so secondLabels.get(i) exists
                // for every first-level index i.
                for (int i = 0; i < options1Items.size(); i++) {
                    options2Items.add(options3Items);
                }
                // The picker writes its result into tvDistance as the first label and the second
                // label joined by a colon.
                initTimePaker1(tvDistance, options1Items, options2Items, "选择距离");
                break;
            case R.id.cl_report_warning_time:
                // Single-column time choices; the picked label is copied as is into tvTime.
                ArrayList<String> options1Items1 = new ArrayList<>();
                options1Items1.add("0分钟前");
                options1Items1.add("5分钟前");
                initTimePaker(tvTime, options1Items1, "选择时间");
                break;
            case R.id.btn_report:
                uplode();
                break;
        }
    }

    /**
     * Builds and shows a one-column picker. Its listener writes labels[options1] into the given
     * text view; the second and third indices are ignored.
     */
    private void initTimePaker(TextView mTimeValue, List<String> labels, String text) {
        // onOptionsSelect runs when returnData is called from the custom finish button below.
        optionsPickerView = new OptionsPickerBuilder(ReportWarningActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = labels.get(options1);
                mTimeValue.setText(tx);
            }
        })
                .setLayoutRes(R.layout.report_warning_picker_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView tvCancel;
                        final TextView tvFinish;

                        tvCancel = v.findViewById(R.id.close);
                        tvFinish = v.findViewById(R.id.submit);
                        ConstraintLayout clPickerView = v.findViewById(R.id.cl_picker_view);
                        // Returning true consumes every touch on the picker's own panel, so the
                        // touch does not pass through to the views behind it.
                        clPickerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        // Finish first makes the picker report its current selection, which runs
                        // onOptionsSelect, and then closes it. Cancel closes without writing
                        // anything.
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView.returnData();
                                optionsPickerView.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView.dismiss();
                            }
                        });
                    }
                })
                .setDecorView(cl_warning_report)
                .setItemVisibleCount(3)
                .setContentTextSize(22)
                .setLineSpacingMultiplier(1.5f)
                .setDividerColor(0)
                .isCenterLabel(false)
                .build();

        // Set after build so the single column shows these labels; the builder settings show three
        // visible rows, 22 sp text and a divider colour of 0, which is fully transparent.
        optionsPickerView.setPicker(labels);
        optionsPickerView.show();
    }

    /**
     * Two-level version of initTimePaker, used for distance: the second column follows the first
     * through secondLabels.
     */
    private void initTimePaker1(TextView mTimeValue, ArrayList<String> labels, ArrayList<ArrayList<String>> secondLabels, String text) {
        optionsPickerView1 = new OptionsPickerBuilder(ReportWarningActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: options1 = 1 and option2 = 0 give labels[1] + ":" + secondLabels[1][0].
                String tx = labels.get(options1) + ":" + secondLabels.get(options1).get(option2);
                mTimeValue.setText(tx);
            }
        })
                .setLayoutRes(R.layout.report_warning_picker_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final ImageView tvCancel;
                        final TextView tvFinish;

                        tvCancel = v.findViewById(R.id.close);
                        tvFinish = v.findViewById(R.id.submit);
                        ConstraintLayout clPickerView = v.findViewById(R.id.cl_picker_view);
                        clPickerView.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View v, MotionEvent event) {
                                return true;
                            }
                        });
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView1.returnData();
                                optionsPickerView1.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                optionsPickerView1.dismiss();
                            }
                        });
                    }
                })
                .setDecorView(cl_warning_report)
                .setItemVisibleCount(3)
                .setContentTextSize(22)
                .setLineSpacingMultiplier(1.5f)
                .setDividerColor(0)
                .isCenterLabel(false)
                .build();
        // Passing both lists links them, so the second column shows secondLabels.get(first index).
        optionsPickerView1.setPicker(labels, secondLabels);
        optionsPickerView1.show();
    }
    /**
     * Reverse-geocodes latLng with the first stored map key, and does nothing when no key is
     * stored. A reply whose status the key check rejects removes that key through MapKeyDelete,
     * and the method calls itself again with whatever key then comes first.
     */
    private void getNowCityAddress(LatLng latLng) {
        ArrayList<String> mapKeyList = MapKeyGlobal.getMapKey(context);
        // With an empty key list no request is made, so the place label and the loading view stay
        // as they are.
        if (!mapKeyList.isEmpty()) {
            String key = mapKeyList.get(0);
            Map<String, String> params = new HashMap<String, String>();
            // The location parameter is "lat,lng", e.g. 31.2 and 121.5 become "31.2,121.5".
            params.put("location", latLng.getLatitude() + "," + latLng.getLongitude());
            params.put("key", key);
            // get_poi=1 asks for nearby places, whose pois array supplies the place name below.
            params.put("get_poi", "1");
            params.put("poi_options", "address_format=short");
            CommentHttp.getInstance().get("https://apis.map.qq.com/ws/geocoder/v1/", params, new CommentHttp.HttpCallBack() {
                @Override
                public void onFail(@NotNull String error) {

                }

                @Override
                public void onSuccess(@NotNull String result) {
                    // Every reply that reaches onSuccess raises the daily count, including a reply
                    // whose key is rejected. The count is stored under "AddressCount" + today +
                    // "count", the same key that locationListener reads.
                    Global.AddressLatlngCount += 1;
                    SPUtil.encode("AddressCount" + today + "count", Global.AddressLatlngCount + "");//更新Address地址数量
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        int status = jsonObject.optInt("status");
                        // Statuses the key check rejects make the lookup try another key. Of the
                        // accepted statuses, only 0 updates the screen.
                        if (MapKeyGlobal.isMapKey(status)) {
                            if (status == 0) {
                                String district;
                                JSONObject objAdd = jsonObject.getJSONObject("result").getJSONObject("ad_info");
                                district = objAdd.optString("district");
                                objAdd.optString("city");
                                if (TextUtils.isEmpty(district)) {
                                }
                                // Dismissed before the POI list is read, so the loading view
                                // closes even when the POI list cannot be read below.
                                mLoadingDialog.dismiss();

                                // The first POI's title becomes both Global.TRAVEL_ADDRESS and the
                                // label. An empty pois array throws JSONException, which is caught
                                // below and leaves the label unchanged.
                                JSONArray jsonArray = jsonObject.getJSONObject("result").getJSONArray("pois");
                                JSONObject object = jsonArray.getJSONObject(0);
                                Global.TRAVEL_ADDRESS = object.getString("title");
                                tvNowLocation.setText(Global.TRAVEL_ADDRESS);
                            }
                        } else {
                            // The rejected key is handed to MapKeyDelete before the retry, so the
                            // next call starts from the remaining key list.
                            MapKeyGlobal.MapKeyDelete(context, key);
                            Log.e("getNowCityAddress: ", "重新请求");
                            getNowCityAddress(latLng);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel(@org.jetbrains.annotations.Nullable Callback.CancelledException cex) {

                }

                @Override
                public void onFinish() {

                }
            });
        }
    }


    /**
     * Presenter callback for an accepted report: toast, close the loading view and leave the
     * screen.
     */
    @Override
    public void ReportSuccess() {
        ShowToast.showTextShortToast(this, "上报成功");
        mLoadingView.dismiss();
        finish();
    }

    /**
     * Stays on the screen after a failed report. The next press of the button starts again with
     * fresh lists and counters in uplode.
     */
    @Override
    public void ReportFailed() {
        ShowToast.showTextShortToast(this, "上报失败");
        mLoadingView.dismiss();
    }

    /**
     * Code 1 is the gallery request and code 2 the camera request, both sent from the photo
     * pop-up. On Android 11 and later, all-files access also counts as enough storage access,
     * whatever the grant array says.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1: {
                //从图库里选择照片
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    SelectImgVideo.SelectImg(this, maxSelectNum, mAdapter);
                } else {
                    // Permission Denied
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (Environment.isExternalStorageManager()) {
                            SelectImgVideo.SelectImg(this, maxSelectNum, mAdapter);
                        } else {
                            mPermisionDialog1.show();
                        }
                    } else {
                        mPermisionDialog1.show();
                    }
                }
            }
            break;
            // The camera request lists storage first, so grantResults[0] covers only storage;
            // camera and audio are checked directly as well.
            case 2: {
                //拍照或录制视频
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                    SelectImgVideo.SelectTakePhoto(this, maxSelectNum, mAdapter);
                } else {
                    // Permission Denied
                    if (EasyPermissions.hasPermissions(ReportWarningActivity.this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                        // Camera and audio are held here, so only storage was refused; on Android
                        // 11 and later, all-files access still allows capture.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager()) {
                                SelectImgVideo.SelectTakePhoto(this, maxSelectNum, mAdapter);
                            } else {
                                mPermisionDialog.show();
                            }
                        } else {
                            mPermisionDialog.show();
                        }
                    } else {
                        mPermisionDialog.show();
                    }
                }
            }
            break;
        }
    }


    /**
     * Branches on resultCode first. RESULT_OK with the picker's request code replaces the
     * selection, and resultCode 1111 merges tags sent back by another screen.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, including a cancelled picker, changes nothing.
        switch (resultCode) {
            // 如果是直接从相册获取
            case RESULT_OK:
                // The picker returns the whole current selection, not only new items, so the
                // adapter list and the path lists are replaced rather than appended to.
                if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                    localMediaList = PictureSelector.obtainMultipleResult(data);
                    // The weak reference is read at once while mAdapter still holds the adapter,
                    // so get() returns it here.
                    WeakReference<PublishPhotoAdapter> mAdapterWeakReference = new WeakReference<>(mAdapter);
                    mAdapterWeakReference.get().setList(localMediaList);
                    mAdapterWeakReference.get().notifyDataSetChanged();
                    getTagMap(localMediaList);
                }
                break;
            case 1111:
                receivedTagMap = (HashMap<String, List<ITagBean>>) data.getSerializableExtra("bigimg_tagmap");
                tagMap.putAll(receivedTagMap);
                break;
        }
    }

    /**
     * Rebuilds mPicList and mPicSizeList from the full selection, choosing for each item its crop,
     * compressed or original path. It then brings tagMap's keys in line with that list.
     */
    private void getTagMap(List<LocalMedia> localMediaList) {
        mPicList.clear();
        mPicSizeList.clear();
        for (LocalMedia media : localMediaList) {
            // A null item or an item with an empty path ends the method here, so later items are
            // not listed and tagMap is left as it was.
            if (media == null || TextUtils.isEmpty(media.getPath())) {
                return;
            }
            if (media.getPath().contains("content://media/external")) {
                media.setPath(getRealPathFromUri(ReportWarningActivity.this, Uri.parse(media.getPath())));
            }
            String path;
            // Cut but not compressed uses the cut path, compressed (cut or not) uses the
            // compressed path, and anything else uses the original.
            if (media.isCut() && !media.isCompressed()) {
                // 裁剪过
                path = media.getCutPath();
            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                path = media.getCompressPath();
            } else {
                // 原图
                path = media.getPath();
            }
            mPicList.add("file://" + path);
            mPicSizeList.add((media.getSize() / 1024) + "");
        }
        // Paths no longer selected leave tagMap, so they are not uploaded. New paths get a null tag
        // list so they are still uploaded, and paths already present keep their tags.
        tagMap.keySet().retainAll(mPicList);
        for (String path : mPicList) {
            if (tagMap.containsKey(path)) {
                List<ITagBean> tags = tagMap.get(path);
                if (tags != null) {
                    tagMap.put(path, tags);
                }
            } else {
                tagMap.put(path, null);
            }
        }
    }


    /**
     * Returns the DATA column of the first row the content resolver gives for the URI. The cursor
     * is closed in finally even when reading fails.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            // A null cursor, or a query with no rows, makes the reads below throw, and the
            // exception reaches the caller.
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            // The result of moveToFirst is not checked; with no rows, getString throws.
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }


    @Override
    public void showDataError(String errorMsg) {

    }

    @Override
    public void showDataSuccess(Object data) {

    }

    /**
     * On each fix it reloads today's geocoder count from preferences, treating an empty value as
     * 0. While the count is below Global.AddressCount it updates mLatLng and geocodes the new
     * point. At or above the limit the fix is ignored and mLatLng keeps the last accepted point.
     * error and reason are not consulted.
     */
    TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation location, int error, String reason) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            Log.e("CityChooseAdapter", "onLocationChanged");
            // The stored count is re-read on every fix rather than trusted from memory, so it
            // picks up increments saved by getNowCityAddress.
            if (SPUtil.decodeString("AddressCount" + today + "count").equals("")) {//如果本地没有存储地址调用次数
                Global.AddressLatlngCount = 0;
            } else {
                Global.AddressLatlngCount = Integer.valueOf(SPUtil.decodeString("AddressCount" + today + "count"));
            }
            // Example: with a limit of 50 and a stored count of "50", the fix is dropped.
            if (Global.AddressLatlngCount < Global.AddressCount) {
                mLatLng = latLng;
                getNowCityAddress(latLng);//根据经纬度获取当前地址
            }
        }

        @Override
        public void onStatusUpdate(String provider, int status, String reason) {

        }


        public void onGnssInfoChanged(Object o) {

        }

        public void onNmeaMsgChanged(String s) {

        }
    };


    /**
     * Hides the soft keyboard if one is showing, then opens the camera or gallery pop-up 34 dp
     * above the bottom of the root layout.
     */
    private final PublishPhotoAdapter.onAddPicClickListener onAddPicClickListener = new PublishPhotoAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //监听edittext状态
            InputMethodManager inputManager = (InputMethodManager)
                    getSystemService(INPUT_METHOD_SERVICE);
            // isActive reports whether an input method is attached; the focus and window token
            // checks guard hideSoftInputFromWindow.
            boolean isOpen = inputManager.isActive();
            if (isOpen && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                //键盘状态
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }

            // A new pop-up is built on each tap and kept in the field so that
            // takePhotoPopWindowClick can dismiss it.
            reportWarnPhotoPopWindow = new ReportWarnPhotoPopWindow(ReportWarningActivity.this, mPicList, takePhotoPopWindowClick, "");

            //设置弹出窗体的背景
            reportWarnPhotoPopWindow.setBackgroundDrawable(new ColorDrawable(0));
            //显示窗口
            reportWarnPhotoPopWindow.showAtLocation(cl_warning_report, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DisplayUtils.dp2px(ReportWarningActivity.this, 34));
        }
    };

    //删除图片
    private final PublishPhotoAdapter.onDelPicClickListener onDelPicClickListener = new PublishPhotoAdapter.onDelPicClickListener() {
        @Override
        public void onDelPicClick(int positon, String path) {
            // The check lets an empty tagMap skip the scan.
            if (tagMap != null && tagMap.size() > 0) {
                Iterator<Map.Entry<String, List<ITagBean>>> it = tagMap.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry<String, List<ITagBean>> entry = it.next();
                    String key = entry.getKey();// 图片的path
                    if (key.equals("file://" + path)) {
                        it.remove();
                    }
                }
            }
            // Removes through the iterator so the list is not changed in the middle of a for-each
            // loop.
            for (Iterator<String> it = mPicList.iterator(); it.hasNext(); ) {
                String path1 = it.next();
                if (path1.equals("file://" + path)) {
                    it.remove();
                }
            }
            mPicSizeList.remove(positon);
        }
    };


    //    选择拍照或图库
    private final View.OnClickListener takePhotoPopWindowClick = new View.OnClickListener() {
        // Closes the pop-up before handling the choice. For the camera it checks audio, camera and
        // storage, where storage is all-files access on Android 11 and later and read plus write
        // below. It then starts capture, or shows an explaining dialog whose OK requests the
        // missing set with code 2. The gallery does the same with storage only and code 1. The
        // outcome of a request arrives in onRequestPermissionsResult.
        public void onClick(View v) {
            reportWarnPhotoPopWindow.dismiss();
            // The view id tells which pop-up button was pressed; any other id does nothing beyond
            // the dismiss.
            switch (v.getId()) {
                case R.id.share_take_popw:
                    //拍照
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // Any one missing permission shows the explanation instead of opening the
                        // camera.
                        if (!PermissionChecker.checkSelfPermission(ReportWarningActivity.this, Manifest.permission.RECORD_AUDIO)
                                || !PermissionChecker.checkSelfPermission(ReportWarningActivity.this, Manifest.permission.CAMERA)
                                || !Environment.isExternalStorageManager()) {
                            String title = "需要以下权限才可正常使用", okBtn = "下一步";
                            CollectDeleteDialog.OnOkClickListener okListener = new CollectDeleteDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    // Storage is listed first, which is why the code 2 result
                                    // handler checks camera and audio apart from grantResults[0].
                                    PermissionChecker.requestPermissions(ReportWarningActivity.this, new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,}, 2);
                                }
                            };
                            CollectDeleteDialog.OnCancelClickListener cancelListener = new CollectDeleteDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };

                            String content = "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>录音权限：录制视频时获取声音。";
                            CollectDeleteDialog dialog = new CollectDeleteDialog(ReportWarningActivity.this, title, content, okBtn, okListener, cancelListener);
                            // mDialog is replaced on each prompt, so the listeners above always
                            // dismiss the dialog that is on screen.
                            mDialog = new XPopup.Builder(ReportWarningActivity.this)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(dialog);
                            mDialog.show();
                        } else {
                            // Everything is already granted, so capture starts with the same
                            // four-photo cap.
                            SelectImgVideo.SelectTakePhoto(ReportWarningActivity.this, maxSelectNum, mAdapter);
                        }
                    } else if (!PermissionChecker.checkSelfPermission(ReportWarningActivity.this, Manifest.permission.RECORD_AUDIO)
                            || !PermissionChecker.checkSelfPermission(ReportWarningActivity.this, Manifest.permission.CAMERA)
                            || !PermissionChecker.checkSelfPermission(ReportWarningActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            || !PermissionChecker.checkSelfPermission(ReportWarningActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        String title = "需要以下权限才可正常使用", okBtn = "下一步";
                        CollectDeleteDialog.OnOkClickListener okListener = new CollectDeleteDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mDialog.dismiss();
                                PermissionChecker.requestPermissions(ReportWarningActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,}, 2);
                            }
                        };
                        CollectDeleteDialog.OnCancelClickListener cancelListener = new CollectDeleteDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                            }
                        };

                        String content = "拍摄权限：访问相机。<br>存储权限：读取相册图片、把拍摄图片存储到相册。<br>录音权限：录制视频时获取声音。";
                        CollectDeleteDialog dialog = new CollectDeleteDialog(ReportWarningActivity.this, title, content, okBtn, okListener, cancelListener);
                        mDialog = new XPopup.Builder(ReportWarningActivity.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(dialog);
                        mDialog.show();
                    } else {
                        SelectImgVideo.SelectTakePhoto(ReportWarningActivity.this, maxSelectNum, mAdapter);
                    }
                    break;
                case R.id.share_pic_popw:
                    //图库
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On Android 11 and later, all-files access alone opens the gallery.
                        if (Environment.isExternalStorageManager()) {
                            SelectImgVideo.SelectImg(ReportWarningActivity.this, maxSelectNum, mAdapter);
                        } else {
                            String title = "需要以下权限才可正常使用", okBtn = "下一步";

                            CollectDeleteDialog.OnOkClickListener okListener = new CollectDeleteDialog.OnOkClickListener() {
                                @Override
                                public void onOkClick() {
                                    mDialog.dismiss();
                                    // Request code 1 routes the answer to the gallery branch of
                                    // onRequestPermissionsResult.
                                    PermissionChecker.requestPermissions(ReportWarningActivity.this, new String[]{
                                                    Manifest.permission.MANAGE_EXTERNAL_STORAGE,},
                                            1);
                                }
                            };
                            CollectDeleteDialog.OnCancelClickListener cancelListener = new CollectDeleteDialog.OnCancelClickListener() {
                                @Override
                                public void onCancelClick() {
                                    mDialog.dismiss();
                                }
                            };

                            String content = "存储权限：读取相册图片、把拍摄图片存储到相册。";
                            CollectDeleteDialog dialog = new CollectDeleteDialog(ReportWarningActivity.this, title, content, okBtn, okListener, cancelListener);
                            mDialog = new XPopup.Builder(ReportWarningActivity.this)
                                    .dismissOnTouchOutside(false)
                                    .asCustom(dialog);
                            mDialog.show();
                        }
                    } else if (PermissionChecker.checkSelfPermission(ReportWarningActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            && PermissionChecker.checkSelfPermission(ReportWarningActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Below Android 11 the gallery needs both read and write storage.
                        SelectImgVideo.SelectImg(ReportWarningActivity.this, maxSelectNum, mAdapter);
                    } else {
                        String title = "需要以下权限才可正常使用", okBtn = "下一步";

                        CollectDeleteDialog.OnOkClickListener okListener = new CollectDeleteDialog.OnOkClickListener() {
                            @Override
                            public void onOkClick() {
                                mDialog.dismiss();
                                PermissionChecker.requestPermissions(ReportWarningActivity.this, new String[]{
                                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,}
                                        , 1);
                            }
                        };
                        CollectDeleteDialog.OnCancelClickListener cancelListener = new CollectDeleteDialog.OnCancelClickListener() {
                            @Override
                            public void onCancelClick() {
                                mDialog.dismiss();
                            }
                        };

                        String content = "存储权限：读取相册图片、把拍摄图片存储到相册。";
                        CollectDeleteDialog dialog = new CollectDeleteDialog(ReportWarningActivity.this, title, content, okBtn, okListener, cancelListener);
                        mDialog = new XPopup.Builder(ReportWarningActivity.this)
                                .dismissOnTouchOutside(false)
                                .asCustom(dialog);
                        mDialog.show();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Resets the counters and lists. For every tagMap entry it then decodes the image at full
     * size, adds the watermark, saves the copy and starts a credential request for it. The uploads
     * run side by side, and postImg submits once all have succeeded. With no photos it submits at
     * once with allImage empty.
     */
    private void uplode() {
        num = 0;
        imgpost_count = 0;
        // Old results are cleared and then replaced by new lists, so nothing from an earlier
        // attempt is sent again.
        if ((urlList == null ? 0 : urlList.size()) > 0) {
            urlList.clear();
        }
        //重置list
        if ((imgList == null ? 0 : imgList.size()) > 0) {
            imgList.clear();
        }
        allImage = "";
        // New lists are assigned before any upload starts, so every successImg callback adds to
        // the lists of this submit.
        urlList = new ArrayList<>();
        imgList = new ArrayList<>();
        // The submit is either immediate or left to the last successful upload; both paths call
        // addWarnReport with the same arguments.
        if (!tagMap.isEmpty()) {
            for (Map.Entry<String, List<ITagBean>> entry : tagMap.entrySet()) {
                String entry_key = entry.getKey().replace("file://", "");

                LoadImgEntity entity = new LoadImgEntity();
                // Sort numbers follow tagMap order starting at 0, so the third entry gets 2.
                entity.setNum(num++);
                entity.setImgUrl(entry_key);

                List<ITagBean> entry_value = entry.getValue();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // inScaled false stops decoding from applying density scaling, so the source keeps
                // its pixel size.
                options.inScaled = false;
                Drawable drawable = getResources().getDrawable(R.mipmap.watermark_icon);
                Bitmap watermarkBitmap = ((BitmapDrawable) drawable).getBitmap();
                // Decodes the full image into memory, because the watermark is drawn onto the
                // whole bitmap.
                Bitmap sourceBitmap = BitmapFactory.decodeFile(new File(entry_key).getPath(), options);
                // The watermark bitmap comes from resources, so it goes through the density
                // adjustment in getResources.
                Bitmap watermarkImg = ImgHelper.addWatermark(this, sourceBitmap, watermarkBitmap);
                //保存图片
                String imgPath = null;
                try {
                    imgPath = PopShareImageUtils.saveBitmapBackPath(watermarkImg, this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Each image gets its own credential request, so one failed request shows a toast
                // without cancelling the others.
                getOssType(imgPath, entry_value, entity);
            }
        } else {
            // No photos: the report goes straight to the presenter with allImage as "".
            reportWarningPresenter.addWarnReport(warningValue, mLatLng.getLongitude(), mLatLng.getLatitude(), allImage);
        }
    }

    /**
     * Fetches temporary upload credentials for type 1 with the user's token on a new thread, and
     * handles the reply on the main thread. On success the key id, secret and security token go to
     * postImg with the watermarked path, the tags and the sort entity. On failure the loading view
     * is dismissed and a toast is shown.
     */
    private void getOssType(String path, List<ITagBean> tag_list, LoadImgEntity numEntity) {
        // Every image makes its own credential request, so N photos cost N requests.
        HttpClient.getInstance().service.ossType(1, Global.UserToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    String accessKeyId, accessKeySecret, securityToken;
                    accessKeyId = resp.getAccessKeyId();
                    accessKeySecret = resp.getAccessKeySecret();
                    securityToken = resp.getSecurityToken();
                    postImg(accessKeyId, accessKeySecret, securityToken, path, tag_list, numEntity);
                }, throwable -> {
                    throwable.printStackTrace();
                    mLoadingView.dismiss();
                    ShowToast.showTextShortToast(this, "上传失败，请稍后重试");
                });

    }

    /**
     * Uploads path as a PNG and, on a usable URL, records request and response entries for it,
     * appends the URL to allImage and counts the success. An unusable URL shows a toast and
     * deletes the object stored under filename.
     */
    private void postImg(String accessKeyId, String accessKeySecret, String securityToken, String path, List<ITagBean> entry_value, LoadImgEntity numEntity) {
        Random random = new Random();
        // Example: user id 42 and random int -17 give "SocialCircleImg/42/" + curTime() +
        // "/-17.png". nextInt can be negative, so the last part may carry a minus sign.
        String filename = "SocialCircleImg/" + GlobalUser.userid + "/" + TimeUtil.curTime() + "/" + random.nextInt() + ".png";
        // The callback keeps filename and the credentials, so the failure branch can delete that
        // exact object.
        MyOSSUtils.getInstance().upImage(ReportWarningActivity.this, new MyOSSUtils.OssUpCallback() {
                    @Override
                    public void successVideo(String url) {

                    }

                    @Override
                    public void successImg(String url) {
                        // the uploads answer on the SDK's threads: one at a time, so that no URL or count is lost
                        synchronized (ReportWarningActivity.this) {
                        // Stores the returned URL on the entity that holds this image's sort
                        // number.
                        numEntity.setImgUrl(url);
                        // An empty string or the text "null" fails in the same way as a null URL.
                        if (url != null && !url.equals("") && !url.equals("null")) {
                            ReqPicList reqPicList = new ReqPicList();
                            reqPicList.setUrl(url);
                            // The sort number records the image's place in tagMap, however late
                            // its upload finishes.
                            reqPicList.setSort(String.valueOf(numEntity.getNum()));
                            reqPicList.setRemarks("png");
                            reqPicList.setSuffix("png");
                            reqPicList.setType(0);
                            //添加图片路径
                            if (TextUtils.isEmpty(allImage)) {
                                // URLs join in the order the uploads finish. Example: if image 2
                                // answers before image 0, allImage becomes "u2,u0".
                                allImage = "" + url;
                            } else {
                                allImage += "," + url;
                            }
                            List<ReqPicList.PicLabelBean> picLabelBeans = new ArrayList<>();
                            ReqPicList.PicLabelBean picLabelBean = new ReqPicList.PicLabelBean();
                            if (entry_value != null) {
                                for (ITagBean parcelableTagBean : entry_value) {
                                    picLabelBean = new ReqPicList.PicLabelBean();
                                    picLabelBean.setContent(parcelableTagBean.getTagName());
                                    // Coordinate text is sx,sy,imgx,imgy, e.g. 10, 20, 300 and 400
                                    // become "10,20,300,400"; direction is the arrow value as
                                    // text.
                                    picLabelBean.setCoordinate(parcelableTagBean.getSx() + "," + parcelableTagBean.getSy() + "," + parcelableTagBean.getImgx() + "," + parcelableTagBean.getImgy());
                                    picLabelBean.setDirection(String.valueOf(parcelableTagBean.getArrow()));
                                    picLabelBeans.add(picLabelBean);
                                }
                            }
                            // With no tags, one empty label bean is sent, so the label list is
                            // never empty.
                            if (picLabelBeans.isEmpty()) picLabelBeans.add(picLabelBean);
                            reqPicList.setLabel(picLabelBeans);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // inJustDecodeBounds reads only the size of the watermarked copy and
                            // allocates no pixels; outWidth and outHeight then fill both entries.
                            options.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(path, options);
                            reqPicList.setWidth(String.valueOf(options.outWidth));
                            reqPicList.setHeight(String.valueOf(options.outHeight));
                            reqPicList.setAddWaterMark(0);
                            // urlList and imgList are shared by all uploads of a submit and are
                            // added to inside the synchronized block.
                            urlList.add(reqPicList);

                            // A response-shaped copy of the same image data; here the sort is
                            // stored as an int, not as a string.
                            RespTrendsList.ResultBean.ListBean.PicListBean entity = new RespTrendsList.ResultBean.ListBean.PicListBean();
                            entity.setUrl(url);

                            entity.setSort(numEntity.getNum());
                            entity.setRemarks("png");
                            entity.setSuffix("png");
                            entity.setType(0);
                            List<RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean> labelBeans = new ArrayList<>();
                            RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean labelBean = new RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean();
                            if (entry_value != null) {
                                for (ITagBean parcelableTagBean : entry_value) {
                                    labelBean = new RespTrendsList.ResultBean.ListBean.PicListBean.LabelBean();
                                    labelBean.setContent(parcelableTagBean.getTagName());
                                    labelBean.setCoordinate(parcelableTagBean.getSx() + "," + parcelableTagBean.getSy() + "," + parcelableTagBean.getImgx() + "," + parcelableTagBean.getImgy());
                                    labelBean.setDirection(String.valueOf(parcelableTagBean.getArrow()));
                                    labelBeans.add(labelBean);
                                }
                            }
                            // Same rule as for the request entry: an image without tags still
                            // carries one empty label.
                            if (labelBeans.isEmpty()) labelBeans.add(labelBean);
                            entity.setLabel(labelBeans);
                            entity.setWidth(String.valueOf(options.outWidth));
                            entity.setHeight(String.valueOf(options.outHeight));
                            imgList.add(entity);

                            // Each successful upload raises this counter, and the report is sent
                            // only when it equals the number of entries in tagMap. With three
                            // photos, the third success triggers the submit. A failed upload never
                            // raises it, so that round never submits. The counter is reset
                            // here, right after a submit, and when a submit starts.
                            imgpost_count++;
                            //全部图片上传完成后提交
                            if (imgpost_count == tagMap.size()) {
                                // Uses mLatLng as it stands when the last upload answers, so an
                                // accepted location fix during the upload changes the coordinates
                                // sent.
                                reportWarningPresenter.addWarnReport(warningValue, mLatLng.getLongitude(), mLatLng.getLatitude(), allImage);
                                imgpost_count = 0;
                            }
                        } else {
                            // A failed image neither adds to allImage nor raises imgpost_count.
                            ShowToast.showTextShortToast(ReportWarningActivity.this, getResources().getString(R.string.upload_img_fail));
                            // Removes whatever may have been stored under this image's name, using
                            // the credentials of this upload.
                            MyOSSUtils.getInstance().deleteImg(ReportWarningActivity.this, filename, accessKeyId, accessKeySecret, securityToken);
                        }
                        }
                    }

                    // Progress reports are ignored; nothing on screen tracks the upload.
                    @Override
                    public void inProgress(long progress, long zong) {

                    }
                }, filename, path, accessKeyId, accessKeySecret, securityToken);
    }
}
