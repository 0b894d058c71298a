/*
 * A button graphic is either an icon or a composable slot, and Content exposes its slot through
 * getComposable, which can return null.
 */
package com.netflix.hawkins.consumer.component.button

import androidx.compose.runtime.Composable
import com.netflix.hawkins.consumer.icons.HawkinsIcon

sealed class ButtonGraphic {
    class Icon(val icon: HawkinsIcon) : ButtonGraphic()
    class Content protected constructor() : ButtonGraphic() {
        private var content: (@Composable () -> Unit)? = null

        fun getComposable(): (@Composable () -> Unit)? {
            return content
        }
    }
}
