package com.selrolin.tea.phone.util.tool;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.selrolin.tea.phone.util.constants.AppConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Square crop of the avatar through the system cropper (request 2), which returns the cropped
 * bitmap in the result's extras, and the decoding of the saved file.
 */
public class ImageCropper {

    /**
     * From Android 7 on: the file is handed to the cropper through the FileProvider.
     */
    public static void startCrop(File file, Activity activity) {
        Uri uri = FileProvider.getUriForFile(activity, AppConstants.fileProviderAuthority, file);
        Intent intent = cropIntent(uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, 2);
    }

    public static void startCropFromUri(Uri uri, Activity activity) {
        activity.startActivityForResult(cropIntent(uri), 2);
    }

    private static Intent cropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        return intent;
    }

    /**
     * Writes the cropped bitmap of the result to path as a JPEG of the given quality.
     */
    public static void saveCroppedImage(Intent data, int quality, String path) throws FileNotFoundException {
        Bitmap bitmap = data.getExtras().getParcelable("data");
        if (bitmap == null) {
            return;
        }
        new File(path).getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(path);
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        try {
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The largest power of two that keeps the decoded picture at least reqWidth x reqHeight.
     */
    public static int calculateSampleSize(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    public static Bitmap decodeBitmap(String path, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
