/*
 * Shows a phone number in a white-styled bottom popup and opens the dialer with it when the number
 * is tapped. If CALL_PHONE is missing, a CollectDeleteDialog first explains why it is needed. Its
 * OK path requests the permission, dials, and closes both this popup and the prompt; its cancel
 * path closes only the prompt. Closing this popup finishes the host activity when that activity's
 * simple class name is WXPayEntryActivity.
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

public class CallPhoneWhiteDialog extends BottomPopupView {
    private String phoneNumber;
    private TextView mCanle;
    private TextView mPhone;
    private Activity activity;
    private BasePopupView mDialog;

    /**
     * Request code that the activity's permission-result callback receives back.
     */
    private static final int REQUEST_CONTACTS = 1000;
    private static final String[] PERMISSIONS_CONTACT = {Manifest.permission.CALL_PHONE};

    public CallPhoneWhiteDialog(@NonNull Activity context, String phoneNumber) {
        super(context);
        this.phoneNumber = phoneNumber;
        this.activity = context;
    }

    /**
     * ACTION_DIAL needs no permission. FLAG_ACTIVITY_NEW_TASK lets the start succeed from a
     * non-Activity context.
     */
    public void call(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Compares only the simple class name, so a class of that name in any package is finished.
        if(activity.getClass().getSimpleName().equals("WXPayEntryActivity")){
            activity.finish();
        }
    }

    @Override
    public int getMaxHeight() {
        // Limits the popup to 35% of the screen height, for example 700 px on a 2000 px screen.
        return (int) (ScreenUtils.getScreenHeight(getContext()) * .35f);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_phone_white;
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
                    // When the permission is already granted, the popup closes before the dialer
                    // starts, and that dismiss call also runs the WXPayEntryActivity check.
                    dismiss();
                    call(phoneNumber + "");
                } else {
                    // The six-argument constructor is used, so the cancel button keeps its default
                    // label. CollectDeleteDialog never closes itself on a click, so both listeners
                    // close it through mDialog, which is assigned before show.
                    CollectDeleteDialog collectDialog = new CollectDeleteDialog(activity, "权限获取",
                            "当您需要咨询救援或救援服务等问题时，我们需要您的电话授权，否则将无法正常为您提供服务，感谢您的理解和配合。",
                            getResources().getString(R.string.opend_systeam_location_button), new CollectDeleteDialog.OnOkClickListener() {
                        @Override
                        public void onOkClick() {
                            // The permission request is asynchronous; the dialer needs no
                            // permission, so the number is dialed either way.
                            showContacts();
                            call(phoneNumber + "");
                            // OnOkClickListener declares only onOkClick, so dismiss() here is this
                            // popup's; mDialog.dismiss() then closes the prompt.
                            dismiss();
                            mDialog.dismiss();
                        }
                    }, new CollectDeleteDialog.OnCancelClickListener() {
                        @Override
                        public void onCancelClick() {
                            mDialog.dismiss();
                        }
                    });
                    mDialog = new XPopup.Builder(activity)
                            .dismissOnTouchOutside(false)
                            .asCustom(collectDialog);
                    mDialog.show();

                }
            }
        });
    }


    /**
     * Requests CALL_PHONE only while it is missing. The answer arrives later at the activity, not
     * here.
     */
    public void showContacts() {
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，申请权限。
            ActivityCompat.requestPermissions(activity, PERMISSIONS_CONTACT, REQUEST_CONTACTS);
        }
    }
}
