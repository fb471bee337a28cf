/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): turns the
 * version reply into an UpdateEntity.
 */
package update;

import com.xuexiang.xupdate.entity.UpdateEntity;

import updatecallback.UpdateCallback;

public interface UpdateChecker {
    UpdateEntity checkUpdate(String json) throws Exception;

    void checkUpdateAsync(String json, UpdateCallback callback) throws Exception;

    boolean isSupportBackgroundUpdate();
}
