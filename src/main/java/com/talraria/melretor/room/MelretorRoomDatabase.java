/*
 * Opens the app's single Room database, exposes one DAO per table and upgrades older on-disk
 * schemas step by step. getDatabase builds the instance once, under a lock, and hands the same
 * object to every later caller. The Migration constants run plain SQL for each consecutive version
 * pair. Room picks the steps from the stored version upward, so a database at version 4 runs 4_5,
 * then 5_6 and each later step in turn. Each step's SQL has to leave the tables matching the
 * entity definitions that Room checks when the database opens.
 */
package com.talraria.melretor.room;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.talraria.melretor.room.dao.AccountDAO;
import com.talraria.melretor.room.dao.ChannelDAO;
import com.talraria.melretor.room.dao.FunctionDAO;
import com.talraria.melretor.room.dao.MessageDAO;
import com.talraria.melretor.room.dao.NewsDAO;
import com.talraria.melretor.room.dao.UserDAO;

public abstract class MelretorRoomDatabase extends RoomDatabase {

    public abstract AccountDAO accountDao();

    public abstract ChannelDAO channelDao();

    public abstract FunctionDAO functionDao();

    public abstract NewsDAO newsDao();

    public abstract MessageDAO messageDao();

    public abstract UserDAO userDao();

    /**
     * Volatile so that a thread which sees a non-null value outside the lock also sees the fully
     * built database.
     */
    public static volatile MelretorRoomDatabase INSTANCE;

    public static MelretorRoomDatabase getDatabase(final Context context){
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists. The second check inside the lock stops two threads that both saw null from
        // building two instances.
        if(INSTANCE == null){
            synchronized (MelretorRoomDatabase.class){
                if(INSTANCE == null){
                    // The application context is used so the singleton does not keep a caller's
                    // Activity alive. The fixed file name means every call, even after a restart,
                    // reopens the same stored data. Room needs an unbroken chain of migrations
                    // from the stored version, so each new schema version needs its Migration
                    // added to this list.
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            MelretorRoomDatabase.class,
                            "melretor_database")
                            .addMigrations(MIGRATION_1_2,
                                    MIGRATION_2_3,
                                    MIGRATION_3_4,
                                    MIGRATION_4_5,
                                    MIGRATION_5_6,
                                    MIGRATION_6_7,
                                    MIGRATION_7_8,
                                    MIGRATION_8_9,
                                    MIGRATION_9_10,
                                    MIGRATION_10_11,
                                    MIGRATION_11_12,
                                    MIGRATION_12_13)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Rows that already exist get NULL in both new columns, since neither column has a default.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add column 'profileImage' to 'users' table
            database.execSQL("ALTER TABLE users " +
                    "ADD COLUMN profileImage TEXT");

            // Add column 'profileImage' to 'channels' table
            database.execSQL("ALTER TABLE channels " +
                    "ADD COLUMN profileImage TEXT");
        }
    };

    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add column 'resourceFile' to 'messages' table
            database.execSQL("ALTER TABLE messages " +
                    "ADD COLUMN resourceFile TEXT");
        }
    };

    /**
     * SQLite only allows adding a NOT NULL column when it has a non-null default, so DEFAULT 1 is
     * what fills resourceDownloaded for every message already stored.
     */
    public static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add column 'resourceDownloaded' to 'messages' table
            database.execSQL("ALTER TABLE messages " +
                    "ADD COLUMN resourceDownloaded INTEGER DEFAULT 1 NOT NULL");
        }
    };

    /**
     * The columns, types and primary key of the new accounts table must match what Room expects
     * for the account entity, or the upgraded database fails Room's schema check when it opens.
     * The three columns added to existing tables start as NULL on existing rows.
     */
    public static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Create table 'accounts'
            database.execSQL("CREATE TABLE accounts(" +
                    "id TEXT NOT NULL," +
                    "name TEXT NOT NULL," +
                    "networkName TEXT NOT NULL," +
                    "networkId TEXT NOT NULL," +
                    "profileImage TEXT," +
                    "isNetworkAccount INTEGER NOT NULL," +
                    "PRIMARY KEY(id))");

            // Add column 'email' to 'users' table
            database.execSQL("ALTER TABLE users " +
                    "ADD COLUMN email TEXT DEFAULT NULL");

            // Add column 'recipientsReceived' to 'messages' table
            database.execSQL("ALTER TABLE messages " +
                    "ADD COLUMN recipientsReceived TEXT DEFAULT NULL");

            // Add column 'recipientsViewed' to 'messages' table
            database.execSQL("ALTER TABLE messages " +
                    "ADD COLUMN recipientsViewed TEXT DEFAULT NULL");
        }
    };

    public static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add column 'participantsPermission' to 'channels' table
            database.execSQL("ALTER TABLE channels " +
                    "ADD COLUMN participantsPermission TEXT DEFAULT NULL");
        }
    };

    /**
     * blocks is the only nullable column. The others are NOT NULL without defaults, which works
     * here because the table starts empty.
     */
    public static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Create table 'functions'
            database.execSQL("CREATE TABLE functions(" +
                    "id TEXT NOT NULL," +
                    "blocks TEXT," +
                    "name TEXT NOT NULL," +
                    "networkId TEXT NOT NULL," +
                    "PRIMARY KEY(id))");
        }
    };

    /**
     * Accounts created by the 4_5 step get the empty string as apiSecret, because a NOT NULL
     * column needs a default before it can be added to a table that may already hold rows.
     */
    public static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add column 'apiSecret' to 'accounts' table
            database.execSQL("ALTER TABLE accounts " +
                    "ADD COLUMN apiSecret TEXT DEFAULT '' NOT NULL");
        }
    };

    public static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add column 'quoteMessageId' to 'messages' table
            database.execSQL("ALTER TABLE messages " +
                    "ADD COLUMN quoteMessageId TEXT DEFAULT NULL");
        }
    };

    /**
     * timestamp and viewed are INTEGER columns, the SQLite storage Room uses for both long and
     * boolean fields.
     */
    public static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Create table 'news'
            database.execSQL("CREATE TABLE news(" +
                    "id TEXT NOT NULL," +
                    "title TEXT NOT NULL," +
                    "description TEXT NOT NULL," +
                    "timestamp INTEGER NOT NULL," +
                    "viewed INTEGER NOT NULL," +
                    "type TEXT NOT NULL," +
                    "PRIMARY KEY(id))");
        }
    };

    /**
     * userId has no NOT NULL and no default, so news rows saved before this step keep NULL there.
     */
    public static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

           // Add column 'userId' to 'news' table
            database.execSQL("ALTER TABLE news " +
                    "ADD COLUMN userId TEXT");
        }
    };

    public static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add column 'publishers' to 'channels' table
            database.execSQL("ALTER TABLE channels " +
                    "ADD COLUMN publishers TEXT DEFAULT NULL");
        }
    };

    /**
     * Channels already stored get 0 from the DEFAULT, which the NOT NULL constraint requires when
     * the column is added to existing rows.
     */
    public static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            // Add column 'blockExit' to 'channels' table
            database.execSQL("ALTER TABLE channels " +
                    "ADD COLUMN blockExit INTEGER DEFAULT 0 NOT NULL");
        }
    };
}
