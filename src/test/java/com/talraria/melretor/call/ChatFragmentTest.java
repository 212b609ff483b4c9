package com.talraria.melretor.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talraria.melretor.R;
import com.talraria.melretor.call.fragments.chat.view.ChatFragment;
import com.talraria.melretor.call.fragments.chat.view.MessageInfoActivity;
import com.talraria.melretor.call.fragments.chat.view.adapters.MessageListAdapter;
import com.talraria.melretor.call.fragments.chat.view.adapters.viewHolder.MessageTextViewHolder;
import com.talraria.melretor.room.MelretorRoomDatabase;
import com.talraria.melretor.room.entity.Message;
import com.talraria.melretor.room.util.Status;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The chat tab: text messages both ways, and what can be done with selected messages. */
@RunWith(RobolectricTestRunner.class)
public class ChatFragmentTest {
    private CallHost call;

    @Before
    public void start() throws Exception {
        call = new CallHost();
    }

    @After
    public void stop() {
        call.stop();
    }

    private ChatFragment openChat(CallActivity activity) throws Exception {
        activity.binding.slidingTabs.getTabAt(1).select();
        call.host.waitFor(() -> activity.chatFragment.backgroundBinder != null);
        return activity.chatFragment;
    }

    private void send(ChatFragment chat, String text) {
        chat.binding.messageInput.setText(text);
        chat.binding.sendButton.performClick();
    }

    private int position(ChatFragment chat, String text) {
        for (int i = 0; i < chat.adapter.messages.size(); i++)
            if (text.equals(((Message) chat.adapter.messages.get(i)).getText()))
                return i;
        return -1;
    }

    /** Long-presses the message as the user selects it; the contextual bar opens. */
    private MessageListAdapter select(ChatFragment chat, String text) throws Exception {
        call.host.waitFor(() -> position(chat, text) >= 0 && chat.binding.messagesList.findViewHolderForAdapterPosition(position(chat, text)) != null);
        ((MessageTextViewHolder) chat.binding.messagesList.findViewHolderForAdapterPosition(position(chat, text))).messageLine.performLongClick();
        return chat.adapter;
    }

    private static void tap(MessageListAdapter adapter, int item) {
        adapter.actionModeCallback.onActionItemClicked(adapter.actionMode, adapter.actionMode.getMenu().findItem(item));
    }

    @Test
    public void aTextReachesTheMemberAndTheirReplyAppears() throws Exception {
        call.signInAsAna();
        CallHost.Peer bruno = new CallHost.Peer();
        call.connectPeer("u-bruno", "bruno-2b8d4a60", bruno);
        ChatFragment chat = openChat(call.openUser("u-bruno", "Bruno Costa"));
        assertEquals(View.GONE, chat.binding.typingLayout.getVisibility()); // nobody is typing yet

        send(chat, "Bom dia");
        call.host.waitFor(() -> "Bom dia".equals(bruno.text));
        // Bruno's client reports it viewed: Ana's message turns VIEWED and its info lists Bruno as a reader
        String sent = ((Message) chat.adapter.messages.get(position(chat, "Bom dia"))).getId();
        call.post("u-bruno", "/message/status", new JSONObject().put("status", "VIEWED").put("messages_id", new JSONArray().put(sent)));
        call.host.waitFor(() -> CallHost.query(() -> MelretorRoomDatabase.getDatabase(call.host.app).messageDao().getMessage(sent).getStatus()) == Status.VIEWED);
        MessageInfoActivity info = call.open(MessageInfoActivity.class, new Intent().putExtra("message_id", sent));
        call.host.waitFor(() -> info.readByAdapter.getItemCount() == 1);
        call.post("u-bruno", new JSONObject().put("id", "m-reply").put("message_type", "TEXT").put("call_type", "PRIVATE")
                .put("destination_uid", "u-ana").put("text", "Bom dia, Ana"));

        call.host.waitFor(() -> position(chat, "Bom dia, Ana") >= 0);
    }

    @Test
    public void aSelectedMessageIsCopiedAndRepliedTo() throws Exception {
        call.signInAsAna();
        CallHost.Peer bruno = new CallHost.Peer();
        call.connectPeer("u-bruno", "bruno-2b8d4a60", bruno);
        ChatFragment chat = openChat(call.openUser("u-bruno", "Bruno Costa"));
        call.post("u-bruno", new JSONObject().put("id", "m-1").put("message_type", "TEXT").put("call_type", "PRIVATE")
                .put("destination_uid", "u-ana").put("text", "Onde fica a entrega?"));

        tap(select(chat, "Onde fica a entrega?"), R.id.copy_button);
        ClipboardManager clipboard = (ClipboardManager) call.host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Onde fica a entrega?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(chat.adapter.actionMode);

        tap(select(chat, "Onde fica a entrega?"), R.id.reply_button);
        assertEquals(View.VISIBLE, chat.binding.replyMessageBackground.getVisibility());
        assertEquals("Onde fica a entrega?", chat.binding.replyText.getText().toString());
        send(chat, "Rua 7");
        call.host.waitFor(() -> "Rua 7".equals(bruno.text));
        assertEquals("m-1", bruno.quoteMessageId);
    }

    @Test
    public void aFreeAccountDeletesASelectedMessage() throws Exception {
        call.signInAsFabio();
        ChatFragment chat = openChat(call.openUser("u-ana", "Ana Lima"));
        send(chat, "Apagar esta");

        tap(select(chat, "Apagar esta"), R.id.trash_button);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();

        call.host.waitFor(() -> CallHost.query(() -> MelretorRoomDatabase.getDatabase(call.host.app).messageDao()
                .getAllPrivateMessagesByTargetId("u-fabio", "u-ana")).isEmpty());
        call.host.waitFor(() -> position(chat, "Apagar esta") < 0);
    }

    @Test
    public void aMessageSentWhileOfflineArrivesWhenTheAppConnects() throws Exception {
        call.post("u-bruno", new JSONObject().put("id", "m-9").put("message_type", "TEXT").put("call_type", "PRIVATE")
                .put("destination_uid", "u-ana").put("text", "Chegou?"));

        call.signInAsAna();

        call.host.waitFor(() -> CallHost.query(() -> MelretorRoomDatabase.getDatabase(call.host.app).messageDao().getMessage("m-9")) != null);
    }

    @Test
    public void theSearchViewFindsAMessageOfTheChat() throws Exception {
        call.signInAsAna();
        CallActivity activity = call.openUser("u-bruno", "Bruno Costa");
        ChatFragment chat = openChat(activity);
        // One at a time: a message's id is its millisecond
        for (String text : new String[] {"Portão azul", "Carro azul", "Outra coisa"}) {
            send(chat, text);
            call.host.waitFor(() -> position(chat, text) >= 0);
        }

        shadowOf(activity).clickMenuItem(R.id.action_search);
        ((EditText) activity.binding.searchView.findViewById(R.id.search_edit_text)).setText("azul");

        call.host.waitFor(() -> position(chat, "Portão azul") >= 0
                && ((Message) chat.adapter.messages.get(position(chat, "Portão azul"))).ismSearched()
                && "2".equals(((TextView) activity.binding.searchView.findViewById(R.id.action_count)).getText().toString()));
        assertTrue(activity.binding.searchView.getVisibility() == View.VISIBLE);
        // The arrows step between the two results
        java.util.Set<Integer> results = java.util.Set.copyOf(chat.adapter.searchPositions);
        int first = chat.adapter.getMessagePosition();
        activity.binding.searchView.findViewById(R.id.action_backward).performClick();
        int second = chat.adapter.getMessagePosition();
        activity.binding.searchView.findViewById(R.id.action_forward).performClick();
        assertEquals(results, java.util.Set.of(first, second));
        assertEquals(first, chat.adapter.getMessagePosition());
    }
}
