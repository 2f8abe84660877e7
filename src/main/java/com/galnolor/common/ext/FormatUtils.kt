/*
 * Extension helpers for MD5 strings, loading an image into an ImageView with Glide, and finding a
 * name not yet taken in a list.
 */
package com.galnolor.common.ext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.galnolor.common.utils.FileUtils
import com.galnolor.common.utils.MD5Util
import com.bumptech.glide.Glide

/**
 * MD5加密（默认小写）
 */
fun String.toMD5(isUp :Boolean = false): String = MD5Util.md5Encrypt(this, isUp)

/**
 * CheckResult is suppressed because Glide's returned builders and targets are ignored.
 */
@SuppressLint("CheckResult")
fun ImageView.load(context: Context, url: String) {
    val builder = Glide.with(context)
        .asBitmap()
    builder.load(url)
    builder.into(this)
}

/** Same as [load] with a url or file path. */
fun ImageView.loadImage(context: Context, url: String) = load(context, url)

/** Same as [load] with a bitmap. */
fun ImageView.loadBitmap(context: Context, bitmap: Bitmap) = load(context, bitmap)

@SuppressLint("CheckResult")
fun ImageView.load(context: Context, bitmap: Bitmap) {
    Glide.with(context)
        .asBitmap()
        .load(bitmap)
        .into(this)
}

/**
 * Returns this name, or this name with " (n)" added for the smallest n that is not yet taken.
 */
fun String.newName(names:List<String>):String{
    return uniqueName(names,this)
}

/**
 * Names in listRecord are compared after FileUtils.removeExtension. For example, with base "a" and
 * names whose stripped forms are "a" and "a (1)", the calls try "a", then "a (1)", and return "a
 * (2)".
 */
private fun uniqueName(listRecord: List<String>,baseName:String,num:Int = 0):String{
    val extName = if(num > 0){
        "${baseName}"+" "+"($num)"
    }else{
        "${baseName}"
    }

    val findItem = listRecord.find {
        FileUtils.removeExtension(it) == extName
    }

    if(findItem != null){
        // Recurses once for each taken name, so a long run of taken names makes a deep call stack.
        return uniqueName(listRecord,baseName,num+1)
    }else{
        return extName
    }
}
