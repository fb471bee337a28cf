/*
 * Process-wide facade over a native ImEngine. init creates and initializes the engine, then hooks
 * Application lifecycle, component and network callbacks; unInit reverses those steps and drops
 * the cached group and message managers. Every other call forwards to engine.getInterface(). With
 * no engine it does nothing, returns null or a default, or reports failure, so init must come
 * first. SDK listeners are never handed to the engine directly: a ListenerRegistry maps each
 * caller listener to a SdkListenerWrapper that re-posts every event through ThreadDispatcher, and
 * the wrapper the registry returns on removal is what goes back to the engine.
 */
package com.aliyun.im;

import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;

import com.aliyun.im.common.Error;
import com.aliyun.im.interaction.ImEngine;
import com.aliyun.im.interaction.ImGroupInfo;
import com.aliyun.im.interaction.ImLoginReq;
import com.aliyun.im.interaction.ImSdkCallback;
import com.aliyun.im.interaction.ImSdkConfig;
import com.aliyun.im.interaction.ImSdkListener;
import com.aliyun.im.interaction.ImTokenCallback;
import com.aliyun.im.util.Bootstrap;
import com.aliyun.im.util.CallbackHelper;
import com.aliyun.im.util.ThreadDispatcher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Also acts as the EngineEventSink: appListener receives this instance in the constructor, and
 * networkCenter receives it in init.
 */
@Keep
public class AliVCIMEngine implements AliVCIMInterface, EngineEventSink {
    /**
     * Null until init succeeds and null again after unInit; every public method checks it before
     * touching the engine.
     */
    private ImEngine engine;
    /**
     * Built lazily from the current engine's interface and reset to null by unInit, so a later
     * init gets managers bound to the new engine.
     */
    private GroupManager groupManager;
    private ImMessageApi messageManager;
    /**
     * Weak reference to the Application whose callbacks init registered; unInit unregisters them
     * only while it still resolves.
     */
    private WeakReference<Context> mContextRef;
    private AppLifecycleListener appListener;
    private NetworkChangeReceiver networkCenter;
    /**
     * Maps each caller-supplied ImSdkListener to the wrapper registered with the engine; cleared
     * by unInit.
     */
    private ListenerRegistry<ImSdkListener, SdkListenerWrapper> mListenerWrapper;

    /**
     * Runs once, when Holder is first loaded, so Bootstrap.init runs before any engine can be
     * created.
     */
    private AliVCIMEngine() {
        Bootstrap.init();
        appListener = new AppLifecycleListener();
        appListener.setEventSink(this);
        networkCenter = new NetworkChangeReceiver();
        mListenerWrapper = new ListenerRegistry<>(this::createWrapper);
    }

    public static AliVCIMInterface instance() {
        return Holder.INSTANCE;
    }

    /**
     * Handed to mListenerWrapper as a method reference and used as its wrapper factory.
     */
    SdkListenerWrapper createWrapper(ImSdkListener listener) {
        return new SdkListenerWrapper(listener);
    }

    private void destroyEngine() {
        // Returns early when there is no engine; nulling the field afterwards makes later calls
        // see the SDK as uninitialized.
        if (engine == null) {
            return;
        }
        ImEngine.destroyEngine(engine);
        engine = null;
    }

    @Override
    public void addSdkListener(ImSdkListener listener) {
        if (listener == null) {
            return;
        }

        // Before init the listener is dropped, not queued, so it must be added after init
        // succeeds. unInit clears the registry, so listeners must be added again after a re-init.
        if (engine != null) {
            SdkListenerWrapper wrapper = mListenerWrapper.getOrCreate(listener);
            engine.getInterface().addSdkListener(wrapper);
        }
    }

    @Override
    public String getCurrentUserId() {
        return engine != null
                ? engine.getInterface().getCurrentUserId()
                : null;
    }

    @Override
    public AliVCIMGroupInterface getGroupManager() {
        // Returns null before init. After init, the first call creates the manager, and later
        // calls return that same instance until unInit.
        if (engine != null) {
            if (groupManager == null) {
                groupManager = new GroupManager(
                        engine.getInterface()
                );
            }
            return groupManager;
        }
        return null;
    }

    @Override
    public AliVCIMMessageInterface getMessageManager() {
        // Same lazy, per-engine caching as getGroupManager.
        if (engine != null) {
            if (messageManager == null) {
                messageManager = new ImMessageApi(
                        engine.getInterface()
                );
            }
            return messageManager;
        }
        return null;
    }

    @Override
    public int init(Context context, ImSdkConfig config) {
        // already initialized
        if (engine != null) {
            return 1001;
        }

        // Assigned before engine.init so that destroyEngine can release an engine whose init
        // fails.
        engine = ImEngine.createEngine();
        // engine could not be created
        if (engine == null) {
            return 1002;
        }

        int ret = engine.init(context, config);
        // A nonzero code from engine.init is returned unchanged after the engine is destroyed,
        // which leaves engine null so the next init retries instead of returning 1001.
        if (ret != 0) {
            destroyEngine();
            return ret;
        }

        Application application;
        // Resolves the Application so the callbacks are registered app-wide; for example, an
        // Activity passed in is replaced by its application context.
        if (context instanceof Application) {
            application = (Application) context;
        } else {
            application = (Application) context.getApplicationContext();
        }
        mContextRef = new WeakReference<>(application);
        application.registerActivityLifecycleCallbacks(appListener);
        application.registerComponentCallbacks(appListener);
        networkCenter.register(context, this);
        // ret is always 0 here, because nonzero values returned earlier.
        return ret;
    }

    @Override
    public boolean isLogin() {
        if (engine != null) {
            return engine.getInterface().isLogin();
        }
        return false;
    }

    @Override
    public boolean isLogout() {
        if (engine != null) {
            return engine.getInterface().isLogout();
        }
        // With no engine, isLogout reports true while isLogin reports false.
        return true;
    }

    @Override
    public void login(ImLoginReq req, ImSdkCallback callback) {
        if (engine != null) {
            // The caller's callback is wrapped so both outcomes go through CallbackHelper; with no
            // engine the failure goes through it immediately with error 601.
            engine.getInterface().login(req, new ImSdkCallback() {
                @Override
                public void onSuccess() {
                    CallbackHelper.notifySuccess(callback);
                }

                @Override
                public void onFailure(Error error) {
                    CallbackHelper.notifyFailure(callback, error);
                }
            });
        } else {
            CallbackHelper.notifyFailure(callback, new Error(601, "SDK未初始化"));
        }
    }

    @Override
    public void logout(ImSdkCallback callback) {
        if (engine != null) {
            engine.getInterface().logout(new ImSdkCallback() {
                @Override
                public void onSuccess() {
                    CallbackHelper.notifySuccess(callback);
                }

                @Override
                public void onFailure(Error error) {
                    CallbackHelper.notifyFailure(callback, error);
                }
            });
        } else {
            CallbackHelper.notifyFailure(callback, new Error(601, "SDK未初始化"));
        }
    }

    @Override
    public void notifyAppEvent(int event) {
        // App events are discarded, not stored, while no engine exists.
        if (engine != null) {
            engine.getInterface().notifyAppEvent(event);
        }
    }

    @Override
    public void removeSdkListener(ImSdkListener listener) {
        if (listener == null) {
            return;
        }

        if (engine != null) {
            // Taking the wrapper out of the registry first yields the object the engine holds; if
            // the registry returns none, nothing is sent to the engine.
            SdkListenerWrapper wrapper = mListenerWrapper.remove(listener);
            if (wrapper == null) {
                return;
            }
            engine.getInterface().removeSdkListener(wrapper);
        }
    }

    @Override
    public int unInit() {
        // With no engine, unInit does nothing and still returns 0.
        if (engine != null) {
            // Order: registry cleared, native engine uninitialized and destroyed, Android
            // callbacks and network receiver released, then the cached managers dropped.
            mListenerWrapper.clear();

            engine.unInit();
            destroyEngine();

            if (mContextRef.get() != null) {
                Application application = (Application) mContextRef.get();
                application.unregisterActivityLifecycleCallbacks(appListener);
                application.unregisterComponentCallbacks(appListener);
            }

            networkCenter.unregister();

            messageManager = null;
            groupManager = null;
        }
        return 0;
    }

    // Holds the lazily created singleton instance.
    public static final class Holder {
        /**
         * Created on the first instance() call; JVM class initialization runs this once even when
         * several threads call instance() at the same time.
         */
        public static final AliVCIMEngine INSTANCE = new AliVCIMEngine();
    }

    // Forwards SDK events to the wrapped listener through the dispatcher.
    public class SdkListenerWrapper implements ImSdkListener {
        /**
         * Each event is checked against null before posting and again when the posted task runs.
         */
        private ImSdkListener listener;

        public SdkListenerWrapper(ImSdkListener listener) {
            this.listener = listener;
        }

        @Override
        public void onConnectFailed(Error error) {
            if (listener == null) {
                return;
            }
            // The posted lambda captures the event arguments by reference, so the listener later
            // receives the same objects the engine passed here.
            ThreadDispatcher.post(() -> notifyConnectFailed(error));
        }

        @Override
        public void onConnectSuccess() {
            if (listener == null) {
                return;
            }
            ThreadDispatcher.post(() -> notifyConnectSuccess());
        }

        @Override
        public void onConnecting() {
            if (listener == null) {
                return;
            }
            ThreadDispatcher.post(() -> notifyConnecting());
        }

        @Override
        public void onDisconnect(int reason) {
            if (listener == null) {
                return;
            }
            ThreadDispatcher.post(() -> notifyDisconnect(reason));
        }

        @Override
        public void onReconnectSuccess(ArrayList<ImGroupInfo> list) {
            if (listener == null) {
                return;
            }
            // The list is not copied; changes made to it before the task runs are visible to the
            // listener.
            ThreadDispatcher.post(() -> notifyReconnectSuccess(list));
        }

        @Override
        public void onTokenExpired(ImTokenCallback callback) {
            if (listener == null) {
                return;
            }
            ThreadDispatcher.post(() -> notifyTokenExpired(callback));
        }

        void notifyConnectSuccess() {
            if (listener != null) {
                listener.onConnectSuccess();
            }
        }

        /**
         * Called only from the task posted by onDisconnect.
         */
        private void notifyDisconnect(int reason) {
            if (listener != null) {
                listener.onDisconnect(reason);
            }
        }

        void notifyTokenExpired(ImTokenCallback callback) {
            if (listener != null) {
                listener.onTokenExpired(callback);
            }
        }

        void notifyConnectFailed(Error error) {
            if (listener != null) {
                listener.onConnectFailed(error);
            }
        }

        void notifyReconnectSuccess(ArrayList<ImGroupInfo> list) {
            if (listener != null) {
                listener.onReconnectSuccess(list);
            }
        }

        void notifyConnecting() {
            if (listener != null) {
                listener.onConnecting();
            }
        }
    }
}
