/*
 * Static helpers for flow measuring, Compose state setup, string and id building, Parcel set
 * writes, map inserts, database and algorithm calls, and mappers between codes and fixed strings.
 * writeSetAndIterate writes only the set size and returns the set's iterator. parseServiceArticle
 * turns names into codes 1 to 5, while sortModeForCode, recordTypeId and imageSuffix turn codes
 * into values, throwing for codes outside their range.
 */
package android.support.v4.media;

import android.os.Parcel;

import androidx.compose.ui.platform.m2_2;

import compose.runtime.Composition;
import compose.runtime.StateHolder;

import database.DatabaseWrapper;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import info.ChannelState;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import node.TextStyleSpec;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import scope.FlowScope;

import compose.runtime.Composer;

public final class SupportUtils {
  public static int measureAnchored(int scopeX, int offset, int size, FlowScope flowScope, int pivotFractions, int pivotIndex) {
    return flowScope.measure(scopeX + offset + size, pivotFractions) + pivotIndex;
  }
  
  /**
   * Repeats, for a single composition, one update-and-prepare step of
   * ServiceUtils.createSlotStates, then wraps pivot in a new StateHolder.
   */
  public static StateHolder createStateSlot(Composition composition, m2_2 m2, TextStyleSpec textStyleSpec, Composition pivot) {
    Composer.update(composition, m2, textStyleSpec);
    composition.prepare();
    return new StateHolder<>(pivot);
  }
  
  /**
   * pivotFractions is only the builder's initial capacity and never appears in the output; for
   * example (16, "a", 1, "b", 2) gives "a1b2", and a negative capacity throws
   * NegativeArraySizeException.
   */
  public static String buildIdString(int pivotFractions, String pivotIndex, int pivotContainer, String pivotCoordinate, int i) {
    return (new StringBuilder(pivotFractions)).append(pivotIndex).append(pivotContainer).append(pivotCoordinate).append(i).toString();
  }
  
  public static String concatStringInt(String pivotIndex, int pivotContainer, String pivotCoordinate) {
    return pivotIndex + pivotContainer + pivotCoordinate;
  }
  
  public static StringBuilder newBuilder(String s) {
    return (new StringBuilder()).append(s);
  }
  
  /**
   * A Parcel is read sequentially, so the size int written here has to be read before any elements
   * written afterwards.
   */
  public static Iterator writeSetAndIterate(Set set, Parcel parcel) {
    parcel.writeInt(set.size());
    return set.iterator();
  }
  
  /**
   * An existing entry under the same pivotCoordinate is replaced, and HashMap also accepts a null
   * key.
   */
  public static void putEntry(int pivotFractions, int pivotIndex, ASN1ObjectIdentifier pivotContainer, HashMap hashMap, Integer pivotCoordinate) {
    ChannelState channelState = new ChannelState(pivotFractions, pivotIndex, pivotContainer);
    hashMap.put(pivotCoordinate, channelState);
  }
  
  /**
   * sb still holds the appended text after exec, so the caller's builder is changed.
   */
  public static void logBuilt(StringBuilder sb, String pivotIndex, String pivotContainer, DatabaseWrapper pivotCoordinate) {
    sb.append(pivotIndex);
    sb.append(pivotContainer);
    pivotCoordinate.exec(sb.toString());
  }
  
  public static void addAlgorithmJoined(StringBuilder sb, String str1, String str2, ConfigurableProvider configurableProvider, String str3) {
    sb.append(str1);
    sb.append(str2);
    configurableProvider.addAlgorithm(str3, sb.toString());
  }
  
  /**
   * Accepts only 1 and 2 and returns them unchanged; anything else throws.
   */
  public static int sortModeForCode(int pivotFractions) {
    if (pivotFractions == 1)
      return 1;
    if (pivotFractions != 2)
      throw null;
    return 2;
  }
  
  /**
   * Codes 1 to 5 each select a fixed id string; any other code throws.
   */
  public static String recordTypeId(int pivotFractions) {
    if (pivotFractions == 1)
      return "kA02M000000cozASAQ";
    if (pivotFractions == 2)
      return "kA02M000000cp1aSAA";
    if (pivotFractions == 3)
      return "kA02M000000cp1fSAA";
    if (pivotFractions == 4)
      return "kA02M000000coz0SAA";
    if (pivotFractions != 5)
      throw null;
    return "kA02M000000cox9SAA";
  }
  
  /**
   * Codes 1 to 5 give name suffixes; any other code throws.
   */
  public static String imageSuffix(int pivotFractions) {
    if (pivotFractions == 1)
      return "_normal";
    if (pivotFractions == 2)
      return "_bigger";
    if (pivotFractions == 3)
      return "_mini";
    if (pivotFractions == 4)
      return "_original";
    if (pivotFractions != 5)
      throw null;
    return "_reasonably_small";
  }
  
  /**
   * Matching is exact and case-sensitive. A null name raises NullPointerException, and an unknown
   * name raises IllegalArgumentException with the name appended.
   */
  public static int parseServiceArticle(String pivotCoordinate) {
    if (pivotCoordinate != null) {
      if (pivotCoordinate.equals("LOGGING_IN"))
        return 1; 
      if (pivotCoordinate.equals("QUICK_COMPARE"))
        return 2; 
      if (pivotCoordinate.equals("WINELIST_SCANNER"))
        return 3; 
      if (pivotCoordinate.equals("NON_MATCH_SCANNING"))
        return 4; 
      if (pivotCoordinate.equals("TEMPERATURE_CONTROL"))
        return 5; 
      throw new IllegalArgumentException("No enum constant com.soltator.enums.CustomerServiceArticle.".concat(pivotCoordinate));
    } 
    throw new NullPointerException("Name is null");
  }
}
