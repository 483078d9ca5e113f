// Stand-in for the Bluetooth printer SDK net.posprinter (a vendor library no registry serves):
// a bounded queue of the printer's replies; the oldest entry drops out when it is full.
package net.posprinter.utils;

import java.util.ArrayDeque;

public class RoundQueue<T> {

    private final ArrayDeque<T> items = new ArrayDeque<>();
    private final int capacity;

    public RoundQueue(int capacity) {
        this.capacity = capacity;
    }

    public synchronized void addLast(T item) {
        if (items.size() == capacity) {
            items.removeFirst();
        }
        items.addLast(item);
    }

    /**
     * Throws NoSuchElementException while the printer has not answered.
     */
    public synchronized T getLast() {
        return items.getLast();
    }

    public synchronized void clear() {
        items.clear();
    }

    @Override
    public synchronized String toString() {
        return "RoundQueue" + items.size();
    }
}
