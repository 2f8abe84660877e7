package com.galnolor.stub;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Stand-in for the Google Drive app's documents (another app, which can't be had here): a content
 * provider over the files put into its folder ({@link #addFile}), answering each one's display name
 * and size and opening its content, as Drive does for the URIs its picker hands back. The picker
 * stand-in, com.google.android.apps.docs.app.GetContentActivity, lists it. Tests register it.
 */
public class DriveStub extends ContentProvider {
    public static final String AUTHORITY = "com.google.android.apps.docs.storage";
    public static final Uri ROOT = Uri.parse("content://" + AUTHORITY + "/document");

    private static File folder(Context context) {
        return new File(context.getCacheDir(), "drive");
    }

    /** Puts a copy of file into the Drive folder. */
    public static void addFile(Context context, File file) throws IOException {
        File dir = folder(context);
        dir.mkdirs();
        Files.copy(file.toPath(), new File(dir, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The root lists every file; a document's URI (ROOT/name) answers for that file alone. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
        File[] files = uri.equals(ROOT) ? folder(getContext()).listFiles() : new File[]{file(uri)};
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) cursor.addRow(new Object[]{f.getName(), f.length()});
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    private File file(Uri uri) {
        return new File(folder(getContext()), uri.getLastPathSegment());
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Drive's documents are read here");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Drive's documents are read here");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Drive's documents are read here");
    }
}
