/*
 * Renders bitmaps through the GPUImage library with a fixed set of filters chosen by FilterEnum.
 * applyAllFilters builds a preview of every option from an in-memory bitmap. applyFilter decodes a
 * file and renders just the one option chosen by ordinal.
 */
package com.galnolor.note.filter

import android.content.Context
import android.graphics.Bitmap
import com.galnolor.common.utils.BitmapUtils
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminanceThresholdFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageThresholdEdgeDetectionFilter

object GPUImageUtil {

  /**
   * applyFilter treats an index as this enum's ordinal, so reordering entries changes which filter
   * a stored index selects.
   */
  enum class FilterEnum {
    Origin,
    Auto,
    Mono,
    Gray,
    Sketch
  }

  /**
   * Origin maps to null, since callers return the unfiltered bitmap for it instead.
   */
  private fun createFilter(fe: FilterEnum): GPUImageFilter? {
    return when (fe) {
      FilterEnum.Auto -> {
        AutoFilterGroup().apply {
          setContrast(2.0f)
          setSharpness(1.0f)
        }
      }
      FilterEnum.Mono -> {
        GPUImageLuminanceThresholdFilter(0.6f)
      }
      FilterEnum.Gray -> {
        GPUImageGrayscaleFilter()
      }
      FilterEnum.Sketch -> {
        GPUImageThresholdEdgeDetectionFilter().apply {
          setThreshold(0.7f)
        }
      }
      else -> null
    }
  }

  fun applyAllFilters(context: Context, originBitmap: Bitmap): List<Bitmap> {
    val mGPUImage = GPUImage(context)
    val filters = mutableListOf<Bitmap>()
    mGPUImage.setImage(originBitmap)
    // Output follows enum order, with Origin as the input bitmap itself; a null render is skipped,
    // which shifts every later position down by one.
    FilterEnum.values().forEachIndexed { index, fe ->
      if (fe == FilterEnum.Origin) {
        filters.add(originBitmap)
      } else {
        mGPUImage.setFilter(createFilter(fe))
        val bitmap = mGPUImage.bitmapWithFilterApplied
        if (bitmap != null) {
          filters.add(bitmap)
        }
      }
    }
    return filters
  }

  fun applyFilter(context: Context, path: String, filterIndex: Int): Bitmap? {
    val mGPUImage = GPUImage(context)
    val originImage = BitmapUtils.decodeBitmap(path, 1)
    if (filterIndex == FilterEnum.Origin.ordinal) {
      return originImage
    }
    mGPUImage.setImage(originImage)
    // A filterIndex outside 0 to 4 throws here, since values() has five entries.
    mGPUImage.setFilter(createFilter(FilterEnum.values()[filterIndex]))
    return mGPUImage.bitmapWithFilterApplied
  }
}
