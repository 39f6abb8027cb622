/*
 * Static helpers for measure sums, linear blending, string joins, access to the REST service
 * through SessionManager, Bouncy Castle algorithm registration, and mapping small codes to mode
 * names. The name mappers differ on bad input: shadowModeName throws, while measurePolicyName,
 * easingName and sortOrderName return the string "null".
 */
package android.support.v4.media;

import android.util.Log;

import com.soltator.activities.MainTabActivity;
import com.soltator.retrofit.SoltatorGoRestInterface;

import compose.runtime.NodeApplier;
import compose.runtime.RememberTracker;
import compose.runtime.SlotEditor;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import scope.BoxScope;

import app.net.interceptors.SessionManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteListener;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutUtils implements OnCompleteListener {
  /**
   * The scope measures the sum of the three ints, and pivotIndex is added afterwards.
   */
  public static int measureBox(int scopeX, int offset, int size, BoxScope boxScope, int pivotFractions, int pivotIndex) {
    return boxScope.measure(scopeX + offset + size, pivotFractions) + pivotIndex;
  }
  
  /**
   * String.valueOf turns a null text into "null", so null counts as length 4.
   */
  public static int lengthPlus(String text, int extra) {
    return String.valueOf(text).length() + extra;
  }
  
  /**
   * With begin 1 and end = stop = s, this gives s + (1 - s) * t, the form MiscUtils.interpolate
   * uses for mode 1; for example (1, 0.25, 0.5, 0.25) gives 0.625.
   */
  public static float lerp(float begin, float end, float startOffset, float stop) {
    return (begin - end) * startOffset + stop;
  }
  
  /**
   * getInstance() runs first, with getClass() throwing if it returned null, before the static rest
   * service is read.
   */
  public static SoltatorGoRestInterface getRestInterface() {
    SessionManager.getInstance().getClass();
    return SessionManager.getRestService();
  }
  
  public static String concatPair(String a, String b) {
    return a + b;
  }
  
  public static String appendTwo(StringBuilder builder, String a, String b) {
    builder.append(a);
    builder.append(b);
    return builder.toString();
  }
  
  public static String shadowModeName(int pool) {
    if (pool == 1)
      return "SHADOW_NONE";
    if (pool == 2)
      return "SHADOW_OUTLINE";
    if (pool != 3)
      throw null;
    return "SHADOW_BACKGROUND";
  }
  
  public static String measurePolicyName(int pool) {
    return (pool != 1) ? ((pool != 2) ? ((pool != 3) ? "null" : "NotUsed") : "InLayoutBlock") : "InMeasureBlock";
  }
  
  public static String easingName(int pool) {
    return (pool != 1) ? ((pool != 2) ? "null" : "LINEAR") : "EXPONENTIAL";
  }
  
  public static String sortOrderName(int pool) {
    return (pool != 1) ? ((pool != 2) ? "null" : "DESC") : "ASC";
  }
  
  /**
   * sb keeps the appended str after being registered under key str2; the returned builder is a new
   * one that starts with str3.
   */
  public static StringBuilder addAlgorithmAppend(StringBuilder sb, String str, ConfigurableProvider configurableProvider, String str2, String str3) {
    sb.append(str);
    configurableProvider.addAlgorithm(str2, sb.toString());
    return new StringBuilder().append(str3);
  }
  
  public static void validateFields(NodeApplier applier, String fieldNameA, SlotEditor editor, String fieldNameB, RememberTracker tracker, String fieldNameC) {
    Intrinsics.checkNotNullParameter(applier, fieldNameA);
    Intrinsics.checkNotNullParameter(editor, fieldNameB);
    Intrinsics.checkNotNullParameter(tracker, fieldNameC);
  }
  
  /**
   * str3 is the log tag, and str followed by str2 forms the message.
   */
  public static void logError(String str, String str2, String str3) {
    Log.e(str3, str + str2);
  }
  
  public static int sumFour(int int1, int int2, int int3, int int4) {
    return int1 + int2 + int3 + int4;
  }
  
  @Override
  public void onComplete(Task event) {
    boolean active = MainTabActivity.active;
  }
}
