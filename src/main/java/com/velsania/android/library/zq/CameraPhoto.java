/*
 * Starts a gallery pick or a camera capture from an activity and decodes the chosen image into a
 * downsampled Bitmap. Both requests use request code 1. The camera path first inserts an image row
 * into MediaStore and passes its Uri as the capture output. The gallery path clears that Uri so
 * the result Intent's data Uri is used. The activity must forward its results to ActivityResult,
 * which ignores requestCode and reads whichever Uri is set.
 */
package com.velsania.android.library.zq;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

public class CameraPhoto {
    private Activity context;
    private Uri imageFilePath;

    public CameraPhoto(Activity context) {
        this.context = context;
    }

    public void getPhotoFromGallery() {
        this.imageFilePath = null;
        Intent i = new Intent();
        i.setType("image/*");
        i.setAction("android.intent.action.GET_CONTENT");
        this.context.startActivityForResult(i, 1);
    }

    public void getPhotoFromCamera() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        ContentValues values = new ContentValues(3);
        // The display name is the current time in milliseconds. The row's Uri is kept so
        // ActivityResult can read the file the camera writes.
        values.put("_display_name", String.valueOf(System.currentTimeMillis()));
        values.put("mime_type", "image/jpeg");
        this.imageFilePath = this.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        getImageByCamera.putExtra("output", this.imageFilePath);
        this.context.toString();
        this.context.startActivityForResult(getImageByCamera, 1);
    }

    public Bitmap ActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (this.imageFilePath == null) {
                // A Uri already set means the camera path supplied its own output, so data is
                // consulted only after a gallery pick.
                this.imageFilePath = data.getData();
            }
            ContentResolver cr = this.context.getContentResolver();
            try {
                BitmapFactory.Options o = new BitmapFactory.Options();
                // The first pass reads only the dimensions into outWidth and outHeight, without
                // decoding pixels.
                o.inJustDecodeBounds = true;
                InputStream is = cr.openInputStream(this.imageFilePath);
                BitmapFactory.decodeStream(is, null, o);
                int width_tmp = o.outWidth;
                int height_tmp = o.outHeight;
                // Halve the sample size until either side would drop below 1024 px
                int scale = 1;
                // For a 4000x3000 image, one step gives 2000x1500 and scale 2. The next check
                // fails because 1500/2 is below 1024, so scale stays 2.
                while (width_tmp / 2 >= 1024 && height_tmp / 2 >= 1024) {
                    width_tmp /= 2;
                    height_tmp /= 2;
                    scale *= 2;
                }
                // ARGB_4444 stores each pixel in two bytes.
                o.inPreferredConfig = Bitmap.Config.ARGB_4444;
                o.inJustDecodeBounds = false;
                o.inPurgeable = true;
                o.inInputShareable = true;
                o.inSampleSize = scale;
                // The first stream was consumed by the bounds pass, so a new one is opened for the
                // real decode.
                InputStream is2 = cr.openInputStream(this.imageFilePath);
                return BitmapFactory.decodeStream(is2, null, o);
            } catch (Exception e) {
                // Any failure to open or decode yields null, as does a result other than
                // RESULT_OK.
                return null;
            }
        }
        return null;
    }
}
