package com.talraria.melretor.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talraria.melretor.room.entity.Account;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDAO_Impl implements AccountDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  private final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  public AccountDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `accounts` (`id`,`name`,`apiSecret`,`networkName`,`networkId`,`profileImage`,`isNetworkAccount`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Account entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.apiSecret == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.apiSecret);
        }
        if (entity.networkName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.networkName);
        }
        if (entity.networkId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.networkId);
        }
        if (entity.profileImage == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.profileImage);
        }
        final int _tmp = entity.isNetworkAccount ? 1 : 0;
        statement.bindLong(7, _tmp);
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `accounts` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Account entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `accounts` SET `id` = ?,`name` = ?,`apiSecret` = ?,`networkName` = ?,`networkId` = ?,`profileImage` = ?,`isNetworkAccount` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Account entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.name);
        }
        if (entity.apiSecret == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.apiSecret);
        }
        if (entity.networkName == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.networkName);
        }
        if (entity.networkId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.networkId);
        }
        if (entity.profileImage == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.profileImage);
        }
        final int _tmp = entity.isNetworkAccount ? 1 : 0;
        statement.bindLong(7, _tmp);
        if (entity.id == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.id);
        }
      }
    };
  }

  @Override
  public void insert(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Account getAccountById(final String uid) {
    final String _sql = "SELECT * FROM accounts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfApiSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "apiSecret");
      final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "networkName");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfIsNetworkAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNetworkAccount");
      final Account _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpApiSecret;
        if (_cursor.isNull(_cursorIndexOfApiSecret)) {
          _tmpApiSecret = null;
        } else {
          _tmpApiSecret = _cursor.getString(_cursorIndexOfApiSecret);
        }
        final String _tmpNetworkName;
        if (_cursor.isNull(_cursorIndexOfNetworkName)) {
          _tmpNetworkName = null;
        } else {
          _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final boolean _tmpIsNetworkAccount;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNetworkAccount);
        _tmpIsNetworkAccount = _tmp != 0;
        _result = new Account(_tmpId,_tmpName,_tmpApiSecret,_tmpNetworkName,_tmpNetworkId,_tmpProfileImage,_tmpIsNetworkAccount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Account> getAllAccounts() {
    final String _sql = "SELECT * FROM accounts ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfApiSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "apiSecret");
      final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "networkName");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfIsNetworkAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNetworkAccount");
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Account _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpApiSecret;
        if (_cursor.isNull(_cursorIndexOfApiSecret)) {
          _tmpApiSecret = null;
        } else {
          _tmpApiSecret = _cursor.getString(_cursorIndexOfApiSecret);
        }
        final String _tmpNetworkName;
        if (_cursor.isNull(_cursorIndexOfNetworkName)) {
          _tmpNetworkName = null;
        } else {
          _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpProfileImage;
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _tmpProfileImage = null;
        } else {
          _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        final boolean _tmpIsNetworkAccount;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsNetworkAccount);
        _tmpIsNetworkAccount = _tmp != 0;
        _item = new Account(_tmpId,_tmpName,_tmpApiSecret,_tmpNetworkName,_tmpNetworkId,_tmpProfileImage,_tmpIsNetworkAccount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Account>> getAllAccountsLiveData() {
    final String _sql = "SELECT * FROM accounts ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"accounts"}, false, new Callable<List<Account>>() {
      @Override
      @Nullable
      public List<Account> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfApiSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "apiSecret");
          final int _cursorIndexOfNetworkName = CursorUtil.getColumnIndexOrThrow(_cursor, "networkName");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
          final int _cursorIndexOfIsNetworkAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "isNetworkAccount");
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Account _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpApiSecret;
            if (_cursor.isNull(_cursorIndexOfApiSecret)) {
              _tmpApiSecret = null;
            } else {
              _tmpApiSecret = _cursor.getString(_cursorIndexOfApiSecret);
            }
            final String _tmpNetworkName;
            if (_cursor.isNull(_cursorIndexOfNetworkName)) {
              _tmpNetworkName = null;
            } else {
              _tmpNetworkName = _cursor.getString(_cursorIndexOfNetworkName);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpProfileImage;
            if (_cursor.isNull(_cursorIndexOfProfileImage)) {
              _tmpProfileImage = null;
            } else {
              _tmpProfileImage = _cursor.getString(_cursorIndexOfProfileImage);
            }
            final boolean _tmpIsNetworkAccount;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsNetworkAccount);
            _tmpIsNetworkAccount = _tmp != 0;
            _item = new Account(_tmpId,_tmpName,_tmpApiSecret,_tmpNetworkName,_tmpNetworkId,_tmpProfileImage,_tmpIsNetworkAccount);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int getCount() {
    final String _sql = "SELECT COUNT(*) FROM accounts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
