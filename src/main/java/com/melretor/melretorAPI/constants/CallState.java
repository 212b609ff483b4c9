package com.melretor.melretorAPI.constants;

/**
 * Used to represent the state of the call in related to the user.
 * <ul>
 *     <li>STAND_BY - If the user is doing nothing</li>
 *     <li>RECEIVING_CALL - If someone is talking with the user</li>
 *     <li>MAKING_CALL - If the user is talking</li>
 * </ul>
 */
public enum CallState {

    /**
     * New constants belong at the end, since reordering changes ordinal() for any code relying on
     * it.
     */
    STAND_BY,
    RECEIVING_CALL,
    MAKING_CALL,
}
