/*
 * Turns protocol messages from the TCP message listener into model objects and observer callbacks.
 * Each override reads fields from one generated protocol message. Sync messages rebuild one of the
 * cached lists from scratch and hand that list to the observer. Update and state messages switch
 * on a numeric action or status and call one specific observer method. Observer calls sit inside
 * try blocks, so an exception from a callback is printed and does not reach the listener that
 * delivered the message.
 */
package com.melretor.melretorAPI.protocol;

import android.util.Log;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.listeners.MelretorTCPMessageListener;
import com.melretor.melretorAPI.model.CallRecord;
import com.melretor.melretorAPI.model.Channel;
import com.melretor.melretorAPI.model.Contact;
import com.melretor.melretorAPI.model.Function;
import com.melretor.melretorAPI.model.User;
import com.talraria.melretor.MelretorProtocol;

import java.util.ArrayList;
import java.util.List;

/**
 * Overrides message callbacks of MelretorTCPMessageListener.Stub; any message type not overridden
 * here keeps the Stub's own handling.
 */
public class ModelHandler extends MelretorTCPMessageListener.Stub {

	/**
	 * Built from the runtime class, so a subclass logs under its own class name.
	 */
	private final String TAG = this.getClass().getName();
	/**
	 * Set once by the constructor and never replaced. Some handlers return early when it is null.
	 * Others call it directly inside their try block, where a null observer turns into a printed
	 * NullPointerException.
	 */
	private final IMelretorObserver mObserver;
	/**
	 * Only read through getLock and never assigned in this class; it is protected so a subclass
	 * can change it.
	 */
	protected int mLockState = UNLOCK; // Sem bloqueio de comandos
	/**
	 * Each list below caches the latest snapshot of one sync message. Its handler clears it before
	 * refilling, so entries never pile up across messages. The same list instance is passed to the
	 * observer on every sync.
	 */
	private List<User> mUserList = new ArrayList<>();
	private List<Contact> mContactList = new ArrayList<>();
	private List<User> mNetworkUserList = new ArrayList<>();
	private List<Channel> mChannelList = new ArrayList<>();
	private List<Function> mFunctionList = new ArrayList<>();
	private List<CallRecord> mMissedCallRecordList = new ArrayList<>();

	/**
	 * The initial value of mLockState.
	 */
	public final static int UNLOCK = 0;

	/**
	 * The observer may be null; handlers with a null check then skip their callback.
	 */
	public ModelHandler(IMelretorObserver observer) {
		mObserver = observer;
	}

	/**
	 * Returns UNLOCK (0) unless a subclass has changed mLockState.
	 */
	public int getLock() {
		return mLockState;
	}

	/**
	 * Wraps a single call record in a model CallRecord, with the last two constructor arguments
	 * fixed at 0, and forwards it when an observer is present.
	 */
	@Override
	public void messageCallRecord(MelretorProtocol.CallRecord callRecord) {
		Log.i(TAG, "CallType: " + callRecord.getCallTypeValue() +
				" Origin Uid: " + callRecord.getOriginUid() +
				" Destination Uid:" + callRecord.getDestinationUid() +
				" Start: " + callRecord.getStart() +
				" End: " + callRecord.getEnd());

		// The call type is passed as the raw numeric enum value, and both party names are carried
		// over, unlike the missed-call entries.
		CallRecord newCallRecord = new CallRecord(
				callRecord.getCallTypeValue(),
				callRecord.getOriginUid(),
				callRecord.getDestinationUid(),
				callRecord.getOriginName(),
				callRecord.getDestinationName(),
				callRecord.getStart(),
				callRecord.getEnd(),
				0,
				0
		);

		// Printing instead of rethrowing keeps a failing callback from escaping into the
		// listener's dispatch.
		try {
			if (mObserver != null)
				mObserver.onCallRecord(newCallRecord);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Lets the Stub handle the message first, then reports the release as integers and ids.
	 */
	@Override
	public void messageChannelCallRelease(MelretorProtocol.ChannelCallRelease channelCallRelease) {
		super.messageChannelCallRelease(channelCallRelease);

		if (mObserver == null)
			return;

		try {
			// ordinal() is the constant's position in the protocol Status enum, so the code the
			// observer sees depends on the declaration order of that enum.
			mObserver.onChannelCallReleased(channelCallRelease.getStatus().ordinal(),channelCallRelease.getCallId(),channelCallRelease.getOriginId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as the channel release: Stub first, then the status ordinal plus call and
	 * origin ids.
	 */
	@Override
	public void messagePrivateCallRelease(MelretorProtocol.PrivateCallRelease privateCallRelease) {
		super.messagePrivateCallRelease(privateCallRelease);

		if (mObserver == null)
			return;

		try{
			mObserver.onPrivateCallReleased(privateCallRelease.getStatus().ordinal(),privateCallRelease.getCallId(),privateCallRelease.getOriginId());
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	/**
	 * Replaces the cached missed-call list with one CallRecord per entry. Origin and destination
	 * names are empty strings, and the last two fields are 0.
	 */
	@Override
	public void messageMissedCalls(MelretorProtocol.MissedCalls missedCalls) {
		try {
			mMissedCallRecordList.clear();
			for (MelretorProtocol.MissedCalls.CallRecord callRecord : missedCalls.getMissedCallsList()) {
				CallRecord missedCallRecord = new CallRecord(
						callRecord.getCallTypeValue(),
						callRecord.getOriginUid(),
						callRecord.getDestinationUid(),
						"",
						"",
						callRecord.getStart(),
						callRecord.getEnd(),
						0,
						0);
				mMissedCallRecordList.add(missedCallRecord);
			}
			// Called even when the message has no entries, in which case the observer receives an
			// empty list.
			mObserver.onMissedCalls(mMissedCallRecordList);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Rebuilds the channel cache from a full channel list, copying id, name, type, participants,
	 * admins, limit, permissions, publishers and the block-exit flag for each channel.
	 */
	@Override
	public void messageChannelList(MelretorProtocol.ChannelList channelList) {
		Log.i(TAG, "ChannelList received - Amount: " + channelList.getChannelsCount());

		mChannelList.clear();

		for (MelretorProtocol.ChannelList.Channel channel : channelList.getChannelsList()) {
			Channel map = new Channel(
					channel.getId(),
					channel.getName(),
					channel.getChannelType(),
					channel.getParticipantsList(),
					channel.getAdminsList(),
					channel.getMaxParticipants(),
					channel.getParticipantsPermissionList(),
					channel.getPublishersList(),
					channel.getBlockExit());

			mChannelList.add(map);
		}

		try {
			// Called even for zero channels. The list passed here is cleared and refilled when the
			// next channel list arrives.
			mObserver.onChannelListSync(mChannelList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the user cache. Each entry passes the id twice, a false flag, and the USER role
	 * found by constant name.
	 */
	@Override
	public void messageUserList(MelretorProtocol.UserList userList) {
		Log.i(TAG, "UserList received - Amount: " + userList.getUsersCount());

		mUserList.clear();

		for (MelretorProtocol.UserList.User user : userList.getUsersList()) {
			User map = new User(
					user.getId(),
					user.getName(),
					user.getId(),
					false,
					User.Role.valueOf("USER")
			);

			mUserList.add(map);
		}
		try {
			// An empty user list sends no callback, unlike the other sync handlers, which notify
			// even when empty.
			if (mUserList.size() > 0) {
				mObserver.onContactsSync(mUserList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the contact cache as pairs of uid and profile image, logging each pair.
	 */
	@Override
	public void messageContactList(MelretorProtocol.ContactList contactList) {
		Log.i(TAG, "ContactList received - Amount: " + contactList.getContactsCount());

		mContactList.clear();

		for (MelretorProtocol.ContactList.Contact contact : contactList.getContactsList()) {
			Log.i(TAG, "Contact: " + contact.getUid() + " ProfileImage: " + contact.getProfileImage());

			Contact map = new Contact(contact.getUid(), contact.getProfileImage());

			mContactList.add(map);
		}

		try {
			mObserver.onContactListSync(mContactList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Logs the message and forwards every field unchanged, including the quoted message id, when
	 * an observer is present.
	 */
	@Override
	public void messageMessageReceived(MelretorProtocol.Message message) {
		Log.i(TAG, "MessageType: " + message.getMessageType() +
				" CallType: " + message.getCallType() +
				" Origin Uid: " + message.getOriginId() +
				" Destination Uid:" + message.getDestinationId() +
				" Text: " + message.getText() +
				" TimeStamp: " + message.getTimestamp() +
				"ResourceFile: " + message.getResourceFile());
		try {
			if (mObserver != null)
				mObserver.onMessageReceived(
					message.getId(),
					message.getMessageType(),
					message.getCallType(),
					message.getOriginId(),
					message.getDestinationId(),
					message.getText(),
					message.getTimestamp(),
					message.getResourceFile(),
					message.getQuoteMessageId());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes the requested contact numbers to onContactsSync, the same observer method
	 * messageUserList calls with its User list.
	 */
	@Override
	public void messageContactsRequest(MelretorProtocol.ContactsRequest contactsRequest) {
		try {
			mObserver.onContactsSync(contactsRequest.getContactsNumberList());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards the event and text of a server response as they are.
	 */
	@Override
	public void messageServerResponse(MelretorProtocol.ServerResponse serverResponse) {
		try {
			mObserver.onServerResponse(serverResponse.getEvent(), serverResponse.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the function cache from id, name and block list of each function, then notifies
	 * even when the list is empty.
	 */
	@Override
	public void messageFunctionList(MelretorProtocol.FunctionList functionList) {
		Log.i(TAG, "FunctionList received - Amount: " + functionList.getFunctionsCount());

		mFunctionList.clear();

		for (MelretorProtocol.FunctionList.Function function : functionList.getFunctionsList()) {
			Function map = new Function(
					function.getId(),
					function.getName(),
					function.getBlockListList()
			);

			mFunctionList.add(map);
		}

		try {
			mObserver.onFunctionListSync(mFunctionList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Leaves tunnel packets to the Stub's handling; nothing is sent to the observer.
	 */
	@Override
	public void messageUDPTunnel(MelretorProtocol.UDPTunnel udpTunnel) {
		super.messageUDPTunnel(udpTunnel);

		udpTunnel.getPacket();
	}

	/**
	 * Fans one full server configuration out to one observer callback per setting. They share a
	 * single try block, so if one callback throws, every callback after it in this sequence is
	 * skipped.
	 */
	@Override
	public void messageServerConfig(MelretorProtocol.ServerConfig serverConfig) {
		// The whole configuration is ignored when the network id is null.
		if (serverConfig.getNetworkId() != null) {
			try {
				mObserver.onNetworkId(serverConfig.getNetworkId());
				mObserver.onNetworkName(serverConfig.getNetworkName());
				mObserver.onAllowPrivateCallChanged(serverConfig.getAllowPrivateCall());
				// Trial days, premium flag and creation time arrive together in one callback here,
				// while updates report trial days and premium state separately.
				mObserver.onServerInfo(serverConfig.getTrialDays(), serverConfig.getIsPremium(), serverConfig.getCreatedAt());
				mObserver.onCallRecordingChanged(serverConfig.getCallRecording());
				mObserver.onLockUsersChanged(serverConfig.getLockUsers());
				mObserver.onChannelParticipantsOnlyChanged(serverConfig.getChannelParticipantsOnly());
				mObserver.onControlCommunicationChanged(serverConfig.getControlCommunication());
				mObserver.onUseLocationModuleChanged(serverConfig.getUseAppLocation());
				mObserver.onUseIndoorLocationChanged(serverConfig.getUseIndoorLocation());
				mObserver.onBlockChatChanged(serverConfig.getBlockChat());
				mObserver.onNetworkLogoChanged(serverConfig.getLogo());
				mObserver.onBlockImageChanged(serverConfig.getBlockImage());
				mObserver.onAutoStartAppChanged(serverConfig.getAutoStartApp());
				mObserver.onBlockTurnOffChanged(serverConfig.getBlockTurnoff());
				mObserver.onUseAudioReplayChanged(serverConfig.getUseAudioReplay());
				mObserver.onBlockBusyCallChanged(serverConfig.getBlockBusyCall());
				mObserver.onUseAudioStreamChanged(serverConfig.getUseAudioStream());
				mObserver.onNetworkUseLocationChanged(serverConfig.getUseLocation());
				mObserver.onBlockLogOutChanged(serverConfig.getBlockLogout());
				mObserver.onBlockScreenshotChanged(serverConfig.getBlockScreenshot());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Pushes the local user's state to the observer: UDP token, token, role, name, functions,
	 * location flag, invited count and update frequency, in that order. One exception stops the
	 * remaining calls.
	 */
	@Override
	public void messageUserState(MelretorProtocol.UserState userstate) {
		Log.i(TAG, "UserState received - " + userstate.getName());

		try {
			mObserver.onUserState(userstate.getUdpToken());
			mObserver.onUserToken(userstate.getToken());
			Log.i(TAG, "UserState received - token");

			// Load MyRole
			if (userstate.getRole().equals("")) {
				// An empty role string falls back to the admin flag. For example, role "" with
				// isAdmin true reports "ADMIN", and with false reports "USER".
				if (userstate.getIsAdmin()) {
					mObserver.onUserRoleUpdated(userstate.getId(), "ADMIN");
				} else {
					mObserver.onUserRoleUpdated(userstate.getId(), "USER");
				}
			} else {
				// A non-empty role is forwarded as given, without the parseRole fallback used for
				// network users.
				mObserver.onUserRoleUpdated(userstate.getId(), userstate.getRole());
			}

			mObserver.onUsernameUpdated(userstate.getId(), userstate.getName());
			mObserver.onUserFunctionsUpdated(userstate.getId(), userstate.getFunctionsList());

			mObserver.onUseLocationChanged(userstate.getUseLocation());
			mObserver.onInvitedUsersQuantityUpdated(userstate.getInvitedUsersQuantity());

			mObserver.onFrequencyUpdated(userstate.getUpdateFrequency());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies one incremental channel change chosen by the raw action number.
	 */
	@Override
	public void messageUpdateChannel(MelretorProtocol.UpdateChannel updateChannel) {
		try {
			// getActionValue returns the raw integer, so unknown actions also reach this switch.
			// Values 6, 7 and anything above 12 fall to default and are ignored.
			switch (updateChannel.getActionValue()) {
				case 0:
					mObserver.onChannelAdded(
							updateChannel.getUid(),
							updateChannel.getName(),
							updateChannel.getChannelType(),
							updateChannel.getParticipantsList(),
							updateChannel.getAdminsList(),
							updateChannel.getMaxParticipants(),
							updateChannel.getParticipantsPermissionList(),
							updateChannel.getPublishersList());
					break;
				case 1:
					mObserver.onChannelRemoved(updateChannel.getUid());
					break;
				case 2:
					mObserver.onChannelNameUpdated(updateChannel.getUid(), updateChannel.getName());
					break;
				case 3:
					mObserver.onChannelParticipantAdded(updateChannel.getUid(), updateChannel.getParticipantsList());
					break;
				case 4:
					// The single-item removal cases read only the first element. An empty list
					// makes that lookup throw, which is caught and printed below.
					mObserver.onChannelParticipantRemoved(updateChannel.getUid(), updateChannel.getParticipants(0));
					break;
				case 5:
					mObserver.onChannelAdminAdded(updateChannel.getUid(), updateChannel.getAdmins(0));
					break;
				case 8:
					mObserver.onChannelParticipantPermissionAdded(updateChannel.getUid(), updateChannel.getParticipantsPermissionList());
					break;
				case 9:
					mObserver.onChannelParticipantPermissionRemoved(updateChannel.getUid(), updateChannel.getParticipantsPermission(0));
					break;
				case 10:
					mObserver.onChannelPublisherAdded(updateChannel.getUid(), updateChannel.getPublishersList());
					break;
				case 11:
					mObserver.onChannelPublisherRemoved(updateChannel.getUid(), updateChannel.getPublishers(0));
					break;
				case 12:
					mObserver.onChannelBlockExitChanged(updateChannel.getUid(), updateChannel.getBlockExit());
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies one incremental function change. Actions 0 to 3 map to add, remove, rename and
	 * block-list update; other values do nothing.
	 */
	@Override
	public void messageUpdateFunction(MelretorProtocol.UpdateFunction updateFunction) {
		try {
			switch (updateFunction.getActionValue()) {
				case 0:
					mObserver.onFunctionAdded(updateFunction.getUid(), updateFunction.getName(), updateFunction.getBlockListList());
					break;
				case 1:
					mObserver.onFunctionRemoved(updateFunction.getUid());
					break;
				case 2:
					mObserver.onFunctionNameUpdated(updateFunction.getUid(), updateFunction.getName());
					break;
				case 3:
					mObserver.onFunctionBlockListUpdated(updateFunction.getUid(), updateFunction.getBlockListList());
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies one incremental user change by action number 0 to 10; other values are ignored.
	 */
	@Override
	public void messageUpdateUser(MelretorProtocol.UpdateUser updateUser) {
		try {
			switch (updateUser.getActionValue()) {
				case 0:
					mObserver.onUserAdded(updateUser.getUid(), updateUser.getName(), updateUser.getIsAdmin(), updateUser.getRole());
					break;
				case 1:
					mObserver.onUserRemoved(updateUser.getUid());
					break;
				case 2:
					mObserver.onUsernameUpdated(updateUser.getUid(), updateUser.getName());
					break;
				case 3:
					// Reports the admin flag as the profile change, separately from the role
					// change in case 4.
					mObserver.onUserProfileUpdated(updateUser.getUid(), updateUser.getIsAdmin());
					break;
				case 4:
					mObserver.onUserRoleUpdated(updateUser.getUid(), updateUser.getRole());
					break;
				case 5:
					mObserver.onUserPasswordUpdated(updateUser.getUid(), updateUser.getPassword());
					break;
				case 6:
					mObserver.onUseLocationChanged(updateUser.getUseLocation());
					break;
				case 7:
					mObserver.onUserFunctionsAdded(updateUser.getUid(), updateUser.getFunctionsList());
					break;
				case 8:
					// Only the first function in the list is removed. An empty list throws here
					// and is caught below.
					mObserver.onUserFunctionRemoved(updateUser.getUid(), updateUser.getFunctionsList().get(0));
					break;
				case 9:
					mObserver.onUserProfileImageUpdated(updateUser.getUid(), updateUser.getProfileImage());
					break;
				case 10:
					mObserver.onFrequencyUpdated(updateUser.getUpdateFrequency());
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Applies one server-setting change by action number and logs each value received.
	 */
	@Override
	public void messageUpdateServerConfig(MelretorProtocol.UpdateServerConfig updateServerConfig) {
		try {
			switch (updateServerConfig.getActionValue()) {
				case 0:
					// Actions 0, 8 and 9 are only logged and reach no observer callback.
					Log.i(TAG, "MaxUsersChanged: " + updateServerConfig.getMaxUsers());
					break;
				case 1:
					Log.i(TAG, "AllowPrivateCallChanged: " + updateServerConfig.getAllowPrivateCall());
					mObserver.onAllowPrivateCallChanged(updateServerConfig.getAllowPrivateCall());
					break;
				case 2:
					Log.i(TAG, "TrialDaysChanged: " + updateServerConfig.getTrialDays());
					mObserver.onTrialDaysChanged(updateServerConfig.getTrialDays());
					break;
				case 3:
					Log.i(TAG, "NetworkUseLocationChanged: " + updateServerConfig.getUseLocation());
					mObserver.onNetworkUseLocationChanged(updateServerConfig.getUseLocation());
					break;
				case 4:
					Log.i(TAG, "LocationFrequencyChanged: " + updateServerConfig.getLocationUpdateFrequency());
					// Uses the same frequency callback as messageUserState and the user update's
					// action 10.
					mObserver.onFrequencyUpdated(updateServerConfig.getLocationUpdateFrequency());
					break;
				case 5:
					Log.i(TAG, "PremiumStateChanged: " + updateServerConfig.getIsPremium());
					mObserver.onPremiumStateChanged(updateServerConfig.getIsPremium());
					break;
				case 6:
					Log.i(TAG, "CallRecordingChanged: " + updateServerConfig.getCallRecording());
					mObserver.onCallRecordingChanged(updateServerConfig.getCallRecording());
					break;
				case 7:
					Log.i(TAG, "LockUsersChanged: " + updateServerConfig.getLockUsers());
					mObserver.onLockUsersChanged(updateServerConfig.getLockUsers());
					break;
				case 8:
					Log.i(TAG, "SupervisorsOnlyChanged: " + updateServerConfig.getSupervisorsOnly());
					break;
				case 9:
					Log.i(TAG, "MaxDispatchersChanged: " + updateServerConfig.getMaxDispatchers());
					break;
				case 10:
					Log.i(TAG, "NetworkNameChanged: " + updateServerConfig.getNetworkName());
					mObserver.onNetworkName(updateServerConfig.getNetworkName());
					break;
				case 11:
					Log.i(TAG, "ChannelParticipantsOnlyChanged: " + updateServerConfig.getChannelParticipantsOnly());
					mObserver.onChannelParticipantsOnlyChanged(updateServerConfig.getChannelParticipantsOnly());
					break;
				case 12:
					Log.i(TAG, "ControlCommunicationChanged: " + updateServerConfig.getControlCommunication());
					mObserver.onControlCommunicationChanged(updateServerConfig.getControlCommunication());
					break;
				case 13:
					Log.i(TAG, "IndoorLocationChanged: " + updateServerConfig.getUseIndoorLocation());
					mObserver.onUseIndoorLocationChanged(updateServerConfig.getUseIndoorLocation());
					break;
				case 14:
					Log.i(TAG, "BlockChatChanged: " + updateServerConfig.getBlockChat());
					mObserver.onBlockChatChanged(updateServerConfig.getBlockChat());
					break;
				case 15:
					Log.i(TAG, "NetworkLogoChanged: " + updateServerConfig.getLogo());
					mObserver.onNetworkLogoChanged(updateServerConfig.getLogo());
					break;
				case 16:
					Log.i(TAG, "BlockImageChanged: " + updateServerConfig.getBlockImage());
					mObserver.onBlockImageChanged(updateServerConfig.getBlockImage());
					break;
				case 17:
					Log.i(TAG, "AppAutoStartChanged: " + updateServerConfig.getAutoStartApp());
					mObserver.onAutoStartAppChanged(updateServerConfig.getAutoStartApp());
					break;
				case 18:
					Log.i(TAG, "BlockTurnOffChanged: " + updateServerConfig.getBlockTurnoff());
					mObserver.onBlockTurnOffChanged(updateServerConfig.getBlockTurnoff());
					break;
				case 19:
					Log.i(TAG, "UseAudioReplay: " + updateServerConfig.getUseAudioReplay());
					mObserver.onUseAudioReplayChanged(updateServerConfig.getUseAudioReplay());
					break;
				case 20:
					Log.i(TAG, "UseLocationModuleChanged: " + updateServerConfig.getUseAppLocation());
					mObserver.onUseLocationModuleChanged(updateServerConfig.getUseAppLocation());
					break;
				case 21:
					Log.i(TAG, "BlockBusyCall: " + updateServerConfig.getBlockBusyCall());
					mObserver.onBlockBusyCallChanged(updateServerConfig.getBlockBusyCall());
					break;
				case 22:
					Log.i(TAG, "UseAudioStream: " + updateServerConfig.getUseAudioStream());
					mObserver.onUseAudioStreamChanged(updateServerConfig.getUseAudioStream());
					break;
				case 23:
					Log.i(TAG, "BlockLogOutChanged: " + updateServerConfig.getBlockLogout());
					mObserver.onBlockLogOutChanged(updateServerConfig.getBlockLogout());
					break;
				case 24:
					Log.i(TAG, "BlockScreenshotChanged: " + updateServerConfig.getBlockScreenshot());
					mObserver.onBlockScreenshotChanged(updateServerConfig.getBlockScreenshot());
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reports only the invited-user count; a null observer surfaces as a caught exception.
	 */
	@Override
	public void messageUpdateUserInfo(MelretorProtocol.UpdateUserInfo updateUserInfo) {
		Log.i(TAG, "UpdateUserInfo received - " + updateUserInfo.getInvitedUsersQuantity());

		try {
			mObserver.onInvitedUsersQuantityUpdated(updateUserInfo.getInvitedUsersQuantity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Every channel call state is reported as a start; no status is checked.
	 */
	@Override
	public void messageChannelCallState(MelretorProtocol.ChannelCallState channelCallState) {
		super.messageChannelCallState(channelCallState);

		if (mObserver == null)
			return;

		try {
			mObserver.onChannelCallStarted(channelCallState.getCallId(),channelCallState.getChannelId(),channelCallState.getTransmissorId(),channelCallState.getTransmissorName(),channelCallState.getChannelName());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only Busy and Started reach the observer; every other status is ignored.
	 */
	@Override
	public void messagePrivateCallState(MelretorProtocol.PrivateCallState privateCallState) {
		super.messagePrivateCallState(privateCallState);

		if (mObserver == null)
			return;

		try {
			switch (privateCallState.getStatus()){
				case Busy:
					mObserver.onPrivateCallBusy(privateCallState.getTransmissorId(), privateCallState.getCallId());
					break;
				case Started:
					mObserver.onPrivateCallStarted(privateCallState.getTransmissorId(),privateCallState.getCallId(),privateCallState.getTransmissorName());
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the network user cache with role, state, functions and profile image. Role strings
	 * go through parseRole, so unknown roles become USER.
	 */
	@Override
	public void messageNetworkUserList(MelretorProtocol.NetworkUserList networkUserList) {
		Log.i(TAG, "NetworkUserList received - Amount: " + networkUserList.getUsersCount());

		mNetworkUserList.clear();

		for (MelretorProtocol.NetworkUserList.User networkUser : networkUserList.getUsersList()) {
			// State is matched by name, using the protocol state's text uppercased. valueOf runs
			// outside the try, so a name with no User.State constant throws before the observer is
			// notified.
			User map = new User(
					networkUser.getId(),
					networkUser.getName(),
					parseRole(networkUser.getRole()),
					User.State.valueOf(networkUser.getState().toString().toUpperCase()),
					networkUser.getFunctionsList(),
					networkUser.getProfileImage()
			);

			mNetworkUserList.add(map);
		}

		try {
			mObserver.onUserListSync(mNetworkUserList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps Connected, Disconnected and Busy to their own callbacks after the Stub sees the
	 * message; any other state is ignored.
	 */
	@Override
	public void messageEntityState(MelretorProtocol.EntityState entityState) {
		super.messageEntityState(entityState);

		if (mObserver == null)
			return;

		try {
			switch (entityState.getState()) {
				case Connected:
					Log.i(TAG, "Usuário " + entityState.getUid() + " conectado");
					mObserver.onEntityConnected(entityState.getUid());
					break;
				case Disconnected:
					Log.i(TAG, "Usuário " + entityState.getUid() + " desconectado");
					mObserver.onEntityDisconnected(entityState.getUid());
					break;
				case Busy:
					Log.i(TAG, "Usuário " + entityState.getUid() + " entrou em uma chamada");
					mObserver.onEntityBusy(entityState.getUid());
					break;
				default:
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Switches on the update kind, then reports whether the message's current status has reached
	 * that stage.
	 */
	@Override
	public void messageMessageUpdateStatus(MelretorProtocol.MessageUpdateStatus messageUpdateStatus) {
		try {
			if (mObserver != null)
				switch (messageUpdateStatus.getStatusValue()) {
					case 0: // mensagem delivered
						// The flag is true only when the current status equals Received. For
						// example, kind 0 with current status Viewed reports false.
						if (messageUpdateStatus.getCurrentStatus().equals(MelretorProtocol.MessageUpdateStatus.Status.Received))
							mObserver.onMessageDelivered(messageUpdateStatus.getId(),messageUpdateStatus.getDestinationId(), true);
						else
							mObserver.onMessageDelivered(messageUpdateStatus.getId(),messageUpdateStatus.getDestinationId(), false);
						break;
					case 1: // mensagem viewed
						// The flag is true only when the current status equals Viewed.
						if (messageUpdateStatus.getCurrentStatus().equals(MelretorProtocol.MessageUpdateStatus.Status.Viewed))
							mObserver.onMessageViewed(messageUpdateStatus.getId(),messageUpdateStatus.getDestinationId(), true);
						else
							mObserver.onMessageViewed(messageUpdateStatus.getId(),messageUpdateStatus.getDestinationId(), false);
						break;
					case 2: // mensagem is typing
						mObserver.onTypingStart(messageUpdateStatus.getId(),messageUpdateStatus.getDestinationId());
						break;
					// Kind 3 ends typing. Values outside 0 to 3 match no case, and nothing is
					// called.
					case 3:
						mObserver.onTypingEnd(messageUpdateStatus.getId(),messageUpdateStatus.getDestinationId());
						break;
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uppercases before lookup, so "admin" resolves to the ADMIN constant if one exists. Any name
	 * without a matching constant falls back to USER instead of throwing.
	 */
	private User.Role parseRole(String role) {
		try {
			return User.Role.valueOf(role.toUpperCase());
		} catch (IllegalArgumentException e) {
			return User.Role.USER;
		}
	}

	/**
	 * Returns a fixed name rather than the default class-and-hash text.
	 */
	@Override
	public String toString() {
		return "ModelHandler";
	}
}
