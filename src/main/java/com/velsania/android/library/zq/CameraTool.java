/*
 * Gets a photo from the camera or the gallery and scales it to 500 px wide in one temp file on
 * external storage. Results go to a CameraToolProtocol callback. The camera writes straight into
 * that file through its output Uri, while a gallery pick is read from the returned content Uri and
 * then written there. The activity must pass its results to ActivityResult. It calls
 * photoCutFinish, which reloads the file as a small bitmap, measures its size and invokes the
 * callback. Without mounted storage, either request reports UNSDCARD at once and starts no
 * activity.
 */
package com.velsania.android.library.zq;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraTool {
    /**
     * Request codes passed to startActivityForResult and matched in ActivityResult.
     * PHOTO_REQUEST_CUT only returns.
     */
    private static final int PHOTO_REQUEST_CUT = 3;
    private static final int PHOTO_REQUEST_GALLERY = 2;
    private static final int PHOTO_REQUEST_TAKEPHOTO = 1;
    private static final int SCALE = 3;
    private Activity context;
    /**
     * File size recorded by the last photoCutFinish that found the file, in the unit FileSizeUtil
     * uses for argument 2. It carries over between calls, so a missing file reports the earlier
     * value.
     */
    private double length;
    /**
     * The storage root, then TmpCameraPhoto, then tmpCameraPhoto.jpg. The two final String fields
     * below are compile-time constants, so they are inlined here even though they are declared
     * later. The same path is the camera output, the gallery copy target and the path reported
     * back.
     */
    private String filePath = String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + this.localTempImgDir + File.separator + this.localTempImgFileName;
    private CameraToolProtocol protocol;
    private final String localTempImgFileName = "tmpCameraPhoto.jpg";
    private final String localTempImgDir = "TmpCameraPhoto";
    private Uri uri = null;

    public interface CameraToolProtocol {
        /**
         * Status values passed as the last argument of OnCameraResponse.
         */
        public static final int FAILED = 3;
        public static final int SUCCESS = 1;
        public static final int UNSDCARD = 2;

        void OnCameraResponse(double length, Bitmap bitmap, String filePath, int status);
    }

    public CameraTool(Activity context, CameraToolProtocol protocol) {
        this.length = 0.0;
        this.context = context;
        this.protocol = protocol;
    }

    public Boolean verifySdCard() {
        // mounted is the state string for usable external storage. The temp directory is created
        // on demand so later writes into it can succeed.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File f = new File(String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + this.localTempImgDir);
            if (!f.exists()) {
                f.mkdirs();
            }
            return true;
        }
        return false;
    }

    public void getPhotoFromGallery() {
        // Removing the old temp file first means a gallery pick that writes nothing leads
        // photoCutFinish to report FAILED instead of an earlier image.
        clearTmpFile();
        if (verifySdCard().booleanValue()) {
            this.uri = null;
            Intent i = new Intent();
            i.setType("image/*");
            i.setAction("android.intent.action.GET_CONTENT");
            this.context.startActivityForResult(i, PHOTO_REQUEST_GALLERY);
            return;
        }
        this.protocol.OnCameraResponse(0.0, null, null, CameraToolProtocol.UNSDCARD);
    }

    public void getPhotoFromCamera() {
        if (verifySdCard().booleanValue()) {
            Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
            // A file Uri for the temp path; the capture intent's output extra directs the camera
            // to write the full image there.
            this.uri = Uri.fromFile(new File(this.filePath));
            getImageByCamera.putExtra("output", this.uri);
            this.context.startActivityForResult(getImageByCamera, PHOTO_REQUEST_TAKEPHOTO);
            return;
        }
        this.protocol.OnCameraResponse(0.0, null, null, CameraToolProtocol.UNSDCARD);
    }

    public void ActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PHOTO_REQUEST_TAKEPHOTO:
                // A cancelled capture leaves the temp file as it was: report nothing.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // A sample size of 4 decodes a quarter of each side, so 4000x3000 becomes
                // 1000x750.
                opts.inSampleSize = 4;
                Bitmap bm = BitmapFactory.decodeFile(this.filePath, opts);
                if (bm != null) {
                    // The EXIF orientation is read from the file and applied as a rotation after
                    // scaling.
                    int degree = readPictureDegree(this.filePath);
                    float w = bm.getWidth();
                    float h = bm.getHeight();
                    // Scale to 500 px wide, keeping the aspect ratio
                    float neww = 500.0f;
                    // For 1000x750, newh = 0.75 * 500 = 375. Both scale factors are 0.5, so the
                    // output is 500x375, or 375x500 after a 90 degree rotation.
                    float newh = (h / w) * 500.0f;
                    if (bm != null) {
                        float scaleWidth = neww / w;
                        float scaleHeight = newh / h;
                        Matrix matrix = new Matrix();
                        matrix.postScale(scaleWidth, scaleHeight);
                        matrix.postRotate(degree);
                        Bitmap newbm = Bitmap.createBitmap(bm, 0, 0, (int) w, (int) h, matrix, true);
                        File f = new File(this.filePath);
                        // The temp file is written by BitmapTool.savaBitmap and then by a PNG
                        // compress into a new stream, which truncates the file, so the PNG write
                        // is the last one. PNG ignores the quality value 100.
                        BitmapTool.savaBitmap(newbm, this.filePath);
                        try {
                            FileOutputStream out = new FileOutputStream(f);
                            if (newbm.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                                out.flush();
                                out.close();
                            }
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    // The callback fires only when decoding produced a bitmap; a null decode
                    // returns silently.
                    photoCutFinish();
                    return;
                }
                return;
            case PHOTO_REQUEST_GALLERY:
                try {
                    ContentResolver resolver = this.context.getContentResolver();
                    // Decodes the picked image at full size. Any exception, including a null data
                    // Intent, is caught, and photoCutFinish still runs. It reports FAILED when no
                    // temp file was written. No EXIF rotation is applied here.
                    Uri originalUri = data.getData();
                    Bitmap bm2 = MediaStore.Images.Media.getBitmap(resolver, originalUri);
                    float w2 = bm2.getWidth();
                    float h2 = bm2.getHeight();
                    float neww2 = 500.0f;
                    // Same sizing as the camera branch: 500 px wide with the aspect ratio kept.
                    float newh2 = (h2 / w2) * 500.0f;
                    if (bm2 != null) {
                        float scaleWidth2 = neww2 / w2;
                        float scaleHeight2 = newh2 / h2;
                        Matrix matrix2 = new Matrix();
                        matrix2.postScale(scaleWidth2, scaleHeight2);
                        Bitmap newbm2 = Bitmap.createBitmap(bm2, 0, 0, (int) w2, (int) h2, matrix2, true);
                        File f2 = new File(this.filePath);
                        BitmapTool.savaBitmap(newbm2, this.filePath);
                        try {
                            FileOutputStream out2 = new FileOutputStream(f2);
                            if (newbm2.compress(Bitmap.CompressFormat.PNG, 100, out2)) {
                                out2.flush();
                                out2.close();
                            }
                        } catch (FileNotFoundException e3) {
                            e3.printStackTrace();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                } catch (FileNotFoundException e5) {
                    e5.printStackTrace();
                } catch (IOException e6) {
                    e6.printStackTrace();
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                photoCutFinish();
                return;
            case PHOTO_REQUEST_CUT:
            default:
                return;
        }
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Any other tag value, and any
     * read error, gives 0.
     */
    private static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    private void clearTmpFile() {
        File f = new File(this.filePath);
        if (f.exists()) {
            f.delete();
        }
    }

    /**
     * Reports the temp file's state through the callback. FAILED is sent when the file is missing
     * or BitmapTool.getSmallBitmapWithFile with 700 and 700 returns null.
     */
    private void photoCutFinish() {
        Bitmap imgBitmap = null;
        int flag = CameraToolProtocol.SUCCESS;
        File imgfile = new File(this.filePath);
        if (!imgfile.exists()) {
            flag = CameraToolProtocol.FAILED;
        } else {
            imgBitmap = BitmapTool.getSmallBitmapWithFile(this.filePath, 700, 700);
            if (imgBitmap == null) {
                flag = CameraToolProtocol.FAILED;
            }
            this.length = FileSizeUtil.getFileOrFilesSize(this.filePath, 2);
        }
        // filePath is passed even with FAILED, so the receiver must check the status before using
        // it.
        this.protocol.OnCameraResponse(this.length, imgBitmap, this.filePath, flag);
    }
}
