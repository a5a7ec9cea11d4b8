/*
 * Callbacks for a crop flow: compressed or cropped output Uri, cancel, failure, plus its
 * CropParams and intent handling.
 */
package com.braravex.breathe.ui.crop;

import android.content.Intent;
import android.net.Uri;

public interface CropCallback {
    void onCompressed(Uri outputFile);

    void onCancel();

    void onFailed(String message);

    void onPhotoCropped(Uri outputFile);

    CropParams getCropParams();

    void handleIntent(Intent intent, int requestCode);
}
