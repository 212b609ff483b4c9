/*
 * Relays observer events from one source to any number of registered IMelretorObserver callbacks.
 * The class is itself an IMelretorObserver binder stub, so a single instance can be handed to
 * whatever produces events, and each event method it receives is replayed to every callback held
 * in a RemoteCallbackList. Observers join and leave through registerObserver and
 * unregisterObserver, and kill empties the list and disables it. Every event method uses the same
 * sequence of beginBroadcast, a countdown loop, then finishBroadcast. The list permits only one
 * broadcast at a time, so an event that overlaps an unfinished broadcast is dropped with a printed
 * stack trace instead of being delivered.
 */
package com.melretor.melretorAPI.util;

import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.model.ICallRecord;

import java.util.List;

/**
 * Extending the generated Stub lets this object be passed where an IMelretorObserver is expected,
 * locally or across processes, while it keeps its own list of downstream observers. Every override
 * forwards its arguments unchanged and in the same order to each registered callback, and adds no
 * logic of its own.
 */
public class MelretorCallbacks extends  IMelretorObserver.Stub{

    /**
     * RemoteCallbackList keys entries by each callback's binder and drops an entry when that
     * binder's process dies, so observers that crash are removed without an unregister call. It
     * also supplies the snapshot used by every broadcast below.
     */
    private RemoteCallbackList<IMelretorObserver> mCallbacks =  new RemoteCallbackList<IMelretorObserver>();

    /**
     * After kill, every registered callback is unregistered and later register calls are refused,
     * so this object stops relaying events for good. Call it only when the object is no longer
     * needed.
     */
    public void kill() {
        mCallbacks.kill();
    }

    /**
     * Entries are keyed by binder, so registering the same observer twice still yields one
     * delivery per event. The boolean that register returns, which is false after kill, is
     * discarded here.
     */
    public void registerObserver(IMelretorObserver cb){
        mCallbacks.register(cb);
    }

    /**
     * Unregistering an observer that was never registered changes nothing. A removal made during a
     * broadcast takes effect from the next beginBroadcast, because the running loop works on a
     * snapshot.
     */
    public void unregisterObserver(IMelretorObserver cb){
        mCallbacks.unregister(cb);
    }

    /// Callbacks
    @Override
    public void onAllowPrivateCallChanged(boolean allowPrivateCall)
            throws RemoteException {
        // The try covers beginBroadcast, which throws IllegalStateException when an earlier
        // broadcast on this list has not yet reached finishBroadcast, for example when two binder
        // threads deliver events at once.
        try{
            // beginBroadcast takes a snapshot of the current callbacks and returns how many there
            // are. Callbacks registered or removed while the loop runs affect only the next
            // broadcast.
            int n = mCallbacks.beginBroadcast();

            // Counting down visits indices n-1 to 0. With three observers the calls go to items 2,
            // 1 and 0. With none, the body never runs.
            while(n>0) {
                // The decrement comes before the call because valid indices run from 0 to count
                // minus one. Decrementing afterwards would read index 3 of a three-item snapshot.
                n--;
                // For a remote observer this call crosses into its process. A RemoteException
                // thrown here leaves the loop and propagates to this method's caller as declared,
                // so observers at lower indices are not called for this event.
                mCallbacks.getBroadcastItem(n).onAllowPrivateCallChanged(allowPrivateCall);
            }
            // finishBroadcast releases the snapshot so the next beginBroadcast can start. It runs
            // even when the count was zero, keeping each begin paired with a finish.
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            // When beginBroadcast is what threw, no observer receives this change. The event is
            // not queued or retried, and only a stack trace is printed.
            e.printStackTrace();
        }

    }

    /**
     * The broadcast sequence matches the method above. The boolean is never inspected, so false is
     * relayed exactly like true.
     */
    @Override
    public void onAutoStartAppChanged(boolean autoStart)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onAutoStartAppChanged(autoStart);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * No sender is filtered out. Every registered observer receives the flag, including any
     * observer that also reports events into this object.
     */
    @Override
    public void onBlockBusyCallChanged(boolean blockBusyCall)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onBlockBusyCallChanged(blockBusyCall);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Delivery runs from the highest snapshot index down, so observers should not rely on being
     * told before or after one another.
     */
    @Override
    public void onBlockChatChanged(boolean blockChat)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onBlockChatChanged(blockChat);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * An observer that blocks inside its callback delays every observer at a lower index, because
     * the loop makes the calls one after another on the calling thread.
     */
    @Override
    public void onBlockImageChanged(boolean blockImage)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onBlockImageChanged(blockImage);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * If an observer throws RemoteException here, the remaining lower-index observers miss this
     * flag change, and the caller sees the exception.
     */
    @Override
    public void onBlockLogOutChanged(boolean blockLogOut)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onBlockLogOutChanged(blockLogOut);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is forwarded without remembering it, so an observer registered later learns the
     * current state only from the next change event.
     */
    @Override
    public void onBlockScreenshotChanged(boolean blockScreenshot)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onBlockScreenshotChanged(blockScreenshot);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relayed like the other boolean flags. Sending the same value twice produces two deliveries,
     * because repeated values are not filtered.
     */
    @Override
    public void onBlockTurnOffChanged(boolean blockTurnOff)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onBlockTurnOffChanged(blockTurnOff);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The same ICallRecord reference is handed to each observer. For a remote observer the
     * generated proxy marshals it separately on each call.
     */
    @Override
    public void onCallRecord(ICallRecord record) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onCallRecord(record);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The callRecord boolean is forwarded as is, and its value decides nothing in this class.
     */
    @Override
    public void onCallRecordingChanged(boolean callRecord)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onCallRecordingChanged(callRecord);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Eight arguments, four of them raw Lists, are forwarded without checking. An empty or null
     * list reaches observers unchanged.
     */
    @Override
    public void onChannelAdded(String channelId, String description,
                               int type, List publisherIdList, List adminIdList, int couseId,
                               List participantIdList, List permission) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                // The order must match the interface declaration. Swapping two List arguments,
                // such as publisherIdList and adminIdList, would still compile but would deliver
                // the wrong lists.
                mCallbacks.getBroadcastItem(n).onChannelAdded(channelId, description, type, publisherIdList, adminIdList, couseId, participantIdList, permission);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both strings are forwarded as received. A duplicate admin event produces a duplicate
     * delivery to every observer.
     */
    @Override
    public void onChannelAdminAdded(String channelId, String adminId)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelAdminAdded(channelId, adminId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The string and boolean pass through in the same positions they arrive in, with no renaming
     * or transformation between receipt and delivery.
     */
    @Override
    public void onChannelBlockExitChanged(String blockEnterChannel, boolean blockEnter)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                mCallbacks.getBroadcastItem(n).onChannelBlockExitChanged(blockEnterChannel, blockEnter);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * reason and callId are not range-checked here, so any int reason, zero or negative included,
     * reaches every observer.
     */
    @Override
    public void onChannelCallReleased(int reason, long callId,
                                      String channelId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelCallReleased(reason, callId, channelId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Five values are forwarded positionally. A null mediaType or mediaUrl reaches observers
     * unchanged, because nothing here dereferences them.
     */
    @Override
    public void onChannelCallStarted(long callId, String callerId,
                                     String channelId, String mediaType, String mediaUrl)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelCallStarted(callId, callerId, channelId, mediaType, mediaUrl);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A sync with an empty list is still broadcast, so observers may see an empty channel list
     * rather than no event.
     */
    @Override
    public void onChannelListSync(List channelList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelListSync(channelList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The channelId and channelName pair is forwarded as is. Observers must match the id
     * themselves, since this class keeps no channel state.
     */
    @Override
    public void onChannelNameUpdated(String channelId, String channelName)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelNameUpdated(channelId, channelName);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * participantIdList is a raw List, so its element types are whatever the caller supplied.
     * Nothing here checks or casts them.
     */
    @Override
    public void onChannelParticipantAdded(String channelId,
                                          List participantIdList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelParticipantAdded(channelId, participantIdList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The permissions list reference is shared by every observer call in the loop, so a local
     * observer that modifies it changes what later observers see.
     */
    @Override
    public void onChannelParticipantPermissionAdded(String channelId,
                                                    List permissions) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelParticipantPermissionAdded(channelId, permissions);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Removal events are broadcast even when the participant was never announced, because this
     * class does not track participants.
     */
    @Override
    public void onChannelParticipantPermissionRemoved(String channelId,
                                                      String participantId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelParticipantPermissionRemoved(channelId, participantId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Delivered with the same snapshot rules. An observer unregistered during the loop may still
     * receive this event.
     */
    @Override
    public void onChannelParticipantRemoved(String channelId,
                                            String participantId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelParticipantRemoved(channelId, participantId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The single boolean is relayed to each observer, and its value is not stored or compared with
     * earlier ones.
     */
    @Override
    public void onChannelParticipantsOnlyChanged(
            boolean channelParticipantsOnly) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelParticipantsOnlyChanged(channelParticipantsOnly);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The URL string is forwarded untouched. Fetching or validating it is left to observers.
     */
    @Override
    public void onChannelProfileImageUpdated(String channelId,
                                             String profileImageUrl) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelProfileImageUpdated(channelId, profileImageUrl);

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A null or empty publisher list is forwarded unchanged to each observer.
     */
    @Override
    public void onChannelPublisherAdded(String channelId, List publisherIdList)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelPublisherAdded(channelId, publisherIdList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The channelId comes before publisherId, matching the interface signature. Reversing them
     * would compile, since both are Strings.
     */
    @Override
    public void onChannelPublisherRemoved(String channelId,
                                          String publisherId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onChannelPublisherRemoved(channelId, publisherId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the channel id is sent. With zero observers, the begin and finish pair still runs and
     * nothing else happens.
     */
    @Override
    public void onChannelRemoved(String channelId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                mCallbacks.getBroadcastItem(n).onChannelRemoved(channelId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The method takes no arguments, and each observer is notified in turn. A RemoteException from
     * one observer ends delivery for the rest.
     */
    @Override
    public void onConnected() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                mCallbacks.getBroadcastItem(n).onConnected();
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }

    /**
     * The connecting and connected events are separate broadcasts. Their order at observers
     * follows the order the caller invokes them, because each call completes its loop before
     * returning.
     */
    @Override
    public void onConnecting() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onConnecting();
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A connection-quality event with no payload, relayed with the same begin, loop and finish
     * pattern.
     */
    @Override
    public void onConnectionGood() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onConnectionGood();
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relayed in the same way as onConnectionGood. This class does not reconcile or suppress
     * alternating good and lagged events.
     */
    @Override
    public void onConnectionLagged() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onConnectionLagged();
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * The boolean is forwarded as is. This class does not react to a timeout itself, such as by
     * ending other broadcasts.
     */
    @Override
    public void onConnectionTimeout(boolean connectionTimeout)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onConnectionTimeout(connectionTimeout);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A raw list of contact ids, sent whole to each observer. An empty list is still broadcast.
     */
    @Override
    public void onContactListSync(List contactIdList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onContactListSync(contactIdList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * This sync is separate from onContactListSync and carries its own list. Both go to the same
     * set of observers.
     */
    @Override
    public void onContactsSync(List contactList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onContactsSync(contactList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The parameter name and the method name differ, but the boolean is passed straight through to
     * onControlCommunicationChanged.
     */
    @Override
    public void onControlCommunicationChanged(boolean lockOthersBluetooth)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onControlCommunicationChanged(lockOthersBluetooth);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The MelretorException is forwarded to each observer. For a remote observer it must be
     * marshallable, since it crosses the binder in the call.
     */
    @Override
    public void onDisconnected(MelretorException e) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                // Observers receive the same exception object the caller passed, not a copy made
                // here.
                mCallbacks.getBroadcastItem(n).onDisconnected(e);

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException ex) {
            // The catch variable is named ex because e already names the parameter, and Java
            // forbids a catch parameter that shadows it.
            ex.printStackTrace();
        }

    }

    /**
     * Only entityName is forwarded. Nothing here records which entity is busy.
     */
    @Override
    public void onEntityBusy(String entityName) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onEntityBusy(entityName);

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Relayed with the same rules as onEntityBusy. A connect event for an already connected entity
     * is sent again.
     */
    @Override
    public void onEntityConnected(String entityName) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onEntityConnected(entityName);

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Connect and disconnect events for the same entity are not paired or deduplicated here. Each
     * call is broadcast on its own.
     */
    @Override
    public void onEntityDisconnected(String entityName)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                mCallbacks.getBroadcastItem(n).onEntityDisconnected(entityName);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The frequency int is not range-checked, so zero or negative values reach observers
     * unchanged.
     */
    @Override
    public void onFrequencyUpdated(int frequency) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onFrequencyUpdated(frequency);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The function id, its name and its raw trigger list are forwarded together in one call per
     * observer.
     */
    @Override
    public void onFunctionAdded(String functionId, String functionName,
                                List triggerList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onFunctionAdded(functionId, functionName, triggerList);

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The blockList replaces nothing here, because this class stores no function state. Observers
     * apply the update themselves.
     */
    @Override
    public void onFunctionBlockListUpdated(String functionId,
                                           List blockList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onFunctionBlockListUpdated(functionId, blockList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A full list sync is broadcast even when empty. Observers decide whether an empty list means
     * clearing their data.
     */
    @Override
    public void onFunctionListSync(List functionList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onFunctionListSync(functionList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The id comes first and the name second. Both are Strings, so swapping them would compile but
     * mislabel data at observers.
     */
    @Override
    public void onFunctionNameUpdated(String functionId,
                                      String functionName) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onFunctionNameUpdated(functionId, functionName);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Removal of an unknown function id is still broadcast, because this class keeps no registry.
     */
    @Override
    public void onFunctionRemoved(String functionId) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                mCallbacks.getBroadcastItem(n).onFunctionRemoved(functionId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The count is relayed as an int. A negative value would pass through unchecked.
     */
    @Override
    public void onInvitedUsersQuantityUpdated(int invitedUsersQuantity)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onInvitedUsersQuantityUpdated(invitedUsersQuantity);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Although it resembles onFrequencyUpdated, this is a separate callback, and each is routed
     * only to its own observer method.
     */
    @Override
    public void onLocationFrequencyChanged(int frequency)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onLocationFrequencyChanged(frequency);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * The lockOthers flag is relayed as received.
     */
    @Override
    public void onLockUsersChanged(boolean lockOthers)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onLockUsersChanged(lockOthers);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * The boolean entityDelivered is forwarded alongside the two ids. The message is not looked up
     * or matched here.
     */
    @Override
    public void onMessageDelivered(String messageId, String senderId,
                                   boolean entityDelivered) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                mCallbacks.getBroadcastItem(n).onMessageDelivered(messageId, senderId, entityDelivered);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * Nine positional arguments, eight of them Strings. The compiler cannot catch a swapped pair,
     * so the order must be kept aligned with the interface.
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
                // timeStamp is forwarded as a String, not parsed, so its format is whatever the
                // caller sent.
                mCallbacks.getBroadcastItem(n).onMessageReceived(messageId, senderId, senderName, destinationId, content, timeStamp, messageType, groupId, mediaUrl);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * This callback mirrors onMessageDelivered in shape, with the boolean placed last. Delivered
     * and viewed events are independent broadcasts.
     */
    @Override
    public void onMessageViewed(String messageId, String senderId,
                                boolean entityViewed) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onMessageViewed(messageId, senderId, entityViewed);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The whole missed-call list goes to each observer in one call, not one call per entry.
     */
    @Override
    public void onMissedCalls(List missedCallList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                mCallbacks.getBroadcastItem(n).onMissedCalls(missedCallList);

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * The network id string is relayed unchanged.
     */
    @Override
    public void onNetworkId(String networkId)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onNetworkId(networkId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The encoded icon string is forwarded without decoding. A large string is marshalled once per
     * remote observer.
     */
    @Override
    public void onNetworkLogoChanged(String iconBase64)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onNetworkLogoChanged(iconBase64);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * The name string reaches each observer as given, including empty or null.
     */
    @Override
    public void onNetworkName(String networkName)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onNetworkName(networkName);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * This callback is separate from onUseLocationChanged, and each event reaches observers only
     * through its own method.
     */
    @Override
    public void onNetworkUseLocationChanged(boolean useLocation)
            throws RemoteException {
    try{
        int n = mCallbacks.beginBroadcast();

        while(n>0) {
            n--;
            mCallbacks.getBroadcastItem(n).onNetworkUseLocationChanged(useLocation);
        }
        mCallbacks.finishBroadcast();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }

}

    /**
     * The premium flag is relayed without being stored, so new observers learn it only on the next
     * change.
     */
    @Override
    public void onPremiumStateChanged(boolean premiumState)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onPremiumStateChanged(premiumState);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both the entity name and the long callId are forwarded. The callId keeps its full 64-bit
     * value.
     */
    @Override
    public void onPrivateCallBusy(String entityName, long callId)
            throws RemoteException {
    try{
        int n = mCallbacks.beginBroadcast();

        while(n>0) {
            n--;

            mCallbacks.getBroadcastItem(n).onPrivateCallBusy(entityName, callId);
        }
        mCallbacks.finishBroadcast();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }

}

    /**
     * The parameter order is reason, callId, entityId, matching onChannelCallReleased except for
     * the last identifier.
     */
    @Override
    public void onPrivateCallReleased(int reason, long callId,
                                      String entityId) throws RemoteException {
    try{
        int n = mCallbacks.beginBroadcast();

        while(n>0) {
            n--;

            mCallbacks.getBroadcastItem(n).onPrivateCallReleased(reason, callId, entityId);
        }
        mCallbacks.finishBroadcast();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }

}

    /**
     * The entityId, callId and mediaUrl are passed in that order. A null mediaUrl is forwarded as
     * is.
     */
    @Override
    public void onPrivateCallStarted(String entityId, long callId, String mediaUrl)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onPrivateCallStarted(entityId, callId, mediaUrl);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The boolean is forwarded under the name loggerMelretor and is not interpreted here.
     */
    @Override
    public void onProfileUpdated(boolean loggerMelretor) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onProfileUpdated(loggerMelretor);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The code, authResponse and message are relayed together. This class does not branch on the
     * code or on authResponse.
     */
    @Override
    public void onServerInfo(int code, boolean authResponse, String message)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onServerInfo(code, authResponse, message);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both type and data are opaque Strings here. Parsing is left to each observer.
     */
    @Override
    public void onServerResponse(String type, String data)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onServerResponse(type, data);

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The ParcelableByteArray is sent to every observer. A remote observer receives it through
     * parcelling, so the type must stay Parcelable.
     */
    @Override
    public void onTLSHandshakeFailed(ParcelableByteArray cert) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onTLSHandshakeFailed(cert);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The trial days int is forwarded without checking. Zero and negative values pass through.
     */
    @Override
    public void onTrialDaysChanged(int trialDays)
            throws RemoteException {
    try{
        int n = mCallbacks.beginBroadcast();

        while(n>0) {
            n--;
            mCallbacks.getBroadcastItem(n).onTrialDaysChanged(trialDays);
        }
        mCallbacks.finishBroadcast();
    } catch (IllegalStateException e) {
        e.printStackTrace();
    }

    }


    /**
     * Typing end and typing start are separate broadcasts. Nothing here pairs them or times out a
     * start without an end.
     */
    @Override
    public void onTypingEnd(String entityName, String status)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onTypingEnd(entityName, status);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Both strings are relayed in the order entityName, status.
     */
    @Override
    public void onTypingStart(String entityName, String status)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onTypingStart(entityName, status);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * The audio replay flag is relayed unchanged to each observer.
     */
    @Override
    public void onUseAudioReplayChanged(boolean audioReplay)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUseAudioReplayChanged(audioReplay);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The boolean named usePlayActivity is delivered to onUseAudioStreamChanged without change.
     */
    @Override
    public void onUseAudioStreamChanged(boolean usePlayActivity)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUseAudioStreamChanged(usePlayActivity);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * The indoor location flag is relayed like the other location flags.
     */
    @Override
    public void onUseIndoorLocationChanged(boolean indoorLocation) throws RemoteException{
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUseIndoorLocationChanged(indoorLocation);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A repeated value is broadcast again, because earlier values are not remembered.
     */
    @Override
    public void onUseLocationChanged(boolean useLocation)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUseLocationChanged(useLocation);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The module flag is independent of onUseLocationChanged, and each is broadcast only when its
     * own method is called.
     */
    @Override
    public void onUseLocationModuleChanged(boolean useLocationModule)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUseLocationModuleChanged(useLocationModule);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * Four values are forwarded: two ids and descriptions as Strings, the admin flag as a boolean,
     * and the image URL as a String.
     */
    @Override
    public void onUserAdded(String userId, String userDescription,
                            boolean loggerAdmin, String profileImageUrl) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserAdded(userId, userDescription, loggerAdmin, profileImageUrl);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The user id comes before the function id. Both are Strings, so the order matters for
     * correctness but is not checked by the compiler.
     */
    @Override
    public void onUserFunctionRemoved(String userId, String functionId)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserFunctionRemoved(userId, functionId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A raw trigger list is forwarded with the user id, and its elements are neither checked nor
     * copied.
     */
    @Override
    public void onUserFunctionsAdded(String userId, List functionTriggerList)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserFunctionsAdded(userId, functionTriggerList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * This update carries a separate list from onUserFunctionsAdded, and the two are broadcast
     * independently.
     */
    @Override
    public void onUserFunctionsUpdated(String userId, List functionTypeList)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserFunctionsUpdated(userId, functionTypeList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }


    /**
     * The full user list is sent in one call per observer, and an empty list is still broadcast.
     */
    @Override
    public void onUserListSync(List userList) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserListSync(userList);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The password string is forwarded as received, and nothing here transforms it.
     */
    @Override
    public void onUserPasswordUpdated(String userId, String password)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserPasswordUpdated(userId, password);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The URL is relayed unchanged with its user id.
     */
    @Override
    public void onUserProfileImageUpdated(String userId, String profileImageUrl)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserProfileImageUpdated(userId, profileImageUrl);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The admin flag is paired with the user id, and the user id is not validated here.
     */
    @Override
    public void onUserProfileUpdated(String userId, boolean loggerAdmin)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserProfileUpdated(userId, loggerAdmin);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * A removal for an unknown user id is still broadcast.
     */
    @Override
    public void onUserRemoved(String userId)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserRemoved(userId);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The role is forwarded as a free-form String, not checked against any set of values.
     */
    @Override
    public void onUserRoleUpdated(String userId, String userRole)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserRoleUpdated(userId, userRole);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The state string is passed through, and its meaning is left to observers.
     */
    @Override
    public void onUserState(String userState) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserState(userState);

            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The event has no payload, so observers must fetch any details themselves.
     */
    @Override
    public void onUserTalkStateUpdated() throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;

                mCallbacks.getBroadcastItem(n).onUserTalkStateUpdated();
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The token string goes to every registered observer in the snapshot.
     */
    @Override
    public void onUserToken(String token) throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUserToken(token);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

    /**
     * The last relay follows the same begin, loop and finish sequence. Ids and names are forwarded
     * in order, userId first.
     */
    @Override
    public void onUsernameUpdated(String userId, String userName)
            throws RemoteException {
        try{
            int n = mCallbacks.beginBroadcast();

            while(n>0) {
                n--;
                mCallbacks.getBroadcastItem(n).onUsernameUpdated(userId, userName);
            }
            mCallbacks.finishBroadcast();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

    }

}
