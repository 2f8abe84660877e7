/*
 * Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not on Maven
 * Central): one provider per process with the device's back camera (see androidx/camera/core/CameraX.kt).
 * Binding hands the camera to the use cases; they are unbound by unbindAll or when the owner is
 * destroyed. Only the members the app calls.
 */
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.BackCamera
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit

class ProcessCameraProvider private constructor() {
    private val camera = BackCamera()
    private val bound = LinkedHashSet<UseCase>()

    fun bindToLifecycle(owner: LifecycleOwner, selector: CameraSelector, vararg useCases: UseCase?): Camera {
        useCases.filterNotNull().forEach {
            bound.add(it)
            it.onBound(camera)
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                useCases.forEach { bound.remove(it) }
            }
        })
        return camera
    }

    fun unbindAll() {
        bound.clear()
    }

    fun isBound(useCase: UseCase): Boolean = useCase in bound

    /** A future that is already done: the provider is ready at once. */
    private class Ready<T>(private val value: T) : ListenableFuture<T> {
        override fun addListener(listener: Runnable, executor: Executor) = executor.execute(listener)
        override fun cancel(mayInterruptIfRunning: Boolean) = false
        override fun isCancelled() = false
        override fun isDone() = true
        override fun get() = value
        override fun get(timeout: Long, unit: TimeUnit) = value
    }

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> = Ready(instance)
    }
}
