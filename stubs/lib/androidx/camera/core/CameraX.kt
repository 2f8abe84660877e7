/*
 * Stand-in for CameraX's core classes (androidx.camera:camera-core, not on Maven Central; a camera is
 * a device that can't run here). The back camera sees a plain scene: a white page on a dark desk,
 * brighter while the torch or the capture flash is on, with a sensor's noise. A bound Preview hands that frame to its
 * surface provider; ImageCapture.takePicture writes it as a real JPEG to the file the app asks for,
 * off the main thread, and calls back on the app's executor. Only the members the app calls.
 */
package androidx.camera.core

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

abstract class UseCase {
    internal var camera: BackCamera? = null
    internal open fun onBound(camera: BackCamera) {
        this.camera = camera
    }
}

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA = CameraSelector()
    }
}

interface CameraControl {
    fun enableTorch(torch: Boolean)
}

interface Camera {
    val cameraControl: CameraControl
}

class ImageCaptureException(val imageCaptureError: Int, message: String?, cause: Throwable?) :
    Exception(message, cause)

class Preview private constructor() : UseCase() {
    private var surfaceProvider: SurfaceProvider? = null

    /** Receives the camera's frames. */
    fun interface SurfaceProvider {
        fun onFrame(frame: Bitmap)
    }

    fun setSurfaceProvider(provider: SurfaceProvider?) {
        surfaceProvider = provider
        camera?.let { provider?.onFrame(it.frame(false)) }
    }

    override fun onBound(camera: BackCamera) {
        super.onBound(camera)
        surfaceProvider?.onFrame(camera.frame(false))
    }

    class Builder {
        fun build() = Preview()
    }
}

class ImageCapture private constructor() : UseCase() {
    var flashMode: Int = FLASH_MODE_OFF

    fun takePicture(options: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val camera = camera
        val flash = flashMode == FLASH_MODE_ON
        Thread {
            val error = try {
                camera ?: throw ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a camera", null)
                FileOutputStream(options.file).use { camera.frame(flash).compress(Bitmap.CompressFormat.JPEG, 90, it) }
                null
            } catch (e: ImageCaptureException) {
                e
            } catch (e: Exception) {
                ImageCaptureException(ERROR_FILE_IO, e.message, e)
            }
            executor.execute {
                if (error == null) callback.onImageSaved(OutputFileResults(Uri.fromFile(options.file)))
                else callback.onError(error)
            }
        }.start()
    }

    class Builder {
        fun build() = ImageCapture()
    }

    class OutputFileOptions private constructor(internal val file: File) {
        class Builder(private val file: File) {
            fun build() = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(output: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    companion object {
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_FILE_IO = 1
        const val ERROR_INVALID_CAMERA = 4
    }
}

/** The device's back camera: what it sees, and its torch. */
internal class BackCamera : Camera, CameraControl {
    @Volatile
    private var torch = false

    override val cameraControl: CameraControl get() = this

    override fun enableTorch(torch: Boolean) {
        this.torch = torch
    }

    private val noise = java.util.Random(7)

    /** One frame, 1200 x 1600: a white page with a margin of desk around it. */
    fun frame(flash: Boolean): Bitmap {
        val width = 1200
        val height = 1600
        val lit = flash || torch
        val desk = if (lit) 0x70 else 0x30
        val page = if (lit) 0xF4 else 0xC8
        val pixels = IntArray(width * height) { i ->
            val x = i % width
            val y = i / width
            val grey = (if (x in 150 until width - 150 && y in 150 until height - 150) page else desk) + noise.nextInt(12)
            (0xFF shl 24) or (grey shl 16) or (grey shl 8) or grey
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888)
    }
}
