package com.braravex.breathe.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.braravex.breathe.config.AppConfig;
import com.braravex.breathe.model.result.ShareInfo;
import com.braravex.breathe.ui.activity.WebViewActivity;

import java.io.File;

/**
 * WebView with a thin loading bar on top. Reports the page title and the share info asked for
 * through the JavaScript object local_obj, and opens a file chooser (files or camera) for upload
 * fields; the chooser's result comes back to the activity with WebViewActivity.FILECHOOSER_RESULTCODE.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

    public interface TitleReceiveHandler {
        void handleTitle(String title);

        void onReceiveShareInfo(ShareInfo shareInfo);
    }

    private ProgressBar progressBar;
    private Activity activity;
    private TitleReceiveHandler titleReceiveHandler;
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    private String mCameraPhotoPath;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init(Context context) {
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        final int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, 0, 0));
        progressBar.setMax(100);
        addView(progressBar);
        // Links open in this view, so the back key can step back through the pages.
        setWebViewClient(new WebViewClient());
        setWebChromeClient(new ProgressChromeClient());
        addJavascriptInterface(new ShareInfoBridge(), "local_obj");
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOnTitleReceiveHandler(TitleReceiveHandler handler) {
        this.titleReceiveHandler = handler;
    }

    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public void setmUploadMessage(ValueCallback<Uri> uploadMessage) {
        this.mUploadMessage = uploadMessage;
    }

    public ValueCallback<Uri[]> getmUploadCallbackAboveL() {
        return mUploadCallbackAboveL;
    }

    public void setmUploadCallbackAboveL(ValueCallback<Uri[]> uploadCallbackAboveL) {
        this.mUploadCallbackAboveL = uploadCallbackAboveL;
    }

    /**
     * The "file:" Uri string the camera writes its photo to, for results that carry no data.
     */
    public String getmCameraPhotoPath() {
        return mCameraPhotoPath;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Children of a WebView scroll with the page: keep the bar at the top of the view.
        final AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
        lp.x = l;
        lp.y = t;
        progressBar.setLayoutParams(lp);
        super.onScrollChanged(l, t, oldl, oldt);
    }

    // 打开文件选择（文件或拍照）
    private void startFileChooser(String acceptType) {
        final Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);

        final File photo = new File(AppConfig.cacheDir, "web_" + System.currentTimeMillis() + ".jpg");
        mCameraPhotoPath = Uri.fromFile(photo).toString();
        final Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));

        final Intent chooser = Intent.createChooser(contentIntent, "选择文件");
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent});
        activity.startActivityForResult(chooser, WebViewActivity.FILECHOOSER_RESULTCODE);
    }

    private class ProgressChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress >= 100) {
                progressBar.setVisibility(GONE);
            } else {
                progressBar.setVisibility(VISIBLE);
                progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleReceiveHandler != null) {
                titleReceiveHandler.handleTitle(title);
            }
        }

        // Android 5.0 and later
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            if (activity == null) {
                return false;
            }
            // A chooser left open is answered with nothing before the new one takes its place.
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
            }
            mUploadCallbackAboveL = filePathCallback;
            final String[] types = fileChooserParams != null ? fileChooserParams.getAcceptTypes() : null;
            startFileChooser(types != null && types.length > 0 ? types[0] : null);
            return true;
        }

        // Android 4.1 to 4.4 (not part of the public API, called by name)
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            if (activity == null) {
                uploadMsg.onReceiveValue(null);
                return;
            }
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
            }
            mUploadMessage = uploadMsg;
            startFileChooser(acceptType);
        }
    }

    /**
     * The page's answer to WebViewActivity's share check: whether it marks itself shareable with
     * an element named ShareAppMessage.
     */
    final class ShareInfoBridge {
        @JavascriptInterface
        public void checkShareInfo(final boolean hasShareInfo) {
            // Called on the JavaScript thread; the page is read and the handler told on the UI thread.
            post(new Runnable() {
                @Override
                public void run() {
                    if (titleReceiveHandler == null) {
                        return;
                    }
                    ShareInfo shareInfo = null;
                    if (hasShareInfo) {
                        shareInfo = new ShareInfo();
                        shareInfo.setTitle(getTitle());
                        shareInfo.setUrl(getUrl());
                    }
                    titleReceiveHandler.onReceiveShareInfo(shareInfo);
                }
            });
        }
    }
}
