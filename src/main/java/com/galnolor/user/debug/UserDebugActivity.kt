/*
 * An empty activity with no members, inheriting all behavior from AppCompatActivity.
 */
package com.galnolor.user.debug

import androidx.appcompat.app.AppCompatActivity

class UserDebugActivity : AppCompatActivity()
