package com.braravex.breathe.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

/**
 * Settings for one crop request. The fields are public and keep the defaults below until changed.
 */
public class CropParams{
    /**
     * Stores the enum's name, "JPEG", as a string.
     */
    public static final String DEFAULT_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG.toString();

    public Context context;
    public Uri uri;
    public String compressFormat;
    public String returnData;

    public String mimeType;
    /**
     * Whether scaling is enabled
     */
    public boolean scale;
    /**
     * Crop regions are equal height and width
     */
    public boolean circleCrop;
    /**
     * Whether to use face recognition
     */
    public boolean faceDetection;
    /**
     * Whether to use file storage (camera photos)
     */
    public boolean saveToFile;

    public boolean canRotate;

    public boolean forceJpeg;

    public boolean ratioFixed;

    public int aspectX;

    public int aspectY;

    public int boxWidth;
    public int boxHeight;
    /**
     * The width of the output image
     */
    public int outputWidth;
    /**
     * The height of the output image
     */
    public int outputHeight;

    public int quality;

    public boolean needCrop;

    public boolean needCompress;

    public CropParams(Context context) {
        this.context = context;
        this.mimeType = "image/*";
        this.compressFormat = DEFAULT_COMPRESS_FORMAT;//图片输出格式为jpeg格式
        // A string, not a boolean.
        this.returnData = "true";//默认输出
        this.scale = true;
        this.circleCrop = false;
        this.faceDetection = true;//默认支持面部识别
        this.saveToFile = true;//默认使用sd存储
        this.canRotate = true;
        this.forceJpeg = false;
        this.ratioFixed = false;//默认不固定比例，可以自由设置
        this.quality = 90;//默认质量为90

        // The default output is 640 by 854, which is about 3:4 (640 / 854 ≈ 0.75). The default
        // crop aspect is 1:1, so the two do not match.
        this.outputWidth = 640;//默认宽为640
        this.outputHeight = 854;//默认高为854

        this.aspectX = 1;//默认1
        this.aspectY = 1;

        this.boxWidth = 300;
        this.boxHeight = 300;
        // A uri is generated at construction. Call refreshUri to replace it with a new one before
        // another capture.
        refreshUri();
    }

    public void refreshUri() {
        uri = CameraHelper.generateUri();
    }
}
