/*
 * Gives each TCP message type a fixed integer code, from 0 for Version through 35 for ContactList.
 */
package com.melretor.melretorAPI.net;

/**
 * Enum containing possible message types for TCP Messages
 */
public enum MelretorTCPMessageType {
    /**
     * Codes run from 0 without gaps in declaration order, so each constant's index equals its
     * ordinal(); a constant appended after ContactList keeps that match only with code 36.
     */
    Version(0),
    UDPTunnel(1),
    Authenticate(2),
    Ping(3),
    Reject(4),
    ServerConfig(5),
    UserState(6),
    ChannelCallReserve(7),
    ChannelCallRelease(8),
    ChannelCallState(9),
    PrivateCallReserve(10),
    PrivateCallRelease(11),
    PrivateCallState(12),
    CryptSetup(13),
    ContactsRequest(14),
    EntityObserve(15),
    EntityState(16),
    UpdateChannel(17),
    CreateChannel(18),
    UpdateUser(19),
    UserList(20),
    ChannelList(21),
    ServerResponse(22),
    CreateUser(23),
    CallRecord(24),
    ExternalAuthToken(25),
    NetworkUserList(26),
    UpdateServerConfig(27),
    MissedCalls(28),
    FunctionList(29),
    UpdateFunction(30),
    UpdateUserInfo(31),
    UpdateIndoorLocation(32),
    Message(33),
    MessageUpdateStatus(34),
    ContactList(35);

    /**
     * Int index of enum value
     */
    public int index;

    /**
     * Records the code that each constant above passes in.
     */
    private MelretorTCPMessageType(int i){
        index = i;
    }
}
