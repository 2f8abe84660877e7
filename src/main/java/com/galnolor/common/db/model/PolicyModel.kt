/*
 * Room table row keyed by type, so each type holds one version and url.
 */
package com.galnolor.common.db.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PolicyModel(
    @PrimaryKey
    var type:String,
    var version: Int,

    var url: String,
)
