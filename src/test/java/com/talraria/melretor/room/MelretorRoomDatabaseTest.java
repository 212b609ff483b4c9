package com.talraria.melretor.room;

import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MelretorRoomDatabaseTest {

    @Test
    public void version12DatabaseMigratesAndPassesSchemaValidation() {
        MelretorRoomDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MelretorRoomDatabase.class, "m.db")
                .allowMainThreadQueries().build();
        SupportSQLiteDatabase sqlite = db.getOpenHelper().getWritableDatabase();
        sqlite.execSQL("ALTER TABLE channels DROP COLUMN blockExit");
        sqlite.setVersion(12);
        db.close();

        db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), MelretorRoomDatabase.class, "m.db")
                .allowMainThreadQueries().addMigrations(MelretorRoomDatabase.MIGRATION_12_13).build();
        assertTrue(db.channelDao().getFreeChannels().isEmpty());
        db.close();
    }
}
