/*
 * Turns a bitmap into lossless PNG bytes held in memory, and can free the bitmap's pixels once
 * they are encoded.
 */
package com.selrolin.tea.phone.util.pay.wechatpay;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

public class BitmapBytes {

    public static byte[] toPngBytes(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        // Recycling comes after compress has written every byte, so the output is already
        // complete, but the caller must not use the bitmap again when recycle is true.
        if (recycle) {
            bitmap.recycle();
        }
        byte[] bytes = bos.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does not touch the array already copied out, and any
            // exception here is only logged.
            bos.close();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return bytes;
    }

}
