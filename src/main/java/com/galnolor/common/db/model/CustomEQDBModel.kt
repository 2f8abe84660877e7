/*
 * Room entity for a user-defined level preset tied to one product, with its float values stored
 * through ListFloatConverter. createEQModel builds a new instance with one shared current-time
 * value and an id that depends on login state; isUnableDelete is a runtime-only flag.
 */
package com.galnolor.common.db.model

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.galnolor.common.utils.AccountUtils
import java.io.Serializable

@Entity
@TypeConverters(ListFloatConverter::class)
data class CustomEQDBModel(
    @PrimaryKey
    var id: String = "",           // 自定义液位的唯一id 如果是用户登录为Uid + 时间 如果是未登陆为 时间
    var created_time: Long = 0,
    var updated_time: Long = 0,
    var selected_time: Long = 0,
    @ColumnInfo(name = "index_sort") var index: Long = 0,

    var name: String = "",          //自定义液位的名称
    var product_code: String = "",        //哪一款耳机的液位
    var user_id: String = "",        // 用户id, uid
    var eq: ArrayList<Float> = ArrayList()           // 液位数据及补偿数据
) : Serializable {

    /**
     * Room does not store this, and because it sits outside the constructor, equals and copy
     * ignore it.
     */
    @Ignore
    var isUnableDelete = false

    companion object {
        fun createEQModel(
            context: Context,   // 上下文
            product_code: String,       // 产品型号
            name: String,               // 液位模式名称
            eqData: ArrayList<Float> = arrayListOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f)    // 初始化液位数据,默认都为0
        ): CustomEQDBModel {
            // One clock read keeps the id, all three times and index identical.
            val currentTimeMillis = System.currentTimeMillis()
            return CustomEQDBModel().apply {
                val isLogin = AccountUtils.isLogin(context)
                val uid = AccountUtils.getUid(context)
                // With uid "u1" at time 1700 this gives "u11700"; when logged out it is just
                // "1700".
                id = if (isLogin) uid + currentTimeMillis.toString() else currentTimeMillis.toString()
                created_time = currentTimeMillis
                updated_time = currentTimeMillis
                selected_time = currentTimeMillis
                index = currentTimeMillis
                this.name = name
                this.product_code = product_code
                user_id = uid
                // This stores the given list itself. The default eight zeros are a new list on
                // each call.
                eq = eqData
            }
        }
    }
}
