/*
 * Holds helpers that check MslError internal codes, plus a joiner that separates list items with
 * semicolons. Each isCode check logs the error's message, code, user message and internal code at
 * debug level before comparing. A null error counts as no match.
 */
package com.netflix.mediaclient.util;

import com.netflix.mediaclient.Log;
import com.netflix.msl.a.MslError;

import java.util.List;

public final class Utilities
{
    private static void logError(final MslError obj) {
        Log.d("nf_msl_utils", new StringBuilder("Error message: ").append(obj.getMessage()).toString());
        Log.d("nf_msl_utils", new StringBuilder("Error code: ").append(obj.getErrorCode()).toString());
        Log.d("nf_msl_utils", new StringBuilder("Error user message: ").append(obj.getUserMessage()).toString());
        Log.d("nf_msl_utils", new StringBuilder("Error internal code: ").append(obj.getInternalCode()).toString());
    }
    
    /**
     * The separator goes before every element but the first: ["a","b","c"] gives "a;b;c", and an
     * empty list gives "". Null elements print as "null".
     */
    public static String join(final List<String> list) {
        final StringBuilder sb = new StringBuilder();
        // b2 stays true only until the first element is written.
        boolean b2 = true;
        boolean b3;
        for (int i = 0; i < list.size(); ++i, b2 = b3) {
            if (b2) {
                b3 = false;
            }
            else {
                sb.append(";");
                b3 = b2;
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    /**
     * Compares only the internal code, not the error code.
     */
    public static boolean isCode207007(final MslError mslError) {
        if (mslError != null) {
            logError(mslError);
            if (mslError.getInternalCode() == 207007) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isCode207003(final MslError mslError) {
        if (mslError != null) {
            logError(mslError);
            if (mslError.getInternalCode() == 207003) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isCode207004(final MslError mslError) {
        if (mslError != null) {
            logError(mslError);
            if (mslError.getInternalCode() == 207004) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns true if the internal code equals either constant. A non-null error is logged again
     * before the second comparison.
     */
    public static boolean isCode204042OrCode207014(final MslError mslError) {
        if (mslError != null) {
            logError(mslError);
            if (mslError.getInternalCode() == 204042) {
                return true;
            }
        }
        if (mslError != null) {
            logError(mslError);
            if (mslError.getInternalCode() == 207014) {
                return true;
            }
        }
        return false;
    }
}
