/*
 * The icons the SDK screens draw, each backed by a vector of Compose's core material icon set.
 */
package com.netflix.hawkins.consumer.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ExitToApp
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.ThumbUp
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Each entry's name is the meaning the screens use, and the vector drawn is the one in its lambda;
 * for example, Gamepad draws Star and Friends draws ThumbUp. Holding a lambda means the material
 * icon is looked up only when it is read.
 */
enum class HawkinsIcon(private val vector: () -> ImageVector) {
    Play({ Icons.Filled.PlayArrow }),
    Visibility({ Icons.Filled.Face }),
    Gamepad({ Icons.Filled.Star }),
    Switch({ Icons.Filled.Refresh }),
    Block({ Icons.Filled.Clear }),
    Person({ Icons.Filled.Person }),
    Policy({ Icons.Filled.Settings }),
    Help({ Icons.Filled.Info }),
    Logout({ Icons.AutoMirrored.Filled.ExitToApp }),
    Close({ Icons.Filled.Close }),
    Chevron({ Icons.AutoMirrored.Filled.KeyboardArrowRight }),
    Lock({ Icons.Filled.Lock }),
    Friends({ Icons.Filled.ThumbUp }),
    ;

    /**
     * The lambda is called on every read, and the enum stores no vector of its own.
     */
    val imageVector: ImageVector get() = vector()
}
