package com.lorleza.wifiguard.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's Uri, for the screens that upload it. The callers name the
 * lookups by Android version; they come down to two: the media store's DATA column (a file Uri
 * gives its own path), and the documents provider's media id looked up there.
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

	public static String getPathLegacy(Context context, Uri uri) {
		return getPathFromMediaStore(context, uri);
	}

	public static String getPathForOldApi(Context context, Uri uri) {
		return getPathFromMediaStore(context, uri);
	}

	public static String getPathCompat(Context context, Uri uri) {
		return getPathFromMediaStore(context, uri);
	}

	public static String getPathFromContentUri(Context context, Uri uri) {
		return getPathFromMediaStore(context, uri);
	}

	public static String getPathForMidApi(Context context, Uri uri) {
		return getPathFromMediaStore(context, uri);
	}

	public static String getPath(Context context, Uri uri) {
		return getPathFromDocument(context, uri);
	}

	public static String getPathFromDocumentUri(Context context, Uri uri) {
		return getPathFromDocument(context, uri);
	}

	public static String getPathForNewApi(Context context, Uri uri) {
		return getPathFromDocument(context, uri);
	}
}
