/*
 * Holds a channel's id, name, type, member limit, exit flag and four string lists. Each list is a
 * private ArrayList created with the object: the long constructor and the list setters copy the
 * caller's elements in, while the getters hand out that same internal list, so edits through a
 * getter change the channel.
 */
package com.melretor.melretorAPI.model;

import java.util.ArrayList;
import java.util.List;

/**
 * This class represents a MelreTor channel.
 * <p>
 * Channels are entities that contain a name and a list of participants. Only who takes part of the channel
 * can see the messages and receive the PTT messages send to that channel.
 */
public final class Channel extends IChannel.Stub {

    private String id;
    private String name;
    private boolean blockExit;
    private int channelType;
    private int maxParticipants;
    private List<String> participants = new ArrayList<>();
    private List<String> admins = new ArrayList<>();
    private List<String> participantsPermission = new ArrayList<>();
    private List<String> publishers = new ArrayList<>();

    /**
     * Leaves all four lists empty, maxParticipants at 0 and blockExit false.
     */
    public Channel(String id, String name, int channelType) {
        this.id = id;
        this.name = name;
        this.channelType = channelType;
    }

    /**
     * channelType comes third but maxParticipants and blockExit sit among the lists; a null list
     * throws NullPointerException from addAll.
     */
    public Channel(String id, String name, int channelType, List<String> participants,
                   List<String> admins, int maxParticipants, List<String> participantsPermission,
                   List<String> publishers, boolean blockExit) {
        this.id = id;
        this.name = name;
        this.participants.addAll(participants);
        this.admins.addAll(admins);
        this.channelType = channelType;
        this.maxParticipants = maxParticipants;
        this.participantsPermission.addAll(participantsPermission);
        this.publishers.addAll(publishers);
        this.blockExit = blockExit;
    }

    public List<String> getAdmins() {
        return admins;
    }

    public boolean getBlockExit() {
        return blockExit;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getId() {
        return id;
    }

    public int getMaxParticipants() {
        return maxParticipants;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the live list, not a copy; adding to it adds a participant.
     */
    public List<String> getParticipants() {
        return participants;
    }

    public List<String> getParticipantsPermission() {
        return participantsPermission;
    }

    public List<String> getPublishers() {
        return publishers;
    }

    /**
     * Replaces contents in place; do not pass this channel's own list from getAdmins, since
     * clear() would empty it before addAll copies nothing.
     */
    public void setAdmins(List<String> admins) {
        this.admins.clear();
        this.admins.addAll(admins);
    }

    public void setBlockExit(boolean blockExit) {
        this.blockExit = blockExit;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Same in-place replacement; passing getParticipants() back in leaves the list empty.
     */
    public void setParticipants(List<String> participants) {
        this.participants.clear();
        this.participants.addAll(participants);
    }

    public void setParticipantsPermission(List<String> participantsPermission) {
        this.participantsPermission.clear();
        this.participantsPermission.addAll(participantsPermission);
    }

    public void setPublishers(List<String> publishers) {
        this.publishers.clear();
        this.publishers.addAll(publishers);
    }
}
