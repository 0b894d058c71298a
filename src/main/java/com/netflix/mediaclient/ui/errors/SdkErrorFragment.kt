/*
 * Shows an error screen for a failed SDK status and sends the user's choice back to the hosting
 * context. `newInstance` puts the `Status` into the fragment's arguments. `onViewCreated` rebuilds
 * the status from those arguments and picks one fixed `Props` preset from its status code. It then
 * fills in the title, the message with the formatted error code, and one or two buttons, logs an
 * `ErrorOccurred` event and reports that rendering completed. Each button runs its preset's
 * `Action` against the `Listener` that `onAttach` requires the host to implement.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.a.DeviceRestartChecker
import com.netflix.mediaclient.util.ErrorCodeFormatter
import com.netflix.mediaclient.util.StatusArguments
import com.netflix.mediaclient.util.StringConstants
import com.netflix.mediaclient.util.ViewSpacing
import com.netflix.mediaclient.util.doOnApplyWindowInsets
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.SdkErrorLayoutBinding
import com.netflix.nfgsdk.internal.qoe.api.navigation.CompositeMetrics
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

class SdkErrorFragment : Fragment() {
  /**
   * One screen's content. When `showStatusMessage` is true, `status.message` replaces
   * `messageResId` in the body text. `errorType` is the value that gets logged.
   */
  private data class Props(
    @StringRes val titleResId: Int,
    @StringRes val messageResId: Int,
    val primaryAction: Action,
    val secondaryAction: Action? = null,
    val showStatusMessage: Boolean = false,
    val errorType: ErrorType,
  ) {
    /**
     * The lambda receives the listener as its argument instead of capturing a fragment. This lets
     * the shared companion presets stay free of any instance.
     */
    data class Action(@StringRes val labelResId: Int, val action: (Listener) -> Unit)
  }

  private lateinit var listener: Listener
  private lateinit var binding: SdkErrorLayoutBinding

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // A host that does not implement `Listener` fails here, at attach time, rather than at the
    // first button press.
    listener =
      context as? Listener ?: throw IllegalStateException("$context must be an instance of Listener")
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = SdkErrorLayoutBinding.inflate(inflater, container)

    val root = binding.root
    // The producer reads the root's current padding and margins. Each margin falls back to 0 when
    // the layout params are not `MarginLayoutParams`.
    root.doOnApplyWindowInsets(
      true, true, true, true, false, false, false,
      paddingsProducer = {
        ViewSpacing(
          root.paddingTop, root.paddingBottom, root.paddingLeft, root.paddingRight,
          (root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
          (root.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0,
          (root.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
          (root.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
        )
      },
    )

    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val context = view.context

    // `requireArguments` throws if the fragment has no arguments, so instances must come from
    // `newInstance`. The last error code value stored by `SdkErrorActivity` is passed along to
    // `StatusArguments.fromBundle`.
    val status = run {
      val lastErrorCodeValue = SdkErrorActivity.getLastErrorCodeValue(context)
      val bundle = requireArguments()
      StatusArguments.fromBundle(bundle, lastErrorCodeValue)
    }

    val statusCode = status.statusCode

    // The first matching branch wins. A code that is both disconnected and unavailable gets
    // `noNetworkFinish` (`onFinish`) rather than `noNetwork` (`onKillApp`). The fallback uses
    // `copy`, so the shared `loginFailure` preset itself is never changed. The status message is
    // shown only when `status.isValid()` is true.
    val props = when {
      statusCode.isNetworkDisconnected() -> noNetworkFinish
      statusCode.isNetworkUnavailable() -> noNetwork
      statusCode.isDrmError() -> when {
        // Both outcomes show a DRM screen whose OK button kills the app. They differ only in
        // whether the text recommends a device restart or a game restart.
        DeviceRestartChecker.requiresDeviceRestart(this.context, statusCode) -> deviceRestart
        else -> gameRestart
      }
      statusCode == StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED -> gameUpdate
      statusCode == StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION -> sdkInitFailed
      statusCode == StatusCode.NGP_LIMIT_TOKENS_EXCEEDED -> tokensExceeded
      statusCode == StatusCode.NGP_ACCESS_GAME_SUNSET -> gameSunset
      // An expired offline token is shown as the no-network error.
      statusCode == StatusCode.NGP_OFFLINE_TOKEN_EXPIRED -> noNetwork
      // This case shares the `tokensExceeded` screen, so the user gets both Try again and Log out.
      statusCode == StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED -> tokensExceeded
      else -> loginFailure.copy(showStatusMessage = status.isValid())
    }

    binding.titleTextView.setText(props.titleResId)

    // The body is either the status message or the preset's string, always followed by `SEPARATOR`
    // and the `error_code` string filled with `ErrorCodeFormatter.format(statusCode)`.
    val message = buildString {
      if (props.showStatusMessage) {
        append(status.message)
      } else {
        val messageResId = props.messageResId
        append(getString(messageResId))
      }
      append(StringConstants.SEPARATOR).append(getString(R.string.error_code, ErrorCodeFormatter.format(statusCode)))
    }
    binding.messageTextView.text = message

    binding.primaryActionButton.setText(props.primaryAction.labelResId)
    binding.primaryActionButton.setOnClickListener { runPrimary(props, this@SdkErrorFragment, it) }

    val secondaryAction = props.secondaryAction
    // Visibility is set in both branches, so a button never keeps a state it had before.
    if (secondaryAction != null) {
      binding.secondaryActionButton.isVisible = true
      binding.secondaryActionButton.setText(secondaryAction.labelResId)
      binding.secondaryActionButton.setOnClickListener { runSecondary(props, this@SdkErrorFragment, it) }
    } else {
      binding.secondaryActionButton.isVisible = false
    }

    // Logging happens on every `onViewCreated`, so the event is logged again whenever the view is
    // recreated. The numeric status code value is sent as a string alongside the message.
    Logger.INSTANCE.logEvent(
      ErrorOccurred(
        null,
        null,
        props.errorType,
        ErrorDetails(status.message, status.statusCode.value.toString(), true, null, null),
        NetflixPlatformProvider.gamePlaySessionId,
        null,
      )
    )

    // Render completion is reported only while the fragment has an activity.
    activity?.let { activity ->
      CompositeMetrics.renderCompleted(activity, RenderCompletionReason.Success)
    }
  }

  /**
   * Implemented by the host context. `onKillApp` and `onFindMoreNetflixGames` receive a short
   * reason string naming the cause, such as "DRM error".
   */
  interface Listener {
    fun onKillApp(reason: String)

    fun onGoPlayStoreAndRetry()
    fun onFindMoreNetflixGames(reason: String)
    fun onRetry()
    fun onLogout()
    fun onFinish()
  }

  companion object {
    const val TAG = "SdkErrorFragment"

    /**
     * Each preset is built on first use and then shared by every instance. Variations must use
     * `copy` rather than changing a preset.
     */
    private val gameUpdate by lazy {
      Props(
        R.string.error_game_update_title,
        R.string.error_game_update_message,
        Props.Action(R.string.error_game_update_cta) { it.onGoPlayStoreAndRetry() },
        errorType = ErrorType.appStore,
      )
    }
    private val noNetworkFinish by lazy {
      Props(
        R.string.error_no_network_title,
        R.string.error_no_network_message,
        Props.Action(R.string.label_ok) { it.onFinish() },
        errorType = ErrorType.network,
      )
    }
    private val noNetwork by lazy {
      Props(
        R.string.error_no_network_title,
        R.string.error_no_network_message,
        Props.Action(R.string.label_ok) { it.onKillApp("No network connectivity") },
        errorType = ErrorType.network,
      )
    }
    private val gameRestart by lazy {
      Props(
        R.string.error_game_restart_recommended_title,
        R.string.error_game_restart_recommended_message,
        Props.Action(R.string.label_ok) { it.onKillApp("DRM error") },
        errorType = ErrorType.drm,
      )
    }
    private val deviceRestart by lazy {
      Props(
        R.string.error_device_restart_recommended_title,
        R.string.error_device_restart_recommended_message,
        Props.Action(R.string.label_ok) { it.onKillApp("DRM error") },
        errorType = ErrorType.drm,
      )
    }
    private val tokensExceeded by lazy {
      Props(
        R.string.error_tokens_exceeded_title,
        R.string.error_tokens_exceeded_message,
        Props.Action(R.string.error_try_again) { it.onRetry() },
        Props.Action(R.string.error_log_out) { it.onLogout() },
        errorType = ErrorType.identity,
      )
    }
    private val sdkInitFailed by lazy {
      Props(
        R.string.sdk_init_failed_title,
        R.string.sdk_init_failed_message,
        Props.Action(R.string.label_ok) { it.onKillApp("Initialization error") },
        errorType = ErrorType.config,
      )
    }
    private val gameSunset by lazy {
      Props(
        R.string.error_game_no_longer_available,
        R.string.error_game_no_longer_available_description,
        Props.Action(R.string.error_cta_find_more_games_on_netflix) {
          it.onFindMoreNetflixGames("Game sunset")
        },
        errorType = ErrorType.config,
      )
    }
    private val loginFailure by lazy {
      Props(
        R.string.error_login_failure_unknown_title,
        R.string.error_login_failure_unknown_message,
        Props.Action(R.string.label_ok) { it.onKillApp("Something went wrong") },
        errorType = ErrorType.config,
      )
    }

    /**
     * Reads the `lateinit` listener, which `onAttach` has already set by the time the view can
     * receive clicks.
     */
    private fun runPrimary(props: Props, fragment: SdkErrorFragment, view: View) {
      props.primaryAction.action(fragment.listener)
    }

    private fun runSecondary(props: Props, fragment: SdkErrorFragment, view: View) {
      // The `!!` holds because this handler is only installed when `secondaryAction` is non-null.
      props.secondaryAction!!.action(fragment.listener)
    }

    /**
     * The status goes into the arguments bundle rather than a field, so `onViewCreated` can
     * rebuild it whenever the view is created.
     */
    fun newInstance(status: Status) = SdkErrorFragment().apply {
      arguments = StatusArguments.toBundle(status)
    }
  }
}
