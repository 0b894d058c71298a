/*
 * The find-friends Compose screen: back and done, a handle search whose result (or a not-found
 * line) shows under it, and the players the server recommends, each with an add-friend button that
 * turns into "Invited" once a request is out. Offline and failure states replace the list; the
 * failure offers a retry.
 */
package com.netflix.games.social.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.findfriends.FindFriendsViewModel
import com.netflix.games.social.ui.models.SocialPlayer
import com.netflix.nfgsdk.R

/**
 * The screen holds no list or search logic of its own. It reads the view model's state, keeps the
 * typed handle locally, and routes every tap (back, done, search, invite, retry) to a view model
 * method.
 */
@Composable
fun FindFriendsScreen(viewModel: FindFriendsViewModel) {
    // collectAsState subscribes to the view model's state, and each new value recomposes the whole
    // column. As a result, the found row, the not-found line and the list below always read one
    // consistent snapshot of found, notFound, invited and the flags.
    val state by viewModel.state.collectAsState()
    // The typed handle lives only here, and rememberSaveable keeps it across recreation. The view
    // model sees it only when Search is tapped, so typing alone starts no lookup.
    var handle by rememberSaveable { mutableStateOf("") }

    // verticalScroll makes the whole screen scroll as one column. The recommended players are
    // drawn with forEach rather than a lazy list, so every recommended row is composed at once.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        // The title's weight(1f) takes whatever width is left between the back and done buttons,
        // which keeps the two buttons pinned to the edges.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = viewModel::onBack) {
                Text(stringResource(R.string.find_friends_back), color = Color.White)
            }
            Text(
                stringResource(R.string.find_friends_title),
                color = Color.White,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = viewModel::onDone) {
                Text(stringResource(R.string.find_friends_done), color = Color.White)
            }
        }
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(
                value = handle,
                onValueChange = { handle = it },
                label = { Text(stringResource(R.string.find_friends_handle_hint)) },
                singleLine = true,
                modifier = Modifier.weight(1f),
            )
            // The handle is passed exactly as typed, with no trimming and no check for empty or
            // blank text at this point.
            TextButton(onClick = { viewModel.search(handle) }) {
                Text(stringResource(R.string.find_friends_search), color = Color.White)
            }
        }
        // found and notFound are read independently, so if both are set, both show. The found
        // row's invited flag comes from the same invited set as the list, so a player invited from
        // either place shows "Invited" in both.
        state.found?.let { FriendRow(it, it.playerId() in state.invited, viewModel::invite) }
        // The not-found value is passed as the format argument of the not-found string resource.
        state.notFound?.let {
            Text(stringResource(R.string.find_friends_not_found, it), color = Color.LightGray, modifier = Modifier.padding(vertical = 8.dp))
        }
        Text(
            stringResource(R.string.find_friends_recommended),
            color = Color.White,
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
        )
        // The first true branch wins. Offline hides a failure, a failure hides the spinner, and
        // the empty message shows only when none of offline, failed or loading holds. For example,
        // offline and failed both true shows only the offline line, with no retry button.
        when {
            state.offline -> Text(stringResource(R.string.find_friends_offline), color = Color.LightGray)
            state.failed -> Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.find_friends_error), color = Color.LightGray, modifier = Modifier.weight(1f))
                TextButton(onClick = viewModel::onRetry) {
                    Text(stringResource(R.string.find_friends_retry), color = Color.White)
                }
            }
            // Modifier.align is available here because this branch is composed inside the Column's
            // scope, so the spinner centres horizontally.
            state.loading -> CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
            state.recommended.isEmpty() -> Text(stringResource(R.string.find_friends_no_recommendations), color = Color.LightGray)
            else -> state.recommended.forEach { FriendRow(it, it.playerId() in state.invited, viewModel::invite) }
        }
    }
}

/**
 * This is one player row, with the name on the left and the action on the right. The caller
 * decides whether the player counts as invited, and the button hands the whole player object to
 * onInvite.
 */
@Composable
private fun FriendRow(player: SocialPlayer, invited: Boolean, onInvite: (SocialPlayer) -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The player's handle is shown, falling back to the player id when the handle is null.
        Text(player.handle ?: player.playerId(), color = Color.White, style = MaterialTheme.typography.bodyLarge)
        // Once invited, the button is replaced by a plain label, so this row offers no second
        // invite.
        if (invited) {
            Text(stringResource(R.string.find_friends_invited), color = Color.LightGray)
        } else {
            TextButton(onClick = { onInvite(player) }) {
                Text(stringResource(R.string.find_friends_add), color = Color.White)
            }
        }
    }
}
