/*
 * Holds a page fragment with its section models. Its paging constructor appends a new page's
 * sections after those of a previous page.
 */
package com.netflix.depp.impl.pinot.model

import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment

internal sealed interface ServerElementPageData : com.netflix.depp.api.FragmentHolder<PinotPageFragment> {
    data class PageData(
        override val fragment: PinotPageFragment,
        val sections: List<ServerElementSectionData>
    ) : ServerElementPageData {
        constructor(page: PinotPageFragment) : this(page, collectSections(page, 0))
        /**
         * Sections already held come first, and the new page's sections are numbered from their
         * count. For example, a previous page with 4 sections numbers the new ones from 4. A null
         * prevPage acts like the single-argument constructor.
         */
        constructor(page: PinotPageFragment, prevPage: PageData?) : this(
            page,
            prevPage?.sections.orEmpty() + buildSections(page, prevPage?.sections?.size ?: 0)
        )

        @JvmField
        val label = fragment.pageInfo().header()?.title().orEmpty()
    }
}
