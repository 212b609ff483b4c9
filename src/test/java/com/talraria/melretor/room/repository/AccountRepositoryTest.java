package com.talraria.melretor.room.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.Account;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountRepositoryTest {

    private MelretorRoomDatabase db;

    @Before
    public void setUp() {
        db = TestRoom.open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    @Test
    public void accountsAreInsertedFoundAndDeleted() {
        AccountRepository repository = new AccountRepository(db.accountDao());
        assertEquals(0, repository.getAccountsCount());

        repository.insertAccount(new Account("u1", "Ana", "secret", "Acme", "net1", null, true));
        repository.insertAccount(new Account("+5511999", "Ana", "", "", "", "ana.png", false));
        assertEquals(2, repository.getAccountsCount());
        assertEquals("Acme", repository.getAccountById("u1").getNetworkName());
        assertEquals(false, repository.getAccountById("+5511999").isNetworkAccount());

        repository.deleteAccount(repository.getAccountById("u1"));
        assertNull(repository.getAccountById("u1"));
        assertEquals(1, repository.getAllAccounts().size());
    }
}
