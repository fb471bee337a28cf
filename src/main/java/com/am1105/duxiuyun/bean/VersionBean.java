/*
 * Holds update details in public mutable fields; booleans default to false and visitorloginflag to
 * 0.
 */
package com.am1105.duxiuyun.bean;

import java.io.Serializable;

public class VersionBean implements Serializable {
    public boolean forceUpdate;
    public String memo;
    public boolean publishStatus;
    public String versionName;
    public String downloadUrl;
    public int visitorloginflag;
}
