/*
 * Part of the stand-in for Huawei Cloud OBS (object storage), whose client the app imports as
 * storage.*: the credentials of an upload; token is the storage endpoint the app server hands out.
 */
package storage;

public class CredentialProvider {
    public String token;
}
