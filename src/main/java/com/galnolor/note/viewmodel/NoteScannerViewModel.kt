package com.galnolor.note.viewmodel

import com.galnolor.common.base.BaseViewModel
import com.galnolor.common.utils.FileUtils
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.repository.NoteRepository

import java.io.File

class NoteScannerViewModel(rep: NoteRepository) : BaseViewModel() {

    /**
     * 删除缓存的照片目录
     */
    fun deleteCachePhoto() {
        launchTask {
            // Targets the cache directory itself; what is removed beneath it is up to
            // FileUtils.deleteFile.
            val dirAc = File(NoteConstant.cachePhotoPath)
            FileUtils.deleteFile(dirAc)
        }
    }
}
