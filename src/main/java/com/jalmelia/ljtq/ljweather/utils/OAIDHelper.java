/*
 * Requests the device's OAID through MdidSdkHelper and hands either the id or an error message to
 * an AppIdsUpdater. getDeviceIds starts the SDK with this object as its listener. On success the
 * SDK later calls OnSupport, which passes the id on, while the return codes that mean failure are
 * turned into OnError messages straight away.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class OAIDHelper implements IIdentifierListener {
    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
        void OnError(@NonNull String error);
    }

    private AppIdsUpdater _listener;

    public OAIDHelper(AppIdsUpdater onAcquiredListener) {
        _listener = onAcquiredListener;
    }

    private int CallFromReflect(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier)
    {
        if (_supplier == null)
        {
            return;
        }

        // String concatenation turns a null OAID into the text "null" rather than null; isSupport
        // is not checked, and a null supplier reports nothing.
        String oaid = "" + _supplier.getOAID();
        if(_listener != null) _listener.OnIdsAvalid(oaid);
    }

    public void getDeviceIds(Context cxt)
    {
        long timeCost = System.currentTimeMillis();

        //The oaid is returned in the listener
        int code = CallFromReflect(cxt);

        timeCost = System.currentTimeMillis() - timeCost;

        // Only the codes listed here are handled; any other value returns without notifying the
        // listener.
        if (code == 1008614)
        {
            //结果会在回调中返回
            return;
        }
        else if (code == 1008612)
        {
            _listener.OnError("不支持的设备");
            return;
        }
        else if (code == 1008613)
        {
            _listener.OnError("加载配置文件出错");
            return;
        }
        else if (code == 1008611)
        {
            _listener.OnError("不支持的设备厂商");
            return;
        }
        else if (code == 1008615)
        {
            _listener.OnError("反射调用出错");
        }
    }
}
