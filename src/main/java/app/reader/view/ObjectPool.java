/*
 * Hands out reusable instances from one list in which slots below index are in use and the rest
 * are free. Subclasses supply creation and the reset applied on release. Each acquired instance
 * should be released once.
 */
package app.reader.view;

import java.util.ArrayList;

public abstract class ObjectPool<T> {
    public final ArrayList<T> sharingList;
    public int index = 0;
    public int size = 0;

    public abstract T create();

    public abstract void reset(T t);

    public ObjectPool() {
        sharingList = new ArrayList<>(10);
    }

    public T acquire() {
        // A new instance is appended whenever index reaches size - 1: for index 1 and size 2 the
        // list grows to three entries and element 1 is returned.
        if (index >= size - 1) {
            sharingList.add(create());
            size++;
        }
        return sharingList.get(index++);
    }

    public void release(T t) {
        int found;
        // Search backwards for the pooled instance by identity.
        for (found = size - 1; found >= 0 && sharingList.get(found) != t; found--) {
        }
        if (found < 0) {
            return;
        }
        reset(t);
        if (found != index - 1) {
            // Move the released instance behind the ones still in use.
            T temp = sharingList.get(found);
            sharingList.set(found, sharingList.get(index - 1));
            sharingList.set(index - 1, temp);
        }
        index--;
    }
}
