/*
 * Hosts a WebView screen that loads a URL passed in the intent, mirrors the page title into the
 * header, and routes sharing and image saving through the handle/handler message codes. initView
 * builds the URL and then configures and loads the page, while setListener receives the title and
 * share info from ProgressWebView. The context menu, the JavaScript bridge and the share info all
 * write the shared imgUrl field, which the MSG_SAVE_IMAGE branch then downloads. Back presses walk
 * the page history before finishing, and onActivityResult hands file-chooser picks back to the
 * WebView's pending upload callbacks.
 */
package com.braravex.breathe.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.braravex.breathe.R;
import com.braravex.breathe.base.BaseHandlerActivity;
import com.braravex.breathe.model.result.ShareInfo;
import com.braravex.breathe.utils.HttpUtils;
import com.braravex.breathe.utils.StringUtils;
import com.braravex.breathe.utils.CommonUtils;
import com.braravex.breathe.view.ProgressWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import rx.Subscriber;

public class WebViewActivity extends BaseHandlerActivity {

    @Bind(R.id.web_stress_buluo)
    ProgressWebView webView;
    @Bind(R.id.tv_title_title)
    TextView tvTitle;
    @Bind(R.id.tv_title_close)
    TextView tvClose;

    /**
     * Default address, replaced in initView by the webViewUrl intent extra before the page is
     * loaded (null when that extra is absent).
     */
    private String url = "http://www.breathe-home.example/";

    /**
     * Latest page title from handleTitle, used as the share subject and as the prefix of the share
     * text.
     */
    String title = "";

    @OnClick(R.id.tv_title_title)
    void onClickTitle() {
        // Tapping the header title scrolls the page back to its top.
        webView.scrollTo(0, 0);
    }

    @OnClick(R.id.tv_title_back)
    void back() {
        // Once the user has gone back at least one page, the close button is shown so the whole
        // screen can be left in one tap instead of stepping through history.
        if (webView.canGoBack()) {
            webView.goBack();
            tvClose.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }
    @OnClick(R.id.tv_title_close)
    void close() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

    }

    @Override
    protected void handler(int msg) {
        // Runs the action for a code passed to handle. SHARE_DIALOG opens a chooser with a
        // plain-text send intent, so title "Air" on page URL u gives the text "Air u".
        // MSG_SAVE_IMAGE downloads whatever imgUrl currently holds and does nothing when it is
        // null or empty.
        switch (msg) {
            case SHARE_DIALOG:
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, title)
                        .putExtra(Intent.EXTRA_TEXT, title + " " + webView.getUrl()), "分享"));
                break;
            case MSG_SAVE_IMAGE:

                if (!TextUtils.isEmpty(imgUrl)) saveImage(imgUrl);

        }
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        // A NullPointerException anywhere in this block is only logged, and loadWebView still runs
        // with whatever url holds at that point.
        try {
            shareInfo = new ShareInfo();
            url = getIntent().getStringExtra("webViewUrl");
            // Only award-page URLs get the device parameters; because getAward starts with "&", a
            // URL already holding a query such as x?a=1 becomes x?a=1&awarder_mac=...
            if (StringUtils.isHave(url, "rotate-award")) {
                if (StringUtils.isHave(url, "?"))
                    url = url + getAward();
                else url = url + "?" + getAward();
                System.out.println(url);
            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        loadWebView();
        // The bridge is reachable from page scripts as window.xinchao_app, and its savePic feeds
        // the image-saving path.
        webView.addJavascriptInterface(new ImageSaveBridge(), "xinchao_app");
        webView.setActivity(this);

        // Registering lets a long press on the page reach onCreateContextMenu below.
        registerForContextMenu(webView);
    }

    @Override
    protected void setListener() {
        webView.setOnTitleReceiveHandler(new ProgressWebView.TitleReceiveHandler() {
            @Override
            public void handleTitle(String title) {
                // The title goes both to the header and into the title field that the share intent
                // reads.
                tvTitle.setText(title);
                WebViewActivity.this.title = title;
            }

            @Override
            public void onReceiveShareInfo(ShareInfo shareInfo) {
                // imgUrl is taken from the share info, so a later MSG_SAVE_IMAGE saves this image
                // unless the context menu or the bridge overwrites it first. The share chooser
                // opens when share info arrived or when a title is already known.
                WebViewActivity.this.shareInfo = shareInfo;
                if (WebViewActivity.this.shareInfo != null)
                    imgUrl = WebViewActivity.this.shareInfo.getImgUrl();
                if (WebViewActivity.this.shareInfo != null || !StringUtils.isEmpty(title))
                    handle(SHARE_DIALOG);
            }

        });
    }



    @SuppressLint("SetJavaScriptEnabled")
    private void loadWebView() {
        // JavaScript and DOM storage are on because the page scripts, the share check and the
        // savePic bridge all need them; zoom is off and text is laid out in a single column at a
        // default size of 18.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDefaultFontSize(18);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Downloads over http and https are handed to an external viewer; the award parameters,
        // which carry the device ids, are appended only over https
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                        String mimetype, long contentLength) {
                // A null url or any scheme other than http or https is dropped without launching
                // anything.
                if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
                    if (url.startsWith("https://")) {
                        if (CommonUtils.isHave(url, "?"))
                            url = url + "&" + getAward();
                        else url = url + "?" + getAward();
                    }
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url)));
                }

            }

        });
        // Loading starts only after all settings and the download listener are in place, so the
        // first page already gets them.
        webView.loadUrl(url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back steps through page history first, and falls through to the activity's
        // default handling only when there is no history left.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }

    @OnClick(R.id.tv_webview_share)
    void onClickShare() {
        // Calls the page's window.local_obj.checkShareInfo with true when the document has at
        // least one element named ShareAppMessage, and with false otherwise.
        webView.loadUrl("javascript:window.local_obj.checkShareInfo(document.getElementsByName('ShareAppMessage').length>0);");

    }
    private ShareInfo shareInfo;

    private String getAward() {

        // Query fragment holding the device id, the secure id and the channel name; it starts with
        // "&", so callers append it directly after an existing query or after a "?".
        return "&awarder_mac=" + CommonUtils.getAndroidId(this)
                + "&awarder_secure=" + CommonUtils.getAndroidSecure(this)
                + "&apk_source=" + CommonUtils.getChannelName(this);
    }

    private static final int MSG_SHARE_SUCCESS = 438;
    private static final int MSG_SHARE_ERROR = 439;
    private static final int MSG_SHARE_CANCEL = 440;

    private static final int MSG_WEB_SHARE = 294;

    /**
     * Item id that the context-menu listener matches to start saving the pressed image.
     */
    private static final int ID_SAVEIMAGE = 607;

    private static final int MSG_SAVE_IMAGE = 542;
    private static final int SHARE_DIALOG = 513;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        if (v instanceof WebView) {
            // The hit test is taken when the menu is built, and the listener reads the image
            // address from that saved result rather than from a later press.
            final WebView.HitTestResult result = ((WebView) v).getHitTestResult();

            MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case ID_SAVEIMAGE:
                            imgUrl = result.getExtra();
                            handle(MSG_SAVE_IMAGE);
                            break;
                    }
                    return true;
                }
            };

            // The save option is offered only for plain images and images inside links; other
            // long-pressed targets get no extra item.
            if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                    || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                menu.setHeaderTitle("图片选项");
                menu.add(0, ID_SAVEIMAGE, 0, "保存图片").setOnMenuItemClickListener(listener);
            }

        }
    }






    /**
     * Reads the whole content at imgUrl into memory in 8192-byte chunks, and returns null when the
     * URL is malformed or reading fails.
     */
    private byte[] getImageByteArray(String imgUrl) {
        byte[] data = null;

        try {
            InputStream is = (InputStream) new URL(imgUrl).getContent();
            byte[] buffer = new byte[8192];
            int len = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            data = bos.toByteArray();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }

    private String imgUrl;

    private void saveImage(final String url) {
        // The file path is derived from the URL by HttpUtils and shown in the success toast;
        // onNext values are ignored, so feedback comes only from completion or error.
        final String imagePath = HttpUtils.getImageSavePath(url);

        HttpUtils.downloadFile(imagePath, url, new Subscriber<String>() {

            @Override
            public void onCompleted() {
                CommonUtils.showToast(WebViewActivity.this, "图片已保存至:" + imagePath);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.showToast(WebViewActivity.this, "保存失败");
            }

            @Override
            public void onNext(String result) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Loading about:blank replaces the current page before the WebView is destroyed; webView
        // is null afterwards, so nothing may use it after onDestroy.
        webView.loadUrl("about:blank");
        webView.destroy();
        webView = null;
    }

    final class ImageSaveBridge {
        @JavascriptInterface
        public void savePic(String imgUrl) {
            System.out.println("savePic:" + imgUrl);
            WebViewActivity.this.imgUrl = imgUrl;
            handle(MSG_SAVE_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful file-chooser result is delivered as a value. Any other result or
        // request code answers the pending callbacks with null, so the page's upload request ends
        // as cancelled.
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            // Nothing is pending when both callbacks are null, so the result is dropped and the
            // clearing below is skipped.
            if (webView.getmUploadMessage() == null && webView.getmUploadCallbackAboveL() == null) {
                return;
            }
            // Lollipop-style callbacks take a Uri array and are handled in onActivityResultAboveL,
            // which clears them itself.
            if (webView.getmUploadCallbackAboveL() != null) {
                onActivityResultAboveL(requestCode, resultCode, data);
                return;
            }
            Uri uri = null;
            if (webView.getmUploadMessage() != null) {
                // A picked item's data string wins; with no data, the path from
                // getmCameraPhotoPath is used instead, and uri stays null if neither exists.
                if (data != null && data.getDataString() != null) {
                    String dataString = data.getDataString();
                    uri =  dataString != null ? Uri.parse(dataString) : null;
                } else if (webView.getmCameraPhotoPath() != null) {
                    uri = Uri.parse(webView.getmCameraPhotoPath());
                }
            }
            webView.getmUploadMessage().onReceiveValue(uri);
        } else {
            if (webView.getmUploadMessage() != null) {
                webView.getmUploadMessage().onReceiveValue(null);
            }
            if (webView.getmUploadCallbackAboveL() != null) {
                webView.getmUploadCallbackAboveL().onReceiveValue(null);
            }
        }
        // Both callbacks are cleared after each result so the next chooser starts with nothing
        // pending.
        webView.setmUploadMessage(null);
        webView.setmUploadCallbackAboveL(null);

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Makes the same choice as the single-Uri path but wraps it in an array: a data string s
        // yields a one-element array holding s parsed as a Uri.
        if (requestCode == FILECHOOSER_RESULTCODE
                && webView.getmUploadCallbackAboveL() != null
                && resultCode == RESULT_OK) {
            Uri[] results = null;
            if (webView.getmUploadCallbackAboveL() != null) {
                if (data != null && data.getDataString() != null) {
                    String dataString = data.getDataString();
                    results =  dataString != null ? new Uri[]{Uri.parse(dataString)}: null;
                } else if (webView.getmCameraPhotoPath() != null) {
                    results = new Uri[]{Uri.parse(webView.getmCameraPhotoPath())};
                }
            }

            webView.getmUploadCallbackAboveL().onReceiveValue(results);
            webView.setmUploadCallbackAboveL(null);
        } else {
            // On any other outcome both callbacks receive null and are then cleared.
            if (webView.getmUploadMessage() != null) {
                webView.getmUploadMessage().onReceiveValue(null);
            }
            if (webView.getmUploadCallbackAboveL() != null) {
                webView.getmUploadCallbackAboveL().onReceiveValue(null);
            }
            webView.setmUploadMessage(null);
            webView.setmUploadCallbackAboveL(null);
        }
    }

    /**
     * Request code that onActivityResult compares against to recognise a file-chooser result.
     */
    public static final int FILECHOOSER_RESULTCODE = 1;

}
