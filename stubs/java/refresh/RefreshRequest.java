/*
 * Part of the SmartRefreshLayout 1.x stand-in: the refresh layout as its listeners see it (RefreshLayout).
 */
package refresh;

public interface RefreshRequest {

    /** Ends the refresh in progress. */
    void f();

    /** Ends the load-more in progress. */
    void e();
}
