/*
 * Drives a map screen of seats. It asks the model for the seats inside a map rectangle, for the
 * province and city lists and for a tag menu, and hands each successful result to the view. Seat
 * results build up in one cached entity across calls, with each new page merged in by seat ID,
 * until cleanCamera clears it. Requests that send a user token first reload it from stored
 * preferences when the global copy is empty. Every subscription goes through addSubscription, and
 * any stream error is logged and passed to the view's showDataError.
 */
package com.jalmelia.ljtq.ljweather.mvp.presenter;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.amap.api.maps.model.LatLng;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapCityListEntity;
import com.jalmelia.ljtq.ljweather.entity.GetMapProvinceListEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatToMenuEntity;
import com.jalmelia.ljtq.ljweather.function.HttpReasultCode;
import com.jalmelia.ljtq.ljweather.http.constant.MyTag;
import com.jalmelia.ljtq.ljweather.mvp.contract.CameraStandContract;
import com.jalmelia.ljtq.ljweather.mvp.model.CameraStandModel;
import com.jalmelia.ljtq.ljweather.ui.base.BasePresenter;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import io.reactivex.functions.Consumer;

public class CameraStandPresenter extends BasePresenter<CameraStandContract.View>
        implements CameraStandContract.Presenter {

    /**
     * Context handed to the shared result-code check in getMapFirstList.
     */
    private final Context mContext;
    /**
     * One model instance, created in the constructor, serves all four requests of this presenter.
     */
    private final CameraStandModel cameraStandModel;

    public CameraStandPresenter(Context context){
        mContext = context;
        cameraStandModel = new CameraStandModel();
    }

    /**
     * Running list of seats shown so far. Null means nothing is cached, so the next successful
     * seat response is stored as is instead of being merged. Later pages are appended into this
     * same object's list.
     */
    private CameraFirstListEntity mCameraFirstListEntity ;

    /**
     * Resets the cache, so the next successful seat response replaces the list instead of being
     * merged into it. Call it before a request whose seats must not be combined with earlier ones.
     */
    public void cleanCamera(){
        mCameraFirstListEntity = null;
    }

    /**
     * Sends the bottom-left and top-right corners as longitude then latitude, together with fixed
     * paging and filter values and the caller's group filter. The view always receives the whole
     * cached list, not just the page that just arrived.
     */
    @Override
    public void getMapFirstList(final LatLng leftBottomLatLng, final LatLng topRightLatLng,
                                String group,String groupValue) {
        Log.e("getMapFirstList","leftBottomLatLng:"+leftBottomLatLng.toString()
                +"topRightLatLng:"+topRightLatLng.toString());
        // An empty global token is refilled from preferences under the key UserUserToken before it
        // is sent. A non-empty token is used as is.
        if(Global.UserToken.equals("")){
            Global.UserToken = SPUtil.decodeString("UserUserToken");
        }
        addSubscription(cameraStandModel.getMapFirstList(Global.UserToken,leftBottomLatLng.longitude,leftBottomLatLng.latitude,
                topRightLatLng.longitude,topRightLatLng.latitude,10,
                0L,"1",1,group,groupValue)
                .subscribe(new Consumer<CameraFirstListEntity>() {
                    @Override
                    public void accept(CameraFirstListEntity o) throws Exception {
                        // Both checks must pass: the shared result-code check first, then an
                        // explicit zero error code. When the shared check fails, this consumer
                        // makes no view call at all.
                        if (HttpReasultCode.isReasultSuccessNew(mContext, o.getErrorCode(), "https://auth.service.example/Seat/GetMapFirstList"))
                            if (o.getErrorCode() == 0) {
                                // The first response becomes the cache directly, so its list
                                // object is the one that later pages are appended to.
                                if(mCameraFirstListEntity == null){
                                    mCameraFirstListEntity = o;
                                }else {
                                    // drop seats that are already in the cached list before appending
                                    for (int i = o.getResult().getList().size() - 1; i >= 0; i--) {
                                        // Walking the new list backwards lets remove(i) run
                                        // without shifting items still to be checked. Example:
                                        // with cached IDs A,B and new IDs B,C, i=1 finds no match
                                        // for C, and i=0 matches B and removes it, leaving C, so
                                        // the cache becomes A,B,C. The inner loop stops at the
                                        // first match and compares only against cached seats, so
                                        // duplicates inside the new page itself are kept.
                                        for (int j = 0; j < mCameraFirstListEntity.getResult().getList().size(); j++) {
                                            if(o.getResult().getList().get(i).getSeatID().equals(
                                                    mCameraFirstListEntity.getResult().getList().get(j).getSeatID())){
                                                o.getResult().getList().remove(i);
                                                break;
                                            }
                                        }
                                    }
                                    // This changes the cached entity's list in place. By now the
                                    // response o has already lost the seats that were cached.
                                    mCameraFirstListEntity.getResult().getList().addAll(o.getResult().getList());
                                }
                                mView.getMapFirstList(mCameraFirstListEntity.getResult().getList());
                            } else {
                                // Reached only when the shared check passed but the code is
                                // non-zero, so the server's own message is shown.
                                mView.showDataError(o.getErrorMessage());
                            }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(MyTag.TAG_P_ERROR, "request home data error error :" + throwable.getMessage());
                        mView.showDataError(throwable.getMessage());

                    }
                }));
    }


    @Override
    public void getMapProvinceList(String group,String groupValue) {
        // Unlike the seat request, this sends no token and runs no shared result-code check. A
        // non-zero error code is dropped without telling the view.
        addSubscription(cameraStandModel.getMapProvinceList(group,groupValue).subscribe(new Consumer<GetMapProvinceListEntity>() {
            @Override
            public void accept(GetMapProvinceListEntity getProvinceList) throws Exception {
                if (getProvinceList.getErrorCode() == 0) {
                    mView.getMapProvinceList(getProvinceList.getResult().getList());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(MyTag.TAG_P_ERROR, "request home data error error :" + throwable.getMessage());
                mView.showDataError(throwable.getMessage());

            }
        }));
    }

    @Override
    public void getMapCityList(String group,String groupValue) {
        if(Global.UserToken.equals("")){
            Global.UserToken = SPUtil.decodeString("UserUserToken");
        }
        // Uses the same token refill as the seat request. City results with a non-zero error code
        // are ignored without any view call.
        addSubscription(cameraStandModel.getMapCityList(Global.UserToken,group,groupValue).subscribe(new Consumer<GetMapCityListEntity>() {
            @Override
            public void accept(GetMapCityListEntity getMapCityListEntity) throws Exception {
                if (getMapCityListEntity.getErrorCode() == 0) {
                    mView.getMapCityList(getMapCityListEntity.getResult().getList());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(MyTag.TAG_P_ERROR, "request home data error error :" + throwable.getMessage());
                mView.showDataError(throwable.getMessage());

            }
        }));
    }

    @Override
    public void getTagsToMenu() {
        // The whole menu entity goes to the view, not just a list. A non-zero error code is
        // ignored.
        addSubscription(cameraStandModel.getTagsToMenu().subscribe(new Consumer<SeatToMenuEntity>() {
            @Override
            public void accept(SeatToMenuEntity seatToMenuEntity) throws Exception {
                if (seatToMenuEntity.getErrorCode() == 0) {
                    mView.getTagsToMenu(seatToMenuEntity);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(MyTag.TAG_P_ERROR, "request home data error error :" + throwable.getMessage());
                mView.showDataError(throwable.getMessage());

            }
        }));
    }

    /**
     * 地球半径
     */
    private static final double EARTH_RADIUS = 6378.137;

    /**
     * Returns the distance in metres between the two points, as computed by
     * Location.distanceBetween. The arguments arrive longitude first, so they are swapped into the
     * latitude-first order that distanceBetween takes. The float result is widened to double.
     */
    public double getDistance(double lng1, double lat1, double lng2, double lat2) {
        float[] results = new float[1];
        android.location.Location.distanceBetween(lat1, lng1, lat2, lng2, results);
        return results[0];
    }
}
