/*
 * Drives a minimal BaseCameraActivity subclass under Robolectric through the gallery, camera and
 * crop request flows, from start to end. Each test calls openGallery or openCamera and reads the
 * started request through nextRequest. It then feeds a result back with the shadow's
 * receiveResult, which routes it into the activity's result handling. The subclass records every
 * Uri reaching omCameraBack in pictures, and every cancel or failure in outcomes. The assertions
 * can therefore tell which callback each result reached, and in what order.
 */
package com.braravex.breathe.base;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.braravex.breathe.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseCameraActivityTest extends AppTestBase {

    /**
     * A screen that takes a picture, as the app's screens would extend BaseCameraActivity. It is not in
     * the manifest, so Robolectric gives it the application's theme.
     */
    public static class PictureActivity extends BaseCameraActivity {
        /**
         * Only omCameraBack adds to this list, so an empty list after a flow means no picture
         * reached the subclass.
         */
        final List<Uri> pictures = new ArrayList<>();
        /**
         * Holds "cancel" for each onCancel and the message for each onFailed, in call order, so
         * one list shows the sequence across several flows.
         */
        final List<String> outcomes = new ArrayList<>();

        @Override
        protected void omCameraBack(Uri uri) {
            pictures.add(uri);
        }

        @Override
        public void onCancel() {
            // The base behaviour runs before anything is recorded, so whatever the base class does
            // on cancel still happens in the test.
            super.onCancel();
            outcomes.add("cancel");
        }

        @Override
        public void onFailed(String message) {
            super.onFailed(message);
            outcomes.add(message);
        }

        @Override
        protected void handler(int i) {
            // Throwing makes any call to handler fail the test instead of passing unnoticed.
            throw new UnsupportedOperationException();
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void setListener() {
        }
    }

    private PictureActivity activity;
    private ShadowActivity shadow;

    @Before
    public void openScreen() {
        // setup() takes the activity through create, start and resume, so initView and setListener
        // have already run before each test.
        activity = Robolectric.buildActivity(PictureActivity.class).setup().get();
        shadow = shadowOf(activity);
    }

    /**
     * Pops the oldest request started for a result and checks its action and request code. If
     * nothing was started, the returned request is null and reading its intent fails.
     */
    private Intent nextRequest(String action, int requestCode) {
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(action, request.intent.getAction());
        assertEquals(requestCode, request.requestCode);
        return request.intent;
    }

    @Test
    public void galleryPictureIsCroppedAndHandedBack() {
        activity.openGallery();
        Intent gallery = nextRequest(Intent.ACTION_GET_CONTENT, 127);
        assertEquals("image/*", gallery.getType());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The picked image comes back as the result Intent's data, and the activity must answer
        // with a crop request over that same Uri.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = nextRequest("com.android.camera.action.CROP", 129);
        assertEquals(picked, crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The crop writes into the Uri held in the activity's crop params, and that same Uri is
        // later handed to omCameraBack.
        assertEquals(activity.getCropParams().uri, output);
        assertEquals(1, crop.getIntExtra("aspectX", 0));
        assertEquals(640, crop.getIntExtra("outputX", 0));
        assertTrue(output.getPath().endsWith(".jpg"));
        assertTrue(activity.pictures.isEmpty());

        // A null data Intent is enough here, because the picture handed back is the crop params'
        // Uri, not anything in the result.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(1, activity.pictures.size());
        assertEquals(output, activity.pictures.get(0));
        assertTrue(activity.outcomes.isEmpty());
    }

    @Test
    public void cancelAndFailureHandBackNoPicture() {
        // The camera writes into the params' Uri; cancelling it asks for no crop.
        activity.openCamera();
        Intent camera = nextRequest(MediaStore.ACTION_IMAGE_CAPTURE, 128);
        assertEquals(activity.getCropParams().uri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A cancelled capture records "cancel" and starts nothing further, which the null check at
        // the end confirms.
        shadow.receiveResult(camera, Activity.RESULT_CANCELED, null);

        // A gallery answer without a picture, and one that is neither OK nor cancelled, fail.
        activity.openGallery();
        Intent gallery = nextRequest(Intent.ACTION_GET_CONTENT, 127);
        // OK with an Intent that carries no data produces the first failure message.
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent());
        activity.openGallery();
        // RESULT_FIRST_USER is neither OK nor cancelled, and it produces the second failure
        // message.
        shadow.receiveResult(nextRequest(Intent.ACTION_GET_CONTENT, 127), Activity.RESULT_FIRST_USER, null);

        // A camera picture goes to the crop, whose cancel also hands back nothing.
        activity.openCamera();
        // The camera result carries no data, and the crop's input is the params' Uri that the
        // camera wrote into.
        shadow.receiveResult(nextRequest(MediaStore.ACTION_IMAGE_CAPTURE, 128), Activity.RESULT_OK, null);
        Intent crop = nextRequest("com.android.camera.action.CROP", 129);
        assertEquals(activity.getCropParams().uri, crop.getData());
        shadow.receiveResult(crop, Activity.RESULT_CANCELED, null);

        // Every started request was consumed, so no flow started an extra activity.
        assertNull(shadow.getNextStartedActivityForResult());
        assertTrue(activity.pictures.isEmpty());
        // There are four outcomes in order: camera cancel, gallery without data, gallery with an
        // unknown result code, and crop cancel.
        assertEquals("[cancel, 未获取到图片, 操作失败, cancel]", activity.outcomes.toString());
    }
}
