/*
 * Serves as the factory that listener registries use to wrap a user listener. The constructor
 * records which owner it was built for: engine, group manager or message api. apply() casts the
 * incoming listener to that owner's listener type and asks the owner to build the wrapper.
 */
package com.aliyun.im;

import com.aliyun.im.interaction.ImGroupListener;
import com.aliyun.im.interaction.ImMessageListener;
import com.aliyun.im.interaction.ImSdkListener;

public final class ListenerFunction implements ApiFunction {
    public final int type;
    public final Object target;

    public ListenerFunction(AliVCIMEngine engine) {
        this.type = 0;
        this.target = engine;
    }

    public ListenerFunction(GroupManager groupManager) {
        this.type = 1;
        this.target = groupManager;
    }

    public ListenerFunction(ImMessageApi messageApi) {
        this.type = 2;
        this.target = messageApi;
    }

    @Override
    public final Object apply(Object o) {
        switch (this.type) {
            case 0:
                return ((AliVCIMEngine)this.target).createWrapper((ImSdkListener)o);
            case 1:
                return ((GroupManager)this.target).createWrapper((ImGroupListener)o);
            // Only the three constructors set the final type field, so this branch is reached only
            // for type 2, the message api.
            default:
                return ImMessageApi.wrapListener((ImMessageApi)this.target, (ImMessageListener)o);
        }
    }
}
