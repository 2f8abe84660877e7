/*
 * An empty activity that adds nothing to what AppCompatActivity already does.
 */
package com.galnolor.ankerwork.deviceExport.debug

import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity()
