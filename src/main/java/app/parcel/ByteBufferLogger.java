/*
 * Groups three unrelated helpers. One is a Glide Encoder that writes a ByteBuffer to a file.
 * Another reads a VersionedParcelable stored inside a nested Bundle. The last is a logger that
 * splits long messages into 4000-character pieces and only emits priority 7, through Log.wtf.
 */
package app.parcel;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.f_2;
import android.util.Log;

import androidx.versionedparcelable.ParcelImpl;
import androidx.versionedparcelable.VersionedParcelable;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;


public class ByteBufferLogger implements Encoder<Object> {

   /**
    * Expects bundle[s] to be a Bundle holding a ParcelImpl under key "a". A missing inner Bundle
    * returns null. Any RuntimeException is caught, including the IllegalArgumentException thrown
    * for a wrong type, so that result is null too. The class loader is set before reading so the
    * ParcelImpl class can be resolved.
    */
   public static <T extends VersionedParcelable> T readParcelImpl(Bundle bundle, String s){
      try {
         Bundle bundle2 = (Bundle) bundle.getParcelable(s);
         if (bundle2 == null) {
            return null;
         }
         bundle2.setClassLoader(ByteBufferLogger.class.getClassLoader());
         Parcelable parcelable = bundle2.getParcelable("a");
         if (!(parcelable instanceof ParcelImpl)) {
            throw new IllegalArgumentException("Invalid parcel");
         }
         return ((ParcelImpl) parcelable).getVersionedParcel();
      } catch (RuntimeException e) {
         return null;
      }
   }




   public String stackTraceToString(Throwable th) {
      StringWriter stringWriter = new StringWriter(256);
      PrintWriter printWriter = new PrintWriter(stringWriter, false);
      th.printStackTrace(printWriter);
      printWriter.flush();
      return stringWriter.toString();
   }

   /**
    * A null or empty message is replaced by the stack trace, and if there is no throwable either,
    * nothing is logged. Otherwise the trace is appended to the message.
    */
   public void logWithStackTrace(int priority, String str, String str2, Throwable th) {

      String str3;

      if ("".equals(str2) || str2 == null) {
         str3 = null;
      } else {
         str3 = str2;
      }
      if (str3 == null) {
         if (th == null)
            return;
         str3 = stackTraceToString(th);
      } else if (th != null) {
         str3 = f_2.a(str3, "\n").append(stackTraceToString(th)).toString();
      }
      // Chunk messages to 4000-chars blocks
      int totalLength = str3.length();
      int maxLength = 4000;
      // For 9000 characters chunkCount is 2, which gives pieces 0-4000 and 4000-8000 and then the
      // remaining 1000. For exactly 8000 characters the final piece is empty.
      int chunkCount  = totalLength / maxLength;
      if (chunkCount > 0) {
         int i = 0;
         for (int chunk = 0; chunk < chunkCount; ++chunk) {
            // Split message to maxLength length chunks
            int end = i + maxLength;
            String sub = str3.substring(i, end);
            logLine(priority, str, sub);
            i = end;
         }
         String sub2 = str3.substring(i, str3.length());
         logLine(priority, str, sub2);
      } else {
         logLine(priority, str, str3);
      }
   }

   /**
    * Every priority other than 7 is dropped.
    */
   public void logLine(int priority, String str, String str2) {
      if (priority == 7) {
         Log.wtf(str, str2);
      }
   }

   @Override
   public boolean encode(Object obj, File file, Options options) {
      ByteBuffer byteBuffer = (ByteBuffer) obj;
      try {
         ByteBufferUtil.toFile(byteBuffer, file);
         return true;
      } catch (IOException e) {
         Log.isLoggable("ByteBufferEncoder", 3);
         return false;
      }
   }

   public void onAttach(Activity activity) {

   }

   public ByteBufferLogger(int i){

   }


}
