package com.lgc.lgcutillibrary.util.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for com.lgc.lgcutillibrary.util.data.StreamUtil (private library com.lgc.lgcutillibrary):
 * reads a whole stream into memory and closes it.
 */
public class StreamUtil {
    public static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
