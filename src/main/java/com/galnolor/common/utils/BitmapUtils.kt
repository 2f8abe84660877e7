/*
 * Bitmap helpers for decoding files with sampling and EXIF rotation, blurring with RenderScript,
 * compressing through Luban, stitching images vertically, and stretching a four-corner region into
 * a rectangle. decodeSampledBitmap and decodeBitmap both pass their result to readExifRotation and
 * rotateBitmap, and concatBitmapsVertically relies on scaleBitmap. perspectiveCrop parses corner
 * text, masks the quad, trims it to its bounding box, then draws a uniform mesh from
 * buildMeshPoints through a poly-to-poly matrix. saveBitmapToGallery inserts a MediaStore row and
 * resolves its file path through getPathFromUri and getDataColumn. The only shared values are the
 * two mesh-size constants.
 */
package com.galnolor.common.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.galnolor.common.ext.toDisplayName
import top.zibin.luban.Luban
import java.io.File
import java.io.IOException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 分装bitmap 裁剪方法 提供了网格变换裁剪工具类， 默认网格大小 40 * 40
 */
object BitmapUtils {

    /**
     * Mesh grid size shared by buildMeshPoints and drawBitmapMesh; the vertex array holds
     * (columns+1)×(rows+1) points, so both places must use the same pair.
     */
    private const val meshColumns = 40

    private const val meshRows = 40

    fun loadBlurredDrawable(context: Context, resId: Int): Drawable? {
        val drawable = ContextCompat.getDrawable(context, resId)
        if (drawable != null) {
            // The cast throws ClassCastException for any drawable that is not a BitmapDrawable,
            // such as a vector or shape resource; radius 25 is the largest ScriptIntrinsicBlur
            // accepts, and sampling 1f keeps the original size.
            val originalBitmap = (drawable as BitmapDrawable).bitmap
            val blurredBitmap = blurBitmap(context, originalBitmap, 25, 1f)
            return BitmapDrawable(context.resources, blurredBitmap)
        }
        return drawable
    }

    fun blurBitmap(context: Context?, source: Bitmap, radius: Int, sampling: Float): Bitmap? {
        // createScaledBitmap hands back the source itself when the size is unchanged, as with
        // sampling 1f, so a mutable copy is taken to keep the blur from overwriting the caller's
        // bitmap; 200×100 at sampling 0.5 becomes 100×50.
        val bitmap = Bitmap.createScaledBitmap(
            source,
            Math.round((source.width * sampling)),
            Math.round((source.height * sampling)),
            false
        ).let { if (it === source) source.copy(source.config ?: Bitmap.Config.ARGB_8888, true) else it }
        val rs = RenderScript.create(context)
        val input = Allocation.createFromBitmap(rs, bitmap)
        val output = Allocation.createTyped(rs, input.type)
        val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setInput(input)
        script.setRadius(radius.toFloat())
        script.forEach(output)
        // copyTo writes the blurred pixels over the scaled bitmap in place, which is why that
        // bitmap must not be the caller's source; the RenderScript context is destroyed only after
        // the copy.
        output.copyTo(bitmap)
        rs.destroy()
        return bitmap
    }

    /**
     * Luban leaves images under 100 KB uncompressed, writes its output into targetDir, skips empty
     * paths through the filter, and get() compresses synchronously before returning the produced
     * files.
     */
    fun compressImage(context: Context, originPath: String, targetDir: String): List<File> {
        return Luban.with(context)
            .load(originPath)
            .ignoreBy(100)
            .setTargetDir(targetDir)
            .filter { path -> path.isNotEmpty() }.get()
    }

    /**
     * Same Luban settings as compressImage, applied to a list of paths at once.
     */
    fun compressImages(context: Context, originPath: List<String>, targetDir: String): List<File> {
        return Luban.with(context)
            .load(originPath)
            .ignoreBy(100)
            .setTargetDir(targetDir)
            .filter { path -> path.isNotEmpty() }.get()
    }

    /**
     * 裁剪图片 将四边形区域拉伸为矩形
     *
     * @param bitmap    待裁剪的图片
     * @param cropData  裁剪参数，左上角（x,y）右上角 右下角 左下角
     */
    fun perspectiveCrop(bitmap: Bitmap, cropData: String): Bitmap {
        // An empty cropData returns the input unchanged; otherwise the segment between the first
        // and second '-' must hold four "x,y" pairs separated by ';' in the order left-top,
        // right-top, right-bottom, left-bottom, and fewer pairs or non-integer values throw.
        if (cropData.isNotEmpty()) {
            val center = cropData.split("-")[1].split(";")
            val point = mutableListOf<Int>()
            val leftTopPoint = Point()
            val rightTopPoint = Point()
            val leftBottomPoint = Point()
            val rightBottomPoint = Point()
            center.forEach {
                val xy = it.split(",")
                point.add(xy[0].toInt())
                point.add(xy[1].toInt())
            }
            leftTopPoint.set(point[0], point[1])
            rightTopPoint.set(point[2], point[3])
            rightBottomPoint.set(point[4], point[5])
            leftBottomPoint.set(point[6], point[7])
            // The mask canvas is two pixels wider and taller than the source, so the bitmap drawn
            // at (0,0) fits inside it.
            val averageBitmap: Bitmap = Bitmap.createBitmap(bitmap.width + 2, bitmap.height + 2, Bitmap.Config.ARGB_8888)
            val canvasTemp = Canvas(averageBitmap)
            val paintTemp = Paint()
            val path = Path()
            path.moveTo(leftTopPoint.x.toFloat(), leftTopPoint.y.toFloat())
            path.lineTo(rightTopPoint.x.toFloat(), rightTopPoint.y.toFloat())
            path.lineTo(rightBottomPoint.x.toFloat(), rightBottomPoint.y.toFloat())
            path.lineTo(leftBottomPoint.x.toFloat(), leftBottomPoint.y.toFloat())
            path.close()
            // The default paint fills the quad opaquely, marking the only area where the source
            // may show.
            canvasTemp.drawPath(path, paintTemp)

            // SRC_IN keeps the bitmap's pixels only where the fill lies, so everything outside the
            // quad stays transparent.
            paintTemp.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            canvasTemp.drawBitmap(bitmap, 0f, 0f, paintTemp)

            // The bounding box takes the outer corner on each side; createBitmap below requires it
            // to lie inside the mask bitmap, so every corner must fall within the image.
            val cropPaddingRect = Rect(
                min(leftTopPoint.x, leftBottomPoint.x),
                min(leftTopPoint.y, rightTopPoint.y),
                max(rightBottomPoint.x, rightTopPoint.x),
                max(rightBottomPoint.y, leftBottomPoint.y)
            )
            //多边形有效内容区域
            val wrapEdgeBitmap =
                Bitmap.createBitmap(averageBitmap, cropPaddingRect.left, cropPaddingRect.top, cropPaddingRect.width(), cropPaddingRect.height())
            //重新计算各点坐标
            val leftTopPoint2 = Point()
            val rightTopPoint2 = Point()
            val leftBottomPoint2 = Point()
            val rightBottomPoint2 = Point()

            // Each corner is shifted into the trimmed box's coordinates: corners (10,20),
            // (110,10), (120,100), (5,110) give a box from (5,10) to (120,110), 115×100 in size,
            // and shifted corners (5,10), (105,0), (115,90), (0,100).
            leftTopPoint2.x = if (leftTopPoint.x > leftBottomPoint.x) leftTopPoint.x - leftBottomPoint.x else 0
            leftTopPoint2.y = if (leftTopPoint.y > rightTopPoint.y) leftTopPoint.y - rightTopPoint.y else 0
            rightTopPoint2.x = if (rightTopPoint.x > rightBottomPoint.x) cropPaddingRect.width() else
                cropPaddingRect.width() - abs(rightBottomPoint.x - rightTopPoint.x)
            rightTopPoint2.y = if (leftTopPoint.y > rightTopPoint.y) 0 else abs(leftTopPoint.y - rightTopPoint.y)
            leftBottomPoint2.x = if (leftTopPoint.x > leftBottomPoint.x) 0 else abs(leftTopPoint.x - leftBottomPoint.x)
            leftBottomPoint2.y = if (leftBottomPoint.y > rightBottomPoint.y) cropPaddingRect.height() else
                cropPaddingRect.height() - abs(rightBottomPoint.y - leftBottomPoint.y)
            rightBottomPoint2.x = if (rightTopPoint.x > rightBottomPoint.x) cropPaddingRect.width() - abs(rightBottomPoint.x - rightTopPoint.x) else
                cropPaddingRect.width()
            rightBottomPoint2.y = if (leftBottomPoint.y > rightBottomPoint.y) cropPaddingRect.height() - abs(rightBottomPoint.y - leftBottomPoint.y) else
                cropPaddingRect.height()
            val width = wrapEdgeBitmap.width.toFloat()
            val height = wrapEdgeBitmap.height.toFloat()

            val src = floatArrayOf(
                leftTopPoint2.x.toFloat(),
                leftTopPoint2.y.toFloat(),
                rightTopPoint2.x.toFloat(),
                rightTopPoint2.y.toFloat(),
                rightBottomPoint2.x.toFloat(),
                rightBottomPoint2.y.toFloat(),
                leftBottomPoint2.x.toFloat(),
                leftBottomPoint2.y.toFloat()
            )
            // The destination is the whole trimmed rectangle, so the matrix stretches the quad to
            // fill it; src.size shr 1 is 4, one point per corner.
            val dst = floatArrayOf(0f, 0f, width, 0f, width, height, 0f, height)
            val matrix = Matrix()
            matrix.setPolyToPoly(src, 0, dst, 0, src.size shr 1)

            val returnBitmap = Bitmap.createBitmap(wrapEdgeBitmap.width, wrapEdgeBitmap.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(returnBitmap)
            // With the matrix on the canvas, the evenly spaced mesh adds no distortion of its own,
            // so the image is drawn purely through the perspective transform.
            canvas.concat(matrix)

            canvas.drawBitmapMesh(
                wrapEdgeBitmap,
                meshColumns,
                meshRows,
                buildMeshPoints(wrapEdgeBitmap.width, wrapEdgeBitmap.height),
                0,
                null,
                0,
                null
            )

            return returnBitmap
        }

        return bitmap
    }

    /**
     * 纵向 - 拼接多个图片
     *
     * @param bitmaps 图片列表
     * @return 拼接后的图片
     */
    fun concatBitmapsVertically(bitmaps: List<Bitmap>): Bitmap {
        // 计算合成后图片的宽度和高度  并将图片对齐 默认按照第一张图进行对齐纵向拼接
        val w = bitmaps[0].width
        // An empty list throws on bitmaps[0]; each later image is scaled uniformly to the first
        // one's width, so a 540×800 image under a 1080-wide first image gets scale 2, becomes
        // 1080×1600 and adds 1600 to h.
        var h = bitmaps[0].height
        val resultBitmaps = mutableListOf<Bitmap>()
        resultBitmaps.add(bitmaps[0])
        for (i in 1 until bitmaps.size) {
            val scale = w.toFloat() / (bitmaps[i].width).toFloat()
            resultBitmaps.add(scaleBitmap(bitmaps[i], scale))
            h += resultBitmaps[i].height
        }
        // 创建合成后的图片
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        canvas.drawColor(Color.TRANSPARENT)

        // 绘制合成图
        val paint = Paint()
        paint.isDither = true
        canvas.drawBitmap(resultBitmaps[0], 0f, 0f, paint)
        // x is the running top edge: every image is drawn below the summed heights of all images
        // before it.
        var x = 0f
        for (i in 1 until resultBitmaps.size) {
            x += resultBitmaps[i - 1].height
            canvas.drawBitmap(resultBitmaps[i], 0f, x, paint)
        }

        return result
    }

    /**
     * 按照指定大小扣取bitmap
     *
     * @param path      文件路径
     * @param reqWidth  期望宽度
     * @param reqHeight 期望高度
     * @return 解码后的图片
     */
    fun decodeSampledBitmap(path: String, reqWidth: Int, reqHeight: Int): Bitmap? {
        val options = BitmapFactory.Options()
        // 只读取图片尺寸和类型信息
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)

        // 计算图片缩放比例
        val widthRatio = options.outWidth / reqWidth
        // Integer division, with the larger ratio chosen so both sides fit: a 4000×3000 file asked
        // for 1000×1000 gives 4 and 3, so inSampleSize is 4; BitmapFactory treats 1 or less as 1
        // and rounds other values down to a power of two, and a zero reqWidth or reqHeight throws
        // ArithmeticException.
        val heightRatio = options.outHeight / reqHeight
        options.inSampleSize = if (widthRatio > heightRatio) widthRatio else heightRatio

        // 读取图片内容
        options.inJustDecodeBounds = false
        // 根据缩放后的图片尺寸和类型信息，创建 bitmap
        val decodeFile = BitmapFactory.decodeFile(path, options)
        // 读取 Exif 元信息，获取旋转角度
        val rotation = readExifRotation(path)

        // 如果有旋转角度，进行旋转
        val bitmap = if (rotation != 0) {
            // Rotation is applied after sampling, so an EXIF value of 90 or 270 swaps the returned
            // width and height.
            rotateBitmap(decodeFile, rotation.toFloat())
        } else {
            decodeFile
        }

        return bitmap
    }

    fun decodeBitmap(path: String, sampleSize: Int = 1, isUseRGB565: Boolean = false): Bitmap? {
        val options = BitmapFactory.Options()
        // 只读取图片尺寸和类型信息
        options.inJustDecodeBounds = true
        // The RGB_565 preference is set on the shared options object, so it carries into the
        // second decode below and uses two bytes per pixel instead of four.
        if (isUseRGB565) {
            options.inPreferredConfig = Bitmap.Config.RGB_565
        }
        BitmapFactory.decodeFile(path, options)

        // 设置缩放比例
        options.inSampleSize = sampleSize

        // 读取图片内容
        options.inJustDecodeBounds = false
        // 根据缩放后的图片尺寸和类型信息，创建 bitmap
        val decodeFile = BitmapFactory.decodeFile(path, options)
        // 读取 Exif 元信息，获取旋转角度
        val rotation = readExifRotation(path)

        // 如果有旋转角度，进行旋转
        val bitmap = if (rotation != 0) {
            rotateBitmap(decodeFile, rotation.toFloat())
        } else {
            decodeFile
        }

        return bitmap
    }

    // 生成均匀分布的网格顶点坐标 (x, y 交替存放)
    private fun buildMeshPoints(imageWidth: Int, imageHeight: Int): FloatArray {
        // One x and one y per vertex, stored row by row: 41×41 vertices give 3362 floats, and for
        // a 400×200 image dx is 10 and dy is 5, so vertex i=3, j=2 starts at index 6+164=170 with
        // value (30,10).
        val mesh = FloatArray((meshColumns + 1) * (meshRows + 1) * 2)
        val dx = imageWidth / meshColumns.toFloat()
        val dy = imageHeight / meshRows.toFloat()
        for (j in 0..meshRows) {
            for (i in 0..meshColumns) {
                mesh[2 * i + 2 * (meshColumns + 1) * j] = dx * i
                mesh[2 * i + 2 * (meshColumns + 1) * j + 1] = dy * j
            }
        }
        return mesh
    }

    fun getDisplayedImageRect(imageView: ImageView, drawable: Drawable? = null): Rect {
        // 获取 ImageView 中存储的图像矩阵
        val matrix: Matrix = imageView.imageMatrix
        // getValues fills the first nine entries, where index 0 is the x scale and index 4 the y
        // scale; the rect is centred within the drawable's intrinsic size and ignores translation,
        // so a 100×100 drawable at scale 0.5 gives Rect(25,25,75,75).
        val values = FloatArray(10)
        matrix.getValues(values)

        // 获取 ImageView 中显示的 Drawable
        val usedDrawable = drawable ?: imageView.drawable

        // 获取 Drawable 的原始宽度和高度
        val imageWidth = usedDrawable.intrinsicWidth.toFloat()
        val imageHeight = usedDrawable.intrinsicHeight.toFloat()

        // 缩放后的图像宽度和高度
        val scaledWidth = (imageWidth * values[0]).toInt()
        val scaledHeight = (imageHeight * values[4]).toInt()

        // 左上角和右下角坐标
        val left = ((imageWidth - scaledWidth) / 2).toInt()
        val top = ((imageHeight - scaledHeight) / 2).toInt()
        val right = left + scaledWidth
        val bottom = top + scaledHeight
        // 返回显示矩形
        return Rect(left, top, right, bottom)
    }

    /**
     * 获取 Uri 的文件路径
     *
     * @param context       上下文
     * @param uri           Uri
     * @param selectionPair 选择条件
     * @return Uri 对应的文件路径
     */
    fun getDataColumn(context: Context, uri: Uri?, selectionPair: String?): String? {
        val column = MediaStore.Images.Media.DATA
        // uri!! throws NullPointerException for a null uri; the result is the _data value of the
        // first row, or null when the cursor is null, lacks that column or is empty, and the
        // cursor is closed either way.
        val cursor: Cursor? = context.contentResolver.query(uri!!, null, selectionPair, null, null)
        val path: String? = if (cursor != null && cursor.getColumnIndex(column) >= 0 && cursor.moveToFirst()) {
            cursor.getString(cursor.getColumnIndex(column))
        } else {
            null
        }
        cursor?.close()

        return path
    }

    /**
     * 根据 Uri 获取实际的文件路径
     *
     * @param uri    图片的 Uri
     * @param context Context 对象
     * @return 实际的文件路径
     */
    fun getPathFromUri(context: Context, uri: Uri?): String {
        var path: String? = null
        // 判断是否是 Document 类型的 Uri
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 获取 DocumentId
            val docId = DocumentsContract.getDocumentId(uri)
            // Media document ids have the form type:id, so "image:42" becomes the selection
            // "_id=42" on external images; a downloads document id must parse as a long or toLong
            // throws.
            if ("com.android.providers.media.documents" == uri!!.authority) {
                // 获取图片的绝对路径
                val split = docId.split(":".toRegex()).toTypedArray()
                val selection = "_id=" + split[1]
                path = getDataColumn(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection)
            } else if ("com.android.providers.downloads.documents" == uri.authority) {
                val contentUri =
                    ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), docId.toLong())
                path = getDataColumn(context, contentUri, null)
            }
        } else if ("content".equals(uri!!.scheme, ignoreCase = true)) {
            // 其他类型的 Uri，例如 MediaStore 或 FileProvider
            path = getDataColumn(context, uri, null)
        }
        // File URIs, unknown document authorities and failed queries all yield an empty string.
        return path ?: ""
    }

    /**
     * 读取 EXIF 信息，获取旋转角度
     */
    fun readExifRotation(path: String): Int {
        try {
            val exif = ExifInterface(path)
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Only the three plain rotations map to degrees; flipped or transposed orientations, a
            // missing tag and an unreadable file all return 0.
            when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> return 90
                ExifInterface.ORIENTATION_ROTATE_180 -> return 180
                ExifInterface.ORIENTATION_ROTATE_270 -> return 270
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return 0
    }

    /**
     * 根据旋转角度，对 Bitmap 进行旋转
     */
    fun rotateBitmap(bitmap: Bitmap, degrees: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // createBitmap with a matrix sizes the new bitmap to the rotated bounds, so 90 or 270
        // degrees swap width and height; filtering is on.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * 按比例缩放图片
     *
     * @param bitmap 原图
     * @param ratio  比例
     * @return 新的bitmap
     */
    fun scaleBitmap(bitmap: Bitmap, ratio: Float): Bitmap {
        val matrix = Matrix().apply {
            setScale(ratio, ratio)
        }
        // Scaling is the same on both axes and unfiltered, so a ratio of 2 doubles both width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    }

    fun saveBitmapToGallery(context: Context, bitmap: Bitmap): String {
        // DATE_ADDED and DATE_MODIFIED are stored in seconds, hence the division of the
        // millisecond timestamp; RELATIVE_PATH is a MediaStore column available from API 29.
        val timestamp = System.currentTimeMillis()
        val displayName = timestamp.toString().toDisplayName()
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            put(MediaStore.MediaColumns.DISPLAY_NAME, displayName)
            put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            put(MediaStore.MediaColumns.DATE_ADDED, timestamp / 1000)
            put(MediaStore.MediaColumns.DATE_MODIFIED, timestamp / 1000)
        }

        val contentResolver = context.contentResolver
        var uri: Uri? = null

        try {
            // A null uri from insert skips the write and returns ""; only IOException is caught,
            // so other exceptions from the resolver reach the caller.
            uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            uri?.let {
                // Write the image data
                (contentResolver.openOutputStream(it) ?: throw IOException("Failed to open output stream")).use { out ->
                    if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        throw IOException("Failed to compress")
                    }
                }
                // Release the pending status
                contentValues.clear()
                // The same ContentValues is cleared and reused, so the update writes only
                // IS_PENDING and DATE_EXPIRES; the path is then looked up through the plain
                // content-scheme branch of getPathFromUri.
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                contentValues.putNull(MediaStore.MediaColumns.DATE_EXPIRES)
                contentResolver.update(uri, contentValues, null, null)
                return getPathFromUri(context, uri)
            }
        } catch (e: IOException) {
            LogUtils.error(e.toString())
        }
        return ""
    }
}
