/*
 * Base for screens that reach Google Drive: it checks Play services, obtains the drive.file and
 * email scopes, and then builds one Drive client wrapped in a PdfImporter. Control runs through
 * checkPlayServicesAndSignIn and then either goes straight to initDriveService or, after the
 * permission screen, through onActivityResult and handleSignInResult. Readiness is reported only
 * through DriveReadyListener, so subclasses must call setListener before sign-in starts.
 */
package com.galnolor.note.ui.activity

import android.content.Intent
import androidx.viewbinding.ViewBinding
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.PackageUtils
import com.galnolor.common.utils.Preference
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.constant.PreferenceKeys
import com.galnolor.note.drive.PdfImporter
import com.galnolor.note.viewmodel.NotePDFViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Collections

/**
 * 用于 界面中访问各个网盘中的数据
 * 例如 google drive
 */
abstract class BaseCloudDiskActivity<VB : ViewBinding> : BaseNoteVMActivity<VB>() {

    protected val pdfViewModel: NotePDFViewModel by viewModel()

    /**
     * Built on the first ready account and reused for the rest of the activity's life, even if a
     * later account differs.
     */
    private var driveHelper: PdfImporter? = null

    private val driveFileScope = Scope("https://www.googleapis.com/auth/drive.file")
    private val emailScope = Scope("email")

    private var listener: DriveReadyListener? = null

    /**
     * Backed by the Preference delegate under these keys; pdfCloudDisk defaults to an empty
     * string.
     */
    protected var pdfCloudDisk by Preference(PreferenceKeys.pdfCloudDiskKey, "")
    protected var pdfSaveMode by Preference(PreferenceKeys.pdfSaveModeKey, NoteConstant.IntConstants.defaultValue)

    interface DriveReadyListener {
        fun onDriveReady(driveHelper: PdfImporter)
    }

    private fun initDriveService(account: GoogleSignInAccount?) {
        if (driveHelper == null) {
            // The credential asks only for the drive.file scope, which limits access to files the
            // app opens or creates.
            val credential = GoogleAccountCredential.usingOAuth2(mContext,
                Collections.singleton(DriveScopes.DRIVE_FILE))
            credential.setSelectedAccount(account!!.account)
            val googleDriveService = Drive.Builder(NetHttpTransport(),
                GsonFactory.getDefaultInstance(), credential)
                .setApplicationName("GoogleDriveIntegration 3").build()
            driveHelper = PdfImporter(googleDriveService)
        }
        // The listener is called on every initialization, including repeat sign-ins that reuse the
        // existing helper; if no listener is set, nothing happens.
        listener?.onDriveReady(driveHelper!!)
    }

    fun isPackageInstalled(packageName: String): Boolean {
        return PackageUtils.hasPackage(mContext, packageName)
    }

    /**
     * Returns true only when the client is ready at once. False means either a permission request
     * is pending, with its result arriving in onActivityResult, or Play services are missing and a
     * toast was shown.
     */
    protected fun checkPlayServicesAndSignIn(): Boolean {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(mContext) == ConnectionResult.SUCCESS) {
            val signInAccount = GoogleSignIn.getLastSignedInAccount(mContext)
            // The last signed-in account may lack one of the scopes, so both must be granted
            // before the client is built.
            if (!GoogleSignIn.hasPermissions(signInAccount, driveFileScope, emailScope)) {
                GoogleSignIn.requestPermissions(this, REQ_ONE_TAP, signInAccount,
                    driveFileScope, emailScope)
                return false
            } else {
                initDriveService(signInAccount)
                return true
            }
        } else {
            showToast("您的设备不支持Google Play服务，因此无法使用Google Drive。")
            return false
        }
    }


    companion object {

        /**
         * Distinct request codes let this class and its subclasses route their results; subclasses
         * forward to super so that sign-in results still reach this class.
         */
        const val REQ_ONE_TAP = 2000
        const val REQ_OPEN_PDF_PICKER = 2001
    }

    protected fun getDriveHelper(): PdfImporter? {
        return driveHelper
    }

    override fun getViewModel(): BaseViewModel {
        return pdfViewModel
    }

    fun setListener(listener: DriveReadyListener) {
        this.listener = listener
    }


    private fun handleSignInResult(completedTask: Intent) {
        // The account task resolves asynchronously: success builds the client and notifies the
        // listener, while failure is only logged.
        GoogleSignIn.getSignedInAccountFromIntent(completedTask)
            .addOnSuccessListener(OnSuccessListener<GoogleSignInAccount> { googleAccount: GoogleSignInAccount ->
                LogUtils.debugTagged(className,
                    "Signed in as " + googleAccount.email)
                initDriveService(googleAccount)
            })
            .addOnFailureListener(OnFailureListener { e ->
                LogUtils.errorTagged(className,
                    "Unable to sign in.   $e")
            })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        // Only a successful permission flow that returns data continues; a cancelled one ends
        // silently.
        if (requestCode == REQ_ONE_TAP && resultCode == RESULT_OK) {
            resultData?.let {
                handleSignInResult(it)
            }
        }
        // Always forwarded, so other request codes still reach the parent activity.
        super.onActivityResult(requestCode, resultCode, resultData)
    }
}
