/*
 * Runs HTTP work on one shared OkHttp client. The blocking getByMap builds and runs a GET request,
 * and its Rx overload runs it on the io scheduler and hands a JsonResult to the main thread
 * without ever signalling onError. downloadFile streams a body through saveToFile into a temporary
 * file and renames it, emitting DownLoadModel progress. Progress events are buffered across
 * threads, passed to the progress action on the main thread, and only the last one is turned into
 * the saved path.
 */
package com.braravex.breathe.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.model.busModel.DownLoadModel;
import com.braravex.breathe.model.result.JsonResult;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 网络请求工具类 (OkHttp)
 */
public class HttpUtils {

    /**
     * 全局共用的客户端, FileDownloader 也使用它
     */
    public static OkHttpClient client = new OkHttpClient();

    /**
     * GET 请求(阻塞), 参数拼接为查询串
     * @param context 上下文(未使用)
     * @param url 地址
     * @param params 查询参数
     * @param headers 请求头
     * @return String 响应内容
     * @throws IOException 网络错误或响应码不是 2xx
     */
    public static String getByMap(Context context, String url, Map<String, String> params,
                                  Map<String, String> headers) throws IOException {
        HttpUrl.Builder urlBuilder = HttpUrl.parse(url).newBuilder();
        // params and headers must be non-null because both are iterated; pass empty maps when
        // there are none.
        for (Map.Entry<String, String> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), param.getValue());
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any earlier value with the same name instead of adding a second
            // one.
            requestBuilder.header(header.getKey(), header.getValue());
        }
        Response response = client.newCall(requestBuilder.build()).execute();
        if (!response.isSuccessful()) {
            // Closing the unread body releases the connection before the exception is thrown.
            response.body().close();
            throw new IOException("Unexpected code " + response);
        }
        // string() reads the whole body into memory and closes it.
        return response.body().string();
    }

    /**
     * GET 请求, 在 io 线程执行, 结果解析为 JsonResult 后在主线程交给 subscriber。
     * 请求失败或响应不是 JsonResult 时交出 status 为 -2 的结果。
     */
    public static void getByMap(final Context context, final String url, final Map<String, String> params,
                                final Map<String, String> headers, Subscriber<JsonResult> subscriber) {
        Observable.create(new Observable.OnSubscribe<JsonResult>() {
            @Override
            public void call(Subscriber<? super JsonResult> s) {
                JsonResult result = null;
                try {
                    // Both a network failure and malformed JSON fall through to the -2 result
                    // below, so the subscriber never gets onError from this path.
                    result = JSON.parseObject(getByMap(context, url, params, headers), JsonResult.class);
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                }
                // A null result from the parse also ends up as the -2 result.
                if (result == null) {
                    result = new JsonResult();
                    result.setStatus(-2);
                    result.setMsg("网络请求失败");
                }
                s.onNext(result);
                s.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * 下载文件, 完成后在主线程以保存路径调用 onNext, 再调用 onCompleted
     * @param path 保存路径
     * @param url 文件地址
     */
    public static void downloadFile(String path, String url, Subscriber<String> subscriber) {
        // Actions.empty() is a no-op progress action, so only the path and completion reach the
        // subscriber.
        downloadFile(path, url, subscriber, Actions.empty());
    }

    /**
     * 下载文件, 进度(0..100)在主线程交给 progress; 进度 100 时文件已完整保存到 path,
     * 随后以保存路径调用 onNext, 再调用 onCompleted。失败时调用 onError。
     * @param path 保存路径
     * @param url 文件地址
     * @param progress 进度回调, DownLoadModel.getFileName() 为 path
     */
    public static void downloadFile(final String path, final String url, Subscriber<String> subscriber,
                                    Action1<DownLoadModel> progress) {
        Observable.create(new Observable.OnSubscribe<DownLoadModel>() {
            @Override
            public void call(Subscriber<? super DownLoadModel> s) {
                try {
                    // saveToFile emits every progress event on the io thread; onCompleted follows
                    // only after the final 100. An IOException goes to onError instead.
                    saveToFile(path, url, s);
                    s.onCompleted();
                } catch (IOException e) {
                    s.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .onBackpressureBuffer()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(progress)
                .last()
                .map(new Func1<DownLoadModel, String>() {
                    @Override
                    public String call(DownLoadModel downLoadModel) {
                        return downLoadModel.getFileName();
                    }
                })
                .subscribe(subscriber);
    }

    /**
     * 下载到 path, 每当百分比变化时发出进度, 文件保存完后发出 100。
     * 与 FileDownloader 相同, 先写入 path + ".cache", 写完再改名, 所以 path 不会是半个文件。
     */
    private static void saveToFile(String path, String url, Subscriber<? super DownLoadModel> s) throws IOException {
        File file = new File(path);
        // The parent folders are created first so the FileOutputStream below can open the
        // temporary file.
        FileUtils.mkdirs(file.getParentFile());

        Response response = client.newCall(new Request.Builder().url(url).build()).execute();
        ResponseBody body = response.body();
        if (!response.isSuccessful()) {
            body.close();
            throw new IOException("Unexpected code " + response);
        }
        long contentLength = body.contentLength();

        File tempFile = new File(path + ".cache");
        InputStream inputStream = body.byteStream();
        FileOutputStream fileOutputStream = new FileOutputStream(tempFile);
        try {
            byte[] buf = new byte[2048];
            long bytesRead = 0;
            int lastPercent = -1;
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
                bytesRead += len;
                // contentLength is -1 when unknown; then only the final 100 is sent.
                if (contentLength > 0) {
                    // The calculation uses long arithmetic, so large files do not overflow. For
                    // example, 1500 of 4000 bytes gives 37.
                    int percent = (int) (bytesRead * 100 / contentLength);
                    // Chunks are 2048 bytes, so many reads share a percent; each value is sent
                    // once. lastPercent starts at -1 so that 0 is emitted, and 100 is held back
                    // until the file is in place.
                    if (percent != lastPercent && percent < 100) {
                        lastPercent = percent;
                        s.onNext(new DownLoadModel(path, percent));
                    }
                }
            }
            fileOutputStream.flush();
        } finally {
            // The finally block closes both streams whether the copy finished or threw.
            fileOutputStream.close();
            inputStream.close();
        }

        if (!tempFile.renameTo(file)) {
            throw new FileUtils.RenameException(tempFile.getAbsolutePath());
        }
        // The complete event is sent only after the rename has succeeded, which the last() in
        // downloadFile relies on.
        s.onNext(new DownLoadModel(path, 100));
    }

    /**
     * 图片保存路径: AppConfig.picturesDir 下, 文件名取自 url
     */
    public static String getImageSavePath(String url) {
        return AppConfig.picturesDir + CommonUtils.url2FileName(url);
    }
}
