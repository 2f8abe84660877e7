/*
 * Stores and reads ConnectedDeviceModel rows in a Room database, with delete and update matching
 * rows on macAddress. The constructor prepares four entity adapters and one shared statement. Each
 * public method picks one of them, binds fields to numbered placeholders in the order of its SQL
 * column list, and runs it inside a transaction that commits only after setTransactionSuccessful.
 * Methods taking a continuation hand a Callable to CoroutinesRoom.execute, while the others run on
 * the calling thread after asserting they are not inside a suspending transaction. Both selectAll
 * variants map cursor rows back to models by column name.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.galnolor.common.db.model.ConnectedDeviceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.c_2;
import kotlin.n;

@SuppressWarnings("all")
public final class ConnectedDeviceDao_Impl implements ConnectedDeviceDao {
  /**
   * Every adapter and query below is bound to this database, and it also supplies the transaction
   * calls each method wraps around its statement.
   */
  private final RoomDatabase __db;

  /**
   * Used only by insertAll; on a conflict the existing row is replaced by the new one instead of
   * raising an error.
   */
  private final EntityInsertionAdapter<ConnectedDeviceModel> __insertionAdapterOfConnectedDeviceModel;

  /**
   * Shared by delete, deleteSome, deleteAll and deleteList; it matches rows on macAddress alone,
   * so the other fields of the passed model don't affect which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<ConnectedDeviceModel> __deletionAdapterOfConnectedDeviceModel;

  /**
   * Used only by update; rewrites every column of the row whose macAddress equals the model's.
   */
  private final EntityDeletionOrUpdateAdapter<ConnectedDeviceModel> __updateAdapterOfConnectedDeviceModel;

  /**
   * Used only by insert; on a conflict SQLite aborts the statement and the call throws instead of
   * overwriting.
   */
  private final EntityInsertionAdapter<ConnectedDeviceModel> __insertOrAbortAdapterOfConnectedDeviceModel;

  /**
   * Backs replaceInto with one statement that is acquired for each call and released afterwards,
   * so repeated calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfReplaceInto;

  /**
   * Only stores the database and creates the statement holders; no SQL runs here.
   */
  public ConnectedDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConnectedDeviceModel = new EntityInsertionAdapter<ConnectedDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order matches bind below: 1 deviceSn, 2 firmware_version, 3 macAddress, and
        // so on to 8 systemCurrentSecond. Reordering the column list requires reordering bind too.
        return "INSERT OR REPLACE INTO `ConnectedDeviceModel` (`deviceSn`,`firmware_version`,`macAddress`,`deviceName`,`productIcon`,`productCode`,`lastConnectionTime`,`systemCurrentSecond`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedDeviceModel value) {
        // Nullable String fields are bound as SQL NULL. productIcon and systemCurrentSecond are
        // primitives, so they are always bound with bindLong.
        if (value.getDeviceSn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceSn());
        }
        if (value.getFirmware_version() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirmware_version());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMacAddress());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceName());
        }
        stmt.bindLong(5, value.getProductIcon());
        if (value.getProductCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductCode());
        }
        if (value.getLastConnectionTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastConnectionTime());
        }
        stmt.bindLong(8, value.getSystemCurrentSecond());
      }
    };
    this.__deletionAdapterOfConnectedDeviceModel = new EntityDeletionOrUpdateAdapter<ConnectedDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // A model whose macAddress is null binds NULL, and `= NULL` never matches in SQLite, so
        // such a model deletes nothing.
        return "DELETE FROM `ConnectedDeviceModel` WHERE `macAddress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedDeviceModel value) {
        if (value.getMacAddress() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMacAddress());
        }
      }
    };
    this.__updateAdapterOfConnectedDeviceModel = new EntityDeletionOrUpdateAdapter<ConnectedDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: eight SET values, plus the WHERE key at 9. If no row has that
        // macAddress, nothing changes and no error is raised.
        return "UPDATE OR ABORT `ConnectedDeviceModel` SET `deviceSn` = ?,`firmware_version` = ?,`macAddress` = ?,`deviceName` = ?,`productIcon` = ?,`productCode` = ?,`lastConnectionTime` = ?,`systemCurrentSecond` = ? WHERE `macAddress` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedDeviceModel value) {
        if (value.getDeviceSn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceSn());
        }
        if (value.getFirmware_version() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirmware_version());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMacAddress());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceName());
        }
        stmt.bindLong(5, value.getProductIcon());
        if (value.getProductCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductCode());
        }
        if (value.getLastConnectionTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastConnectionTime());
        }
        stmt.bindLong(8, value.getSystemCurrentSecond());
        // Placeholder 9 comes from the same getter as placeholder 3, so the SET writes back the
        // key the row was found by and the row keeps its macAddress.
        if (value.getMacAddress() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMacAddress());
        }
      }
    };
    this.__insertOrAbortAdapterOfConnectedDeviceModel = new EntityInsertionAdapter<ConnectedDeviceModel>(__db) {
      @Override
      public String createQuery() {
        // Same column list and bind order as the replace adapter; only the conflict clause
        // differs.
        return "INSERT OR ABORT INTO `ConnectedDeviceModel` (`deviceSn`,`firmware_version`,`macAddress`,`deviceName`,`productIcon`,`productCode`,`lastConnectionTime`,`systemCurrentSecond`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ConnectedDeviceModel value) {
        if (value.getDeviceSn() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDeviceSn());
        }
        if (value.getFirmware_version() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirmware_version());
        }
        if (value.getMacAddress() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMacAddress());
        }
        if (value.getDeviceName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDeviceName());
        }
        stmt.bindLong(5, value.getProductIcon());
        if (value.getProductCode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getProductCode());
        }
        if (value.getLastConnectionTime() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLastConnectionTime());
        }
        stmt.bindLong(8, value.getSystemCurrentSecond());
      }
    };
    this.__preparedStmtOfReplaceInto = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The column order here differs from the entity adapters: macAddress comes first, and
        // deviceSn and firmware_version come last. replaceInto binds in this order. `replace into`
        // is SQLite's short form of INSERT OR REPLACE.
        final String _query = "replace into ConnectedDeviceModel(macAddress, deviceName, productIcon, productCode, lastConnectionTime, systemCurrentSecond, deviceSn, firmware_version) values(?, ?, ?, ?, ?, ?, ?, ?)";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in one transaction, so either every row is written or, if any insert
   * throws, none are. An empty list commits an empty transaction.
   */
  @Override
  public Object insertAll(final List<ConnectedDeviceModel> list, c_2<? super n> continuation) {
    // The true flag asks Room to run the Callable in its transaction context. The Callable still
    // opens and ends its own transaction around the work.
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfConnectedDeviceModel.insert(list);
          // Marking success before endTransaction is what commits. If an exception skips this
          // line, endTransaction rolls everything back.
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          // Runs on success and on exceptions alike, so the transaction opened above is always
          // closed.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose macAddress matches element's. A missing row is not an error, because the
   * affected-row count from handle is discarded.
   */
  @Override
  public Object delete(final ConnectedDeviceModel element, c_2<? super n> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfConnectedDeviceModel.handle(element);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Deletes each array element by macAddress within one transaction. A duplicate element simply
   * matches zero rows the second time.
   */
  @Override
  public Object deleteSome(final ConnectedDeviceModel[] elements, c_2<? super n> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfConnectedDeviceModel.handleMultiple(elements);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Overwrites the row keyed by element's macAddress. Under UPDATE OR ABORT a constraint violation
   * throws out of call, and endTransaction then rolls back because success was never marked.
   */
  @Override
  public Object update(final ConnectedDeviceModel element, c_2<? super n> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfConnectedDeviceModel.handle(element);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Runs on the calling thread; the assertion rejects a call made while a suspending transaction
   * is open. Otherwise it deletes the same way as deleteList.
   */
  @Override
  public void deleteAll(final List<ConnectedDeviceModel> list) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConnectedDeviceModel.handleMultiple(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending counterpart of deleteAll, removing every listed row by macAddress in a single
   * transaction.
   */
  @Override
  public Object deleteList(final List<ConnectedDeviceModel> list, c_2<? super n> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<n>() {
      @Override
      public n call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfConnectedDeviceModel.handleMultiple(list);
          __db.setTransactionSuccessful();
          return n.a;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns the rowid of the new row. Because of INSERT OR ABORT, a row that conflicts with an
   * existing one makes this throw instead of returning, and nothing is written.
   */
  @Override
  public long insert(final ConnectedDeviceModel element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertOrAbortAdapterOfConnectedDeviceModel.insertAndReturnId(element);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Writes one row from separate values rather than from a model, replacing any conflicting row.
   * lastUpdateTime is stored in lastConnectionTime and fv in firmware_version.
   */
  @Override
  public void replaceInto(final String macAddress, final String deviceName, final int productIcon,
      final String productCode, final String lastUpdateTime, final int systemCurrentSecond,
      final String deviceSn, final String fv) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement must be handed back through the release call in the finally block
    // below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfReplaceInto.acquire();
    // Indexes follow the column list in createQuery: 1 macAddress, 2 deviceName, 3 productIcon, 4
    // productCode, 5 lastConnectionTime, 6 systemCurrentSecond, 7 deviceSn, 8 firmware_version.
    int _argIndex = 1;
    if (macAddress == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, macAddress);
    }
    _argIndex = 2;
    if (deviceName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceName);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, productIcon);
    _argIndex = 4;
    if (productCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productCode);
    }
    _argIndex = 5;
    if (lastUpdateTime == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastUpdateTime);
    }
    _argIndex = 6;
    _stmt.bindLong(_argIndex, systemCurrentSecond);
    _argIndex = 7;
    if (deviceSn == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceSn);
    }
    _argIndex = 8;
    if (fv == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fv);
    }
    // All eight values are already bound, so only the execution itself sits inside the
    // transaction.
    __db.beginTransaction();
    try {
      // The rowid returned by executeInsert is not used.
      _stmt.executeInsert();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction on both success and failure, so the next replaceInto can
      // acquire the statement again.
      __preparedStmtOfReplaceInto.release(_stmt);
    }
  }

  /**
   * Returns the rows whose productCode equals the argument, or an empty list when none match. A
   * null argument is bound as NULL, and `productCode = NULL` is never true in SQLite, so the list
   * is then empty even when rows hold a null productCode.
   */
  @Override
  public List<ConnectedDeviceModel> selectAll(String productCode) {
    final String _sql = "SELECT * FROM ConnectedDeviceModel  WHERE productCode = ?";
    // The 1 is the number of bind arguments on the pooled query object, which is returned to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (productCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productCode);
    }
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor, and null means no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name, so the loop doesn't depend on the table's
      // column order. A column missing from the result makes this throw before any row is read.
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfProductIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "productIcon");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfLastConnectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnectionTime");
      final int _cursorIndexOfSystemCurrentSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "systemCurrentSecond");
      // Sized to the row count, so the list doesn't have to grow while rows are added.
      final List<ConnectedDeviceModel> _result = new ArrayList<ConnectedDeviceModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConnectedDeviceModel _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final int _tmpProductIcon;
        _tmpProductIcon = _cursor.getInt(_cursorIndexOfProductIcon);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpLastConnectionTime;
        _tmpLastConnectionTime = _cursor.getString(_cursorIndexOfLastConnectionTime);
        final int _tmpSystemCurrentSecond;
        _tmpSystemCurrentSecond = _cursor.getInt(_cursorIndexOfSystemCurrentSecond);
        // The constructor takes six values, so deviceSn and firmware_version are read separately
        // and set right after it.
        _item = new ConnectedDeviceModel(_tmpMacAddress,_tmpDeviceName,_tmpProductIcon,_tmpProductCode,_tmpLastConnectionTime,_tmpSystemCurrentSecond);
        final String _tmpDeviceSn;
        _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        _item.setDeviceSn(_tmpDeviceSn);
        final String _tmpFirmware_version;
        _tmpFirmware_version = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmware_version(_tmpFirmware_version);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed and query released whether the mapping finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same mapping as the filtered selectAll but with no WHERE clause, so an empty table yields an
   * empty list.
   */
  @Override
  public List<ConnectedDeviceModel> selectAll() {
    final String _sql = "SELECT * FROM ConnectedDeviceModel";
    // Zero bind arguments, since this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Same lookup by name as the filtered query; a missing column throws before the loop starts.
      final int _cursorIndexOfDeviceSn = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceSn");
      final int _cursorIndexOfFirmwareVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "firmware_version");
      final int _cursorIndexOfMacAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "macAddress");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      final int _cursorIndexOfProductIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "productIcon");
      final int _cursorIndexOfProductCode = CursorUtil.getColumnIndexOrThrow(_cursor, "productCode");
      final int _cursorIndexOfLastConnectionTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastConnectionTime");
      final int _cursorIndexOfSystemCurrentSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "systemCurrentSecond");
      final List<ConnectedDeviceModel> _result = new ArrayList<ConnectedDeviceModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ConnectedDeviceModel _item;
        final String _tmpMacAddress;
        _tmpMacAddress = _cursor.getString(_cursorIndexOfMacAddress);
        final String _tmpDeviceName;
        _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        final int _tmpProductIcon;
        _tmpProductIcon = _cursor.getInt(_cursorIndexOfProductIcon);
        final String _tmpProductCode;
        _tmpProductCode = _cursor.getString(_cursorIndexOfProductCode);
        final String _tmpLastConnectionTime;
        _tmpLastConnectionTime = _cursor.getString(_cursorIndexOfLastConnectionTime);
        final int _tmpSystemCurrentSecond;
        _tmpSystemCurrentSecond = _cursor.getInt(_cursorIndexOfSystemCurrentSecond);
        // As in the filtered query, the two fields left out of the constructor are set on the
        // model right after construction.
        _item = new ConnectedDeviceModel(_tmpMacAddress,_tmpDeviceName,_tmpProductIcon,_tmpProductCode,_tmpLastConnectionTime,_tmpSystemCurrentSecond);
        final String _tmpDeviceSn;
        _tmpDeviceSn = _cursor.getString(_cursorIndexOfDeviceSn);
        _item.setDeviceSn(_tmpDeviceSn);
        final String _tmpFirmware_version;
        _tmpFirmware_version = _cursor.getString(_cursorIndexOfFirmwareVersion);
        _item.setFirmware_version(_tmpFirmware_version);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as the filtered query, run on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }
}
