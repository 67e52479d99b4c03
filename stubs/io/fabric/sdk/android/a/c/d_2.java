// Stand-in for Fabric's (not served) event storage interface that i_2 implements.
package io.fabric.sdk.android.a.c;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface d_2 {

    /** Appends one event to the working file. */
    void a(byte[] data) throws IOException;

    /** Whether the working file holds no event. */
    boolean b();

    /** The rolled-over files waiting to be sent. */
    List<File> c();

    /** Deletes the working file. */
    void d();

    /** Bytes the working file uses. */
    int a();

    /** Moves the working file into the rolled-over folder under fileName. */
    void a(String fileName) throws IOException;

    /** Up to maxCount rolled-over files. */
    List<File> a(int maxCount);

    /** Deletes sent files. */
    void a(List<File> files);

    /** Whether an event of dataLength still fits under maxLength. */
    boolean a(int dataLength, int maxLength);
}
