/*
 * Computes, once per composition slot, a width in dp for one entity from the current Android
 * Configuration: the screen width is divided by a divisor chosen from orientation and screen size
 * class, and landscape uses only half the width. The Configuration comes from the
 * LocalConfiguration composition local, the result is kept in the composer's remembered-value
 * slot, and the two nested replace groups must be closed in reverse order before returning.
 */
package com.netflix.depp.impl.ui;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;

public final class EntityWidthProvider {
    public static final float rememberEntityWidth(Composer composer) {
        composer.startReplaceGroup(-760910423);
        ComposerKt.sourceInformation(composer, "C(rememberEntityWidth)11@387L7,12@406L1233:EntityWidthProvider.kt#b3o0uh");
        ComposerKt.sourceInformationMarkerStart(composer, 2023513938, "CC:CompositionLocal.kt#9igjgp");
        Configuration local = (Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
        ComposerKt.sourceInformationMarkerEnd(composer);
        composer.startReplaceGroup(467387906);
        ComposerKt.sourceInformation(composer, "CC(remember):EntityWidthProvider.kt#9igjgp");
        // The width is computed only while the slot is empty, so later recompositions return the
        // first stored value even if the Configuration read above has changed since.
        Object result = composer.rememberedValue();
        if (result == Composer.Companion.getEmpty()) {
            int orientation = local.orientation;
            // How many entities fit across the screen, by orientation and screen size class
            float divisor = 0.0f;
            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE, and the low four bits of
            // screenLayout hold the size class from 1 (small) to 4 (xlarge); any other size value
            // falls back to 3.0.
            if (2 == orientation) {
                int screenSize = local.screenLayout & 15;
                if (screenSize != 1) {
                    if (screenSize != 2) {
                        if (screenSize != 3) {
                            if (screenSize != 4) {
                                divisor = 3.0f;
                            } else {
                                divisor = 4.5f;
                            }
                        } else {
                            divisor = 4.0f;
                        }
                    } else {
                        divisor = 3.5f;
                    }
                } else {
                    divisor = 3.0f;
                }
            } else {
                int screenSize = local.screenLayout & 15;
                if (screenSize != 1) {
                    if (screenSize != 2) {
                        if (screenSize != 3) {
                            if (screenSize != 4) {
                                divisor = 3.0f;
                            } else {
                                divisor = 5.5f;
                            }
                        } else {
                            divisor = 4.5f;
                        }
                    } else {
                        divisor = 3.5f;
                    }
                } else {
                    divisor = 2.5f;
                }
            }
            float widthDivisor = divisor;
            int dpWidth = local.screenWidthDp;
            if (2 == local.orientation) {
                // Integer halving drops an odd remainder, so 801 dp becomes 400; on a large screen
                // the divisor 4.0 then gives 100 dp.
                dpWidth /= 2;
            }
            // An int divided by a float is float division, so a portrait normal screen of 360 dp
            // gives 360 / 3.5 ≈ 102.86 dp; the Dp is boxed because the slot table stores objects.
            result = Dp.box_impl(Dp.constructor_impl(dpWidth / widthDivisor));
            composer.updateRememberedValue(result);
        }
        float width = ((Dp) result).unbox_impl();
        // Closes the inner remember group first and then the outer group opened at method entry;
        // skipping either leaves the composer's group stack unbalanced.
        composer.endReplaceGroup();
        composer.endReplaceGroup();
        return width;
    }
}
