/*
 * Contract for uploading collected log points, reached through ARouter as an IProvider. Its two
 * methods take the same arguments, except that one also takes an upload type.
 */
package com.galnolor.common.service

import com.alibaba.android.arouter.facade.template.IProvider
import com.galnolor.common.m.ListCallback

/**
 * 点位收集
 */
interface LogService : IProvider {

    /**
     * Same parameters as uploadLog, plus a leading type string; callBack may be null.
     */
    fun uploadLogWithType(
        type: String, // 上传类型
        belongTo: String,
        funName: String, // 方法名
        vauleContent: String, //上传的内容
        productCode: String, // 产品型号
        sn: String, //序列号
        mac: String, //mac地址
        needDelay: Boolean,//是否需要延迟上传
        callBack: ListCallback?
    )

    fun uploadLog(
        belongTo: String,
        funName: String, // 方法名
        vauleContent: String, //上传的内容
        productCode: String, // 产品型号
        sn: String, //序列号
        mac: String, //mac地址
        needDelay: Boolean,//是否需要延迟上传
        callBack: ListCallback?
    )
}
