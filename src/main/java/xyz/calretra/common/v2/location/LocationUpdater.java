/*
 * Answers location queries from either a caller-supplied local location or a last-known fix read
 * from Android's LocationManager and kept in mUpdateLocation. getLastKnownLocation(true) asks the
 * system only when updatePermissionGranted() has been called, a fine or coarse location permission
 * is held, and the frequency gate passes. In every other case it returns the local location. The
 * gate stores its last request time in shared preferences, so the interval holds across process
 * restarts. Once a system fix is found, it is reused for the life of the object.
 */
package xyz.calretra.common.v2.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import xyz.calretra.common.v2.dev.info.PermissionUtil;
import xyz.calretra.common.v2.persistent.sp.CommonSpHelper;

class LocationUpdater implements ILocationHolder {

    /**
     * Shared-preferences file and key that hold the millisecond time of the last allowed update.
     */
    private final String SP_FILE_LOCATION = "scope_loc";
    private final String SP_KEY_LAST = "loc_last";
    private final Context mContext;
    private final String mApiKey;
    private ILocation mLocalLocation;
    /**
     * Never cleared once set, so the first system fix found is returned from then on.
     */
    private ILocation mUpdateLocation;
    private boolean mUpdatePermissionGranted = false;
    /**
     * The best-provider lookup is tried at most once per object; after that it returns null.
     */
    private boolean hasInvokeBest = false;
    /**
     * Milliseconds, compared against the gap between System.currentTimeMillis() values; it matters
     * only when the frequency limit is on.
     */
    private long mUpdateFrequency = 0;
    private boolean mApproachLimit = false, mUpdateFrequencyLimit = false;

    public LocationUpdater(Context context, String apiKey) {
        mContext = context.getApplicationContext();
        mApiKey = apiKey;
    }

    @Override
    public ILocation getLastKnownLocation(boolean update) {
        // Without update, the cached fix is returned, possibly null, with no permission or
        // frequency checks.
        if(!update){
            //获取缓存数据
            return mUpdateLocation;
        }
        //判断是否有权限直接更新
        if(!mUpdatePermissionGranted){
            return mLocalLocation;
        }
        //检测权限是否开启
        if(!isPermissionGranted()){
            return mLocalLocation;
        }
        //判断更新频率是否满足
        if(!canRequestLocationUpdate()){
            return mLocalLocation;
        }
        //获取缓存
        if(mUpdateLocation != null){
            // The system is queried only while no fix has been cached.
            return mUpdateLocation;
        }else{
            //更新位置信息
            @SuppressLint("MissingPermission")
            android.location.LocationManager locationManager = (android.location.LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            if(locationManager != null){
                mUpdateLocation = invokeUpdateLocation(locationManager);
            }
        }
        //再次检测缓存
        if(mUpdateLocation == null){
            // No provider had a fix, so the local location is used.
            return mLocalLocation;
        }else{
            return mUpdateLocation;
        }
    }

    @Override
    public void setLocationUpdateFrequency(long frequency) {
        if(frequency < 0){
            mUpdateFrequency = 0;
        }else if(frequency > 0){
            mUpdateFrequency = frequency;
        }else {
            // 1000 × 60 × 60 × 24 = 86,400,000 ms, one day.
            mUpdateFrequency = 1000 * 60 * 60 * 24;
        }
    }

    @Override
    public void updatePermissionGranted() {
        mUpdatePermissionGranted = true;
    }

    @Override
    public void limitLocationUpdateApproach(boolean enable) {
        mApproachLimit = enable;
    }

    @Override
    public void limitLocationUpdateFrequency(boolean enable) {
        mUpdateFrequencyLimit = enable;
        if(enable){
            mUpdateFrequency = 1000 * 60 * 60 * 24;
        }
    }

    @Override
    public void setLocalLocation(ILocation localLocation) {
        mLocalLocation = localLocation;
    }

    @SuppressLint("MissingPermission")
    private ILocation invokeUpdateLocation(android.location.LocationManager locationManager) {
        // With the approach limit, one best provider is asked, once; otherwise every enabled
        // provider is asked on each lookup.
        if(mApproachLimit){
            return getBestLastKnownLocation(locationManager);
        }else {
            return getProvidersLastKnownLocation(locationManager);
        }
    }


    @SuppressLint("MissingPermission")
    private ILocation getProvidersLastKnownLocation(android.location.LocationManager locationManager) {
        // Only providers that are enabled are listed.
        List<String> providers = locationManager.getProviders(true);
        List<Location> locationList = new ArrayList<>();
        for (String provider : providers) {
            Location lastKnownLocation = locationManager.getLastKnownLocation(provider);
            if (lastKnownLocation != null) {
                locationList.add(lastKnownLocation);
            }
        }
        if (!locationList.isEmpty()) {
            // Sorts newest first by fix time. A GPS fix at t=100 and a network fix at t=250 give
            // the network fix.
            Collections.sort(locationList, (location1, location2) ->
                    Long.compare(location2.getTime(), location1.getTime()));
            Location location = locationList.get(0);
            return new LastKnownLocation(location);
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private ILocation getBestLastKnownLocation(android.location.LocationManager locationManager) {
        if (!hasInvokeBest) {
            hasInvokeBest = true;
            Criteria criteria = new Criteria();
            // An empty Criteria places no requirements, and only enabled providers qualify. With
            // no name returned, it falls back to GPS under fine permission or network under coarse
            // permission.
            String bestProvider = locationManager.getBestProvider(criteria, true);
            Location location = null;
            if (!TextUtils.isEmpty(bestProvider)) {
                location = locationManager.getLastKnownLocation(bestProvider);
            } else if (isFineLocationPermissionGranted()) {
                location = locationManager.getLastKnownLocation(android.location.LocationManager.GPS_PROVIDER);
            } else if (isCoarseLocationPermissionGranted()) {
                location = locationManager.getLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER);
            }
            if (location != null) {
                return new LastKnownLocation(location);
            }
        }
        return null;
    }

    private boolean isFineLocationPermissionGranted() {
        return PermissionUtil.isPermissionGranted(mContext,Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean isCoarseLocationPermissionGranted() {
        return PermissionUtil.isPermissionGranted(mContext,Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private boolean isPermissionGranted() {
        boolean result = false;
        // Either fine or coarse permission counts as granted.
        if(mContext != null){
            if(isFineLocationPermissionGranted() || isCoarseLocationPermissionGranted()){
                result = true;
            }
        }
        return result;
    }

    private boolean canRequestLocationUpdate() {
        boolean result = false;
        //是否限制更新频率
        if(mUpdateFrequencyLimit){
            long currentLocationTime = System.currentTimeMillis();
            long lastRequestLocationTime = CommonSpHelper.getLong(mContext, SP_FILE_LOCATION, SP_KEY_LAST, 0L);
            if((currentLocationTime - lastRequestLocationTime) > mUpdateFrequency){
                result = true;
                CommonSpHelper.putLong(mContext, SP_FILE_LOCATION, SP_KEY_LAST, currentLocationTime);
            }
        }else{
            result = true;
        }
        return result;
    }

    /**
     * Wraps a platform Location and reports WGS_84 coordinates; the timestamp is the fix's own
     * time, not the time it was read.
     */
    public static class LastKnownLocation implements ILocation{

        private final Location mLastKnownLocation;

        private LastKnownLocation(Location mLastKnownLocation) {
            this.mLastKnownLocation = mLastKnownLocation;
        }

        @Override
        public ILocation.CoordinateType getCoordinateType() {
            return ILocation.CoordinateType.WGS_84;
        }

        @Override
        public double getLatitude() {
            return mLastKnownLocation.getLatitude();
        }

        @Override
        public double getLongitude() {
            return mLastKnownLocation.getLongitude();
        }

        @Override
        public long getLocationTimestamp() {
            return mLastKnownLocation.getTime();
        }
    }
}
