/*
 * Loads a bitmap for a URL in two steps: first a small in-memory map keyed by the URL's MD5, then
 * ImageLruCache2. ImageLruCache2 answers through ResourceCacheCallbackAsync with either a cache
 * file or a ready bitmap. Each bitmap decoded on that path is stored in the in-memory map before
 * the caller's IBitmapResult is told, so a repeat request for the same URL is answered at once on
 * the calling thread. The class also supplies a placeholder, taken from the cache or from a
 * resource id, and runs Gaussian blurs on the shared thread pool. The single instance, built by
 * InstanceHolder, owns the map, which every thread shares.
 */
package xyz.calretra.common.v2.image.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import xyz.calretra.common.v2.cache2.IResourceCacheCallback;
import xyz.calretra.common.v2.cache2.ImageLruCache2;
import xyz.calretra.common.v2.cache2.LruCacheType;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.image.tool.GaussianBlurUtil;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.thread.pool.ScopeThreadPoolManager;

public final class BitmapHolder {

    public static class InstanceHolder{
        private static BitmapHolder instance = new BitmapHolder();

        private InstanceHolder(){}
    }

    public static BitmapHolder getInstance(){
        return InstanceHolder.instance;
    }

    /**
     * Every read and write goes through the synchronized helpers below. Because the map keeps
     * access order, even get() reorders entries, so unsynchronized reads could corrupt it.
     */
    private final LimitedLinkedHashMap<String, Bitmap> mLruBitmapCache;

    private BitmapHolder(){
        mLruBitmapCache = new LimitedLinkedHashMap<>(20);
        // While InstanceHolder is initializing, its field is still null, so the holder's own call
        // passes; any construction after that throws.
        if(InstanceHolder.instance != null){
            throw new RuntimeException("Singleton ...");
        }
    }

    /**
     * The lookup in decodeBitmapAsync and the store in the callbacks must both derive the key this
     * way, or cached bitmaps would never be found.
     */
    private String getCacheTaskKey(String url) {
        return MD5Util.md5(url);
    }

    private void cacheBitmapLru(String lruKey, Bitmap bitmap) {
        synchronized (mLruBitmapCache) {
            mLruBitmapCache.put(lruKey, bitmap);
        }
    }

    private Bitmap getCacheBitmapLru(String lruKey) {
        synchronized (mLruBitmapCache) {
            return mLruBitmapCache.get(lruKey);
        }
    }

    /**
     * An empty or null URL fails at once. A memory hit calls back synchronously on the caller's
     * thread. A miss goes to ImageLruCache2 with TEMPORARY or PERMANENT chosen by temp, and the
     * answer comes back later through the callback.
     */
    public void decodeBitmapAsync(Context context, String url, boolean temp, IBitmapResult result){
        if(!TextUtils.isEmpty(url)){
            // 本地缓存获取
            Bitmap lruCache = getCacheBitmapLru(getCacheTaskKey(url));
            if(lruCache == null){
                ResourceCacheCallbackAsync asyncCallback = new ResourceCacheCallbackAsync(result);
                /*
                  没有缓存，就下载
                 */
                ImageLruCache2.getInstance().getCacheResource(context, url, temp ? LruCacheType.TEMPORARY : LruCacheType.PERMANENT, asyncCallback, null);
            }else{
                if(result != null){
                    result.onImageLoaded(lruCache);
                }
            }
        }else{
            if(result != null){
                result.onImageLoadFailed();
            }
        }
    }

    /**
     * A placeholder found in ImageLruCache2 wins; otherwise the guarantee resource is decoded.
     * BitmapFactory returns null when that resource can't be decoded, and the caller then reports
     * failure.
     */
    public Bitmap decodePlaceHolder(Context context, String placeHolder, int guaranteeResId){
        //Cache
        if(!TextUtils.isEmpty(placeHolder)){
            Bitmap result = ImageLruCache2.getInstance().getCacheResourceImpatient(context, placeHolder, true);
            if(result != null){
                return result;
            }
        }
        //Guarantee Drawable
        return BitmapFactory.decodeResource(context.getResources(), guaranteeResId);
    }

    public void fillGaussianBlurAsync(Context context, Bitmap originBitmap, IBitmapResult result){
        // With a null context nothing runs and the result is never called back.
        if(context != null){
            ScopeThreadPoolManager.getInstance().getGlobalInstance(context).executeBasicAsyncTask(new GaussianBlurTask(context, originBitmap, result));
        }
    }

    /**
     * Access-ordered map that evicts after a put once the size passes maxCapacity. With 20,
     * putting a 21st key drops the entry read or written longest ago.
     */
    public static class LimitedLinkedHashMap<K,V> extends LinkedHashMap<K,V> {
        private final int maxCapacity;

        private LimitedLinkedHashMap(int maxCapacity) {
            // Initial capacity equals the limit. The third argument turns on access order, so
            // get() moves an entry to the newest end.
            super(maxCapacity, 0.75f, true);
            this.maxCapacity = maxCapacity;
        }

        @Override
        public boolean removeEldestEntry(Map.Entry<K, V> eldest) {
            return size() > maxCapacity;
        }
    }

    public interface IBitmapResourceCacheCallback extends IResourceCacheCallback{

        void onCacheBitmap(String url, Bitmap bitmap);
    }

    /**
     * Turns ImageLruCache2 answers into IBitmapResult calls and stores successful bitmaps in the
     * holder's map under the URL's MD5 key.
     */
    public static class ResourceCacheCallbackAsync implements IBitmapResourceCacheCallback {
        private final IBitmapResult mBitmapResult;
        private ResourceCacheCallbackAsync(@NonNull IBitmapResult result){
            mBitmapResult = result;
        }

        @Override
        public void onCacheFile(String url, File file) {
            /*
              图片缓存文件索引获取成功
             */
            boolean hitCache = false;
            //检测文件完整性，并刷新时间戳
            if(file.exists()){
                // Failure to touch the file's modified time is ignored, so decoding still goes
                // ahead.
                try {
                    //修改文件更新日期
                    file.setLastModified(System.currentTimeMillis());
                }catch (IllegalArgumentException | SecurityException e){
                }
                try {
                    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
                    // Default options decode the file at full size; an unreadable or non-image
                    // file gives null.
                    Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), bitmapOptions);
                    if(bitmap != null){
                        //Cache bitmap
                        getInstance().cacheBitmapLru(getInstance().getCacheTaskKey(url), bitmap);
                        //Callback Bitmap
                        if(mBitmapResult != null){
                            mBitmapResult.onImageLoaded(bitmap);
                        }
                        // Set only after the listener returns. If decoding, caching or the
                        // listener itself throws, the exception is logged and the listener then
                        // also receives a failure.
                        hitCache = true;
                    }
                }catch (Exception e){
                    SDKLog.stack(e);
                }
            }
            //Callback failed
            if(!hitCache && mBitmapResult != null){
                // Reached for a missing file, a null decode or any caught exception.
                mBitmapResult.onImageLoadFailed();
            }
        }

        @Override
        public void onCacheBitmap(String url, Bitmap bitmap) {
            /*
              图片缓存Bitmap获取成功
             */
            if(bitmap != null){
                //Cache bitmap
                getInstance().cacheBitmapLru(getInstance().getCacheTaskKey(url), bitmap);
                //Callback Bitmap
                if(mBitmapResult != null){
                    // The bitmap is cached before the listener sees it, as on the file path.
                    mBitmapResult.onImageLoaded(bitmap);
                }
            }else if(mBitmapResult != null){
                //Callback failed
                mBitmapResult.onImageLoadFailed();
            }
        }

        @Override
        public void onCacheException(String url) {
            //Callback failed
            if(mBitmapResult != null){
                mBitmapResult.onImageLoadFailed();
            }
        }
    }

    /**
     * Runs on a pool thread and calls its listener on that same thread, so a listener that touches
     * views must move to the main thread itself.
     */
    public static class GaussianBlurTask implements Runnable{
        private final Context mContext;

        private final Bitmap mBitmap;

        private final IBitmapResult mBlurListener;

        private GaussianBlurTask(@NonNull Context context,
                                 @NonNull Bitmap bitmap,
                                 @NonNull IBitmapResult blurListener) {
            mContext = context;
            mBitmap = bitmap;
            mBlurListener = blurListener;
        }

        @Override
        public void run() {
            // Blurs with the fixed value 20f; a null result is reported as failure.
            Bitmap gaussianBitmap = GaussianBlurUtil.blurBitmap(mContext, mBitmap, 20f);
            if(gaussianBitmap != null){
                mBlurListener.onImageLoaded(gaussianBitmap);
            }else {
                mBlurListener.onImageLoadFailed();
            }
        }
    }
}
