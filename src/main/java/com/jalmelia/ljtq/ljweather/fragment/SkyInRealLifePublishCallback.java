/*
 * Handles the publish helper's outcome for the list fragment: a failure shows the message as a
 * toast, and a success shows a confirmation and reloads the first page. Both return early once the
 * fragment is detached.
 */
package com.jalmelia.ljtq.ljweather.fragment;

import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.utils.ShowToast;
import com.jalmelia.ljtq.ljweather.utils.SkyLiyouSharePublishHelper;

/**
 * 列表页的 SkyLiyouSharePublishHelper 回调：提示发布结果，成功后刷新列表。
 */
class SkyInRealLifePublishCallback implements SkyLiyouSharePublishHelper.Callback {

    final SkyInRealLifeFragment fragment;

    public SkyInRealLifePublishCallback(SkyInRealLifeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String message) {
        // requireContext throws on a detached fragment, so the guard must come first.
        if (!fragment.isAdded()) {
            return;
        }
        ShowToast.showTextShortToast(fragment.requireContext(), message);
    }

    @Override
    public void onSuccess() {
        if (!fragment.isAdded()) {
            return;
        }
        // 发布成功后回到第一页刷新列表
        ShowToast.showTextShortToast(fragment.requireContext(), fragment.getString(R.string.toast_map_publish));
        // Restarts paging and replaces the list, so the newly published item can appear.
        fragment.pageIndex = 1;
        fragment.loadData(true);
    }
}
