package com.melretor.melretorAPI.constants;

/**
 * Used to hold the state of the connection:
 * <ul>
 *     <li>DISCONNECTED - No connections are open.</li>
 *     <li>CONNECTING - Doing the login procedure.</li>
 *     <li>CONNECTED - Connections are open and can communicate with the back-end.</li>
 * </ul>
 */
public enum ConnectionState {

    /**
     * nextState cycles DISCONNECTED, CONNECTING, CONNECTED, then back to DISCONNECTED, so repeated
     * calls loop forever.
     */
    DISCONNECTED(0) {
        @Override
        public ConnectionState nextState() {
            return CONNECTING;
        }

        @Override
        public ConnectionState previousState() {
            // Nothing precedes DISCONNECTED, so previousState stays put rather than wrapping to
            // CONNECTED.
            return DISCONNECTED;
        }
    },
    CONNECTING(1) {
        @Override
        public ConnectionState nextState() {
            return CONNECTED;
        }

        @Override
        public ConnectionState previousState() {
            return DISCONNECTED;
        }
    },
    CONNECTED(2) {
        @Override
        public ConnectionState nextState() {
            // Leaving CONNECTED means dropping the link, which closes the cycle.
            return DISCONNECTED;
        }

        @Override
        public ConnectionState previousState() {
            return CONNECTING;
        }
    };

    /**
     * Fixed per constant as 0, 1, 2 in declaration order, matching ordinal().
     */
    private int index;

    /**
     * Use to get the ith of this state
     * @return the index
     */
    public int getIndex() {
        return index;
    }

    ConnectionState(int index) {
        this.index = index;
    }

    /**
     * returns a ConnectionState that represent the state of the connection which it intends to go
     * @return ConnectionState
     */
    public abstract ConnectionState nextState();

    /**
     * returns a ConnectionState that represent the previous state
     * @return ConnectionState
     */
    public abstract ConnectionState previousState();
}
