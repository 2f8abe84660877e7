/*
 * Stores pictures and atlases in a Room SQLite database: PictureModel rows are grouped by aId and
 * ordered by index, and AtlasModel rows are filtered by isDone and createTime. The constructor
 * builds each write adapter and shared statement once, and the methods reuse them. Every write
 * binds its arguments and runs inside a begin, setTransactionSuccessful and end sequence, so an
 * exception leaves the transaction unmarked and its changes are not committed. Methods with a c_2
 * parameter pass their work to CoroutinesRoom.execute and return its result, while insert and the
 * plain-returning finders run on the caller's thread after asserting no suspending transaction is
 * open. Shared statements are acquired and released in pairs, and each query closes its cursor and
 * releases its RoomSQLiteQuery in a finally block.
 */
package com.galnolor.common.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnolor.common.db.model.AtlasModel;
import com.galnolor.common.db.model.PictureModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.c_2;
import kotlin.n;

/**
 * Implements PictureDao against one RoomDatabase, turning each DAO call into a fixed SQL statement
 * or cursor read over the PictureModel and AtlasModel tables.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PictureDao_Impl implements PictureDao {
  // Database that every adapter and statement below is bound to, and the source of transactions,
  // compiled statements and query cursors.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE and is used by insertAll, so a list entry whose id already exists
  // overwrites that row instead of failing.
  private final EntityInsertionAdapter<PictureModel> __insertionAdapterOfPictureModel;

  // Uses INSERT OR ABORT and is used only by insert, so a conflicting id makes the insert throw
  // and its transaction is not committed.
  private final EntityInsertionAdapter<PictureModel> __insertionAdapterOfPictureModel_1;

  // Also uses OR REPLACE, so insertAtlas with an id already in the table overwrites that atlas.
  private final EntityInsertionAdapter<AtlasModel> __insertionAdapterOfAtlasModel;

  // Matches rows by id only, so the other fields of the model passed to delete, deleteList or
  // deleteSome play no part.
  private final EntityDeletionOrUpdateAdapter<PictureModel> __deletionAdapterOfPictureModel;

  // Used by update; it rewrites every column of the row whose id equals the model's id.
  private final EntityDeletionOrUpdateAdapter<PictureModel> __updateAdapterOfPictureModel;

  private final EntityDeletionOrUpdateAdapter<AtlasModel> __updateAdapterOfAtlasModel;

  // Each shared statement below holds one fixed query that is reused between an acquire and its
  // matching release.
  private final SharedSQLiteStatement __preparedStmtOfUpdateCurPictureById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFiltersData;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFilterDataById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateCropDataById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRotateById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateOriginPictureById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAtlasById;

  private final SharedSQLiteStatement __preparedStmtOfDeletePictureByaId;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePictureIndex;

  // Builds all adapters and shared statements up front against the given database, so later calls
  // only bind values and run them.
  public PictureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPictureModel = new EntityInsertionAdapter<PictureModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new model with id 0 is stored without a
        // literal 0 key. Any other id, such as 7, is kept as given.
        return "INSERT OR REPLACE INTO `PictureModel` (`aId`,`originPath`,`curPath`,`index`,`filterType`,`cropData`,`rotateAngle`,`flipType`,`colorData`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureModel value) {
        stmt.bindLong(1, value.getAId());
        if (value.getOriginPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginPath());
        }
        if (value.getCurPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurPath());
        }
        stmt.bindLong(4, value.getIndex());
        stmt.bindLong(5, value.getFilterType());
        if (value.getCropData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCropData());
        }
        // The float rotateAngle is widened to double because the statement only has a double
        // binder.
        stmt.bindDouble(7, value.getRotateAngle());
        stmt.bindLong(8, value.getFlipType());
        if (value.getColorData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColorData());
        }
        // The id goes to the tenth slot, which is the argument of nullif in the query.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__insertionAdapterOfPictureModel_1 = new EntityInsertionAdapter<PictureModel>(__db) {
      @Override
      public String createQuery() {
        // Same columns and bindings as the REPLACE adapter above, but a key conflict aborts the
        // statement instead of replacing the row.
        return "INSERT OR ABORT INTO `PictureModel` (`aId`,`originPath`,`curPath`,`index`,`filterType`,`cropData`,`rotateAngle`,`flipType`,`colorData`,`id`) VALUES (?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureModel value) {
        stmt.bindLong(1, value.getAId());
        if (value.getOriginPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginPath());
        }
        if (value.getCurPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurPath());
        }
        stmt.bindLong(4, value.getIndex());
        stmt.bindLong(5, value.getFilterType());
        if (value.getCropData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCropData());
        }
        stmt.bindDouble(7, value.getRotateAngle());
        stmt.bindLong(8, value.getFlipType());
        if (value.getColorData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColorData());
        }
        stmt.bindLong(10, value.getId());
      }
    };
    this.__insertionAdapterOfAtlasModel = new EntityInsertionAdapter<AtlasModel>(__db) {
      @Override
      public String createQuery() {
        // Unlike the picture inserts, id has no nullif here, so an AtlasModel with id 0 is written
        // with id 0.
        return "INSERT OR REPLACE INTO `AtlasModel` (`id`,`createTime`,`updateTime`,`name`,`pictureNum`,`coverPath`,`isDone`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AtlasModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getUpdateTime());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getPictureNum());
        if (value.getCoverPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverPath());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0. The isDone = 0 and isDone = 1 filters and the != 0
        // check in the readers depend on this encoding.
        _tmp = value.isDone() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfPictureModel = new EntityDeletionOrUpdateAdapter<PictureModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `PictureModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfPictureModel = new EntityDeletionOrUpdateAdapter<PictureModel>(__db) {
      @Override
      public String createQuery() {
        // id is set to the same value used in WHERE, so the key never changes. A model whose id
        // matches no row updates nothing and raises no error.
        return "UPDATE OR ABORT `PictureModel` SET `aId` = ?,`originPath` = ?,`curPath` = ?,`index` = ?,`filterType` = ?,`cropData` = ?,`rotateAngle` = ?,`flipType` = ?,`colorData` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PictureModel value) {
        stmt.bindLong(1, value.getAId());
        if (value.getOriginPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginPath());
        }
        if (value.getCurPath() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCurPath());
        }
        stmt.bindLong(4, value.getIndex());
        stmt.bindLong(5, value.getFilterType());
        if (value.getCropData() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCropData());
        }
        stmt.bindDouble(7, value.getRotateAngle());
        stmt.bindLong(8, value.getFlipType());
        if (value.getColorData() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getColorData());
        }
        stmt.bindLong(10, value.getId());
        // The eleventh slot feeds the WHERE clause; the tenth one rewrote the id column with the
        // same value.
        stmt.bindLong(11, value.getId());
      }
    };
    this.__updateAdapterOfAtlasModel = new EntityDeletionOrUpdateAdapter<AtlasModel>(__db) {
      @Override
      public String createQuery() {
        // Like the picture update, it sets id to its own value and matches by id; an unknown id
        // changes no row.
        return "UPDATE OR ABORT `AtlasModel` SET `id` = ?,`createTime` = ?,`updateTime` = ?,`name` = ?,`pictureNum` = ?,`coverPath` = ?,`isDone` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AtlasModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreateTime());
        stmt.bindLong(3, value.getUpdateTime());
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getPictureNum());
        if (value.getCoverPath() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverPath());
        }
        final int _tmp;
        _tmp = value.isDone() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The eighth slot is the WHERE id, repeating the value bound to slot 1.
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfUpdateCurPictureById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the new curPath, and parameter 2 selects the row by id.
        final String _query = "Update PictureModel set curPath = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFiltersData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches by aId rather than id, so it sets the same filterType on every picture that
        // shares that aId.
        final String _query = "Update PictureModel set filterType = ? where aId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFilterDataById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update PictureModel set filterType = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateCropDataById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update PictureModel set cropData = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRotateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "Update PictureModel set rotateAngle = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOriginPictureById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only originPath. curPath and the edit columns keep their values.
        final String _query = "Update PictureModel set originPath = ? where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAtlasById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes only the AtlasModel row. Pictures with that aId are removed separately through
        // deletePictureByaId.
        final String _query = "Delete from AtlasModel where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePictureByaId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every PictureModel whose aId equals the bound value, for example all pictures of
        // one atlas at once.
        final String _query = "Delete from PictureModel where aId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePictureIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // index is quoted with backticks because INDEX is an SQL keyword, the same quoting the
        // adapters use in their column lists.
        final String _query = "Update PictureModel set `index` = ? where id = ?";
        return _query;
      }
    };
  }

  // Inserts the whole list in one transaction, so either all rows land or none do. An empty list
  // commits nothing. The true flag tells CoroutinesRoom.execute the work is transactional.
  @Override
  public Object insertAll(final List<PictureModel> list,
      c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPictureModel.insert(list);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Writes or overwrites one atlas row through the OR REPLACE adapter inside its own transaction.
  @Override
  public Object insertAtlas(final AtlasModel model, c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfAtlasModel.insert(model);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // handle's affected-row count is discarded, so updating an atlas that is not stored finishes
  // quietly without changing anything.
  @Override
  public Object updateAtlas(final AtlasModel model, c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfAtlasModel.handle(model);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Binds path and pictureId before the transaction opens. The finally block ends the transaction
  // first and then releases the statement, so the shared statement is returned even when the
  // update throws.
  @Override
  public Object updateCurPictureById(final int pictureId, final String path,
      c_2<? super n> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCurPictureById.acquire();
        int _argIndex = 1;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, pictureId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCurPictureById.release(_stmt);
        }
      }
    }, arg2);
  }

  // Deletes every list entry by id in one transaction. Entries whose id matches no row are skipped
  // without error.
  @Override
  public Object deleteList(final List<PictureModel> list,
      c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPictureModel.handleMultiple(list);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Sets filterType for all pictures of atlas aId in one statement. The row count from
  // executeUpdateDelete is not returned.
  @Override
  public Object updateFiltersData(final long aId, final int value,
      c_2<? super n> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFiltersData.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, value);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, aId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFiltersData.release(_stmt);
        }
      }
    }, arg2);
  }

  // Same filterType write as updateFiltersData, but limited to the single picture with this id.
  @Override
  public Object updateFilterDataById(final int id, final int value,
      c_2<? super n> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFilterDataById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, value);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFilterDataById.release(_stmt);
        }
      }
    }, arg2);
  }

  // A null cropData is bound as SQL NULL, which clears the stored crop for that picture.
  @Override
  public Object updateCropDataById(final int id, final String cropData,
      c_2<? super n> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateCropDataById.acquire();
        int _argIndex = 1;
        if (cropData == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, cropData);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateCropDataById.release(_stmt);
        }
      }
    }, arg2);
  }

  // rotate is bound as a double, the same widening the adapters apply to rotateAngle.
  @Override
  public Object updateRotateById(final int id, final float rotate,
      c_2<? super n> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRotateById.acquire();
        int _argIndex = 1;
        _stmt.bindDouble(_argIndex, rotate);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateRotateById.release(_stmt);
        }
      }
    }, arg2);
  }

  // A null path is bound as NULL, clearing originPath for the picture with this id.
  @Override
  public Object updateOriginPictureById(final int id, final String path,
      c_2<? super n> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOriginPictureById.acquire();
        int _argIndex = 1;
        if (path == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, path);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateOriginPictureById.release(_stmt);
        }
      }
    }, arg2);
  }

  // Follows the same acquire, bind, transaction and release order as the other single-statement
  // updates.
  @Override
  public Object deleteAtlasById(final long id, c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAtlasById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAtlasById.release(_stmt);
        }
      }
    }, arg1);
  }

  // The parameter is named id but binds the aId column, so every picture in that atlas is deleted.
  @Override
  public Object deletePictureByaId(final long id, c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePictureByaId.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeletePictureByaId.release(_stmt);
        }
      }
    }, arg1);
  }

  // index is bound first and id second, matching the order of the placeholders in the shared
  // query.
  @Override
  public Object updatePictureIndex(final int id, final long index,
      c_2<? super n> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePictureIndex.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, index);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdatePictureIndex.release(_stmt);
        }
      }
    }, arg2);
  }

  // The SQL is built on each call because the number of placeholders follows the list size. For
  // example, three ids produce "Delete from PictureModel where id in (?,?,?)", and each id is
  // bound in list order starting at 1.
  @Override
  public Object deletePictureModelByIds(final List<Integer> ids,
      c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("Delete from PictureModel where id in (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (Integer _item : ids) {
          // A null element is bound as NULL, which equals no id, so it deletes nothing while still
          // filling its placeholder slot.
          if (_item == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindLong(_argIndex, _item);
          }
          _argIndex++;
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs on the caller's thread and returns the row id from insertAndReturnId. OR ABORT makes a
  // duplicate id throw instead of replacing, and the transaction is then left uncommitted.
  @Override
  public long insert(final PictureModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPictureModel_1.insertAndReturnId(model);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites all columns of the picture with model's id. An id with no stored row leaves the table
  // unchanged.
  @Override
  public Object update(final PictureModel model, c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfPictureModel.handle(model);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Removes the single row whose id equals model's id, in its own transaction.
  @Override
  public Object delete(final PictureModel model, c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPictureModel.handle(model);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Same id-based deletion as deleteList, but takes an array. All entries go in one transaction.
  @Override
  public Object deleteSome(final PictureModel[] models,
      c_2<? super n> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPictureModel.handleMultiple(models);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  // Runs synchronously and returns ids of atlases not yet done, the most recently updated first.
  // The list is pre-sized to the cursor's row count.
  @Override
  public List<Long> findUnDoneAtlasId() {
    final String _sql = "Select id from AtlasModel where isDone = 0 order by updateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        // A NULL id cell becomes a null element rather than being skipped, so the list size always
        // equals the row count.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs synchronously and reads at most the first matching row. It returns null when no atlas has
  // this id.
  @Override
  public AtlasModel findAtlasById(final long id) {
    final String _sql = "Select * from AtlasModel where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before reading, and getColumnIndexOrThrow
      // throws if a column is absent from the result.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPictureNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureNum");
      final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
      final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
      final AtlasModel _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCreateTime;
        _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
        final long _tmpUpdateTime;
        _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final int _tmpPictureNum;
        _tmpPictureNum = _cursor.getInt(_cursorIndexOfPictureNum);
        final String _tmpCoverPath;
        _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
        final boolean _tmpIsDone;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDone);
        // Any non-zero stored value counts as done, matching the 1 or 0 written by the atlas
        // adapters.
        _tmpIsDone = _tmp != 0;
        _result = new AtlasModel(_tmpId,_tmpCreateTime,_tmpUpdateTime,_tmpName,_tmpPictureNum,_tmpCoverPath,_tmpIsDone);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The query is acquired and bound on the caller's thread, but the cursor is read inside the
  // callable. The false flag means no transaction is opened, and the statement is released in the
  // callable's finally block once the read ends.
  @Override
  public Object findPicturesByAid(final long aId,
      c_2<? super List<PictureModel>> arg1) {
    final String _sql = "Select * from PictureModel where aId = ? order by `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, aId);
    return CoroutinesRoom.execute(__db, false, new Callable<List<PictureModel>>() {
      @Override
      public List<PictureModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAId = CursorUtil.getColumnIndexOrThrow(_cursor, "aId");
          final int _cursorIndexOfOriginPath = CursorUtil.getColumnIndexOrThrow(_cursor, "originPath");
          final int _cursorIndexOfCurPath = CursorUtil.getColumnIndexOrThrow(_cursor, "curPath");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfFilterType = CursorUtil.getColumnIndexOrThrow(_cursor, "filterType");
          final int _cursorIndexOfCropData = CursorUtil.getColumnIndexOrThrow(_cursor, "cropData");
          final int _cursorIndexOfRotateAngle = CursorUtil.getColumnIndexOrThrow(_cursor, "rotateAngle");
          final int _cursorIndexOfFlipType = CursorUtil.getColumnIndexOrThrow(_cursor, "flipType");
          final int _cursorIndexOfColorData = CursorUtil.getColumnIndexOrThrow(_cursor, "colorData");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // Rows arrive ordered by index ascending, so list position follows each picture's stored
          // index within the atlas.
          final List<PictureModel> _result = new ArrayList<PictureModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PictureModel _item;
            final long _tmpAId;
            _tmpAId = _cursor.getLong(_cursorIndexOfAId);
            final String _tmpOriginPath;
            _tmpOriginPath = _cursor.getString(_cursorIndexOfOriginPath);
            final String _tmpCurPath;
            _tmpCurPath = _cursor.getString(_cursorIndexOfCurPath);
            final long _tmpIndex;
            _tmpIndex = _cursor.getLong(_cursorIndexOfIndex);
            final int _tmpFilterType;
            _tmpFilterType = _cursor.getInt(_cursorIndexOfFilterType);
            final String _tmpCropData;
            _tmpCropData = _cursor.getString(_cursorIndexOfCropData);
            final float _tmpRotateAngle;
            _tmpRotateAngle = _cursor.getFloat(_cursorIndexOfRotateAngle);
            final int _tmpFlipType;
            _tmpFlipType = _cursor.getInt(_cursorIndexOfFlipType);
            final String _tmpColorData;
            _tmpColorData = _cursor.getString(_cursorIndexOfColorData);
            final int _tmpId;
            // id is read last with getInt, matching the int constructor argument, while aId and
            // index are read as long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item = new PictureModel(_tmpAId,_tmpOriginPath,_tmpCurPath,_tmpIndex,_tmpFilterType,_tmpCropData,_tmpRotateAngle,_tmpFlipType,_tmpColorData,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg1);
  }

  // Returns every atlas flagged done, in no particular order since the query has no ORDER BY. The
  // RoomSQLiteQuery is released inside the callable after the cursor closes.
  @Override
  public Object findDoneAtlas(c_2<? super List<AtlasModel>> arg0) {
    final String _sql = "Select * from AtlasModel where isDone = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<AtlasModel>>() {
      @Override
      public List<AtlasModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
          final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "updateTime");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPictureNum = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureNum");
          final int _cursorIndexOfCoverPath = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPath");
          final int _cursorIndexOfIsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "isDone");
          final List<AtlasModel> _result = new ArrayList<AtlasModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AtlasModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpCreateTime;
            _tmpCreateTime = _cursor.getLong(_cursorIndexOfCreateTime);
            final long _tmpUpdateTime;
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final int _tmpPictureNum;
            _tmpPictureNum = _cursor.getInt(_cursorIndexOfPictureNum);
            final String _tmpCoverPath;
            _tmpCoverPath = _cursor.getString(_cursorIndexOfCoverPath);
            final boolean _tmpIsDone;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDone);
            _tmpIsDone = _tmp != 0;
            _item = new AtlasModel(_tmpId,_tmpCreateTime,_tmpUpdateTime,_tmpName,_tmpPictureNum,_tmpCoverPath,_tmpIsDone);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Like findUnDoneAtlasId, but also requires createTime = 0, so only unfinished atlases whose
  // createTime is still 0 are returned, newest update first.
  @Override
  public List<Long> findUnDoneUnCreatedAtlasId() {
    final String _sql = "Select id from AtlasModel where isDone = 0 and createTime = 0 order by updateTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Long> _result = new ArrayList<Long>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Long _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getLong(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns only the name column of done atlases. A NULL name comes back as a null element, as
  // read by getString.
  @Override
  public Object findDoneAtlasNames(c_2<? super List<String>> arg0) {
    final String _sql = "Select name from AtlasModel where isDone = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, arg0);
  }

  // Runs synchronously and counts the pictures in one atlas. A count query always yields one row,
  // and the 0 branch only covers an empty cursor.
  @Override
  public int findPicturesCountByAid(final long aId) {
    final String _sql = "Select count(*) from PictureModel where aId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, aId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
