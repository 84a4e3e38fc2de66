/*
 * Declares the MVP roles for the detail screen of one seat. Presenter methods take the seat id and
 * the choice values, and the matching model calls add a token before each Observable is returned.
 * Each model result has one view callback of the same name. The more-list call is the exception:
 * it is driven by position and paging rather than by seat.
 */
package com.jalmelia.ljtq.ljweather.mvp.contract;

import com.jalmelia.ljtq.ljweather.entity.CameraFirstListEntity;
import com.jalmelia.ljtq.ljweather.entity.ScoreReadEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatCommentEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatDetailEntity;
import com.jalmelia.ljtq.ljweather.entity.SeatMorelistEntity;
import com.jalmelia.ljtq.ljweather.entity.WantGoEntity;
import com.jalmelia.ljtq.ljweather.network.entity.RespGetPublicUsers;
import com.jalmelia.ljtq.ljweather.ui.base.BaseViewI;

import io.reactivex.Observable;

public interface CameraStandDetailContract {

    interface View extends BaseViewI<CameraFirstListEntity> {
        void getSeatDetail(SeatDetailEntity seatDetailEntity);

        /**
         * The page number comes back with the entity, so the view knows which request a result
         * answers.
         */
        void getSeatMorelist(int page, SeatMorelistEntity seatMorelistEntity);

        void seatComment(SeatCommentEntity seatCommentEntity);

        void getPublicUsers(RespGetPublicUsers respGetPublicUsers);

        void getScoreRead(ScoreReadEntity scoreReadEntity);

        void setHaveTo(WantGoEntity wantGoEntity);

        void setWantGo(WantGoEntity wantGoEntity);
    }

    interface Model {
        Observable<SeatDetailEntity> getSeatDetail(String token,Long seatId);

        /**
         * Unlike the other calls of this contract, this one takes no seat id.
         */
        Observable<SeatMorelistEntity> getSeatMorelist(String token,int pageSize,int source,double lon,double lat,int pageIndex);

        /**
         * score is passed through from the presenter's seatComment unchanged.
         */
        Observable<SeatCommentEntity> seatComment(String token,Long seatId,int score);

        Observable<RespGetPublicUsers> getPublicUsers(String token,Long seatId);

        Observable<ScoreReadEntity> getScoreRead(String token,Long seatId);

        /**
         * The model needs privateFlag, but the presenter's setHaveTo takes only seatId, so the
         * presenter chooses that flag itself.
         */
        Observable<WantGoEntity> setHaveTo(String token,Long seatId,int privateFlag);

        Observable<WantGoEntity> setWantGo(String token,Long seatId,int privateFlag);
    }

    interface Presenter {
        /**
         * This seat id is called id here and seatId in the model.
         */
        void getSeatDetail(Long id);

        void getSeatMorelist(int pageSize,int source,double lon,double lat,int pageIndex);

        void seatComment(Long seatId,int score);

        void getPublicUsers(Long seatId);

        void getScoreRead(Long seatId);

        void setHaveTo(Long seatId);

        /**
         * Unlike setHaveTo, the caller supplies privateFlag here.
         */
        void setWantGo(Long seatId,int privateFlag);
    }

}
