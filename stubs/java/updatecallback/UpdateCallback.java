/*
 * Part of the XUpdate stand-in (com.xuexiang.xupdate, with the packages its pieces are imported from here): receives the
 * result of an asynchronous check.
 */
package updatecallback;

import com.xuexiang.xupdate.entity.UpdateEntity;

public interface UpdateCallback {
    void a(UpdateEntity entity);
}
