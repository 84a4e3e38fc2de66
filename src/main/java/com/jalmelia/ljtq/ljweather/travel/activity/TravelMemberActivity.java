/*
 * Runs a membership purchase screen. initView attaches the presenter. initData wires the title
 * bars and restores saved contact fields. It builds the privilege grid and calls refreshUser,
 * which asks the presenter for pricing; the result comes back through setPay, which stores the Vip
 * and words the price and expiry text by member state. A buy tap opens the contact form only after
 * the agreement checkbox or the agreement popup has set Checkflag. The form's submit checks and
 * saves the fields, refuses if an unfinished payment record exists, then passes the order to the
 * presenter's WX or ZFB pay call according to payType.
 */
package com.jalmelia.ljtq.ljweather.travel.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.hjq.bar.OnTitleBarListener;
import com.hjq.bar.TitleBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jalmelia.ljtq.ljweather.DBfunction.TravelPamentDBfunction;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalTravelUser;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.PurchaseHistoryActivity;
import com.jalmelia.ljtq.ljweather.dbPojo.TravelPamentRecord;
import com.jalmelia.ljtq.ljweather.dialog.CollectDeleteDialog;
import com.jalmelia.ljtq.ljweather.dialog.SingleComDialog;
import com.jalmelia.ljtq.ljweather.mvp.contract.TravelMemberContract;
import com.jalmelia.ljtq.ljweather.mvp.presenter.TravelMemberPresenter;
import com.jalmelia.ljtq.ljweather.pojo.Vip;
import com.jalmelia.ljtq.ljweather.share.utils.MapUtils;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.travel.adapter.TravelMemberGridAdapter;
import com.jalmelia.ljtq.ljweather.ui.base.BaseActivity;
import com.jalmelia.ljtq.ljweather.utils.ApkUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SystemUtil;
import com.jalmelia.ljtq.ljweather.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.AutoSizeCompat;

/**
 * Screen driven by TravelMemberPresenter through the TravelMemberContract.View callbacks; setPay
 * is the only callback here that changes the UI, while showDataSuccess and showDataError are
 * empty.
 */
public class TravelMemberActivity extends BaseActivity<TravelMemberPresenter, Object> implements TravelMemberContract.View {
    @BindView(R.id.tv_vip_card_tip)
    TextView tvVipCardTip;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_vip_original_price)
    TextView tvVipOriginalPrice;
    @BindView(R.id.tv_congratulation)
    TextView tvCongratulation;
    @BindView(R.id.tv_buy_vip)
    TextView tvBuyVip;
    @BindView(R.id.zfb_select)
    ImageView zfbSelect;
    @BindView(R.id.wx_select)
    ImageView wxSelect;
    @BindView(R.id.tv_bottom_price1)
    TextView tvBottomPrice;
    @BindView(R.id.tv_bottom_buy)
    TextView tvBottomBuy;
    @BindView(R.id.edit_title)
    TitleBar editTitle;
    @BindView(R.id.activity_login_checkbox)
    ImageView checkbox;
    @BindView(R.id.ll_pay_tip)
    LinearLayout llPayTip;
    @BindView(R.id.ll_pay_method)
    LinearLayout llPayMethod;
    @BindView(R.id.rl_pay_button)
    RelativeLayout rlPayButton;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.layout_send_travel_user_msg)
    LinearLayout layoutSendTravelUserMsg;
    @BindView(R.id.et_send_user_msg_username)
    EditText etSendUserMsgUsername;
    @BindView(R.id.et_send_user_msg_phone)
    EditText etSendUserMsgPhone;
    @BindView(R.id.et_send_user_msg_area)
    EditText etSendUserMsgArea;
    @BindView(R.id.et_send_user_msg_address)
    EditText etSendUserMsgAddress;
    @BindView(R.id.et_emergency_contact)
    EditText etEmergencyContact;
    @BindView(R.id.title)
    TitleBar title;
    @BindView(R.id.iv_user_img)
    ImageView ivUserImg;
    /**
     * Pricing from the last setPay call; the submit branch reads its activity, discount and price
     * IDs, title and current price.
     */
    private Vip mVip;
    /**
     * Set to the current screen in initView so it can be reached statically.
     */
    public static TravelMemberActivity instance;
    TravelMemberGridAdapter travelMemberGridAdapter;
    /**
     * Pending-order popup, rebuilt on each blocked submit; its OK listener dismisses whichever
     * popup this field holds at that moment.
     */
    public static BasePopupView mReLoadDialog;
    /**
     * Agreement popup, built at the end of initData; the buy buttons show it while Checkflag is
     * false.
     */
    public static BasePopupView mPayTip;

    /**
     * 0 selects the WX pay call and 1 the ZFB call; it starts at 0 and the two pay-method rows
     * switch it along with the select icons.
     */
    int payType = 0;
    @BindView(R.id.privilege_grid)
    GridView privilegeGrid;
    /**
     * True once the agreement is accepted, either by the checkbox toggle or by the popup's OK
     * button; the buy buttons open the contact form only when it is true.
     */
    private boolean Checkflag = false;
    TravelMemberPresenter travelMemberPresenter;

    /**
     * Builds a fresh presenter on every call and keeps it in the field; initView, refreshUser and
     * the submit branch use that field, so this must have run before them.
     */
    @Override
    public TravelMemberPresenter getPresenter() {
        return travelMemberPresenter = new TravelMemberPresenter(this);
    }

    /**
     * Recomputes the density on every resource lookup against a design width of 375, or 355 when
     * Global.AppBigText is set. The third argument bases scaling on screen width. For a 1080 px
     * wide screen that is about 2.88 px per unit normally and about 3.04 with big text, so
     * everything renders larger.
     */
    @Override
    public Resources getResources() {
        // 动态适配字体大小
        if (!Global.AppBigText) {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375, true);
        } else {
            AutoSizeCompat.autoConvertDensity(super.getResources(), 375 - 20, true);
        }
        return super.getResources();
    }

    @Override
    protected void initView() {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Display-cutout mode exists only from API 28, so older devices keep the default and
        // content stays out of the notch area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        instance = this;
        // The presenter gets this activity both as the view and as the context.
        travelMemberPresenter.attachView(this, this);
        // Lays content out under the status bar and asks for dark status-bar icons, which suits a
        // light header.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

    }

    @OnClick({R.id.rl_vip_privilege,
            R.id.tv_bottom_buy, R.id.tv_buy_vip,
            R.id.rl_vip_protocol, R.id.rl_vip_agreement,
            R.id.acitivity_login_user02, R.id.acitivity_login_user01,
            R.id.register_complete,
            R.id.layout_map_stargazing,
            R.id.layout_map_takephoto
    })
    public void onViewClicked(View view) {
        // Each id in the annotation maps to one case; ids that share a case behave identically.
        switch (view.getId()) {
            case R.id.rl_vip_protocol:
            case R.id.acitivity_login_user01:
                Intent intent = new Intent(TravelMemberActivity.this, TravelWebActivity.class);
                // A new random stamp is appended on each open, so the web page is requested under
                // a different URL every time.
                intent.putExtra("web_url", "https://ljw.antforecast.com/APPMap/app-html/member-318agreement.html"
                        + "?stamp=" + new Random().nextInt());
                startActivity(intent);
                break;
            case R.id.rl_vip_agreement:
            case R.id.acitivity_login_user02:
                Intent intent2 = new Intent(TravelMemberActivity.this, TravelWebActivity.class);
                intent2.putExtra("web_url", "https://ljw.antforecast.com/APPMap/app-html/member-318PurchaseNotes.html"
                        + "?stamp=" + new Random().nextInt());
                startActivity(intent2);
                break;
            case R.id.tv_bottom_buy:
            case R.id.tv_buy_vip:
                // Both pay types take the same path: the contact form appears once the agreement
                // is accepted, otherwise the agreement popup is shown and its OK opens the form.
                if (payType == 0) {
                    if (Checkflag) {
                        layoutSendTravelUserMsg.setVisibility(View.VISIBLE);
                    } else {
                        mPayTip.show();
                    }
                } else {
                    if (Checkflag) {
                        layoutSendTravelUserMsg.setVisibility(View.VISIBLE);
                    } else {
                        mPayTip.show();
                    }
                }
                break;
            case R.id.rl_vip_privilege:
                Intent intent1 = new Intent(TravelMemberActivity.this, TravelWebActivity.class);
                // isLifelong is 1 only for vip state 2 and 0 for every other state.
                intent1.putExtra("web_url", "https://ljw.antforecast.com/APPMap/app-html/hyqy_318/index.html"
                        + "?isLifelong=" + (GlobalTravelUser.getVipstate() == 2 ? 1 : 0)
                        + "&stamp=" + new Random().nextInt());
                startActivity(intent1);
                break;
            case R.id.layout_map_stargazing: //微信支付
                wxSelect.setImageResource(R.mipmap.icon_travel_pay_select);
                zfbSelect.setImageResource(R.mipmap.icon_travel_pay_unselect);
                payType = 0;
                break;
            case R.id.layout_map_takephoto: //支付宝支付
                wxSelect.setImageResource(R.mipmap.icon_travel_pay_unselect);
                zfbSelect.setImageResource(R.mipmap.icon_travel_pay_select);
                payType = 1;
                break;
            case R.id.register_complete: //完成
                // Taps within 2000 ms of an earlier one are ignored, so a quick double tap cannot
                // submit the order twice.
                if (QuickClickUtils.isFastDoubleClick(2000)) {
                    return;
                }
                // Fields are checked in screen order; the first empty one shows its own toast and
                // stops the submit.
                if (etSendUserMsgUsername.getText() == null || TextUtils.isEmpty(etSendUserMsgUsername.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(this, getString(R.string.please_input_user_name));
                    return;
                }

                // CheckPhone shows the toast itself, so this branch returns without another
                // message.
                if (!CheckPhone(etSendUserMsgPhone.getText().toString()) || TextUtils.isEmpty(etSendUserMsgPhone.getText().toString().trim())) {
                    return;
                }

                if (etSendUserMsgArea.getText() == null || TextUtils.isEmpty(etSendUserMsgArea.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(this, getString(R.string.please_input_user_area));
                    return;
                }

                if (etSendUserMsgAddress.getText().toString().equals("") || TextUtils.isEmpty(etSendUserMsgAddress.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(this, getString(R.string.please_input_user_address));
                    return;
                }

                if (etEmergencyContact.getText().toString().equals("") || TextUtils.isEmpty(etEmergencyContact.getText().toString().trim())) {
                    ShowToast.showTextSmallShortToast(this, getString(R.string.please_input_emergency_contact));
                    return;
                }

                String userName = etSendUserMsgUsername.getText().toString();
                String userPhone = etSendUserMsgPhone.getText().toString();
                // Area and detailed address are joined with no separator, so area "X" and address
                // "Y" are sent as "XY".
                String userAddress = etSendUserMsgArea.getText().toString() + etSendUserMsgAddress.getText().toString();
                String userContact = etEmergencyContact.getText().toString();
                // Saved under the same keys that initData reads back, so the next visit pre-fills
                // the form even if payment is not completed.
                SPUtil.encode("etSendUserMsgUsername", userName);
                SPUtil.encode("etSendUserMsgPhone", userPhone);
                SPUtil.encode("etSendUserMsgArea", etSendUserMsgArea.getText().toString());
                SPUtil.encode("etSendUserMsgAddress", etSendUserMsgAddress.getText().toString());
                SPUtil.encode("etEmergencyContact", userContact);

                boolean existDuplicate = false;
                // Scans every stored payment record; a record that is not successful and has a
                // non-zero PaymentID counts as an open order.
                List<TravelPamentRecord> paymentList = new TravelPamentDBfunction().selectAllPaments();
                for (TravelPamentRecord record : paymentList) {
                    if (!record.getIsSuccess() && record.getPaymentID() != 0) {
                        existDuplicate = true;
                        break;
                    }
                }
                // When any open order exists, the user is told not to pay again and OK leads to
                // PurchaseHistoryActivity, so no new payment is started.
                if (existDuplicate) {
                    SingleComDialog dialog = new SingleComDialog(this, "您有异常订单正在处理，请勿重复支付。"
                            , "异常处理", new SingleComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            mReLoadDialog.dismiss();
                            Intent intent = new Intent(TravelMemberActivity.this, PurchaseHistoryActivity.class);
                            intent.putExtra("start", 1);
                            startActivity(intent);
                        }
                    });
                    mReLoadDialog = new XPopup.Builder(this)
                            .dismissOnTouchOutside(true)
                            .asCustom(dialog);
                    mReLoadDialog.show();
                    return;
                }

                long activityId, discountID;
                // A missing activity or discount ID is sent as 0; a present value must be a
                // numeric string, or parseLong throws.
                if (mVip.getActivityId() == null) {
                    activityId = 0;
                } else {
                    activityId = Long.parseLong(mVip.getActivityId());
                }
                if (mVip.getDiscountID() == null) {
                    discountID = 0;
                } else {
                    discountID = Long.parseLong(mVip.getDiscountID());
                }
                long priceID = Long.parseLong(mVip.getPriceID());
                String priceTitle = mVip.getPrice_title();
                double pay = SystemUtil.safeConvert(mVip.getPrice_now());
                // Identifies the client by build, for example version code 42 gives "android_v42".
                String clientID = "android_v" + ApkUtils.getVersionCode(this);
                // Only values 0 and 1 are ever set, so one of the two pay calls always runs; both
                // receive the same arguments.
                switch (payType) {
                    case 0:
                        ContextCompat.checkSelfPermission(this, "android.permission.QUERY_ALL_PACKAGES");
                        MapUtils.isWXInstalled(context);
                        travelMemberPresenter.getTravelWXPay(activityId, discountID, priceID, priceTitle, pay, clientID, "0", userName, userPhone, userAddress, userContact);
                        break;
                    case 1:
                        travelMemberPresenter.getTravelZFBPay(activityId, discountID, priceID, priceTitle, pay, clientID, "0", userName, userPhone, userAddress, userContact);
                        break;
                }
                break;
        }
    }

    /**
     * Shows the name, and loads the avatar only when GlobalUser.img is not null, not the text
     * "null" and not empty. Lifetime members (state 2) have the buy button, pay methods, pay
     * button and pay tip hidden. It ends by asking the presenter for pricing, which arrives later
     * through setPay.
     */
    private void refreshUser() {
        tvUserName.setText(GlobalTravelUser.getName());
        if (GlobalUser.img != null && !GlobalUser.img.equals("null") && !GlobalUser.img.equals("")) {
            Glide.with(this).load(GlobalUser.img).into(ivUserImg);
        }
        if (GlobalTravelUser.getVipstate() == 2) {
            tvBuyVip.setVisibility(View.INVISIBLE);
            llPayMethod.setVisibility(View.GONE);
            rlPayButton.setVisibility(View.GONE);
            llPayTip.setVisibility(View.GONE);
        }
        travelMemberPresenter.getTravelPay();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_travel_member;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Left button closes the screen; right button opens the travel purchase history with start
        // set to 0.
        title.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                finish();
            }

            @Override
            public void onRightClick(TitleBar titleBar) {
                Intent intent = new Intent(TravelMemberActivity.this, TravelPurchaseHistoryActivity.class);
                intent.putExtra("start", 0);
                startActivity(intent);
            }
        });

        // The contact form starts hidden; the form's own title-bar back button hides it again
        // without leaving the screen.
        layoutSendTravelUserMsg.setVisibility(View.GONE);
        editTitle.setOnTitleBarListener(new OnTitleBarListener() {
            @Override
            public void onLeftClick(TitleBar titleBar) {
                layoutSendTravelUserMsg.setVisibility(View.GONE);
            }
        });

        // Restores the values saved by the last submit, one key per field.
        String userName = SPUtil.decodeString("etSendUserMsgUsername");
        etSendUserMsgUsername.setText(userName);
        String userPhone = SPUtil.decodeString("etSendUserMsgPhone");
        etSendUserMsgPhone.setText(userPhone);
        String userArea = SPUtil.decodeString("etSendUserMsgArea");
        etSendUserMsgArea.setText(userArea);
        String userAddress = SPUtil.decodeString("etSendUserMsgAddress");
        etSendUserMsgAddress.setText(userAddress);
        String userContact = SPUtil.decodeString("etEmergencyContact");
        etEmergencyContact.setText(userContact);
        // Fixed original price, shown struck through; setPay shows or hides it by member state.
        tvVipOriginalPrice.setText(Html.fromHtml("<strike>199元/年</strike>"));

        // The grid is built before refreshUser, which starts the pricing request.
        initGridView();
        refreshUser();

        // Each tap flips the icon and then the flag, so the icon shown always matches the new
        // value of Checkflag.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Checkflag) {
                    checkbox.setImageResource(R.mipmap.uncheckbox);
                } else {
                    checkbox.setImageResource(R.mipmap.checkbox);
                }
                Checkflag = !Checkflag;
            }
        });

        //会员协议确认弹窗
        CollectDeleteDialog riskDialog = new CollectDeleteDialog(TravelMemberActivity.this, "会员服务协议", "购买会员需你阅读并同意《会员服务协议》和《购买须知协议》",
                "同意并继续", "退出", new CollectDeleteDialog.OnOkClickListener() {
            @Override
            public void onOkClick() {
                // Accepting in the popup has the same effect as ticking the box, and also opens
                // the contact form at once.
                Checkflag = true;
                checkbox.setImageResource(R.mipmap.checkbox);
                layoutSendTravelUserMsg.setVisibility(View.VISIBLE);
                mPayTip.dismiss();
            }
        }, new CollectDeleteDialog.OnCancelClickListener() {
            @Override
            public void onCancelClick() {
                mPayTip.dismiss();
            }
        });
        mPayTip = new XPopup.Builder(TravelMemberActivity.this).dismissOnTouchOutside(true).asCustom(riskDialog);
    }

    /**
     * Builds the privilege grid from two lists that the adapter pairs by index: twelve labels and
     * twelve icons. The ninth label gets icon grid12, and labels ten to twelve get grid9 to
     * grid11.
     */
    private void initGridView() {
        ArrayList<String> gridPrivilegeList = new ArrayList<>();
        gridPrivilegeList.add("“西部自驾游”\n攻略地图（4张）");
        gridPrivilegeList.add("地质预警服务");
        gridPrivilegeList.add("道路预警服务");
        gridPrivilegeList.add("预警信息\n解除通知");
        gridPrivilegeList.add("景区/观景台\n气象景观预报"); // 5
        gridPrivilegeList.add("导航预警/\n预报信息播报");
        gridPrivilegeList.add("精品旅游路线");
        gridPrivilegeList.add("当前海拔");
        gridPrivilegeList.add("实时高反指数");
        gridPrivilegeList.add("应急服务");
        gridPrivilegeList.add("一键救援");
        gridPrivilegeList.add("身份标识");

        ArrayList<Integer> gridPrivilegeList01 = new ArrayList<>();
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid1);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid2);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid3);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid4);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid5);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid6);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid7);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid8);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid12);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid9);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid10);
        gridPrivilegeList01.add(R.mipmap.icon_travel_member_grid11);
        travelMemberGridAdapter = new TravelMemberGridAdapter(gridPrivilegeList, gridPrivilegeList01, this);
        privilegeGrid.setAdapter(travelMemberGridAdapter);
    }

    @Override
    public void showDataSuccess(Object data) {

    }

    @Override
    public void setPay(Vip pay) {
        // Kept so that a later submit can read the IDs and price.
        this.mVip = pay;
        String priceNow = "仅" + pay.getPrice_now() + "元";
        tvBottomPrice.setText(priceNow);
        // An empty old price hides its view, but the text is still set afterward, for example "原价"
        // followed by an empty value.
        if (TextUtils.isEmpty(pay.getPrice_old())) {
            tvOldPrice.setVisibility(View.GONE);
        }
        String priceOld = "原价" + pay.getPrice_old() + "元";
        tvOldPrice.setText(priceOld);
        // Chooses the header text by member state. In state 0, a viptime of 0 is a first-time
        // buyer and a past viptime is an expired member; a state-0 user with a future viptime
        // keeps the default texts. States 1 and 3 show the expiry date, and state 2 shows fixed
        // permanent text.
        switch (GlobalTravelUser.getVipstate()) {
            case 0: // 普通用户
                tvCongratulation.setText(getString(R.string.travel_vip_tip1));
                if (GlobalTravelUser.getViptime() == 0) {
                    String vipTip = "仅" + pay.getPrice_now() + "元/年";
                    tvVipCardTip.setText(vipTip);
                    tvVipCardTip.setTextSize(15);
                    tvVipOriginalPrice.setVisibility(View.VISIBLE);
                } else if (System.currentTimeMillis() > GlobalTravelUser.getViptime()) { // 过期会员
                    Date date = TimeUtil.StampToDate(GlobalTravelUser.getViptime());
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    // Calendar.MONTH counts from 0, hence the +1; a date in March reads as month 2
                    // + 1 = 3.
                    String vipTip = "已于" + calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日到期，开通恢复\n12项特权";
                    tvVipCardTip.setText(vipTip);
                    tvVipCardTip.setTextSize(13);
                    tvVipOriginalPrice.setVisibility(View.GONE);
                    tvBuyVip.setText(getString(R.string.continue_open_immediately));
                    tvBottomBuy.setText(getString(R.string.continue_open_immediately));
                    // An expired member's bottom price is drawn in white, and the old price is
                    // hidden.
                    tvBottomPrice.setTextColor(ContextCompat.getColor(this, R.color.white));
                    tvOldPrice.setVisibility(View.GONE);
                }
                break;
            case 1:  //年会员
                tvCongratulation.setText(getString(R.string.travel_vip_tip2));
                Date viptime = TimeUtil.StampToDate(GlobalTravelUser.getViptime());
                Calendar calendar1 = Calendar.getInstance();
                calendar1.setTime(viptime);
                String vipTime = "到期时间：" + calendar1.get(Calendar.YEAR) + "年" + (calendar1.get(Calendar.MONTH) + 1) + "月" + calendar1.get(Calendar.DAY_OF_MONTH) + "日";
                tvBuyVip.setText(getString(R.string.continue_open_immediately));
                tvBottomBuy.setText(getString(R.string.continue_open_immediately));
                tvVipCardTip.setText(vipTime);
                tvVipCardTip.setTextSize(13);
                tvVipOriginalPrice.setVisibility(View.GONE);
                break;
            case 2:  //终生会员
                tvCongratulation.setText(getString(R.string.travel_vip_tip2));
                tvVipCardTip.setText("永久");
                tvVipCardTip.setTextSize(13);
                tvCongratulation.setText(getString(R.string.travel_vip_tip2));
                tvVipOriginalPrice.setVisibility(View.GONE);
                break;
            case 3:
                tvCongratulation.setText(getString(R.string.travel_vip_tip2));
                Date viptime2 = TimeUtil.StampToDate(GlobalTravelUser.getViptime());
                Calendar calendar2 = Calendar.getInstance();
                calendar2.setTime(viptime2);
                String vipTime2 = "到期时间：" + calendar2.get(Calendar.YEAR) + "年" + (calendar2.get(Calendar.MONTH) + 1) + "月" + calendar2.get(Calendar.DAY_OF_MONTH) + "日";
                tvVipCardTip.setText(vipTime2);
                tvVipCardTip.setTextSize(13);
                tvCongratulation.setText(getString(R.string.travel_vip_tip2));
                tvVipOriginalPrice.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 检查输入的电话号码
     *
     * @param phone 号码
     * @return 是否为有效手机号
     */
    private boolean CheckPhone(String phone) {
        // Accepts exactly 11 digits: a 1, then 3 to 9, then nine more digits. "13812345678"
        // matches, while "12812345678" fails on the second digit and a 10-digit number fails on
        // length.
        String regex = "^[1][3-9][0-9]{9}$";

        // An empty string shows the phone_null toast; a non-matching number, or any exception
        // while matching, shows the phone_length toast.
        if (!phone.equals("")) {

            try {

                Pattern p = Pattern.compile(regex);

                Matcher m = p.matcher(phone);

                boolean b = m.matches();
                if (b) {
                    return true;
                } else {
                    ShowToast.showTextSmallShortToast(this, getResources().getString(R.string.phone_length));

                    return false;
                }
            } catch (Exception e) {
                ShowToast.showTextSmallShortToast(this, getResources().getString(R.string.phone_length));

                return false;
            }

        } else {
            ShowToast.showTextSmallShortToast(this, getResources().getString(R.string.phone_null));

            return false;
        }
    }

    @Override
    public void showDataError(String error) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open contact form and only otherwise finishes the activity; in both
        // cases it returns false without calling super, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutSendTravelUserMsg.getVisibility() == View.VISIBLE) {
                layoutSendTravelUserMsg.setVisibility(View.GONE);
            } else {
                finish();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
