/*
 * Deletes the cached photo directory at NoteConstant.photoPath through FileUtils.deleteFile, with
 * the work wrapped in the base view model's launchOnIO block.
 */
package com.galnolor.note.viewmodel

import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.utils.FileUtils
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.repository.AtlasRepository

import java.io.File

class NoteScannerViewModel(rep: AtlasRepository) : BaseViewModel() {

    /**
     * 删除缓存的照片目录
     */
    fun deleteCachePhoto() {
        launchOnIO {
            val dirAc = File(NoteConstant.photoPath)
            FileUtils.deleteFile(dirAc)
        }
    }
}
