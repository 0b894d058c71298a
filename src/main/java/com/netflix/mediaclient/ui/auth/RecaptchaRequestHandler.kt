/*
 * Obtains a reCAPTCHA token for a "login" action and hands exactly one RecaptchaResponse back to a
 * callback. execute checks Google Play services and platform readiness, then fetches the login
 * configuration through UserAgent to get the site key and timeout. It then chains init and execute
 * on the reCAPTCHA client while a delayed TimeoutRunnable races those calls. Whichever of success,
 * failure or timeout runs first takes pendingCaller and clears it, so later outcomes post
 * deliveries to a null caller that do nothing. All deliveries are posted to the main handler, and
 * the handle is closed when the activity reaches ON_DESTROY.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.games.internal.TimeProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.auth.RecaptchaManager.RecaptchaResponse
import com.netflix.mediaclient.ui.auth.RecaptchaManager.RecaptchaResponseCallback
import com.netflix.mediaclient.util.ThreadChecker
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery

/**
 * Registers itself as an observer of the activity's lifecycle on construction, so onDestroy can
 * release the reCAPTCHA handle.
 */
class RecaptchaRequestHandler(
  val activity: ComponentActivity,
  var caller: RecaptchaResponseCallback
) : LifecycleObserver {

  // Cleared once a response has been delivered, so the caller is notified at most once.
  private var pendingCaller: RecaptchaResponseCallback? = caller
  /**
   * Set only after init succeeds, and onDestroy closes it only when it is non-null.
   */
  private var recaptchaHandle: RecaptchaHandle? = null
  /**
   * Kept so the success and error paths can cancel the pending timeout with removeCallbacks; it is
   * only created once a site key has been found.
   */
  private var timeoutRunnable: TimeoutRunnable? = null

  init {
    activity.lifecycle.addObserver(this)
  }

  /**
   * Each early failure goes through reportError with a time of -1, meaning that no reCAPTCHA call
   * was timed.
   */
  fun execute() {
    val canRecaptchaStatus = canDoRecaptcha(activity)
    Log.i(TAG, "canDoRecaptcha result=$canRecaptchaStatus")
    if (canRecaptchaStatus.isError()) {
      reportError(NetflixStatus(canRecaptchaStatus), -1)
      return
    }
    // The platform must exist and be complete before its properties are read for the UserAgent.
    var platform = NetflixPlatformProvider.getNetflixPlatform()
    if (platform == null || !platform.isReady()) {
      Log.v(TAG, "platform not ready ")
      reportError(NetflixStatus(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)
      return
    }
    var platformProperty = NetflixPlatformProvider.getNetflixPlatformProperty()
    var platformProperties = platformProperty?.getAgentRegistry()
    var userAgent = platformProperties?.get(UserAgent::class.java)
    if (userAgent == null) {
      reportError(NetflixStatus(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)
      return
    }
    userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
      override fun onLoginConfigSuccess(loginConfigurationRes: NgpLoginConfigurationQuery.Data) {
        // The login configuration arrives asynchronously, so the activity may have finished in the
        // meantime, and the reCAPTCHA client is built from this activity.
        if (activity.isFinishing || activity.isDestroyed) {
          reportError(NetflixStatus(StatusCode.NGP_ACTIVITY_FINISHED), -1)
          return
        }

        val loginConfiguration = loginConfigurationRes.config?.version
        val siteKey = loginConfiguration?.name

        // startTime is taken before the client calls begin, so the reported time covers both init
        // and execute.
        val startTime = TimeProvider.clock.now()
        // Timeout is kept between 1000 and 3000 ms, 3000 when not configured.
        var timeOut = loginConfiguration?.code ?: 3000
        // For example, a configured 400 becomes 1000, 5000 becomes 3000, and 2000 stays as it is.
        if (timeOut < 1000) {
          timeOut = 1000
        } else if (timeOut > 3000) {
          timeOut = 3000
        }

        if (siteKey == null) {
          reportError(NetflixStatus(StatusCode.NGP_NO_SITE_KEY), -1)
          return
        }
        // The timer starts before init, so the limit spans both init and execute. If it fires
        // first, reportError sends NGP_GPS_TIME_OUT with the timeout as the time.
        timeoutRunnable = TimeoutRunnable(timeOut)
        ThreadChecker.mainHandler.postDelayed(timeoutRunnable!!, timeOut.toLong())

        Log.i(TAG, "calling init $siteKey")
        Recaptcha.getClient(activity).init(siteKey)
          .addOnSuccessListener { onInitSuccess(startTime, it) }
          .addOnFailureListener { onInitFailure(it) }
      }

      override fun onLoginConfigFail(res: Status) {
        reportError(res, -1)
      }
    })
  }

  private fun onInitSuccess(startTime: Long, handle: RecaptchaHandle) {
    if (activity.lifecycle.currentState == Lifecycle.State.DESTROYED) {
      Recaptcha.getClient(activity).close(handle)
      return
    }
    recaptchaHandle = handle
    Log.i(TAG, "init onSuccess")
    // The handle from init is required by execute and is the one closed in onDestroy.
    Recaptcha.getClient(activity).execute(handle, RecaptchaAction("login"))
      .addOnSuccessListener { onExecuteSuccess(startTime, it) }
      .addOnFailureListener { onExecuteFailure(startTime, it) }
  }

  private fun onExecuteSuccess(startTime: Long, data: RecaptchaResultData) {
    Log.i(TAG, "execute onSuccess")
    // Cancels the timeout so it cannot report an error after this success.
    timeoutRunnable?.let { ThreadChecker.mainHandler.removeCallbacks(it) }
    // Elapsed milliseconds since startTime, e.g. 1250 when execute finishes 1.25 s after the
    // start.
    val time = (TimeProvider.clock.now() - startTime).toInt()
    val response = RecaptchaResponse(data.tokenResult, null, time, CommonStatus.OK)
    Log.i(TAG, "sendSuccess $pendingCaller $response")
    // The caller is captured and cleared before posting, so a timeout or failure that runs later
    // finds pendingCaller null and delivers nothing.
    val localCaller = pendingCaller
    pendingCaller = null
    ThreadChecker.mainHandler.post { deliverSuccess(localCaller, response) }
  }

  private fun onExecuteFailure(startTime: Long, e: Exception) {
    Log.e(TAG, e, "execute onFailure")
    val time = (TimeProvider.clock.now() - startTime).toInt()
    reportError(NetflixStatus(StatusCode.NGP_GPS_EXECUTE_ERROR), time)
  }

  private fun onInitFailure(e: Exception) {
    Log.e(TAG, e, "init onFailure")
    reportError(NetflixStatus(StatusCode.NGP_GPS_INIT_ERROR), -1)
  }

  private fun deliverSuccess(
    pendingCaller: RecaptchaResponseCallback?,
    response: RecaptchaResponse
  ) {
    pendingCaller?.onRecaptchaResponse(response)
  }

  /**
   * timeOut is the elapsed or configured time in milliseconds, or -1 when nothing was timed. The
   * response's error code string is the status code's numeric value. The same name and value are
   * logged as an identity ErrorOccurred event before delivery.
   */
  private fun reportError(status: Status, timeOut: Int) {
    timeoutRunnable?.let { ThreadChecker.mainHandler.removeCallbacks(it) }
    val response = RecaptchaResponse(null, status.statusCode.value.toString(), timeOut, status)
    Log.i(TAG, "sendError $pendingCaller $response")
    Logger.logEvent(
      ErrorOccurred(
        null,
        null,
        ErrorType.identity,
        ErrorDetails(status.statusCode.name, status.statusCode.value.toString(), null, null, null),
        NetflixPlatformProvider.getGamePlaySessionId(),
        null
      )
    )
    val localCaller = pendingCaller
    pendingCaller = null
    ThreadChecker.mainHandler.post { deliverError(localCaller, response) }
  }

  private fun deliverError(
    pendingCaller: RecaptchaResponseCallback?,
    response: RecaptchaResponse
  ) {
    pendingCaller?.onRecaptchaResponse(response)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun onDestroy() {
    Log.i(TAG, "close $recaptchaHandle")
    // There is nothing to close when init never succeeded.
    recaptchaHandle ?: return
    Recaptcha.getClient(activity).close(recaptchaHandle!!)
  }

  /**
   * Posted with postDelayed; when it runs, it reports the configured timeout as the time taken.
   */
  internal inner class TimeoutRunnable(val timeout: Int) : Runnable {
    override fun run() {
      reportError(NetflixStatus(StatusCode.NGP_GPS_TIME_OUT), timeout)
    }
  }

  companion object {
    private const val TAG = "nf_recaptcha"
    const val MIN_RECAPTCHA_V3_VERSION = 20200525

    /**
     * The checks run in order: the activity is still alive, the Play services package is present,
     * its version code is at least MIN_RECAPTCHA_V3_VERSION, then the GoogleApiAvailability
     * status. The first failing check decides the returned code.
     */
    fun canDoRecaptcha(activity: Activity): StatusCode {
      // Google Play services must be new enough to support reCAPTCHA v3.
      try {
        if (activity.isFinishing || activity.isDestroyed) {
          return StatusCode.NGP_ACTIVITY_FINISHED
        }

        // A null package manager, a null package info or a missing package all yield
        // NGP_GPS_NOT_INSTALLED.
        val gPlayServicesPackageInfo = activity.packageManager?.getPackageInfo("com.google.android.gms", 0)
        gPlayServicesPackageInfo?.let { packageInfo ->
          Log.i(TAG, "GPS packageInfo found=${PackageInfoCompat.getLongVersionCode(packageInfo)}" +
            " needed=$MIN_RECAPTCHA_V3_VERSION")
          if (PackageInfoCompat.getLongVersionCode(packageInfo) < MIN_RECAPTCHA_V3_VERSION) {
            return StatusCode.NGP_GPS_OLD_VERSION
          }
        } ?: return StatusCode.NGP_GPS_NOT_INSTALLED
      } catch (e: PackageManager.NameNotFoundException) {
        return StatusCode.NGP_GPS_NOT_INSTALLED
      }

      // Only SUCCESS maps to OK and SERVICE_UPDATING gets its own code; every other result becomes
      // NGP_GPS_INELIGIBLE_OTHER.
      return when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)) {
        ConnectionResult.SUCCESS -> StatusCode.OK
        ConnectionResult.SERVICE_UPDATING -> StatusCode.NGP_GPS_UPDATING
        else -> StatusCode.NGP_GPS_INELIGIBLE_OTHER
      }
    }
  }
}
