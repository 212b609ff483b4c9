/*
 * Backs the app's Room database with six tables (messages, users, channels, accounts, functions,
 * news), each keyed by a text id. createOpenHelper gives the SQLite helper a delegate that
 * creates, drops, validates and opens this schema at version 13. createInvalidationTracker names
 * the same six tables for change tracking, and clearAllTables empties them in one transaction and
 * then compacts the file. Each DAO getter builds its implementation on first call and caches it,
 * so callers share one instance per DAO. Table names, column definitions and the identity hash
 * must stay identical across the create SQL, the validation maps and the tracker list.
 */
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

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Supplies the hooks that RoomDatabase calls while opening the database, and the DAO accessors
 * declared by MelretorRoomDatabase.
 */
public final class MelretorRoomDatabase_Impl extends MelretorRoomDatabase {
  /**
   * Cached DAO instance, null until messageDao() first runs. It is volatile so a thread taking the
   * unlocked fast path in the getter sees a fully built object. The five fields below follow the
   * same pattern for their own getters.
   */
  public volatile MessageDAO _messageDAO;

  public volatile UserDAO _userDAO;

  public volatile ChannelDAO _channelDAO;

  public volatile AccountDAO _accountDAO;

  public volatile FunctionDAO _functionDAO;

  public volatile NewsDAO _newsDAO;

  // Builds the open helper with the schema creation, migration and validation callbacks.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Version 13 is the schema version this delegate describes. The first string is the identity
    // hash that createAllTables writes into room_master_table. When the database opens,
    // RoomOpenHelper compares the stored hash with these two strings and rejects a database that
    // matches neither, so changing a table without changing the hash breaks opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(13) {
      // Creates all tables and records the identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Each NOT NULL here must agree with the notNull flag of the same column in
        // onValidateSchema. Boolean-like fields such as self and resourceDownloaded are stored as
        // INTEGER. IF NOT EXISTS lets the call run on a file where the table is already present
        // without failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`id` TEXT NOT NULL, `networkId` TEXT, `messageType` TEXT NOT NULL, `callType` TEXT, `originId` TEXT NOT NULL, `destinationId` TEXT NOT NULL, `targetId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `receivedTimestamp` INTEGER NOT NULL, `self` INTEGER NOT NULL, `status` TEXT, `text` TEXT, `resourceFile` TEXT, `resourceDownloaded` INTEGER NOT NULL, `recipientsReceived` TEXT, `recipientsViewed` TEXT, `quoteMessageId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `networkId` TEXT, `name` TEXT NOT NULL, `phonenumber` TEXT, `role` TEXT NOT NULL, `state` TEXT NOT NULL, `functions` TEXT, `alreadyRegistered` INTEGER NOT NULL, `lastMessageText` TEXT, `lastMessageTimestamp` INTEGER NOT NULL, `unreadMessageQuantity` INTEGER NOT NULL, `profileImage` TEXT, `email` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `networkId` TEXT, `name` TEXT NOT NULL, `type` INTEGER NOT NULL, `participants` TEXT, `admins` TEXT, `lastUserId` TEXT, `lastMessageText` TEXT, `lastMessageTimestamp` INTEGER NOT NULL, `unreadMessageQuantity` INTEGER NOT NULL, `profileImage` TEXT, `participantsPermission` TEXT, `publishers` TEXT, `blockExit` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `apiSecret` TEXT NOT NULL, `networkName` TEXT NOT NULL, `networkId` TEXT NOT NULL, `profileImage` TEXT, `isNetworkAccount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `functions` (`id` TEXT NOT NULL, `blocks` TEXT, `name` TEXT NOT NULL, `networkId` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `viewed` INTEGER NOT NULL, `type` TEXT NOT NULL, `userId` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash that is checked on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 with INSERT OR REPLACE keeps a single row, so re-running this overwrites
        // the hash rather than adding a second one.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9fbeae6e80e5fed76e4efc0b95525fb2')");
      }

      // Drops all tables and notifies the registered callbacks.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // The tables declare no foreign keys (the validation sets are empty), so the drop order
        // does not matter.
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `users`");
        db.execSQL("DROP TABLE IF EXISTS `channels`");
        db.execSQL("DROP TABLE IF EXISTS `accounts`");
        db.execSQL("DROP TABLE IF EXISTS `functions`");
        db.execSQL("DROP TABLE IF EXISTS `news`");
        // mCallbacks is null when no callbacks were registered, hence the check before looping.
        final List<? extends RoomDatabase.Callback> _callbacks = MelretorRoomDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a fresh database and only forwards the event to registered
      // callbacks. The tables already exist by the time they are called.
      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = MelretorRoomDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      // Keeps the opened database, starts invalidation tracking and notifies the registered callbacks.
      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database is stored before tracker setup and callbacks run, so code reached from
        // onOpen can already use it through this instance.
        MelretorRoomDatabase_Impl.this.mDatabase = db;
        MelretorRoomDatabase_Impl.this.internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = MelretorRoomDatabase_Impl.this.mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Nothing needs restoring after migrations, so this is left empty.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Runs before migrations and removes the triggers Room keeps for FTS tables, so they do not
      // fire while migrations change tables.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Compares each expected table with the one found in the database.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // The capacity 17 equals the column count of messages. Column arguments are name, declared
        // type, notNull, position in the primary key (1 for the single key column id, 0 for all
        // others), default value (none), and 1 for a column defined by the entity.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(17);
        _columnsMessages.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMessages.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, 1));
        _columnsMessages.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, 1));
        _columnsMessages.put("callType", new TableInfo.Column("callType", "TEXT", false, 0, null, 1));
        _columnsMessages.put("originId", new TableInfo.Column("originId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("destinationId", new TableInfo.Column("destinationId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("targetId", new TableInfo.Column("targetId", "TEXT", true, 0, null, 1));
        _columnsMessages.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("receivedTimestamp", new TableInfo.Column("receivedTimestamp", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("self", new TableInfo.Column("self", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
        _columnsMessages.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
        _columnsMessages.put("resourceFile", new TableInfo.Column("resourceFile", "TEXT", false, 0, null, 1));
        _columnsMessages.put("resourceDownloaded", new TableInfo.Column("resourceDownloaded", "INTEGER", true, 0, null, 1));
        _columnsMessages.put("recipientsReceived", new TableInfo.Column("recipientsReceived", "TEXT", false, 0, null, 1));
        _columnsMessages.put("recipientsViewed", new TableInfo.Column("recipientsViewed", "TEXT", false, 0, null, 1));
        _columnsMessages.put("quoteMessageId", new TableInfo.Column("quoteMessageId", "TEXT", false, 0, null, 1));
        // The foreign key and index sets are empty. An index or foreign key found in the real
        // table would make the equals check below fail.
        final HashSet _foreignKeysMessages = new HashSet(0);
        final HashSet _indicesMessages = new HashSet(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        // read inspects the live table's columns, foreign keys and indices. equals then compares
        // them with the expected description built above.
        final TableInfo _existingMessages = TableInfo.read(db, "messages");
        if (!_infoMessages.equals(_existingMessages)) {
          // Returns at the first mismatch, so the tables after messages are not checked in that
          // run. A false result makes the open helper throw with this Expected/Found text, naming
          // the entity class bound to the table.
          return new RoomOpenHelper.ValidationResult(false, "messages(com.talraria.melretor.room.entity.Message).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        // Capacity 13 matches the thirteen columns of users. The entries must mirror the users
        // CREATE statement column by column.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(13);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsUsers.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, 1));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsUsers.put("phonenumber", new TableInfo.Column("phonenumber", "TEXT", false, 0, null, 1));
        _columnsUsers.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
        _columnsUsers.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsUsers.put("functions", new TableInfo.Column("functions", "TEXT", false, 0, null, 1));
        _columnsUsers.put("alreadyRegistered", new TableInfo.Column("alreadyRegistered", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("lastMessageText", new TableInfo.Column("lastMessageText", "TEXT", false, 0, null, 1));
        _columnsUsers.put("lastMessageTimestamp", new TableInfo.Column("lastMessageTimestamp", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("unreadMessageQuantity", new TableInfo.Column("unreadMessageQuantity", "INTEGER", true, 0, null, 1));
        _columnsUsers.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0, null, 1));
        _columnsUsers.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysUsers = new HashSet(0);
        final HashSet _indicesUsers = new HashSet(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(db, "users");
        // A mismatch in users stops validation here, so the channels, accounts, functions and news
        // tables are not checked.
        if (!_infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.talraria.melretor.room.entity.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Capacity 14 matches the fourteen channel columns. type and blockExit are INTEGER NOT
        // NULL, exactly as in the create SQL.
        final HashMap<String, TableInfo.Column> _columnsChannels = new HashMap<String, TableInfo.Column>(14);
        _columnsChannels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsChannels.put("networkId", new TableInfo.Column("networkId", "TEXT", false, 0, null, 1));
        _columnsChannels.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsChannels.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("participants", new TableInfo.Column("participants", "TEXT", false, 0, null, 1));
        _columnsChannels.put("admins", new TableInfo.Column("admins", "TEXT", false, 0, null, 1));
        _columnsChannels.put("lastUserId", new TableInfo.Column("lastUserId", "TEXT", false, 0, null, 1));
        _columnsChannels.put("lastMessageText", new TableInfo.Column("lastMessageText", "TEXT", false, 0, null, 1));
        _columnsChannels.put("lastMessageTimestamp", new TableInfo.Column("lastMessageTimestamp", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("unreadMessageQuantity", new TableInfo.Column("unreadMessageQuantity", "INTEGER", true, 0, null, 1));
        _columnsChannels.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0, null, 1));
        _columnsChannels.put("participantsPermission", new TableInfo.Column("participantsPermission", "TEXT", false, 0, null, 1));
        _columnsChannels.put("publishers", new TableInfo.Column("publishers", "TEXT", false, 0, null, 1));
        _columnsChannels.put("blockExit", new TableInfo.Column("blockExit", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysChannels = new HashSet(0);
        final HashSet _indicesChannels = new HashSet(0);
        final TableInfo _infoChannels = new TableInfo("channels", _columnsChannels, _foreignKeysChannels, _indicesChannels);
        final TableInfo _existingChannels = TableInfo.read(db, "channels");
        if (!_infoChannels.equals(_existingChannels)) {
          return new RoomOpenHelper.ValidationResult(false, "channels(com.talraria.melretor.room.entity.Channel).\n"
                  + " Expected:\n" + _infoChannels + "\n"
                  + " Found:\n" + _existingChannels);
        }
        // Capacity 7 for the seven account columns. Unlike the other tables, networkId is NOT NULL
        // here, so its notNull flag is true.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(7);
        _columnsAccounts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAccounts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("apiSecret", new TableInfo.Column("apiSecret", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("networkName", new TableInfo.Column("networkName", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("networkId", new TableInfo.Column("networkId", "TEXT", true, 0, null, 1));
        _columnsAccounts.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0, null, 1));
        _columnsAccounts.put("isNetworkAccount", new TableInfo.Column("isNetworkAccount", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysAccounts = new HashSet(0);
        final HashSet _indicesAccounts = new HashSet(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        final TableInfo _existingAccounts = TableInfo.read(db, "accounts");
        if (!_infoAccounts.equals(_existingAccounts)) {
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.talraria.melretor.room.entity.Account).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        // Four columns. Only blocks is nullable, and networkId is required as in the create SQL.
        final HashMap<String, TableInfo.Column> _columnsFunctions = new HashMap<String, TableInfo.Column>(4);
        _columnsFunctions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsFunctions.put("blocks", new TableInfo.Column("blocks", "TEXT", false, 0, null, 1));
        _columnsFunctions.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsFunctions.put("networkId", new TableInfo.Column("networkId", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysFunctions = new HashSet(0);
        final HashSet _indicesFunctions = new HashSet(0);
        final TableInfo _infoFunctions = new TableInfo("functions", _columnsFunctions, _foreignKeysFunctions, _indicesFunctions);
        final TableInfo _existingFunctions = TableInfo.read(db, "functions");
        if (!_infoFunctions.equals(_existingFunctions)) {
          return new RoomOpenHelper.ValidationResult(false, "functions(com.talraria.melretor.room.entity.Function).\n"
                  + " Expected:\n" + _infoFunctions + "\n"
                  + " Found:\n" + _existingFunctions);
        }
        // Seven news columns. Only userId is nullable.
        final HashMap<String, TableInfo.Column> _columnsNews = new HashMap<String, TableInfo.Column>(7);
        _columnsNews.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsNews.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsNews.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, 1));
        _columnsNews.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsNews.put("viewed", new TableInfo.Column("viewed", "INTEGER", true, 0, null, 1));
        _columnsNews.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsNews.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysNews = new HashSet(0);
        final HashSet _indicesNews = new HashSet(0);
        final TableInfo _infoNews = new TableInfo("news", _columnsNews, _foreignKeysNews, _indicesNews);
        final TableInfo _existingNews = TableInfo.read(db, "news");
        if (!_infoNews.equals(_existingNews)) {
          return new RoomOpenHelper.ValidationResult(false, "news(com.talraria.melretor.room.entity.News).\n"
                  + " Expected:\n" + _infoNews + "\n"
                  + " Found:\n" + _existingNews);
        }
        // Reached only when all six tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9fbeae6e80e5fed76e4efc0b95525fb2", "826054a37d0093db5c64983f5c8ce2cc");
    // The configuration carries the app context, the database file name from the Room
    // configuration and the RoomOpenHelper above as the callback. A null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the Room configuration decides which SQLite helper implementation backs the
    // database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that watches the listed tables for changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty. The tracked names must
    // be the six tables created above, or changes to a missing one would go unreported to
    // observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages","users","channels","accounts","functions","news");
  }

  /**
   * Deletes every row but keeps the tables, then tries to shrink the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction, so an exception partway through rolls back every
      // delete.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `channels`");
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `functions`");
      _db.execSQL("DELETE FROM `news`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure. Without setTransactionSuccessful having been reached, this ends the
      // transaction as a rollback.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file so VACUUM can reclaim their
      // space. The cursor is closed at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped this call in an outer
      // transaction, inTransaction() stays true and the compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO to the type converters it requires.
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Room checks that every converter class listed for a DAO was supplied when the database was
    // built.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDAO.class, MessageDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(UserDAO.class, UserDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChannelDAO.class, ChannelDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(AccountDAO.class, AccountDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(FunctionDAO.class, FunctionDAO_Impl.getRequiredConverters());
    _typeConvertersMap.put(NewsDAO.class, NewsDAO_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are required, so the set is empty.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations are defined. The given spec map is not used and an empty list is returned.
   */
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  /**
   * Double-checked locking. The first read skips the lock once the DAO exists. Inside the lock the
   * null test repeats, so if two threads both see null, the first creates MessageDAO_Impl and the
   * second reuses it instead of building another. Both return the same object.
   */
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

  /**
   * Same cached creation as messageDao(), for UserDAO_Impl.
   */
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

  /**
   * Same cached creation as messageDao(), for ChannelDAO_Impl.
   */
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

  /**
   * Same cached creation as messageDao(), for AccountDAO_Impl.
   */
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

  /**
   * Same cached creation as messageDao(), for FunctionDAO_Impl.
   */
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

  /**
   * Same cached creation as messageDao(), for NewsDAO_Impl. The lock is this database object,
   * which is shared with the other DAO getters.
   */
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
