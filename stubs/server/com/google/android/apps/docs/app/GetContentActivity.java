package com.google.android.apps.docs.app;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galnolor.stub.DriveStub;

/**
 * Stand-in for the Google Drive app's file picker (another app, which can't be had here): one row
 * per file of the Drive stand-in ({@link DriveStub}); a tap hands back that file's content URI,
 * as the picker does.
 */
public class GetContentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        try (Cursor cursor = getContentResolver().query(DriveStub.ROOT, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME));
                TextView row = new TextView(this);
                row.setText(name);
                row.setPadding(48, 48, 48, 48);
                row.setOnClickListener(v -> {
                    setResult(RESULT_OK, new Intent().setData(Uri.withAppendedPath(DriveStub.ROOT, name)));
                    finish();
                });
                list.addView(row);
            }
        }
        setContentView(list);
    }
}
