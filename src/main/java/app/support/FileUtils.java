/*
 * Helpers that prepare directories, rename a file aside under a random UUID name, and write a
 * string or bytes to a file, reporting each failure as an IOException.
 */
package app.support;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.UUID;

import static app.crypto.StringLookup.lookupSecureString;

/**
 * Small helpers for working with files.
 */
public class FileUtils {
  public static void ensureDirectory(File root) throws IOException {
    if(root.exists()) {
      if (!root.isDirectory()) {
        throw new IOException(lookupSecureString("7176") + root.getPath());
      }
    } else {
      // The result of mkdirs is ignored; success is judged by the checks below, so a directory
      // that exists afterward counts even if mkdirs returned false.
      root.mkdirs();

      if (!root.exists()) {
        throw new IOException(lookupSecureString("7178") + root.getPath());
      }
      if (!root.isDirectory()) {
        throw new IOException(lookupSecureString("7177") + root.getPath());
      }
    }
   }

  /**
   * A missing path is a no-op; the rename's result is judged by whether path still exists
   * afterward.
   */
  public static void moveAside(File path, File dir) throws IOException {
    if (path.exists()) {
      path.renameTo(new File(dir, randomUuid()));

      if (path.exists()) {
        throw new IOException(lookupSecureString("7179") + path.getPath());
      }
    }
  }

  public static String randomUuid() {
    return UUID.randomUUID().toString();
  }

  public static void write(File out, String text) throws IOException{
    try(FileOutputStream stream = new FileOutputStream(out)) {
      // No charset is given, so the writer uses the platform default encoding.
      try(OutputStreamWriter writer = new OutputStreamWriter(stream)) {
        writer.write(text);
        writer.flush();
      }
    }
  }

  public static void write(File out, byte[] text) throws IOException{
    try(FileOutputStream stream = new FileOutputStream(out)) {
      stream.write(text);
    }
  }
}
