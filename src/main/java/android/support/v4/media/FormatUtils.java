/*
 * Collects static helpers that turn small integer codes into values (anchors, alignments, country
 * codes, thumbnail sizes, push event names), together with string appenders, a measure helper, a
 * layout inflater and a parser for QR error-correction letters. Most code mappers accept a fixed
 * range starting at 1 and end in throw null for anything else, while pushEventName returns the
 * string "null" instead. _values lists 19 codes through BitmaskUtil.ordinals(19), the same count
 * as the cases in localeCountryCode.
 */
package android.support.v4.media;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import compose.runtime.Composer;

import database.DatabaseWrapper;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import encoding.ChunkList;

import util.BitmaskUtil;

import holder.ViewHolder;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import scope.BoxScope;

import kotlin.jvm.internal.Intrinsics;

public final class FormatUtils {
  public static int[] _values() {
    return BitmaskUtil.ordinals(19);
  }
  
  /**
   * The scope measures offset + size, and pivotIndex is added to its result.
   */
  public static int measureIndexed(int offset, int size, BoxScope boxScope, int pivotFractions, int pivotIndex) {
    return boxScope.measure(offset + size, pivotFractions) + pivotIndex;
  }
  
  /**
   * Inflates layout resource count using c's context. When cursor is true, the new view is
   * attached to message and message is returned; otherwise the inflated root is returned
   * unattached.
   */
  public static View inflateLayout(ViewGroup c, int count, ViewGroup message, boolean cursor) {
    return LayoutInflater.from(c.getContext()).inflate(count, message, cursor);
  }
  
  public static String appendFullClassName(Class type, StringBuilder builder) {
    builder.append(type.getName());
    return builder.toString();
  }
  
  /**
   * Uses plain string concatenation, so ("w", 3, "x", 4, "h") gives "w3x4h".
   */
  public static String concatMixed(String a, int str1, String b, int str2, String str3) {
    return a + str1 + b + str2 + str3;
  }
  
  public static String appendFloatChar(StringBuilder builder, float count, char message) {
    builder.append(count);
    builder.append(message);
    return builder.toString();
  }
  
  public static String appendIntChar(StringBuilder builder, int count, char message) {
    builder.append(count);
    builder.append(message);
    return builder.toString();
  }
  
  public static String appendIntString(StringBuilder builder, int count, String message) {
    builder.append(count);
    builder.append(message);
    return builder.toString();
  }
  
  public static String appendSize(ChunkList chunks, StringBuilder builder) {
    builder.append(chunks.size());
    return builder.toString();
  }
  
  /**
   * The three strings are joined and passed to db.exec first; only then is a fresh StringBuilder
   * seeded with the builder text, which is a String here.
   */
  public static StringBuilder logAndStart(String appName, String appVersion, String osInfo, DatabaseWrapper db, String builder) {
    db.exec(appName + appVersion + osInfo);
    return (new StringBuilder()).append(builder);
  }
  
  /**
   * If holder is null, Intrinsics throws before startGroup runs, so a failed check never opens a
   * group.
   */
  public static void setValueAndNotify(Number n, ViewHolder holder, String key, Composer run, int index) {
    n.intValue();
    Intrinsics.checkNotNullParameter(holder, key);
    run.startGroup(index);
  }
  
  /**
   * Registers a class name built from str + str2 for algorithm type str3 under the given OID.
   */
  public static void addAlgorithmWithParams(String str, String str2, ConfigurableProvider configurableProvider, String str3, ASN1ObjectIdentifier oid) {
    configurableProvider.addAlgorithm(str3, oid, str + str2);
  }
  
  /**
   * Maps 1→3, 2→1 and 3→2, so the outputs are the same three values in a different order.
   */
  public static int anchorForCode(int pool) {
    if (pool == 1)
      return 3;
    if (pool == 2)
      return 1;
    if (pool != 3)
      throw null;
    return 2;
  }
  
  /**
   * Maps 1→1, 2→0, 3→3 and 4→2; any other code throws NullPointerException through throw null.
   */
  public static int alignmentForCode(int pool) {
    if (pool == 1)
      return 1;
    if (pool == 2)
      return 0;
    if (pool == 3)
      return 3;
    if (pool != 4)
      throw null;
    return 2;
  }
  
  /**
   * Codes 1 to 18 give two-letter lowercase country codes and 19 gives "default"; 0 or anything
   * above 19 throws.
   */
  public static String localeCountryCode(int pool) {
    if (pool == 1)
      return "us";
    if (pool == 2)
      return "dk";
    if (pool == 3)
      return "de";
    if (pool == 4)
      return "gb";
    if (pool == 5)
      return "mc";
    if (pool == 6)
      return "fr";
    if (pool == 7)
      return "es";
    if (pool == 8)
      return "nl";
    if (pool == 9)
      return "it";
    if (pool == 10)
      return "ca";
    if (pool == 11)
      return "ch";
    if (pool == 12)
      return "be";
    if (pool == 13)
      return "hk";
    if (pool == 14)
      return "ie";
    if (pool == 15)
      return "au";
    if (pool == 16)
      return "sg";
    if (pool == 17)
      return "br";
    if (pool == 18)
      return "se";
    if (pool != 19)
      throw null;
    return "default";
  }
  
  /**
   * Code 3 gives -1 here and in thumbHeightForCode, unlike the fixed sizes of codes 1 and 2 (96×96
   * and 384×512).
   */
  public static int thumbWidthForCode(int pool) {
    if (pool == 1)
      return 96;
    if (pool == 2)
      return 384;
    if (pool != 3)
      throw null;
    return -1;
  }
  
  public static int thumbHeightForCode(int pool) {
    if (pool == 1)
      return 96;
    if (pool == 2)
      return 512;
    if (pool != 3)
      throw null;
    return -1;
  }
  
  /**
   * Only the first two arguments are multiplied, whatever the names suggest; for example (2, 10,
   * 3, 4) gives 2*10+3+4 = 27, computed in long arithmetic.
   */
  public static long computeOffset(long dayMillis, long minutesOfDay, long hours, long seconds) {
    return dayMillis * minutesOfDay + hours + seconds;
  }
  
  /**
   * Codes 1 to 6 map to event names; any other code gives the literal string "null" rather than
   * throwing.
   */
  public static String pushEventName(int pool) {
    return (pool != 1) ? ((pool != 2) ? ((pool != 3) ? ((pool != 4) ? ((pool != 5) ? ((pool != 6) ? "null" : "PUSH_RESET") : "PUSH_DISABLED") : "PUSH_NON_RETRYABLE_ERROR") : "PUSH_RETRYABLE_ERROR") : "PUSH_SUBSYSTEM_DOWN") : "PUSH_SUBSYSTEM_UP";
  }
  
  /**
   * L, M, Q and H map to 1 to 4 in that order using exact, case-sensitive matching. Any other text
   * raises IllegalArgumentException with the name appended, and null raises NullPointerException.
   */
  public static int parseErrorLevel(String str) {
    if (str != null) {
      if (str.equals("L"))
        return 1; 
      if (str.equals("M"))
        return 2; 
      if (str.equals("Q"))
        return 3; 
      if (str.equals("H"))
        return 4; 
      throw new IllegalArgumentException("No enum constant com.google.zxing.qrcode.decoder.ErrorCorrectionLevel.".concat(str));
    } 
    throw new NullPointerException("Name is null");
  }
}
