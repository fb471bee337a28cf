/*
 * Pairs a linked list with a separate object meant to serve as its monitor.
 */
package collections;

import java.util.LinkedList;

public class LockedQueue<T> {

    public final LinkedList<T> items = new LinkedList<>();

    public final Object lock = new Object();
}
