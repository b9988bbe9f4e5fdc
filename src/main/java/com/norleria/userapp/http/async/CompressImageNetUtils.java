/*
 * Shrinks local images and uploads them, with the common parameters, in one multipart request,
 * then reports success with the server's string, or failure, through a callback. getCompressImge
 * builds the parts inside fromCallable, so decoding and compressing run on an io thread when the
 * request is subscribed. flatMap then hands the parts to the upload call, and
 * HttpUtil.requestDefault subscribes and routes the result to the callback. compress picks a
 * power-of-two sample size so the longer side ends at or below MAX_SIZE before it writes a JPEG.
 */
package com.norleria.userapp.http.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.common.base.ui.BaseActivity;
import com.common.callback.RequestCallback;
import com.common.http.HttpResult;
import com.norleria.userapp.http.HttpUtil;
import com.norleria.userapp.http.manager.RetrofitManager;
import com.norleria.userapp.http.protocol.BaseProtocol;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 压缩图片并上传，回调上传后的图片地址（多张时为服务器返回的一个字符串）
 */
public class CompressImageNetUtils {

    //压缩后的最大边长
    private static final int MAX_SIZE = 1280;

    /**
     * picUrls is null whenever isSuccess is false.
     */
    public interface HandlerPicSingleCompressBack {
        void callBack(boolean isSuccess, String picUrls);
    }

    public static void getCompressImge(BaseActivity activity, final ArrayList<String> localPaths, final String type,
                                       final HandlerPicSingleCompressBack back) {
        // Read on the calling thread because only the directory is needed later on the io thread.
        final File dir = activity.getCacheDir();
        Observable<HttpResult<String>> upload = Observable.fromCallable(new Callable<Map<String, RequestBody>>() {
            @Override
            public Map<String, RequestBody> call() throws Exception {
                Map<String, Object> params = new HashMap<>();
                params.put("type", type);
                Map<String, RequestBody> parts = new HashMap<>();
                // Parameters go through createPatams first, so the token, city and coordinates
                // travel as text parts beside type.
                for (Map.Entry<String, Object> entry : BaseProtocol.createPatams(params).entrySet()) {
                    parts.put(entry.getKey(), RequestBody.create(MediaType.parse("text/plain"), String.valueOf(entry.getValue())));
                }
                for (int i = 0; i < localPaths.size(); i++) {
                    // Files are named by index in the cache directory, so each upload overwrites
                    // the previous one's upload_0.jpg and so on. A path that cannot be decoded
                    // makes compress throw, which fails the Observable before any request is sent.
                    File file = compress(localPaths.get(i), new File(dir, "upload_" + i + ".jpg"));
                    // The key closes the name quote and appends a filename, so a part header built
                    // as name="<key>" carries filename="upload_0.jpg" as well.
                    parts.put("file" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse("image/jpeg"), file));
                }
                return parts;
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Func1<Map<String, RequestBody>, Observable<HttpResult<String>>>() {
            @Override
            public Observable<HttpResult<String>> call(Map<String, RequestBody> parts) {
                // Passes hostType 1, which getInstance ignores, so this uses the single shared
                // client.
                return RetrofitManager.getInstance(1).getCommonService().uploadImgs(parts);
            }
        });

        HttpUtil.requestDefault(upload, activity, new RequestCallback<String>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void requestError(int code, String msg) {
                // The error code and message are dropped; the callback gets only false and null.
                back.callBack(false, null);
            }

            @Override
            public void requestComplete() {
            }

            @Override
            public void requestSuccess(String data) {
                back.callBack(true, data);
            }
        });
    }

    //按比例缩小后存为 jpg
    private static File compress(String path, File out) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        // Integer division decides the loop: for 4000x3000, 4000/1 and 4000/2 exceed 1280 but
        // 4000/4 is 1000, so sampleSize is 4. For 2561 wide, 2561/2 is 1280, not above the limit,
        // so it stops at 2.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        FileOutputStream fos = new FileOutputStream(out);
        try {
            // JPEG quality 80 of 100; the finally block closes the stream even if compress throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
        } finally {
            fos.close();
        }
        // Frees the decoded pixels once the file is written.
        bitmap.recycle();
        return out;
    }
}
