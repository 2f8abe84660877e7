/*
 * Shows the finished PDF atlases stored in the database, imports PDF files found in the cache, and
 * guards the scanner and cloud-file screens behind storage and camera permissions. When storage
 * access is granted, onResume and permission results call reloadData, which loads the atlas list
 * and posts a delayed import of cached files; when the import finishes, the atlas list is loaded
 * again. Tapping an item's menu stores its index in selectedPosition, which the share, delete and
 * rename dialogs then read. requirePermission either shows a permission dialog or requests
 * permissions directly, keeps the callback in permissionCallback, and onRequestPermissionsResult
 * turns the request code into the result value that callback checks.
 */
package com.galnolor.note.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.PointF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.dialog.CommonDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.ext.Router
import com.galnolor.common.service.AppModuleService
import com.galnolor.common.utils.AccountUtils
import com.galnolor.common.utils.FileUtils
import com.galnolor.common.utils.Preference
import com.galnolor.common.widget.LinearItemDecoration
import com.galnolor.note.ColorRes
import com.galnolor.note.NoteLayoutRes
import com.galnolor.note.NoteString
import com.galnolor.note.ViewIds
import com.galnolor.note.adapter.NoteAtlasAdapter
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.constant.PreferenceKeys
import com.galnolor.note.databinding.NoteMainFragmentBinding
import java.io.File

/**
 * 云盘页面，包括导入已完成识别的PDF列表和本地文件列表
 */


class HomeNoteFragment : BaseCloudDiskFragment<NoteMainFragmentBinding>() {


    //列表中显示的PDF图集
    private val atlasList = ArrayList<AtlasModel>()
    /**
     * Created in initView over atlasList, so it must not be touched before the view is set up;
     * refreshList and the observers rely on that.
     */
    private lateinit var atlasAdapter: NoteAtlasAdapter
    private var permissionDialog: AlertDialog? = null
    private var menuDialog: AlertDialog? = null
    private var renameDialog: NoteRenameSheetDialog? = null
    /**
     * Index into atlasList, set by an item click or a menu click; the share, delete and rename
     * handlers read it later, so it must still point at the same row when they run.
     */
    private var selectedPosition: Int = 0

    private var isPermissionShow: Boolean by Preference(
        PreferenceKeys.scannerPermissionIsShowKey,
        false
    )
    /**
     * Holds only the most recent callback given to requestPermissionsFor; each new request
     * replaces it, and onRequestPermissionsResult calls whichever one is stored.
     */
    private var permissionCallback: PermissionCallback? = null

    //权限对话框
    private var allDocumentsTitle: TextView? = null
    /**
     * Kept after the permission dialog is inflated so onLanguageChanged can translate its texts
     * again; they stay null until that dialog has been shown once.
     */
    private var authContent: TextView? = null
    private var storagePermissionTitle: TextView? = null
    private var storagePermissionTips: TextView? = null
    private var cameraPermissionTitle: TextView? = null
    private var cameraPermissionTips: TextView? = null
    private var settingsButton: TextView? = null

    //扫描按钮的坐标
    private val scMovePoint: PointF by lazy {
        PointF()
    }

    /**
     * Screen (raw) position at ACTION_DOWN, compared at ACTION_UP to tell a tap from a drag.
     */
    private val scPoint: PointF by lazy {
        PointF()
    }

    //扫描按钮是否被拖动过
    private var isScannerMoving = false

    /**
     * Read from clBg on first access and then cached; the drag limits and the snap position both
     * use it.
     */
    private val bgWidth: Int by lazy {
        binding.clBg.width
    }

    private val bgHeight: Int by lazy {
        binding.clBg.height
    }

    /**
     * Found through ARouter on first use; it can be null, and then applyTitleBar changes nothing.
     */
    private val appService: AppModuleService? by lazy {
        ARouter.getInstance().navigation(AppModuleService::class.java)
    }


    /**
     * Places the button by its right and bottom margins inside the ConstraintLayout; assigning
     * layoutParams back is what makes the new margins take effect.
     */
    private fun setScannerMargin(rightMargin: Int, bottomMargin: Int) {
        val param = binding.imgScanner.layoutParams as ConstraintLayout.LayoutParams
        param.rightMargin = rightMargin
        param.bottomMargin = bottomMargin
        binding.imgScanner.layoutParams = param
    }

    companion object {
        private val STORAGE_CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
        )

        private val STORAGE_PERMISSIONS = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )

        private val CAMERA_PERMISSIONS = arrayOf(
            Manifest.permission.CAMERA
        )

        /** Factory for this Fragment */
        fun newInstance(): HomeNoteFragment {
            return HomeNoteFragment()
        }
    }

    /**
     * Starts an import only when the cache holds files; the importDone observer then reloads the
     * database list so newly imported atlases appear.
     */
    private fun loadLocalPdfFiles() {
        val files = pdfViewModel.listCacheFiles()
        if (!files.isNullOrEmpty()) {
            launchWithDialog(false) {
                pdfViewModel.importPdfFiles(files)
            }
        }
    }

    /**
     * The result comes back through the doneAtlases observer, which also dismisses the loading
     * dialog.
     */
    private fun loadDbPdfFiles() {
        launchWithDialog(false) {
            pdfViewModel.findDoneAtlas()
        }
    }


    /**
     * mkdirs also succeeds quietly when a folder already exists, so this is safe to run on every
     * reload.
     */
    private fun createNoteDirs() {
        val notePath = File(NoteConstant.notePath)
        notePath.mkdirs()

        val picturePath = File(NoteConstant.picturePath)
        picturePath.mkdirs()

        val photoPath = File(NoteConstant.photoPath)
        photoPath.mkdirs()

        val coverPath = File(NoteConstant.coverPath)
        coverPath.mkdirs()

        val sharePdfPath = File(NoteConstant.sharePdfPath)
        sharePdfPath.mkdirs()

        val pdfPath = File(NoteConstant.pdfPath)
        pdfPath.mkdirs()
    }

    /**
     * Sorts by the natural order of AtlasModel, the same order the doneAtlases observer uses, so a
     * renamed item lands where a fresh load would put it.
     */
    private fun refreshList() {

        atlasList.sort()
        atlasAdapter.notifyDataSetChanged()
    }

    private fun showDeleteDialog() {


        // Records "1" when the confirmation opens; "2" is recorded only after the user confirms
        // the delete.
        onClickStatist("Note", "NOTE_LIST_ITEM_DELETE", "1")
        val commonDialog = CommonDialog(mContext)
        commonDialog.allowCancel(false)
        commonDialog.setTitleText(resources.getString(NoteString.note_file_edit_alert_delete))
        commonDialog.setRightText(resources.getString(NoteString.common_delete))
        commonDialog.setLeftText(resources.getString(NoteString.common_cancel))
        commonDialog.setRightClickListener { dialog1: CommonDialog ->
            dialog1.dismiss()
            // The id is read before removeAt shifts the list, because it keys the database rows,
            // the pictures and the folder under picturePath.
            var atlasId = atlasList[selectedPosition].id
            pdfViewModel.deleteAtlasById(atlasId)//delete atlas
            pdfViewModel.deletePictureByaId(atlasId)//delete pictures in folder of atlas
            // Deleting the picture folder recursively is disk work, so it runs on the view model's
            // IO launcher.
            pdfViewModel.launchOnIO {
                FileUtils.deleteRecursively(File(NoteConstant.picturePath + "/$atlasId"))
            }

            // The row is removed from the adapter at once, without waiting for a reload, and
            // updateEmptyState switches to the empty layout if this was the last atlas.
            atlasAdapter.removeAt(selectedPosition)
            updateEmptyState()
            onClickStatist("Note", "NOTE_LIST_ITEM_DELETE", "2")
        }
        commonDialog.setLeftClickListener { dialog1: CommonDialog -> dialog1.dismiss() }
        commonDialog.show()

    }

    /**
     * Menu dialog
     */
    private fun showMenuDialog() {
        val layoutInflater = LayoutInflater.from(mContext)
        val addView = layoutInflater.inflate(
            NoteLayoutRes.note_main_pdf_menu_bottom_dialog,
            null,
            false
        )
        // The dialog is shown before its window gets the content view and the full-width,
        // bottom-gravity attributes, so it appears as a bottom sheet.
        menuDialog = AlertDialog.Builder(mContext).create()
        menuDialog?.show()
        val window = menuDialog?.window
        window?.setContentView(addView)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        var layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.gravity = Gravity.BOTTOM
        window?.attributes = layoutParams
        addView.findViewById<TextView>(ViewIds.tvShare)?.setOnClickListener {
            onClickStatist("Note", "NOTE_LIST_ITEM_SHARE")
            menuDialog?.dismiss()
            // Shares the file at the selected atlas's coverPath.
            var fileName = atlasList[selectedPosition].coverPath
            pdfViewModel.shareFile(mContext, fileName)
        }
        addView.findViewById<TextView>(ViewIds.tvDelete)?.setOnClickListener {
            showDeleteDialog()
            menuDialog?.dismiss()

        }
        addView.findViewById<TextView>(ViewIds.tvRename)?.setOnClickListener {
            menuDialog?.dismiss()
            showRenameDialog()
        }

        // Clearing the reference on dismiss means the next menu tap builds and inflates a new
        // dialog.
        menuDialog?.setOnDismissListener {

            menuDialog?.dismiss()
            menuDialog = null
        }

    }


    /**
     * 权限弹窗
     */
    private fun showPermissionDialog(resultCallback: PermissionCallback) {
        // An existing dialog is shown again without inflating a new view; its settings button
        // takes the new callback.
        if (null != permissionDialog) {
            // Only the settings button's listener is replaced, so the reused dialog passes the
            // latest resultCallback to request code 10.
            settingsButton?.setOnClickListener {
                permissionDialog?.dismiss()
                requestPermissionsFor(STORAGE_CAMERA_PERMISSIONS, 10, resultCallback)
            }
            permissionDialog?.show()
            return
        }

        val layoutInflater = LayoutInflater.from(mContext)
        val addView = layoutInflater.inflate(
            NoteLayoutRes.note_main_permission_dialog,
            null,
            false
        )
        permissionDialog = AlertDialog.Builder(mContext).create()
        permissionDialog?.show()

        allDocumentsTitle = addView.findViewById(ViewIds.tvTitle)
        authContent = addView.findViewById(ViewIds.tvContent)
        storagePermissionTitle = addView.findViewById(ViewIds.tvStorage)
        storagePermissionTips = addView.findViewById(ViewIds.tvStorageTips)
        cameraPermissionTitle = addView.findViewById(ViewIds.tvCamera)
        cameraPermissionTips = addView.findViewById(ViewIds.tvCameraTips)
        settingsButton = addView.findViewById(ViewIds.tvSettings)

        addView.findViewById<ImageView>(ViewIds.imgClose)?.setOnClickListener { permissionDialog?.dismiss() }
        settingsButton?.setOnClickListener {
            permissionDialog?.dismiss()
            requestPermissionsFor(STORAGE_CAMERA_PERMISSIONS, 10, resultCallback)
        }
        // The dialog can be closed only with the close icon or the settings button, which starts
        // the combined storage and camera request.
        permissionDialog?.setCanceledOnTouchOutside(false)

        with(permissionDialog?.window) {
            this?.setContentView(addView)
            this?.setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    /**
     * 重命名弹窗
     */
    private fun showRenameDialog() {
        onClickStatist("Note", "NOTE_LIST_ITEM_RENAME", "1")
        // A new sheet is created each time it was cleared; every close path below sets
        // renameDialog back to null.
        if (null == renameDialog) {
            renameDialog = NoteRenameSheetDialog()
        }

        renameDialog?.let {
            it.setInitialName(atlasList[selectedPosition].name)
            it.setTextWatcher(renameWatcher)
            it.setClickListener { v ->
                if (null != v && v.id == ViewIds.ivYes) {
                    val nickName = it.getmEditText().text.trim().toString()
                    // An unchanged name closes the sheet without writing to the database or
                    // re-sorting.
                    if (nickName == atlasList[selectedPosition].name) {
                        renameDialog?.dismiss()
                        renameDialog = null

                    } else {
                        if (validateName(nickName)) {
                            onClickStatist(
                                "Note",
                                "NOTE_LIST_ITEM_RENAME",
                                "2"
                            )
                            it.tvNickNameSheet.visibility = View.INVISIBLE


                            // The unchanged case has already been handled, so a match here means
                            // another atlas has that name; for example, renaming to a name already
                            // in the list shows a toast and leaves the sheet open.
                            val atlasNameList = atlasList.map { atlasModel -> atlasModel.name }
                            if (atlasNameList.contains(nickName)) {
                                showToast(resources.getString(NoteString.note_warn_pdf_name_exist))
                            } else {

                                // The update time is changed before saving; refreshList then
                                // re-sorts the list in memory instead of loading it from the
                                // database again.
                                atlasList[selectedPosition].updateTime = System.currentTimeMillis()
                                atlasList[selectedPosition].name = nickName
                                pdfViewModel.updateAtlas(atlasList[selectedPosition])
                                refreshList()
                                renameDialog?.dismiss()
                                renameDialog = null

                            }

                        } else {
                            it.tvNickNameSheet.visibility = View.VISIBLE
                        }
                    }
                } else if (null != v && v.id == ViewIds.ivNo) {
                    renameDialog?.dismiss()
                    renameDialog = null
                }
            }

        }
        renameDialog?.show(childFragmentManager, "")
        // Any dismissal, including system back, resets renameDialog so stale sheets are not
        // reused.
        renameDialog?.setOnDismissListener {

            renameDialog?.dismiss()
            renameDialog = null
        }
    }

    private fun hasStoragePermissions(): Boolean = STORAGE_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(mContext, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasAllPermissions(): Boolean = STORAGE_CAMERA_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(mContext, it) == PackageManager.PERMISSION_GRANTED
    }

    private fun hasCameraPermission(): Boolean = CAMERA_PERMISSIONS.all {
        ContextCompat.checkSelfPermission(mContext, it) == PackageManager.PERMISSION_GRANTED
    }


    /**
     * Storing the callback after requestPermissions is fine, because the result always arrives
     * later through onRequestPermissionsResult.
     */
    private fun requestPermissionsFor(
        permissions: Array<String>,
        requestCode: Int,
        callback: PermissionCallback
    ) {
        requestPermissions(permissions, requestCode)
        permissionCallback = callback
    }

    /**
     * Chooses how to ask for permissions. permissionType 1 (cloud files) needs only storage; 2
     * (scanner) also needs the camera. For example, with nothing granted and type 1, the dialog
     * requests code 10; if the user grants only storage, the result is 1 and the action runs. For
     * type 2 the same result shows a camera toast. If storage is held but the camera is not, type
     * 1 runs at once through else, while type 2 asks for the camera under code 12.
     */
    private fun requirePermission(permissionType: Int, callback: () -> Unit) {
        when {
            hasAllPermissions() -> callback()
            !hasStoragePermissions() && !hasCameraPermission() ->
                showPermissionDialog(PermissionCallback { result ->
                    if (result == 0 || (result == 1 && permissionType == 1)) {
                        callback()
                    } else if (result == 1) {
                        showToast(resources.getString(NoteString.note_alert_camera_auth))
                    }
                })

            !hasStoragePermissions() ->
                requestPermissionsFor(STORAGE_PERMISSIONS, 11, PermissionCallback { result ->
                    if (result == 1) callback()
                })

            permissionType == 2 ->
                requestPermissionsFor(CAMERA_PERMISSIONS, 12, PermissionCallback { result ->
                    if (result == 2) callback()
                })

            else -> callback()
        }
    }

    private fun openScanner() {
        onClickStatist("Note", "NOTE_SCAN")
        requirePermission(2) {
            Router.navigate(this@HomeNoteFragment, "/note/NoteScannerActivity")
        }
    }

    /**
     * removeMessages before sending means several reloads within 300 ms, such as onResume followed
     * by a permission grant, start only one cached-file import.
     */
    private fun reloadData() {
        createNoteDirs()
        loadDbPdfFiles()//load files from database and display in view
        refreshHandler.removeMessages(666)
        refreshHandler.sendEmptyMessageDelayed(666, 300L)

    }

    /**
     * llEmpty and llLocalFile are shown one at a time, depending on whether atlasList is empty.
     */
    private fun updateEmptyState() {
        if (atlasList.isEmpty()) {
            binding.llEmpty.visibility = View.VISIBLE
            binding.llLocalFile.visibility = View.GONE

        } else {
            binding.llEmpty.visibility = View.GONE
            binding.llLocalFile.visibility = View.VISIBLE
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are added again
     * when the view is recreated.
     */
    private fun observeData() {
        pdfViewModel.doneAtlases.observe(viewLifecycleOwner, Observer { atlasEntityList ->
            dismissLoadingDialog()
            atlasAdapter.setList(atlasEntityList.sorted())
            updateEmptyState()
        })

        pdfViewModel.importDone.observe(viewLifecycleOwner, Observer {
            if (it) {
                loadDbPdfFiles()


            }
        })
    }

    /**
     * One watcher instance is handed to every new rename sheet.
     */
    private val renameWatcher = RenameTextWatcher()

    private inner class RenameTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Input that arrives after the sheet has been cleared is ignored.
            val dialog = renameDialog ?: return


            if (s.isNullOrEmpty()) {
                dialog.tvNickNameSheet?.visibility = View.VISIBLE
                return
            }

            // The text is trimmed and filtered by AccountUtils.stringFilter; if filtering changed
            // it, setText writes the result back (which fires this watcher again) and the cursor
            // moves to the end.
            val inputText = dialog.mEditText.text.toString().trim()
            val filteredName = AccountUtils.stringFilter(inputText)
            if (inputText != filteredName) {
                dialog.mEditText.setText(filteredName)
                dialog.mEditText.setSelection(dialog.mEditText.length())
            }


            dialog.tvNickNameSheet?.visibility =
                if (validateName(filteredName)) View.INVISIBLE else View.VISIBLE
        }

        override fun afterTextChanged(s: Editable?) {}
    }


    /**
     * Sets the error text shown by tvNickNameSheet and returns whether the name is allowed; the
     * caller decides visibility. An empty name fails, and so does any name longer than 20
     * characters, so 20 passes and 21 fails.
     */
    private fun validateName(nickName: String): Boolean {
        var checkFlag = false
        if (TextUtils.isEmpty(nickName)) {
            renameDialog?.tvNickNameSheet?.let {
                it.text = it.resources?.getString(NoteString.note_alert_enter_pdf_name)
            }
        } else if (nickName.length > 20) {
            renameDialog?.tvNickNameSheet?.let {
                it.text = it.resources.getString(NoteString.note_warn_title_length_20)
            }
        } else {
            checkFlag = true
        }
        return checkFlag
    }

    /**
     * Runs on the main looper; message 666 is the delayed cached-file import posted by reloadData.
     */
    private inner class RefreshHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (msg.what == 666) {
                loadLocalPdfFiles()
            }
        }
    }

    private val refreshHandler = RefreshHandler()

    /**
     * Reloads the strings for the fragment's texts and for the cached permission-dialog views;
     * safe-call operators skip views that were never inflated.
     */
    override fun onLanguageChanged() {
        super.onLanguageChanged()
        allDocumentsTitle?.text = resources.getString(NoteString.note_all_documents)
        binding.tvCloudDriveFile?.text = resources.getString(NoteString.note_cloud_drive_files)
        binding.tvEmptyTips?.text = resources.getString(NoteString.note_alert_protect_file)
        binding.tvLocalFiles?.text = resources.getString(NoteString.note_local_files)

        allDocumentsTitle?.text = resources.getString(NoteString.note_auth_title)
        authContent?.text = resources.getString(NoteString.note_auth_desc)
        storagePermissionTitle?.text = resources.getString(NoteString.note_auth_storage_permissins)
        storagePermissionTips?.text =
            resources.getString(NoteString.note_auth_storage_permissins_desc)
        cameraPermissionTitle?.text =
            resources.getString(NoteString.note_auth_camera_permissins)
        cameraPermissionTips?.text =
            resources.getString(NoteString.note_auth_camera_permissins_desc)
        settingsButton?.text = resources.getString(NoteString.mine_settings)


    }


    /**
     * Changes the shared title bar only when appService and its title bar exist: it sets the
     * background and title colours, shows the "all documents" title and hides the centre and right
     * images.
     */
    fun applyTitleBar() {


        appService?.getTitleBar()?.let { titleBar ->
            titleBar.clRoot.setBackgroundColor(
                ContextCompat.getColor(
                    AnkerWorkApplication.context,
                    ColorRes.backgroundColor2
                )
            )

            titleBar.tvCenter.apply {
                visibility = View.VISIBLE
                setTextColor(
                    ContextCompat.getColor(
                        AnkerWorkApplication.context,
                        ColorRes.t1Color
                    )
                )
                var title = resources.getString(NoteString.note_all_documents)
                text = title
            }

            titleBar.imgCenter.visibility = View.GONE
            titleBar.imgRight.visibility = View.GONE
            titleBar.imgRight2.visibility = View.GONE
        }

    }

    override fun inflateBinding(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): NoteMainFragmentBinding {
        return NoteMainFragmentBinding.inflate(layoutInflater, viewGroup, false)
    }

    /**
     * Dismissing and clearing all three dialogs here stops them from outliving the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        renameDialog?.dismiss()
        renameDialog = null
        permissionDialog?.dismiss()
        permissionDialog = null
        menuDialog?.dismiss()
        menuDialog = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request codes map to callback results: 10 to 0 (storage and camera) or 1 (storage only),
        // 11 to 1 (storage), 12 to 2 (camera). Each requirePermission callback runs its action only
        // on the result values it needs, so a grant for a different request does not run it.
        when (requestCode) {

            // Any storage grant calls reloadData first, so the list and the import start even
            // before the callback decides whether to continue.
            10 -> {
                if (hasAllPermissions()) {
                    reloadData()
                    permissionCallback?.onResult(0)
                } else if (hasStoragePermissions()) {
                    reloadData()
                    permissionCallback?.onResult(1)
                } else {
                    showToast(resources.getString(NoteString.note_alert_photo_auth))
                }
            }

            11 -> {
                if (hasStoragePermissions()) {
                    reloadData()
                    permissionCallback?.onResult(1)
                } else {
                    showToast(resources.getString(NoteString.note_alert_photo_auth))
                }
            }

            // A camera grant does not reload, because the list depends only on storage access.
            12 -> {
                if (hasCameraPermission()) {
                    permissionCallback?.onResult(2)
                } else {
                    showToast(resources.getString(NoteString.note_alert_camera_auth))
                }

            }
        }
    }

    /**
     * Reloads on every resume only while storage is readable, so the list picks up changes made in
     * other screens.
     */
    override fun onResume() {
        super.onResume()
        if (hasStoragePermissions()) {
            reloadData()

        }
    }


    override fun initView() {
        super.initView()
        val mItemDecoration =
            LinearItemDecoration(mContext, ContextCompat.getColor(mContext, ColorRes.common_palegrey))
        // Indents the list dividers by 22 on each side.
        mItemDecoration.setLeftMargin(22)
        mItemDecoration.setRightMargin(22)
        binding.recyclerView.addItemDecoration(mItemDecoration)


        /**Atlas List**/
        atlasAdapter = NoteAtlasAdapter(NoteLayoutRes.note_main_pdf_item, atlasList)
        binding.recyclerView.adapter = atlasAdapter

        // Makes the scanner button draggable inside clBg; a tap opens the scanner and a drag snaps
        // the button to the nearer side.
        binding.imgScanner.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                var shiftX = event.x
                var shiftY = event.y

                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        scMovePoint.x = shiftX
                        scMovePoint.y = shiftY
                        scPoint.x = event.rawX
                        scPoint.y = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        isScannerMoving = true

                        // event.x is relative to the button, which moves along with the finger, so
                        // each move gives an offset from the grab point. For example, grabbed at
                        // x=30 and now at x=45, endX is 15 and the button moves 15 to the right.
                        var endX = (shiftX - scMovePoint.x).toInt()
                        var endY = (shiftY - scMovePoint.y).toInt()

                        var toLeft = binding.imgScanner.left + endX
                        var toTop = binding.imgScanner.top + endY
                        var toRight = binding.imgScanner.right + endX
                        var toBottom = binding.imgScanner.bottom + endY

                        // A move is applied only if all four edges stay inside the background;
                        // otherwise the button stays where it is for that event.
                        if (toLeft >= 0 && toTop >= 0 && toRight <= bgWidth && toBottom <= bgHeight) {
                            setScannerMargin(bgWidth - toRight, bgHeight - toBottom)
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        // Less than 10 pixels of travel on both axes counts as a tap.
                        if (Math.abs(event.rawX - scPoint.x) < 10 && Math.abs(event.rawY - scPoint.y) < 10) {
                            openScanner()
                        } else {
                            // Releasing on the left half sets the right margin to bgWidth minus
                            // the button width, which puts it against the left edge; otherwise the
                            // right margin of 0 puts it against the right edge. The bottom margin
                            // keeps its current height.
                            if (event.rawX <= bgWidth / 2) {
                                setScannerMargin(
                                    bgWidth - binding.imgScanner.width,
                                    bgHeight - binding.imgScanner.bottom
                                )
                            } else {
                                setScannerMargin(0, bgHeight - binding.imgScanner.bottom)
                            }
                        }
                    }
                }
                // Returning false lets the view handle the same events itself as well.
                return false
            }

        })

        binding.rlCloudFile.setOnClickListener {
            requirePermission(1) {
                Router.navigate(this@HomeNoteFragment, "/note/CloudListActivity")
            }

        }

        // Besides the atlas, the screen it opens gets a list of every atlas name, put into an
        // ArrayList so it can go into the bundle as Serializable.
        atlasAdapter.setOnItemClickListener { _, _, atlasPosition ->
            selectedPosition = atlasPosition

            var bundle = Bundle()
            bundle.putSerializable("NOTE_ATLAS_INTENT_KEY", atlasList[atlasPosition])
            var atlasNameList = ArrayList<String>()
            var atlasNameListNew = atlasList.map { atlasModel -> atlasModel.name }
            atlasNameList.addAll(atlasNameListNew)
            bundle.putSerializable("NOTE_ATLAS_NAMES_INTENT_KEY", atlasNameList)
            Router.navigate(this@HomeNoteFragment, "/note/NoteAtlasActivity", bundle)
        }

        // Only the item's menu icon opens the menu; other child clicks are ignored.
        atlasAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == ViewIds.imgMenu) {
                onClickStatist("Note", "NOTE_LIST_ITEM_MORE")
                selectedPosition = position
                showMenuDialog()

            }

        }

        observeData()
    }

    /**
     * 权限申请结果回调，参数为请求类型（0: 全部权限，1: 存储权限，2: 相机权限）
     */
    fun interface PermissionCallback {
        /**
         * Called from onRequestPermissionsResult with 0, 1 or 2, according to the request code and
         * what was granted.
         */
        fun onResult(result: Int)
    }


}
