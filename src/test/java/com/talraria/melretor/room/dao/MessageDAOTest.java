package com.talraria.melretor.room.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.TestRoom;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.CallType;
import com.talraria.melretor.room.util.MessageType;
import com.talraria.melretor.room.util.Status;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

// MessageRepository needs the background service's classes, so its queries are tested here.
@RunWith(RobolectricTestRunner.class)
public class MessageDAOTest {

    private MelretorRoomDatabase db;
    private MessageDAO dao;

    @Before
    public void setUp() {
        db = TestRoom.open();
        dao = db.messageDao();
    }

    @After
    public void tearDown() {
        db.close();
    }

    private static Message message(String id, MessageType type, String networkId, CallType callType, String origin,
                                   String destination, String target, long timestamp, Status status, String text) {
        return new Message(id, type, networkId, callType, origin, destination, target, timestamp, timestamp,
                "me".equals(origin), status, text, null, true, null);
    }

    private static Message channelText(String id, long timestamp, String text) {
        return message(id, MessageType.TEXT, "net", CallType.CHANNEL, "bob", "ch1", "ch1", timestamp, Status.RECEIVED, text);
    }

    private static Message privateText(String id, String origin, String destination, String target, long timestamp) {
        return message(id, MessageType.TEXT, null, CallType.PRIVATE, origin, destination, target, timestamp, Status.RECEIVED, id);
    }

    private static String ids(List<Message> messages) {
        StringBuilder ids = new StringBuilder();
        for (Message message : messages) {
            ids.append(message.getId()).append(' ');
        }
        return ids.toString().trim();
    }

    @Test
    public void channelAndPrivateChatsShowTheirLatestMessagesInOrder() {
        dao.insertMessages(Arrays.asList(channelText("c1", 1, "a"), channelText("c2", 2, "b"), channelText("c3", 3, "c"),
                privateText("p1", "me", "bob", "bob", 4), privateText("p2", "bob", "me", "bob", 5),
                privateText("p3", "carol", "me", "carol", 6)));

        assertEquals("c2 c3", ids(TestRoom.value(dao.getChannelMessagesByTargetId("ch1", 2))));
        assertEquals("p1 p2", ids(TestRoom.value(dao.getPrivateMessagesByTargetId("me", "bob", 10))));
        assertEquals("c3", dao.getLastMessage("ch1", "ch1").getId());
        assertEquals("p2", dao.getLastMessage("bob", "me").getId());
        assertEquals("p3", dao.getLastMessage("carol", "carol").getId());
    }

    @Test
    public void searchFindsTextNewestFirstAndTimestampLoadsFromThere() {
        dao.insertMessages(Arrays.asList(channelText("c1", 1, "hello"), channelText("c2", 2, "bye"),
                channelText("c3", 3, "Hello again"), channelText("c4", 4, "later")));

        List<Message> found = dao.getSearchedChannelMessagesByTargetId("ch1", "%hello%");
        assertEquals("c3 c1", ids(found));
        assertEquals("c1 c2 c3 c4", ids(dao.getSearchedChannelMessagesByTimestamp("ch1", found.get(found.size() - 1).getTimestamp())));
        assertEquals("c3 c4", ids(dao.getSearchedChannelMessagesByTimestamp("ch1", 3)));
    }

    @Test
    public void statusGoesToSentReceivedViewedAndNeverBackFromViewed() {
        dao.insert(privateText("m1", "me", "bob", "bob", 1));
        dao.insert(message("m2", MessageType.TEXT, null, CallType.PRIVATE, "me", "bob", "bob", 2, Status.NOT_SENT, "x"));

        dao.updateStatusToSent("m2");
        assertEquals(Status.SENT, dao.getMessage("m2").getStatus());
        dao.updateStatusToReceived("m2");
        assertEquals(Status.RECEIVED, dao.getMessage("m2").getStatus());
        dao.updateStatusToViewed("m1");
        dao.updateStatusToReceived("m1");
        dao.updateStatusToSent("m1");
        assertEquals(Status.VIEWED, dao.getMessage("m1").getStatus());

        assertEquals("[]", dao.getRecipientsReceivedById("m1"));
        dao.updateRecipientsReceived("m1", Arrays.asList("bob"));
        assertEquals(Arrays.asList("bob"), dao.getMessage("m1").getRecipientsReceived());
    }

    @Test
    public void audioRecordsOfFreeAndNetworkAccountsAreKeptApart() {
        dao.insertMessages(Arrays.asList(
                message("a1", MessageType.AUDIO, null, CallType.PRIVATE, "bob", "me", "bob", 1, Status.RECEIVED, ""),
                message("a2", MessageType.AUDIO, "net", CallType.CHANNEL, "bob", "ch1", "ch1", 2, Status.RECEIVED, ""),
                channelText("c1", 3, "text")));

        assertEquals("a1", ids(TestRoom.value(dao.getFreeAudioMessages(10))));
        assertEquals("a2", ids(TestRoom.value(dao.getNetworkAudioMessages("net", 10))));
        assertEquals("a1 a2", ids(dao.getNotViewedAudioMessages(10)));

        assertEquals(1, dao.deleteAudioMessages(null));
        assertNull(dao.getMessage("a1"));
        assertEquals(1, dao.deleteAudioMessages("net"));
        assertEquals("c1", ids(dao.getAllChannelMessagesByTargetId("ch1")));
    }
}
