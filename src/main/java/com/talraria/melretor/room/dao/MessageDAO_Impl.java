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
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.Converter;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;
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
public final class MessageDAO_Impl implements MessageDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Message> __insertionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __deletionAdapterOfMessage;

  private final EntityDeletionOrUpdateAdapter<Message> __updateAdapterOfMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAudioMessages;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelMessagesByTargetId;

  private final SharedSQLiteStatement __preparedStmtOfDeletePrivateMessagesByTargetId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecipientsReceived;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRecipientsViewed;

  private final SharedSQLiteStatement __preparedStmtOfUpdateResourceDownloadedToTrue;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusToSent;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusToReceived;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatusToViewed;

  public MessageDAO_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMessage = new EntityInsertionAdapter<Message>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `messages` (`id`,`networkId`,`messageType`,`callType`,`originId`,`destinationId`,`targetId`,`timestamp`,`receivedTimestamp`,`self`,`status`,`text`,`resourceFile`,`resourceDownloaded`,`recipientsReceived`,`recipientsViewed`,`quoteMessageId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Message entity) {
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
        final String _tmp = Converter.fromMessageTypeToString(entity.messageType);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = Converter.fromCallTypeToString(entity.callType);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.originId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.originId);
        }
        if (entity.destinationId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.destinationId);
        }
        if (entity.targetId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.targetId);
        }
        statement.bindLong(8, entity.timestamp);
        statement.bindLong(9, entity.receivedTimestamp);
        final int _tmp_2 = entity.self ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final String _tmp_3 = Converter.fromStatusToString(entity.status);
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        if (entity.text == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.text);
        }
        if (entity.resourceFile == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.resourceFile);
        }
        final int _tmp_4 = entity.resourceDownloaded ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        final String _tmp_5 = Converter.fromListToString(entity.recipientsReceived);
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_5);
        }
        final String _tmp_6 = Converter.fromListToString(entity.recipientsViewed);
        if (_tmp_6 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_6);
        }
        if (entity.quoteMessageId == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.quoteMessageId);
        }
      }
    };
    this.__deletionAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `messages` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Message entity) {
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
      }
    };
    this.__updateAdapterOfMessage = new EntityDeletionOrUpdateAdapter<Message>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR ABORT `messages` SET `id` = ?,`networkId` = ?,`messageType` = ?,`callType` = ?,`originId` = ?,`destinationId` = ?,`targetId` = ?,`timestamp` = ?,`receivedTimestamp` = ?,`self` = ?,`status` = ?,`text` = ?,`resourceFile` = ?,`resourceDownloaded` = ?,`recipientsReceived` = ?,`recipientsViewed` = ?,`quoteMessageId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final Message entity) {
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
        final String _tmp = Converter.fromMessageTypeToString(entity.messageType);
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final String _tmp_1 = Converter.fromCallTypeToString(entity.callType);
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        if (entity.originId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.originId);
        }
        if (entity.destinationId == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.destinationId);
        }
        if (entity.targetId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.targetId);
        }
        statement.bindLong(8, entity.timestamp);
        statement.bindLong(9, entity.receivedTimestamp);
        final int _tmp_2 = entity.self ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        final String _tmp_3 = Converter.fromStatusToString(entity.status);
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        if (entity.text == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.text);
        }
        if (entity.resourceFile == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.resourceFile);
        }
        final int _tmp_4 = entity.resourceDownloaded ? 1 : 0;
        statement.bindLong(14, _tmp_4);
        final String _tmp_5 = Converter.fromListToString(entity.recipientsReceived);
        if (_tmp_5 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_5);
        }
        final String _tmp_6 = Converter.fromListToString(entity.recipientsViewed);
        if (_tmp_6 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_6);
        }
        if (entity.quoteMessageId == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.quoteMessageId);
        }
        if (entity.id == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAudioMessages = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE messageType = 'AUDIO' AND networkId IS ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteChannelMessagesByTargetId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE targetId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePrivateMessagesByTargetId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM messages WHERE (originId = ? AND destinationId = ?) OR (originId = ? AND destinationId = ?)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecipientsReceived = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE messages SET recipientsReceived = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRecipientsViewed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE messages SET recipientsViewed = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateResourceDownloadedToTrue = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE messages SET resourceDownloaded = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusToSent = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE messages SET status = 'SENT' WHERE id = ? AND status = 'NOT_SENT'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusToReceived = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE messages SET status = 'RECEIVED' WHERE id = ? AND status != 'VIEWED'";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateStatusToViewed = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "UPDATE messages SET status = 'VIEWED' WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertMessages(final List<Message> messages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMessage.insert(messages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Message message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAudioMessages(final String networkId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAudioMessages.acquire();
    int _argIndex = 1;
    if (networkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, networkId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAudioMessages.release(_stmt);
    }
  }

  @Override
  public int deleteChannelMessagesByTargetId(final String targetId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelMessagesByTargetId.acquire();
    int _argIndex = 1;
    if (targetId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, targetId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteChannelMessagesByTargetId.release(_stmt);
    }
  }

  @Override
  public int deletePrivateMessagesByTargetId(final String originId, final String destinationId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePrivateMessagesByTargetId.acquire();
    int _argIndex = 1;
    if (originId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originId);
    }
    _argIndex = 2;
    if (destinationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, destinationId);
    }
    _argIndex = 3;
    if (destinationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, destinationId);
    }
    _argIndex = 4;
    if (originId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, originId);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePrivateMessagesByTargetId.release(_stmt);
    }
  }

  @Override
  public void updateRecipientsReceived(final String messageId,
      final List<String> recipientsReceived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecipientsReceived.acquire();
    int _argIndex = 1;
    final String _tmp = Converter.fromListToString(recipientsReceived);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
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
      __preparedStmtOfUpdateRecipientsReceived.release(_stmt);
    }
  }

  @Override
  public void updateRecipientsViewed(final String messageId, final List<String> recipientsViewed) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRecipientsViewed.acquire();
    int _argIndex = 1;
    final String _tmp = Converter.fromListToString(recipientsViewed);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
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
      __preparedStmtOfUpdateRecipientsViewed.release(_stmt);
    }
  }

  @Override
  public void updateResourceDownloadedToTrue(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateResourceDownloadedToTrue.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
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
      __preparedStmtOfUpdateResourceDownloadedToTrue.release(_stmt);
    }
  }

  @Override
  public void updateStatusToSent(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusToSent.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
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
      __preparedStmtOfUpdateStatusToSent.release(_stmt);
    }
  }

  @Override
  public void updateStatusToReceived(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusToReceived.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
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
      __preparedStmtOfUpdateStatusToReceived.release(_stmt);
    }
  }

  @Override
  public void updateStatusToViewed(final String messageId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStatusToViewed.acquire();
    int _argIndex = 1;
    if (messageId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, messageId);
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
      __preparedStmtOfUpdateStatusToViewed.release(_stmt);
    }
  }

  @Override
  public Message getMessage(final String messageId) {
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final Message _result;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _result = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _result.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _result.recipientsViewed = Converter.fromStringToList(_tmp_6);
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
  public LiveData<Message> getMessageLiveData(final String messageId) {
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<Message>() {
      @Override
      @Nullable
      public Message call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
          final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
          final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
          final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
          final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
          final Message _result;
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
            final MessageType _tmpMessageType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = Converter.fromStringToMessageType(_tmp);
            final CallType _tmpCallType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCallType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
            }
            _tmpCallType = Converter.fromStringToCallType(_tmp_1);
            final String _tmpOriginId;
            if (_cursor.isNull(_cursorIndexOfOriginId)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
            }
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final boolean _tmpSelf;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_2 != 0;
            final Status _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = Converter.fromStringToStatus(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpResourceFile;
            if (_cursor.isNull(_cursorIndexOfResourceFile)) {
              _tmpResourceFile = null;
            } else {
              _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
            }
            final boolean _tmpResourceDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
            _tmpResourceDownloaded = _tmp_4 != 0;
            final String _tmpQuoteMessageId;
            if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
              _tmpQuoteMessageId = null;
            } else {
              _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
            }
            _result = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
            }
            _result.recipientsReceived = Converter.fromStringToList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
            }
            _result.recipientsViewed = Converter.fromStringToList(_tmp_6);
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
  public LiveData<List<Message>> getChannelMessagesByTargetId(final String channelId,
      final int limit) {
    final String _sql = "SELECT * FROM (SELECT * FROM messages WHERE targetId = ? ORDER BY timestamp DESC LIMIT ?) ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
          final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
          final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
          final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
          final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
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
            final MessageType _tmpMessageType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = Converter.fromStringToMessageType(_tmp);
            final CallType _tmpCallType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCallType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
            }
            _tmpCallType = Converter.fromStringToCallType(_tmp_1);
            final String _tmpOriginId;
            if (_cursor.isNull(_cursorIndexOfOriginId)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
            }
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final boolean _tmpSelf;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_2 != 0;
            final Status _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = Converter.fromStringToStatus(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpResourceFile;
            if (_cursor.isNull(_cursorIndexOfResourceFile)) {
              _tmpResourceFile = null;
            } else {
              _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
            }
            final boolean _tmpResourceDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
            _tmpResourceDownloaded = _tmp_4 != 0;
            final String _tmpQuoteMessageId;
            if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
              _tmpQuoteMessageId = null;
            } else {
              _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
            }
            _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
            }
            _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
            }
            _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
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
  public LiveData<List<Message>> getPrivateMessagesByTargetId(final String originId,
      final String destinationId, final int limit) {
    final String _sql = "SELECT * FROM (SELECT * FROM messages WHERE (originId = ? AND destinationId = ?) OR (originId = ? AND destinationId = ?) ORDER BY timestamp DESC LIMIT ?) ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    _argIndex = 2;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 3;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 4;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
          final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
          final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
          final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
          final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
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
            final MessageType _tmpMessageType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = Converter.fromStringToMessageType(_tmp);
            final CallType _tmpCallType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCallType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
            }
            _tmpCallType = Converter.fromStringToCallType(_tmp_1);
            final String _tmpOriginId;
            if (_cursor.isNull(_cursorIndexOfOriginId)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
            }
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final boolean _tmpSelf;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_2 != 0;
            final Status _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = Converter.fromStringToStatus(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpResourceFile;
            if (_cursor.isNull(_cursorIndexOfResourceFile)) {
              _tmpResourceFile = null;
            } else {
              _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
            }
            final boolean _tmpResourceDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
            _tmpResourceDownloaded = _tmp_4 != 0;
            final String _tmpQuoteMessageId;
            if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
              _tmpQuoteMessageId = null;
            } else {
              _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
            }
            _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
            }
            _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
            }
            _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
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
  public List<Message> getAllChannelMessagesByTargetId(final String channelId) {
    final String _sql = "SELECT * FROM messages WHERE targetId = ? ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getAllPrivateMessagesByTargetId(final String originId,
      final String destinationId) {
    final String _sql = "SELECT * FROM messages WHERE (originId = ? AND destinationId = ?) OR (originId = ? AND destinationId = ?) ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    _argIndex = 2;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 3;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 4;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getSearchedChannelMessagesByTargetId(final String targetId,
      final String searchText) {
    final String _sql = "SELECT * FROM messages WHERE targetId = ? AND text LIKE ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    _argIndex = 2;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getSearchedPrivateMessagesByTargetId(final String originId,
      final String destinationId, final String searchText) {
    final String _sql = "SELECT * FROM messages WHERE ((originId = ? AND destinationId = ?) OR (originId = ? AND destinationId = ?)) AND text LIKE ? ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    _argIndex = 2;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 3;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 4;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getSearchedChannelMessagesByTimestamp(final String targetId,
      final long timestamp) {
    final String _sql = "SELECT * FROM messages WHERE targetId = ? AND timestamp >= ? ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getSearchedPrivateMessagesByTimestamp(final String originId,
      final String destinationId, final long timestamp) {
    final String _sql = "SELECT * FROM messages WHERE ((originId = ? AND destinationId = ?) OR (originId = ? AND destinationId = ?)) AND timestamp >= ? ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    _argIndex = 2;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 3;
    if (destinationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, destinationId);
    }
    _argIndex = 4;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    _argIndex = 5;
    _statement.bindLong(_argIndex, timestamp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Message getLastMessage(final String targetId, final String origin) {
    final String _sql = "SELECT * FROM messages WHERE targetId = ? AND (originId = ? OR destinationId = ? OR targetId = ?) ORDER BY timestamp DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (targetId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, targetId);
    }
    _argIndex = 2;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    _argIndex = 3;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    _argIndex = 4;
    if (origin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, origin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final Message _result;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _result = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _result.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _result.recipientsViewed = Converter.fromStringToList(_tmp_6);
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
  public LiveData<List<Message>> getNetworkAudioMessages(final String networkId, final int limit) {
    final String _sql = "SELECT * FROM messages WHERE messageType = 'AUDIO' AND networkId = ? ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (networkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, networkId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
          final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
          final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
          final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
          final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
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
            final MessageType _tmpMessageType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = Converter.fromStringToMessageType(_tmp);
            final CallType _tmpCallType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCallType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
            }
            _tmpCallType = Converter.fromStringToCallType(_tmp_1);
            final String _tmpOriginId;
            if (_cursor.isNull(_cursorIndexOfOriginId)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
            }
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final boolean _tmpSelf;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_2 != 0;
            final Status _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = Converter.fromStringToStatus(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpResourceFile;
            if (_cursor.isNull(_cursorIndexOfResourceFile)) {
              _tmpResourceFile = null;
            } else {
              _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
            }
            final boolean _tmpResourceDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
            _tmpResourceDownloaded = _tmp_4 != 0;
            final String _tmpQuoteMessageId;
            if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
              _tmpQuoteMessageId = null;
            } else {
              _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
            }
            _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
            }
            _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
            }
            _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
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
  public LiveData<List<Message>> getFreeAudioMessages(final int limit) {
    final String _sql = "SELECT * FROM messages WHERE messageType = 'AUDIO' AND networkId IS NULL ORDER BY timestamp DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"messages"}, false, new Callable<List<Message>>() {
      @Override
      @Nullable
      public List<Message> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
          final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
          final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
          final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
          final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
          final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
          final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
          final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
          final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
          final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
          final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
          final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Message _item;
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
            final MessageType _tmpMessageType;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMessageType)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMessageType);
            }
            _tmpMessageType = Converter.fromStringToMessageType(_tmp);
            final CallType _tmpCallType;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCallType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
            }
            _tmpCallType = Converter.fromStringToCallType(_tmp_1);
            final String _tmpOriginId;
            if (_cursor.isNull(_cursorIndexOfOriginId)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
            }
            final String _tmpDestinationId;
            if (_cursor.isNull(_cursorIndexOfDestinationId)) {
              _tmpDestinationId = null;
            } else {
              _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
            }
            final String _tmpTargetId;
            if (_cursor.isNull(_cursorIndexOfTargetId)) {
              _tmpTargetId = null;
            } else {
              _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
            }
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final long _tmpReceivedTimestamp;
            _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
            final boolean _tmpSelf;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
            _tmpSelf = _tmp_2 != 0;
            final Status _tmpStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
            }
            _tmpStatus = Converter.fromStringToStatus(_tmp_3);
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpResourceFile;
            if (_cursor.isNull(_cursorIndexOfResourceFile)) {
              _tmpResourceFile = null;
            } else {
              _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
            }
            final boolean _tmpResourceDownloaded;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
            _tmpResourceDownloaded = _tmp_4 != 0;
            final String _tmpQuoteMessageId;
            if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
              _tmpQuoteMessageId = null;
            } else {
              _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
            }
            _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
            }
            _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
            }
            _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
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
  public List<Message> getNotDownloadedAudioMessages() {
    final String _sql = "SELECT * FROM messages WHERE messageType = 'AUDIO' AND resourceDownloaded = 0 ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getNotViewedAudioMessages(final int limit) {
    final String _sql = "SELECT * FROM messages WHERE messageType = 'AUDIO' AND self = 0 AND status = 'RECEIVED' ORDER BY timestamp LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Message> getNotSentMessages() {
    final String _sql = "SELECT * FROM messages WHERE status = 'NOT_SENT' ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNetworkId = CursorUtil.getColumnIndexOrThrow(_cursor, "networkId");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messageType");
      final int _cursorIndexOfCallType = CursorUtil.getColumnIndexOrThrow(_cursor, "callType");
      final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "originId");
      final int _cursorIndexOfDestinationId = CursorUtil.getColumnIndexOrThrow(_cursor, "destinationId");
      final int _cursorIndexOfTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "targetId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfReceivedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "receivedTimestamp");
      final int _cursorIndexOfSelf = CursorUtil.getColumnIndexOrThrow(_cursor, "self");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
      final int _cursorIndexOfResourceFile = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceFile");
      final int _cursorIndexOfResourceDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceDownloaded");
      final int _cursorIndexOfRecipientsReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsReceived");
      final int _cursorIndexOfRecipientsViewed = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsViewed");
      final int _cursorIndexOfQuoteMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteMessageId");
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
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
        final MessageType _tmpMessageType;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfMessageType)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfMessageType);
        }
        _tmpMessageType = Converter.fromStringToMessageType(_tmp);
        final CallType _tmpCallType;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCallType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCallType);
        }
        _tmpCallType = Converter.fromStringToCallType(_tmp_1);
        final String _tmpOriginId;
        if (_cursor.isNull(_cursorIndexOfOriginId)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
        }
        final String _tmpDestinationId;
        if (_cursor.isNull(_cursorIndexOfDestinationId)) {
          _tmpDestinationId = null;
        } else {
          _tmpDestinationId = _cursor.getString(_cursorIndexOfDestinationId);
        }
        final String _tmpTargetId;
        if (_cursor.isNull(_cursorIndexOfTargetId)) {
          _tmpTargetId = null;
        } else {
          _tmpTargetId = _cursor.getString(_cursorIndexOfTargetId);
        }
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final long _tmpReceivedTimestamp;
        _tmpReceivedTimestamp = _cursor.getLong(_cursorIndexOfReceivedTimestamp);
        final boolean _tmpSelf;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSelf);
        _tmpSelf = _tmp_2 != 0;
        final Status _tmpStatus;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfStatus);
        }
        _tmpStatus = Converter.fromStringToStatus(_tmp_3);
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpResourceFile;
        if (_cursor.isNull(_cursorIndexOfResourceFile)) {
          _tmpResourceFile = null;
        } else {
          _tmpResourceFile = _cursor.getString(_cursorIndexOfResourceFile);
        }
        final boolean _tmpResourceDownloaded;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfResourceDownloaded);
        _tmpResourceDownloaded = _tmp_4 != 0;
        final String _tmpQuoteMessageId;
        if (_cursor.isNull(_cursorIndexOfQuoteMessageId)) {
          _tmpQuoteMessageId = null;
        } else {
          _tmpQuoteMessageId = _cursor.getString(_cursorIndexOfQuoteMessageId);
        }
        _item = new Message(_tmpId,_tmpMessageType,_tmpNetworkId,_tmpCallType,_tmpOriginId,_tmpDestinationId,_tmpTargetId,_tmpTimestamp,_tmpReceivedTimestamp,_tmpSelf,_tmpStatus,_tmpText,_tmpResourceFile,_tmpResourceDownloaded,_tmpQuoteMessageId);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfRecipientsReceived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfRecipientsReceived);
        }
        _item.recipientsReceived = Converter.fromStringToList(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfRecipientsViewed)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfRecipientsViewed);
        }
        _item.recipientsViewed = Converter.fromStringToList(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getRecipientsReceivedById(final String messageId) {
    final String _sql = "SELECT recipientsReceived FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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
  public String getRecipientsViewedById(final String messageId) {
    final String _sql = "SELECT recipientsViewed FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
