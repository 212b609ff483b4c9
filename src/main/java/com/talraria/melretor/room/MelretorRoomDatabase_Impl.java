package com.talraria.melretor.room;

import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.dao.AccountDAO_Impl;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.ChannelDAO_Impl;
import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.dao.FunctionDAO_Impl;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.dao.MessageDAO_Impl;
import com.talraria.melretor.room.dao.NewsDAO;
import com.talraria.melretor.room.dao.NewsDAO_Impl;
import com.talraria.melretor.room.dao.UserDAO;
import com.talraria.melretor.room.dao.UserDAO_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import r2.q;
import r2.s_2;

import v2.g_2;
import v2.h_2;

public final class MelretorRoomDatabase_Impl extends MelretorRoomDatabase {
  public volatile MessageDAO _messageDAO;

  public volatile UserDAO _userDAO;

  public volatile ChannelDAO _channelDAO;

  public volatile AccountDAO _accountDAO;

  public volatile FunctionDAO _functionDAO;

  public volatile NewsDAO _newsDAO;

  // Builds the open helper with the schema creation, migration and validation callbacks.
  @Override
  public h_2 b(r2.f_2 config) {
    final s_2 _openCallback = new s_2(config, new s_2.b_2(13) {
      // Creates all tables and records the identity hash.
      @Override
      public void a(g_2 db) {
        db.N("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `networkId` TEXT, `messageType` TEXT NOT NULL, `callType` TEXT, `originId` TEXT NOT NULL, `destinationId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `receivedTimestamp` INTEGER NOT NULL, `self` INTEGER NOT NULL, `status` TEXT, `text` TEXT, `resourceFile` TEXT, `resourceDownloaded` INTEGER NOT NULL, `recipientsReceived` TEXT, `recipientsViewed` TEXT, `quoteMessageId` TEXT, PRIMARY KEY(`id`))");
        db.N("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `networkId` TEXT, `name` TEXT NOT NULL, `phonenumber` TEXT, `role` TEXT NOT NULL, `state` TEXT NOT NULL, `functions` TEXT, `alreadyRegistered` INTEGER NOT NULL, `lastMessageText` TEXT, `lastMessageTimestamp` INTEGER NOT NULL, `unreadMessageQuantity` INTEGER NOT NULL, `profileImage` TEXT, `email` TEXT, PRIMARY KEY(`id`))");
        db.N("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `networkId` TEXT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `participants` TEXT, `admins` TEXT, `lastUserId` TEXT, `lastMessageText` TEXT, `lastMessageTimestamp` INTEGER NOT NULL, `unreadMessageQuantity` INTEGER NOT NULL, `profileImage` TEXT, `participantsPermission` TEXT, `publishers` TEXT, `blockExit` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.N("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `apiSecret` TEXT NOT NULL, `networkName` TEXT NOT NULL, `networkId` TEXT NOT NULL, `profileImage` TEXT, `isNetworkAccount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.N("CREATE TABLE IF NOT EXISTS `functions` (`id` TEXT NOT NULL, `blocks` TEXT, `name` TEXT NOT NULL, `networkId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.N("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `type` TEXT NOT NULL, `userId` TEXT, PRIMARY KEY(`id`))");
        db.N("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.N("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9fbeae6e80e5fed76e4efc0b95525fb2')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void b(g_2 db) {
        db.N("DROP TABLE IF EXISTS `messages`");
        db.N("DROP TABLE IF EXISTS `users`");
        db.N("DROP TABLE IF EXISTS `channels`");
        db.N("DROP TABLE IF EXISTS `accounts`");
        db.N("DROP TABLE IF EXISTS `functions`");
        db.N("DROP TABLE IF EXISTS `news`");
        final List<? extends q.b_2> _callbacks = MelretorRoomDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q.b_2 _callback : _callbacks) {
            _callback.b(db);
          }
        }
      }

      @Override
      public void c(g_2 db) {
        final List<? extends q.b_2> _callbacks = MelretorRoomDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q.b_2 _callback : _callbacks) {
            _callback.a(db);
          }
        }
      }

      // Keeps the opened database, starts invalidation tracking and notifies the registered callbacks.
      @Override
      public void d(g_2 db) {
        MelretorRoomDatabase_Impl.this.a = db;
        MelretorRoomDatabase_Impl.this.f(db);
        final List<? extends q.b_2> _callbacks = MelretorRoomDatabase_Impl.this.h;
        if (_callbacks != null) {
          for (q.b_2 _callback : _callbacks) {
            _callback.c(db);
          }
        }
      }

      @Override
      public void e(g_2 db) {
      }

      @Override
      public void f(g_2 db) {
        t2.b_2.a(db);
      }

      // Compares each expected table with the one found in the database.
      @Override
      public s_2.c_2 g(g_2 db) {
        final HashMap<String, t2.e_2.a_2> _columnsMessages = new HashMap<String, t2.e_2.a_2>(17);
        _columnsMessages.put("id", new t2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsMessages.put("networkId", new t2.e_2.a_2("networkId", "TEXT", false, 0, null, 1));
        _columnsMessages.put("messageType", new t2.e_2.a_2("messageType", "TEXT", true, 0, null, 1));
        _columnsMessages.put("callType", new t2.e_2.a_2("callType", "TEXT", false, 0, null, 1));
        _columnsMessages.put("originId", new t2.e_2.a_2("originId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("destinationId", new t2.e_2.a_2("destinationId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("targetId", new t2.e_2.a_2("targetId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("timestamp", new t2.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("receivedTimestamp", new t2.e_2.a_2("receivedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("self", new t2.e_2.a_2("self", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("status", new t2.e_2.a_2("status", "TEXT", false, 0, null, 1));
        _columnsMessages.put("text", new t2.e_2.a_2("text", "TEXT", false, 0, null, 1));
        _columnsMessages.put("resourceFile", new t2.e_2.a_2("resourceFile", "TEXT", false, 0, null, 1));
        _columnsMessages.put("resourceDownloaded", new t2.e_2.a_2("resourceDownloaded", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("recipientsReceived", new t2.e_2.a_2("recipientsReceived", "TEXT", false, 0, null, 1));
        _columnsMessages.put("recipientsViewed", new t2.e_2.a_2("recipientsViewed", "TEXT", false, 0, null, 1));
        _columnsMessages.put("quoteMessageId", new t2.e_2.a_2("quoteMessageId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysMessages = new HashSet(0);
        final HashSet _indicesMessages = new HashSet(0);
        final t2.e_2 _infoMessages = new t2.e_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        final t2.e_2 _existingMessages = t2.e_2.a(db, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          return new s_2.c_2(false, "messages(com.talraria.melretor.room.entity.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        final HashMap<String, t2.e_2.a_2> _columnsUsers = new HashMap<String, t2.e_2.a_2>(13);
        _columnsUsers.put("id", new t2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("networkId", new t2.e_2.a_2("networkId", "TEXT", false, 0, null, 1));
        _columnsUsers.put("name", new t2.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsUsers.put("phonenumber", new t2.e_2.a_2("phonenumber", "TEXT", false, 0, null, 1));
        _columnsUsers.put("role", new t2.e_2.a_2("role", "TEXT", true, 0, null, 1));
        _columnsUsers.put("state", new t2.e_2.a_2("state", "TEXT", true, 0, null, 1));
        _columnsUsers.put("functions", new t2.e_2.a_2("functions", "TEXT", false, 0, null, 1));
        _columnsUsers.put("alreadyRegistered", new t2.e_2.a_2("alreadyRegistered", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("lastMessageText", new t2.e_2.a_2("lastMessageText", "TEXT", false, 0, null, 1));
        _columnsUsers.put("lastMessageTimestamp", new t2.e_2.a_2("lastMessageTimestamp", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("unreadMessageQuantity", new t2.e_2.a_2("unreadMessageQuantity", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("profileImage", new t2.e_2.a_2("profileImage", "TEXT", false, 0, null, 1));
        _columnsUsers.put("email", new t2.e_2.a_2("email", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUsers = new HashSet(0);
        final HashSet _indicesUsers = new HashSet(0);
        final t2.e_2 _infoUsers = new t2.e_2("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final t2.e_2 _existingUsers = t2.e_2.a(db, "users");
        if (!_infoUsers.equals(_existingUsers)) {
          return new s_2.c_2(false, "users(com.talraria.melretor.room.entity.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        final HashMap<String, t2.e_2.a_2> _columnsChannels = new HashMap<String, t2.e_2.a_2>(14);
        _columnsChannels.put("id", new t2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsChannels.put("networkId", new t2.e_2.a_2("networkId", "TEXT", false, 0, null, 1));
        _columnsChannels.put("name", new t2.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsChannels.put("type", new t2.e_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("participants", new t2.e_2.a_2("participants", "TEXT", false, 0, null, 1));
        _columnsChannels.put("admins", new t2.e_2.a_2("admins", "TEXT", false, 0, null, 1));
        _columnsChannels.put("lastUserId", new t2.e_2.a_2("lastUserId", "TEXT", false, 0, null, 1));
        _columnsChannels.put("lastMessageText", new t2.e_2.a_2("lastMessageText", "TEXT", false, 0, null, 1));
        _columnsChannels.put("lastMessageTimestamp", new t2.e_2.a_2("lastMessageTimestamp", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("unreadMessageQuantity", new t2.e_2.a_2("unreadMessageQuantity", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("profileImage", new t2.e_2.a_2("profileImage", "TEXT", false, 0, null, 1));
        _columnsChannels.put("participantsPermission", new t2.e_2.a_2("participantsPermission", "TEXT", false, 0, null, 1));
        _columnsChannels.put("publishers", new t2.e_2.a_2("publishers", "TEXT", false, 0, null, 1));
        _columnsChannels.put("blockExit", new t2.e_2.a_2("blockExit", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChannels = new HashSet(0);
        final HashSet _indicesChannels = new HashSet(0);
        final t2.e_2 _infoChannels = new t2.e_2("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final t2.e_2 _existingChannels = t2.e_2.a(db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          return new s_2.c_2(false, "channels(com.talraria.melretor.room.entity.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        final HashMap<String, t2.e_2.a_2> _columnsAccounts = new HashMap<String, t2.e_2.a_2>(7);
        _columnsAccounts.put("id", new t2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("name", new t2.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("apiSecret", new t2.e_2.a_2("apiSecret", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("networkName", new t2.e_2.a_2("networkName", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("networkId", new t2.e_2.a_2("networkId", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("profileImage", new t2.e_2.a_2("profileImage", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("isNetworkAccount", new t2.e_2.a_2("isNetworkAccount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAccounts = new HashSet(0);
        final HashSet _indicesAccounts = new HashSet(0);
        final t2.e_2 _infoAccounts = new t2.e_2("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final t2.e_2 _existingAccounts = t2.e_2.a(db, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new s_2.c_2(false, "accounts(com.talraria.melretor.room.entity.Account).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, t2.e_2.a_2> _columnsFunctions = new HashMap<String, t2.e_2.a_2>(4);
        _columnsFunctions.put("id", new t2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsFunctions.put("blocks", new t2.e_2.a_2("blocks", "TEXT", false, 0, null, 1));
        _columnsFunctions.put("name", new t2.e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsFunctions.put("networkId", new t2.e_2.a_2("networkId", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysFunctions = new HashSet(0);
        final HashSet _indicesFunctions = new HashSet(0);
        final t2.e_2 _infoFunctions = new t2.e_2("functions", _columnsFunctions, _foreignKeysFunctions, _indicesFunctions);
        final t2.e_2 _existingFunctions = t2.e_2.a(db, "functions");
        if (!_infoFunctions.equals(_existingFunctions)) {
          return new s_2.c_2(false, "functions(com.talraria.melretor.room.entity.Function).\n"
                  + " Expected:\n" + _infoFunctions + "\n"
                  + " Found:\n" + _existingFunctions);
        }
        final HashMap<String, t2.e_2.a_2> _columnsNews = new HashMap<String, t2.e_2.a_2>(7);
        _columnsNews.put("id", new t2.e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsNews.put("title", new t2.e_2.a_2("title", "TEXT", true, 0, null, 1));
        _columnsNews.put("description", new t2.e_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsNews.put("timestamp", new t2.e_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
        _columnsNews.put("viewed", new t2.e_2.a_2("viewed", "INTEGER", true, 0, null, 1));
        _columnsNews.put("type", new t2.e_2.a_2("type", "TEXT", true, 0, null, 1));
        _columnsNews.put("userId", new t2.e_2.a_2("userId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysNews = new HashSet(0);
        final HashSet _indicesNews = new HashSet(0);
        final t2.e_2 _infoNews = new t2.e_2("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final t2.e_2 _existingNews = t2.e_2.a(db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new s_2.c_2(false, "news(com.talraria.melretor.room.entity.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        return new s_2.c_2(true, null);
      }
    }, "9fbeae6e80e5fed76e4efc0b95525fb2", "826054a37d0093db5c64983f5c8ce2cc");
    final h_2.b_2 _sqliteConfig = h_2.b_2.a(config.a)
        .d(config.b)
        .c(_openCallback)
        .b();
    final h_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that watches the listed tables for changes.
  @Override
  public androidx.room.c_2 a() {
    final HashMap<String, Set<String>> _shadowTablesMap = new HashMap<String, Set<String>>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new androidx.room.c_2(this, _shadowTablesMap, _viewTables, "messages","users","channels","accounts","functions","news");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final g_2 _db = super.getOpenHelper().u0();
    try {
      super.beginTransaction();
      _db.N("DELETE FROM `messages`");
      _db.N("DELETE FROM `users`");
      _db.N("DELETE FROM `channels`");
      _db.N("DELETE FROM `accounts`");
      _db.N("DELETE FROM `functions`");
      _db.N("DELETE FROM `news`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.v0("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.G0()) {
        _db.N("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converters it requires.
  @Override
  public Map<Class<?>, List<Class<?>>> c() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDAO.class, MessageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDAO.class, UserDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDAO.class, ChannelDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDAO.class, AccountDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(FunctionDAO.class, FunctionDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDAO.class, NewsDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends s2.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends s2.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends s2.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<s2.b_2> getAutoMigrations(
      Map<Class<? extends s2.a_2>, s2.a_2> autoMigrationSpecs) {
    final List<s2.b_2> _autoMigrations = new ArrayList<s2.b_2>();
    return _autoMigrations;
  }

  @Override
  public MessageDAO messageDao() {
    if (_messageDAO != null) {
      return _messageDAO;
    } else {
      synchronized(this) {
        if(_messageDAO == null) {
          _messageDAO = new MessageDAO_Impl(this);
        }
        return _messageDAO;
      }
    }
  }

  @Override
  public UserDAO userDao() {
    if (_userDAO != null) {
      return _userDAO;
    } else {
      synchronized(this) {
        if(_userDAO == null) {
          _userDAO = new UserDAO_Impl(this);
        }
        return _userDAO;
      }
    }
  }

  @Override
  public ChannelDAO channelDao() {
    if (_channelDAO != null) {
      return _channelDAO;
    } else {
      synchronized(this) {
        if(_channelDAO == null) {
          _channelDAO = new ChannelDAO_Impl(this);
        }
        return _channelDAO;
      }
    }
  }

  @Override
  public AccountDAO accountDao() {
    if (_accountDAO != null) {
      return _accountDAO;
    } else {
      synchronized(this) {
        if(_accountDAO == null) {
          _accountDAO = new AccountDAO_Impl(this);
        }
        return _accountDAO;
      }
    }
  }

  @Override
  public FunctionDAO functionDao() {
    if (_functionDAO != null) {
      return _functionDAO;
    } else {
      synchronized(this) {
        if(_functionDAO == null) {
          _functionDAO = new FunctionDAO_Impl(this);
        }
        return _functionDAO;
      }
    }
  }

  @Override
  public NewsDAO newsDao() {
    if (_newsDAO != null) {
      return _newsDAO;
    } else {
      synchronized(this) {
        if(_newsDAO == null) {
          _newsDAO = new NewsDAO_Impl(this);
        }
        return _newsDAO;
      }
    }
  }
}
