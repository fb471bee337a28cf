/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): the manager's
 * answer to an asynchronous version check (obfuscated a_2$b).
 */
package com.xuexiang.xupdate;

import com.xuexiang.xupdate.entity.UpdateEntity;

import updatecallback.UpdateCallback;

public class a_2$b implements UpdateCallback {
    private final a_2 manager;

    public a_2$b(a_2 manager) {
        this.manager = manager;
    }

    @Override
    public void a(UpdateEntity entity) {
        manager.onChecked(entity);
    }
}
