/*
 * Routes each UI event from the discovery screens to a call on the owning fragment. Menu
 * navigation and upsell events go to menuSettingsViewModel, game-list clicks, impressions and
 * paging go to discoveryViewModel, and play button events also log through discoveryCl. The resume
 * flag, fixed at construction, decides whether that logging uses the resume or play app views. It
 * reads the fragment's lateinit view models, so events handled before onCreateView has assigned
 * them throw.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding

import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue

internal class DiscoveryMenuFragmentEventHandlerImpl(
    private val fragment: DiscoveryMenuFragment,
    private val resume: Boolean
) : DiscoveryMenuFragmentEventHandler {
    override fun handleEvent(event: DiscoveryMenuFragmentEventHandler.Event) {
        when (event) {
            is DiscoveryMenuFragmentEventHandler.Event.OpenGameHandle -> {
                fragment.menuSettingsViewModel.openGameHandle()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenProfileSelector -> {
                fragment.menuSettingsViewModel.openProfileSelector()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenAccountSetting -> {
                fragment.menuSettingsViewModel.openAccountSetting()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenCommunityGuidelines -> {
                fragment.menuSettingsViewModel.openCommunityGuidelines()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenHelp -> {
                fragment.menuSettingsViewModel.openHelp()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenSignOut -> {
                fragment.menuSettingsViewModel.openSignOut()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenAchievements -> {
                fragment.menuSettingsViewModel.onAchievements()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenFriends -> {
                fragment.menuSettingsViewModel.openFriends()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenOnlineVisibility -> {
                fragment.menuSettingsViewModel.openOnlineVisibility()
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenBlockedPlayers -> {
                fragment.menuSettingsViewModel.openBlockedPlayers()
            }

            is DiscoveryMenuFragmentEventHandler.Event.EntityClicked -> {
                // The tapped game and the event's context are forwarded unchanged for the view
                // model to act on.
                fragment.discoveryViewModel.onEntityClicked(event.game, event.context)
            }

            is DiscoveryMenuFragmentEventHandler.Event.EntityImpression -> {
                fragment.discoveryViewModel.onEntityImpression(event.game)
            }

            is DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection -> {
                // Paging requests pass their data straight through; the view model decides what to
                // load.
                fragment.discoveryViewModel.fetchMoreGamesForSection(event.data)
            }

            is DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection -> {
                fragment.discoveryViewModel.fetchMoreSection(event.data)
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlay -> {
                // Both branches call onContinueToPlay and differ only in what they log; for
                // example resume true with expanded false logs resumeGameButtonMinimized with
                // ResumeGameCommand.
                if (resume) {
                    fragment.menuSettingsViewModel.onContinueToPlay()
                    fragment.discoveryCl.logCommand(
                        if (event.expanded) {
                            AppView.resumeGameButton
                        } else {
                            AppView.resumeGameButtonMinimized
                        },
                        CommandValue.ResumeGameCommand
                    )
                } else {
                    fragment.menuSettingsViewModel.onContinueToPlay()
                    fragment.discoveryCl.logCommand(
                        if (event.expanded) {
                            AppView.playGameButton
                        } else {
                            AppView.playGameButtonMinimized
                        },
                        CommandValue.PlayGameCommand
                    )
                }
            }

            is DiscoveryMenuFragmentEventHandler.Event.OpenContinueToPlayImpression -> {
                // Impressions always log the full-size button view, whatever the button's expanded
                // state.
                fragment.discoveryCl.logImpression(
                    if (resume) {
                        AppView.resumeGameButton
                    } else {
                        AppView.playGameButton
                    }
                )
            }

            // The upsell events are matched by equality rather than by type, so each is a single
            // object instance.
            DiscoveryMenuFragmentEventHandler.Event.UpsellRegister -> {
                fragment.menuSettingsViewModel.openUpsellRegister()
            }

            DiscoveryMenuFragmentEventHandler.Event.UpsellSignIn -> {
                fragment.menuSettingsViewModel.openUpsellSignIn()
            }

            DiscoveryMenuFragmentEventHandler.Event.UpsellSignUp -> {
                fragment.menuSettingsViewModel.openUpsellSignUp()
            }
        }
    }
}
