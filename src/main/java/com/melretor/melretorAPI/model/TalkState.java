/*
 * TalkState: whether the local user is talking, reported by the audio input
 * (AudioInputListener.onTalkStateChange).
 */
package com.melretor.melretorAPI.model;

public enum TalkState {
    TALKING,
    PASSIVE
}
