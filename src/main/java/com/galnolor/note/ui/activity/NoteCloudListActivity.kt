/*
 * Lists the cloud disks, with Google Drive as the only entry, and imports a PDF chosen from Drive.
 * Tapping the entry checks that the Drive app is installed and starts sign-in. When the base class
 * reports the client ready, the Drive picker opens, and the picked URI is imported, stored as a
 * PDFModel, and the screen closes.
 */
package com.galnolor.note.ui.activity

import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.core.util.component1
import androidx.core.util.component2
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.db.model.PDFModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.widget.LinearItemDecoration
import com.galnolor.note.R
import com.galnolor.note.adapter.CloudDiskAdapter
import com.galnolor.note.databinding.NoteCloudDiskActivityBinding
import com.galnolor.note.drive.PdfImporter
import com.galnolor.note.model.CloudDiskInfo
import com.galnolor.note.model.GoogleDriveInfo
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import java.io.File
import java.util.Calendar

/**
 * 云盘列表
 */
@Route(path = "/note/CloudListActivity")
class NoteCloudListActivity : BaseCloudDiskActivity<NoteCloudDiskActivityBinding>() {

    private val items = mutableListOf<CloudDiskInfo>()

    private lateinit var mAdapter: CloudDiskAdapter

    override fun initView() {
        super.initView()
        mViewBinding.titleBar.getImgLeft().setOnClickListener {
            finish()
        }
        // items is the adapter's backing list, so click positions index straight into it.
        items.add(GoogleDriveInfo())
        mAdapter = CloudDiskAdapter(R.layout.note_cloud_disk_item, items)
        mViewBinding.recyclerView.adapter = mAdapter
        var itemDecoration = LinearItemDecoration(this,
            ContextCompat.getColor(this, R.color.common_palegrey))
        itemDecoration.setDividerSize(1)
        mViewBinding.recyclerView.addItemDecoration(itemDecoration)

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = items[position]
            if (isPackageInstalled(item.packageName)) {
                // The Boolean result is ignored: the ready listener opens the picker both when the
                // user is already signed in and after the permission screen returns.
                checkPlayServicesAndSignIn()
            } else {
                showToast(resources.getString(R.string.note_warn_app_install_first))
            }
        }

        // Registered here so that it is in place before any tap can start sign-in.
        setListener(object : DriveReadyListener {
            override fun onDriveReady(driveHelper: PdfImporter) {
                launchDrivePicker()
            }
        })


    }


    private fun launchDrivePicker() {
        getDriveHelper()?.let {
            val intent = it.createGetContentIntent()
            // The picker's result comes back through onActivityResult with REQ_OPEN_PDF_PICKER.
            startActivityForResult(intent, REQ_OPEN_PDF_PICKER)
        }
    }

    private fun handlePickedFile(uri: Uri) {
        getDriveHelper()?.let {
            // The import runs as a Task and receives the stored paths from findPaths along with
            // the content URI.
            it.importPdf(contentResolver, uri ,pdfViewModel.findPaths())
                .addOnSuccessListener(OnSuccessListener { files ->
                    val (fileName, path) = files
                    // An empty path stores nothing and leaves the screen open; a failure is only
                    // logged.
                    if (path.isNotEmpty()) {
                        val createTime = Calendar.getInstance().timeInMillis
                        // Its nullable result becomes the model's fourth field, with an empty
                        // string when it is null.
                        val pdfPwd = pdfViewModel.extractCover(File(path))
                        val pdfModel = PDFModel(fileName, createTime, path, pdfPwd ?: "")
                        pdfViewModel.insertPDFModel(pdfModel)
                        // The PDF viewer shows albums (it reads an AtlasModel, not this PDFModel):
                        // back on the note tab, which makes the PDF in pdfPath an album.
                        runOnUiThread { finish() }
                    }
                })
                .addOnFailureListener(OnFailureListener { exception ->
                    LogUtils.errorTagged(className,
                        "Unable to open file from picker.   $exception")
                })
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // Only the picker result is handled here; super still receives the sign-in result and
        // every other code.
        if (requestCode == REQ_OPEN_PDF_PICKER && resultCode == RESULT_OK) {
            resultData?.data?.let { uri ->
                LogUtils.debugTagged(className, "uri === $uri")
                handlePickedFile(uri)
            }
        }
        super.onActivityResult(requestCode, resultCode, resultData)
    }

    override fun createBinding(): NoteCloudDiskActivityBinding = NoteCloudDiskActivityBinding.inflate(layoutInflater)
}
