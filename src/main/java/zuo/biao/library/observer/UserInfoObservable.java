package zuo.biao.library.observer;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.base.BaseActivity;

/**
 * Tells the open screens about the signed-in user: every BaseActivity registers while it is alive.
 * notifyChange(1, user) hands them the new user (b0); any other type tells them the user info was
 * refreshed (a0).
 */
public class UserInfoObservable {

    public static final int TYPE_USER_CHANGED = 1;

    private static final SparseArray<UserInfoObservable> instances = new SparseArray<>();
    private final List<BaseActivity> observers = new ArrayList<>();

    public static synchronized UserInfoObservable getInstance(int channel) {
        UserInfoObservable instance = instances.get(channel);
        if (instance == null) {
            instance = new UserInfoObservable();
            instances.put(channel, instance);
        }
        return instance;
    }

    public synchronized void register(BaseActivity observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void unregister(BaseActivity observer) {
        observers.remove(observer);
    }

    public void notifyChange(int type, UserInfoBean user) {
        List<BaseActivity> current;
        synchronized (this) {
            current = new ArrayList<>(observers);
        }
        for (BaseActivity observer : current) {
            if (type == TYPE_USER_CHANGED) {
                observer.b0(user);
            } else {
                observer.a0();
            }
        }
    }
}
