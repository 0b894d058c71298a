/*
 * Describes each icon by a name, a metric category and four drawable resource ids, one per size
 * from extra small to large. Every icon is a singleton subclass, so the set is closed and a `when`
 * over IconAsset can be exhaustive.
 */
package com.netflix.hawkins.consumer.component.asset

import com.netflix.nfgsdk.R

sealed class IconAsset(
    @JvmField val name: String,
    @JvmField val category: MetricCategory,
    @JvmField val extraSmall: Int,
    @JvmField val small: Int,
    @JvmField val medium: Int,
    val large: Int,
) {
    companion object {}

    enum class MetricCategory {
        COMMERCE,
        ENVIRONMENT,
        FILE,
        FILM,
        MEDIA_PLAYER_CONTROLS,
        NAVIGATION,
        OBJECT,
        OPERATIONS,
        TECHNOLOGY,
        TIME,
        TOGGLE,
        USER,
    }

    /**
     * As a data object, Eye's toString gives "Eye", not the name value "eye".
     */
    data object Eye : IconAsset(
        name = "eye",
        category = MetricCategory.TOGGLE,
        extraSmall = R.drawable.ej_hawkins_eye_extra_small,
        small = R.drawable.ej_hawkins_eye_small,
        medium = R.drawable.ej_hawkins_eye_medium,
        large = R.drawable.ej_hawkins_eye_large,
    )

    data object Profiles : IconAsset(
        name = "profiles",
        category = MetricCategory.USER,
        extraSmall = R.drawable.ej_hawkins_profiles_extra_small,
        small = R.drawable.ej_hawkins_profiles_small,
        medium = R.drawable.ej_hawkins_profiles_medium,
        large = R.drawable.ej_hawkins_profiles_large,
    )

    data object ShieldCheckmark : IconAsset(
        name = "shield-checkmark",
        category = MetricCategory.FILE,
        extraSmall = R.drawable.ej_hawkins_shield_checkmark_extra_small,
        small = R.drawable.ej_hawkins_shield_checkmark_small,
        medium = R.drawable.ej_hawkins_shield_checkmark_medium,
        large = R.drawable.ej_hawkins_shield_checkmark_large,
    )
}
