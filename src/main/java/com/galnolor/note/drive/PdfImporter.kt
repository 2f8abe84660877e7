/*
 * Lets the user pick a PDF through the Drive app and copies it into the app's PDF folder.
 * createGetContentIntent builds the picker request. The caller passes the chosen content URI to
 * importPdf, which runs on a private single-thread executor. It reads the display name, derives a
 * file name with newName against the given list, and streams the bytes through writeStreamToFile.
 * The returned task yields the derived name without extension and the full path written.
 */
package com.galnolor.note.drive

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Pair
import com.galnolor.common.ext.newName
import com.galnolor.common.utils.FileUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.note.constant.NoteConstant
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.api.services.drive.Drive
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Copies a file from a Drive folder to the application folder.
 */
class PdfImporter(mDriveService: Drive) {

    /**
     * One worker thread, so imports run one at a time in the order they are submitted.
     */
    private val executor: Executor = Executors.newSingleThreadExecutor()

    /**
     * Copies the stream in 1024-byte chunks to the given path and returns that path. If opening,
     * reading or writing throws, it logs the error and returns null; a null stream also ends in
     * that null branch.
     */
    private fun writeStreamToFile(fileName: String, mInputStream: InputStream?): String? {
        try {
            val buffer = ByteArray(1024) // or other buffer size
            var read: Int = -1
            FileOutputStream(fileName).use { mOutputStream ->
                while (mInputStream!!.read(buffer).also { read = it } != -1) {
                    mOutputStream.write(buffer, 0, read)
                    mOutputStream.flush()
                }
            }
            mInputStream!!.close()
        } catch (e: Exception) {
            LogUtils.error(e.message)
            return null
        } finally {
            // Closes the input again whatever happened above; an error here is only logged.
            try {
                mInputStream!!.close()
            } catch (e: Exception) {
                LogUtils.error(e.message)
            }
        }
        return fileName
    }

    fun createGetContentIntent(): Intent {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Names the Drive app's get-content activity explicitly, so the system opens it directly
        // instead of offering a chooser.
        intent.component = ComponentName(
            "com.google.android.apps.docs",
            "com.google.android.apps.docs.app.GetContentActivity"
        )
        intent.type = "application/pdf"
        return intent
    }

    fun importPdf(
        contentResolver: ContentResolver,
        uri: Uri,
        list: ArrayList<String>
    ): Task<Pair<String, String>> {
        return Tasks.call(executor, object : Callable<Pair<String, String>> {
            @Throws(IOException::class)
            override fun call(): Pair<String, String> {
                // A missing or empty cursor throws IOException, which fails the returned task.
                val cursor = contentResolver.query(uri, null, null, null, null)
                val name: String
                cursor.use {
                    if (it == null || !it.moveToFirst()) {
                        throw IOException("Empty cursor returned for file.")
                    }
                    val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    // Wrapping the name in File keeps only the last path segment of the display
                    // name.
                    name = File(it.getString(nameIndex)).name
                }
                // Read content of the file
                val inputStream = contentResolver.openInputStream(uri)

                val fileName = FileUtils.removeExtension(name).newName(list)

                // If the copy fails, the null result throws here, so the task fails rather than
                // yielding a bad path.
                val fullName = writeStreamToFile(
                    NoteConstant.pdfPath + "/" + "$fileName.pdf",
                    inputStream
                )!!
                return Pair(fileName, fullName)
            }
        })
    }
}
