/*
 * Declares one callback per TCP protocol message type, each taking the MelretorProtocol object of
 * that type, and pairs the interface with Stub, whose overrides all have empty bodies. A listener
 * can extend Stub and override only the messages it reacts to; any message type it leaves alone is
 * received and dropped without effect. Because Stub implements the interface directly, a method
 * added here must also get an empty override in Stub or Stub stops compiling, and every class
 * implementing the interface directly must implement it too.
 */
package com.melretor.melretorAPI.listeners;

import com.talraria.melretor.MelretorProtocol;

public interface MelretorTCPMessageListener {
    /**
     * Method names mirror the MelretorProtocol type they receive, prefixed with message, so the
     * type handled can be read off the name.
     */
    void messageVersion(MelretorProtocol.Version message);

    void messageUDPTunnel(MelretorProtocol.UDPTunnel message);

    void messageAuthenticate(MelretorProtocol.Authenticate message);

    void messageUserState(MelretorProtocol.UserState message);

    void messagePing(MelretorProtocol.Ping message);

    /**
     * Reserve and release for a private call arrive through two separate methods, as do the
     * channel-call pair below, so anything an implementation needs from the reserve must be kept
     * by the implementation itself.
     */
    void messagePrivateCallReserve(MelretorProtocol.PrivateCallReserve message);

    void messagePrivateCallRelease(MelretorProtocol.PrivateCallRelease message);

    void messageChannelCallReserve(MelretorProtocol.ChannelCallReserve message);

    void messageChannelCallRelease(MelretorProtocol.ChannelCallRelease message);

    void messageServerResponse(MelretorProtocol.ServerResponse message);

    /**
     * Call state comes in two types, one for channel calls here and one for private calls in the
     * next method, each with its own callback.
     */
    void messageChannelCallState(MelretorProtocol.ChannelCallState message);

    void messagePrivateCallState(MelretorProtocol.PrivateCallState message);

    /**
     * ChannelList, UserList and FunctionList are protocol messages, distinct types from the model
     * Channel and Function classes.
     */
    void messageChannelList(MelretorProtocol.ChannelList message);

    void messageUserList(MelretorProtocol.UserList message);

    void messageFunctionList(MelretorProtocol.FunctionList message);

    void messageCryptSetup(MelretorProtocol.CryptSetup message);

    void messageContactsRequest(MelretorProtocol.ContactsRequest message);

    /**
     * MelretorProtocol.CallRecord is the protocol message, not
     * com.melretor.melretorAPI.model.CallRecord; this file imports only MelretorProtocol, so the
     * nested type is the one meant.
     */
    void messageCallRecord(MelretorProtocol.CallRecord message);

    /**
     * The only method whose name departs from its parameter type: it receives
     * MelretorProtocol.Message, not a type named MessageReceived.
     */
    void messageMessageReceived(MelretorProtocol.Message message);

    void messageMissedCalls(MelretorProtocol.MissedCalls message);

    void messageReject(MelretorProtocol.Reject message);

    void messageEntityState(MelretorProtocol.EntityState message);

    void messageServerConfig(MelretorProtocol.ServerConfig message);

    void messageUpdateServerConfig(MelretorProtocol.UpdateServerConfig message);

    void messageUpdateIndoorLocation(MelretorProtocol.UpdateIndoorLocation message);

    void messageCreateChannel(MelretorProtocol.CreateChannel message);

    void messageUpdateChannel(MelretorProtocol.UpdateChannel message);

    void messageCreateUser(MelretorProtocol.CreateUser message);

    void messageUpdateUser(MelretorProtocol.UpdateUser message);

    void messageUpdateUserInfo(MelretorProtocol.UpdateUserInfo message);

    void messageEntityObserve(MelretorProtocol.EntityObserve message);

    void messageExternalAuthToken(MelretorProtocol.ExternalAuthToken message);

    void messageContactList(MelretorProtocol.ContactList message);

    void messageMessageUpdateStatus(MelretorProtocol.MessageUpdateStatus message);

    void messageNetworkUserList(MelretorProtocol.NetworkUserList message);

    void messageUpdateFunction(MelretorProtocol.UpdateFunction message);

    /**
     * Every override below has an empty body, so an unhandled message type is simply ignored by a
     * subclass that does not override it.
     */
    class Stub implements MelretorTCPMessageListener {

        /**
         * Empty: a Version message does nothing unless a subclass overrides this.
         */
        @Override
        public void messageVersion(MelretorProtocol.Version message) {
        }

        @Override
        public void messageUDPTunnel(MelretorProtocol.UDPTunnel message) {
        }

        @Override
        public void messageAuthenticate(MelretorProtocol.Authenticate message) {
        }

        @Override
        public void messageUserState(MelretorProtocol.UserState message) {
        }

        /**
         * A subclass that reacts to Ping messages must override this; Stub takes no action on
         * them.
         */
        @Override
        public void messagePing(MelretorProtocol.Ping message) {
        }

        @Override
        public void messagePrivateCallReserve(MelretorProtocol.PrivateCallReserve message) {
        }

        @Override
        public void messagePrivateCallRelease(MelretorProtocol.PrivateCallRelease message) {
        }

        @Override
        public void messageChannelCallReserve(MelretorProtocol.ChannelCallReserve message) {
        }

        @Override
        public void messageChannelCallRelease(MelretorProtocol.ChannelCallRelease message) {
        }

        @Override
        public void messageServerResponse(MelretorProtocol.ServerResponse message) {
        }

        @Override
        public void messageChannelCallState(MelretorProtocol.ChannelCallState message) {
        }

        @Override
        public void messagePrivateCallState(MelretorProtocol.PrivateCallState message) {
        }

        @Override
        public void messageChannelList(MelretorProtocol.ChannelList message) {
        }

        @Override
        public void messageUserList(MelretorProtocol.UserList message) {
        }

        @Override
        public void messageFunctionList(MelretorProtocol.FunctionList message) {
        }

        @Override
        public void messageCryptSetup(MelretorProtocol.CryptSetup message) {
        }

        @Override
        public void messageContactsRequest(MelretorProtocol.ContactsRequest message) {
        }

        @Override
        public void messageCallRecord(MelretorProtocol.CallRecord message) {
        }

        @Override
        public void messageMessageReceived(MelretorProtocol.Message message) {
        }

        @Override
        public void messageMissedCalls(MelretorProtocol.MissedCalls message) {
        }

        @Override
        public void messageReject(MelretorProtocol.Reject message) {
        }

        @Override
        public void messageEntityState(MelretorProtocol.EntityState message) {
        }

        @Override
        public void messageServerConfig(MelretorProtocol.ServerConfig message) {
        }

        @Override
        public void messageUpdateServerConfig(MelretorProtocol.UpdateServerConfig message) {
        }

        @Override
        public void messageUpdateIndoorLocation(MelretorProtocol.UpdateIndoorLocation message) {
        }

        @Override
        public void messageCreateChannel(MelretorProtocol.CreateChannel message) {
        }

        @Override
        public void messageUpdateChannel(MelretorProtocol.UpdateChannel message) {
        }

        @Override
        public void messageCreateUser(MelretorProtocol.CreateUser message) {
        }

        @Override
        public void messageUpdateUser(MelretorProtocol.UpdateUser message) {
        }

        @Override
        public void messageUpdateUserInfo(MelretorProtocol.UpdateUserInfo message) {
        }

        @Override
        public void messageEntityObserve(MelretorProtocol.EntityObserve message) {
        }

        @Override
        public void messageExternalAuthToken(MelretorProtocol.ExternalAuthToken message) {
        }

        @Override
        public void messageContactList(MelretorProtocol.ContactList message) {
        }

        @Override
        public void messageMessageUpdateStatus(MelretorProtocol.MessageUpdateStatus message) {
        }

        @Override
        public void messageNetworkUserList(MelretorProtocol.NetworkUserList message) {
        }

        @Override
        public void messageUpdateFunction(MelretorProtocol.UpdateFunction message) {
        }
    }
}
