/*
 * Static helpers that pass each vintage of a mixed case to VintageImageUtils.toVintage, and that
 * update a MixedCaseBand's pending flag after a cart change.
 */
package app.campaign;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.List;

import app.campaign2.VintageImageUtils;

import app.storefront.MixedCaseBand;

/**
 * Helpers for mixed cases and the cart state of their bands.
 */
public final class MixedCaseUtils {
    public boolean cartPending;

    /**
     * Returns the first mixed case of mixedCases after handing its vintages to {@link VintageImageUtils}.
     */
    public static MixedCase firstMixedCase(MixedCases mixedCases) {
        // A null wrapper, a null case list or an empty case list returns null without prefetching
        // anything.
        if (mixedCases != null && mixedCases.cases != null && !mixedCases.cases.isEmpty()) {
            MixedCase mixedCase = mixedCases.cases.get(0);
            prefetchCase(mixedCase);
            return mixedCase;
        }
        return null;
    }

    /**
     * Calls toVintage with false on each content's vintage. A null case or a null content list
     * does nothing.
     */
    public static void prefetchCase(MixedCase mixedCase) {
        if (mixedCase != null) {
            List<MixedContent> contents = mixedCase.contents;
            if (contents != null) {
                for (MixedContent mixedContent : contents) {
                    VintageImageUtils.toVintage(mixedContent.item.vintage, false);
                }
            }
        }
    }

    /** The same prefetch for a previewed case with its costs. */
    public static void prefetchCase(com.soltator.restmanager.jsonModels.MixedCaseWithCosts mixedCase) {
        if (mixedCase != null && mixedCase.contents != null) {
            for (MixedContent mixedContent : mixedCase.contents) {
                VintageImageUtils.toVintage(mixedContent.item.vintage, false);
            }
        }
    }

    public static void updateCartState(CartBackend cartBackend, MixedCaseBand mixedCaseBand) {
        // Does nothing unless both arguments are non-null and the band has finished loading.
        if (mixedCaseBand != null && cartBackend != null && mixedCaseBand.loaded) {
            // The pending flag is set to match hasContent, and refresh then redraws the band with
            // the new state.
            if (mixedCaseBand.hasContent) {
                mixedCaseBand.pending = true;
            } else {
                mixedCaseBand.pending = false;
            }
            mixedCaseBand.refresh();
        }
    }
}
