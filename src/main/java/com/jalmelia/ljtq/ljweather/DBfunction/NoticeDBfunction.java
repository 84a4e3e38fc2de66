/*
 * Reads and deletes NoticeDbBean rows for the current user, selected by a numeric type and ordered
 * by NoticeTime, newest first. Every query filters on GlobalUser.userid, a shared static that each
 * method fills from SPUtil under "UserUserId" when it is empty, so it must not be null on entry.
 * Each paging call returns at most pageSize minus noticesize rows.
 */
package com.jalmelia.ljtq.ljweather.DBfunction;

import android.content.Context;

import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.MyApplication.MyApplication;
import com.jalmelia.ljtq.ljweather.dbPojo.NoticeDbBean;
import com.jalmelia.ljtq.ljweather.greendao.NoticeDbBeanDao;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class NoticeDBfunction {
    public NoticeDbBeanDao noticeDbBeanDao;
    /**
     * Upper bound on rows per page before noticesize is subtracted.
     */
    private final int pageSize = 10;
    public NoticeDBfunction() {
        noticeDbBeanDao = MyApplication.daoSession.getNoticeDbBeanDao();
    }
    //向数据库中添加通知数据
    public void addNotices(List<NoticeDbBean> noticeDbBeans){
        // Inserted one by one, with no check for duplicates.
        for (int i=0;i<noticeDbBeans.size();i++){
            NoticeDbBean insNotice = noticeDbBeans.get(i);
            noticeDbBeanDao.insert(insNotice);
        }

    }

    public NoticeDbBean deletNotices(Context context,int type,String zhongduan,String danfu,String texiao){
        List<NoticeDbBean> list=new ArrayList<NoticeDbBean>();
        if (GlobalUser.userid.equals("")) {
            GlobalUser.userid = SPUtil.decodeString("UserUserId");
        }
        // A row matches only if its Content contains all three strings; an empty string matches
        // any non-null Content.
        list = noticeDbBeanDao.queryBuilder().where(NoticeDbBeanDao.Properties.Type.eq(type),NoticeDbBeanDao.Properties.Userid.eq(GlobalUser.userid)
                        ,NoticeDbBeanDao.Properties.Content.like("%"+zhongduan+"%")
                ,NoticeDbBeanDao.Properties.Content.like("%"+danfu+"%")
                ,NoticeDbBeanDao.Properties.Content.like("%"+texiao+"%")).list();
        NoticeDbBean noticeDbBean = null;
        // Only the first match is deleted and returned; null means nothing matched and nothing was
        // changed.
        if (list.size()>0) {
            noticeDbBean = list.get(0);
            noticeDbBeanDao.delete(noticeDbBean);
        }
        return noticeDbBean;
    }

    public void followNotices(Context context,int user){
        List<NoticeDbBean> list=new ArrayList<NoticeDbBean>();
        if (GlobalUser.userid.equals("")) {
            GlobalUser.userid = SPUtil.decodeString("UserUserId");
        }
        // Deletes every notice of this type for the user, not just one.
        list = noticeDbBeanDao.queryBuilder().where(NoticeDbBeanDao.Properties.Type.eq(user),NoticeDbBeanDao.Properties.Userid.eq(GlobalUser.userid)).list();
        for (int i = 0;i<list.size();i++){
            noticeDbBeanDao.delete(list.get(i));
        }
    }

    //按通知时间倒序获取一页通知
    public List<NoticeDbBean> selectManyNotices(Context context,int user,int noticesize){
        List<NoticeDbBean> list=new ArrayList<NoticeDbBean>();
        if (GlobalUser.userid.equals("")) {
            GlobalUser.userid = SPUtil.decodeString("UserUserId");
        }
        list = noticeDbBeanDao.queryBuilder().where(NoticeDbBeanDao.Properties.Type.eq(user),NoticeDbBeanDao.Properties.Userid.eq(GlobalUser.userid)).orderDesc(NoticeDbBeanDao.Properties.NoticeTime).list();
        // Example: with noticesize 4, at most the 6 newest rows are returned; with noticesize 10
        // the limit is 0, and an empty list comes back.
        if (list.size()>=(pageSize-noticesize)) {
            return list.subList(0,pageSize-noticesize);
        }else return list;
    }
    public List<NoticeDbBean> selectManyNotices(Context context,int user,Long time,int noticesize){
        List<NoticeDbBean> list=new ArrayList<NoticeDbBean>();
        if (GlobalUser.userid.equals("")) {
            GlobalUser.userid = SPUtil.decodeString("UserUserId");
        }
        // Same page rule and NoticeTime ordering as the overload above, limited to notices older
        // than time.
        list = noticeDbBeanDao.queryBuilder().where(NoticeDbBeanDao.Properties.Type.eq(user),NoticeDbBeanDao.Properties.Userid.eq(GlobalUser.userid),
                NoticeDbBeanDao.Properties.NoticeTime.lt(time)).orderDesc(NoticeDbBeanDao.Properties.NoticeTime).list();
        // When there are fewer rows than the limit, the list comes back as it is; passing the
        // oldest NoticeTime already shown as time yields the next older rows.
        if (list.size()>(pageSize-noticesize)) {
            return list.subList(0,pageSize-noticesize);
        }else return list;
    }

    //获取最新的一条通知
    public NoticeDbBean selectNewNotice(Context context,int user){
        List<NoticeDbBean> list=new ArrayList<NoticeDbBean>();
        if (GlobalUser.userid.equals("")) {
            GlobalUser.userid = SPUtil.decodeString("UserUserId");
        }
        list = noticeDbBeanDao.queryBuilder().where(NoticeDbBeanDao.Properties.Type.eq(user),NoticeDbBeanDao.Properties.Userid.eq(GlobalUser.userid)).orderDesc(NoticeDbBeanDao.Properties.NoticeTime).list();
        NoticeDbBean noticeDbBean = null;
        // The list is sorted newest first, so index 0 is the latest notice; the result is null
        // when the user has no notice of this type.
        if (list.size()>0) {
            noticeDbBean = list.get(0);
        }
        return noticeDbBean;
    }


}
