/*
 * Finds a display file name for a content Uri by trying three sources in turn: the provider's
 * display-name column, then on pre-Q Android the file path in the data column, then the last
 * segment of the Uri path.
 */
package com.torvoza.New.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;

public class Utils {

    public static String getFileName(Context context, Uri uri) {
        String result = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                // Checking the count matters because moveToFirst on an empty cursor leaves no row
                // to read.
                if (columnIndex > -1 && cursor.getCount() > 0) {
                    result = cursor.getString(columnIndex);
                }
                if ((result == null || result.isEmpty()) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
                    if (cursor.getCount() > 0 && columnIndex > -1) {
                        String path = cursor.getString(columnIndex);
                        if (path != null && !path.isEmpty()) {
                            File tempFile = new File(path);
                            result = tempFile.getName();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any query failure, including a missing column from getColumnIndexOrThrow, falls
            // through to the Uri-path fallback below.
            result = null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (result == null || result.isEmpty()) {
            String filePath = uri.getPath();
            String[] path = filePath.split("/");
            if (path.length == 0) {
                return null;
            }
            // For example, "/docs/photo.jpg" gives "photo.jpg", while "/docs/123" gives null
            // because the segment has no dot.
            result = path[path.length - 1];
            if (result.lastIndexOf(".") == -1) {
                result = null;
            }
        }
        return result;
    }
}
