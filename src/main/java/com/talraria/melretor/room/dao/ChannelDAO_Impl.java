package com.talraria.melretor.room.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.util.Converter;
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
public final class ChannelDAO_Impl implements ChannelDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Channel> __insertionAdapterOfChannel;

  private final EntityDeletionOrUpdateAdapter<Channel> __deletionAdapterOfChannel;

  private final EntityDeletionOrUpdateAdapter<Channel> __updateAdapterOfChannel;

  private final SharedSQLiteStatement __preparedStmtOfIncrementUnreadMessages;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessageText;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastMessageTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfUpdateLastUserId;

  public ChannelDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChannel = new EntityInsertionAdapter<Channel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `channels` (`id`,`networkId`,`name`,`type`,`participants`,`admins`,`lastUserId`,`lastMessageText`,`lastMessageTimestamp`,`unreadMessageQuantity`,`profileImage`,`participantsPermission`,`publishers`,`blockExit`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Channel entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.networkId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.networkId);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        statement.bindLong(4, entity.type);
        final String _tmp = Converter.fromListToString(entity.participants);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = Converter.fromListToString(entity.admins);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.lastUserId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.lastUserId);
        }
        if (entity.lastMessageText == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.lastMessageText);
        }
        statement.bindLong(9, entity.lastMessageTimestamp);
        statement.bindLong(10, entity.unreadMessagesQuantity);
        if (entity.profileImage == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.profileImage);
        }
        final String _tmp_2 = Converter.fromListToString(entity.participantsPermission);
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        final String _tmp_3 = Converter.fromListToString(entity.publishers);
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        final int _tmp_4 = entity.blockExit ? 1 : 0;
        statement.bindLong(14, _tmp_4);
      }
    };
    this.__deletionAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `channels` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Channel entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }
    };
    this.__updateAdapterOfChannel = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `channels` SET `id` = ?,`networkId` = ?,`name` = ?,`type` = ?,`participants` = ?,`admins` = ?,`lastUserId` = ?,`lastMessageText` = ?,`lastMessageTimestamp` = ?,`unreadMessageQuantity` = ?,`profileImage` = ?,`participantsPermission` = ?,`publishers` = ?,`blockExit` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Channel entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.networkId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.networkId);
        }
        if (entity.name == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.name);
        }
        statement.bindLong(4, entity.type);
        final String _tmp = Converter.fromListToString(entity.participants);
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp);
        }
        final String _tmp_1 = Converter.fromListToString(entity.admins);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        if (entity.lastUserId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.lastUserId);
        }
        if (entity.lastMessageText == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.lastMessageText);
        }
        statement.bindLong(9, entity.lastMessageTimestamp);
        statement.bindLong(10, entity.unreadMessagesQuantity);
        if (entity.profileImage == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.profileImage);
        }
        final String _tmp_2 = Converter.fromListToString(entity.participantsPermission);
        if (_tmp_2 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_2);
        }
        final String _tmp_3 = Converter.fromListToString(entity.publishers);
        if (_tmp_3 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_3);
        }
        final int _tmp_4 = entity.blockExit ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        if (entity.id == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.id);
        }
      }
    };
    this.__preparedStmtOfIncrementUnreadMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE channels SET unreadMessageQuantity = unreadMessageQuantity + 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessageText = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE channels SET lastMessageText = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastMessageTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE channels SET lastMessageTimestamp = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateLastUserId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE channels SET lastUserId = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertChannels(final List<Channel> channels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfChannel.insert(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Channel channel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfChannel.handle(channel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void incrementUnreadMessages(final String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfIncrementUnreadMessages.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfIncrementUnreadMessages.release(_stmt);
    }
  }

  @Override
  public void updateLastMessageText(final String channelId, final String lastMessageText) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessageText.acquire();
    int _argIndex = 1;
    if (lastMessageText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageText);
    }
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastMessageText.release(_stmt);
    }
  }

  @Override
  public void updateLastMessageTimestamp(final String channelId, final long lastMessageTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastMessageTimestamp.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, lastMessageTimestamp);
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastMessageTimestamp.release(_stmt);
    }
  }

  @Override
  public void updateLastUserId(final String channelId, final String lastUserId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLastUserId.acquire();
    int _argIndex = 1;
    if (lastUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastUserId);
    }
    _argIndex = 2;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateLastUserId.release(_stmt);
    }
  }

  @Override
  public Channel getChannel(final String id) {
    final String _sql = "SELECT * FROM channels WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
      final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
      final int _cursorIndexOfLastUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserId");
      final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
      final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfUnreadMessagesQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageQuantity");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfParticipantsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsPermission");
      final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "publishers");
      final int _cursorIndexOfBlockExit = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExit");
      final Channel _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final List<String> _tmpParticipants;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParticipants)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParticipants);
        }
        _tmpParticipants = Converter.fromStringToList(_tmp);
        final List<String> _tmpAdmins;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAdmins)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAdmins);
        }
        _tmpAdmins = Converter.fromStringToList(_tmp_1);
        final String _tmpLastUserId;
        if (_cursor.isNull(_cursorIndexOfLastUserId)) {
          _tmpLastUserId = null;
        } else {
          _tmpLastUserId = _cursor.getString(_cursorIndexOfLastUserId);
        }
        final String _tmpLastMessageText;
        if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
          _tmpLastMessageText = null;
        } else {
          _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
        }
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        final int _tmpUnreadMessagesQuantity;
        _tmpUnreadMessagesQuantity = _cursor.getInt(_cursorIndexOfUnreadMessagesQuantity);
        final List<String> _tmpParticipantsPermission;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParticipantsPermission)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParticipantsPermission);
        }
        _tmpParticipantsPermission = Converter.fromStringToList(_tmp_2);
        final List<String> _tmpPublishers;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPublishers)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPublishers);
        }
        _tmpPublishers = Converter.fromStringToList(_tmp_3);
        final boolean _tmpBlockExit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlockExit);
        _tmpBlockExit = _tmp_4 != 0;
        _result = new Channel(_tmpId,_tmpNetworkId,_tmpName,_tmpType,_tmpParticipants,_tmpAdmins,_tmpLastUserId,_tmpLastMessageText,_tmpLastMessageTimestamp,_tmpUnreadMessagesQuantity,_tmpParticipantsPermission,_tmpPublishers,_tmpBlockExit);
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _result.profileImage = null;
        } else {
          _result.profileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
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
  public LiveData<Channel> getChannelLiveData(final String id) {
    final String _sql = "SELECT * FROM channels WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<Channel>() {
      @Override
      @Nullable
      public Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
          final int _cursorIndexOfLastUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserId");
          final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
          final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
          final int _cursorIndexOfUnreadMessagesQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageQuantity");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
          final int _cursorIndexOfParticipantsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsPermission");
          final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "publishers");
          final int _cursorIndexOfBlockExit = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExit");
          final Channel _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final List<String> _tmpParticipants;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParticipants);
            }
            _tmpParticipants = Converter.fromStringToList(_tmp);
            final List<String> _tmpAdmins;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdmins)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdmins);
            }
            _tmpAdmins = Converter.fromStringToList(_tmp_1);
            final String _tmpLastUserId;
            if (_cursor.isNull(_cursorIndexOfLastUserId)) {
              _tmpLastUserId = null;
            } else {
              _tmpLastUserId = _cursor.getString(_cursorIndexOfLastUserId);
            }
            final String _tmpLastMessageText;
            if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
              _tmpLastMessageText = null;
            } else {
              _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
            }
            final long _tmpLastMessageTimestamp;
            _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            final int _tmpUnreadMessagesQuantity;
            _tmpUnreadMessagesQuantity = _cursor.getInt(_cursorIndexOfUnreadMessagesQuantity);
            final List<String> _tmpParticipantsPermission;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParticipantsPermission)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfParticipantsPermission);
            }
            _tmpParticipantsPermission = Converter.fromStringToList(_tmp_2);
            final List<String> _tmpPublishers;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPublishers)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPublishers);
            }
            _tmpPublishers = Converter.fromStringToList(_tmp_3);
            final boolean _tmpBlockExit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlockExit);
            _tmpBlockExit = _tmp_4 != 0;
            _result = new Channel(_tmpId,_tmpNetworkId,_tmpName,_tmpType,_tmpParticipants,_tmpAdmins,_tmpLastUserId,_tmpLastMessageText,_tmpLastMessageTimestamp,_tmpUnreadMessagesQuantity,_tmpParticipantsPermission,_tmpPublishers,_tmpBlockExit);
            if (_cursor.isNull(_cursorIndexOfProfileImage)) {
              _result.profileImage = null;
            } else {
              _result.profileImage = _cursor.getString(_cursorIndexOfProfileImage);
            }
          } else {
            _result = null;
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
  public List<Channel> getChannelsByNetworkId(final String networkId) {
    final String _sql = "SELECT * FROM channels WHERE networkId = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
      final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
      final int _cursorIndexOfLastUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserId");
      final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
      final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfUnreadMessagesQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageQuantity");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfParticipantsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsPermission");
      final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "publishers");
      final int _cursorIndexOfBlockExit = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExit");
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Channel _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final List<String> _tmpParticipants;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParticipants)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParticipants);
        }
        _tmpParticipants = Converter.fromStringToList(_tmp);
        final List<String> _tmpAdmins;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAdmins)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAdmins);
        }
        _tmpAdmins = Converter.fromStringToList(_tmp_1);
        final String _tmpLastUserId;
        if (_cursor.isNull(_cursorIndexOfLastUserId)) {
          _tmpLastUserId = null;
        } else {
          _tmpLastUserId = _cursor.getString(_cursorIndexOfLastUserId);
        }
        final String _tmpLastMessageText;
        if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
          _tmpLastMessageText = null;
        } else {
          _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
        }
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        final int _tmpUnreadMessagesQuantity;
        _tmpUnreadMessagesQuantity = _cursor.getInt(_cursorIndexOfUnreadMessagesQuantity);
        final List<String> _tmpParticipantsPermission;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParticipantsPermission)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParticipantsPermission);
        }
        _tmpParticipantsPermission = Converter.fromStringToList(_tmp_2);
        final List<String> _tmpPublishers;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPublishers)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPublishers);
        }
        _tmpPublishers = Converter.fromStringToList(_tmp_3);
        final boolean _tmpBlockExit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlockExit);
        _tmpBlockExit = _tmp_4 != 0;
        _item = new Channel(_tmpId,_tmpNetworkId,_tmpName,_tmpType,_tmpParticipants,_tmpAdmins,_tmpLastUserId,_tmpLastMessageText,_tmpLastMessageTimestamp,_tmpUnreadMessagesQuantity,_tmpParticipantsPermission,_tmpPublishers,_tmpBlockExit);
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _item.profileImage = null;
        } else {
          _item.profileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Channel>> getChannelsByNetworkIdLiveData(final String networkId) {
    final String _sql = "SELECT * FROM channels WHERE networkId = ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<List<Channel>>() {
      @Override
      @Nullable
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
          final int _cursorIndexOfLastUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserId");
          final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
          final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
          final int _cursorIndexOfUnreadMessagesQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageQuantity");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
          final int _cursorIndexOfParticipantsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsPermission");
          final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "publishers");
          final int _cursorIndexOfBlockExit = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExit");
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Channel _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final List<String> _tmpParticipants;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParticipants);
            }
            _tmpParticipants = Converter.fromStringToList(_tmp);
            final List<String> _tmpAdmins;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdmins)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdmins);
            }
            _tmpAdmins = Converter.fromStringToList(_tmp_1);
            final String _tmpLastUserId;
            if (_cursor.isNull(_cursorIndexOfLastUserId)) {
              _tmpLastUserId = null;
            } else {
              _tmpLastUserId = _cursor.getString(_cursorIndexOfLastUserId);
            }
            final String _tmpLastMessageText;
            if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
              _tmpLastMessageText = null;
            } else {
              _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
            }
            final long _tmpLastMessageTimestamp;
            _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            final int _tmpUnreadMessagesQuantity;
            _tmpUnreadMessagesQuantity = _cursor.getInt(_cursorIndexOfUnreadMessagesQuantity);
            final List<String> _tmpParticipantsPermission;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParticipantsPermission)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfParticipantsPermission);
            }
            _tmpParticipantsPermission = Converter.fromStringToList(_tmp_2);
            final List<String> _tmpPublishers;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPublishers)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPublishers);
            }
            _tmpPublishers = Converter.fromStringToList(_tmp_3);
            final boolean _tmpBlockExit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlockExit);
            _tmpBlockExit = _tmp_4 != 0;
            _item = new Channel(_tmpId,_tmpNetworkId,_tmpName,_tmpType,_tmpParticipants,_tmpAdmins,_tmpLastUserId,_tmpLastMessageText,_tmpLastMessageTimestamp,_tmpUnreadMessagesQuantity,_tmpParticipantsPermission,_tmpPublishers,_tmpBlockExit);
            if (_cursor.isNull(_cursorIndexOfProfileImage)) {
              _item.profileImage = null;
            } else {
              _item.profileImage = _cursor.getString(_cursorIndexOfProfileImage);
            }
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
  public LiveData<List<Channel>> getLiveDataChannelsByText(final String text,
      final String networkId) {
    final String _sql = "SELECT * FROM channels WHERE networkId = ? AND name LIKE ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    _argIndex = 2;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<List<Channel>>() {
      @Override
      @Nullable
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
          final int _cursorIndexOfLastUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserId");
          final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
          final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
          final int _cursorIndexOfUnreadMessagesQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageQuantity");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
          final int _cursorIndexOfParticipantsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsPermission");
          final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "publishers");
          final int _cursorIndexOfBlockExit = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExit");
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Channel _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final List<String> _tmpParticipants;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParticipants);
            }
            _tmpParticipants = Converter.fromStringToList(_tmp);
            final List<String> _tmpAdmins;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdmins)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdmins);
            }
            _tmpAdmins = Converter.fromStringToList(_tmp_1);
            final String _tmpLastUserId;
            if (_cursor.isNull(_cursorIndexOfLastUserId)) {
              _tmpLastUserId = null;
            } else {
              _tmpLastUserId = _cursor.getString(_cursorIndexOfLastUserId);
            }
            final String _tmpLastMessageText;
            if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
              _tmpLastMessageText = null;
            } else {
              _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
            }
            final long _tmpLastMessageTimestamp;
            _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            final int _tmpUnreadMessagesQuantity;
            _tmpUnreadMessagesQuantity = _cursor.getInt(_cursorIndexOfUnreadMessagesQuantity);
            final List<String> _tmpParticipantsPermission;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParticipantsPermission)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfParticipantsPermission);
            }
            _tmpParticipantsPermission = Converter.fromStringToList(_tmp_2);
            final List<String> _tmpPublishers;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPublishers)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPublishers);
            }
            _tmpPublishers = Converter.fromStringToList(_tmp_3);
            final boolean _tmpBlockExit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlockExit);
            _tmpBlockExit = _tmp_4 != 0;
            _item = new Channel(_tmpId,_tmpNetworkId,_tmpName,_tmpType,_tmpParticipants,_tmpAdmins,_tmpLastUserId,_tmpLastMessageText,_tmpLastMessageTimestamp,_tmpUnreadMessagesQuantity,_tmpParticipantsPermission,_tmpPublishers,_tmpBlockExit);
            if (_cursor.isNull(_cursorIndexOfProfileImage)) {
              _item.profileImage = null;
            } else {
              _item.profileImage = _cursor.getString(_cursorIndexOfProfileImage);
            }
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
  public List<Channel> getFreeChannels() {
    final String _sql = "SELECT * FROM channels WHERE networkId IS NULL ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
      final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
      final int _cursorIndexOfLastUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserId");
      final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
      final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
      final int _cursorIndexOfUnreadMessagesQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageQuantity");
      final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
      final int _cursorIndexOfParticipantsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsPermission");
      final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "publishers");
      final int _cursorIndexOfBlockExit = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExit");
      final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Channel _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpNetworkId;
        if (_cursor.isNull(_cursorIndexOfNetworkId)) {
          _tmpNetworkId = null;
        } else {
          _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        final List<String> _tmpParticipants;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfParticipants)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfParticipants);
        }
        _tmpParticipants = Converter.fromStringToList(_tmp);
        final List<String> _tmpAdmins;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAdmins)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAdmins);
        }
        _tmpAdmins = Converter.fromStringToList(_tmp_1);
        final String _tmpLastUserId;
        if (_cursor.isNull(_cursorIndexOfLastUserId)) {
          _tmpLastUserId = null;
        } else {
          _tmpLastUserId = _cursor.getString(_cursorIndexOfLastUserId);
        }
        final String _tmpLastMessageText;
        if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
          _tmpLastMessageText = null;
        } else {
          _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
        }
        final long _tmpLastMessageTimestamp;
        _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
        final int _tmpUnreadMessagesQuantity;
        _tmpUnreadMessagesQuantity = _cursor.getInt(_cursorIndexOfUnreadMessagesQuantity);
        final List<String> _tmpParticipantsPermission;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfParticipantsPermission)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfParticipantsPermission);
        }
        _tmpParticipantsPermission = Converter.fromStringToList(_tmp_2);
        final List<String> _tmpPublishers;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPublishers)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfPublishers);
        }
        _tmpPublishers = Converter.fromStringToList(_tmp_3);
        final boolean _tmpBlockExit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfBlockExit);
        _tmpBlockExit = _tmp_4 != 0;
        _item = new Channel(_tmpId,_tmpNetworkId,_tmpName,_tmpType,_tmpParticipants,_tmpAdmins,_tmpLastUserId,_tmpLastMessageText,_tmpLastMessageTimestamp,_tmpUnreadMessagesQuantity,_tmpParticipantsPermission,_tmpPublishers,_tmpBlockExit);
        if (_cursor.isNull(_cursorIndexOfProfileImage)) {
          _item.profileImage = null;
        } else {
          _item.profileImage = _cursor.getString(_cursorIndexOfProfileImage);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<Channel>> getFreeChannelsLiveData() {
    final String _sql = "SELECT * FROM channels WHERE networkId IS NULL ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<List<Channel>>() {
      @Override
      @Nullable
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
          final int _cursorIndexOfLastUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserId");
          final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
          final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
          final int _cursorIndexOfUnreadMessagesQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageQuantity");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
          final int _cursorIndexOfParticipantsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsPermission");
          final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "publishers");
          final int _cursorIndexOfBlockExit = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExit");
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Channel _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final List<String> _tmpParticipants;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParticipants);
            }
            _tmpParticipants = Converter.fromStringToList(_tmp);
            final List<String> _tmpAdmins;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdmins)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdmins);
            }
            _tmpAdmins = Converter.fromStringToList(_tmp_1);
            final String _tmpLastUserId;
            if (_cursor.isNull(_cursorIndexOfLastUserId)) {
              _tmpLastUserId = null;
            } else {
              _tmpLastUserId = _cursor.getString(_cursorIndexOfLastUserId);
            }
            final String _tmpLastMessageText;
            if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
              _tmpLastMessageText = null;
            } else {
              _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
            }
            final long _tmpLastMessageTimestamp;
            _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            final int _tmpUnreadMessagesQuantity;
            _tmpUnreadMessagesQuantity = _cursor.getInt(_cursorIndexOfUnreadMessagesQuantity);
            final List<String> _tmpParticipantsPermission;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParticipantsPermission)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfParticipantsPermission);
            }
            _tmpParticipantsPermission = Converter.fromStringToList(_tmp_2);
            final List<String> _tmpPublishers;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPublishers)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPublishers);
            }
            _tmpPublishers = Converter.fromStringToList(_tmp_3);
            final boolean _tmpBlockExit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlockExit);
            _tmpBlockExit = _tmp_4 != 0;
            _item = new Channel(_tmpId,_tmpNetworkId,_tmpName,_tmpType,_tmpParticipants,_tmpAdmins,_tmpLastUserId,_tmpLastMessageText,_tmpLastMessageTimestamp,_tmpUnreadMessagesQuantity,_tmpParticipantsPermission,_tmpPublishers,_tmpBlockExit);
            if (_cursor.isNull(_cursorIndexOfProfileImage)) {
              _item.profileImage = null;
            } else {
              _item.profileImage = _cursor.getString(_cursorIndexOfProfileImage);
            }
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
  public LiveData<List<Channel>> getLiveDataFreeChannelsByText(final String text) {
    final String _sql = "SELECT * FROM channels WHERE networkId IS NULL AND name LIKE ? ORDER BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<List<Channel>>() {
      @Override
      @Nullable
      public List<Channel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfAdmins = CursorUtil.getColumnIndexOrThrow(_cursor, "admins");
          final int _cursorIndexOfLastUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUserId");
          final int _cursorIndexOfLastMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageText");
          final int _cursorIndexOfLastMessageTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMessageTimestamp");
          final int _cursorIndexOfUnreadMessagesQuantity = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessageQuantity");
          final int _cursorIndexOfProfileImage = CursorUtil.getColumnIndexOrThrow(_cursor, "profileImage");
          final int _cursorIndexOfParticipantsPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "participantsPermission");
          final int _cursorIndexOfPublishers = CursorUtil.getColumnIndexOrThrow(_cursor, "publishers");
          final int _cursorIndexOfBlockExit = CursorUtil.getColumnIndexOrThrow(_cursor, "blockExit");
          final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Channel _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNetworkId;
            if (_cursor.isNull(_cursorIndexOfNetworkId)) {
              _tmpNetworkId = null;
            } else {
              _tmpNetworkId = _cursor.getString(_cursorIndexOfNetworkId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpType;
            _tmpType = _cursor.getInt(_cursorIndexOfType);
            final List<String> _tmpParticipants;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfParticipants);
            }
            _tmpParticipants = Converter.fromStringToList(_tmp);
            final List<String> _tmpAdmins;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdmins)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdmins);
            }
            _tmpAdmins = Converter.fromStringToList(_tmp_1);
            final String _tmpLastUserId;
            if (_cursor.isNull(_cursorIndexOfLastUserId)) {
              _tmpLastUserId = null;
            } else {
              _tmpLastUserId = _cursor.getString(_cursorIndexOfLastUserId);
            }
            final String _tmpLastMessageText;
            if (_cursor.isNull(_cursorIndexOfLastMessageText)) {
              _tmpLastMessageText = null;
            } else {
              _tmpLastMessageText = _cursor.getString(_cursorIndexOfLastMessageText);
            }
            final long _tmpLastMessageTimestamp;
            _tmpLastMessageTimestamp = _cursor.getLong(_cursorIndexOfLastMessageTimestamp);
            final int _tmpUnreadMessagesQuantity;
            _tmpUnreadMessagesQuantity = _cursor.getInt(_cursorIndexOfUnreadMessagesQuantity);
            final List<String> _tmpParticipantsPermission;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfParticipantsPermission)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfParticipantsPermission);
            }
            _tmpParticipantsPermission = Converter.fromStringToList(_tmp_2);
            final List<String> _tmpPublishers;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfPublishers)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfPublishers);
            }
            _tmpPublishers = Converter.fromStringToList(_tmp_3);
            final boolean _tmpBlockExit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBlockExit);
            _tmpBlockExit = _tmp_4 != 0;
            _item = new Channel(_tmpId,_tmpNetworkId,_tmpName,_tmpType,_tmpParticipants,_tmpAdmins,_tmpLastUserId,_tmpLastMessageText,_tmpLastMessageTimestamp,_tmpUnreadMessagesQuantity,_tmpParticipantsPermission,_tmpPublishers,_tmpBlockExit);
            if (_cursor.isNull(_cursorIndexOfProfileImage)) {
              _item.profileImage = null;
            } else {
              _item.profileImage = _cursor.getString(_cursorIndexOfProfileImage);
            }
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
