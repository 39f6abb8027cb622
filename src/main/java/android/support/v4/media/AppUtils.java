/*
 * Gathers unrelated static helpers: converting between numeric source codes and their names, hash
 * and measure arithmetic, string building, a greenDAO equality condition, Gson parsing, preference
 * and map writes, closing Composer groups, and posting a failure result to LiveData. The only link
 * between methods is parseSource, which walks the codes from BitmaskUtil.ordinals(4) and compares
 * each code's sourceName with the input. No state is shared between calls.
 */
package android.support.v4.media;

import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import builder.Builder;

import kotlin.collections.MapsKt;

import com.google.gson.Gson;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.settings.SettingsBaseFragment2;

import compose.runtime.Composer;

import org.greenrobot.greendao.Property;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import util.BitmaskUtil;

import info.SubsystemInfo;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.greenrobot.greendao.query.WhereCondition;

import scope.RowScope;

import app.campaign2.Result;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class AppUtils implements OnCompleteListener {
  // Falls back to the "error" source when no name matches.
  public static int parseSource(String name) {
    // Each candidate code is turned back into text with sourceName, so a name matches only when it
    // equals one of the fixed literals exactly; for example "browser" matches once the loop
    // reaches code 2.
    for (int source : BitmaskUtil.ordinals(4)) {
      // The literal is the receiver, so a null name never matches and the method returns 4.
      if (sourceName(source).equals(name))
        return source; 
    } 
    return 4;
  }
  
  /**
   * Codes 1 to 4 each give a fixed name; any other code reaches throw null, which raises
   * NullPointerException.
   */
  public static String sourceName(int p) {
    if (p == 1)
      return "homescreen";
    if (p == 2)
      return "browser";
    if (p == 3)
      return "deeplink";
    if (p != 4)
      throw null;
    return "error";
  }
  
  @Override
  public void onComplete(Task event) {
    Integer value = SettingsBaseFragment2.cachedValue;
  }
  
  /**
   * Computes (hash + offset) * multiplier in int arithmetic, which wraps silently on overflow;
   * Float.hashCode is the float's raw bit pattern as an int.
   */
  public static int hashFloat(float x, int offset, int multiplier) {
    return (Float.hashCode(x) + offset) * multiplier;
  }
  
  /**
   * The three ints are summed before being passed to rowScope.measure, and its result is returned
   * unchanged.
   */
  public static int measureRow(int scopeX, int offset, int size, RowScope rowScope, int pivotFractions) {
    return rowScope.measure(scopeX + offset + size, pivotFractions);
  }
  
  /**
   * Only target feeds the new Builder; xs.getClass() makes a null xs throw NullPointerException
   * before construction.
   */
  public static Builder copyBuilder(Builder xs, Builder target) {
    xs.getClass();
    return new Builder(target);
  }
  
  /**
   * The cast relies on greenDAO's Property.eq producing a PropertyCondition that compares this
   * column with the vintage id.
   */
  public static WhereCondition.PropertyCondition loadVintage(Vintage vintage, Property rootColumn) {
    return (WhereCondition.PropertyCondition) rootColumn.eq(vintage.getId());
  }
  
  /**
   * A new Gson instance is built on every call; Gson returns null for a null json string.
   */
  public static Object fromJson(Class type, String json) {
    return new Gson().fromJson(json, type);
  }
  
  /**
   * A null exception message is appended as the text "null".
   */
  public static String appendErrorMessage(IOException errorMessage, StringBuilder builder) {
    builder.append(errorMessage.getMessage());
    return builder.toString();
  }
  
  public static String concatWith(String prefix, ASN1ObjectIdentifier params, String suffix) {
    return prefix + params + suffix;
  }
  
  /**
   * Only the first pool2 entries of pool3 are used as format arguments; Arrays.copyOf pads with
   * nulls when pool2 exceeds the array length. Intrinsics then uses pool1 as the expression label
   * in its null check.
   */
  public static String formatAndLog(Object[] pool3, int pool2, String tag, String pool1) {
    String str = String.format(tag, Arrays.copyOf(pool3, pool2));
    Intrinsics.checkNotNullExpressionValue(str, pool1);
    return str;
  }
  
  public static StringBuilder buildString(String prefix, int index, String suffix) {
    return (new StringBuilder()).append(prefix).append(index).append(suffix);
  }
  
  public static Map pairToMap(String key, Map map) {
    Pair mapEntry = new Pair<>(key, map);
    return MapsKt.mapOf(mapEntry);
  }
  
  public static void putSubsystem(int pool, String record, HashMap hashMap, String str) {
    SubsystemInfo subsystemInfo1 = new SubsystemInfo(pool, record);
    hashMap.put(str, subsystemInfo1);
  }
  
  public static void saveBoolean(SharedPreferences sharedPreferences, String str, boolean pool) {
    sharedPreferences.edit().putBoolean(str, pool).apply();
  }
  
  public static void flushComposer(Composer arr) {
    arr.endGroup();
    arr.endGroup();
    arr.endNode();
    arr.endGroup();
    arr.endGroup();
  }
  
  /**
   * LiveData.postValue hands the Failure to the main thread, so this can be called from a
   * background thread; if several posts happen before dispatch, only the last is delivered.
   */
  public static void postError(String str, Throwable th, MutableLiveData arr) {
    arr.postValue(new Result.Failure(str, th));
  }
  
  public static void appendAll(StringBuilder sb, String str1, String str2, String str3, String str4) {
    sb.append(str1);
    sb.append(str2);
    sb.append(str3);
    sb.append(str4);
  }
}
