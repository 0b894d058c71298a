/*
 * Hosts the find-friends Compose screen and ties its view model to the Android lifecycle and
 * navigation. onCreate builds the view model from the shared social repo and this screen's
 * AppView, routes its events to handleEvent, then renders the screen inside image, theme and
 * background wrappers. launch builds the intent and tags it with a session key.
 */
package com.netflix.games.social

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material3.Surface
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.games.social.ui.SocialRepo
import com.netflix.games.social.ui.provider.SocialRepoProvider
import com.netflix.games.social.ui.findfriends.FindFriendsEvent
import com.netflix.games.social.ui.findfriends.FindFriendsViewModel
import com.netflix.games.social.ui.findfriends.FindFriendsViewModelFactory
import com.netflix.games.social.ui.screens.FindFriendsScreen
import com.netflix.imageloader.ImageRepository
import com.netflix.imageloader.ProvideImageRepository
import com.netflix.mediaclient.ui.NetflixActivity.Companion.addNetflixActivitySessionKey
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.NetflixContainerWithSDKBackground
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.ConnectivityUtils
import com.netflix.design.theme.HawkinsTheme

class FindFriendsActivity : SdkBaseActivity() {

    /**
     * Created on first use, which is when setContent first composes, with this activity as
     * context.
     */
    private val imageRepo: ImageRepository by lazy { createImageRepository(this) }
    private val socialRepo: SocialRepo = SocialRepoProvider.provideRepo()

    /**
     * Assigned in onCreate, which the lifecycle runs before onStart; onNetworkChange also reads it
     * and would throw if called earlier.
     */
    private lateinit var viewModel: FindFriendsViewModel

    override fun getUiScreen(): AppView = AppView.gameSocialFindFriends
    override fun getNetflixActivityName(): NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.FindFriendsActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val config = FindFriendsViewModelFactory(socialRepo, getUiScreen())

        // A provider scoped to this activity returns the same instance after a configuration
        // change; the factory runs only when none exists yet.
        viewModel = ViewModelProvider(this, config).get(FindFriendsViewModel::class.java)

        viewModel.events().observe(this) { handleEvent(this, it) }

        setContent {
            ProvideImageRepository(imageRepo) {
                HawkinsTheme {
                    Surface {
                        NetflixContainerWithSDKBackground {
                            FindFriendsScreen(viewModel)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes every time the activity becomes visible, passing whether a network is
        // available at that moment.
        viewModel.refresh(ConnectivityUtils.isConnected(this))
    }

    companion object {
        fun launch(context: Context, newTask: Boolean = false) {
            val intent = Intent(context, FindFriendsActivity::class.java)
            // Needed when context is not an activity, such as an application context, because
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from outside one.
            if (newTask)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addNetflixActivitySessionKey(
                NetflixActivitySessionKeyGenerator.generate("findFriendActivity")
            )
            context.startActivity(intent)
        }

        private fun createImageRepository(activity: FindFriendsActivity): ImageRepository =
            ImageRepository.create(activity)

        /**
         * Takes the activity explicitly. DONE broadcasts to finish the Netflix activities. BACK
         * goes through the back dispatcher so registered callbacks still run. ERROR retries by
         * refreshing with current connectivity.
         */
        private fun handleEvent(activity: FindFriendsActivity, event: FindFriendsEvent) {
            when (event) {
                FindFriendsEvent.DONE -> {
                    activity.sendFinishNetflixActivitiesBroadcast()
                }
                FindFriendsEvent.BACK -> {
                    activity.onBackPressedDispatcher.onBackPressed()
                }
                FindFriendsEvent.CLICK_HELP -> {
                    // Nothing to do for this event
                }
                FindFriendsEvent.ERROR -> {
                    activity.viewModel.refresh(ConnectivityUtils.isConnected(activity))
                }
            }
        }
    }

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override fun onNetworkChange() {
        super.onNetworkChange()
        viewModel.refresh(ConnectivityUtils.isConnected(this))
    }
}
