/*
 * Renders a carousel section as a horizontal lazy row inside a section container, drawing one card
 * per entity through the renderer. Each card gets a key built from its type name and index. A
 * visibility tracker tied to the shared list state sends an impression event in a coroutine when
 * the card is seen. After the entities, an optional trailing card repeats the last entity. A
 * section-level impression effect watches the same list state.
 */
package com.netflix.depp.impl.pinot.carousel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.netflix.depp.api.ElementRenderer
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.UiEventHandler
import com.netflix.depp.impl.card.cardRenderer
import com.netflix.depp.impl.pinot.carousel.container.PinotSectionContainer
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.tracking.SectionImpressionEffect
import com.netflix.depp.impl.visibility.rememberVisibilityTracker
import com.netflix.depp.impl.visibility.trackVisibility

import kotlinx.coroutines.launch

@Composable
internal fun PinotCarouselSection(
  renderer: ElementRenderer,
  eventHandler: UiEventHandler,
  section: ServerElementSectionData.Carousel,
) {
  val details = section.details
  val coroutineScope = rememberCoroutineScope()
  val listState = rememberLazyListState()

  // Tracks when a particular entity is considered visible to the user. This allows us to send an
  // impression event at the right moment.
  val visibilityTracker = rememberVisibilityTracker(listState)

  PinotSectionContainer(
    renderer,
    eventHandler,
    section,
  ) {
      LazyRow(
          modifier = Modifier.fillMaxWidth().padding(bottom = 4.dp),
          state = listState,
          contentPadding =
              PaddingValues(
                  start = 12.dp,
              ),
          horizontalArrangement = Arrangement.spacedBy(6.dp),
      ) {
        val data = section.entities
        items(
            count = data.size,
            key = { index -> "${data[index].entity.typeName}_$index" },
            contentType = { index -> data[index].entity.typeName },
        ) { index ->
          val item = data[index]

          renderer.Render(
              eventHandler,
              item,
              Modifier.trackVisibility(
                  "${item.entity.typeName}_$index",
                  visibilityTracker,
              ) {
                // The event is sent in a coroutine from the remembered scope, which is cancelled
                // when this composable leaves composition.
                coroutineScope.launch {
                  eventHandler.onEvent(
                      UiEvent(item, UiEvent.Signal.Impression),
                  )
                }
              },
          )
        }
        val trailingItem = details.trailingItem

        if (shouldShowTrailingItem(trailingItem?.kind)) {
          // Repeat the last entity as a trailing card after the list
          val lastLayout = section.entities.lastOrNull()
          // With an empty entity list no trailing item is added even if the kind asks for one; the
          // trailing card has no visibility tracking and adds 16dp of space after it.
          if (lastLayout != null) {
            item {
                cardRenderer().Render(lastLayout, Modifier)
                Spacer(modifier = Modifier.size(16.dp))
            }
          }
        }
      }
    }

  SectionImpressionEffect(eventHandler, section, listState)
}
