/*
 * Gives activities a camera or gallery pick with cropping, using CameraHelper for the intents and
 * the result handling. openCamera or openGallery sets crop options on the shared CropParams and
 * starts the request. onActivityResult then passes the result to CameraHelper with this activity
 * as its callback. A cropped or compressed image reaches the subclass through omCameraBack, while
 * cancel and failure reach it not at all.
 */
package com.braravex.breathe.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.braravex.breathe.ui.crop.CameraHelper;
import com.braravex.breathe.ui.crop.CropCallback;
import com.braravex.breathe.ui.crop.CropParams;

public abstract class BaseCameraActivity extends BaseHandlerFragmentActivity implements CropCallback {
    public interface CameraBackListener {
        void onCameraBack(Uri uri);
    }

    private CameraBackListener cameraHandler;
    private CropParams mCropParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // CropParams and the listener are built in onCreate, so openCamera and openGallery must
        // not be called before it.
        mCropParams = new CropParams(this);
        cameraHandler = new CameraBackListener() {
            @Override
            public void onCameraBack(Uri uri) {
                omCameraBack(uri);
            }
        };
    }

    public void openCamera() {
        // Both entry points ask for cropping without compression.
        mCropParams.needCrop = true;
        mCropParams.needCompress = false;
        Intent intent = CameraHelper.buildCameraIntent(mCropParams);
        startActivityForResult(intent, CameraHelper.REQUEST_CAMERA);
    }

    protected abstract void omCameraBack(Uri uri);

    public void openGallery() {
        mCropParams.needCrop = true;
        mCropParams.needCompress = false;
        Intent intent = CameraHelper.buildGalleryIntent(mCropParams);
        startActivityForResult(intent, CameraHelper.REQUEST_GALLERY);
    }

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        cameraHandler.onCameraBack(uri);
    }

    @Override
    public void onCompressed(Uri uri) {
        cameraHandler.onCameraBack(uri);

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String message) {

    }

    /**
     * Lets CameraHelper start further activities from this one; their results also come back
     * through onActivityResult.
     */
    @Override
    public void handleIntent(Intent intent, int requestCode) {
        this.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        // Every result, whatever its request code, is passed to CameraHelper.
        CameraHelper.handleResult(this, requestCode, resultCode, intent);
    }
}
