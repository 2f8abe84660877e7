/*
 * Declares the Room database with seven entity tables and hands out one lazily built, process-wide
 * instance through getDatabase. Callers take DAOs from that instance. The three top-level
 * migrations are chained, so a stored database at schema 1, 2 or 3 is upgraded step by step to
 * version 4 the first time it is opened.
 */
package com.galnolor.common.db

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galnolor.common.AnkerWorkApplication
import com.galnolor.common.db.dao.ConnectedDeviceDao
import com.galnolor.common.db.dao.CustomEQDao
import com.galnolor.common.db.dao.MessageDao
import com.galnolor.common.db.dao.PDFModelDao
import com.galnolor.common.db.dao.PictureDao
import com.galnolor.common.db.dao.PolicyDao
import com.galnolor.common.db.model.AtlasModel
import com.galnolor.common.db.model.ConnectedDeviceModel
import com.galnolor.common.db.model.CustomEQDBModel
import com.galnolor.common.db.model.MessageNoticeModel
import com.galnolor.common.db.model.PDFModel
import com.galnolor.common.db.model.PictureModel
import com.galnolor.common.db.model.PolicyModel

/**
 * Raising version needs a matching Migration added to the builder below, because Room throws on
 * open when no path reaches the new version. With exportSchema false, no schema JSON is written.
 */
@Database(
    entities = [ConnectedDeviceModel::class,
        PDFModel::class,
        CustomEQDBModel::class,
        AtlasModel::class,
        PictureModel::class,
        MessageNoticeModel::class,
        PolicyModel::class
    ], version = 4, exportSchema = false
)
abstract class AnkerWorkDatabase : RoomDatabase() {

    /**
     * Room's generated subclass implements each getter. DAO methods that are not suspend run on
     * the calling thread.
     */
    abstract fun getConnectedDeviceDao(): ConnectedDeviceDao

    abstract fun getPdfModelDao(): PDFModelDao

    abstract fun getCustomEQDao(): CustomEQDao

    abstract fun getPictureDao(): PictureDao

    abstract fun getMessageDao(): MessageDao

    abstract fun getPolicyDao(): PolicyDao

    companion object {

        /**
         * Volatile so that a thread skipping the lock still sees an instance that another thread
         * has fully published.
         */
        @Volatile
        private var INSTANCE: AnkerWorkDatabase? = null

        fun getDatabase(): AnkerWorkDatabase {
                // Double-checked locking. The fast path returns the cached instance without
                // locking. Inside the lock the null check is repeated, so two threads that both
                // pass the first check build only one database.
                return INSTANCE
                    ?: synchronized(this) {
                        // allowMainThreadQueries lets blocking DAO calls such as selectAll run on
                        // the UI thread. The file name must stay the same, or existing data stays
                        // behind in the old file.
                        INSTANCE ?:
                        Room.databaseBuilder(
                            AnkerWorkApplication.appContext,
                            AnkerWorkDatabase::class.java,
                            "ankerwork_database"
                        ).allowMainThreadQueries()
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4)
                            .build().also { INSTANCE = it }
                    }
            }
    }
}

/**
 * Schema 1→2 only adds the custom EQ table. Its column names, types and NOT NULL flags must match
 * the CustomEQDBModel entity, or Room's schema check after migrating fails.
 */
val MIGRATION_1_2: Migration = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            "CREATE TABLE CustomEQDBModel " +
                    "(id TEXT PRIMARY KEY NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "product_code TEXT NOT NULL, " +
                    "user_id TEXT NOT NULL, " +
                    "eq TEXT NOT NULL, " +
                    "created_time INTEGER NOT NULL, " +
                    "selected_time INTEGER NOT NULL, " +
                    "updated_time INTEGER NOT NULL, " +
                    "index_sort INTEGER NOT NULL)"
        )
    }
}

val MIGRATION_2_3 = object : Migration(2, 3) {
    // Schema 2→3 adds the album and picture tables in one step. The picture column index is quoted
    // because INDEX is an SQL keyword, and PictureDao backticks it for the same reason.
    override fun migrate(database: SupportSQLiteDatabase) {
        //创建时间,修改时间,图册名字,图册图片数量,封面图片路径,是否完成
        database.execSQL(
            "CREATE TABLE AtlasModel " +
                    "(id INTEGER PRIMARY KEY NOT NULL, " +
                    "createTime INTEGER NOT NULL, " +
                    "updateTime INTEGER NOT NULL, " +
                    "name TEXT NOT NULL, " +
                    "pictureNum INTEGER NOT NULL, " +
                    "coverPath TEXT NOT NULL, " +
                    "isDone INTEGER NOT NULL)"
        )
        //图片拥有的属性：所属图册id,原始路径,当前路径,index,filterType,cropData,flipType,rotateAngle,colorData
        database.execSQL(
            "CREATE TABLE PictureModel " +
                    "(id INTEGER PRIMARY KEY NOT NULL, " +
                    "aId INTEGER NOT NULL, " +
                    "originPath TEXT NOT NULL, " +
                    "curPath TEXT NOT NULL, " +
                    "'index' INTEGER NOT NULL, " +
                    "filterType INTEGER NOT NULL, " +
                    "cropData TEXT NOT NULL, " +
                    "flipType INTEGER NOT NULL, " +
                    "rotateAngle FLOAT NOT NULL, " +
                    "colorData TEXT NOT NULL)"
        )
    }
}

/**
 * Schema 3→4 adds the message and policy tables. For example, a database at version 2 runs
 * MIGRATION_2_3 and then this one.
 */
val MIGRATION_3_4 = object : Migration(3, 4) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // content is the only column without NOT NULL, so the entity field must be nullable to
        // pass Room's check.
        database.execSQL(
            "CREATE TABLE MessageNoticeModel " +
                    "(id INTEGER PRIMARY KEY NOT NULL, " +
                    "createdAt INTEGER NOT NULL, " +
                    "endTime INTEGER NOT NULL, " +
                    "type INTEGER NOT NULL, " +
                    "message_type INTEGER NOT NULL, " +
                    "content TEXT )"
        )

        // type is the primary key, so each policy type has at most one row.
        database.execSQL(
            "CREATE TABLE PolicyModel " +
                    "(type TEXT PRIMARY KEY NOT NULL, " +
                    "version INTEGER NOT NULL, " +
                    "url TEXT NOT NULL )"
        )
    }
}
