/*
 * Callbacks a view exposes for switching between content, error, empty and retry states, receiving
 * data of type V, and learning permission results.
 */
package com.jalmelia.ljtq.ljweather.ui.base;

public interface BaseViewI<V> {
    /**
     * 显示主内容区域
     */
    void showContentView();

    /**
     * 显示无网络错误页面
     */
    void showNetErrorView();

    /**
     * 显示空白页面
     * msg 显示空白页原因
     */
    void showEmptyView(String msg);

    /**
     * 显示获取数据错误页面
     * msg 显示错误原因
     */
    void showDataError(String msg);

    void showCommentEmptyView();

    /**
     * 显示重试页面
     */
    void showRetryView();

    void showDataSuccess(V data);

    void permissionPass(String permission);

    void permissionDenied(String permission);

    /**
     * The meaning of type and msg is left to each implementer.
     */
    void showDiyView(int type, String msg);
}
