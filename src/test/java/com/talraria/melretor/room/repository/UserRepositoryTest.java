package com.talraria.melretor.room.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.LiveData;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserRepositoryTest {

    private MelretorRoomDatabase db;
    private UserRepository repository;

    @Before
    public void setUp() {
        db = TestRoom.open();
        repository = new UserRepository(db.userDao(), db.channelDao(), db.functionDao());
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static User user(String id, String networkId, String name) {
        return new User(id, networkId, name, null, Role.USER, State.DISCONNECTED, Arrays.asList("f1"), false, null, 0L, 0);
    }

    @Test
    public void unreadCountLastMessageAndStateOfAUser() {
        db.userDao().insert(user("bob", "net", "Bob"));
        repository.incrementUnreadMessagesQuantity("bob");
        repository.incrementUnreadMessagesQuantity("bob");
        repository.updateLastMessageText("bob", "hi");
        repository.updateLastMessageTimestamp("bob", 42L);
        repository.updateAlreadyRegistered("bob", true);
        db.userDao().updateState("bob", State.BUSY);

        User bob = repository.getUser("bob");
        assertEquals(2, bob.getUnreadMessagesQuantity());
        assertEquals("hi", bob.getLastMessageText());
        assertEquals(42L, bob.getLastMessageTimestamp());
        assertTrue(bob.isAlreadyRegistered());
        assertEquals(State.BUSY, bob.getState());
        assertEquals(Arrays.asList("f1"), bob.getFunctions());
    }

    @Test
    public void networkUsersAndFreeContactsAreListedApart() {
        db.userDao().insertUsers(Arrays.asList(user("me", "net", "Me"), user("ana", "net", "Ana"),
                user("bob", "net", "Bob"), user("+5511999", null, "Carol"), user("+5511888", null, "Dan")));

        assertEquals(3, repository.getUsersByNetworkId("net").size());
        List<User> found = TestRoom.value((LiveData<List<User>>) repository.getMyUsersByText("a", "net", "me"));
        assertEquals("ana", found.get(0).getId());
        assertEquals(1, found.size());
        assertEquals("Bob", repository.getUsername("bob"));

        ContactRepository contacts = new ContactRepository(db.userDao());
        assertEquals(2, contacts.getContacts().size());
        assertEquals(Arrays.asList("+5511888"), contacts.getMyContactsUids("+5511999"));
        assertEquals(1, TestRoom.value((LiveData<List<User>>) contacts.getMyContactsByText("car", "+5511888")).size());
    }
}
