/*
 * Static helpers for measure and hash arithmetic, string joins, Parcel writes, a preference write,
 * and code mappers for brackets, indices, HTTP method names and measure pass names. openBracket
 * and closeBracket pair by code: 1 and 3 give braces, and 2 and 4 give square brackets.
 * interpolate chooses one of three formulas from a 1-based mode and calls LayoutUtils.lerp for the
 * first.
 */
package android.support.v4.media;

import android.os.Parcel;

import com.soltator.CoreApplication;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import org.bouncycastle.crypto.CipherParameters;

import scope.ColumnScope;

public final class MiscUtils {
  public static int measureColumn(int scopeX, int offset, int size, ColumnScope columnScope, int pivotFractions, int pivotIndex) {
    return columnScope.measure(scopeX + offset + size, pivotFractions) + pivotIndex;
  }
  
  /**
   * Same hash step as AppUtils.hashFloat, but Long.hashCode folds the upper and lower 32 bits
   * together with XOR first.
   */
  public static int hashLong(long x, int offset, int multiplier) {
    return (Long.hashCode(x) + offset) * multiplier;
  }
  
  /**
   * A null str throws NullPointerException before any arithmetic.
   */
  public static int hashString(String str, int offset, int multiplier) {
    return (str.hashCode() + offset) * multiplier;
  }
  
  public static String appendClassName(CipherParameters p, StringBuilder builder) {
    builder.append(p.getClass().getName());
    return builder.toString();
  }
  
  public static String concatInt(String prefix, int value) {
    return prefix + value;
  }
  
  public static String concatTwoInts(String prefix, int first, String middle, int last) {
    return prefix + first + middle + last;
  }
  
  public static String appendBooleanChar(StringBuilder builder, boolean value, char suffix) {
    builder.append(value);
    builder.append(suffix);
    return builder.toString();
  }
  
  public static char closeBracket(int x) {
    if (x == 1)
      return '}';
    if (x == 2)
      return ']';
    if (x == 3)
      return '}';
    if (x != 4)
      throw null;
    return ']';
  }
  
  /**
   * Shifts codes 1 to 5 down by one, giving 0 to 4 as a long; other codes throw.
   */
  public static long indexToLong(int x) {
    if (x == 1)
      return 0L;
    if (x == 2)
      return 1L;
    if (x == 3)
      return 2L;
    if (x == 4)
      return 3L;
    if (x != 5)
      throw null;
    return 4L;
  }
  
  /**
   * Codes 1 to 4 give method names; anything else gives the literal "null".
   */
  public static String httpMethodName(int pool) {
    return (pool != 1) ? ((pool != 2) ? ((pool != 3) ? ((pool != 4) ? "null" : "DELETE") : "PUT") : "POST") : "GET";
  }
  
  public static String measurePassName(int pool) {
    return (pool != 1) ? ((pool != 2) ? ((pool != 3) ? "null" : "Idle") : "LayingOut") : "Measuring";
  }
  
  public static StringBuilder addAlgorithmFromBuilder(StringBuilder sb, String str1, String str2, ConfigurableProvider configurableProvider, String str3) {
    sb.append(str1);
    sb.append(str2);
    configurableProvider.addAlgorithm(str3, sb.toString());
    return new StringBuilder();
  }
  
  /**
   * The two ints are written in order, so a reader has to read them in the same order. A null
   * boxedValue throws on unboxing after the first int is already written.
   */
  public static void writeIntPair(Parcel parcel, int value, Integer boxedValue) {
    parcel.writeInt(value);
    parcel.writeInt(boxedValue.intValue());
  }
  
  /**
   * apply() updates memory at once and writes to disk asynchronously, with no failure reported.
   */
  public static void savePreference(CoreApplication coreApplication, String str, boolean pool) {
    coreApplication.getWineListPreferences().edit().putBoolean(str, pool).apply();
  }
  
  public static char openBracket(int x) {
    if (x == 1)
      return '{';
    if (x == 2)
      return '[';
    if (x == 3)
      return '{';
    if (x != 4)
      throw null;
    return '[';
  }
  
  // Mode 1 interpolates linearly, mode 2 scales down, mode 3 mirrors around the midpoint.
  public static final float interpolate(int pool, float start, float fraction) {
    // Mode 0 throws, and modes above 3 fall through to return 1.0.
    if (pool == 0)
      throw null;
    int mode = pool - 1;
    if (mode != 0) {
      if (mode != 1) {
        if (mode != 2)
          return 1.0F;
        // For mode 3 above the midpoint, the value rises from start at 0.5 to 1 at 1; for example
        // start 0.2 and fraction 0.75 give 0.25*0.8*2+0.2 = 0.6.
        if (fraction > 0.5)
          return (fraction - 0.5F) * (1.0F - start) * 2.0F + start;
        // Up to the midpoint, the value falls from 1 at fraction 0 to start at 0.5, so the curve
        // is V-shaped with its lowest point at 0.5.
        return 1.0F - fraction * 2.0F * (1.0F - start);
      }
      // Mode 2 moves from 1 at fraction 0 down to start at fraction 1.
      return 1.0F - (1.0F - start) * fraction;
    }
    // lerp(1, start, f, start) equals start + (1 - start) * f, rising from start at f = 0 to 1 at
    // f = 1.
    return LayoutUtils.lerp(1.0F, start, fraction, start);
  }
}
