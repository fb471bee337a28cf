/*
 * Uploads one local file with StorageClient on whichever thread runs it, then posts the outcome to
 * the main thread as a ResultCallbackRunnable. SUCCESS carries remoteDir plus the file name, and
 * FAIL carries an error text. Once the client has been created, it is closed in every case.
 */
package app.listener;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import callback.ResponseCallback;
import storage.CredentialProvider;
import storage.StorageClient;
import storageerror.ServiceException;

/**
 * 上传Runnable，用于在子线程中执行文件上传
 */
public final class FileUploadRunnable implements Runnable {

	public final String filePath;
	public final String token;
	public final String bucket;
	public final String endpoint;
	public final String accessKey;
	public final String remoteDir;
	public final ResponseCallback callback;

	public FileUploadRunnable(String filePath, String token, String bucket, String endpoint,
					   String accessKey, String remoteDir, ResponseCallback callback) {
		this.filePath = filePath;
		this.token = token;
		this.bucket = bucket;
		this.endpoint = endpoint;
		this.accessKey = accessKey;
		this.remoteDir = remoteDir;
		this.callback = callback;
	}

	@Override
	public final void run() {
		File file = new File(this.filePath);
		// Only the file name is used as the object key, so the parent folders of filePath are
		// dropped.
		String objectKey = file.getName();

		StorageClient ossService = null;
		try {
			CredentialProvider credentialProvider = new CredentialProvider();
			credentialProvider.token = this.token;

			ossService = new StorageClient(this.bucket, this.endpoint, credentialProvider);

			// 同步上传，失败抛异常
			ossService.upload(this.accessKey, objectKey, file);

			// remoteDir is joined to the key with no separator, so it must already end with one.
			String url = this.remoteDir + objectKey;
			new Handler(Looper.getMainLooper()).post(new ResultCallbackRunnable(this.callback, url, ResultCallbackRunnable.SUCCESS));
		} catch (Exception e) {
			// Any exception, including one thrown while building the client, ends as FAIL; a
			// ServiceException also appends its error code.
			String errorMessage = "上传失败: " + e.getMessage();
			if (e instanceof ServiceException) {
				errorMessage += " (Code: " + ((ServiceException) e).getErrorCode() + ")";
			}
			String finalErrorMessage = errorMessage;
			new Handler(Looper.getMainLooper()).post(new ResultCallbackRunnable(this.callback, finalErrorMessage, ResultCallbackRunnable.FAIL));
		} finally {
			// 清理资源
			if (ossService != null) {
				try {
					// A close failure is only printed, because the result has already been posted.
					ossService.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
