/*
 * Reads and writes versioned-parcel fields on an Android Parcel. To write a field, p(id) closes
 * the previous field via a() and writes an 8-byte header holding a length placeholder and the id.
 * The value writers follow, and a() later patches in the length, so the caller must call a() after
 * the last field. To read, i(id) hops from header to header using those lengths until it finds the
 * id. b() opens a nested stream on the same Parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.d_2;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

import androidx.collection.ArrayMap;

public class ParcelStream extends androidx.versionedparcelable.a_2 {
   /**
    * Id from the header last read by i, or -1 before any header is read.
    */
   public int currentTag;
   public final int end;
   /**
    * Id of the field being written, -1 until p runs; a() uses it to find that field's header.
    */
   public int fieldId;
   /**
    * Header offset of each written field id.
    */
   public final SparseIntArray offsets;
   public final Parcel parcel;
   /**
    * Offset of the next header to read; begins at start.
    */
   public int position;
   public final String prefix;
   public final int start;

    /**
     * Covers the parcel from its current position to dataSize, with fresh caches.
     */
    public ParcelStream(Parcel parcel) {
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
   }

    public ParcelStream(Parcel parcel, int i, int i2, String str, ArrayMap<String, Method> methodCache, ArrayMap<String, Method> secondMethodCache, ArrayMap<String, Class> classCache) {
      super(methodCache, secondMethodCache, classCache);

      this.offsets = new SparseIntArray();
      this.fieldId = -1;
      this.position = 0;
      this.currentTag = -1;

      this.parcel = parcel;
      this.start = i;
      this.end = i2;
      this.position = i;
      this.prefix = str;
   }

   @Override
   public void a() {
      int i = this.fieldId;
      if (i >= 0) {
         int i2 = this.offsets.get(i);
         int dataPosition = this.parcel.dataPosition();
         this.parcel.setDataPosition(i2);
         this.parcel.writeInt(dataPosition - i2);
         this.parcel.setDataPosition(dataPosition);
      }
   }

   @Override
   public androidx.versionedparcelable.a_2 b() {
      Parcel parcel = this.parcel;
      return new ParcelStream(parcel, parcel.dataPosition(), this.position == this.start ? this.end : this.position, d_2.a(new StringBuilder(), this.prefix, "  "), ((androidx.versionedparcelable.a_2) this).a, ((androidx.versionedparcelable.a_2) this).b, ((androidx.versionedparcelable.a_2) this).c);
   }

   @Override
   public boolean f() {
      // Reads the int written by q; any nonzero value is true.
      return this.parcel.readInt() != 0;
   }

   @Override
   public byte[] g() {
      // A length of -1, as written by r for null, returns null.
      int readInt = this.parcel.readInt();
      if (readInt < 0) {
         return null;
      }
      byte[] bArr = new byte[readInt];
      this.parcel.readByteArray(bArr);
      return bArr;
   }

   @Override
   public CharSequence h() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
   }

   @Override
   public boolean i(int i) {
      // Walks the (length, id) field headers until the requested id is reached or passed
      while (this.position < this.end) {
         if (this.currentTag == i) {
            return true;
         }
         // Compares the ids as decimal text. Current 12 against requested 3 compares "12" with
         // "3", which is smaller, so the scan continues. The initial -1 also sorts before any
         // non-negative id.
         if (String.valueOf(this.currentTag).compareTo(String.valueOf(i)) > 0) {
            return false;
         }
         // After a matching header, the data position stays just past it, where the field's value
         // starts.
         this.parcel.setDataPosition(this.position);
         int readInt = this.parcel.readInt();
         this.currentTag = this.parcel.readInt();
         this.position += readInt;
      }
      // Reaching end still accepts a match on the last header read.
      return this.currentTag == i;
   }

   @Override
   public int j() {
      return this.parcel.readInt();
   }

   @Override
   public <T extends Parcelable> T l() {
      return (T) this.parcel.readParcelable(ParcelStream.class.getClassLoader());
   }

   @Override
   public String n() {
      return this.parcel.readString();
   }

   @Override
   public void p(int i) {
      a();
      this.fieldId = i;
      this.offsets.put(i, this.parcel.dataPosition());
      this.parcel.writeInt(0);
      this.parcel.writeInt(i);
   }

   @Override
   public void q(boolean z) {
      this.parcel.writeInt(z ? 1 : 0);
   }

   @Override
   public void r(byte[] bArr) {
      if (bArr != null) {
         this.parcel.writeInt(bArr.length);
         this.parcel.writeByteArray(bArr);
         return;
      }
      this.parcel.writeInt(-1);
   }

   @Override
   public void s(CharSequence charSequence) {
      TextUtils.writeToParcel(charSequence, this.parcel, 0);
   }

   @Override
   public void t(int i) {
      this.parcel.writeInt(i);
   }

   @Override
   public void u(Parcelable parcelable) {
      this.parcel.writeParcelable(parcelable, 0);
   }

   @Override
   public void v(String str) {
      this.parcel.writeString(str);
   }

}
