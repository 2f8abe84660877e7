/*
 * Chains a contrast filter and then a sharpen filter. The setters reach them by position, so index
 * 0 must stay contrast and index 1 sharpen, or the casts fail.
 */
package com.galnolor.note.filter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter

class AutoFilterGroup : GPUImageFilterGroup() {
  init {
    addFilter(GPUImageContrastFilter())
    addFilter(GPUImageSharpenFilter())
  }

  fun setContrast(contrast: Float) {
    (filters.get(0) as GPUImageContrastFilter).setContrast(contrast)
  }

  fun setSharpness(sharpness: Float) {
    (filters.get(1) as GPUImageSharpenFilter).setSharpness(sharpness)
  }
}
