/*
 * Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not on Maven Central): a frame
 * that shows the camera's frames (see androidx/camera/core/CameraX.kt). Only the members the app calls.
 */
package androidx.camera.view

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val surfaceProvider = Preview.SurfaceProvider { frame ->
        post { background = BitmapDrawable(resources, frame) }
    }
}
