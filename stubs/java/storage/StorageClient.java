/*
 * Part of the stand-in for Huawei Cloud OBS (object storage), whose client the app imports as
 * storage.*. upload PUTs the file to <endpoint>/<bucket>/<objectKey> with the access key in the
 * x-obs-ak header (OBS's request signing is left out); a failing answer throws ServiceException
 * with the HTTP status as its code.
 */
package storage;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import storageerror.ServiceException;

public class StorageClient implements Closeable {
    private final String accessKey;
    private final String endpoint;
    private final OkHttpClient client = new OkHttpClient();

    public StorageClient(String accessKey, String secretKey, CredentialProvider provider) {
        this.accessKey = accessKey;
        this.endpoint = provider.token;
    }

    public void upload(String bucket, String objectKey, File file) throws IOException, ServiceException {
        String base = endpoint.endsWith("/") ? endpoint : endpoint + "/";
        Request request = new Request.Builder()
                .url(base + bucket + "/" + objectKey)
                .header("x-obs-ak", accessKey == null ? "" : accessKey)
                .put(RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ServiceException(response.message(), String.valueOf(response.code()));
            }
        }
    }

    @Override
    public void close() throws IOException {
        client.dispatcher().executorService().shutdown();
    }
}
