/*
 * Holds four int switches for other login methods (QQ, WeiXin, WeiBo, IOS); the no-argument
 * constructor leaves all four at 0.
 */
package com.jalmelia.ljtq.ljweather.pojo;

//其他登录  控制开关类
public class OhterLogin {
    private  int QQ ;
    private  int WeiXin ;
    private  int WeiBo ;
    private  int IOS ;

    public OhterLogin() {
    }

    /**
     * The parameters weiXin and weiBo differ from their fields only in case, so those two
     * assignments need no this.
     */
    public OhterLogin(int QQ, int weiXin, int weiBo, int IOS) {
        this.QQ = QQ;
        WeiXin = weiXin;
        WeiBo = weiBo;
        this.IOS = IOS;
    }

    public int getIOS() {
        return IOS;
    }

    public int getQQ() {
        return QQ;
    }

    public int getWeiBo() {
        return WeiBo;
    }

    public int getWeiXin() {
        return WeiXin;
    }

    public void setIOS(int IOS) {
        this.IOS = IOS;
    }

    public void setQQ(int QQ) {
        this.QQ = QQ;
    }

    public void setWeiBo(int weiBo) {
        WeiBo = weiBo;
    }

    public void setWeiXin(int weiXin) {
        WeiXin = weiXin;
    }
}
