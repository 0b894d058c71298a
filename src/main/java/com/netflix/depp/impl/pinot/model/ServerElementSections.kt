/*
 * Turns a page fragment's section edges into typed section models, stamping each with the page
 * header title and an index. The offset shifts every index, so a later page can continue the
 * numbering after sections already held. buildSections only forwards to collectSections.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment

internal fun buildSections(data: PinotPageFragment, offset: Int): List<ServerElementSectionData> {
    return collectSections(data, offset)
}

internal fun collectSections(page: PinotPageFragment, offset: Int): List<ServerElementSectionData> {
    // An absent header or title falls back to an empty string, and that one value is shared by
    // every section of the page.
    val pageTitle = page.pageInfo().header()?.title().orEmpty()
    // The index i counts every edge, including ones dropped later. For example, with offset 3 and
    // three edges where the middle one has no pinotSection or has an unknown typename, the kept
    // sections get indexes 3 and 5. A missing section list gives an empty result.
    return page.sectionList()?.edges()?.mapIndexed { i, section ->
        section.node().content()?.pinotSection()?.let { gql ->
            val index = i + offset
            val sectionTitle = section.node().sectionTitle()
            val trackId = section.node().trackId()
            // Single-item and zero-items sections keep trackId but no section title or video id.
            // List, gallery and carousel sections keep the section title and their entity's video
            // id, which is null if any link in that chain is null. Any other typename yields null
            // and is filtered out.
            when (gql.typename()) {
                "PinotSingleItemSection" -> ServerElementSectionData.SingleItemSectionData(
                    gql = gql,
                    pageTitle = pageTitle,
                    index = index,
                    trackId = trackId,
                    itemCount = gql.itemSummary()?.totalCount()
                )

                "PinotZeroItemsSection" -> ServerElementSectionData.ZeroItemsSectionData(
                    gql = gql,
                    pageTitle = pageTitle,
                    index = index,
                    trackId = trackId,
                    itemCount = gql.itemSummary()?.totalCount()
                )

                "PinotListSection" -> ServerElementSectionData.ListSectionData(
                    gql = gql,
                    pageTitle = pageTitle,
                    index = index,
                    sectionTitle = sectionTitle,
                    itemCount = gql.itemSummary()?.totalCount(),
                    videoId = gql.listSection()?.listItems()?.listEntity()
                        ?.videoReference()?.videoId()
                )

                "PinotGallerySection" -> ServerElementSectionData.GallerySectionData(
                    gql = gql,
                    pageTitle = pageTitle,
                    index = index,
                    sectionTitle = sectionTitle,
                    itemCount = gql.itemSummary()?.totalCount(),
                    videoId = gql.gallerySection()?.galleryItems()?.galleryEntity()?.videoReference()?.videoId()
                )

                "PinotCarouselSection" -> ServerElementSectionData.CarouselSectionData(
                    gql = gql,
                    pageTitle = pageTitle,
                    index = index,
                    sectionTitle = sectionTitle,
                    itemCount = gql.itemSummary()?.totalCount(),
                    videoId = gql.carouselSection()?.carouselItems()?.carouselEntity()?.videoReference()?.videoId()
                )

                else -> null
            }
        }
    }?.filterNotNull().orEmpty()
}
