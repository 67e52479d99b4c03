/*
 * Buffers byte records in a working file and rolls it over into a directory of finished files,
 * which are handed out in batches and deleted after sending. All writes, size queries and checks
 * go through e, which wraps the working file d. Rolling over with a(String) closes e, moves d's
 * bytes into directory f under the given name, and reopens e on a fresh d. The constructor creates
 * the directory, so every listing assumes it exists.
 */
package io.fabric.sdk.android.a.c;

import android.content.Context;

import io.fabric.sdk.android.a.b.C;
import io.fabric.sdk.android.a.b.l;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class i_2
  implements d_2
{
  /**
   * Directory of rolled-over files, set by e() from rootDirectory and directoryName.
   */
  private File f;
  private final String c;
  private final File d;
  private final Context a;
  private final File b;
  private C e;
  
  public i_2(Context context, File rootDirectory, String fileName, String directoryName) throws IOException
  {
    this.a = context;
    this.b = rootDirectory;
    this.c = directoryName;
    // Working file that e writes to; it sits directly in rootDirectory, outside f.
    this.d = new File(this.b, fileName);
    this.e = new C(this.d);
    e();
  }
  
  private void e()
  {
    this.f = new File(this.b, this.c);
    if (!this.f.exists()) {
      this.f.mkdirs();
    }
  }
  
  @Override
  public void a(byte[] data)
    throws IOException
  {
    this.e.a(data);
  }
  
  @Override
  public boolean b()
  {
    return this.e.k();
  }
  
  @Override
  public List<File> c()
  {
    return Arrays.asList(this.f.listFiles());
  }
  
  @Override
  public void d()
  {
    try
    {
      this.e.close();
    }
    catch (IOException e) {}
    // Any failure while closing e is ignored, so the working file is still deleted.
    this.d.delete();
  }
  
  @Override
  public int a()
  {
    return this.e.m();
  }
  
  @Override
  public void a(String fileName)
    throws IOException
  {
    // e must be closed before its file is copied and deleted, and a new instance is opened on the
    // same path afterwards.
    this.e.close();
    a(this.d, new File(this.f, fileName));
    this.e = new C(this.d);
  }
  
  private void a(File source, File target)
    throws IOException
  {
    FileInputStream input = null;
    OutputStream output = null;
    try
    {
      input = new FileInputStream(source);
      output = a(target);
      byte[] buffer = new byte[1024];
      l.a(input, output, buffer);
    }
    finally
    {
      // Both streams are closed and the source deleted whether or not the copy completed.
      l.a(input, "Failed to close file input stream");
      l.a((Closeable) output, "Failed to close output stream");
      source.delete();
    }
  }
  
  @Override
  public List<File> a(int maxCount)
  {
    List<File> batch = new ArrayList<>();
    // listFiles gives no fixed order, so with five files and maxCount 2 the batch is any two of
    // them.
    File[] files = this.f.listFiles();
    int i = 0;
    for (int length = files.length; i < length; i++)
    {
      File file = files[i];
      batch.add(file);
      if (batch.size() >= maxCount) {
        break;
      }
    }
    return batch;
  }
  
  @Override
  public void a(List<File> files)
  {
    Iterator<File> iterator = files.iterator();
    while (iterator.hasNext())
    {
      File file = iterator.next();
      // Each name is logged through l before the file is removed.
      l.c(this.a, String.format("deleting sent analytics file %s", new Object[] { file.getName() }));
      file.delete();
    }
  }
  
  @Override
  public boolean a(int first, int second)
  {
    return this.e.a(first, second);
  }
  
  /**
   * Every copy target is opened through this public method, so a subclass that overrides it
   * decides where rolled-over bytes are written.
   */
  public OutputStream a(File file)
    throws IOException
  {
    return new FileOutputStream(file);
  }
}
