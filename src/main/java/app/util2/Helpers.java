/*
 * Gathers unrelated static helpers: string and builder concatenation, integer scaling, a substring
 * trim, logging of camera errors, registration of four DAO classes or of one algorithm entry, and
 * switch tables that map small integer codes to names. None of them keeps state, and each works
 * only on its arguments. The lookup tables either throw or return the text "null" for unknown
 * codes.
 */
package app.util2;

import android.content.res.Resources;
import android.hardware.camera2.CameraAccessException;
import android.util.Log;

import androidx.compose.ui.platform.m2_2;

import com.soltator.databasemanager.vivinomodels.DaoMaster;

import compose.runtime.Composer;
import compose.runtime.StateHolder;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import node.TextStyleSpec;

import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;

import androidx.viewbinding.ViewBindings;

/**
 * Provides lower-level primitive code.
 */
public final class Helpers {

	public static StateHolder tLoadResultAndReturn(final Composer view, final m2_2 layoutSection, final TextStyleSpec span, final Composer returnValue) {
		// Order matters here: the update is applied before finish is called, and only after that
		// is returnValue wrapped.
		Composer.update(view, layoutSection, span);
		view.finish();
		return new StateHolder<>(returnValue);
	}

	public static int tComputeAdjustedCoordinate(final int startingCoordinate, final int counter, final int totalCount, final int offset) {
		// The multiply comes before the divide, which keeps precision but lets the product
		// overflow. The division truncates toward zero, and a totalCount of zero throws
		// ArithmeticException. Example: 100, 1, 3, 5 gives 100/3 = 33, plus 5 is 38.
		return startingCoordinate * counter / totalCount + offset;
	}

	public static String tAppendSampleRate(final Resources source, final int logList, final StringBuilder builder) {
		// The caller's builder is changed in place, and the return value is its whole text, not
		// just the resource string.
		builder.append(source.getString(logList));
		return builder.toString();
	}

	public static String tShiftToEndOfFront(final String deps, final int beginIndex, final int logList) {
		// Drops logList characters from the front and beginIndex characters from the end, so
		// "abcdef" with beginIndex 1 and logList 2 gives "cde". It throws
		// StringIndexOutOfBoundsException if the two trims overlap.
		return deps.substring(logList, deps.length() - beginIndex);
	}

	public static String tAppendNewLine(final String exceptions, final String end, final String output, final int logCount, final String owner) {
		return exceptions + end + output + logCount + owner;
	}

	public static String tPrependIfNull(final String log, final String start, final String end, final String logList) {
		return log + start + end + logList;
	}

	public static StringBuilder tBuildExceptionLog(final String output, final String logList) {
		return new StringBuilder().append(output).append(logList);
	}

	public static StringBuilder tAppendArgLists(final String one, final String exceptionCount, final String two, final String format, final String features) {
		return new StringBuilder().append(one).append(exceptionCount).append(two).append(format).append(features);
	}

	public static StringBuilder tAddAlgorithmAndStartNext(final StringBuilder builder, final String emulation, final ConfigurableProvider provider, final String badList, final String bounds) {
		builder.append(emulation);
		// The builder's full text after the append becomes the algorithm key, and badList becomes
		// its value. The returned builder is new, so the one passed in keeps its content.
		provider.addAlgorithm(builder.toString(), badList);
		return new StringBuilder().append(bounds);
	}

	public static Map unmodifiableCopy(final HashMap map) {
		// The map is copied first, so later changes to it are not seen through the view; the copy
		// is shallow.
		return Collections.unmodifiableMap(new HashMap<>(map));
	}

	public static void logCameraError(final CameraAccessException err, final StringBuilder builder, final String tag) {
		builder.append(err.getMessage());
		Log.e(tag, builder.toString());
		err.printStackTrace();
	}

	public static void registerDaoClasses(final DaoMaster register, final Class dao1, final Class dao2,
	                                      final Class dao3, final Class dao4) {
		register.registerDaoClass(dao1);
		register.registerDaoClass(dao2);
		register.registerDaoClass(dao3);
		register.registerDaoClass(dao4);
	}

	public static String getTypeName(final int typeId) {
		switch (typeId) {
			case 1: return "events";
			case 2: return "people";
			case 3: return "anonymous_people";
			case 4: return "groups";
			// throw null raises a NullPointerException for any code outside 1 to 4.
			default: throw null;
		}
	}

	public static boolean hasTypeFlag(final int typeId) {
		switch (typeId) {
			// Accepts code 5, unlike getTypeName; any other unmatched code throws
			// NullPointerException.
			case 1: return false;
			case 2: return true;
			case 3: return true;
			case 4: return true;
			case 5: return false;
			default: throw null;
		}
	}

	public static String getFieldTypeName(final int fieldTypeId) {
		switch (fieldTypeId) {
			case 1: return "";
			case 2: return "string";
			case 3: return "email";
			case 4: return "textarea";
			case 5: return "picklist";
			default: throw null;
		}
	}

	public static String getEntityTypeName(final int entityTypeId) {
		switch (entityTypeId) {
			case 1: return "URL";
			case 2: return "HASHTAG";
			case 3: return "MENTION";
			case 4: return "CASHTAG";
			// Returns the four-letter string "null", not a null reference, so callers such as
			// Item.toString still get printable text.
			default: return "null";
		}
	}

	public static String getRegistrationStateName(final int registrationStateId) {
		switch (registrationStateId) {
			case 1: return "ATTEMPT_MIGRATION";
			case 2: return "NOT_GENERATED";
			case 3: return "UNREGISTERED";
			case 4: return "REGISTERED";
			case 5: return "REGISTER_ERROR";
			default: return "null";
		}
	}

	// A builder holding first then second; callers append the rest.
	public static StringBuilder startBuilder2(final String first, final String second) {
		return new StringBuilder(first).append(second);
	}

	// The four strings joined in order.
	public static String concat4(final String first, final String second, final String third, final String fourth) {
		return first + second + third + fourth;
	}
}
