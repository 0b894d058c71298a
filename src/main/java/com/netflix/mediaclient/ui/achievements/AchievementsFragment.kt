/*
 * Builds the achievements screen: a main list with sublist titles, horizontal unlocked and locked
 * rows, a count line and an offline banner, each shown only if the inflated layout contains that
 * view. onCreateView wires each view to a LiveData on an activity-scoped AchievementsViewModel,
 * then starts a fetch and reports the network state. The view model's Loading/Loaded events dim
 * and disable the lists while a spinner shows. Each list update goes through applyListState, which
 * hides a list and its title when it is empty and dims the title while offline. Companion helpers
 * take the fragment explicitly and read its binding, so they must only run after onCreateView has
 * assigned it.
 */
package com.netflix.mediaclient.ui.achievements

import android.icu.text.MessageFormat
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.netflix.games.progression.achievements.uiInfra.api.AchievementsRepo
import com.netflix.games.progression.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.progression.achievements.uiInfra.provider.AchievementsRepoProvider
import com.netflix.mediaclient.LogTag
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.mediaclient.util.InsetsUtils
import com.netflix.mediaclient.util.ViewSpacing
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.FragmentAchievementsBinding

class AchievementsFragment : NetflixFragment() {

    private lateinit var binding: FragmentAchievementsBinding
    /**
     * Looked up by id after inflation, so it stays null when the layout has no loading_view, and
     * handleEvent then skips the spinner.
     */
    private var loadingView: ProgressBar? = null

    private lateinit var viewModel: AchievementsViewModel
    /**
     * Built from the fragment arguments in onCreateView; it stays null when no ids were passed,
     * and that null is handed to the main and unlocked controllers as is.
     */
    private var recentAchievementIds: Set<String>? = null

    /**
     * A new repo is obtained for every fragment instance, but it only reaches the view model
     * through the factory, which ViewModelProvider calls only when the activity has no
     * AchievementsViewModel yet.
     */
    private val repo: AchievementsRepo = AchievementsRepoProvider.provideRepo()

    /**
     * Lazy intialization for offline opacity value
     */
    private val offlineOpacity: Float by lazy { Companion.readOfflineOpacity(this) }

    /**
     * Steps run in a fixed order: read arguments, inflate, get the view model, attach observers,
     * then fetch and report connectivity. Observers are tied to viewLifecycleOwner, so they are
     * removed when the view is destroyed even if the fragment survives.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
        ): View {
        // Arguments must be set, as newInstance always does; a missing id list yields a null set
        // rather than an empty one.
        recentAchievementIds = this.arguments!!.let {
            readRecentIds(it)?.toHashSet()
        }

        binding = FragmentAchievementsBinding.inflate(inflater, container).also {
            loadingView = it.root.findViewById(R.id.loading_view)
        }

        // Initialize View Model
        activity?.let {
            // Scoping the provider to the activity means the same view model, and its loaded data,
            // is returned when this fragment's view is recreated.
            val viewModelFactory = AchievementsViewModelFactory(repo)
            val provider = ViewModelProvider(it, viewModelFactory)
            viewModel = provider.get(AchievementsViewModel::class.java)
        }

        // Setup listeners and observers
        binding.backButton.setOnClickListener { onBackClicked(this) }

        // Every navigation event goes to handleEvent, which only acts on Loading and Loaded.
        viewModel.navigateTo.observe(viewLifecycleOwner) {
            Companion.handleEvent(this, it)
        }

        viewModel.achievementCount.observe(viewLifecycleOwner, {
            Companion.updateCount(this, it)
        })

        // Setup main and sublist
        binding.achievementsList?.let { mainRecyclerView ->

            // Setup controller and adaptor
            val mainController = AchievementsEpoxyController(
                requireContext(),
                recentAchievementIds,
                true
            )
            // The main controller is the only one given the extra third argument, and the sublist
            // titles are bound to it below.
            mainRecyclerView.setAdapter(mainController.adapter)

            mainRecyclerView.addItemDecoration(
                GlowShadowItemDecoration(requireContext())
            )

            // The sublist titles exist only when both the main list and the sublist container are
            // in the layout.
            binding.sublistContainer?.let {
                // Attach the sublist titles to the main list
                SublistTitlesController(
                    it,
                    mainController
                ).attach(mainRecyclerView)
            }

            // Update the view when collecting data
            viewModel.allAchievements.observe(viewLifecycleOwner, {
                updateList(
                    mainController,
                    this,
                    mainRecyclerView,
                    it
                )
            })
        }

        // The banner observes the same allAchievements data as the main list, so both update from
        // a single emission.
        binding.offlineBanner?.let { banner ->
            viewModel.allAchievements.observe(viewLifecycleOwner, {
                banner.visibility = if (it.offline) {
                    View.VISIBLE
                } else View.GONE
            })
        }

        binding.unlockedHeader?.title?.let {
            it.text = getString(R.string.achievement_list_title_unlocked)
            it.contentDescription = getString(R.string.achievement_list_title_unlocked_a11y)
        }

        binding.lockedHeader?.title?.let {
            it.text = getString(R.string.achievement_list_title_locked)
            it.contentDescription = getString(R.string.achievement_list_title_locked_a11y)
        }

        // The unlocked and locked rows scroll horizontally; only the unlocked row receives the
        // recent ids and the glow decoration.
        binding.unlockedList?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val controller = AchievementsEpoxyController(
                requireContext(),
                recentAchievementIds
            )
            recyclerView.setAdapter(controller.adapter)

            recyclerView.addItemDecoration(
                GlowShadowItemDecoration(requireContext())
            )

            viewModel.unlockedAchievements.observe(viewLifecycleOwner, {
                updateUnlocked(
                    controller,
                    this,
                    recyclerView,
                    it
                )
            })
        }

        binding.lockedList?.let { recyclerView ->
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val controller = AchievementsEpoxyController(
                requireContext()
            )
            recyclerView.setAdapter(controller.adapter)

            viewModel.lockedAchievements.observe(viewLifecycleOwner, {
                updateLocked(
                    controller,
                    this,
                    recyclerView,
                    it
                )
            })
        }

        // Fetching only when there is no saved state avoids reloading after recreation, when the
        // activity-scoped view model still holds its data.
        if (savedInstanceState == null) {
            viewModel.fetchAchievements()
        }

        // adjust any view if network connected status changed
        onNetworkChange()

        // Handle fragment insets
        val root = binding.root
        // The lambda supplies the root's own padding and margins as the spacing the insets are
        // added to; readInsets takes a NestedScrollView, so the layout root must be one.
        InsetsUtils.applyInsets(root, true, true,
            true, true, false, false,
            false) {
            Companion.readInsets(root)
        }

        return binding.root
    }

    /**
     * Passes true when the device is not connected; requireActivity throws if the fragment is
     * detached.
     */
    fun onNetworkChange() {
        viewModel.handleNetworkChange(!ConnectivityUtils.isConnected(requireActivity()))
    }

    /**
     * Update all achievements in recycler view using data from the view model
     */
    private fun updateList(
        controller: AchievementsEpoxyController,
        fragment: AchievementsFragment,
        recyclerView: EpoxyRecyclerView,
        state: AchievementsState,
        ) {
        // Data is set on the controller before visibility changes, and the sublist container plays
        // the part of the title here.
        controller.setData(state)
        fragment.applyListState(state, recyclerView, fragment.binding.sublistContainer)
    }

    /**
     * Update unlocked achievements in recycler view using data from the view model
     */
    private fun updateUnlocked(
        controller: AchievementsEpoxyController,
        fragment: AchievementsFragment,
        recyclerView: EpoxyRecyclerView,
        state: AchievementsState,
        ) {
        controller.setData(state)
        // The title is the header's title view, so an empty unlocked list hides both its row and
        // its title.
        fragment.applyListState(state, recyclerView, fragment.binding.unlockedHeader?.title)
    }

    /**
     * Update locked achievements in recycler view using data from the view model
     */
    private fun updateLocked(
        controller: AchievementsEpoxyController,
        fragment: AchievementsFragment,
        recyclerView: EpoxyRecyclerView,
        state: AchievementsState,
        ) {
        controller.setData(state)
        fragment.applyListState(
            state,
            recyclerView,
            fragment.binding.lockedHeader?.title
        )
    }

    /**
     * Shows the list and its title only when there are achievements; dims the title while offline
     */
    private fun applyListState(
        state: AchievementsState,
        list: RecyclerView?,
        target: View?,
    ) {
        // Example: an offline state with no achievements sets the target to GONE with alpha
        // offlineOpacity and the list to GONE; an online state with three items shows both with
        // alpha 1.
        target?.visibility = if (state.achievements.isNotEmpty()) View.VISIBLE else View.GONE
        target?.alpha = if (state.offline) this.offlineOpacity else 1.0f
        list?.visibility = if (state.achievements.isEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The companion also serves as the log tag, which uses the same string as TAG.
     */
    companion object : LogTag("AchievementsFragment") {

        const val TAG = "AchievementsFragment"

        /**
         * A null id list is still stored under the key, and readRecentIds then returns null for
         * it.
         */
        fun newInstance(recentAchievementIds: ArrayList<String>? = null) =
            AchievementsFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList("AchievementsFragment_ARG_KEY_RECENT_ACHIEVEMENT_IDS", recentAchievementIds)
                }
            }

        private fun readRecentIds(arguments: Bundle): ArrayList<String>? {
            return arguments.getStringArrayList("AchievementsFragment_ARG_KEY_RECENT_ACHIEVEMENT_IDS")
        }

        private fun onBackClicked(fragment: AchievementsFragment) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }


        /**
         * Reads the current padding and margins of the view
         */
        private fun readInsets(view: NestedScrollView): ViewSpacing {
            // The double-bang throws if the view has no layout params yet; params that are not
            // margin params give zero for all four margins.
            val marginParams = view.layoutParams!! as? ViewGroup.MarginLayoutParams
            return ViewSpacing(
                view.paddingTop,
                view.paddingBottom,
                view.paddingLeft,
                view.paddingRight,

                marginParams?.topMargin ?: 0,
                marginParams?.bottomMargin ?: 0,
                marginParams?.leftMargin ?: 0,
                marginParams?.rightMargin ?: 0,
            )
        }

        /**
         * Handle event callback from the view model
         */
        private fun handleEvent(fragment: AchievementsFragment, event: AchievementsViewModel.Event) {

            val binding = fragment.binding
            // Loading dims each present list and the sublist container to 0.4 alpha, disables them
            // and shows the spinner; Loaded restores alpha 1, enables them and hides the spinner.
            when (event) {
                AchievementsViewModel.Event.Loading -> {
                    binding.achievementsList?.run { alpha = 0.4f }
                    binding.achievementsList?.run { isEnabled = false }
                    binding.unlockedList?.run { alpha = 0.4f }
                    binding.unlockedList?.run { isEnabled = false }
                    binding.lockedList?.run { alpha = 0.4f }
                    binding.lockedList?.run { isEnabled = false }
                    binding.sublistContainer?.run { alpha = 0.4f }
                    binding.sublistContainer?.run { isEnabled = false }
                    fragment.loadingView?.run { visibility = View.VISIBLE }
                }
                AchievementsViewModel.Event.Loaded -> {
                    binding.achievementsList?.run { alpha = 1f }
                    binding.achievementsList?.run { isEnabled = true }
                    binding.unlockedList?.run { alpha = 1f }
                    binding.unlockedList?.run { isEnabled = true }
                    binding.lockedList?.run { alpha = 1f }
                    binding.lockedList?.run { isEnabled = true }
                    binding.sublistContainer?.run { alpha = 1f }
                    binding.sublistContainer?.run { isEnabled = true }
                    fragment.loadingView?.run { visibility = View.GONE }
                }
                else -> {}
            }
        }

        private fun updateCount(
            fragment: AchievementsFragment,
            count: AchievementCount,
            ) {
            val countText = fragment.binding.countText

            // With unlocked 3 and total 10, the map supplies the named arguments "unlocked" and
            // "total" to both patterns; a total of 0 hides the count entirely.
            if (count.total > 0) {
                countText.visibility = View.VISIBLE

                val args = mapOf("unlocked" to count.entitled, "total" to count.total)
                countText.text = MessageFormat.format(
                    fragment.getString(R.string.achievement_count_unlock_over_total),
                    args
                )
                countText.contentDescription = MessageFormat.format(
                    fragment.getString(R.string.achievement_count_unlock_over_total_a11y),
                    args
                )
            } else {
                countText.visibility = View.GONE
            }
        }

        private fun readOfflineOpacity(fragment: AchievementsFragment): Float {
            // getValue with resolveRefs true fills the TypedValue from the integer resource, and
            // its float property is read once; the lazy field caches it for every later offline
            // update.
            return TypedValue().also {
                val resources = fragment.resources
                resources.getValue(R.integer.achievement_card_offline_opacity, it, true)
            }.float
        }
    }
}
