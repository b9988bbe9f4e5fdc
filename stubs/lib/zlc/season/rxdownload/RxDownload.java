/*
 * Stand-in for RxDownload 1.x (zlc.season.rxdownload), written from the app's calls.
 */
package zlc.season.rxdownload;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import rx.Observable;
import rx.Subscriber;
import zlc.season.rxdownload.entity.DownloadStatus;

/**
 * 用 OkHttp 下载文件到本地，以 rx Observable 逐步发出下载进度；失败按 maxRetryCount 重试，
 * autoInstall 时下载完成后把文件交给系统安装界面。下载只用一个连接。
 */
public class RxDownload {

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private int maxRetryCount;
    private Context context;
    private boolean autoInstall;

    public static RxDownload getInstance() {
        return new RxDownload();
    }

    /**
     * 下载只用一个连接，线程数不起作用。
     */
    public RxDownload maxThread(int max) {
        return this;
    }

    public RxDownload maxRetryCount(int max) {
        this.maxRetryCount = max;
        return this;
    }

    public RxDownload context(Context context) {
        this.context = context;
        return this;
    }

    public RxDownload autoInstall(boolean autoInstall) {
        this.autoInstall = autoInstall;
        return this;
    }

    /**
     * @param savePath 保存目录，为 null 时存到公共下载目录
     */
    public Observable<DownloadStatus> download(final String url, final String saveName, final String savePath) {
        final File dir = savePath != null ? new File(savePath)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // No scheduler is set, so the blocking request runs on whichever thread subscribes; the
        // library moves its download work onto an IO scheduler.
        return Observable.create(new Observable.OnSubscribe<DownloadStatus>() {
            @Override
            public void call(Subscriber<? super DownloadStatus> subscriber) {
                File file = new File(dir, saveName);
                try {
                    save(url, file, subscriber);
                } catch (IOException e) {
                    subscriber.onError(e);
                    return;
                }
                if (subscriber.isUnsubscribed()) {
                    return;
                }
                if (autoInstall) {
                    install(file);
                }
                subscriber.onCompleted();
            }
        }).retry(maxRetryCount);
    }

    /**
     * 边读边写；总长已知时每变化 1% 发一次进度，未知时每读一块发一次。
     */
    private void save(String url, File file, Subscriber<? super DownloadStatus> subscriber) throws IOException {
        Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute();
        try {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            ResponseBody body = response.body();
            long totalSize = body.contentLength();
            boolean isChunked = totalSize < 0;
            file.getParentFile().mkdirs();
            InputStream in = body.byteStream();
            // The file is always rewritten from its first byte by one plain GET; the library can
            // resume a partly downloaded file with ranged requests.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                long downloadSize = 0;
                long lastPercent = -1;
                int len;
                while ((len = in.read(buffer)) != -1) {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    out.write(buffer, 0, len);
                    downloadSize += len;
                    long percent = isChunked ? lastPercent : downloadSize * 100 / totalSize;
                    if (isChunked || percent != lastPercent) {
                        lastPercent = percent;
                        subscriber.onNext(new DownloadStatus(isChunked, downloadSize, totalSize));
                    }
                }
            } finally {
                out.close();
            }
        } finally {
            response.close();
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), APK_MIME_TYPE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
