/*
 * Fetches the PDF and picture DAOs from the shared database once, when this object first loads,
 * and hands those same instances to every caller.
 */
package com.galnolor.note.database

import com.galnolor.common.db.AnkerWorkDatabase
import com.galnolor.common.db.dao.PDFModelDao
import com.galnolor.common.db.dao.PictureDao

object DaoHolder {

  private val pdfModelDao = AnkerWorkDatabase.getDatabase().getPdfModelDao()
  private val pictureDao = AnkerWorkDatabase.getDatabase().getPictureDao()

  fun getPdfModelDao(): PDFModelDao {
    return pdfModelDao
  }

  fun getPictureDao(): PictureDao {
    return pictureDao
  }

}
