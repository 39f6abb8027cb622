package flatbuffers;

import com.google.flatbuffers.Utf8;

import java.nio.ByteBuffer;

public class Table {

  public ByteBuffer bb;
  public int pos;
  public int vtableLength;
  public int vtable;

  public Table() {
    // Creates the shared instance on first use.
    Utf8.getDefault();
    return;
  }

  // Look up a field in the vtable, return an offset into the object, or 0 if the field is not
  // present.
  public final int offset(int vtableOffset) {
      // Offsets at or past the vtable's length read as 0, meaning the field is absent.
      return vtableOffset < vtableLength ? bb.getShort(vtable + vtableOffset) : 0;
  }

  public final void init(int i, ByteBuffer byteBuffer) {
    bb = byteBuffer;
    if (byteBuffer != null) {
      pos = i;
      // The int at the table start is a signed distance back to its vtable; pos 100 holding 12
      // gives vtable 88.
      vtable = i - byteBuffer.getInt(i);
      vtableLength = bb.getShort(vtable);
    } else {
      pos = 0;
      vtable = 0;
      vtableLength = 0;
    }
  }
}
