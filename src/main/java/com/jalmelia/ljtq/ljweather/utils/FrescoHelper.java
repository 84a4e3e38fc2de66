/*
 * Initializes Fresco once per process, with native code turned off and a heap-backed byte buffer
 * pool. ensureInit uses double-checked locking on a volatile flag, and it treats an initialization
 * done elsewhere as finished. After the locked attempt the flag is set whether or not setup
 * succeeded, so a failing setup is not retried.
 */
package com.jalmelia.ljtq.ljweather.utils;

import android.content.Context;
import android.util.Log;

import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.NativeCodeSetup;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;

/**
 * Fresco 初始化集中封装：关闭 native 代码，使用纯 Java 内存池 + 纯 Java 转码链路。
 */
public final class FrescoHelper {
    private static final String TAG = "FrescoHelper";
    private static volatile boolean initialized;

    private FrescoHelper() {}

    /**
     * 幂等初始化。重复调用将立即返回；初始化中的任何异常只记录日志。
     */
    public static void ensureInit(Context context) {
        // A null context returns before the flag is touched, so a later call with a real context
        // can still initialize.
        if (context == null) {
            return;
        }
        if (initialized || Fresco.hasBeenInitialized()) {
            initialized = true;
            return;
        }
        synchronized (FrescoHelper.class) {
            if (initialized || Fresco.hasBeenInitialized()) {
                initialized = true;
                return;
            }
            // The application context is passed on so Fresco does not keep the caller's own
            // context.
            Context appCtx = context.getApplicationContext();
            try {
                // === 0. 关闭 native 代码 ===
                NativeCodeSetup.setUseNativeCode(false);

                // === 1. PoolFactory 强制返回堆内存（BUFFER_MEMORY = 1）的 Factory ===
                PoolFactory poolFactory = new PoolFactory(
                        PoolConfig.newBuilder().build()) {
                    @Override
                    public PooledByteBufferFactory getPooledByteBufferFactory() {
                        // Every request for the pooled byte buffer factory is routed to the
                        // variant for memory type 1.
                        return super.getPooledByteBufferFactory(1);
                    }
                };

                // === 2. 统一拼配置：BUFFER_MEMORY 内存块（1）+ Java 转码器（1）===
                ImagePipelineConfig.Builder configBuilder = ImagePipelineConfig.newBuilder(appCtx)
                        .setPoolFactory(poolFactory)
                        .setMemoryChunkType(1)
                        .setImageTranscoderType(1);
                configBuilder.experiment().setNativeCodeDisabled(true);
                ImagePipelineConfig pipelineConfig = configBuilder.build();
                // This runs inside the try, so any Throwable from the setup is logged instead of
                // reaching the caller.
                Fresco.initialize(appCtx, pipelineConfig);
                Log.i(TAG, "Fresco init OK: BUFFER_MEMORY + native disabled");
            } catch (Throwable t) {
                // Fresco 不可用，仅记录日志
                Log.e(TAG, "Fresco java-only init failed, skip Fresco", t);
            }
            // 失败后也标记为已初始化，不再重试
            initialized = true;
        }
    }
}
