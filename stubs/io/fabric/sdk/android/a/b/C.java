// Stand-in for Fabric's (not served) queue file: records appended to a file on disk, each an
// int length followed by its bytes.
package io.fabric.sdk.android.a.b;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class C implements Closeable {

    private static final int HEADER_LENGTH = 4;
    private final RandomAccessFile file;

    public C(File file) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
    }

    public synchronized void a(byte[] data) throws IOException {
        file.seek(file.length());
        file.writeInt(data.length);
        file.write(data);
    }

    public synchronized boolean k() {
        return m() == 0;
    }

    public synchronized int m() {
        try {
            return (int) file.length();
        } catch (IOException e) {
            return 0;
        }
    }

    public boolean a(int dataLength, int maxLength) {
        return m() + HEADER_LENGTH + dataLength <= maxLength;
    }

    @Override
    public synchronized void close() throws IOException {
        file.close();
    }
}
