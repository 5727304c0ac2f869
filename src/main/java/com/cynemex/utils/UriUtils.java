/*
 * Tries the kinds of picture uri in order: a file uri gives its path directly; a document uri from
 * the media provider is looked up by row id, and one from external storage on the primary volume
 * is joined onto the storage root; any remaining content uri is queried for its DATA column.
 * Anything else gives null.
 */
package com.cynemex.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns the uri of a picture, as the album, the file picker or a camera hands it back, into the
 * path of its file.
 */
public class UriUtils {

    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // "image:42" names row 42 of the images table.
                String id = docId.substring(docId.indexOf(':') + 1);
                return dataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media._ID + "=?", new String[]{id});
            }
            if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && docId.startsWith("primary:")) {
                // Document uris on volumes other than primary fall through to the content query
                // below.
                return android.os.Environment.getExternalStorageDirectory() + "/" + docId.substring("primary:".length());
            }
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return dataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String dataColumn(Context context, Uri uri, String selection, String[] args) {
        // Asks for the DATA column only; try-with-resources closes the cursor, and a failed query
        // or missing column is logged and gives null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
