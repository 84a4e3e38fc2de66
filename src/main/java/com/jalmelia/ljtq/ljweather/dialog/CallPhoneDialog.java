/*
 * Shows a phone number in a bottom popup and opens the dialer with it when the number is tapped.
 * If CALL_PHONE is already granted, the tap dials at once. Otherwise a ComDialog explains why the
 * permission is wanted, and its OK path requests it through showContacts and then dials. Closing
 * the popup also finishes the host activity when its simple class name is WXPayEntryActivity.
 */
package com.jalmelia.ljtq.ljweather.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.jalmelia.ljtq.ljweather.R;

import com.luck.picture.lib.tools.ScreenUtils;

public class CallPhoneDialog extends BottomPopupView {
    private String phoneNumber;
    private TextView mCanle;
    private TextView mPhone;
    private Activity activity;
    private BasePopupView mDialog;

    /**
     * Request code passed to requestPermissions; the activity's permission-result callback
     * receives it back.
     */
    private static final int REQUEST_CONTACTS = 1000;
    private static final String[] PERMISSIONS_CONTACT = {Manifest.permission.CALL_PHONE};

    public CallPhoneDialog(@NonNull Activity context, String phoneNumber) {
        super(context);
        this.phoneNumber = phoneNumber;
        this.activity = context;
    }

    /**
     * ACTION_DIAL only fills in the dialer, so it needs no permission. FLAG_ACTIVITY_NEW_TASK lets
     * startActivity work even when getContext() is not an Activity context.
     */
    public void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Only the simple class name is compared, so an activity of that name in any package is
        // finished.
        if(activity.getClass().getSimpleName().equals("WXPayEntryActivity")){
            activity.finish();
        }
    }

    @Override
    public int getMaxHeight() {
        // Caps the popup at 35% of the screen height, for example 700 px on a 2000 px screen.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .35f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_phone;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mCanle = findViewById(R.id.dialog_phone_dialog_canle);
        mPhone = findViewById(R.id.dialog_phone_dialog_phone);
        mPhone.setText("" + phoneNumber);
        mCanle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    call(phoneNumber + "");
                } else {
                    // The prompt is built anew on each tap made without the permission. mDialog is
                    // assigned before show, so it is already set by the time the cancel listener
                    // can run.
                    ComDialog comDialog = new ComDialog(activity, "当您需要咨询使用教程或商务合作等问题时，我们需要您的电话授权，否则将无法正常为您提供服务，感谢您的理解和配合。", getResources().getString(R.string.opend_systeam_location_button), new ComDialog.onOkClickListener() {
                        @Override
                        public void onOkClick() {
                            // requestPermissions returns before the user answers; the dialer
                            // needs no permission, so the number is dialed either way.
                            showContacts();
                            call(phoneNumber + "");
                            dismiss();
                        }
                    }, new ComDialog.onCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    });
                    mDialog = new XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .asCustom(comDialog);
                    mDialog.show();

                }
            }
        });
    }


    /**
     * Requests CALL_PHONE only while it is missing. The request returns at once, and the answer
     * goes to the activity, not to this popup.
     */
    public void showContacts() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }
}
