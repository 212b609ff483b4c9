/*
 * Connection states whose index equals their ordinal, which Converter also stores as an int.
 */
package com.talraria.melretor.room.util;

public enum State {

    CONNECTED(0),
    DISCONNECTED(1),
    BUSY(2);

    public int index;

    State(int index) {
        this.index = index;
    }

    public static State[] allValues() {
        return new State[]{CONNECTED, DISCONNECTED, BUSY};
    }

    public int getIndex() {
        return index;
    }

    /**
     * Inverse of getIndex; any index outside 0 to 2, e.g. -1, falls back to DISCONNECTED.
     */
    static public State fromIntToState(int index) {
        switch (index) {
            case 0:
                return CONNECTED;
            case 1:
                return DISCONNECTED;
            case 2:
                return BUSY;
            default:
                return DISCONNECTED;
        }
    }
}
