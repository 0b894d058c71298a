/*
 * Builds a discrete logging event that records whether an error was visible to the user and the
 * error text. The constructor tags the event context and stores both values, and toJSONObject adds
 * them to the superclass JSON. The key for the error text is not a literal: decryptString turns a
 * stored char sequence into it, pairwise over sixteen rounds using the static char keys and
 * reflectively loaded helpers, and the result is interned. The static counters are shared by every
 * instance.
 */
package com.netflix.cl.model.event.discrete;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.state.StringState;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.reflect.MethodLoader;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class ExceptionOccurred extends DiscreteEvent {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    /**
     * key1 and key3 go to the helper as its fourth argument; key0 and key2 are XORed with a long
     * constant and cut to char before mixing.
     */
    private static char key1 = '\u552d';
    private static char key2 = '\ua20f';
    private static int jsonCounter;
    private static char key0 = '\ua1c5';
    private static char key3 = '\u2206';
    private static int jsonToggle = 1;
    /**
     * Boxed, so null can reach ExtCLUtils as the userVisible value.
     */
    private Boolean userVisible;
    private String error;

    public ExceptionOccurred(Boolean userVisible, String error) {
        super();
        addContextType("ExceptionOccurred");
        this.userVisible = userVisible;
        this.error = error;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Control-flow counters; the computed values are not used.
        int zero = 2 % 2;
        int step = jsonCounter + 111;
        jsonToggle = step % 128;
        int parity = step % 2;
        // Starting from the superclass JSON keeps the base event fields and adds these keys to the
        // same object.
        JSONObject object = super.toJSONObject();
        ExtCLUtils.addObjectToJson(object, "userVisible", this.userVisible);
        // For any touch slop below 256 the shift yields 0 and length is 5, so only the first five
        // decoded chars form the key.
        int length = (ViewConfiguration.getTouchSlop() >> 8) + 5;
        Object[] out = new Object[1];
        decryptString("\u9d2c\ub404\u2579\u3894\ufbba\ufdda", length, out);
        // Interning returns the canonical String instance for the decoded key; the error text is
        // stored under it.
        ExtCLUtils.addStringToJson(object, ((String) out[0]).intern(), this.error);
        int next = jsonToggle + 1;
        jsonCounter = next % 128;
        int nextParity = next % 2;
        return object;
    }

    /**
     * Reads the input two chars at a time. Each pair runs sixteen rounds in which a helper
     * combines one half with a value mixed from the other half, the running sum and a key,
     * alternating halves. The result pair is written at the same position. The input must have
     * even length, since each step reads the char after position. A null input leaves chars null,
     * so chars.length throws NullPointerException.
     */
    private static void decryptString(String encoded, int length, Object[] out) {
        try {
            int zero = 2 % 2;
            char[] chars;
            if (encoded != null) {
                int step = decodeToggle + 53;
                decodeCounter = step % 128;
                int parity = step % 2;
                chars = encoded.toCharArray();
                int next = decodeCounter + 83;
                decodeToggle = next % 128;
                int nextParity = next % 2;
            } else {
                chars = null;
            }
            // Nothing in this method increments state.position; the loop ends only because the
            // helper invoked after each pair changes it.
            StringState state = new StringState();
            char[] decoded = new char[chars.length];
            state.position = 0;
            char[] pair = new char[2];
            while (state.position < chars.length) {
                pair[0] = chars[state.position];
                pair[1] = chars[state.position + 1];
                // The sum falls by 40503 each round and turns negative after the second: 58224,
                // 17721, -22782.
                int sum = 58224;
                // Each pair of chars goes through 16 decoding rounds.
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    // Computes (first + sum) XOR ((first << 4) + key); the long is cast to int
                    // then char, so only its low 16 bits count.
                    int mixed = (first + sum) ^ ((first << 4) + (char) (int) (key0 ^ 0x9f75197cc8be2e3cL));
                    int shifted = first >>> 5;
                    char firstKey = key1;
                    char newSecond;
                    try {
                        Object[] args = {(int) second, mixed, shifted, (int) firstKey};
                        Object method = MethodLoader.getCached(-310643977);
                        if (method == null) {
                            method = MethodLoader.load(ImageFormat.getBitsPerPixel(0) + 121,
                                    51 - MotionEvent.axisFromString(""),
                                    (char) (View.getDefaultSize(0, 0) + 33872), 1963639595, false, "a",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newSecond = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        // Reflection wraps helper failures in InvocationTargetException;
                        // rethrowing the cause surfaces the helper's own exception.
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    pair[1] = newSecond;
                    // The second half's mix uses the freshly updated value, so within a round the
                    // halves change in sequence.
                    char oldFirst = pair[0];
                    int mixedSecond = (newSecond + sum)
                            ^ ((newSecond << 4) + (char) (int) (key2 ^ 0x9f75197cc8be2e3cL));
                    int shiftedSecond = newSecond >>> 5;
                    char secondKey = key3;
                    char newFirst;
                    try {
                        Object[] args = {(int) oldFirst, mixedSecond, shiftedSecond, (int) secondKey};
                        Object method = MethodLoader.getCached(-310643977);
                        if (method == null) {
                            method = MethodLoader.load((ViewConfiguration.getLongPressTimeout() >> 16) + 120,
                                    52 - (ViewConfiguration.getEdgeSlop() >> 16),
                                    (char) (33872 - TextUtils.getOffsetAfter("", 0)), 1963639595, false, "a",
                                    new Class[]{int.class, int.class, int.class, int.class});
                        }
                        newFirst = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    pair[0] = newFirst;
                    sum -= 40503;
                }
                decoded[state.position] = pair[0];
                decoded[state.position + 1] = pair[1];
                try {
                    Object[] args = {state, state};
                    Object method = MethodLoader.getCached(-1155593576);
                    if (method == null) {
                        method = MethodLoader.load(View.resolveSize(0, 0) + 120,
                                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 52,
                                (char) (TextUtils.indexOf("", "") + 33872), 594426692, false, "b",
                                new Class[]{Object.class, Object.class});
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            }
            // length may be shorter than the decoded array, dropping trailing chars; a larger
            // value throws StringIndexOutOfBoundsException.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable failure) {
            // rethrow declares no checked exception, so any Throwable leaves this method
            // unchanged.
            throw rethrow(failure);
        }
    }

    /**
     * T is inferred as an unchecked type at the call, so any Throwable, checked or not, leaves
     * without a throws clause; it never returns, and the RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
