/*
 * Note-module base activity that adds nothing to BaseVMActivity; onCreate only delegates to the
 * superclass.
 */
package com.galnolor.note.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.galnolor.common.base.BaseVMActivity

abstract class BaseNoteVMActivity<VB : ViewBinding> : BaseVMActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
