package com.jalmelia.ljtq.ljweather.share.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Auto play of list videos: when scrolling stops, the first fully visible player starts; while
 * scrolling, the playing one is released once too little of it is on screen.
 */
public class AutoPlayUtils {

    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int firstVisiblePosition, int lastVisiblePosition) {
        for (int i = 0; i <= lastVisiblePosition - firstVisiblePosition; i++) {
            View child = recyclerView.getChildAt(i);
            if (child == null) {
                continue;
            }
            View view = child.findViewById(jzvdId);
            if (!(view instanceof Jzvd)) {
                continue;
            }
            Jzvd player = (Jzvd) view;
            Rect rect = new Rect();
            player.getLocalVisibleRect(rect);
            if (rect.top == 0 && rect.bottom == player.getHeight()) {
                if (player.state == Jzvd.STATE_NORMAL || player.state == Jzvd.STATE_ERROR
                        || player.state == Jzvd.STATE_AUTO_COMPLETE) {
                    player.startButton.performClick();
                }
                return;
            }
        }
    }

    /**
     * Releases the playing small-screen video when less than percent of its height is visible or
     * it has left the visible rows.
     */
    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, float percent) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN) {
            return;
        }
        Rect rect = new Rect();
        boolean shown = current.isShown() && current.getLocalVisibleRect(rect);
        if (!shown || rect.height() < current.getHeight() * percent) {
            Jzvd.releaseAllVideos();
        }
    }
}
