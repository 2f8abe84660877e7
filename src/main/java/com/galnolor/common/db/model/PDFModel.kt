/*
 * Room entity for a stored PDF file's name, modification time, path and cover path, also
 * Parcelable so it can pass between Android components. Only the four constructor properties go
 * through the parcel, so id and isSelect come back as 0 and false after unparceling.
 */
package com.galnolor.common.db.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.jvm.JvmField

@Entity
data class PDFModel(

    var name: String = "",
    var modifyTime: Long = 0,
    var path: String = "",
    var coverPath: String = ""
) : Parcelable, Comparable<PDFModel> {
    @PrimaryKey(autoGenerate = true)
    var id = 0

    @Transient
    var isSelect = false

    // Newest first
    override fun compareTo(other: PDFModel): Int {
        // For times 200 and 100, the 200 item gets 100.compareTo(200) = -1 and sorts first.
        return other.modifyTime.compareTo(modifyTime)
    }

    override fun describeContents(): Int = 0

    /**
     * Write order must match the read order in the Parcel constructor below.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeLong(modifyTime)
        writeString(path)
        writeString(coverPath)
    }

    /**
     * Each !! throws if the matching string was written as null.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readLong(),
        source.readString()!!,
        source.readString()!!
    )

    companion object {
        private var bytes: ByteArray? = null

        @JvmField
        val CREATOR: Parcelable.Creator<PDFModel> = object : Parcelable.Creator<PDFModel> {
            override fun createFromParcel(source: Parcel): PDFModel =
                PDFModel(source)

            override fun newArray(size: Int): Array<PDFModel?> = arrayOfNulls(size)
        }
    }
}
