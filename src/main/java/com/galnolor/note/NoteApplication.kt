/*
 * Application entry point whose onCreate only runs the inherited AnkerWorkApplication startup.
 */
package com.galnolor.note

import com.galnolor.common.AnkerWorkApplication

class NoteApplication : AnkerWorkApplication() {

    override fun onCreate() {
        super.onCreate()
    }
}
