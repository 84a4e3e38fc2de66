package com.jalmelia.ljtq.ljweather;

import android.os.Looper;

import com.bumptech.glide.request.target.ViewTarget;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.ButtonFastClick;
import com.jalmelia.ljtq.ljweather.share.constant.Constant;
import com.jalmelia.ljtq.ljweather.share.utils.QuickClickUtils;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;

/**
 * Robolectric creates a new application for each test in one JVM, while the app's start assumes one per
 * process: before each application is created, the process-wide state its onCreate sets up once is
 * cleared (the last accepted tap, a tap still open in QuickClickUtils, a post still uploading when a test ended, whose answer the looper's reset drops, ButterKnife's click gate, whose reopening a test's end can drop, Glide's view tag id, which can't be set once a view target was used; SPUtil's store, which would stay on the
 * previous test's files; the me tab's fetched-user flag, which would keep the tab from fetching the user and its pages). Frames wait for the clock instead of moving it, so that idling ends while the weather
 * tab's circles breathe endlessly. Registered in META-INF/services.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        clear(ButtonFastClick.class, "lastClickTime", 0L);
        clear(QuickClickUtils.class, "tapOpen", false);
        clear(Constant.class, "PUBLISH_STATUS", 0);
        if (Looper.getMainLooper() != null) // else no click has run yet, and the gate's class can't load
            clear(DebouncingOnClickListener.class, "enabled", true);
        clear(ViewTarget.class, "isTagUsedAtLeastOnce", false);
        clear(SPUtil.class, "instance", null);
        clear(SPUtil.class, "mmkv", null);
        clear(SPUtil.class, "prefs", null);
        clear(MeFragment.class, "isDownload", false);
        ShadowChoreographer.setPaused(true);
    }

    private static void clear(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(type.getName() + "." + name, e);
        }
    }
}
