/*
 * The title a bottom sheet shows above its content, and where it is aligned.
 */
package com.netflix.hawkins.consumer.component.sheet

class SheetTitle(val text: String, val alignment: TitleAlignment = TitleAlignment.Start) {
    enum class TitleAlignment {
        Start,
        Center,
    }
}
