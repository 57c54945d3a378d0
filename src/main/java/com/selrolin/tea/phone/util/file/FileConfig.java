package com.selrolin.tea.phone.util.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.selrolin.tea.phone.util.constants.AppConstants;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's picture folder and the camera and album requests: 0 = camera, 1 = album (2, the
 * crop, is ImageCropper's).
 */
public class FileConfig {

    /** Holds the taken photo, the cropped avatar before upload and the saved product pictures. */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getPath() + "/selrolin/image";

    /**
     * The camera writes the photo to IMAGE_PATH/fileName. The held avatar bitmap is dropped.
     */
    public static void openCamera(Activity activity, String fileName, Bitmap bitmap) {
        if (bitmap != null) {
            bitmap.recycle();
        }
        File dir = new File(IMAGE_PATH);
        dir.mkdirs();
        File file = new File(dir, fileName);
        // From Android 7 on, a file Uri may not leave the app; the FileProvider hands it out.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, AppConstants.fileProviderAuthority, file)
                : Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 0);
    }

    public static void openAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The picked picture of an album request; null for the camera, which writes to its file, and
     * for a cancelled pick.
     */
    public static Uri getResultUri(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            return data.getData();
        }
        return null;
    }

    public static String getPathFromUri(Uri uri, Context context) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Saves the bitmap as IMAGE_PATH/name.jpg. A failure is only printed.
     */
    public static void saveBitmap(Bitmap bitmap, String name) {
        File dir = new File(IMAGE_PATH);
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, name + ".jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
