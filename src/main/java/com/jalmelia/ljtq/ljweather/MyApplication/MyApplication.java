/*
 * Sets up the process at start-up and then tracks whether any activity is visible, so it can react
 * each time the app comes back to the foreground. onCreate installs a crash handler and an
 * activity-start filter, opens the key-value store, runs the startup and library initialisers, and
 * opens the database, whose SQLiteDatabase and DaoSession are kept in static fields. A lifecycle
 * callback counts started activities. When the count drops to zero, it saves the location
 * permission state, releases location and starts a timer through leaveApp. When the first activity
 * starts again, it may request a location refresh and then, through back2App, possibly show an ad.
 * The timer task and back2App share isRunInBackground, adTimer and isTimeToShowAd under a lock on
 * the application instance.
 */
package com.jalmelia.ljtq.ljweather.MyApplication;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.request.target.ViewTarget;
import com.jalmelia.ljtq.ljweather.Global.Global;
import com.jalmelia.ljtq.ljweather.Global.GlobalUser;
import com.jalmelia.ljtq.ljweather.R;
import com.jalmelia.ljtq.ljweather.activity.AdActivity;
import com.jalmelia.ljtq.ljweather.db.MyOpenHelper;
import com.jalmelia.ljtq.ljweather.fragment.IndexFragment;
import com.jalmelia.ljtq.ljweather.fragment.MeFragment;
import com.jalmelia.ljtq.ljweather.function.AndroidAdFunction;
import com.jalmelia.ljtq.ljweather.function.IndexActivityClear;
import com.jalmelia.ljtq.ljweather.greendao.DaoMaster;
import com.jalmelia.ljtq.ljweather.greendao.DaoSession;
import com.jalmelia.ljtq.ljweather.utils.AmapPrivacyHelper;
import com.jalmelia.ljtq.ljweather.utils.CrashHandler;
import com.jalmelia.ljtq.ljweather.utils.FrescoHelper;
import com.jalmelia.ljtq.ljweather.utils.SPUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import startup.StartupInitializer;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.greendao.query.QueryBuilder;
import org.xutils.x;

public class MyApplication extends MultiDexApplication {
    public static final String DB_NAME = "LjWeather.db";
    /**
     * Appended to getFilesDir() to build the crash log folder, giving <filesDir>/Live/log/ with
     * the platform separator.
     */
    private static final String LOG_PATH =
            File.separator + "Live"
                    + File.separator + "log" + File.separator;

    /**
     * Assigned once in initSQL during onCreate; it reads null before then, as does db.
     */
    public static DaoSession daoSession;
    /**
     * Assigned only after CrashHandler, the Instrumentation hook, SPUtil, StartupInitializer and
     * initWebView have run, so getContext() returns null if called from inside any of them.
     */
    private static Context context;

    public static SQLiteDatabase db;
    /**
     * Milliseconds of the last location fetch; 0 means none has been recorded, which keeps the
     * 30-minute relocate check in onActivityStarted from firing.
     */
    public static long getLocationTime = 0;
    /**
     * Set by the leaveApp timer task and cleared by back2App; both access it while holding the
     * lock on this instance.
     */
    public boolean isTimeToShowAd = false;
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; dropping to 0 or
     * below marks the app as backgrounded, and returning to 1 marks it as foregrounded.
     */
    private int countActivity = 0;
    /**
     * Makes each transition run once per switch, even if the counter crosses 0 or 1 again before
     * the opposite transition.
     */
    private boolean isBackground = false;
    /**
     * checkSelfPermission result saved on entering the background. The initial 0 is never
     * compared, because the comparison only runs after onActivityStopped has stored a fresh value.
     */
    private int hasLocationPermission = 0;


    public int appCount;
    public boolean isRunInBackground;
    /**
     * Timer from the most recent leaveApp call. A task acts only if its timer is still the one
     * held here, so a timer that was cancelled or replaced changes nothing.
     */
    private Timer adTimer;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        CrashHandler.getInstance().init(this, getFilesDir().getPath() + LOG_PATH);

        // Installed before any activity is launched, so starts that pass through this process's
        // ActivityThread go through the proxy from the first screen onward.
        hookStartActivity();

        // Initialises MMKV and opens the store; it must run before any other SPUtil call.
        SPUtil.getInstance(this);

        StartupInitializer.init(this);
        initWebView();

        context = this;
        // Privacy consent for the AMap location SDK is set before anything else in the app can
        // create a location client; any Throwable is logged and start-up carries on.
        try {
            // The returned directories are discarded; these calls only resolve the internal and
            // external files directories early.
            getFilesDir();
            getExternalFilesDir(null);
            AMapLocationClient.updatePrivacyShow(this, true, true);
            AMapLocationClient.updatePrivacyAgree(this, true);
            AmapPrivacyHelper.disableIpCollect();
        } catch (Throwable t) {
            Log.e("MyApplication", "AMap location privacy/path warmup failed", t);
        }
        x.Ext.init(this);
        FrescoHelper.ensureInit(this);
        // The static db and daoSession can be used only after this line.
        initSQL();

        // Gives Glide its own view tag id, which leaves the plain View tag free for other code.
        ViewTarget.setTagId(R.id.glideIndexTag);
        initBackgroundCallBack();

        initAutoSize();
    }

    private void initAutoSize() {
        // AutoSize then ignores the system font-scale setting when it adapts sizes.
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
    }

    private void initBackgroundCallBack() {
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityStarted(Activity activity) {
                ++countActivity;
                // Runs only on a background-to-foreground switch: the first started activity after
                // onActivityStopped has set isBackground.
                if (countActivity == 1 && isBackground) {
                    isBackground = false;
                    long now = System.currentTimeMillis();
                    // 30 * 60 * 1000 = 1,800,000 ms. For example, a fetch at time t followed by a
                    // return at t + 1,900,000 ms requests relocation, while a return at t +
                    // 1,000,000 ms does not.
                    boolean timeToRelocate =
                            getLocationTime != 0 && (now - getLocationTime) > 30 * 60 * 1000;
                    boolean permissionChanged =
                            hasLocationPermission != ContextCompat.checkSelfPermission(activity,
                                    Manifest.permission.ACCESS_FINE_LOCATION);
                    if (timeToRelocate || permissionChanged) {
                        // The timestamp is reset before the refresh request, so another return
                        // within 30 minutes does not request again unless the permission state has
                        // changed.
                        getLocationTime = System.currentTimeMillis();
                        IndexFragment.notifyRefreshLocationSafely();
                    }
                    // Called on every foreground return, whether or not location was refreshed, so
                    // the pending ad timer is always cancelled here.
                    back2App(activity);
                }
                Log.e("MyApplication", "onActivityStarted: 应用进入前台:" + countActivity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --countActivity;
                // Using <= 0 also covers a counter that has gone below zero.
                if (countActivity <= 0 && !isBackground) {
                    isBackground = true;
                    MeFragment.isDownload = false;
                    // The permission is captured now so that onActivityStarted can detect a grant
                    // or revocation made while the app was away; location is released before
                    // leaveApp starts the ad timer.
                    hasLocationPermission =
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
                    AmapPrivacyHelper.disableIpCollect();
                    IndexFragment.releaseAmapLocationSafely();
                    leaveApp();
                }
                Log.e("MyApplication", "onActivityStarted: 应用进入后台:" + countActivity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @SuppressLint("RestrictedApi")
    private void initSQL() {
        MyOpenHelper myOpenHelper =
                new MyOpenHelper(MyApplication.this, DB_NAME, null);

        // getWritableDatabase creates or upgrades the file when needed; write-ahead logging is
        // then switched off, so this connection uses the rollback journal.
        db = myOpenHelper.getWritableDatabase();
        db.disableWriteAheadLogging();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
        // greenDAO will log every built query along with its bound values.
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    private void leaveApp(){
            // Each background entry gets a new Timer and thread; publishing it as adTimer inside
            // the lock lets back2App cancel it.
            final Timer timer = new Timer();
            synchronized (this) {
                isRunInBackground = true;
                adTimer = timer;
            }
            // Each call starts a new Timer thread. After Global.AdShowTime seconds it sets
            // isTimeToShowAd if the app is still in the background.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    synchronized (MyApplication.this) {
                        // An identity check: if back2App has cleared adTimer, or a later leaveApp
                        // has replaced it, this task leaves isTimeToShowAd untouched.
                        if (adTimer == timer) {
                            isTimeToShowAd = isRunInBackground;
                        }
                    }
                    // Cancelling after the single run ends this Timer's thread.
                    timer.cancel();
                }
            }, 1000 * Global.AdShowTime);
    }


    private void back2App(Activity activity) {
        boolean showAd;
        // Uses the same lock as the timer task. A task that fires after this block finds adTimer
        // null and does nothing, so the flag is read and reset exactly once.
        synchronized (this) {
            isRunInBackground = false;
            if (adTimer != null) {
                adTimer.cancel();
                adTimer = null;
            }
            showAd = isTimeToShowAd;
            isTimeToShowAd = false;
        }
        // The flag has already been reset at this point, so each stay in the background leads to
        // at most one ad attempt.
        if (showAd) {
            // With an alerting local ad (getAlertLocalAD() == 1), AdActivity opens unless
            // getIsVipAD() == 0 and the user is a VIP. In any other case, the splash ad is shown
            // only to non-VIP users.
            if (Global.MyLjAd != null&&Global.MyLjAd.getAlertLocalAD()==1) {
                if (!((Global.MyLjAd.getIsVipAD()==0)
                        && GlobalUser.isVip)) {
                    Intent intent = new Intent(activity, AdActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("ljad", Global.MyLjAd);
                    intent.putExtra("ad_startto",false);
                    // NEW_TASK is needed because startActivity is called on the Application
                    // context, not on the activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }else {
                if (!GlobalUser.isVip) {
                    AndroidAdFunction androidAdFunction = new AndroidAdFunction(activity);
                    androidAdFunction.showSplashAdOhter(false);
                    IndexActivityClear.clear();
                }
            }
        }
    }

    // Swaps the ActivityThread's Instrumentation for a proxy that filters activity starts
    public static void hookStartActivity() {
        try {
            // Reads the static sCurrentActivityThread, then replaces its mInstrumentation with a
            // proxy that wraps the original. The set is the last step, so any exception leaves the
            // original Instrumentation in place.
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Field field = activityThreadClass.getDeclaredField("sCurrentActivityThread");;
            field.setAccessible(true);
            Object activityThread = field.get(null);

            Field instrumentationField = activityThreadClass.getDeclaredField("mInstrumentation");
            instrumentationField.setAccessible(true);

            Instrumentation originInstrumentation = (Instrumentation) instrumentationField.get(activityThread);
            InstrumentationProxy instrumentationProxy = new InstrumentationProxy(originInstrumentation);

            instrumentationField.set(activityThread, instrumentationProxy);
        }catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            // e.g. no current ActivityThread yet (as under Robolectric)
            e.printStackTrace();
        }
    }



    private void initWebView() {
        // From Android P, each process that uses WebView needs its own data directory, so every
        // process whose name differs from the package name gets its name as the suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            if (!"com.jalmelia.ljtq.ljweather".equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }

    public static class InstrumentationProxy extends Instrumentation {
        /**
         * The Instrumentation that was installed before the hook; every start that passes the
         * scheme check is delegated to it.
         */
        private Instrumentation mInstrumentation;
        private static final String TAG = "InstrumentationProxy";
        public InstrumentationProxy(Instrumentation mInstrumentation) {
            this.mInstrumentation = mInstrumentation;
        }

        // Blocks starts whose scheme launches a quick app; all others go to the original Instrumentation
        public ActivityResult execStartActivity(
                Context who, IBinder contextThread, IBinder token, Activity target,
                Intent intent, int requestCode, Bundle options) {
            Log.i(TAG, "execStartActivity() >>> execStartActivity:");
            try {
                ComponentName componentName = intent.getComponent();
                // Only explicit intents carry a component; for implicit intents this logging is
                // skipped.
                if (componentName != null ) {
                    String className = componentName.getClassName();
                    String packageName = componentName.getPackageName();
                    Log.i(TAG, "execStartActivity() >>> componentName:"+className + " packageName:" + packageName);
                }
                Log.i(TAG, "execStartActivity() >>> who:"+who + " scheme:"+intent.getScheme());
                String scheme = intent.getScheme();
                // The match is by prefix, so any scheme beginning with one of these strings is
                // blocked as well; a null or empty scheme always passes through.
                if (!TextUtils.isEmpty(scheme) &&
                        (scheme.startsWith("hap")||
                                scheme.startsWith("hwfastapp")||
                                scheme.startsWith("hiapp")||
                                scheme.startsWith("hww")||
                                scheme.startsWith("fastapp") ||
                                scheme.startsWith("quickapp") ||
                                scheme.startsWith("brid")
                        )) {
                    Log.i("execStartActivity", scheme+"--判断为快应用");
                    // Returning null here means nothing is launched and the caller gets no result.
                    return null;
                }
                Log.i("execStartActivity", scheme+"--判断不是快应用");
                Class[] argsClass = {Context.class,IBinder.class,IBinder.class,
                        Activity.class,Intent.class, int.class,Bundle.class};
                // Looked up by reflection on each call because this execStartActivity signature is
                // not part of the public SDK.
                Method execStartActivityMethod = Instrumentation.class.getDeclaredMethod("execStartActivity", argsClass);
                ActivityResult activityResult = (ActivityResult)execStartActivityMethod.invoke(mInstrumentation,who,contextThread,token,target,intent,requestCode,options);
                return activityResult;
            } catch (Exception e) {
                // A runtime exception thrown by the original Instrumentation is passed on to the
                // caller. Any other failure is only logged. The start is then dropped.
                if (e instanceof InvocationTargetException && e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                Log.i("execStartActivity", "报错打断："+e.getMessage());
            }
            return null;

        }
    }


}
