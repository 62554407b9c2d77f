/*
 * Reads and writes whole files as UTF-8 text, printing the stack trace of any IOException instead
 * of throwing it. readFile sizes its buffer from the file's length, then loops because a single
 * read call may return fewer bytes than asked.
 */
package com.calbetor.lib.base;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileHelper {
    /**
     * The whole file as UTF-8 text; "" when it is missing or unreadable.
     */
    public static String readFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                // If the file shrinks during the read, read returns -1 and only the bytes read so
                // far are decoded.
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Replaces the file's contents with text, as UTF-8.
     */
    public static void writeFile(String path, String text) {
        // FileOutputStream creates a missing file, but a missing parent directory ends in the
        // caught IOException.
        try (OutputStream out = new FileOutputStream(path)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
