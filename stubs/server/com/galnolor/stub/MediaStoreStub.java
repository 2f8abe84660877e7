/*
 * Stand-in for the device's media store (the "media" content provider behind MediaStore, i.e. the
 * gallery), which Robolectric doesn't have. Like the real provider it keeps one SQLite table of files:
 * the gallery's pictures are real image files, the album queries of PictureSelector (SQL selection,
 * sort order, limit and offset, also in the Bundle form) run on that table, and a picture the app
 * saves to the gallery (insert, write through the resolver's output stream, update) lands in a real
 * file under the external storage folder named by its relative path. A row's streams read and write
 * its file (handed to Robolectric's resolver, whose ParcelFileDescriptor can't open files here).
 * AppDriver registers it for every run.
 */
package com.galnolor.stub;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class MediaStoreStub extends ContentProvider {
    private static final int MEDIA_TYPE_IMAGE = 1;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                + " mime_type TEXT, media_type INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
                + " relative_path TEXT, width INTEGER, height INTEGER, duration INTEGER DEFAULT 0,"
                + " _size INTEGER DEFAULT 0, orientation INTEGER DEFAULT 0, date_added INTEGER,"
                + " date_modified INTEGER, date_expires INTEGER, is_pending INTEGER DEFAULT 0)");
        return true;
    }

    @Override
    public void shutdown() {
        db.close();
    }

    /** Puts a picture that is already on disk into the gallery, as the media scanner would. */
    public Uri addImage(File file) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", file.getName());
        values.put("mime_type", mimeOf(file.getName()));
        return insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String name = row.getAsString("_display_name");
        if (!row.containsKey("mime_type")) row.put("mime_type", mimeOf(name));
        String ext = "image/png".equals(row.getAsString("mime_type")) ? "png" : "jpg";
        if (!row.containsKey("_data")) {
            String dir = row.containsKey("relative_path") ? row.getAsString("relative_path") : Environment.DIRECTORY_PICTURES;
            String file = name.contains(".") ? name : name + "." + ext;
            File target = new File(new File(Environment.getExternalStorageDirectory(), dir), file);
            target.getParentFile().mkdirs();
            row.put("_data", target.getAbsolutePath());
            row.put("is_pending", 1);
        }
        File data = new File(row.getAsString("_data"));
        row.put("media_type", MEDIA_TYPE_IMAGE);
        row.put("bucket_display_name", data.getParentFile().getName());
        row.put("bucket_id", data.getParent().hashCode());
        long now = System.currentTimeMillis() / 1000;
        if (!row.containsKey("date_added")) row.put("date_added", now);
        if (!row.containsKey("date_modified")) row.put("date_modified", now);
        describeFile(row, data);
        long id = db.insert("files", null, row);
        Uri item = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
        ShadowContentResolver resolver = Shadow.extract(getContext().getContentResolver());
        resolver.registerInputStreamSupplier(item, () -> open(() -> new FileInputStream(data)));
        resolver.registerOutputStreamSupplier(item, () -> open(() -> new FileOutputStream(data)));
        return item;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = new ContentValues(values);
        long id = ContentUris.parseId(uri);
        try (Cursor c = db.rawQuery("SELECT _data FROM files WHERE _id = ?", new String[]{String.valueOf(id)})) {
            if (c.moveToFirst()) describeFile(row, new File(c.getString(0)));
        }
        return db.update("files", row, "_id = ?", new String[]{String.valueOf(id)});
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete("files", "_id = ?", new String[]{String.valueOf(ContentUris.parseId(uri))});
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return select(uri, projection, selection, selectionArgs, sortOrder, null);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        if (args == null) args = Bundle.EMPTY;
        return select(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS),
                args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER),
                args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT));
    }

    private interface Opener<T> {
        T open() throws IOException;
    }

    private static <T> T open(Opener<T> opener) {
        try {
            return opener.open();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor c = select(uri, new String[]{"mime_type"}, null, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The selection is wrapped in brackets, as the real provider does; a uri ending in an id picks that row. */
    private Cursor select(Uri uri, String[] projection, String selection, String[] args, String sort, String limit) {
        StringBuilder sql = new StringBuilder("SELECT ")
                .append(projection == null ? "*" : String.join(", ", projection))
                .append(" FROM files WHERE (").append(selection == null || selection.isEmpty() ? "1" : selection).append(")");
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) sql.append(" AND _id = ").append(Long.parseLong(last));
        if (uri.getPathSegments().contains("images")) sql.append(" AND media_type = ").append(MEDIA_TYPE_IMAGE);
        if (sort != null) sql.append(" ORDER BY ").append(sort);
        if (limit != null) sql.append(" LIMIT ").append(limit);
        Cursor cursor = db.rawQuery(sql.toString(), args);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    private static void describeFile(ContentValues row, File file) {
        if (!file.isFile()) return;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), o);
        row.put("width", o.outWidth);
        row.put("height", o.outHeight);
        row.put("_size", file.length());
    }

    private static String mimeOf(String name) {
        return name != null && name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg";
    }
}
