/*
 * getPathFromDocument accepts any picked Uri. A media documents Uri becomes an image id that is
 * looked up in the external images table, and any other Uri falls through to
 * getPathFromMediaStore. Both paths end in query, which reads the DATA column of the first row
 * only and always closes the cursor.
 */
package com.lorleza.wifiguard.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's Uri, for the screens that upload it: the media store's DATA
 * column (a file Uri gives its own path), or, for a documents-provider Uri, its media id looked up
 * there.
 */
public final class FileUtils {

	public static String getPathFromMediaStore(Context context, Uri uri) {
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		return query(context, uri, null, null);
	}

	public static String getPathFromDocument(Context context, Uri uri) {
		if (DocumentsContract.isDocumentUri(context, uri)
				&& "com.android.providers.media.documents".equals(uri.getAuthority())) {
			// These document ids have the form type:id; for example, in "image:42" the 42 is the
			// _id in the external images table.
			String id = DocumentsContract.getDocumentId(uri).split(":")[1];
			return query(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[] {id});
		}
		return getPathFromMediaStore(context, uri);
	}

	private static String query(Context context, Uri uri, String selection, String[] args) {
		Cursor cursor = context.getContentResolver().query(uri, new String[] {MediaStore.Images.Media.DATA},
				selection, args, null);
		if (cursor == null) {
			return null;
		}
		try {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
