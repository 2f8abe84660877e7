/*
 * Runs a document-scanning capture screen: a CameraX preview with still capture plus gallery
 * import, collecting image paths in selectedImages and storing them as PictureModel rows under the
 * current AtlasModel through the view model. initView reads intent extras to pick one of four
 * setups: a new atlas, resuming an unfinished one, add mode, or retake mode. It starts the camera
 * once permission is granted, and startCamera builds the preview and capture use cases that
 * bindCameraUseCases attaches to the activity lifecycle. Each shot or import is compressed into
 * the folder held by imgFile, so imgFile must be set by createNewAtlas, the continue dialog or the
 * retake setup before any capture or import finishes. photoCount and isBatchCapturing let a
 * thumbnail tap wait for pending shots, and returnOrEdit then opens the edit screen or, in retake,
 * returns a single path.
 */
package com.galnolor.note.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.dialog.CommonDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.constant.DateConstant
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.ext.toFileSafeName
import com.galnolor.common.ext.Router
import com.galnolor.common.utils.BitmapUtils
import com.galnolor.common.utils.DateUtils
import com.galnolor.common.utils.DensityUtil
import com.galnolor.common.utils.FileUtils
import com.galnolor.common.utils.LogUtils
import com.galnolor.common.widget.ImageEngine
import com.galnolor.note.R
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.databinding.NoteMainScannerActivityBinding
import com.galnolor.note.picture.FilterImageCache
import com.galnolor.note.viewmodel.NotePDFViewModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

@Route(path = "/note/NoteScannerActivity")
class NoteScannerActivity : BaseNoteVMActivity<NoteMainScannerActivityBinding>() {

    /**
     * 是否打开网格线
     */
    private var isGridEnabled = false
    /**
     * 是否仅需要获取一张图片
     */
    private var isRetake = false
    /**
     * Read from the intent. When true, initView skips the resume check and createNewAtlas stamps
     * the atlas with the current millis instead of 0.
     */
    private var isAddMode = false
    /**
     * Passed to the edit screen, and in retake mode it also names the picture folder under
     * NoteConstant.picturePath.
     */
    private var albumId: Long = 0
    private var isBatchCapturing = false // 批量拍摄标志
    /**
     * Raised on each shutter tap and lowered when that shot either finishes compressing or fails,
     * so it counts shots still in flight.
     */
    private var photoCount = 0 // 批量拍摄计数
    /**
     * A null value makes every stored PictureModel and the edit-screen bundle fall back to id 0.
     */
    private var atlasModel: AtlasModel? = null

    /**
     * The folder that receives compressed copies. Raw captures go to NoteConstant.photoPath
     * instead.
     */
    private lateinit var imgFile: File
    private var imageCapture: ImageCapture? = null
    // CameraX 相机提供者
    private var cameraProvider: ProcessCameraProvider? = null
    // 相机实例对象
    private var camera: Camera? = null
    // CameraX 预览用例
    private var preview: Preview? = null
    // 闪光灯状态
    private var isFlashOn = false

    /**
     * The same instance serves every view-model call here and is also handed to the base class
     * through getViewModel.
     */
    private val viewModelHolder: NotePDFViewModel by viewModel() // 由代理持有的实例

    // 最大选取图片数
    private var maxImageNum = 20
    /**
     * Flipped by the title-bar grid button together with the clGrid overlay. After each shot, if
     * it is still true, isGridEnabled is set.
     */
    private var isContinuousShoot: Boolean = true
    // 已选图片列表
    private var selectedImages = ArrayList<String>()

    /**
     * Read once by bindCameraUseCases. Nothing here changes it, so the back camera is always used.
     */
    private var cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

    companion object {

        // 请求相机权限，区分采纳结果使用
        private const val REQUEST_CODE_PERMISSIONS = 10

        // 请求权限时编写所需权限列表
        private val REQUIRED_PERMISSIONS = arrayOf(Manifest.permission.CAMERA)
    }

    /**
     * 检测相机权限是否开启
     */
    private fun hasCameraPermission(): Boolean = REQUIRED_PERMISSIONS.all {
        // Every entry in REQUIRED_PERMISSIONS must be granted. With the single entry, this is just
        // the camera check.
        ContextCompat.checkSelfPermission(baseContext, it) == PackageManager.PERMISSION_GRANTED
    }




    /**
     * Unbinding first makes this safe to call again from onResume. If cameraProvider is null, the
     * safe call gives null, so camera is reset to null and nothing is bound.
     */
    private fun bindCameraUseCases() {

        try {
            // 重新绑定前解绑所有用例
            cameraProvider?.unbindAll()

            // 决定连接预览和图像分析哪一个相机（后置还是前置）
            val cameraSelector = cameraSelector

            // 连接相机和任何用例
            camera = cameraProvider?.bindToLifecycle(
                this, cameraSelector, preview,imageCapture
            )

        } catch (exc: Exception) {
            // A binding failure is only logged, so camera may stay null and the torch toggle then
            // does nothing.
            LogUtils.errorTagged(className, "Use case binding failed ${exc.message}")
        }

    }

    private fun createNewAtlas() {
        // This one timestamp id is both the atlas key and the name of its picture folder.
        val currentDate = DateUtils.createTimestampId()
        // 创建存储图片路径
        val picPath = NoteConstant.picturePath + "/" + currentDate
        imgFile = File(picPath)
        // The aid stays as the current millis only in add mode. Otherwise it is 0.
        var aid = System.currentTimeMillis()
        if (!isAddMode) {
            aid = 0
        }
        val atlas = AtlasModel(currentDate, aid)
        atlasModel = atlas
        // insertAtlas runs as the callback of clearUnDone, so leftover unfinished records are
        // cleared before the new atlas is stored.
        getNotePdfViewModel().clearUnDone { getNotePdfViewModel().insertAtlas(atlas) }
    }

    /**
     * 加载缩略图
     */
    private fun loadThumbnail(imageUri: String): Bitmap? {
        // 设置目标缩略图的大小
        val targetWidth = DensityUtil.dpToPx(this, 32f)
        // Width and height use the same 32dp value, giving a square target for the sampled decode.
        val targetHeight = DensityUtil.dpToPx(this, 32f)

        // 从文件加载缩略图
        return BitmapUtils.decodeSampledBitmap(imageUri,targetWidth,targetHeight)
    }

    private fun returnOrEdit() {
        // With nothing selected, this does nothing, so neither navigation nor a result happens.
        if (selectedImages.size > 0) {
            if (!isRetake) {
                val params = Bundle()
                // Falls back to 0 when no atlas exists yet. Request code 500 below must match the
                // check in onActivityResult.
                params.putLong("PDF_ID_INTENT_KEY", atlasModel?.id ?: 0)
                params.putLong("PDF_ADD_ID_INTENT_KEY", albumId)
                params.putBoolean("PDF_ADD_INTENT_KEY", isAddMode)
                params.putBoolean("PDF_IS_GRID_INTENT_KEY", isGridEnabled)
                Router.navigateForResult(this, this, "/note/NotePDFEditActivity", params, 500)
            } else {
                val intent = Intent()
                // Only the first path is returned, which fits retake mode where the gallery runs
                // in single selection.
                intent.putExtra("PDF_SCANNER_INTENT_RESULT_KEY", selectedImages[0])
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }

    private fun openAlbum() {
        // Remaining slots. For example, with maxImageNum 20 and 18 selected, num is 2 and the
        // gallery allows at most 2 more.
        val num = maxImageNum - selectedImages.size
        if (num <= 0) {
            val string = resources.getString(R.string.note_warn_max_image_num_20)
            showToast(string)
        } else {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(ImageEngine.getEngine())
                .isCamera(false)
                .isWeChatStyle(false)
                .isGif(false)
                .maxSelectNum(num)
                .selectionMode(if(isRetake) PictureConfig.SINGLE else PictureConfig.MULTIPLE)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>?) {
                        // A null result is ignored, so nothing is compressed or stored.
                        if (result != null) {
                            // 存储图片路径
                            FileUtils.createDirectory(imgFile)
                            // imgFile has to be set before this point, or the lateinit access
                            // throws.
                            val photoPath = imgFile.absolutePath
                            launchWithLoading(isShow = true,
                                block = {
                                    val originList =
                                        result.map { it.realPath }
                                    val listRealPath = ArrayList<String>()
                                    for (path in originList) {
                                        // Each picked image is compressed into the atlas folder,
                                        // and only the first returned file of each call is kept.
                                        val compressPath = BitmapUtils.compressImage(
                                            context,path,photoPath
                                        ).first().absolutePath
                                        listRealPath.add(compressPath)
                                    }
                                    if (!isRetake) {
                                        // In retake mode no rows are written and the filter cache
                                        // is not touched. The paths only join selectedImages.
                                        FilterImageCache.pathList.addAll(listRealPath)
                                        val list = listRealPath.map {
                                            PictureModel(
                                                atlasModel?.id ?: 0, it, it, System.currentTimeMillis()
                                            )
                                        }.toMutableList()
                                        // All imported pictures are inserted in one batch with the
                                        // same atlas id.
                                        getNotePdfViewModel().insertPictures(list)
                                    }
                                    selectedImages.addAll(listRealPath)
                                }, complete = {
                                    dismissLoading()
                                    updateThumbnails()
                                    // 直接返回
                                    if (isRetake) {
                                        // Retake returns right after the import, without waiting
                                        // for the thumbnail tap.
                                        returnOrEdit()
                                    }
                                }
                            )
                        }
                    }

                    override fun onCancel() {
                    }
                }
                )
        }
    }

    private fun showContinueDialog(id: Long) {
        val dialog = CommonDialog(context)
        // The dialog cannot be dismissed without a choice, so either the old atlas is resumed or a
        // new one is created.
        dialog.allowCancel(false)
        dialog.setTitleText(resources.getString(R.string.note_warn_image_continue))
        dialog.setRightText(resources.getString(R.string.common_yes))
        dialog.setLeftText(resources.getString(R.string.common_no))
        dialog.setRightClickListener { d ->
            d.dismiss()
            onClickStatist("Note", "PDF_CONTINUE_EXECUTION", "1")
            // 继续上次的执行
            val picPath = NoteConstant.picturePath + "/" + id
            // Resuming reuses the folder named by the old atlas id. findPictures feeds the
            // pictures observer set up in initView, which fills selectedImages.
            imgFile = File(picPath)
            getNotePdfViewModel().findPictures(id)
            atlasModel = getNotePdfViewModel().getAtlas(id)
        }
        dialog.setLeftClickListener { d ->
            onClickStatist("Note", "PDF_CONTINUE_EXECUTION", "0")
            // Declining goes through createNewAtlas, which clears unfinished records before
            // inserting a fresh atlas.
            createNewAtlas()
            d.dismiss()
        }
        dialog.show()
    }

    private fun updateThumbnails() {
        mViewBinding.tvPhotoSize.visibility = if (selectedImages.size > 0) View.VISIBLE else View.INVISIBLE
        // The badge caps its text. For example, 120 images show "99+", while 7 show "7".
        mViewBinding.tvPhotoSize.text = if (selectedImages.size > 99) "99+" else selectedImages.size.toString()
        if (selectedImages.size > 0) {
            mViewBinding.imgPhotoList.visibility = View.VISIBLE
            // The thumbnail always shows the newest path. If decoding returns null, the previous
            // bitmap stays on screen.
            val thumbnail = loadThumbnail(selectedImages.last())
            thumbnail?.let {
                mViewBinding.imgPhotoList.setImageBitmap(it)
            }
        } else {
            mViewBinding.imgPhotoList.visibility = View.INVISIBLE
        }
    }

    /**
     * Shown only from onBackPressed when something is selected outside retake. Confirming clears
     * unfinished records and then closes.
     */
    private fun showQuitDialog() {
        val dialog = CommonDialog(context)
        dialog.allowCancel(false)
        dialog.setContent(resources.getString(R.string.note_warn_image_cannot_recovered))
        dialog.setTitleText(resources.getString(R.string.note_warn_leave_page_pdf))
        dialog.setRightText(resources.getString(R.string.common_yes))
        dialog.setLeftText(resources.getString(R.string.common_no))
        dialog.setRightClickListener { d ->
            d.dismiss()
            onClickStatist("Note", "PDF_SHOOT_LEAVE_CLICK")
            getNotePdfViewModel().clearUnDone()
            finish()
        }

        dialog.setLeftClickListener { d ->
            d.dismiss()
        }
        dialog.show()
    }

    private fun takePhoto() {
        // Does nothing while imageCapture is null, that is, before startCamera has run its
        // listener.
        imageCapture?.let {
            // Create time stamped name.
            val photoDirPath = NoteConstant.photoPath
            FileUtils.createDirectoryAt(photoDirPath)
            val calendar = DateConstant.fileTimeFormat.format(System.currentTimeMillis())
            // The raw file name comes from the formatted current time, made file-safe, under
            // NoteConstant.photoPath.
            val finalName = calendar.toFileSafeName()
            val photoFile = File(
                photoDirPath,"$finalName.jpg")

            // 创建输出选项对象
            val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()

            // 设置拍照监听器
            it.takePicture(
                outputOptions, ContextCompat.getMainExecutor(this), object : ImageCapture.OnImageSavedCallback {
                    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                        // Re-enables the shutter that the click handler disabled, which allows
                        // only one capture at a time.
                        mViewBinding.imgTakePhoto.isEnabled = true
                        val savedUri = photoFile.absolutePath
                        // Stays empty unless the IO block reaches its assignment. In that case
                        // complete skips both the path swap and the count decrement.
                        var currentImagePath = ""
                        // The raw path is added at once so the badge and thumbnail update before
                        // compression ends.
                        selectedImages.add(savedUri)
                        updateThumbnails()
                        getNotePdfViewModel().launchOnIOWithComplete(
                            block =  {
                                FileUtils.createDirectory(imgFile)
                                val photoPath = imgFile.absolutePath
                                currentImagePath = BitmapUtils.compressImage(context, savedUri, photoPath).first().absolutePath
                                FilterImageCache.putCachedPath(currentImagePath,0)
                                if (!isRetake) {
                                    // As with gallery import, retake shots are neither cached in
                                    // the filter list nor stored as rows.
                                    FilterImageCache.pathList.add(currentImagePath)
                                    val model = PictureModel(
                                        atlasModel?.id ?: 0,
                                        currentImagePath,
                                        currentImagePath, System.currentTimeMillis()
                                    )
                                    getNotePdfViewModel().insertPicture(model)
                                }
                            },
                            complete = {
                                if (currentImagePath.isNotEmpty()) {
                                    // The raw capture path was appended in onImageSaved so the
                                    // thumbnail shows at once; once compression finishes, this
                                    // shot's raw entry is swapped for the compressed file.
                                    val rawIndex = selectedImages.indexOf(savedUri)
                                    if (rawIndex >= 0) selectedImages[rawIndex] = currentImagePath
                                    // Example: two shutter taps make photoCount 2. A thumbnail tap
                                    // then sets isBatchCapturing. The first completion drops the
                                    // count to 1 and the second drops it to 0, which opens
                                    // returnOrEdit.
                                    photoCount--
                                    if (isBatchCapturing && photoCount <= 0) {
                                        isBatchCapturing = false
                                        photoCount = 0
                                        returnOrEdit()
                                    }
                                }
                                if (isRetake) {
                                    // In retake mode, every completed shot returns at once with
                                    // the first selected path.
                                    onClickStatist("Note", "NOTE_PRODUCT", "3")
                                    returnOrEdit()
                                }
                                if (isContinuousShoot) {
                                    // isGridEnabled is later sent to the edit screen under
                                    // PDF_IS_GRID_INTENT_KEY.
                                    isGridEnabled = true
                                }
                            }
                        )
                    }

                    override fun onError(exc: ImageCaptureException) {
                        mViewBinding.imgTakePhoto.isEnabled = true
                        LogUtils.error("Photo capture failed: ${exc.message}")
                        // A failed shot still counts down, so a pending thumbnail tap is not left
                        // waiting for it.
                        photoCount--
                        if (isBatchCapturing && photoCount <= 0) {
                            isBatchCapturing = false
                            photoCount = 0
                            returnOrEdit()
                        }
                    }
                })
        }

    }

    override fun createBinding(): NoteMainScannerActivityBinding = NoteMainScannerActivityBinding.inflate(layoutInflater)

    /**
     * The base class receives the same instance that the rest of this activity uses.
     */
    override fun getViewModel(): BaseViewModel = getNotePdfViewModel()

    override fun initView() {
        super.initView()
        // 是否多图添加
        isAddMode = intent.getBooleanExtra("PDF_SCANNER_IS_ADD_INTENT_KEY",false)
        // Defaults to 20, the same default as the field. Both the shutter and gallery limits
        // compare against it.
        maxImageNum = intent.getIntExtra("PDF_SCANNER_IS_ADD_MAX_INTENT_KEY",20)
        isRetake = intent.getBooleanExtra("PDF_SCANNER_IS_RETAKE_INTENT_KEY",false)
        albumId = intent.getLongExtra("PDF_SCANNER_AID_INTENT_KEY", 0)
        // 图片存储根目录
        val dir = File(NoteConstant.picturePath)
        FileUtils.createDirectory(dir)
        // Outside retake, only a fresh, non-add session offers to resume an unfinished atlas.
        if(!isRetake) {
            // 非重拍场景
            if (!isAddMode) {
                // 获取未完成执行的相册
                val firstAtlasId = getNotePdfViewModel().findFirstAtlasId()
                // A non-null id means an unfinished atlas exists, so the user chooses in the
                // dialog before imgFile is set.
                if (firstAtlasId != null) {
                    showContinueDialog(firstAtlasId)
                } else {
                    createNewAtlas()
                }
            } else {
                createNewAtlas()
            }
        } else {
            // 初始化文件夹信息
            val picPath = NoteConstant.picturePath + "/" + albumId
            // Retake mode creates no atlas, so atlasModel stays null and compressed shots go to
            // the folder named by albumId.
            imgFile = File(picPath)
        }
        // 请求创建相机预览,首次快速获取可用性并拿到实例
        if (hasCameraPermission()) {
            startCamera()
        } else {
            // Request camera permissions
            ActivityCompat.requestPermissions(
                this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS
            )
        }
        with(mViewBinding.titleBar) {
            with(imgLeft) {
                setImageResource(R.drawable.ic_back)
                setOnClickListener {
                    // The back arrow uses the same quit rules as the system back button.
                    onBackPressed()
                }
            }
            with(imgRight) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_grid_on)
                setOnClickListener {
                    // 点击一次切换一次状态
                    isContinuousShoot = !isContinuousShoot
                    // GONE rather than INVISIBLE, so the overlay takes no layout space when
                    // hidden.
                    mViewBinding.clGrid.visibility = if (isContinuousShoot) View.VISIBLE else View.GONE
                    setImageResource(if (isContinuousShoot) R.drawable.ic_grid_on else R.drawable.ic_grid_off)
                }
            }
            with(imgRight2) {
                visibility = View.VISIBLE
                setImageResource(R.drawable.ic_flashlights_off)
                setOnClickListener {
                    // 点击一次切换一次状态
                    isFlashOn = !isFlashOn
                    // 开闪光灯
                    imageCapture?.flashMode = if(!isFlashOn) ImageCapture.FLASH_MODE_OFF else ImageCapture.FLASH_MODE_ON
                    // 使用CameraControl进行闪光灯控制
                    camera?.cameraControl?.enableTorch(isFlashOn)
                    setImageResource(if (isFlashOn) R.drawable.ic_flashlights_on else R.drawable.ic_flashlights_off)
                    if (isFlashOn) {
                        onClickStatist("Note", "NOTE_OPEN_LIGHT")
                    }
                }
            }
        }
        // 拍摄照片
        mViewBinding.imgTakePhoto.setOnClickListener {
            // Ignores taps until the camera use cases exist.
            if (imageCapture == null) return@setOnClickListener
            // For example, with a limit of 20 and 20 already selected, a toast is shown and no
            // capture starts.
            if (selectedImages.size < maxImageNum) {
                it.isEnabled = false
                // Incremented before the capture starts, so a thumbnail tap during saving sees the
                // pending shot.
                photoCount++
                takePhoto()
            } else {
                val string = resources.getString(R.string.note_warn_max_image_num_20)
                showToast(string)
            }
        }
        // 选择相册
        mViewBinding.imgAlbum.setOnClickListener {
            openAlbum()
        }
        // 跳到图片编辑页
        mViewBinding.rlPhotoList.setOnClickListener {
            runIfNotRapidClick {
                // With no shot pending, this navigates at once. Otherwise the flag stays set, and
                // the last finishing shot's callback navigates.
                isBatchCapturing = true // 标记批量拍摄即将开始
                if (photoCount <= 0) {
                    isBatchCapturing = false // 重置标志
                    photoCount = 0
                    returnOrEdit()
                }
            }
        }
        // Loaded pictures are appended, not swapped in. Original paths go to the filter cache and
        // current paths go to the selection.
        getNotePdfViewModel().pictures.observe(this) { pictureModels ->
            FilterImageCache.pathList.addAll(pictureModels.map { it.originPath })
            selectedImages.addAll(pictureModels.map { it.curPath })
            updateThumbnails()
        }
    }

    /**
     * 重写onActivityResult回调监听
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results from the edit screen started with code 500 are handled. Other codes and
        // cancellations leave the selection unchanged.
        if (requestCode == 500 && resultCode == RESULT_OK) {
            data?.let {
                // The edited list replaces the whole selection.
                val list = it.getSerializableExtra("PDF_EDIT_INTENT_RESULT_KEY") as ArrayList<String>
                // 置空直接覆盖
                selectedImages.clear()
                selectedImages.addAll(list)
                updateThumbnails()
            }
        }
    }

    override fun onBackPressed() {
        // Retake mode or an empty selection leaves without asking. Otherwise the user must confirm
        // discarding.
        if (isRetake || selectedImages.size <= 0) {
            finish()
        } else {
            showQuitDialog()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the bound camera use cases after the base teardown.
        cameraProvider?.unbindAll()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Denial closes the screen, because nothing here works without the camera.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            if (hasCameraPermission()) {
                startCamera()
            } else {
                Toast.makeText(
                    this, "Permissions not granted by the user.", Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 限制依赖相机状态检测（是否用例已连接到当前LifeCycleOwner）
        if (hasCameraPermission()) {
            // Runs only after startCamera has set both fields. A resume before the provider is
            // ready skips the rebind.
            if (cameraProvider != null && preview != null) {
                if ((!cameraProvider!!.isBound(preview!!))) {
                    bindCameraUseCases()
                }
            }
        } else {
            // Request camera permissions
            ActivityCompat.requestPermissions(
                this, REQUIRED_PERMISSIONS, REQUEST_CODE_PERMISSIONS
            )
        }
    }

    /**
     * 启动相机预览
     */
    private fun startCamera() {
        // The listener runs on the main executor, so the provider and use-case fields are set on
        // the UI thread before binding.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener(
            {
                // 用于将相机的生命周期绑定到生命周期所有者的相机提供程序,用来绑定相机
                cameraProvider = cameraProviderFuture.get()
                // 构建预览，预览通信
                preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(mViewBinding.viewFinder.surfaceProvider)
                }
                // 支持异步拍照回调
                imageCapture = ImageCapture.Builder().build()

                // 绑定相机用例
                bindCameraUseCases()
            }, ContextCompat.getMainExecutor(this)
        )

    }
    /**
     * The single accessor that every call site uses for the view model.
     */
    private fun getNotePdfViewModel() = viewModelHolder
}
