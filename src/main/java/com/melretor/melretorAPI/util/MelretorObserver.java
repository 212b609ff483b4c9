/*
 * MelretorObserver: the observer the app registers with the service. Every callback of
 * IMelretorObserver is empty here, so a subclass overrides only the ones it handles.
 * Some callbacks do not declare RemoteException because subclasses call them through super
 * from methods that cannot throw it.
 */
package com.melretor.melretorAPI.util;

import android.os.RemoteException;

import com.melretor.melretorAPI.IMelretorObserver;
import com.melretor.melretorAPI.model.ICallRecord;

import java.util.List;

public class MelretorObserver extends IMelretorObserver.Stub {

    @Override
    public void onConnected() throws RemoteException {
    }

    @Override
    public void onConnecting() throws RemoteException {
    }

    @Override
    public void onConnectionTimeout(boolean reconnectionStarted) throws RemoteException {
    }

    @Override
    public void onDisconnected(MelretorException error) throws RemoteException {
    }

    @Override
    public void onConnectionGood() throws RemoteException {
    }

    @Override
    public void onConnectionLagged() throws RemoteException {
    }

    @Override
    public void onTLSHandshakeFailed(ParcelableByteArray certificate) throws RemoteException {
    }

    @Override
    public void onCallRecord(ICallRecord record) throws RemoteException {
    }

    @Override
    public void onPrivateCallStarted(String id, long callId, String name) {
    }

    @Override
    public void onPrivateCallBusy(String currentCallId, long callId) {
    }

    @Override
    public void onPrivateCallReleased(int releaseCode, long callId, String userId) {
    }

    @Override
    public void onChannelCallStarted(long callId, String channelId, String publisherId, String publisherName, String channelName) {
    }

    @Override
    public void onChannelCallReleased(int releaseCode, long callId, String channelId) {
    }

    @Override
    public void onMessageReceived(String messageId, String senderId, String senderName, String destinationId, String destinationName, String type, String text, String coordinates, String timestamp) throws RemoteException {
    }

    @Override
    public void onMessageDelivered(String messageId, String convId, boolean isChannel) {
    }

    @Override
    public void onMessageViewed(String messageId, String convId, boolean isChannel) {
    }

    @Override
    public void onNetworkId(String networkId) throws RemoteException {
    }

    @Override
    public void onNetworkName(String networkName) throws RemoteException {
    }

    @Override
    public void onUseLocationChanged(boolean enabled) throws RemoteException {
    }

    @Override
    public void onLocationFrequencyChanged(int frequency) throws RemoteException {
    }

    @Override
    public void onAllowPrivateCallChanged(boolean enabled) throws RemoteException {
    }

    @Override
    public void onServerInfo(int version, boolean privateCallResponse, String role) throws RemoteException {
    }

    @Override
    public void onPremiumStateChanged(boolean premium) throws RemoteException {
    }

    @Override
    public void onCallRecordingChanged(boolean enabled) throws RemoteException {
    }

    @Override
    public void onTrialDaysChanged(int trialDays) throws RemoteException {
    }

    @Override
    public void onLockUsersChanged(boolean lock) throws RemoteException {
    }

    @Override
    public void onChannelParticipantsOnlyChanged(boolean participantsOnly) throws RemoteException {
    }

    @Override
    public void onControlCommunicationChanged(boolean control) throws RemoteException {
    }

    @Override
    public void onUseIndoorLocationChanged(boolean enabled) throws RemoteException {
    }

    @Override
    public void onBlockChatChanged(boolean block) throws RemoteException {
    }

    @Override
    public void onNetworkLogoChanged(String logo) throws RemoteException {
    }

    @Override
    public void onBlockImageChanged(boolean block) throws RemoteException {
    }

    @Override
    public void onAutoStartAppChanged(boolean autoStart) throws RemoteException {
    }

    @Override
    public void onBlockTurnOffChanged(boolean block) throws RemoteException {
    }

    @Override
    public void onNetworkUseLocationChanged(boolean networkUseLocation) throws RemoteException {
    }

    @Override
    public void onUseLocationModuleChanged(boolean useLocationModule) throws RemoteException {
    }

    @Override
    public void onUseAudioReplayChanged(boolean enabled) throws RemoteException {
    }

    @Override
    public void onBlockBusyCallChanged(boolean block) throws RemoteException {
    }

    @Override
    public void onUseAudioStreamChanged(boolean useAudioStream) throws RemoteException {
    }

    @Override
    public void onBlockLogOutChanged(boolean block) throws RemoteException {
    }

    @Override
    public void onBlockScreenshotChanged(boolean block) throws RemoteException {
    }

    @Override
    public void onUserTalkStateUpdated() throws RemoteException {
    }

    @Override
    public void onUserState(String state) {
    }

    @Override
    public void onUserToken(String token) {
    }

    @Override
    public void onProfileUpdated(boolean needToUpdateToApi2) throws RemoteException {
    }

    @Override
    public void onContactsSync(List contacts) throws RemoteException {
    }

    @Override
    public void onMissedCalls(List calls) throws RemoteException {
    }

    @Override
    public void onContactListSync(List list) throws RemoteException {
    }

    @Override
    public void onUserListSync(List list) throws RemoteException {
    }

    @Override
    public void onChannelListSync(List list) throws RemoteException {
    }

    @Override
    public void onFunctionListSync(List list) throws RemoteException {
    }

    @Override
    public void onUserAdded(String userId, String name, boolean isAdmin, String role) throws RemoteException {
    }

    @Override
    public void onUserRemoved(String userId) throws RemoteException {
    }

    @Override
    public void onUsernameUpdated(String userId, String username) throws RemoteException {
    }

    @Override
    public void onUserProfileUpdated(String userId, boolean needToUpdateToApi2) throws RemoteException {
    }

    @Override
    public void onUserProfileImageUpdated(String userId, String image) throws RemoteException {
    }

    @Override
    public void onUserRoleUpdated(String userId, String role) throws RemoteException {
    }

    @Override
    public void onUserPasswordUpdated(String userId, String password) throws RemoteException {
    }

    @Override
    public void onInvitedUsersQuantityUpdated(int invitedUsers) throws RemoteException {
    }

    @Override
    public void onFrequencyUpdated(int frequency) throws RemoteException {
    }

    @Override
    public void onUserFunctionsUpdated(String userId, List functions) throws RemoteException {
    }

    @Override
    public void onUserFunctionsAdded(String userId, List functions) throws RemoteException {
    }

    @Override
    public void onUserFunctionRemoved(String userId, String functionId) throws RemoteException {
    }

    @Override
    public void onChannelAdded(String channelId, String name, int type, List participants, List admins, int maxParticipants, List pttPermissions, List publishers) throws RemoteException {
    }

    @Override
    public void onChannelNameUpdated(String channelId, String newName) throws RemoteException {
    }

    @Override
    public void onChannelParticipantAdded(String channelId, List users) throws RemoteException {
    }

    @Override
    public void onChannelAdminAdded(String channelId, String participantId) throws RemoteException {
    }

    @Override
    public void onChannelParticipantRemoved(String channelId, String participantId) throws RemoteException {
    }

    @Override
    public void onChannelParticipantPermissionAdded(String channelId, List users) throws RemoteException {
    }

    @Override
    public void onChannelParticipantPermissionRemoved(String channelId, String userId) throws RemoteException {
    }

    @Override
    public void onChannelPublisherAdded(String channelId, List users) throws RemoteException {
    }

    @Override
    public void onChannelPublisherRemoved(String channelId, String userId) throws RemoteException {
    }

    @Override
    public void onChannelBlockExitChanged(String channelId, boolean blockExit) throws RemoteException {
    }

    @Override
    public void onChannelProfileImageUpdated(String channelId, String imageUrl) throws RemoteException {
    }

    @Override
    public void onChannelRemoved(String channelId) throws RemoteException {
    }

    @Override
    public void onFunctionAdded(String functionId, String name, List members) throws RemoteException {
    }

    @Override
    public void onFunctionNameUpdated(String functionId, String newName) throws RemoteException {
    }

    @Override
    public void onFunctionBlockListUpdated(String functionId, List blocked) throws RemoteException {
    }

    @Override
    public void onFunctionRemoved(String functionId) throws RemoteException {
    }

    @Override
    public void onServerResponse(String requestUrl, String response) throws RemoteException {
    }

    @Override
    public void onEntityConnected(String networkId_or_userId) throws RemoteException {
    }

    @Override
    public void onEntityDisconnected(String networkId_or_userId) throws RemoteException {
    }

    @Override
    public void onEntityBusy(String networkId_or_userId) throws RemoteException {
    }

    @Override
    public void onTypingStart(String userId, String sourceId) throws RemoteException {
    }

    @Override
    public void onTypingEnd(String userId, String sourceId) throws RemoteException {
    }
}
