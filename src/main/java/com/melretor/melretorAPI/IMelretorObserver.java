/*
 * Carries connection, call, message, setting, user, channel and function events from one side of a
 * Binder link to an observer on the other side. Stub is the receiving end: a Binder whose
 * onTransact checks the interface token, reads the arguments of one call from a Parcel and runs
 * the matching abstract method. Proxy is the sending end: it writes the token and arguments into a
 * Parcel, sends it under a fixed transaction number and waits for the receiver's reply. Both ends
 * share only the descriptor text, the numbers 1 to 85 and the argument order of each callback, so
 * these must change together. Default gives empty bodies, and _Parcel holds the encoding for
 * nullable Parcelable arguments that both ends use.
 */
package com.melretor.melretorAPI;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.melretor.melretorAPI.model.ICallRecord;
import com.melretor.melretorAPI.util.MelretorException;
import com.melretor.melretorAPI.util.ParcelableByteArray;

import java.util.List;

/**
 * Each callback returns void and declares RemoteException because a Proxy call can fail in
 * transact or rethrow an error through readException. Declaration order here matches transaction
 * numbers 1 through 85 in Stub and Proxy.
 */
public interface IMelretorObserver extends IInterface
{
  /**
   * Interface token. Proxy writes this text at the head of every request and Stub.onTransact
   * checks it. The same text also appears as a literal in the Stub constructor, asInterface,
   * onTransact and each Proxy method, so renaming it means updating every copy, or
   * enforceInterface rejects the calls.
   */
  String DESCRIPTOR = "com.melretor.melretorAPI.IMelretorObserver";
  
  /**
   * Transaction 1. Only the token is sent, so the receiver learns that the event happened and
   * nothing more.
   */
  void onConnected() throws RemoteException;
  
  /**
   * Transaction 2. It has no payload, so Stub reads nothing past the token before calling it.
   */
  void onConnecting() throws RemoteException;
  
  /**
   * Transaction 3. The flag travels as an int, 1 for true and 0 for false, and the receiver treats
   * any non-zero int as true.
   */
  void onConnectionTimeout(boolean reconnectionStarted) throws RemoteException;
  
  /**
   * Transaction 4. A null error is allowed: it is sent as a single 0 and rebuilt as null. A
   * non-null error is sent as a 1 followed by its own writeToParcel output.
   */
  void onDisconnected(MelretorException error) throws RemoteException;
  
  /**
   * Transaction 5, with no arguments.
   */
  void onConnectionGood() throws RemoteException;
  
  /**
   * Transaction 6, with no arguments.
   */
  void onConnectionLagged() throws RemoteException;
  
  /**
   * Transaction 7. The certificate uses the same 0-or-1 presence encoding as onDisconnected, so a
   * null argument arrives as null.
   */
  void onTLSHandshakeFailed(ParcelableByteArray certificate) throws RemoteException;
  
  /**
   * Transaction 8. The record crosses as its binder rather than as flattened fields, and the
   * receiving side turns it back into an ICallRecord through ICallRecord.Stub.asInterface.
   */
  void onCallRecord(ICallRecord record) throws RemoteException;
  
  /**
   * Transaction 9. The values are written as string, long, string in parameter order, and a null
   * string arrives as null.
   */
  void onPrivateCallStarted(String id, long callId, String name) throws RemoteException;
  
  /**
   * Transaction 10. The string is sent before the long, and Stub reads them in that same order.
   */
  void onPrivateCallBusy(String currentCallId, long callId) throws RemoteException;
  
  /**
   * Transaction 11. The layout is int release code, then long call number, then the user id
   * string.
   */
  void onPrivateCallReleased(int releaseCode, long callId, String userId) throws RemoteException;
  
  /**
   * Transaction 12. Unlike the private-call callbacks, the long comes first here. Four strings
   * follow in the order channelId, publisherId, publisherName, channelName.
   */
  void onChannelCallStarted(long callId, String channelId, String publisherId, String publisherName, String channelName) throws RemoteException;
  
  /**
   * Transaction 13. It uses the same int, long, string layout as onPrivateCallReleased, with the
   * channel id as the string.
   */
  void onChannelCallReleased(int releaseCode, long callId, String channelId) throws RemoteException;
  
  /**
   * Transaction 14. All nine fields are strings, so the Parcel cannot tell them apart. If only one
   * side swapped two of them, nothing would fail and the fields would simply arrive mislabelled.
   */
  void onMessageReceived(String messageId, String senderId, String senderName, String destinationId, String destinationName, String type, String text, String coordinates, String timestamp) throws RemoteException;
  
  /**
   * Transaction 15. Two strings are followed by isChannel as a 0/1 int.
   */
  void onMessageDelivered(String messageId, String convId, boolean isChannel) throws RemoteException;
  
  /**
   * Transaction 16. The layout is identical to onMessageDelivered; only the transaction number
   * differs.
   */
  void onMessageViewed(String messageId, String convId, boolean isChannel) throws RemoteException;
  
  /**
   * Transaction 17, a single string.
   */
  void onNetworkId(String networkId) throws RemoteException;
  
  /**
   * Transaction 18, a single string.
   */
  void onNetworkName(String networkName) throws RemoteException;
  
  /**
   * Transaction 19, with the boolean sent as a 0/1 int.
   */
  void onUseLocationChanged(boolean enabled) throws RemoteException;
  
  /**
   * Transaction 20. The int passes through unchanged; nothing in this file checks its range.
   */
  void onLocationFrequencyChanged(int frequency) throws RemoteException;
  
  /**
   * Transaction 21. The Proxy and Default overrides name this parameter allow. Parameter names do
   * not have to match in Java and never reach the wire.
   */
  void onAllowPrivateCallChanged(boolean enabled) throws RemoteException;
  
  /**
   * Transaction 22. Three values of different types are sent in the order int, 0/1 int, string.
   */
  void onServerInfo(int version, boolean privateCallResponse, String role) throws RemoteException;
  
  /**
   * Transaction 23, a boolean sent as a 0/1 int.
   */
  void onPremiumStateChanged(boolean premium) throws RemoteException;
  
  /**
   * Transaction 24, a boolean sent as a 0/1 int.
   */
  void onCallRecordingChanged(boolean enabled) throws RemoteException;
  
  /**
   * Transaction 25. The int is passed as is, zero and negative values included.
   */
  void onTrialDaysChanged(int trialDays) throws RemoteException;
  
  /**
   * Transaction 26, a boolean sent as a 0/1 int.
   */
  void onLockUsersChanged(boolean lock) throws RemoteException;
  
  /**
   * Transaction 27, a boolean sent as a 0/1 int.
   */
  void onChannelParticipantsOnlyChanged(boolean participantsOnly) throws RemoteException;
  
  /**
   * Transaction 28, a boolean sent as a 0/1 int.
   */
  void onControlCommunicationChanged(boolean control) throws RemoteException;
  
  /**
   * Transaction 29, a boolean sent as a 0/1 int.
   */
  void onUseIndoorLocationChanged(boolean enabled) throws RemoteException;
  
  /**
   * Transaction 30, a boolean sent as a 0/1 int.
   */
  void onBlockChatChanged(boolean block) throws RemoteException;
  
  /**
   * Transaction 31. It carries a single string, the only text payload among transactions 26 to 41.
   */
  void onNetworkLogoChanged(String logo) throws RemoteException;
  
  /**
   * Transaction 32, a boolean sent as a 0/1 int.
   */
  void onBlockImageChanged(boolean block) throws RemoteException;
  
  /**
   * Transaction 33, a boolean sent as a 0/1 int.
   */
  void onAutoStartAppChanged(boolean autoStart) throws RemoteException;
  
  /**
   * Transaction 34, a boolean sent as a 0/1 int.
   */
  void onBlockTurnOffChanged(boolean block) throws RemoteException;
  
  /**
   * Transaction 35, a boolean sent as a 0/1 int.
   */
  void onNetworkUseLocationChanged(boolean networkUseLocation) throws RemoteException;
  
  /**
   * Transaction 36, a boolean sent as a 0/1 int.
   */
  void onUseLocationModuleChanged(boolean useLocationModule) throws RemoteException;
  
  /**
   * Transaction 37, a boolean sent as a 0/1 int.
   */
  void onUseAudioReplayChanged(boolean enabled) throws RemoteException;
  
  /**
   * Transaction 38, a boolean sent as a 0/1 int.
   */
  void onBlockBusyCallChanged(boolean block) throws RemoteException;
  
  /**
   * Transaction 39, a boolean sent as a 0/1 int.
   */
  void onUseAudioStreamChanged(boolean useAudioStream) throws RemoteException;
  
  /**
   * Transaction 40, a boolean sent as a 0/1 int.
   */
  void onBlockLogOutChanged(boolean block) throws RemoteException;
  
  /**
   * Transaction 41, a boolean sent as a 0/1 int.
   */
  void onBlockScreenshotChanged(boolean block) throws RemoteException;
  
  /**
   * Transaction 42. Like transactions 1, 2, 5 and 6, it carries nothing past the token.
   */
  void onUserTalkStateUpdated() throws RemoteException;
  
  /**
   * Transaction 43, a single string passed through as received.
   */
  void onUserState(String state) throws RemoteException;
  
  /**
   * Transaction 44, a single string passed through as received.
   */
  void onUserToken(String token) throws RemoteException;
  
  /**
   * Transaction 45, a boolean sent as a 0/1 int.
   */
  void onProfileUpdated(boolean needToUpdateToApi2) throws RemoteException;
  
  /**
   * Transaction 46. The raw List is written with Parcel.writeList, so each element must be a type
   * Parcel can write. The receiver rebuilds it as an ArrayList using the class loader of the
   * concrete Stub subclass.
   */
  void onContactsSync(List contacts) throws RemoteException;
  
  /**
   * Transaction 47, a raw List sent the same way as in onContactsSync.
   */
  void onMissedCalls(List calls) throws RemoteException;
  
  /**
   * Transaction 48, a raw List sent the same way as in onContactsSync.
   */
  void onContactListSync(List list) throws RemoteException;
  
  /**
   * Transaction 49, a raw List sent the same way as in onContactsSync.
   */
  void onUserListSync(List list) throws RemoteException;
  
  /**
   * Transaction 50, a raw List sent the same way as in onContactsSync.
   */
  void onChannelListSync(List list) throws RemoteException;
  
  /**
   * Transaction 51, a raw List sent the same way as in onContactsSync.
   */
  void onFunctionListSync(List list) throws RemoteException;
  
  /**
   * Transaction 52. The layout is string, string, 0/1 int, string, so the flag sits between name
   * and role.
   */
  void onUserAdded(String userId, String name, boolean isAdmin, String role) throws RemoteException;
  
  /**
   * Transaction 53, a single string.
   */
  void onUserRemoved(String userId) throws RemoteException;
  
  /**
   * Transaction 54, two strings with userId first.
   */
  void onUsernameUpdated(String userId, String username) throws RemoteException;
  
  /**
   * Transaction 55, a string followed by a 0/1 int.
   */
  void onUserProfileUpdated(String userId, boolean needToUpdateToApi2) throws RemoteException;
  
  /**
   * Transaction 56, two strings with userId first.
   */
  void onUserProfileImageUpdated(String userId, String image) throws RemoteException;
  
  /**
   * Transaction 57, two strings with userId first.
   */
  void onUserRoleUpdated(String userId, String role) throws RemoteException;
  
  /**
   * Transaction 58, two strings with userId first.
   */
  void onUserPasswordUpdated(String userId, String password) throws RemoteException;
  
  /**
   * Transaction 59, a single int passed through unchanged.
   */
  void onInvitedUsersQuantityUpdated(int invitedUsers) throws RemoteException;
  
  /**
   * Transaction 60, a single int passed through unchanged.
   */
  void onFrequencyUpdated(int frequency) throws RemoteException;
  
  /**
   * Transaction 61, a string followed by a raw List.
   */
  void onUserFunctionsUpdated(String userId, List functions) throws RemoteException;
  
  /**
   * Transaction 62. It has the same string-then-list layout as transaction 61.
   */
  void onUserFunctionsAdded(String userId, List functions) throws RemoteException;
  
  /**
   * Transaction 63, two strings with userId first.
   */
  void onUserFunctionRemoved(String userId, String functionId) throws RemoteException;
  
  /**
   * Transaction 64, the widest payload. Eight values are sent in the order string, string, int,
   * list, list, int, list, list.
   */
  void onChannelAdded(String channelId, String name, int type, List participants, List admins, int maxParticipants, List pttPermissions, List publishers) throws RemoteException;
  
  /**
   * Transaction 65, two strings with channelId first.
   */
  void onChannelNameUpdated(String channelId, String newName) throws RemoteException;
  
  /**
   * Transaction 66, a channel id string followed by a raw List.
   */
  void onChannelParticipantAdded(String channelId, List users) throws RemoteException;
  
  /**
   * Transaction 67, two strings with channelId first.
   */
  void onChannelAdminAdded(String channelId, String participantId) throws RemoteException;
  
  /**
   * Transaction 68, two strings with channelId first.
   */
  void onChannelParticipantRemoved(String channelId, String participantId) throws RemoteException;
  
  /**
   * Transaction 69, a channel id string followed by a raw List.
   */
  void onChannelParticipantPermissionAdded(String channelId, List users) throws RemoteException;
  
  /**
   * Transaction 70, two strings with channelId first.
   */
  void onChannelParticipantPermissionRemoved(String channelId, String userId) throws RemoteException;
  
  /**
   * Transaction 71, a channel id string followed by a raw List.
   */
  void onChannelPublisherAdded(String channelId, List users) throws RemoteException;
  
  /**
   * Transaction 72, two strings with channelId first.
   */
  void onChannelPublisherRemoved(String channelId, String userId) throws RemoteException;
  
  /**
   * Transaction 73, a channel id string followed by a 0/1 int.
   */
  void onChannelBlockExitChanged(String channelId, boolean blockExit) throws RemoteException;
  
  /**
   * Transaction 74, two strings with channelId first.
   */
  void onChannelProfileImageUpdated(String channelId, String imageUrl) throws RemoteException;
  
  /**
   * Transaction 75, a single string.
   */
  void onChannelRemoved(String channelId) throws RemoteException;
  
  /**
   * Transaction 76, two strings followed by the members list.
   */
  void onFunctionAdded(String functionId, String name, List members) throws RemoteException;
  
  /**
   * Transaction 77, two strings with functionId first.
   */
  void onFunctionNameUpdated(String functionId, String newName) throws RemoteException;
  
  /**
   * Transaction 78, a function id string followed by a raw List.
   */
  void onFunctionBlockListUpdated(String functionId, List blocked) throws RemoteException;
  
  /**
   * Transaction 79, a single string.
   */
  void onFunctionRemoved(String functionId) throws RemoteException;
  
  /**
   * Transaction 80. Two strings are passed through as text, and nothing in this file parses them.
   */
  void onServerResponse(String requestUrl, String response) throws RemoteException;
  
  /**
   * Transaction 81. The single string is delivered as is; this file does not tell which kind of id
   * it holds.
   */
  void onEntityConnected(String networkId_or_userId) throws RemoteException;
  
  /**
   * Transaction 82, with the same single-string layout as onEntityConnected.
   */
  void onEntityDisconnected(String networkId_or_userId) throws RemoteException;
  
  /**
   * Transaction 83, with the same single-string layout as onEntityConnected.
   */
  void onEntityBusy(String networkId_or_userId) throws RemoteException;
  
  /**
   * Transaction 84, two strings with userId first.
   */
  void onTypingStart(String userId, String sourceId) throws RemoteException;
  
  /**
   * Transaction 85, the highest number in use, with the same two-string layout as onTypingStart.
   */
  void onTypingEnd(String userId, String sourceId) throws RemoteException;
  
  /**
   * Receiving end. An implementation extends this class and fills in the callbacks, and Binder
   * delivers incoming calls through onTransact on a Binder thread.
   */
  public static abstract class Stub extends Binder implements IMelretorObserver
  {
    /**
     * Numbers start at 1 and rise by one per callback in declaration order. Proxy and the
     * onTransact switch repeat them as integer literals instead of reading these constants, so
     * editing a constant alone changes nothing on the wire.
     */
    static final int TRANSACTION_onConnected = 1;
    
    static final int TRANSACTION_onConnecting = 2;
    
    static final int TRANSACTION_onConnectionTimeout = 3;
    
    /**
     * Transactions 4 and 7 are the two that use the _Parcel presence-int encoding.
     */
    static final int TRANSACTION_onDisconnected = 4;
    
    static final int TRANSACTION_onConnectionGood = 5;
    
    static final int TRANSACTION_onConnectionLagged = 6;
    
    static final int TRANSACTION_onTLSHandshakeFailed = 7;
    
    /**
     * Transaction 8 is the only one whose argument is written as a binder.
     */
    static final int TRANSACTION_onCallRecord = 8;
    
    static final int TRANSACTION_onPrivateCallStarted = 9;
    
    static final int TRANSACTION_onPrivateCallBusy = 10;
    
    static final int TRANSACTION_onPrivateCallReleased = 11;
    
    static final int TRANSACTION_onChannelCallStarted = 12;
    
    static final int TRANSACTION_onChannelCallReleased = 13;
    
    static final int TRANSACTION_onMessageReceived = 14;
    
    static final int TRANSACTION_onMessageDelivered = 15;
    
    static final int TRANSACTION_onMessageViewed = 16;
    
    static final int TRANSACTION_onNetworkId = 17;
    
    static final int TRANSACTION_onNetworkName = 18;
    
    static final int TRANSACTION_onUseLocationChanged = 19;
    
    static final int TRANSACTION_onLocationFrequencyChanged = 20;
    
    static final int TRANSACTION_onAllowPrivateCallChanged = 21;
    
    static final int TRANSACTION_onServerInfo = 22;
    
    static final int TRANSACTION_onPremiumStateChanged = 23;
    
    static final int TRANSACTION_onCallRecordingChanged = 24;
    
    static final int TRANSACTION_onTrialDaysChanged = 25;
    
    static final int TRANSACTION_onLockUsersChanged = 26;
    
    static final int TRANSACTION_onChannelParticipantsOnlyChanged = 27;
    
    static final int TRANSACTION_onControlCommunicationChanged = 28;
    
    static final int TRANSACTION_onUseIndoorLocationChanged = 29;
    
    static final int TRANSACTION_onBlockChatChanged = 30;
    
    static final int TRANSACTION_onNetworkLogoChanged = 31;
    
    static final int TRANSACTION_onBlockImageChanged = 32;
    
    static final int TRANSACTION_onAutoStartAppChanged = 33;
    
    static final int TRANSACTION_onBlockTurnOffChanged = 34;
    
    static final int TRANSACTION_onNetworkUseLocationChanged = 35;
    
    static final int TRANSACTION_onUseLocationModuleChanged = 36;
    
    static final int TRANSACTION_onUseAudioReplayChanged = 37;
    
    static final int TRANSACTION_onBlockBusyCallChanged = 38;
    
    static final int TRANSACTION_onUseAudioStreamChanged = 39;
    
    static final int TRANSACTION_onBlockLogOutChanged = 40;
    
    static final int TRANSACTION_onBlockScreenshotChanged = 41;
    
    static final int TRANSACTION_onUserTalkStateUpdated = 42;
    
    static final int TRANSACTION_onUserState = 43;
    
    static final int TRANSACTION_onUserToken = 44;
    
    static final int TRANSACTION_onProfileUpdated = 45;
    
    static final int TRANSACTION_onContactsSync = 46;
    
    static final int TRANSACTION_onMissedCalls = 47;
    
    static final int TRANSACTION_onContactListSync = 48;
    
    static final int TRANSACTION_onUserListSync = 49;
    
    static final int TRANSACTION_onChannelListSync = 50;
    
    static final int TRANSACTION_onFunctionListSync = 51;
    
    static final int TRANSACTION_onUserAdded = 52;
    
    static final int TRANSACTION_onUserRemoved = 53;
    
    static final int TRANSACTION_onUsernameUpdated = 54;
    
    static final int TRANSACTION_onUserProfileUpdated = 55;
    
    static final int TRANSACTION_onUserProfileImageUpdated = 56;
    
    static final int TRANSACTION_onUserRoleUpdated = 57;
    
    static final int TRANSACTION_onUserPasswordUpdated = 58;
    
    static final int TRANSACTION_onInvitedUsersQuantityUpdated = 59;
    
    static final int TRANSACTION_onFrequencyUpdated = 60;
    
    static final int TRANSACTION_onUserFunctionsUpdated = 61;
    
    static final int TRANSACTION_onUserFunctionsAdded = 62;
    
    static final int TRANSACTION_onUserFunctionRemoved = 63;
    
    /**
     * Transaction 64 has the longest argument list: eight values that case 64 and
     * Proxy.onChannelAdded must read and write in the same order.
     */
    static final int TRANSACTION_onChannelAdded = 64;
    
    static final int TRANSACTION_onChannelNameUpdated = 65;
    
    static final int TRANSACTION_onChannelParticipantAdded = 66;
    
    static final int TRANSACTION_onChannelAdminAdded = 67;
    
    static final int TRANSACTION_onChannelParticipantRemoved = 68;
    
    static final int TRANSACTION_onChannelParticipantPermissionAdded = 69;
    
    static final int TRANSACTION_onChannelParticipantPermissionRemoved = 70;
    
    static final int TRANSACTION_onChannelPublisherAdded = 71;
    
    static final int TRANSACTION_onChannelPublisherRemoved = 72;
    
    static final int TRANSACTION_onChannelBlockExitChanged = 73;
    
    static final int TRANSACTION_onChannelProfileImageUpdated = 74;
    
    static final int TRANSACTION_onChannelRemoved = 75;
    
    static final int TRANSACTION_onFunctionAdded = 76;
    
    static final int TRANSACTION_onFunctionNameUpdated = 77;
    
    static final int TRANSACTION_onFunctionBlockListUpdated = 78;
    
    static final int TRANSACTION_onFunctionRemoved = 79;
    
    static final int TRANSACTION_onServerResponse = 80;
    
    static final int TRANSACTION_onEntityConnected = 81;
    
    static final int TRANSACTION_onEntityDisconnected = 82;
    
    static final int TRANSACTION_onEntityBusy = 83;
    
    static final int TRANSACTION_onTypingStart = 84;
    
    /**
     * To add a callback, give it a new number on both the Proxy and Stub sides. Reusing or
     * shifting existing numbers would make a peer using the current numbering run the wrong
     * callback.
     */
    static final int TRANSACTION_onTypingEnd = 85;
    
    /**
     * attachInterface records this object under the descriptor. queryLocalInterface on this binder
     * then returns the object itself, which lets asInterface skip the Proxy within one process.
     */
    public Stub()
    {
      attachInterface(this, "com.melretor.melretorAPI.IMelretorObserver");
    }
    
    /**
     * Turns a raw binder into an observer. Null gives null. A binder registered in this process
     * under the matching descriptor gives back that object, so calls are plain method calls with
     * no Parcel. Any other binder is wrapped in a Proxy.
     */
    public static IMelretorObserver asInterface(IBinder obj)
    {
      if (obj == null)
        return null; 
      // queryLocalInterface yields the object stored by attachInterface only for a local binder
      // with the same descriptor; otherwise it returns null.
      IInterface iIn = obj.queryLocalInterface("com.melretor.melretorAPI.IMelretorObserver");
      // The instanceof test sends any object registered under this descriptor that is not an
      // IMelretorObserver down the Proxy path instead of failing the cast.
      if (iIn != null && iIn instanceof IMelretorObserver)
        return (IMelretorObserver)iIn; 
      // A new Proxy is built on each call, so two lookups of one remote binder return different
      // objects wrapping the same mRemote.
      return new Proxy(obj);
    }
    
    /**
     * Stub is itself the Binder, so the observer and its binder are the same instance.
     */
    public IBinder asBinder()
    {
      return this;
    }
    
    /**
     * Handles each incoming call. It checks the token for call codes, answers the descriptor
     * query, then uses the code to decide which arguments to read and which callback to run, and
     * writes a success marker into the reply. Returning true tells Binder the code was handled.
     */
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // Codes 1 through 16777215 form the call range. For these the Parcel must begin with this
      // descriptor, or enforceInterface throws SecurityException before any argument is read;
      // unknown codes inside the range are checked too.
      if (code >= 1 && code <= 16777215)
        data.enforceInterface("com.melretor.melretorAPI.IMelretorObserver"); 
      // This code lies outside the checked range, so no token is required. The stub answers by
      // writing its descriptor into the reply and returns without touching any callback.
      if (code == 1598968902) {
        reply.writeString("com.melretor.melretorAPI.IMelretorObserver");
        return true;
      } 
      // Each case must read values in exactly the order and types the matching Proxy method wrote
      // them. A Parcel carries no field names, so one wrong read shifts every later read instead
      // of failing cleanly.
      switch (code) {
        // Cases without arguments still pass the token check first. writeNoException then marks
        // the reply as successful, which lets the caller's readException return quietly. If the
        // callback throws, that line is skipped and the exception leaves onTransact.
        case 1:
          onConnected();
          reply.writeNoException();
          return true;
        case 2:
          onConnecting();
          reply.writeNoException();
          return true;
        case 3:
          // Booleans arrive as ints and any non-zero value reads as true. Proxy's 1 becomes true
          // and 0 becomes false; a stray 2 would also read as true.
          boolean _arg0;
          if (data.readInt() != 0) {
            _arg0 = true;
          } else {
            _arg0 = false;
          } 
          onConnectionTimeout(_arg0);
          reply.writeNoException();
          return true;
        case 4:
          // readTypedObject first reads the presence int. A 0 yields null without calling
          // MelretorException.CREATOR; any other value lets the CREATOR read the object's fields
          // from the current position.
          MelretorException _arg02 = _Parcel.<MelretorException>readTypedObject(data, MelretorException.CREATOR);
          onDisconnected(_arg02);
          reply.writeNoException();
          return true;
        case 5:
          onConnectionGood();
          reply.writeNoException();
          return true;
        case 6:
          onConnectionLagged();
          reply.writeNoException();
          return true;
        case 7:
          // The same nullable read as case 4, with ParcelableByteArray.CREATOR rebuilding the
          // object.
          ParcelableByteArray _arg03 = _Parcel.<ParcelableByteArray>readTypedObject(data, ParcelableByteArray.CREATOR);
          onTLSHandshakeFailed(_arg03);
          reply.writeNoException();
          return true;
        case 8:
          // The record is read as a strong binder and converted by ICallRecord.Stub.asInterface,
          // so what arrives is built from the sender's binder, not unflattened from bytes.
          ICallRecord _arg04 = ICallRecord.Stub.asInterface(data.readStrongBinder());
          onCallRecord(_arg04);
          reply.writeNoException();
          return true;
        case 9:
          // The values are read as string, long, string to match Proxy.onPrivateCallStarted. A
          // null string written by Proxy comes back as null from readString.
          String _arg05 = data.readString();
          long _arg1 = data.readLong();
          String _arg2 = data.readString();
          onPrivateCallStarted(_arg05, _arg1, _arg2);
          reply.writeNoException();
          return true;
        case 10:
          // The string is read before the long, as case 10's sender wrote them.
          String _arg06 = data.readString();
          long _arg12 = data.readLong();
          onPrivateCallBusy(_arg06, _arg12);
          reply.writeNoException();
          return true;
        case 11:
          // The int comes first, then the long, then the string. Reading the long first would take
          // the wrong bytes and misalign the string after it.
          int _arg07 = data.readInt();
          long _arg13 = data.readLong();
          String _arg22 = data.readString();
          onPrivateCallReleased(_arg07, _arg13, _arg22);
          reply.writeNoException();
          return true;
        case 12:
          // Here the long is read first, unlike cases 9 to 11, where a string or int comes before
          // it.
          long _arg08 = data.readLong();
          String _arg14 = data.readString();
          String _arg23 = data.readString();
          String _arg3 = data.readString();
          String _arg4 = data.readString();
          onChannelCallStarted(_arg08, _arg14, _arg23, _arg3, _arg4);
          reply.writeNoException();
          return true;
        case 13:
          int _arg09 = data.readInt();
          long _arg15 = data.readLong();
          String _arg24 = data.readString();
          onChannelCallReleased(_arg09, _arg15, _arg24);
          reply.writeNoException();
          return true;
        case 14:
          // Nine readString calls in a row, and their order alone decides which parameter each
          // string fills. For example, the seventh string read becomes text and the ninth becomes
          // timestamp.
          String _arg010 = data.readString();
          String _arg16 = data.readString();
          String _arg25 = data.readString();
          String _arg32 = data.readString();
          String _arg42 = data.readString();
          String _arg5 = data.readString();
          String _arg6 = data.readString();
          String _arg7 = data.readString();
          String _arg8 = data.readString();
          onMessageReceived(_arg010, _arg16, _arg25, _arg32, _arg42, _arg5, _arg6, _arg7, _arg8);
          reply.writeNoException();
          return true;
        case 15:
          // Two strings are read, then the isChannel flag is decoded from an int.
          String _arg011 = data.readString();
          String _arg17 = data.readString();
          boolean _arg26;
          if (data.readInt() != 0) {
            _arg26 = true;
          } else {
            _arg26 = false;
          } 
          onMessageDelivered(_arg011, _arg17, _arg26);
          reply.writeNoException();
          return true;
        case 16:
          // Decoding is identical to case 15, but the result goes to onMessageViewed.
          String _arg012 = data.readString();
          String _arg18 = data.readString();
          boolean _arg27;
          if (data.readInt() != 0) {
            _arg27 = true;
          } else {
            _arg27 = false;
          } 
          onMessageViewed(_arg012, _arg18, _arg27);
          reply.writeNoException();
          return true;
        case 17:
          // A single-string case passes readString's result straight to the callback, null
          // included.
          String _arg013 = data.readString();
          onNetworkId(_arg013);
          reply.writeNoException();
          return true;
        case 18:
          String _arg014 = data.readString();
          onNetworkName(_arg014);
          reply.writeNoException();
          return true;
        case 19:
          boolean _arg015;
          if (data.readInt() != 0) {
            _arg015 = true;
          } else {
            _arg015 = false;
          } 
          onUseLocationChanged(_arg015);
          reply.writeNoException();
          return true;
        case 20:
          // The int goes to the callback unchanged; nothing here checks its range.
          int _arg016 = data.readInt();
          onLocationFrequencyChanged(_arg016);
          reply.writeNoException();
          return true;
        case 21:
          boolean _arg017;
          if (data.readInt() != 0) {
            _arg017 = true;
          } else {
            _arg017 = false;
          } 
          onAllowPrivateCallChanged(_arg017);
          reply.writeNoException();
          return true;
        case 22:
          // The reads go int, 0/1 int, string. Example: Proxy's onServerInfo(3, true, r) writes 3,
          // 1, r, and this case reads them back as version 3, privateCallResponse true, role r.
          int _arg018 = data.readInt();
          boolean _arg19;
          if (data.readInt() != 0) {
            _arg19 = true;
          } else {
            _arg19 = false;
          } 
          String _arg28 = data.readString();
          onServerInfo(_arg018, _arg19, _arg28);
          reply.writeNoException();
          return true;
        case 23:
          boolean _arg019;
          if (data.readInt() != 0) {
            _arg019 = true;
          } else {
            _arg019 = false;
          } 
          onPremiumStateChanged(_arg019);
          reply.writeNoException();
          return true;
        case 24:
          boolean _arg020;
          if (data.readInt() != 0) {
            _arg020 = true;
          } else {
            _arg020 = false;
          } 
          onCallRecordingChanged(_arg020);
          reply.writeNoException();
          return true;
        case 25:
          // The int is passed through unchanged, as in case 20.
          int _arg021 = data.readInt();
          onTrialDaysChanged(_arg021);
          reply.writeNoException();
          return true;
        case 26:
          boolean _arg022;
          if (data.readInt() != 0) {
            _arg022 = true;
          } else {
            _arg022 = false;
          } 
          onLockUsersChanged(_arg022);
          reply.writeNoException();
          return true;
        case 27:
          boolean _arg023;
          if (data.readInt() != 0) {
            _arg023 = true;
          } else {
            _arg023 = false;
          } 
          onChannelParticipantsOnlyChanged(_arg023);
          reply.writeNoException();
          return true;
        case 28:
          boolean _arg024;
          if (data.readInt() != 0) {
            _arg024 = true;
          } else {
            _arg024 = false;
          } 
          onControlCommunicationChanged(_arg024);
          reply.writeNoException();
          return true;
        case 29:
          boolean _arg025;
          if (data.readInt() != 0) {
            _arg025 = true;
          } else {
            _arg025 = false;
          } 
          onUseIndoorLocationChanged(_arg025);
          reply.writeNoException();
          return true;
        case 30:
          boolean _arg026;
          if (data.readInt() != 0) {
            _arg026 = true;
          } else {
            _arg026 = false;
          } 
          onBlockChatChanged(_arg026);
          reply.writeNoException();
          return true;
        case 31:
          // This is the only case from 26 to 41 that reads a string rather than a 0/1 int.
          String _arg027 = data.readString();
          onNetworkLogoChanged(_arg027);
          reply.writeNoException();
          return true;
        case 32:
          boolean _arg028;
          if (data.readInt() != 0) {
            _arg028 = true;
          } else {
            _arg028 = false;
          } 
          onBlockImageChanged(_arg028);
          reply.writeNoException();
          return true;
        case 33:
          boolean _arg029;
          if (data.readInt() != 0) {
            _arg029 = true;
          } else {
            _arg029 = false;
          } 
          onAutoStartAppChanged(_arg029);
          reply.writeNoException();
          return true;
        case 34:
          boolean _arg030;
          if (data.readInt() != 0) {
            _arg030 = true;
          } else {
            _arg030 = false;
          } 
          onBlockTurnOffChanged(_arg030);
          reply.writeNoException();
          return true;
        case 35:
          boolean _arg031;
          if (data.readInt() != 0) {
            _arg031 = true;
          } else {
            _arg031 = false;
          } 
          onNetworkUseLocationChanged(_arg031);
          reply.writeNoException();
          return true;
        case 36:
          boolean _arg032;
          if (data.readInt() != 0) {
            _arg032 = true;
          } else {
            _arg032 = false;
          } 
          onUseLocationModuleChanged(_arg032);
          reply.writeNoException();
          return true;
        case 37:
          boolean _arg033;
          if (data.readInt() != 0) {
            _arg033 = true;
          } else {
            _arg033 = false;
          } 
          onUseAudioReplayChanged(_arg033);
          reply.writeNoException();
          return true;
        case 38:
          boolean _arg034;
          if (data.readInt() != 0) {
            _arg034 = true;
          } else {
            _arg034 = false;
          } 
          onBlockBusyCallChanged(_arg034);
          reply.writeNoException();
          return true;
        case 39:
          boolean _arg035;
          if (data.readInt() != 0) {
            _arg035 = true;
          } else {
            _arg035 = false;
          } 
          onUseAudioStreamChanged(_arg035);
          reply.writeNoException();
          return true;
        case 40:
          boolean _arg036;
          if (data.readInt() != 0) {
            _arg036 = true;
          } else {
            _arg036 = false;
          } 
          onBlockLogOutChanged(_arg036);
          reply.writeNoException();
          return true;
        case 41:
          boolean _arg037;
          if (data.readInt() != 0) {
            _arg037 = true;
          } else {
            _arg037 = false;
          } 
          onBlockScreenshotChanged(_arg037);
          reply.writeNoException();
          return true;
        case 42:
          // Case 42 reads no arguments, like cases 1, 2, 5 and 6.
          onUserTalkStateUpdated();
          reply.writeNoException();
          return true;
        case 43:
          String _arg038 = data.readString();
          onUserState(_arg038);
          reply.writeNoException();
          return true;
        case 44:
          String _arg039 = data.readString();
          onUserToken(_arg039);
          reply.writeNoException();
          return true;
        case 45:
          boolean _arg040;
          if (data.readInt() != 0) {
            _arg040 = true;
          } else {
            _arg040 = false;
          } 
          onProfileUpdated(_arg040);
          reply.writeNoException();
          return true;
        case 46:
          // Lists are read with the class loader of the runtime Stub subclass, which must be able
          // to load any Parcelable element classes the sender wrote. A null list written by Proxy
          // comes back as null.
          List _arg041 = data.readArrayList(getClass().getClassLoader());
          onContactsSync(_arg041);
          reply.writeNoException();
          return true;
        case 47:
          List _arg042 = data.readArrayList(getClass().getClassLoader());
          onMissedCalls(_arg042);
          reply.writeNoException();
          return true;
        case 48:
          List _arg043 = data.readArrayList(getClass().getClassLoader());
          onContactListSync(_arg043);
          reply.writeNoException();
          return true;
        case 49:
          List _arg044 = data.readArrayList(getClass().getClassLoader());
          onUserListSync(_arg044);
          reply.writeNoException();
          return true;
        case 50:
          List _arg045 = data.readArrayList(getClass().getClassLoader());
          onChannelListSync(_arg045);
          reply.writeNoException();
          return true;
        case 51:
          List _arg046 = data.readArrayList(getClass().getClassLoader());
          onFunctionListSync(_arg046);
          reply.writeNoException();
          return true;
        case 52:
          // The reads go string, string, 0/1 int, string, so the admin flag is the third value,
          // between the name and the role.
          String _arg047 = data.readString();
          String _arg110 = data.readString();
          boolean _arg29;
          if (data.readInt() != 0) {
            _arg29 = true;
          } else {
            _arg29 = false;
          } 
          String _arg9 = data.readString();
          onUserAdded(_arg047, _arg110, _arg29, _arg9);
          reply.writeNoException();
          return true;
        case 53:
          String _arg048 = data.readString();
          onUserRemoved(_arg048);
          reply.writeNoException();
          return true;
        case 54:
          String _arg049 = data.readString();
          String _arg111 = data.readString();
          onUsernameUpdated(_arg049, _arg111);
          reply.writeNoException();
          return true;
        case 55:
          // A string, then a flag. Reading the flag first would take the start of the string's
          // data as the boolean.
          String _arg050 = data.readString();
          boolean _arg112;
          if (data.readInt() != 0) {
            _arg112 = true;
          } else {
            _arg112 = false;
          } 
          onUserProfileUpdated(_arg050, _arg112);
          reply.writeNoException();
          return true;
        case 56:
          String _arg051 = data.readString();
          String _arg113 = data.readString();
          onUserProfileImageUpdated(_arg051, _arg113);
          reply.writeNoException();
          return true;
        case 57:
          String _arg052 = data.readString();
          String _arg114 = data.readString();
          onUserRoleUpdated(_arg052, _arg114);
          reply.writeNoException();
          return true;
        case 58:
          String _arg053 = data.readString();
          String _arg115 = data.readString();
          onUserPasswordUpdated(_arg053, _arg115);
          reply.writeNoException();
          return true;
        case 59:
          int _arg054 = data.readInt();
          onInvitedUsersQuantityUpdated(_arg054);
          reply.writeNoException();
          return true;
        case 60:
          int _arg055 = data.readInt();
          onFrequencyUpdated(_arg055);
          reply.writeNoException();
          return true;
        case 61:
          String _arg056 = data.readString();
          // Cases 61 and 62 share this string-then-list layout and differ only in which callback
          // they reach.
          List _arg116 = data.readArrayList(getClass().getClassLoader());
          onUserFunctionsUpdated(_arg056, _arg116);
          reply.writeNoException();
          return true;
        case 62:
          String _arg057 = data.readString();
          List _arg117 = data.readArrayList(getClass().getClassLoader());
          onUserFunctionsAdded(_arg057, _arg117);
          reply.writeNoException();
          return true;
        case 63:
          String _arg058 = data.readString();
          String _arg1110 = data.readString();
          onUserFunctionRemoved(_arg058, _arg1110);
          reply.writeNoException();
          return true;
        case 64:
          // Eight reads in the order string, string, int, list, list, int, list, list. All four
          // lists use the same class loader, and any change here must be mirrored in
          // Proxy.onChannelAdded.
          String _arg059 = data.readString();
          String _arg118 = data.readString();
          int _arg210 = data.readInt();
          List _arg33 = data.readArrayList(getClass().getClassLoader());
          List _arg43 = data.readArrayList(getClass().getClassLoader());
          int _arg52 = data.readInt();
          List _arg62 = data.readArrayList(getClass().getClassLoader());
          List _arg72 = data.readArrayList(getClass().getClassLoader());
          onChannelAdded(_arg059, _arg118, _arg210, _arg33, _arg43, _arg52, _arg62, _arg72);
          reply.writeNoException();
          return true;
        case 65:
          String _arg060 = data.readString();
          String _arg119 = data.readString();
          onChannelNameUpdated(_arg060, _arg119);
          reply.writeNoException();
          return true;
        case 66:
          // The string-then-list layout here is also used by cases 61, 62, 69, 71 and 78.
          String _arg061 = data.readString();
          List _arg120 = data.readArrayList(getClass().getClassLoader());
          onChannelParticipantAdded(_arg061, _arg120);
          reply.writeNoException();
          return true;
        case 67:
          String _arg062 = data.readString();
          String _arg121 = data.readString();
          onChannelAdminAdded(_arg062, _arg121);
          reply.writeNoException();
          return true;
        case 68:
          String _arg063 = data.readString();
          String _arg122 = data.readString();
          onChannelParticipantRemoved(_arg063, _arg122);
          reply.writeNoException();
          return true;
        case 69:
          String _arg064 = data.readString();
          List _arg123 = data.readArrayList(getClass().getClassLoader());
          onChannelParticipantPermissionAdded(_arg064, _arg123);
          reply.writeNoException();
          return true;
        case 70:
          String _arg065 = data.readString();
          String _arg124 = data.readString();
          onChannelParticipantPermissionRemoved(_arg065, _arg124);
          reply.writeNoException();
          return true;
        case 71:
          String _arg066 = data.readString();
          List _arg125 = data.readArrayList(getClass().getClassLoader());
          onChannelPublisherAdded(_arg066, _arg125);
          reply.writeNoException();
          return true;
        case 72:
          String _arg067 = data.readString();
          String _arg126 = data.readString();
          onChannelPublisherRemoved(_arg067, _arg126);
          reply.writeNoException();
          return true;
        case 73:
          // A channel id is read, followed by the blockExit flag decoded from an int.
          String _arg068 = data.readString();
          boolean _arg127;
          if (data.readInt() != 0) {
            _arg127 = true;
          } else {
            _arg127 = false;
          } 
          onChannelBlockExitChanged(_arg068, _arg127);
          reply.writeNoException();
          return true;
        case 74:
          String _arg069 = data.readString();
          String _arg128 = data.readString();
          onChannelProfileImageUpdated(_arg069, _arg128);
          reply.writeNoException();
          return true;
        case 75:
          String _arg070 = data.readString();
          onChannelRemoved(_arg070);
          reply.writeNoException();
          return true;
        case 76:
          // Two strings are read, then the members list.
          String _arg071 = data.readString();
          String _arg129 = data.readString();
          List _arg211 = data.readArrayList(getClass().getClassLoader());
          onFunctionAdded(_arg071, _arg129, _arg211);
          reply.writeNoException();
          return true;
        case 77:
          String _arg072 = data.readString();
          String _arg130 = data.readString();
          onFunctionNameUpdated(_arg072, _arg130);
          reply.writeNoException();
          return true;
        case 78:
          String _arg073 = data.readString();
          List _arg131 = data.readArrayList(getClass().getClassLoader());
          onFunctionBlockListUpdated(_arg073, _arg131);
          reply.writeNoException();
          return true;
        case 79:
          String _arg074 = data.readString();
          onFunctionRemoved(_arg074);
          reply.writeNoException();
          return true;
        case 80:
          // Two strings are passed through; this case does not parse either one.
          String _arg075 = data.readString();
          String _arg132 = data.readString();
          onServerResponse(_arg075, _arg132);
          reply.writeNoException();
          return true;
        case 81:
          // Cases 81 to 83 each read one string and differ only in the callback they run.
          String _arg076 = data.readString();
          onEntityConnected(_arg076);
          reply.writeNoException();
          return true;
        case 82:
          String _arg077 = data.readString();
          onEntityDisconnected(_arg077);
          reply.writeNoException();
          return true;
        case 83:
          String _arg078 = data.readString();
          onEntityBusy(_arg078);
          reply.writeNoException();
          return true;
        case 84:
          // Cases 84 and 85 read two strings each, userId first.
          String _arg079 = data.readString();
          String _arg133 = data.readString();
          onTypingStart(_arg079, _arg133);
          reply.writeNoException();
          return true;
        case 85:
          String _arg080 = data.readString();
          String _arg134 = data.readString();
          onTypingEnd(_arg080, _arg134);
          reply.writeNoException();
          return true;
      } 
      // Codes with no case here go to Binder.onTransact, which returns false for codes it does not
      // recognise. An unknown code inside the call range has already had its token checked above.
      return super.onTransact(code, data, reply, flags);
    }
    
    /**
     * Sending end, returned by asInterface for a binder that is not local. Each method packs its
     * arguments, makes a two-way transact and rethrows any error the reply reports.
     */
    public static class Proxy implements IMelretorObserver {
      /**
       * The binder that every call is sent through. It is set once in the constructor and never
       * reassigned.
       */
      private IBinder mRemote;
      
      public Proxy(IBinder remote) {
        this.mRemote = remote;
      }
      
      /**
       * Returns the wrapped remote binder rather than this Proxy, so the observer's binder
       * identity is the remote one.
       */
      public IBinder asBinder() {
        return this.mRemote;
      }
      
      /**
       * Returns the descriptor from a local literal; it does not ask the remote side.
       */
      public String getInterfaceDescriptor() {
        return "com.melretor.melretorAPI.IMelretorObserver";
      }
      
      /**
       * Pattern shared by every Proxy method: take two Parcels with obtain, write the token, write
       * the arguments, transact with flags 0 so the call waits for the receiver, then call
       * readException to rethrow any failure recorded in the reply. The finally block recycles
       * both Parcels even when transact or readException throws.
       */
      public void onConnected() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          // The literal 1 must match the case label in Stub.onTransact; TRANSACTION_onConnected is
          // not consulted here.
          this.mRemote.transact(1, _data, _reply, 0);
          // When the receiver's method returned normally, Stub wrote writeNoException, and this
          // read returns without throwing.
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onConnecting() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          // Transaction 2 carries only the token, like transaction 1.
          this.mRemote.transact(2, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onConnectionTimeout(boolean reconnectionStarted) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          // Example: onConnectionTimeout(true) writes the token and then 1, which Stub's case 3
          // reads as 1 != 0, that is true.
          _data.writeInt(reconnectionStarted ? 1 : 0);
          this.mRemote.transact(3, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * A null error is legal. writeTypedObject writes only 0 and the receiver gets null;
       * otherwise it writes 1 and then the exception's own fields.
       */
      public void onDisconnected(MelretorException error) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          // The 0 passed here reaches writeToParcel as the Parcelable write flags, so no special
          // flags are set.
          _Parcel.writeTypedObject(_data, error, 0);
          this.mRemote.transact(4, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onConnectionGood() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          this.mRemote.transact(5, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onConnectionLagged() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          this.mRemote.transact(6, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Uses the same nullable encoding as onDisconnected, applied to the certificate.
       */
      public void onTLSHandshakeFailed(ParcelableByteArray certificate) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _Parcel.writeTypedObject(_data, certificate, 0);
          this.mRemote.transact(7, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onCallRecord(ICallRecord record) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          // writeStrongInterface writes the record's binder rather than its fields, and case 8
          // reads it back with readStrongBinder.
          _data.writeStrongInterface(record);
          this.mRemote.transact(8, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Writes id, callId and name in that order. That order is the whole contract with case 9,
       * because the Parcel stores no names.
       */
      public void onPrivateCallStarted(String id, long callId, String name) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(id);
          _data.writeLong(callId);
          _data.writeString(name);
          this.mRemote.transact(9, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The string goes first and the long second, matching the reads in case 10.
       */
      public void onPrivateCallBusy(String currentCallId, long callId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(currentCallId);
          _data.writeLong(callId);
          this.mRemote.transact(10, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The int release code leads, then the long, then the user id, as case 11 expects.
       */
      public void onPrivateCallReleased(int releaseCode, long callId, String userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(releaseCode);
          _data.writeLong(callId);
          _data.writeString(userId);
          this.mRemote.transact(11, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * callId is written before the strings here, unlike the private-call methods, and case 12
       * reads it first to match.
       */
      public void onChannelCallStarted(long callId, String channelId, String publisherId, String publisherName, String channelName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeLong(callId);
          _data.writeString(channelId);
          _data.writeString(publisherId);
          _data.writeString(publisherName);
          _data.writeString(channelName);
          this.mRemote.transact(12, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelCallReleased(int releaseCode, long callId, String channelId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(releaseCode);
          _data.writeLong(callId);
          _data.writeString(channelId);
          this.mRemote.transact(13, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Nine strings are written in parameter order. Null entries are allowed and come back as
       * null on the receiving side.
       */
      public void onMessageReceived(String messageId, String senderId, String senderName, String destinationId, String destinationName, String type, String text, String coordinates, String timestamp) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(messageId);
          _data.writeString(senderId);
          _data.writeString(senderName);
          _data.writeString(destinationId);
          _data.writeString(destinationName);
          _data.writeString(type);
          _data.writeString(text);
          _data.writeString(coordinates);
          _data.writeString(timestamp);
          this.mRemote.transact(14, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * isChannel is written as 1 or 0 after the two strings.
       */
      public void onMessageDelivered(String messageId, String convId, boolean isChannel) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(messageId);
          _data.writeString(convId);
          _data.writeInt(isChannel ? 1 : 0);
          this.mRemote.transact(15, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Same layout as onMessageDelivered, sent as transaction 16.
       */
      public void onMessageViewed(String messageId, String convId, boolean isChannel) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(messageId);
          _data.writeString(convId);
          _data.writeInt(isChannel ? 1 : 0);
          this.mRemote.transact(16, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onNetworkId(String networkId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(networkId);
          this.mRemote.transact(17, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onNetworkName(String networkName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(networkName);
          this.mRemote.transact(18, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUseLocationChanged(boolean enabled) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(enabled ? 1 : 0);
          this.mRemote.transact(19, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The int is written unchanged, with no range check before sending.
       */
      public void onLocationFrequencyChanged(int frequency) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(frequency);
          this.mRemote.transact(20, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The parameter is named allow here and enabled in the interface. Only the 0/1 int reaches
       * the receiver.
       */
      public void onAllowPrivateCallChanged(boolean allow) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(allow ? 1 : 0);
          this.mRemote.transact(21, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Example: onServerInfo(5, false, role) writes 5, then 0, then role, which case 22 decodes
       * as version 5 and privateCallResponse false.
       */
      public void onServerInfo(int version, boolean privateCallResponse, String role) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(version);
          _data.writeInt(privateCallResponse ? 1 : 0);
          _data.writeString(role);
          this.mRemote.transact(22, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onPremiumStateChanged(boolean premium) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(premium ? 1 : 0);
          this.mRemote.transact(23, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onCallRecordingChanged(boolean enabled) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(enabled ? 1 : 0);
          this.mRemote.transact(24, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * trialDays is written as is, so zero or negative values reach the receiver untouched.
       */
      public void onTrialDaysChanged(int trialDays) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(trialDays);
          this.mRemote.transact(25, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onLockUsersChanged(boolean lock) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(lock ? 1 : 0);
          this.mRemote.transact(26, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelParticipantsOnlyChanged(boolean participantsOnly) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(participantsOnly ? 1 : 0);
          this.mRemote.transact(27, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onControlCommunicationChanged(boolean control) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(control ? 1 : 0);
          this.mRemote.transact(28, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUseIndoorLocationChanged(boolean enabled) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(enabled ? 1 : 0);
          this.mRemote.transact(29, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onBlockChatChanged(boolean block) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(block ? 1 : 0);
          this.mRemote.transact(30, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * This setting change sends a single string rather than a 0/1 flag.
       */
      public void onNetworkLogoChanged(String logo) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(logo);
          this.mRemote.transact(31, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onBlockImageChanged(boolean block) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(block ? 1 : 0);
          this.mRemote.transact(32, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onAutoStartAppChanged(boolean autoStart) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(autoStart ? 1 : 0);
          this.mRemote.transact(33, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onBlockTurnOffChanged(boolean block) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(block ? 1 : 0);
          this.mRemote.transact(34, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onNetworkUseLocationChanged(boolean networkUseLocation) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(networkUseLocation ? 1 : 0);
          this.mRemote.transact(35, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUseLocationModuleChanged(boolean useLocationModule) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(useLocationModule ? 1 : 0);
          this.mRemote.transact(36, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUseAudioReplayChanged(boolean enabled) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(enabled ? 1 : 0);
          this.mRemote.transact(37, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onBlockBusyCallChanged(boolean block) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(block ? 1 : 0);
          this.mRemote.transact(38, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUseAudioStreamChanged(boolean useAudioStream) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(useAudioStream ? 1 : 0);
          this.mRemote.transact(39, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onBlockLogOutChanged(boolean block) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(block ? 1 : 0);
          this.mRemote.transact(40, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onBlockScreenshotChanged(boolean block) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(block ? 1 : 0);
          this.mRemote.transact(41, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Only the token is sent, like onConnected.
       */
      public void onUserTalkStateUpdated() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          this.mRemote.transact(42, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserState(String state) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(state);
          this.mRemote.transact(43, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserToken(String token) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(token);
          this.mRemote.transact(44, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onProfileUpdated(boolean needToUpdateToApi2) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(needToUpdateToApi2 ? 1 : 0);
          this.mRemote.transact(45, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * writeList writes a length and then each element through writeValue. An element type Parcel
       * cannot write makes this throw before transact, and the finally block still recycles both
       * Parcels.
       */
      public void onContactsSync(List contacts) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeList(contacts);
          this.mRemote.transact(46, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The list is sent the same way as in onContactsSync, under transaction 47.
       */
      public void onMissedCalls(List calls) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeList(calls);
          this.mRemote.transact(47, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onContactListSync(List list) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeList(list);
          this.mRemote.transact(48, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserListSync(List list) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeList(list);
          this.mRemote.transact(49, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelListSync(List list) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeList(list);
          this.mRemote.transact(50, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onFunctionListSync(List list) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeList(list);
          this.mRemote.transact(51, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The isAdmin flag is written between name and role, the position where case 52 reads it.
       */
      public void onUserAdded(String userId, String name, boolean isAdmin, String role) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeString(name);
          _data.writeInt(isAdmin ? 1 : 0);
          _data.writeString(role);
          this.mRemote.transact(52, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserRemoved(String userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          this.mRemote.transact(53, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUsernameUpdated(String userId, String username) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeString(username);
          this.mRemote.transact(54, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * userId is written first, then the flag as 1 or 0.
       */
      public void onUserProfileUpdated(String userId, boolean needToUpdateToApi2) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeInt(needToUpdateToApi2 ? 1 : 0);
          this.mRemote.transact(55, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserProfileImageUpdated(String userId, String image) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeString(image);
          this.mRemote.transact(56, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserRoleUpdated(String userId, String role) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeString(role);
          this.mRemote.transact(57, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserPasswordUpdated(String userId, String password) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeString(password);
          this.mRemote.transact(58, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onInvitedUsersQuantityUpdated(int invitedUsers) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(invitedUsers);
          this.mRemote.transact(59, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onFrequencyUpdated(int frequency) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeInt(frequency);
          this.mRemote.transact(60, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * userId is written first, then the list. The channel participant, permission and publisher
       * methods use the same two-part layout.
       */
      public void onUserFunctionsUpdated(String userId, List functions) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeList(functions);
          this.mRemote.transact(61, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserFunctionsAdded(String userId, List functions) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeList(functions);
          this.mRemote.transact(62, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onUserFunctionRemoved(String userId, String functionId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeString(functionId);
          this.mRemote.transact(63, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Writes eight values in the order case 64 reads them. Example: maxParticipants is the sixth
       * value, after the admins list and before the last two lists.
       */
      public void onChannelAdded(String channelId, String name, int type, List participants, List admins, int maxParticipants, List pttPermissions, List publishers) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeString(name);
          _data.writeInt(type);
          _data.writeList(participants);
          _data.writeList(admins);
          _data.writeInt(maxParticipants);
          _data.writeList(pttPermissions);
          _data.writeList(publishers);
          this.mRemote.transact(64, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelNameUpdated(String channelId, String newName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeString(newName);
          this.mRemote.transact(65, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The channel id comes first, then the users list, matching case 66.
       */
      public void onChannelParticipantAdded(String channelId, List users) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeList(users);
          this.mRemote.transact(66, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelAdminAdded(String channelId, String participantId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeString(participantId);
          this.mRemote.transact(67, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelParticipantRemoved(String channelId, String participantId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeString(participantId);
          this.mRemote.transact(68, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelParticipantPermissionAdded(String channelId, List users) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeList(users);
          this.mRemote.transact(69, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelParticipantPermissionRemoved(String channelId, String userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeString(userId);
          this.mRemote.transact(70, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelPublisherAdded(String channelId, List users) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeList(users);
          this.mRemote.transact(71, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelPublisherRemoved(String channelId, String userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeString(userId);
          this.mRemote.transact(72, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The channel id is followed by blockExit as 1 or 0.
       */
      public void onChannelBlockExitChanged(String channelId, boolean blockExit) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeInt(blockExit ? 1 : 0);
          this.mRemote.transact(73, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelProfileImageUpdated(String channelId, String imageUrl) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          _data.writeString(imageUrl);
          this.mRemote.transact(74, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onChannelRemoved(String channelId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(channelId);
          this.mRemote.transact(75, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Writes functionId, name, then the members list.
       */
      public void onFunctionAdded(String functionId, String name, List members) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(functionId);
          _data.writeString(name);
          _data.writeList(members);
          this.mRemote.transact(76, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onFunctionNameUpdated(String functionId, String newName) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(functionId);
          _data.writeString(newName);
          this.mRemote.transact(77, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The function id comes first, then the blocked list, matching case 78.
       */
      public void onFunctionBlockListUpdated(String functionId, List blocked) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(functionId);
          _data.writeList(blocked);
          this.mRemote.transact(78, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onFunctionRemoved(String functionId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(functionId);
          this.mRemote.transact(79, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Two strings with requestUrl first; nothing here checks either value.
       */
      public void onServerResponse(String requestUrl, String response) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(requestUrl);
          _data.writeString(response);
          this.mRemote.transact(80, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * Sends one string. The three entity methods share this layout and differ only in
       * transaction numbers 81, 82 and 83.
       */
      public void onEntityConnected(String networkId_or_userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(networkId_or_userId);
          this.mRemote.transact(81, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onEntityDisconnected(String networkId_or_userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(networkId_or_userId);
          this.mRemote.transact(82, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      public void onEntityBusy(String networkId_or_userId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(networkId_or_userId);
          this.mRemote.transact(83, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * userId is written before sourceId, matching case 84. onTypingEnd uses the same order under
       * transaction 85.
       */
      public void onTypingStart(String userId, String sourceId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeString(sourceId);
          this.mRemote.transact(84, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
      
      /**
       * The highest transaction number in use. A new callback needs its next number on both this
       * side and in onTransact.
       */
      public void onTypingEnd(String userId, String sourceId) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
          _data.writeInterfaceToken("com.melretor.melretorAPI.IMelretorObserver");
          _data.writeString(userId);
          _data.writeString(sourceId);
          this.mRemote.transact(85, _data, _reply, 0);
          _reply.readException();
          return;
        } finally {
          _reply.recycle();
          _data.recycle();
        } 
      }
    }
  }
  
  /**
   * Empty implementation of every callback. Its asBinder returns null, so it has no binder of its
   * own, and a subclass can override just the callbacks it needs.
   */
  public static class Default implements IMelretorObserver {
    public IBinder asBinder() {
      return null;
    }
    
    /**
     * Every Default body is empty and never throws, despite the RemoteException clause carried
     * over from the interface.
     */
    public void onConnected() throws RemoteException {}
    
    public void onConnecting() throws RemoteException {}
    
    public void onConnectionTimeout(boolean reconnectionStarted) throws RemoteException {}
    
    public void onDisconnected(MelretorException error) throws RemoteException {}
    
    public void onConnectionGood() throws RemoteException {}
    
    public void onConnectionLagged() throws RemoteException {}
    
    /**
     * The certificate argument is ignored, null or not.
     */
    public void onTLSHandshakeFailed(ParcelableByteArray certificate) throws RemoteException {}
    
    public void onCallRecord(ICallRecord record) throws RemoteException {}
    
    public void onPrivateCallStarted(String id, long callId, String name) throws RemoteException {}
    
    public void onPrivateCallBusy(String currentCallId, long callId) throws RemoteException {}
    
    public void onPrivateCallReleased(int releaseCode, long callId, String userId) throws RemoteException {}
    
    public void onChannelCallStarted(long callId, String channelId, String publisherId, String publisherName, String channelName) throws RemoteException {}
    
    public void onChannelCallReleased(int releaseCode, long callId, String channelId) throws RemoteException {}
    
    /**
     * All nine message fields are discarded.
     */
    public void onMessageReceived(String messageId, String senderId, String senderName, String destinationId, String destinationName, String type, String text, String coordinates, String timestamp) throws RemoteException {}
    
    public void onMessageDelivered(String messageId, String convId, boolean isChannel) throws RemoteException {}
    
    public void onMessageViewed(String messageId, String convId, boolean isChannel) throws RemoteException {}
    
    public void onNetworkId(String networkId) throws RemoteException {}
    
    public void onNetworkName(String networkName) throws RemoteException {}
    
    public void onUseLocationChanged(boolean enabled) throws RemoteException {}
    
    public void onLocationFrequencyChanged(int frequency) throws RemoteException {}
    
    public void onAllowPrivateCallChanged(boolean allow) throws RemoteException {}
    
    public void onServerInfo(int version, boolean privateCallResponse, String role) throws RemoteException {}
    
    public void onPremiumStateChanged(boolean premium) throws RemoteException {}
    
    public void onCallRecordingChanged(boolean enabled) throws RemoteException {}
    
    public void onTrialDaysChanged(int trialDays) throws RemoteException {}
    
    public void onLockUsersChanged(boolean lock) throws RemoteException {}
    
    public void onChannelParticipantsOnlyChanged(boolean participantsOnly) throws RemoteException {}
    
    public void onControlCommunicationChanged(boolean control) throws RemoteException {}
    
    public void onUseIndoorLocationChanged(boolean enabled) throws RemoteException {}
    
    public void onBlockChatChanged(boolean block) throws RemoteException {}
    
    public void onNetworkLogoChanged(String logo) throws RemoteException {}
    
    public void onBlockImageChanged(boolean block) throws RemoteException {}
    
    public void onAutoStartAppChanged(boolean autoStart) throws RemoteException {}
    
    public void onBlockTurnOffChanged(boolean block) throws RemoteException {}
    
    public void onNetworkUseLocationChanged(boolean networkUseLocation) throws RemoteException {}
    
    public void onUseLocationModuleChanged(boolean useLocationModule) throws RemoteException {}
    
    public void onUseAudioReplayChanged(boolean enabled) throws RemoteException {}
    
    public void onBlockBusyCallChanged(boolean block) throws RemoteException {}
    
    public void onUseAudioStreamChanged(boolean useAudioStream) throws RemoteException {}
    
    public void onBlockLogOutChanged(boolean block) throws RemoteException {}
    
    public void onBlockScreenshotChanged(boolean block) throws RemoteException {}
    
    public void onUserTalkStateUpdated() throws RemoteException {}
    
    public void onUserState(String state) throws RemoteException {}
    
    public void onUserToken(String token) throws RemoteException {}
    
    public void onProfileUpdated(boolean needToUpdateToApi2) throws RemoteException {}
    
    /**
     * List arguments are ignored, so this class neither reads them nor keeps a reference to them.
     */
    public void onContactsSync(List contacts) throws RemoteException {}
    
    public void onMissedCalls(List calls) throws RemoteException {}
    
    public void onContactListSync(List list) throws RemoteException {}
    
    public void onUserListSync(List list) throws RemoteException {}
    
    public void onChannelListSync(List list) throws RemoteException {}
    
    public void onFunctionListSync(List list) throws RemoteException {}
    
    public void onUserAdded(String userId, String name, boolean isAdmin, String role) throws RemoteException {}
    
    public void onUserRemoved(String userId) throws RemoteException {}
    
    public void onUsernameUpdated(String userId, String username) throws RemoteException {}
    
    public void onUserProfileUpdated(String userId, boolean needToUpdateToApi2) throws RemoteException {}
    
    public void onUserProfileImageUpdated(String userId, String image) throws RemoteException {}
    
    public void onUserRoleUpdated(String userId, String role) throws RemoteException {}
    
    public void onUserPasswordUpdated(String userId, String password) throws RemoteException {}
    
    public void onInvitedUsersQuantityUpdated(int invitedUsers) throws RemoteException {}
    
    public void onFrequencyUpdated(int frequency) throws RemoteException {}
    
    public void onUserFunctionsUpdated(String userId, List functions) throws RemoteException {}
    
    public void onUserFunctionsAdded(String userId, List functions) throws RemoteException {}
    
    public void onUserFunctionRemoved(String userId, String functionId) throws RemoteException {}
    
    /**
     * All eight channel values are accepted and discarded.
     */
    public void onChannelAdded(String channelId, String name, int type, List participants, List admins, int maxParticipants, List pttPermissions, List publishers) throws RemoteException {}
    
    public void onChannelNameUpdated(String channelId, String newName) throws RemoteException {}
    
    public void onChannelParticipantAdded(String channelId, List users) throws RemoteException {}
    
    public void onChannelAdminAdded(String channelId, String participantId) throws RemoteException {}
    
    public void onChannelParticipantRemoved(String channelId, String participantId) throws RemoteException {}
    
    public void onChannelParticipantPermissionAdded(String channelId, List users) throws RemoteException {}
    
    public void onChannelParticipantPermissionRemoved(String channelId, String userId) throws RemoteException {}
    
    public void onChannelPublisherAdded(String channelId, List users) throws RemoteException {}
    
    public void onChannelPublisherRemoved(String channelId, String userId) throws RemoteException {}
    
    public void onChannelBlockExitChanged(String channelId, boolean blockExit) throws RemoteException {}
    
    public void onChannelProfileImageUpdated(String channelId, String imageUrl) throws RemoteException {}
    
    public void onChannelRemoved(String channelId) throws RemoteException {}
    
    public void onFunctionAdded(String functionId, String name, List members) throws RemoteException {}
    
    public void onFunctionNameUpdated(String functionId, String newName) throws RemoteException {}
    
    public void onFunctionBlockListUpdated(String functionId, List blocked) throws RemoteException {}
    
    public void onFunctionRemoved(String functionId) throws RemoteException {}
    
    public void onServerResponse(String requestUrl, String response) throws RemoteException {}
    
    public void onEntityConnected(String networkId_or_userId) throws RemoteException {}
    
    public void onEntityDisconnected(String networkId_or_userId) throws RemoteException {}
    
    public void onEntityBusy(String networkId_or_userId) throws RemoteException {}
    
    public void onTypingStart(String userId, String sourceId) throws RemoteException {}
    
    /**
     * Last empty body. Any callback added to the interface also needs a body here, or Default no
     * longer compiles.
     */
    public void onTypingEnd(String userId, String sourceId) throws RemoteException {}
  }
  
  /**
   * Nullable Parcelable helpers shared by Stub and Proxy. The encoding is a presence int, 0 for
   * null and 1 for present, followed by the object only when present. The methods are private but
   * callable from Stub and Proxy because all three are nested in the same top-level interface.
   */
  public static class _Parcel {
    /**
     * Reads the presence int before deciding whether to call the CREATOR. Any non-zero value
     * counts as present, so a writer's 1 and any other non-zero int behave the same.
     */
    private static <T> T readTypedObject(Parcel parcel, Parcelable.Creator<T> c) {
      if (parcel.readInt() != 0)
        return c.createFromParcel(parcel); 
      // A 0 flag uses up only that int, leaving the Parcel at the next argument.
      return null;
    }
    
    /**
     * Writes 1 followed by value.writeToParcel, or only 0 for null, so the reader can tell the two
     * cases apart without a length field.
     */
    private static <T extends Parcelable> void writeTypedObject(Parcel parcel, T value, int parcelableFlags) {
      if (value != null) {
        parcel.writeInt(1);
        // parcelableFlags is passed straight to writeToParcel; both callers in this file pass 0.
        value.writeToParcel(parcel, parcelableFlags);
      } else {
        parcel.writeInt(0);
      } 
    }
  }
}
