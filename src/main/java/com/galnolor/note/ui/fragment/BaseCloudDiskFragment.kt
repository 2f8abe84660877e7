/*
 * Base for fragments that save PDFs to the phone or to Google Drive. It shares a NotePDFViewModel,
 * keeps the chosen save mode and cloud disk as persisted preferences, and handles the Drive
 * sign-in result. The sign-in intent returns through onActivityResult. handleSignInResult takes
 * the account from it, and handleSignIn and initDriveService build or reuse a Drive client wrapped
 * in a PdfImporter. The result is then passed to driveCallback, which a subclass must set before
 * sign-in completes to receive it. onLanguageChanged reloads the labels of the save dialog in the
 * new language.
 */
package com.galnolor.note.ui.fragment

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.base.BaseVMFragment
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.utils.Preference
import com.galnolor.note.NoteString
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.constant.PreferenceKeys
import com.galnolor.note.drive.PdfImporter
import com.galnolor.note.viewmodel.NotePDFViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.HttpTransport
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList
import java.util.Collections

abstract class BaseCloudDiskFragment<VB : ViewBinding> : BaseVMFragment<VB>() {

    /**
     * Koin-provided view model; getViewModel returns it for the base fragment.
     */
    protected val pdfViewModel: NotePDFViewModel by viewModel()

    /**
     * Implemented by subclasses to receive the PdfImporter after each successful pass through
     * initDriveService.
     */
    interface DriveServiceCallback {
        fun onDriveServiceReady(service: PdfImporter)
    }

    /**
     * Read and written through the Preference delegate under pdfSaveModeKey, with defaultMode used
     * when nothing is stored.
     */
    private var pdfSaveMode: Int by Preference(PreferenceKeys.pdfSaveModeKey, NoteConstant.PdfSaveMode.defaultMode)
    /**
     * Persisted under pdfCloudDiskKey through the same Preference delegate.
     */
    private var pdfCloudDisk: String by Preference(PreferenceKeys.pdfCloudDiskKey, "")

    /**
     * All label views are nullable; the safe calls in onLanguageChanged skip any that are not set.
     */
    private var saveToPhoneText: TextView? = null
    private var saveToCloudText: TextView? = null
    private var settingsText: TextView? = null
    private var cancelText: TextView? = null
    private var saveText: TextView? = null

    /**
     * Must equal the request code used to launch sign-in; results with any other code are only
     * forwarded to super.
     */
    private val REQUEST_CODE_SIGN_IN = 2000
    private val driveScope = Scope("https://www.googleapis.com/auth/drive.file")
    private val emailScope = Scope("email")
    /**
     * If this is null when the service becomes ready, the service is still cached, but nothing is
     * notified until the next sign-in.
     */
    var driveCallback: DriveServiceCallback? = null
    private val scopes: List<Scope> = ArrayList()
    /**
     * Cached Drive wrapper, paired with the account below; initDriveService compares that account
     * to decide whether to rebuild.
     */
    private var driveService: PdfImporter? = null
    private var driveAccount: android.accounts.Account? = null

    private fun handleSignIn(account: com.google.android.gms.auth.api.signin.GoogleSignInAccount) {
        initDriveService(account)
    }

    private fun initDriveService(account: com.google.android.gms.auth.api.signin.GoogleSignInAccount) {
        // The Drive service is built once per account. Later sign-ins with the same account reuse
        // the existing instance.
        if (driveService == null || driveAccount != account.account) {
            // The credential is limited to the DRIVE_FILE scope and built on the application
            // context.
            val credential: GoogleAccountCredential = GoogleAccountCredential
                .usingOAuth2(
                    AnkerWorkApplication.getAppContext(),
                    Collections.singleton(DriveScopes.DRIVE_FILE)
                )
            // Binds the credential to the signed-in account; tokens are requested for this
            // account.
            credential.selectedAccount = account.account
            val transport: HttpTransport = NetHttpTransport()
            val jsonFactory = GsonFactory.getDefaultInstance()
            val drive: Drive = Drive.Builder(transport, jsonFactory, credential)
                .setApplicationName("GoogleDriveIntegration 3")
                .build()
            driveService = PdfImporter(drive)
            driveAccount = account.account
        }

        // The non-null assertion holds because the branch above either kept an existing service or
        // just set one. The callback fires on every call, including reuse.
        driveCallback?.onDriveServiceReady(driveService!!)
    }

    /**
     * Resolves the signed-in account from the returned intent asynchronously; only the success
     * listener continues to the Drive setup.
     */
    private fun handleSignInResult(result: Intent) {
        GoogleSignIn.getSignedInAccountFromIntent(result)
            .addOnSuccessListener(object : OnSuccessListener<com.google.android.gms.auth.api.signin.GoogleSignInAccount> {
                override fun onSuccess(googleAccount: com.google.android.gms.auth.api.signin.GoogleSignInAccount) {
                    LogUtils.debugTagged(logTag, "Signed in as " + googleAccount.email)

                    // Use the authenticated account to sign in to the Drive service.
                    handleSignIn(googleAccount)
                }
            })
            .addOnFailureListener(object : OnFailureListener {
                override fun onFailure(e: Exception) {
                    // A failed sign-in is only logged; driveCallback is not invoked.
                    LogUtils.errorTagged(logTag, "Unable to sign in.   $e")
                }
            })
    }

    override fun onLanguageChanged() {
        super.onLanguageChanged()
        saveToPhoneText?.text = resources.getString(NoteString.note_save_to_phone)
        saveToCloudText?.text = resources.getString(NoteString.note_save_to_cloud)
        settingsText?.text = resources.getString(NoteString.note_save_settings)
        cancelText?.text = resources.getString(NoteString.common_cancel)
        saveText?.text = resources.getString(NoteString.common_save)
    }


    override fun getViewModel(): BaseViewModel {
        return pdfViewModel
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        when (requestCode) {
            REQUEST_CODE_SIGN_IN -> {
                // Cancelled results or results without data are ignored.
                if (resultCode == Activity.RESULT_OK && resultData != null) {
                    handleSignInResult(resultData)
                }
            }
        }

        // Runs for every request code, after any sign-in handling.
        super.onActivityResult(requestCode, resultCode, resultData)
    }
}
