/*
 * Relays each observer callback it receives to a set of registered observers. The class is itself
 * an IMelretorObserver binder stub, so an event source can hold it as one observer, while clients
 * add and drop their own observers through registerObserver and unregisterObserver. Every callback
 * method follows one pattern. It takes a snapshot of the RemoteCallbackList with beginBroadcast,
 * then calls the same method with the same arguments on each snapshot entry, from the last index
 * down to zero. It then closes the snapshot with finishBroadcast. A RemoteException from one
 * observer is printed and skipped so the rest still receive the event, and kill ends all delivery.
 */
package com.melretor.melretorAPI.util;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.model.ICallRecord;

import java.util.List;

/**
 * As a Stub, an instance is a local Binder object that can be handed to other processes as an
 * IMelretorObserver, and calls that arrive on it are relayed rather than handled. Each override
 * declares RemoteException because the interface does. The RemoteExceptions thrown by the
 * observers it calls are caught inside the loop, and none is rethrown.
 */
public class MelretorCallbacks extends  IMelretorObserver.Stub{

    /**
     * Holds the registered observers, keyed by their binder, so the same observer registered twice
     * occupies one entry. RemoteCallbackList watches each binder for death and drops an observer
     * whose process has died, so no method here removes an entry after a failed call. The list is
     * shared by every callback and by the three management methods below. Its own internal lock
     * keeps registration and broadcast snapshots from interfering.
     */
    private RemoteCallbackList<IMelretorObserver> mCallbacks =  new RemoteCallbackList<IMelretorObserver>();

    /**
     * Unregisters every observer and marks the list as killed. After this, RemoteCallbackList
     * refuses new registrations and beginBroadcast returns zero, so every later callback reaches
     * nobody. Call it only when the relay is being torn down for good.
     */
    public void kill() {
        mCallbacks.kill();
    }

    /**
     * Registering an observer whose binder is already present leaves a single entry for it, so
     * that observer is notified at most once per event. RemoteCallbackList.register reports
     * success as a boolean: false after kill or when the binder is already dead. This method does
     * not return that result.
     */
    public void registerObserver(IMelretorObserver cb){
        mCallbacks.register(cb);
    }

    /**
     * Removal matches by binder, so the argument must wrap the same binder that was registered.
     * Passing an observer that was never registered leaves the list unchanged. Removing an
     * observer while a broadcast is running does not shrink that broadcast's snapshot, so it may
     * still receive the current event.
     */
    public void unregisterObserver(IMelretorObserver cb){
        mCallbacks.unregister(cb);
    }

    /// Callbacks
    @Override
    public void onAllowPrivateCallChanged(boolean allowPrivateCall)
            throws RemoteException {
        // This outer try exists for the IllegalStateException that RemoteCallbackList throws when
        // beginBroadcast is called while an earlier broadcast on the same list has not finished.
        // That can happen when two binder threads deliver events at once. The event is then
        // printed and delivered to no observer.
        try{
            // beginBroadcast copies the current observers into an internal array and returns how
            // many there are. Until finishBroadcast runs, registrations and removals do not change
            // which observers this loop reaches. With no observers, n is 0 and the loop is
            // skipped, but finishBroadcast is still needed to close the empty broadcast.
            int n = mCallbacks.beginBroadcast();

            // Counting down visits indices n-1 through 0, which are exactly the valid arguments to
            // getBroadcastItem. For example, with three observers the calls go to indices 2, 1 and
            // 0, so observers are notified in the reverse of snapshot order.
            while(n>0) {
                // Decrementing before the call turns the remaining count into a zero-based index.
                // If the decrement came after the call, the first request would be for index n,
                // one past the end of the snapshot.
                n--;
                try {
                    // Each observer gets the same flag that arrived here. There is no comparison
                    // with an earlier value, so repeated identical values are all forwarded.
                    mCallbacks.getBroadcastItem(n).onAllowPrivateCallChanged(allowPrivateCall);
                } catch (RemoteException e) {
                    // Catching per observer keeps one failed delivery, such as an observer whose
                    // process died mid-broadcast, from stopping the loop. The remaining lower
                    // indices are still notified, and the failure is only printed.
                    e.printStackTrace();
                }
            }
            // Must run once for each successful beginBroadcast, because it releases the snapshot.
            // Without it, every later beginBroadcast on this list would throw
            // IllegalStateException, and every callback in the class would then be caught and
            // printed instead of delivered.
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            // Reached only when the broadcast could not start. The event is lost for all observers
            // and is not retried or queued.
            e.printStackTrace();
        }

    }

    /**
     * Relays the auto-start flag with the same snapshot, reverse order and per-observer error
     * handling described above. Every observer present when beginBroadcast ran receives the value,
     * whether true or false.
     */
    @Override
    public void onAutoStartAppChanged(boolean autoStart)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onAutoStartAppChanged(autoStart);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            // Runs after the loop whether or not some observers threw RemoteException, so those
            // failures never leave the list stuck mid-broadcast.
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the busy-call blocking flag unchanged. If this runs while a callback on another
     * thread is still inside its own broadcast, beginBroadcast throws and this change is printed
     * instead of delivered.
     */
    @Override
    public void onBlockBusyCallChanged(boolean blockBusyCall)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onBlockBusyCallChanged(blockBusyCall);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the chat-blocking flag to each observer. An observer that throws RemoteException
     * misses only this event and stays registered unless its binder has died.
     */
    @Override
    public void onBlockChatChanged(boolean blockChat)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onBlockChatChanged(blockChat);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the image-blocking flag in the shared pattern. With observers A then B in the
     * snapshot, B is called first and A second.
     */
    @Override
    public void onBlockImageChanged(boolean blockImage)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onBlockImageChanged(blockImage);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the log-out blocking flag. Because finishBroadcast follows the loop directly, an
     * observer failing with RemoteException does not leave the broadcast open for the next
     * callback.
     */
    @Override
    public void onBlockLogOutChanged(boolean blockLogOut)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onBlockLogOutChanged(blockLogOut);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same relay, for the screenshot-blocking flag. Nothing is stored here, so an observer
     * registered after this call does not learn the value until the next change is relayed.
     */
    @Override
    public void onBlockScreenshotChanged(boolean blockScreenshot)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onBlockScreenshotChanged(blockScreenshot);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the turn-off blocking flag. The observer calls are made one after another on the
     * thread that invoked this method, so each is attempted before the next lower index.
     */
    @Override
    public void onBlockTurnOffChanged(boolean blockTurnOff)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onBlockTurnOffChanged(blockTurnOff);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Hands the same ICallRecord argument to each observer call. This class makes no null check,
     * so a null record reaches observers as null.
     */
    @Override
    public void onCallRecord(ICallRecord record) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onCallRecord(record);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the call-recording flag, a boolean, as distinct from the record object that
     * onCallRecord forwards.
     */
    @Override
    public void onCallRecordingChanged(boolean callRecord)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onCallRecordingChanged(callRecord);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards all eight channel fields in the order the interface declares them. The raw List
     * arguments are passed through as received, with no copying, element typing or validation in
     * this class.
     */
    @Override
    public void onChannelAdded(String channelId, String description,
                               int type, List publisherIdList, List adminIdList, int couseId,
                               List participantIdList, List permission) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    // Several neighbouring parameters share a type: two ints, two Strings and four
                    // Lists. A swapped pair in this call would still compile, so the order must be
                    // kept in line with the IMelretorObserver signature by hand.
                    mCallbacks.getBroadcastItem(n).onChannelAdded(channelId, description, type, publisherIdList, adminIdList, couseId, participantIdList, permission);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays one admin id for one channel. The pair is not checked or de-duplicated, so announcing
     * the same admin twice notifies each observer twice.
     */
    @Override
    public void onChannelAdminAdded(String channelId, String adminId)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelAdminAdded(channelId, adminId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a channel id string and a flag to each observer, in the same order they arrived.
     */
    @Override
    public void onChannelBlockExitChanged(String blockEnterChannel, boolean blockEnter)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                try {
                    mCallbacks.getBroadcastItem(n).onChannelBlockExitChanged(blockEnterChannel, blockEnter);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the release reason code, the long call id and the channel id, in that order. The
     * reason is passed as a plain int, with no mapping or range check here.
     */
    @Override
    public void onChannelCallReleased(int reason, long callId,
                                      String channelId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelCallReleased(reason, callId, channelId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays five call-start fields. callId is a long and the other four are Strings, so only the
     * position of each String argument tells observers which value it is.
     */
    @Override
    public void onChannelCallStarted(long callId, String callerId,
                                     String channelId, String mediaType, String mediaUrl)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    // Reordering any of the four String arguments here would still compile, and
                    // observers would then read one field as another, for example the media type
                    // as the media URL.
                    mCallbacks.getBroadcastItem(n).onChannelCallStarted(callId, callerId, channelId, mediaType, mediaUrl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the whole channel list to every observer in one call each. An empty list is forwarded
     * like any other, so observers see an empty sync rather than no event.
     */
    @Override
    public void onChannelListSync(List channelList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelListSync(channelList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a channel id and its new name. Both Strings go through untouched, including empty or
     * null values.
     */
    @Override
    public void onChannelNameUpdated(String channelId, String channelName)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelNameUpdated(channelId, channelName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a channel id with a list of participant ids. The list is sent as a single argument,
     * not split into one callback per participant.
     */
    @Override
    public void onChannelParticipantAdded(String channelId,
                                          List participantIdList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelParticipantAdded(channelId, participantIdList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a channel id and a permissions list, with one call per observer like the other
     * list-carrying events.
     */
    @Override
    public void onChannelParticipantPermissionAdded(String channelId,
                                                    List permissions) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelParticipantPermissionAdded(channelId, permissions);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the permission-added event, this one carries a single participant id String rather
     * than a list, and that String is forwarded as received.
     */
    @Override
    public void onChannelParticipantPermissionRemoved(String channelId,
                                                      String participantId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelParticipantPermissionRemoved(channelId, participantId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the removal of one participant from one channel. Observers receive the channel id
     * first and the participant id second.
     */
    @Override
    public void onChannelParticipantRemoved(String channelId,
                                            String participantId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelParticipantRemoved(channelId, participantId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a single flag. No channel id travels with it, and none is added here.
     */
    @Override
    public void onChannelParticipantsOnlyChanged(
            boolean channelParticipantsOnly) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelParticipantsOnlyChanged(channelParticipantsOnly);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a channel id and an image URL String. The URL is not fetched or checked; it is only
     * passed on to each observer.
     */
    @Override
    public void onChannelProfileImageUpdated(String channelId,
                                             String profileImageUrl) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelProfileImageUpdated(channelId, profileImageUrl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a channel id and a list of publisher ids as one event per observer.
     */
    @Override
    public void onChannelPublisherAdded(String channelId, List publisherIdList)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelPublisherAdded(channelId, publisherIdList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Removal carries one publisher id, the way onChannelParticipantRemoved carries one
     * participant id.
     */
    @Override
    public void onChannelPublisherRemoved(String channelId,
                                          String publisherId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onChannelPublisherRemoved(channelId, publisherId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the id of a removed channel. This class keeps no per-channel state, so there is
     * nothing here to clear.
     */
    @Override
    public void onChannelRemoved(String channelId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                try {
                    mCallbacks.getBroadcastItem(n).onChannelRemoved(channelId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Connection-state callbacks carry no arguments; the call itself is the event. If
     * beginBroadcast fails, observers miss this state change entirely, because no state is kept
     * here to replay later.
     */
    @Override
    public void onConnected() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                try {
                    mCallbacks.getBroadcastItem(n).onConnected();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * Relays the connecting state with no payload. Each snapshotted observer is called once per
     * invocation.
     */
    @Override
    public void onConnecting() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onConnecting();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a connection-quality signal with no arguments, in the shared broadcast pattern.
     */
    @Override
    public void onConnectionGood() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onConnectionGood();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Counterpart to onConnectionGood. Both are plain relays, so an observer that needs the
     * current quality must track it from these calls itself.
     */
    @Override
    public void onConnectionLagged() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onConnectionLagged();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other connection callbacks, this one carries a flag, which is forwarded without
     * change.
     */
    @Override
    public void onConnectionTimeout(boolean connectionTimeout)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onConnectionTimeout(connectionTimeout);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the contact id list. onContactsSync below forwards a separate list through its own
     * interface method, and the two are never combined here.
     */
    @Override
    public void onContactListSync(List contactIdList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onContactListSync(contactIdList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the contacts list in one call per observer. As with every list argument in this
     * class, its contents are not inspected.
     */
    @Override
    public void onContactsSync(List contactList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onContactsSync(contactList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the boolean to each observer's onControlCommunicationChanged, unchanged and in a
     * single argument.
     */
    @Override
    public void onControlCommunicationChanged(boolean lockOthersBluetooth)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onControlCommunicationChanged(lockOthersBluetooth);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameter is named e, so the catch clauses below use remoteException and ex instead.
     * Java does not let a catch parameter redeclare a local name that is already in scope, so
     * reusing e would not compile.
     */
    @Override
    public void onDisconnected(MelretorException e) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    // The same MelretorException argument is passed to every observer call. A null
                    // exception is forwarded as null, since nothing here checks it.
                    mCallbacks.getBroadcastItem(n).onDisconnected(e);
                } catch (RemoteException remoteException) {
                    remoteException.printStackTrace();
                }

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }

    }

    /**
     * Relays an entity name String for the busy event; the name is the only payload.
     */
    @Override
    public void onEntityBusy(String entityName) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onEntityBusy(entityName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the name of an entity that connected. This class keeps no list of connected
     * entities, so observers see only the individual events.
     */
    @Override
    public void onEntityConnected(String entityName) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onEntityConnected(entityName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the disconnected entity name, the counterpart of onEntityConnected, in the same
     * broadcast pattern.
     */
    @Override
    public void onEntityDisconnected(String entityName)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                try {
                    mCallbacks.getBroadcastItem(n).onEntityDisconnected(entityName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards an int frequency as received. There is no range check, so zero or negative values
     * reach observers unchanged.
     */
    @Override
    public void onFrequencyUpdated(int frequency) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onFrequencyUpdated(frequency);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a function id, its name and a trigger list. The three arguments keep their order all
     * the way through to each observer.
     */
    @Override
    public void onFunctionAdded(String functionId, String functionName,
                                List triggerList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onFunctionAdded(functionId, functionName, triggerList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a function id and its block list as one event per observer. The list is passed as
     * received.
     */
    @Override
    public void onFunctionBlockListUpdated(String functionId,
                                           List blockList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onFunctionBlockListUpdated(functionId, blockList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the function list sync. Like the other sync events, it forwards one list object and
     * nothing else.
     */
    @Override
    public void onFunctionListSync(List functionList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onFunctionListSync(functionList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a function id and its new name. As with onChannelNameUpdated, both Strings pass
     * through untouched.
     */
    @Override
    public void onFunctionNameUpdated(String functionId,
                                      String functionName) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onFunctionNameUpdated(functionId, functionName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the id of a removed function. No other event is derived from it here, so any
     * per-user cleanup is left to observers.
     */
    @Override
    public void onFunctionRemoved(String functionId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                try {
                    mCallbacks.getBroadcastItem(n).onFunctionRemoved(functionId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes an int count through untouched. Zero is forwarded like any other value and gets no
     * special handling.
     */
    @Override
    public void onInvitedUsersQuantityUpdated(int invitedUsersQuantity)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onInvitedUsersQuantityUpdated(invitedUsersQuantity);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Separate from onFrequencyUpdated above. Each forwards its own int to its own observer
     * method, and neither affects the other.
     */
    @Override
    public void onLocationFrequencyChanged(int frequency)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onLocationFrequencyChanged(frequency);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Relays the lock-users flag to each observer in the shared reverse-order loop.
     */
    @Override
    public void onLockUsersChanged(boolean lockOthers)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onLockUsersChanged(lockOthers);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Relays a delivery receipt as message id, sender id and a flag. Receipts for the same message
     * id are not merged, so each call reaches observers.
     */
    @Override
    public void onMessageDelivered(String messageId, String senderId,
                                   boolean entityDelivered) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                try {
                    mCallbacks.getBroadcastItem(n).onMessageDelivered(messageId, senderId, entityDelivered);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Forwards nine String fields for an incoming message. The timestamp also travels as a String
     * and is not parsed or checked here.
     */
    @Override
    public void onMessageReceived(String messageId, String senderId,
                                  String senderName, String destinationId, String content,
                                  String timeStamp, String messageType, String groupId, String mediaUrl)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    // All nine arguments share one type, so their order in this call is the only
                    // thing tying each value to its parameter. Swapping two, such as the sender
                    // name and sender id, would still compile.
                    mCallbacks.getBroadcastItem(n).onMessageReceived(messageId, senderId, senderName, destinationId, content, timeStamp, messageType, groupId, mediaUrl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as onMessageDelivered, for the viewed receipt: message id, sender id, then the
     * flag.
     */
    @Override
    public void onMessageViewed(String messageId, String senderId,
                                boolean entityViewed) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onMessageViewed(messageId, senderId, entityViewed);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the missed-call list in one call per observer. An empty list is still broadcast.
     */
    @Override
    public void onMissedCalls(List missedCallList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                try {
                    mCallbacks.getBroadcastItem(n).onMissedCalls(missedCallList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Forwards the network id String as received, with no caching, so a later registrant does not
     * receive it.
     */
    @Override
    public void onNetworkId(String networkId)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onNetworkId(networkId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the logo as the single String received; it is not decoded here. The full String
     * goes into each observer call, so the cost of a large logo grows with the number of
     * observers.
     */
    @Override
    public void onNetworkLogoChanged(String iconBase64)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onNetworkLogoChanged(iconBase64);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Relays the network name String in the shared broadcast pattern.
     */
    @Override
    public void onNetworkName(String networkName)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onNetworkName(networkName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A network-level location flag, forwarded separately from onUseLocationChanged further down.
     * The two reach different observer methods.
     */
    @Override
    public void onNetworkUseLocationChanged(boolean useLocation)
            throws RemoteException {
    try{
        int n = mCallbacks.beginBroadcast();

        while(n>0) {
            n--;
            try {
                mCallbacks.getBroadcastItem(n).onNetworkUseLocationChanged(useLocation);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mCallbacks.finishBroadcast();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }

}

    /**
     * Forwards the premium-state flag unchanged to each snapshotted observer.
     */
    @Override
    public void onPremiumStateChanged(boolean premiumState)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onPremiumStateChanged(premiumState);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays an entity name and the long call id of the busy private call, in that order.
     */
    @Override
    public void onPrivateCallBusy(String entityName, long callId)
            throws RemoteException {
    try{
        int n = mCallbacks.beginBroadcast();

        while(n>0) {
            n--;

            try {
                mCallbacks.getBroadcastItem(n).onPrivateCallBusy(entityName, callId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mCallbacks.finishBroadcast();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }

}

    /**
     * Same argument shape as onChannelCallReleased, except that the last id is an entity id rather
     * than a channel id.
     */
    @Override
    public void onPrivateCallReleased(int reason, long callId,
                                      String entityId) throws RemoteException {
    try{
        int n = mCallbacks.beginBroadcast();

        while(n>0) {
            n--;

            try {
                mCallbacks.getBroadcastItem(n).onPrivateCallReleased(reason, callId, entityId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mCallbacks.finishBroadcast();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }

}

    /**
     * Forwards the entity id, call id and media URL. The order differs from onChannelCallStarted,
     * where the call id comes first, so the two forwarding calls are not interchangeable.
     */
    @Override
    public void onPrivateCallStarted(String entityId, long callId, String mediaUrl)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onPrivateCallStarted(entityId, callId, mediaUrl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the profile flag to each observer's onProfileUpdated as received.
     */
    @Override
    public void onProfileUpdated(boolean loggerMelretor) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onProfileUpdated(loggerMelretor);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays an int code, an auth flag and a message String. Codes are not mapped or checked here,
     * so any value reaches observers.
     */
    @Override
    public void onServerInfo(int code, boolean authResponse, String message)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onServerInfo(code, authResponse, message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a type String and a data String as a pair. This class does not dispatch on type, so
     * every observer receives every response.
     */
    @Override
    public void onServerResponse(String type, String data)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onServerResponse(type, data);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes the ParcelableByteArray holding the certificate to every observer. This class neither
     * inspects nor keeps it.
     */
    @Override
    public void onTLSHandshakeFailed(ParcelableByteArray cert) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onTLSHandshakeFailed(cert);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the int day count. Zero or negative counts get no special treatment.
     */
    @Override
    public void onTrialDaysChanged(int trialDays)
            throws RemoteException {
    try{
        int n = mCallbacks.beginBroadcast();

        while(n>0) {
            n--;
            try {
                mCallbacks.getBroadcastItem(n).onTrialDaysChanged(trialDays);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        mCallbacks.finishBroadcast();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }

    }


    /**
     * Relays an entity name and a status String for the end of typing.
     */
    @Override
    public void onTypingEnd(String entityName, String status)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onTypingEnd(entityName, status);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Typing start and end are independent relays. Nothing here pairs a start with its end or
     * times out a start that never ends.
     */
    @Override
    public void onTypingStart(String entityName, String status)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onTypingStart(entityName, status);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Forwards the audio-replay flag to each snapshotted observer.
     */
    @Override
    public void onUseAudioReplayChanged(boolean audioReplay)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUseAudioReplayChanged(audioReplay);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the boolean to each observer's onUseAudioStreamChanged without change.
     */
    @Override
    public void onUseAudioStreamChanged(boolean usePlayActivity)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUseAudioStreamChanged(usePlayActivity);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Forwards the indoor-location flag. It is independent of the other location flags relayed in
     * this class.
     */
    @Override
    public void onUseIndoorLocationChanged(boolean indoorLocation) throws RemoteException{
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUseIndoorLocationChanged(indoorLocation);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * User-level location flag. It reaches observers through onUseLocationChanged, separately from
     * onNetworkUseLocationChanged.
     */
    @Override
    public void onUseLocationChanged(boolean useLocation)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUseLocationChanged(useLocation);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the location-module flag in the same per-observer loop.
     */
    @Override
    public void onUseLocationModuleChanged(boolean useLocationModule)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUseLocationModuleChanged(useLocationModule);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards four user fields: id, description, admin flag and image URL, in that order, to each
     * observer.
     */
    @Override
    public void onUserAdded(String userId, String userDescription,
                            boolean loggerAdmin, String profileImageUrl) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserAdded(userId, userDescription, loggerAdmin, profileImageUrl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the removal of one function from one user. The user id comes first and the function
     * id second.
     */
    @Override
    public void onUserFunctionRemoved(String userId, String functionId)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserFunctionRemoved(userId, functionId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a user id with a list of function triggers as a single event per observer.
     */
    @Override
    public void onUserFunctionsAdded(String userId, List functionTriggerList)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserFunctionsAdded(userId, functionTriggerList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as onUserFunctionsAdded but reaches onUserFunctionsUpdated, so observers can tell
     * additions from updates.
     */
    @Override
    public void onUserFunctionsUpdated(String userId, List functionTypeList)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserFunctionsUpdated(userId, functionTypeList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Relays the user list sync as one list object per observer call.
     */
    @Override
    public void onUserListSync(List userList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserListSync(userList);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays the user id and password Strings, in that order, to each snapshotted observer as
     * received.
     */
    @Override
    public void onUserPasswordUpdated(String userId, String password)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserPasswordUpdated(userId, password);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards a user id and image URL. This is the per-user counterpart of
     * onChannelProfileImageUpdated.
     */
    @Override
    public void onUserProfileImageUpdated(String userId, String profileImageUrl)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserProfileImageUpdated(userId, profileImageUrl);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a user id and the admin flag for that user.
     */
    @Override
    public void onUserProfileUpdated(String userId, boolean loggerAdmin)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserProfileUpdated(userId, loggerAdmin);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the id of a removed user. This class holds no user records, so there is nothing
     * here to delete.
     */
    @Override
    public void onUserRemoved(String userId)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserRemoved(userId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a user id and role String. The role value is not interpreted here.
     */
    @Override
    public void onUserRoleUpdated(String userId, String userRole)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserRoleUpdated(userId, userRole);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the user state String as a single argument.
     */
    @Override
    public void onUserState(String userState) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserState(userState);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * No-argument relay. Observers get only the signal, with no indication of which user's talk
     * state changed.
     */
    @Override
    public void onUserTalkStateUpdated() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                try {
                    mCallbacks.getBroadcastItem(n).onUserTalkStateUpdated();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards the token String to each observer. It is not stored, so observers registered later
     * do not receive it.
     */
    @Override
    public void onUserToken(String token) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUserToken(token);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relays a user id and new user name. This is the last callback, and it follows the same
     * beginBroadcast, reverse loop and finishBroadcast sequence as the others.
     */
    @Override
    public void onUsernameUpdated(String userId, String userName)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                try {
                    mCallbacks.getBroadcastItem(n).onUsernameUpdated(userId, userName);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

}
