package com.talraria.melretor.room.repository;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.Channel;
import com.talraria.melretor.room.entity.User;
import com.talraria.melretor.room.util.ChannelType;
import com.talraria.melretor.room.util.Role;
import com.talraria.melretor.room.util.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ChannelRepositoryTest {

    private MelretorRoomDatabase db;
    private ChannelRepository repository;

    @Before
    public void setUp() {
        db = TestRoom.open();
        repository = new ChannelRepository(db.channelDao(), db.userDao());
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static Channel channel(String id, String networkId, String name) {
        return new Channel(id, networkId, name, ChannelType.GROUP.ordinal(), Arrays.asList("ana", "bob"),
                Arrays.asList("ana"), null, null, 0L, 0, Arrays.asList("ana"), Arrays.asList("bob"), false);
    }

    @Test
    public void freeAndNetworkChannelsAreListedApart() {
        repository.insertChannels(Arrays.asList(channel("f1", null, "Friends"), channel("f2", null, "Family"),
                channel("n1", "net", "Field team")));

        assertEquals(2, repository.getFreeChannels().size());
        List<Channel> network = repository.getChannelsByNetworkId("net");
        assertEquals("n1", network.get(0).getId());
        List<Channel> found = TestRoom.value((LiveData<List<Channel>>) repository.getFreeChannelsByText("fam"));
        assertEquals("f2", found.get(0).getId());
        assertEquals(1, found.size());
        assertEquals(1, TestRoom.value((LiveData<List<Channel>>) repository.getByTextAndNetworkId("team", "net")).size());
    }

    @Test
    public void unreadCountAndLastMessageOfAChannel() {
        repository.insertChannel(channel("n1", "net", "Field team"));
        repository.incrementUnreadMessagesQuantity("n1");
        repository.incrementUnreadMessagesQuantity("n1");
        repository.updateLastMessageText("n1", "on my way");
        repository.updateLastMessageTimestamp("n1", 42L);
        repository.updateLastUserId("n1", "bob");

        Channel channel = repository.getChannel("n1");
        assertEquals(2, channel.getUnreadMessagesQuantity());
        assertEquals("on my way", channel.lastMessageText);
        assertEquals(42L, channel.lastMessageTimestamp);
        assertEquals("bob", channel.lastUserId);
        assertEquals(Arrays.asList("bob"), channel.getPublishers());
    }

    @Test
    public void participantsMapNamesKnownUsersAndKeepsUnknownOnes() {
        repository.insertChannel(channel("n1", "net", "Field team"));
        db.userDao().insert(new User("ana", "net", "Ana", null, Role.USER, State.CONNECTED, null, true, null, 0L, 0));

        Map<String, User> participants = repository.getChannelParticipantsMap("n1");
        assertEquals("Ana", participants.get("ana").getName());
        assertEquals("bob", participants.get("bob").getName());
    }
}
