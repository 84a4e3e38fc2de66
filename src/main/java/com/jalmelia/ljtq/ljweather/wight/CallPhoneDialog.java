/*
 * Shows a bottom popup with a phone number; tapping the number asks for the call permission if it
 * is missing and then opens the dialer with that number filled in, while the cancel item only
 * closes the popup. The number and the hosting activity come in through the constructor and are
 * read later by the click handler.
 */
package com.jalmelia.ljtq.ljweather.wight;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.jalmelia.ljtq.ljweather.R;

public class CallPhoneDialog extends BottomPopupView {
    private TextView mCanle,mPhone;

    private String phoneNumber;

    private  Activity activity;

    /**
     * The activity is kept because the permission request must be made against an activity, while
     * the dial intent uses the popup's own context.
     */
    public CallPhoneDialog(Activity activity, String s){
        super(activity);
        phoneNumber = s;
        this.activity = activity;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCanle = findViewById(R.id.dialog_phone_dialog_canle);
        mPhone = findViewById(R.id.dialog_phone_dialog_phone);
        mPhone.setText(""+phoneNumber);

        mCanle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mPhone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // The permission request is asynchronous, so the dialer opens right after it
                // without waiting for the user's answer; ACTION_DIAL only fills in the number and
                // leaves placing the call to the user.
                showContacts();
                call(""+phoneNumber);
                dismiss();
            }
        });

    }

    public void call(String number){
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
        // The new-task flag lets the dialer start from the popup's context, which need not be an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
    private static final String[] PERMISSIONS_CONTACT = {android.Manifest.permission.CALL_PHONE};

    /**
     * Request code returned to the activity's permission result callback.
     */
    private static final int REQUEST_CONTACTS = 1000;

    public void showContacts() {
        if (ActivityCompat.checkSelfPermission(getContext(),  Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity,PERMISSIONS_CONTACT, REQUEST_CONTACTS);

        }

    }


    @Override
    protected int getMaxHeight() {
        return (int)(XPopupUtils.getWindowHeight(getContext())*0.35f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_phone_dialog;
    }
}
