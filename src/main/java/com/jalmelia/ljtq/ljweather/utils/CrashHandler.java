package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception, with the app version and device, to a file
 * crash-yyyy-MM-dd-HH-mm-ss.log in the folder given to init, then hands it on to the handler that
 * was the default before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    private String path;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String path) {
        this.context = context;
        this.path = path;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second init must not make this handler hand on to itself.
        if (current != this) {
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            saveCrash(e);
        } catch (IOException | PackageManager.NameNotFoundException ignored) {
            // The crash still goes on to the default handler.
        }
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        }
    }

    private void saveCrash(Throwable e) throws IOException, PackageManager.NameNotFoundException {
        File dir = new File(path);
        dir.mkdirs();
        Date now = new Date();
        String name = "crash-" + new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.US).format(now) + ".log";
        String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(dir, name)))) {
            out.println("time: " + now);
            out.println("app version: " + version);
            out.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            out.println();
            e.printStackTrace(out);
        }
    }
}
