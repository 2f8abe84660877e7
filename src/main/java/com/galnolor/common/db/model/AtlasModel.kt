/*
 * Room entity for a named picture collection with timestamps, a picture count, a cover path and a
 * done flag; its natural order puts the most recently updated first.
 */
package com.galnolor.common.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity
data class AtlasModel(@PrimaryKey var id:Long = 0L,
                      var createTime:Long = 0L,
                      var updateTime:Long = 0L,
                      var name:String = "",
                      var pictureNum:Int = 0,
                      var coverPath:String = "",
                      var isDone:Boolean = false
):Serializable, Comparable<AtlasModel> {
    /**
     * The order is reversed, so an updateTime of 200 sorts before one of 100.
     */
    override fun compareTo(other: AtlasModel): Int {
        return other.updateTime.compareTo(this.updateTime)
    }
}
