/*
 * Builds a logging event for a message passed across a game web view bridge, on top of
 * WebViewDebug's fields. The constructor forwards tracking data to the superclass, tags the
 * context and keeps the message, payload and direction; toJSONObject adds these three to the
 * superclass JSON. The message's key is not a literal: decryptInts decodes stored ints into chars
 * with a sixteen-round Feistel structure built from BlockCipher and reflectively loaded helpers.
 * Its round key comes from the static key array after each word passes through another helper. The
 * static counters are shared by every instance.
 */
package com.netflix.cl.model.event.discrete.game.webview;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.codec.state.BlockCipher;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.model.game.webview.BridgeMessageDirection;
import com.netflix.cl.util.ExtCLUtils;
import com.netflix.mediaclient.reflect.MethodLoader;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeMessage extends WebViewDebug {
    private static int decodeCounter;
    private static int decodeToggle = 1;
    private static int jsonToggle;
    private static int jsonCounter = 1;
    // Round key for the string decoder.
    private static int[] key = {0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Written under the decoded key rather than a literal one.
     */
    private String message;
    /**
     * Any Object, handed to ExtCLUtils as it is.
     */
    private Object payload;
    private BridgeMessageDirection direction;

    /**
     * The last five arguments go to WebViewDebug in the same order; only the first three are kept
     * here.
     */
    public BridgeMessage(String message, Object payload, BridgeMessageDirection direction, Long firstValue, String firstText, String secondText, Long secondValue, TrackingInfo trackingInfo) {
        super(firstValue, firstText, secondText, secondValue, trackingInfo);
        // Registers the context type before the fields are stored.
        addContextType("game.webview.BridgeMessage");
        this.message = message;
        this.payload = payload;
        this.direction = direction;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // Control-flow counters; the computed values are not used.
        int zero = 2 % 2;
        int step = jsonCounter + 25;
        jsonToggle = step % 128;
        int parity = step % 2;
        // Base event fields come first; the three values below are added to the same object.
        JSONObject object = super.toJSONObject();
        // Two ints form one 64-bit block, so these four ints are two blocks and decode to eight
        // chars.
        int[] encoded = {790950196, 206489956, 518382449, -948472778};
        // For any maximum fling velocity below 65536 the shift yields 0 and length is 7, so the
        // key is the first seven of eight decoded chars.
        int length = 7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
        Object[] out = new Object[1];
        decryptInts(encoded, length, out);
        // Interning returns the canonical String instance for the decoded key.
        ExtCLUtils.addStringToJson(object, ((String) out[0]).intern(), this.message);
        // payload and direction use literal keys and are added after the message.
        ExtCLUtils.addObjectToJson(object, "payload", this.payload);
        ExtCLUtils.addObjectToJson(object, "direction", this.direction);
        int next = jsonToggle + 47;
        jsonCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return object;
    }

    /**
     * Each pair of ints is split into four 16-bit chars, rejoined as left and right words, run
     * through sixteen rounds plus a final swap and two subkey XORs, then written back as four
     * chars. BlockCipher.expandKey is called on the round key before and after every block.
     * encoded must have even length, since each step reads index + 1, and the round key needs at
     * least eighteen entries for subkeys 16 and 17.
     */
    private static void decryptInts(int[] encoded, int length, Object[] out) {
        try {
            int zero = 2 % 2;
            // Holds the left and right words and the block index; the reflectively invoked helpers
            // receive this same object.
            BlockCipher blockCipher = new BlockCipher();
            char[] block = new char[4];
            // Two chars per int: four ints give eight chars.
            char[] decoded = new char[encoded.length * 2];
            // Local copy of the static reference, so replacing it with the decoded form leaves the
            // static array as stored.
            int[] key = BridgeMessage.key;
            // The stored key is decoded before use.
            if (key != null) {
                // Every stored word goes through the helper with id -360699737, giving a decoded
                // array of equal length.
                int keyLength = key.length;
                int[] decodedKey = new int[keyLength];
                int index = 0;
                while (index < keyLength) {
                    int step = decodeCounter + 79;
                    decodeToggle = step % 128;
                    if (step % 2 == 0) {
                        int word = key[index];
                        int value;
                        try {
                            Object[] args = {word};
                            Object method = MethodLoader.getCached(-360699737);
                            if (method == null) {
                                method = MethodLoader.load(120
                                        - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 52,
                                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 33872),
                                        1928403323, false, "h", new Class[]{int.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        decodedKey[index] = value;
                        index %= 1;
                        continue;
                    }
                    int word = key[index];
                    int value;
                    try {
                        Object[] args = {word};
                        Object method = MethodLoader.getCached(-360699737);
                        if (method == null) {
                            int first = 120 - View.resolveSize(0, 0);
                            int second = 52 - Color.argb(0, 0, 0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            method = MethodLoader.load(first, second,
                                    (char) (33873 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                    1928403323, false, "h", new Class[]{int.class});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    decodedKey[index] = value;
                    index++;
                }
                key = decodedKey;
            }
            // This length sizes the round key array.
            int keyLength = key.length;
            int[] roundKey = new int[keyLength];
            // The static array is decoded again the same way; this second copy supplies the round
            // key values.
            int[] keyCopy = BridgeMessage.key;
            if (keyCopy != null) {
                int copyLength = keyCopy.length;
                int[] decodedCopy = new int[copyLength];
                for (int index = 0; index < copyLength; index++) {
                    int word = keyCopy[index];
                    int value;
                    try {
                        Object[] args = {word};
                        Object method = MethodLoader.getCached(-360699737);
                        if (method == null) {
                            long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                            method = MethodLoader.load((elapsedRealtimeNanos < 0L ? -1
                                    : elapsedRealtimeNanos == 0L ? 0 : 1) + 119,
                                    (KeyEvent.getMaxKeyCode() >> 16) + 52,
                                    (char) (TextUtils.getOffsetAfter("", 0) + 33872), 1928403323, false, "h",
                                    new Class[]{int.class});
                        }
                        value = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable t) {
                        Throwable cause = t.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw t;
                    }
                    decodedCopy[index] = value;
                }
                keyCopy = decodedCopy;
            }
            // Copies keyLength words; both decoded arrays come from the same static array, so
            // their lengths match.
            System.arraycopy(keyCopy, 0, roundKey, 0, keyLength);
            // Nothing here increments the block index; the helper invoked after each block must
            // change it for the loop to end.
            blockCipher.index = 0;
            while (blockCipher.index < encoded.length) {
                // The high and low 16 bits of each int become separate chars; for example
                // 0x00010002 gives chars 1 and 2.
                block[0] = (char) (encoded[blockCipher.index] >> 16);
                block[1] = (char) encoded[blockCipher.index];
                block[2] = (char) (encoded[blockCipher.index + 1] >> 16);
                block[3] = (char) encoded[blockCipher.index + 1];
                // Rejoining rebuilds the original ints; char is unsigned, so the low half adds
                // without sign extension.
                blockCipher.left = (block[0] << 16) + block[1];
                blockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.expandKey(roundKey);
                int round = 0;
                while (round < 16) {
                    int step = decodeToggle + 47;
                    decodeCounter = step % 128;
                    if (step % 2 != 0) {
                        // A round XORs the left word with its subkey, passes it through
                        // BlockCipher.mix, and the helper combines that with the state into the
                        // new right word, while the old right becomes left.
                        blockCipher.left ^= roundKey[round];
                        int mixed = BlockCipher.mix(blockCipher.left);
                        int value;
                        try {
                            Object[] args = {blockCipher, mixed, blockCipher, blockCipher};
                            Object method = MethodLoader.getCached(-667559178);
                            if (method == null) {
                                int first = View.getDefaultSize(0, 0) + 120;
                                int second = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 52;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                method = MethodLoader.load(first, second,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)
                                        + 33871), 1078258474, false, "i",
                                        new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = value;
                        round += 91;
                    } else {
                        blockCipher.left ^= roundKey[round];
                        int mixed = BlockCipher.mix(blockCipher.left);
                        int value;
                        try {
                            Object[] args = {blockCipher, mixed, blockCipher, blockCipher};
                            Object method = MethodLoader.getCached(-667559178);
                            if (method == null) {
                                method = MethodLoader.load(120 - (android.os.Process.myPid() >> 22),
                                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 52,
                                        (char) (33872 - View.combineMeasuredStates(0, 0)), 1078258474, false,
                                        "i", new Class[]{Object.class, int.class, Object.class, Object.class});
                            }
                            value = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            Throwable cause = t.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw t;
                        }
                        blockCipher.left = blockCipher.right;
                        blockCipher.right = value;
                        round++;
                    }
                    int next = decodeCounter + 45;
                    decodeToggle = next % 128;
                    if (next % 2 == 0) {
                        int unused = 3 % 5;
                    }
                }
                // Undoes the last round's swap, then XORs subkeys 16 and 17 into the right and
                // left words.
                int left = blockCipher.left;
                blockCipher.left = blockCipher.right;
                blockCipher.right = left;
                blockCipher.right ^= roundKey[16];
                blockCipher.left ^= roundKey[17];
                int finalLeft = blockCipher.left;
                int finalRight = blockCipher.right;
                // Splits each word back into its high and low chars.
                block[0] = (char) (blockCipher.left >>> 16);
                block[1] = (char) blockCipher.left;
                block[2] = (char) (blockCipher.right >>> 16);
                block[3] = (char) blockCipher.right;
                BlockCipher.expandKey(roundKey);
                // Block index i fills decoded positions 2i to 2i+3; with indices 0 and 2 the two
                // blocks fill positions 0 to 3 and 4 to 7.
                decoded[blockCipher.index * 2] = block[0];
                decoded[(blockCipher.index * 2) + 1] = block[1];
                decoded[(blockCipher.index * 2) + 2] = block[2];
                decoded[(blockCipher.index * 2) + 3] = block[3];
                try {
                    Object[] args = {blockCipher, blockCipher};
                    // A separate helper, given the state twice, runs after each block.
                    Object method = MethodLoader.getCached(2051006877);
                    if (method == null) {
                        method = MethodLoader.load((android.os.Process.myPid() >> 22) + 120,
                                52 - TextUtils.getOffsetAfter("", 0),
                                (char) ((android.os.Process.myTid() >> 22) + 33872), -498151359, false, "g",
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
            // length may be shorter than the eight decoded chars; a larger value throws
            // StringIndexOutOfBoundsException.
            out[0] = new String(decoded, 0, length);
        } catch (Throwable failure) {
            // Any Throwable, including checked ones, leaves through rethrow unchanged.
            throw rethrow(failure);
        }
    }

    /**
     * T is inferred as an unchecked type at the call, so checked Throwables pass without a throws
     * clause; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
