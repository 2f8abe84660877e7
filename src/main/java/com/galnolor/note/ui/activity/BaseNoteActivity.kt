/*
 * Note-module base activity that adds nothing to BaseActivity; onCreate only delegates to the
 * superclass.
 */
package com.galnolor.note.ui.activity

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.galnolor.common.base.BaseActivity

abstract class BaseNoteActivity<VB : ViewBinding> : BaseActivity<VB>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

}
