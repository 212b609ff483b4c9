/*
 * Wraps a value so it is handed out once: getContentIfNotHandled returns it on the first call and
 * null after that. peekContent always returns it and leaves the handled flag as it is.
 */
package com.talraria.melretor.util;

public class Event<E> {
    public final Object content;
    public boolean handled;

    public Event(E content) {
        this.content = content;
        this.handled = false;
    }

    // Returns content if not handled
    public E getContentIfNotHandled() {
        if(handled) {
            return null;
        }

        handled = true;
        return (E) content;
    }

    // Peek content
    public E peekContent() {
        return (E) content;
    }
}
