/*
 * Declares a paged collect list and a collect toggle; the Presenter mirrors both Model methods
 * with identical arguments, and the View has two setters taking the same PostCollectEntity.Result
 * type.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.travel.entity.AddCollectEntity;
import com.jalmelia.ljtq.ljweather.travel.entity.PostCollectEntity;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Flowable;

public interface MyTravelCollectContract {
    interface View extends BaseViewI<Object> {
        void setPostCollectAdd(PostCollectEntity.Result result);

        void setPostCollect(PostCollectEntity.Result result);

        /**
         * Receives the entity's Result here, where the other contracts' AddCollect callbacks take
         * a boolean.
         */
        void AddCollect(AddCollectEntity.Result result);//收藏/取消收藏
    }

    interface Model {
        Flowable<AddCollectEntity> AddCollect(long id, int statu);
        Flowable<PostCollectEntity> getPostCollect(int pageSize, int lastId);
    }

    interface Presenter {

        void getPostCollect(int pageSize, int lastId);
        void AddCollect(long id, int statu);//收藏/取消收藏
    }

}
