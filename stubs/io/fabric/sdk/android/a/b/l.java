// Stand-in for Fabric's (not served) I/O helpers that i_2 calls.
package io.fabric.sdk.android.a.b;

import android.content.Context;
import android.util.Log;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class l {

    public static void a(InputStream input, OutputStream output, byte[] buffer) throws IOException {
        int count;
        while ((count = input.read(buffer)) != -1) {
            output.write(buffer, 0, count);
        }
    }

    /** Closes quietly: a failure is logged with the message. */
    public static void a(Closeable closeable, String message) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            Log.e("Fabric", message, e);
        }
    }

    public static void c(Context context, String message) {
        Log.d("Fabric", message);
    }
}
