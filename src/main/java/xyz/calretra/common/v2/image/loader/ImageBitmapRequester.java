/*
 * Builder-style requester: the setters record options, and into() starts the load. into() makes a
 * BitmapDecodeHandler on the main looper and passes a BitmapDecodeResult to BitmapHolder.
 * Callbacks from any thread become messages, so the ImageView and the IImageFillResult are touched
 * only on the main thread. A success sets the image, and with blur enabled a blurred copy is then
 * set as the view's background. A failure falls back to the placeholder or the guarantee resource
 * before reporting failure. The URL, temp flag and listener are read when into() runs; blur,
 * placeholder and guarantee id are read only when the result arrives.
 */
package xyz.calretra.common.v2.image.loader;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

import androidx.annotation.NonNull;

class ImageBitmapRequester implements IImageRequester {

    private final Context mContext;
    private String mImageUrl;
    private String mPlaceHolder;
    /**
     * Replaced on each into(). Callbacks read this field when they fire, so results from an
     * earlier into() go to whichever handler is current.
     */
    private BitmapDecodeHandler mHandler;
    private int mGuaranteeResId;
    /**
     * True by default, so images go to the TEMPORARY cache unless saveTemporary(false) is called.
     */
    private boolean mTemp = true;
    private boolean mGaussianBlur = false;
    private boolean mAlphaAnimation = false;
    private IImageFillResult mResultListener;

    public ImageBitmapRequester(Context context) {
        this.mContext = context;
    }

    @Override
    public IImageRequester load(String url) {
        this.mImageUrl = url;
        return this;
    }

    @Override
    public IImageRequester listener(IImageFillResult listener) {
        this.mResultListener = listener;
        return this;
    }

    @Override
    public IImageRequester asyncGaussianBlur(boolean enable) {
        this.mGaussianBlur = enable;
        return this;
    }

    @Override
    public IImageRequester alphaAnimation(boolean enable) {
        this.mAlphaAnimation = enable;
        return this;
    }

    @Override
    public IImageRequester saveTemporary(boolean temporary) {
        this.mTemp = temporary;
        return this;
    }

    @Override
    public IImageRequester quickPlaceHolder(String placeHolder) {
        this.mPlaceHolder = placeHolder;
        return this;
    }

    @Override
    public IImageRequester guaranteeDrawable(int drawable) {
        this.mGuaranteeResId = drawable;
        return this;
    }

    @Override
    public void into(ImageView imageView) {
        // A null view does nothing, and no listener is called.
        if(imageView != null){
            if(mAlphaAnimation){
                // The fade is posted to the view's queue and runs regardless of when, or whether,
                // the image arrives.
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Animates the view's alpha from fully transparent to opaque with the
                        // animator's default duration.
                        ObjectAnimator alpha = ObjectAnimator.ofFloat(imageView, "alpha", 0.0f, 1.0f);
                        alpha.start();
                    }
                });
            }
            mHandler = new BitmapDecodeHandler(imageView, mResultListener);
            BitmapHolder.getInstance().decodeBitmapAsync(mContext, mImageUrl, mTemp, new BitmapDecodeResult());
        }
    }

    /**
     * May run on a cache or pool thread, or on the thread that called into() when BitmapHolder
     * answers from memory or rejects an empty URL. It only posts messages to the handler.
     */
    public class BitmapDecodeResult implements IBitmapResult{

        private BitmapDecodeResult(){}

        @Override
        public void onImageLoaded(Bitmap bitmap) {
            if(mHandler != null){
                //Callback success
                mHandler.sendDecodeSuccess(bitmap, BitmapDecodeHandler.DECODE_BITMAP_SUCCESS);

                // The blur starts only for a real load, using the same bitmap, and after the
                // success message is queued. Placeholders are never blurred.
                if(mGaussianBlur){
                    //Async
                    BitmapHolder.getInstance().fillGaussianBlurAsync(mContext, bitmap, new GaussianBlurResult());
                }
            }
        }

        @Override
        public void onImageLoadFailed() {
            //Decode Place Holder
            Bitmap placeHolder = BitmapHolder.getInstance().decodePlaceHolder(mContext, mPlaceHolder, mGuaranteeResId);
            if(placeHolder != null){
                if(mHandler != null){
                    mHandler.sendDecodeSuccess(placeHolder, BitmapDecodeHandler.DECODE_BITMAP_SUCCESS);
                }
            }else{
                if(mHandler != null){
                    mHandler.sendDecodeFailed();
                }
            }
        }
    }

    /**
     * Wraps the blurred bitmap in a BitmapDrawable using the context's resources. A blur failure
     * is ignored, so the background stays unchanged.
     */
    public class GaussianBlurResult implements IBitmapResult{

        private GaussianBlurResult(){}

        @Override
        public void onImageLoaded(Bitmap bitmap) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
            // Sent as GAUSSIAN, so the handler sets it as the background, not the image.
            mHandler.sendDecodeSuccess(bitmapDrawable, BitmapDecodeHandler.DECODE_BITMAP_GAUSSIAN);
        }

        @Override
        public void onImageLoadFailed() {
        }
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whatever thread sends.
     */
    public static class BitmapDecodeHandler extends Handler {
        private static final int DECODE_BITMAP_SUCCESS = 1;
        private static final int DECODE_BITMAP_GAUSSIAN = 2;
        private static final int DECODE_BITMAP_FAILED = 3;
        /**
         * Not final: it is cleared after the blur message, after which later SUCCESS messages
         * neither set an image nor call the listener.
         */
        private ImageView mImageView;
        private final IImageFillResult mResultListener;

        private BitmapDecodeHandler(ImageView imageView, IImageFillResult resultListener) {
            super(Looper.getMainLooper());
            mImageView = imageView;
            mResultListener = resultListener;
        }

        public void sendDecodeSuccess(Object bitmap, int type){
            // Taken from the shared message pool instead of allocated.
            Message message = Message.obtain();
            message.what = type;
            message.obj = bitmap;
            sendMessage(message);
        }

        public void sendDecodeFailed(){
            sendEmptyMessage(DECODE_BITMAP_FAILED);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what){
                // The image is applied, and success reported, only while the view is still held
                // and the payload is a Bitmap.
                case DECODE_BITMAP_SUCCESS:{
                    if(mImageView != null){
                        Object obj = msg.obj;
                        if(obj instanceof Bitmap){
                            Bitmap bitmap = (Bitmap) obj;
                            mImageView.setImageBitmap(bitmap);
                            //Callback success to main thread
                            callbackMainThreadSuccess();
                        }
                    }
                    break;}
                // The view reference is dropped even when the payload is not a Drawable.
                case DECODE_BITMAP_GAUSSIAN:{
                    if(mImageView != null){
                        Object obj = msg.obj;
                        if(obj instanceof Drawable){
                            Drawable bitmap = (Drawable) obj;
                            mImageView.setBackground(bitmap);
                        }
                    }
                    //释放引用
                    mImageView = null;
                    break;}
                // Failure is reported without touching the view; the placeholder path has already
                // run before this.
                case DECODE_BITMAP_FAILED:{
                    //Callback failed to main thread
                    callbackMainThreadFailed();
                    break;}
            }
        }

        private void callbackMainThreadSuccess(){
            if(mResultListener != null){
                mResultListener.onImageLoaded();
            }
        }

        private void callbackMainThreadFailed(){
            if(mResultListener != null){
                mResultListener.onImageLoadFailed();
            }
        }
    }
}
