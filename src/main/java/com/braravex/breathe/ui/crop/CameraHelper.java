/*
 * Builds the camera, gallery and crop intents from one CropParams and routes the activity results
 * back through a CropCallback. The caller starts an intent with the matching request code and
 * passes every result to handleResult, which relies on those codes to decide the next step. A
 * camera or gallery picture either goes straight to onPhotoCropped or becomes a crop intent that
 * the callback starts with REQUEST_CROP. Both the camera shot and the crop output use params.uri
 * as their file.
 */
package com.braravex.breathe.ui.crop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.braravex.breathe.config.AppConfig;

import java.io.File;

/**
 * Builds the camera, gallery and crop intents for a CropParams and turns their results into
 * CropCallback calls.
 */
public class CameraHelper {

    /**
     * The three codes must stay distinct, because handleResult tells the steps apart only by them.
     */
    public static final int REQUEST_GALLERY = 127;
    public static final int REQUEST_CAMERA = 128;
    public static final int REQUEST_CROP = 129;

    /**
     * 拍照,照片写入params.uri
     */
    public static Intent buildCameraIntent(CropParams params) {
        // The camera writes to the uri and returns no data, which is why handleResult reads
        // params.uri for REQUEST_CAMERA.
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    /**
     * 从相册选择图片
     */
    public static Intent buildGalleryIntent(CropParams params) {
        return new Intent(Intent.ACTION_GET_CONTENT).setType(params.mimeType);
    }

    /**
     * 裁剪source,结果写入params.uri
     */
    public static Intent buildCropIntent(Uri source, CropParams params) {
        // "return-data" is false, so the crop returns nothing in the intent and its result is read
        // back from params.uri. For a camera shot, the crop reads and writes that same uri.
        return new Intent("com.android.camera.action.CROP")
                .setDataAndType(source, params.mimeType)
                .putExtra("crop", "true")
                .putExtra("scale", params.scale)
                .putExtra("aspectX", params.aspectX)
                .putExtra("aspectY", params.aspectY)
                .putExtra("outputX", params.outputWidth)
                .putExtra("outputY", params.outputHeight)
                .putExtra("return-data", false)
                .putExtra("outputFormat", params.compressFormat)
                .putExtra("noFaceDetection", !params.faceDetection)
                .putExtra(MediaStore.EXTRA_OUTPUT, params.uri);
    }

    /**
     * Camera and gallery pictures are cropped when needCrop is set; the crop's output reaches
     * onPhotoCropped. A cancelled request calls onCancel, any other failure onFailed.
     */
    public static void handleResult(CropCallback callback, int requestCode, int resultCode, Intent data) {
        // Cancellation is checked first, so it reaches onCancel and not onFailed.
        if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            callback.onFailed("操作失败");
            return;
        }
        final CropParams params = callback.getCropParams();
        // A request code other than the three constants is ignored and no callback runs.
        switch (requestCode) {
            case REQUEST_CAMERA:
                handlePicture(callback, params, params.uri);
                break;
            case REQUEST_GALLERY:
                // A gallery result carries the chosen picture as the intent's data uri, and either
                // part can be missing.
                if (data == null || data.getData() == null) {
                    callback.onFailed("未获取到图片");
                } else {
                    handlePicture(callback, params, data.getData());
                }
                break;
            case REQUEST_CROP:
                callback.onPhotoCropped(params.uri);
                break;
        }
    }

    private static void handlePicture(CropCallback callback, CropParams params, Uri picture) {
        if (params.needCrop) {
            callback.handleIntent(buildCropIntent(picture, params), REQUEST_CROP);
        } else {
            callback.onPhotoCropped(picture);
        }
    }

    /**
     * 生成新的图片文件Uri
     */
    public static Uri generateUri() {
        // The file is named after the current time in ms, for example crop_1700000000000.jpg in
        // AppConfig.cacheDir.
        return Uri.fromFile(new File(AppConfig.cacheDir, "crop_" + System.currentTimeMillis() + ".jpg"));
    }
}
