/*
 * Part of the ZBLibrary stand-in (zuo.biao.library, whose model base the app imports as
 * app.base.BaseEntity): a data object that can tell whether it holds usable data.
 */
package app.base;

import java.io.Serializable;

public abstract class BaseEntity implements Serializable {
    public abstract boolean isCorrect();
}
