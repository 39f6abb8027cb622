/*
 * Static helpers for flow measuring, Parcel reading, Compose state setup, list access, price
 * formatting, string building and algorithm registration, plus a Firebase ComponentFactory and
 * code mappers for flags, wine fact title resources, version labels and work request names. create
 * collects every ServiceKey in the container and pairs that set with one process-wide
 * ServiceSingleton built on first use. createSlotStates updates four compositions and prepares the
 * first before wrapping a fifth in a StateHolder. _values lists ten codes from
 * BitmaskUtil.ordinals(10).
 */
package android.support.v4.media;

import android.os.Parcel;

import androidx.compose.ui.platform.m2_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.zzbl;
import com.google.android.gms.internal.measurement.zzh;
import com.soltator.views.TextUtils;

import compose.runtime.Composition;
import compose.runtime.StateHolder;

import database.DatabaseWrapper;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

import util.BitmaskUtil;

import geometry.Measurer;
import geometry.Scroller;

import id.ServiceCollection;
import id.ServiceKey;
import id.ServiceSingleton;

import java.util.Currency;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function3;

import locale.LocaleProvider;

import measure.Sizing;

import node.AlignmentSpec;
import node.ArrangementSpec;
import node.SizeSpec;
import node.TextStyleSpec;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import scope.FlowScope;

import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentContainer;

import compose.runtime.Composer;

import soltator.web.app.R;

public final class ServiceUtils implements ComponentFactory {
  /**
   * The scope measures offset + size, and pivotIndex is added to its result.
   */
  public static int measureWeighted(int offset, int size, FlowScope flowScope, int pivotFractions, int pivotIndex) {
    return flowScope.measure(offset + size, pivotFractions) + pivotIndex;
  }
  
  /**
   * Reads one string at the parcel's current position and advances it. A duplicate string leaves
   * the set unchanged, and the returned sum does not depend on the read.
   */
  public static int readStringIntoSet(Parcel parcel, LinkedHashSet linkedHashSet, int pivotFractions, int pivotIndex) {
    linkedHashSet.add(parcel.readString());
    return pivotFractions + pivotIndex;
  }
  
  /**
   * Each Composer.update pairs one composition with two values. Only composition is prepared, and
   * the returned holder wraps i.
   */
  public static StateHolder createSlotStates(Composition composition, Sizing sizing, SizeSpec sizeSpec, Composition pivotFractions, Measurer measuringComposition, AlignmentSpec pivotIndex, Composition pivotContainer, Scroller scrollingComposition, ArrangementSpec pivotCoordinate, Composition layoutComposition, m2_2 result, TextStyleSpec pivot, Composition i) {
    Composer.update(composition, sizing, sizeSpec);
    Composer.update(pivotFractions, measuringComposition, pivotIndex);
    Composer.update(pivotContainer, scrollingComposition, pivotCoordinate);
    Composer.update(layoutComposition, result, pivot);
    composition.prepare();
    return new StateHolder<>(i);
  }
  
  /**
   * zzh.zzh receives the scope's name, count and list before the element is read. list.get throws
   * IndexOutOfBoundsException when pivotFractions is outside 0 to size - 1.
   */
  public static Object getListItem(zzbl scopeX, int count, List list, int pivotFractions) {
    zzh.zzh(scopeX.name(), count, list);
    return list.get(pivotFractions);
  }
  
  /**
   * Uses whichever locale LocaleProvider reports at call time, so the same price can format
   * differently after a locale change.
   */
  public static String formatAvgPrice(double pivotIndex, Currency pivotContainer) {
    return TextUtils.avgPriceFormatter(pivotIndex, pivotContainer, LocaleProvider.getInstance().getCurrent());
  }
  
  /**
   * The RecyclerView, its adapter, layout manager and context are each rendered with toString, and
   * a null adapter or layout manager appears as "null".
   */
  public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder stringBuilder) {
    stringBuilder.append(" " + recyclerView + ", adapter:" + recyclerView.getAdapter() + ", layout:" + recyclerView.getLayoutManager() + ", context:" + recyclerView.getContext());
    return stringBuilder.toString();
  }
  
  public static String concat3(String a, String b, String c) {
    return a + b + c;
  }
  
  public static String appendObjectString(StringBuilder stringBuilder, Object obj, String str) {
    stringBuilder.append(obj);
    stringBuilder.append(str);
    return stringBuilder.toString();
  }
  
  public static StringBuilder newConcatBuilder(String first, String second, String third) {
    return (new StringBuilder()).append(first).append(second).append(third);
  }
  
  /**
   * The builder text, ending in the OID's string form, becomes the algorithm key with
   * pivotFractions as the value; the returned builder is a new one seeded with pivotCoordinate.
   */
  public static StringBuilder addAlgorithmWithBuilder(StringBuilder sb, ASN1ObjectIdentifier pivotIndex, ConfigurableProvider pivotContainer, String pivotFractions, String pivotCoordinate) {
    sb.append(pivotIndex);
    pivotContainer.addAlgorithm(sb.toString(), pivotFractions);
    return new StringBuilder().append(pivotCoordinate);
  }
  
  /**
   * The callback runs with the holder, the composition and the boxed pivotFractions before groups
   * i and then j are started on the composition.
   */
  public static void invokeWithVersions(int pivotFractions, Function3 pivotIndex, StateHolder pivotContainer, Composition pivotCoordinate, int i, int j) {
    pivotIndex.invoke(pivotContainer, pivotCoordinate, Integer.valueOf(pivotFractions));
    pivotCoordinate.startGroup(i);
    pivotCoordinate.startGroup(j);
  }
  
  /**
   * The three strings are joined into one string before being passed to run.exec.
   */
  public static void logConcat3(String first, String second, String str3, DatabaseWrapper run) {
    run.exec(first + second + str3);
  }
  
  public static void addAlgorithmWithPrefix(StringBuilder sb, String str1, ConfigurableProvider configurableProvider, String str2) {
    sb.append(str1);
    configurableProvider.addAlgorithm(str2, sb.toString());
  }
  
  @Override
  public Object create(ComponentContainer serviceCollection) {
    // Gathers every component registered under ServiceKey into a set, so each appears once.
    Set set = serviceCollection.setOf(ServiceKey.class);
    // Lazily creates the shared singleton with double-checked locking.
    ServiceSingleton singleton = ServiceSingleton.instance;
    if (singleton == null) {
      synchronized (ServiceSingleton.class) {
        // Reading again inside the lock stops a thread that waited from creating a second instance
        // after another thread has already stored one.
        singleton = ServiceSingleton.instance;
        if (singleton == null) {
          singleton = new ServiceSingleton();
          ServiceSingleton.instance = singleton;
        } 
      } 
    } 
    // Each call returns a new ServiceCollection, but every one of them shares the same singleton.
    return new ServiceCollection(set, singleton);
  }
  
  public static int[] _values() {
    return BitmaskUtil.ordinals(10);
  }
  
  /**
   * Returns codes 1 to 4 unchanged and throws for any other value.
   */
  public static int normalizeFlag(int pivotFractions) {
    if (pivotFractions == 1)
      return 1;
    if (pivotFractions == 2)
      return 2;
    if (pivotFractions == 3)
      return 3;
    if (pivotFractions != 4)
      throw null;
    return 4;
  }
  
  /**
   * Code 3 maps to 4, so the three outputs 1, 2 and 4 are distinct powers of two.
   */
  public static int normalizeSmall(int pivotFractions) {
    if (pivotFractions == 1)
      return 1;
    if (pivotFractions == 2)
      return 2;
    if (pivotFractions != 3)
      throw null;
    return 4;
  }
  
  /**
   * Codes 1 to 13 each select one string resource id; any other code throws.
   */
  public static int wineFactTitleRes(int pivotFractions) {
    if (pivotFractions == 1)
      return R.string.wine_facts_regional_style_title;
    if (pivotFractions == 2)
      return R.string.wine_facts_grapes_title;
    if (pivotFractions == 3)
      return R.string.wine_facts_alcohol_title;
    if (pivotFractions == 4)
      return R.string.wine_facts_certification_title;
    if (pivotFractions == 5)
      return R.string.wine_facts_dietary_info_title;
    if (pivotFractions == 6)
      return R.string.wine_facts_allergens_title;
    if (pivotFractions == 7)
      return R.string.wine_facts_bottles_produced_title;
    if (pivotFractions == 8)
      return R.string.wine_facts_closure_title;
    if (pivotFractions == 9)
      return R.string.wine_facts_ageing_title;
    if (pivotFractions == 10)
      return R.string.wine_facts_sweetness_title;
    if (pivotFractions == 11)
      return R.string.wine_facts_acidity_title;
    if (pivotFractions == 12)
      return R.string.wine_facts_ean_number_title;
    if (pivotFractions != 13)
      throw null;
    return R.string.wine_facts_winemaker_title_title;
  }
  
  public static String labelForVersion(int pivotFractions) {
    if (pivotFractions == 1)
      return "Short";
    if (pivotFractions == 2)
      return "Version A";
    if (pivotFractions != 3)
      throw null;
    return "Version B";
  }
  
  public static String workRequestType(int pivotFractions) {
    // Codes 1 and 2 give request type names; anything else gives the literal "null".
    return (pivotFractions != 1) ? ((pivotFractions != 2) ? "null" : "DROP_WORK_REQUEST") : "RUN_AS_NON_EXPEDITED_WORK_REQUEST";
  }
  
  public static String workResultName(int pivotFractions) {
    // Codes 1 to 4 give result names; anything else gives the literal "null".
    return (pivotFractions != 1) ? ((pivotFractions != 2) ? ((pivotFractions != 3) ? ((pivotFractions != 4) ? "null" : "INVALID_PAYLOAD") : "FATAL_ERROR") : "TRANSIENT_ERROR") : "OK";
  }
}
