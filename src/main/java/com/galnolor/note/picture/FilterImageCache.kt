/*
 * Maps a source image path and a filter id to a filtered JPEG on disk, and renders with
 * GPUImageUtil only when nothing usable is remembered. The path map lives only in memory, so after
 * a restart each filter is rendered again and its file rewritten. putCachedPath can register the
 * source path itself under a filter key, and getProcessedPath then returns that path unfiltered.
 */
package com.galnolor.note.picture

import android.content.Context
import com.galnolor.common.ext.digest
import com.galnolor.common.utils.FileUtil
import com.galnolor.common.utils.LogUtils
import com.galnolor.note.constant.NoteConstant
import com.galnolor.note.filter.GPUImageUtil
import java.io.File

object FilterImageCache {

    val pathList = ArrayList<String>()

    private val pathCache = HashMap<String, String>()

    private fun getCachedPath(originPath: String, filterId: Int): String? {
        val key = generatePathCacheKey(originPath, filterId)
        return pathCache[key] // 如果存在则返回，否则返回null
    }

    /**
     * Filter 0 keys on the digest of the path alone; for other filters the number (filterId + 33)
     * * 7 is appended as text first, so filterId 2 hashes "<path>245".
     */
    private fun generatePathCacheKey(originPath: String, filterId: Int): String {
        return if (filterId == 0) {
            originPath.digest()
        } else {
            (originPath + (filterId + 33) * 7).digest()
        }
    }

    fun getProcessedPath(context: Context, originPath: String, filterId: Int,
                         filesId: Long): String {
        if (filterId == 0) {
            return originPath
        }
        val checkPath = getCachedPath(originPath, filterId)
        // A remembered file that has been deleted from disk falls through here and is rendered
        // again.
        if (checkPath != null && File(checkPath).exists()) {
            LogUtils.debugTagged("haha", "cache path === $checkPath")
            return checkPath
        }

        val result = GPUImageUtil.applyFilter(context, originPath, filterId)

        val dir = File(NoteConstant.picturePath)
        if (dir.exists().not()) {
            FileUtil.createDirectory(dir)
        }
        val key = generatePathCacheKey(originPath, filterId) // 生成存储的键
        // The file name is the cache key, so each page and filter get their own file under the
        // filesId folder.
        val newPath = NoteConstant.picturePath + "/" + filesId.toString() + "/" + key + ".jpg"
        LogUtils.debugTagged("haha", "new path === $newPath")
        pathCache[key] = newPath // 存储到HashMap
        return FileUtil.saveBitmap2File(result, newPath).absolutePath
    }

    // 以 originPath 作为值存入缓存，返回该键原有的值
    fun putCachedPath(originPath: String, modifyId: Int): String? {
        val key = generatePathCacheKey(originPath, modifyId) // 生成存储的键
        // Later getProcessedPath calls with the same path and id then return originPath for as
        // long as that file exists.
        return pathCache.put(key, originPath) // 存储到HashMap
    }
}
