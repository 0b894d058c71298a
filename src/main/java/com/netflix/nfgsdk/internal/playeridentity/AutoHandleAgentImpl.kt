package com.netflix.nfgsdk.internal.playeridentity

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesEnd
import com.netflix.cl.model.event.discrete.game.mobile.FetchPlayerAutoGenHandlesError
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleEnd
import com.netflix.cl.model.event.discrete.game.mobile.SavePlayerHandleError
import com.netflix.cl.model.event.discrete.game.mobile.ServePlayerAutoGenHandle
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.FeatureFlagsStorage
import com.netflix.mediaclient.service.user.SimpleUserStatusListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserProfileUtils
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.session.PlayerHandleStore
import com.netflix.nfgsdk.internal.playeridentity.network.GetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.FeatureFlagsBlob
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.ProfileFeatureFlags
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * It handles three main operations:
 * 1. Providing autoHandles into the SDK
 * 2. Tracking Profile creation and prefetching autoHandles in the background
 * 3. Saving updates handles emitted from the host app
 */
class AutoHandleAgentImpl(
    private val context: Context,
    override val coroutineContext: CoroutineContext = Dispatchers.IO + CoroutineName("AutoHandleAgentImpl")
) : AutoHandleAgent, CoroutineScope {
    /**
     * Assigned only in register; reading it earlier throws UninitializedPropertyAccessException,
     * which nextAutoHandle, fetchAutoHandle, shouldSuggestHandle and persistTooltipShown would all
     * hit.
     */
    lateinit var userAgent: UserAgent
        private set

    // Set after call register
    lateinit var handleStore: PlayerHandleStore
    /**
     * Non-null after the first register, so later register calls keep the existing listener
     * instead of adding a second one to the agent.
     */
    private var userStatusListener: UserStatusListener? = null
    /**
     * Holds the handles that have been served to the user; onHandleResult reports and clears them
     * after a successful save.
     */
    private lateinit var handleTracker: PrefetchedHandles

    // flag related fields
    private var profileFlags: MutableList<ProfileFeatureFlags> = mutableListOf()
    /**
     * Guards prefetch batches only; nextAutoHandle reads and clears the preference slots without
     * taking it.
     */
    private val mutex = Mutex()

    /**
     * Order matters here: the handle store and tracker must be set before any prefetch runs,
     * because logHandleResponse and serveHandle read the session id from handleStore and write to
     * handleTracker.
     */
    suspend fun register(
        agent: UserAgent,
        handleStorage: PlayerHandleStore
    ) {
        userAgent = agent
        handleStore = handleStorage
        // Creates a tooltip entry marked not shown for the current profile if it has none, so
        // shouldSuggestHandle can find it.
        agent.currentProfileGuid?.let { setTooltipForProfile(it, false) }
        handleTracker = PrefetchedHandles(context, handleStorage)

        // Only a logged-in user gets an immediate prefetch; otherwise prefetching waits for the
        // profile-change listener below.
        if (agent.isUserLoggedIn) {
            checkAndRefreshOnUserAuth(agent, "doInit")
        }

        // check state change after logged in
        if (userStatusListener == null) {
            Log.d(TAG, "registerForUserStateChanges loggedIn?:${agent.isUserLoggedIn}")
            val listener = object : SimpleUserStatusListener() {
                override fun onProfileChange(profileChanged: Boolean) {
                    if (profileChanged) {
                        Log.d(TAG, "onProfileChange userStatusListener ")
                        // profile changed
                        launch {
                            checkAndRefreshOnUserAuth(agent, "onProfileChange")
                        }
                    }
                }
            }
            agent.addListener(listener)
            userStatusListener = listener
        } else {
            Log.d(TAG, "userAgent state listener already registered, ignore.")
        }
        // Stored flags arrive through a listener, which replaces profileFlags whenever a blob with
        // flags is returned.
        loadFeatureFlags()
    }

    /** Prefetches autoHandles for profiles that still need a handle. */
    private fun checkAndRefreshOnUserAuth(agent: UserAgent, source: String) {
        // needsHandles returns true when allProfiles is null, so an unknown profile list still
        // goes on to the count below.
        if (!needsHandles(agent)) {
            Log.d(TAG, "checkAndRefreshOnUserAuth - skip, isHandleRequired = false")
            return
        }
        // An exception from the network call is only logged by this handler and ends the batch;
        // handles saved earlier in the batch stay in preferences.
        launch(CoroutineExceptionHandler { _, ex ->
            Log.e(TAG, "prefetchAutoHandle Failed exception: $ex")
        }) {
            // Serializes prefetching so concurrent callers always observe and leave a
            // consistent set of prefetched handles.
            mutex.withLock {
                // Counts non-kids profiles without a full handle, but only when the user is logged
                // in with an activated current profile; otherwise 0.
                val needs = countHandlesNeeded(agent)
                val prefetched = countPrefetched()
                // At most one handle is fetched per call. With needs 3 and prefetched 0, the
                // difference 3 is capped to 1. With needs 1 and prefetched 1, the difference 0
                // becomes null and no fetch happens.
                val shouldPrefetch = (needs - prefetched).coerceAtMost(1).takeIf { it > 0 }
                // On login:
                //  - if no handles are prefetched, and before we loaded no handles were needed, fetch 1 to ensure
                //  the UI flow can serve the user with a handle
                //  - if handles already exist for this user, then no-op as this is a no-op login
                val shouldPrefetchOnLogin = source == "onLogin" && shouldPrefetch == null && needs == 0
                // Ensure at least one handle can be served
                val reqs = if (shouldPrefetchOnLogin) 1 else shouldPrefetch
                Log.d(
                    TAG,
                    "checkAndRefreshOnUserAuth - source:${source}, handlesNeeded: ${needs}, handlesPrefetched:${prefetched}, handlesToPrefetch:${reqs}"
                )
                // reqs is 1 or null at this point, so the loop runs at most once.
                if (reqs != null) {
                    (0 until reqs).forEach { req ->
                        val eventUuid = newRequestId()
                        // The true flag marks this as a prefetch. The same flag goes to
                        // logHandleResponse, so the handle is logged there but not served.
                        val response = GetHandleRequest(agent, true, eventUuid).send()
                        Log.d(
                            TAG,
                            "prefetchedHandle source:${source}, req:${req}, Response $response"
                        )
                        logHandleResponse(response, true, eventUuid)
                        // Save on user auth
                        response.handle?.let { savePrefetchedHandle(it) }
                    }
                }
            }
        }
    }

    /**
     * Takes the first filled slot, first key before second, and clears it before serving, so each
     * prefetched handle is returned only once. Prefetched handles are served here; directly
     * fetched ones are served inside logHandleResponse.
     */
    override suspend fun nextAutoHandle(): GetHandleRequest.Response {
        // Check for pre-fetched handles
        listOf(FIRST_AUTO_HANDLE_KEY, SECOND_AUTO_HANDLE_KEY).firstNotNullOfOrNull { key ->
            PreferenceUtils.getStringPref(context, key, null)?.also {
                // Delete pre-fetched handle before usage
                PreferenceUtils.putStringPref(context, key, null)
            }
        }?.let { handle ->
            serveHandle(handle)
            // A prefetched handle is reported as Ok with zero retry time, with no network round
            // trip.
            return GetHandleRequest.Response(
                status = ResponseStatus.Ok,
                handle = handle,
                retryTime = 0
            )
        }
        // Bridges the launched request back to this suspend call. If send throws, the exception
        // handler logs it and resumes the caller with a server-error response.
        return suspendCoroutine { continuation ->
            Log.d(TAG, "no prefetched handles, fetching directly")
            val eventUuid = newRequestId()
            val request = GetHandleRequest(userAgent, false, eventUuid)
            launch(CoroutineExceptionHandler { _, ex ->
                Log.e(TAG, "prefetchAutoHandle Failed exception: $ex")
                continuation.resume(GetHandleRequest.Response(ResponseStatus.ServerError, null, 0, ex.message))
            }) {
                val response = request.send()
                Log.d(TAG, "getSuggestedHandle Response $response")
                logHandleResponse(response, false, eventUuid)
                continuation.resume(response)
            }
        }
    }

    /**
     * Refreshes profileFlags from the shared store before looking up the current profile.
     */
    override fun shouldSuggestHandle(): Boolean {
        loadFeatureFlags()
        // return true if GUID in flags is no longer present or autoHandleToolTipShown = false
        val matchProfile = profileFlags.firstOrNull { it.profileGuid == userAgent.currentProfileGuid }
        // True when the current profile has no entry, or when its entry is not yet marked shown;
        // false only for an entry marked shown.
        return (matchProfile != null && !matchProfile.autoHandleToolTipShown) || matchProfile == null
    }

    /**
     * Marks the current profile in memory, then writes the whole list to shared storage. Nothing
     * happens without a current profile GUID, and the write is skipped when no store API is
     * available.
     */
    override fun persistTooltipShown() {
        Log.d(TAG, "suggestHandleTooltipShown:: updating sharedStorage.")
        userAgent.currentProfileGuid?.let {
            setTooltipForProfile(it, true)
            NetflixPlatformProvider.netflixPlatformProperty?.getStoreProvider()?.getNgpStoreApi()?.let { storeApi ->
                Log.d(TAG, "writing profileFlags: $profileFlags")
                FeatureFlagsStorage.writeProfileFlags(storeApi, context, profileFlags)
            }
        }
    }

    /**
     * Always goes to the network and ignores the prefetched slots; because the prefetch flag is
     * false, logHandleResponse serves the returned handle.
     */
    override suspend fun fetchAutoHandle(): GetHandleRequest.Response {
        return suspendCoroutine { continuation ->
            Log.d(TAG, "fetching autoHandle")
            val eventUuid = newRequestId()
            val request = GetHandleRequest(userAgent, false, eventUuid)
            launch(CoroutineExceptionHandler { _, ex ->
                Log.e(TAG, "prefetchAutoHandle Failed exception: $ex")
                continuation.resume(GetHandleRequest.Response(ResponseStatus.ServerError, null, 0, ex.message))
            }) {
                val response = request.send()
                Log.d(TAG, "getSuggestedHandle Response $response")
                logHandleResponse(response, false, eventUuid)
                continuation.resume(response)
            }
        }
    }

    /**
     * An Ok status logs the handles served so far and then empties the tracker; any other status
     * logs an identity error with the result code and leaves the tracker unchanged.
     */
    override fun onHandleResult(result: SetHandleRequest.Result) {
        // Clear handles if the result is OK
        if (result.set() == ResultCode.Ok) {
            Logger.INSTANCE.logEvent(
                SavePlayerHandleEnd(
                    result.putMetric()?.message ?: "gotNull",
                    handleTracker.handles(),
                    null,
                    false,
                    0L,
                    result.set().ordinal.toString(),
                    result.set().name,
                    0L,
                    null,
                    handleStore.getSessionId(),
                    null
                )
            )
            // Cleared after logging so the end event still carries the served handles.
            handleTracker.clearHandles()
        } else {
            Logger.INSTANCE.logEvent(
                SavePlayerHandleError(
                    0L,
                    null,
                    null,
                    null,
                    ErrorType.identity,
                    ErrorDetails(
                        result.set().ordinal.toString(),
                        result.set().name,
                        false,
                        "none",
                        arrayOf()
                    ),
                    handleStore.getSessionId(),
                    null
                )
            )
        }
    }

    /** Tracks which profiles have displayed the auto handle tooltip. */
    // input profile GUID, adds it to the mutableList, if it's not present.
    private fun setTooltipForProfile(profileGuid: String, tooltipShown: Boolean) {
        // Passing false never resets an entry that is already marked shown; it only ensures that
        // an entry exists.
        var matchProfile = profileFlags.firstOrNull { it.profileGuid == profileGuid }
        if (matchProfile == null) {
            matchProfile = ProfileFeatureFlags().apply {
                this.profileGuid = profileGuid
                autoHandleToolTipShown = false
            }
            profileFlags.add(matchProfile)
        }

        if (tooltipShown) {
            matchProfile.autoHandleToolTipShown = true
        }
        Log.d(TAG, "setTooltipForProfile mNgpStoreProfileFlags:$profileFlags")
    }

    private fun loadFeatureFlags() {
        // read from SharedStore
        val listener = object : FeatureFlagsStorage.FeatureFlagsListener {
            // A null blob or null flags leaves the current list untouched. Otherwise the stored
            // list replaces it, and the current profile is added again if it is missing.
            override fun onFeatureFlagsLoaded(blob: FeatureFlagsBlob?) {
                Log.d(TAG, "featureFlagsBlob: $blob")
                blob?.flags?.let { last ->
                    profileFlags = last as MutableList<ProfileFeatureFlags>
                    userAgent.currentProfileGuid?.let { setTooltipForProfile(it, false) }
                }
            }
        }

        NetflixPlatformProvider.netflixPlatformProperty?.getStoreProvider()?.getNgpStoreApi()?.let { storeApi ->
            FeatureFlagsStorage.readFeatureFlags(storeApi, listener)
        }
    }

    /**
     * Every handle given to the user, prefetched or fetched directly, is recorded in the tracker
     * and logged as served.
     */
    private fun serveHandle(handle: String) {
        handleTracker.addHandle(handle)
        Logger.INSTANCE.logEvent(
            ServePlayerAutoGenHandle(
                handle,
                handleStore.getSessionId(),
                null
            )
        )
    }

    /**
     * Fills the first empty slot and returns. When both slots are full, the handle is dropped and
     * only logged.
     */
    private fun savePrefetchedHandle(handle: String) {
        listOf(FIRST_AUTO_HANDLE_KEY, SECOND_AUTO_HANDLE_KEY).forEach { key ->
            if (PreferenceUtils.getStringPref(context, key, null) == null) {
                PreferenceUtils.putStringPref(context, key, handle)
                return
            }
        }
        Log.d(TAG, "putPrefetchedHandle - fetched extra unnecessarily")
    }

    private fun newRequestId() = UUID.randomUUID().toString()

    /**
     * Returns 0, 1 or 2, the number of filled slots.
     */
    private fun countPrefetched(): Int =
        listOf(FIRST_AUTO_HANDLE_KEY, SECOND_AUTO_HANDLE_KEY).count { key ->
            PreferenceUtils.getStringPref(context, key, null) != null
        }

    /**
     * Ok responses log an end event only when a handle is present; other responses log an error
     * event with the response message and status.
     */
    private fun logHandleResponse(
        response: GetHandleRequest.Response,
        isHandlePrefetched: Boolean,
        eventUuid: String
    ) {
        if (response.status == ResponseStatus.Ok) {
            response.handle?.let {
                Logger.INSTANCE.logEvent(
                    FetchPlayerAutoGenHandlesEnd(
                        arrayOf(it),
                        isHandlePrefetched,
                        null,
                        false,
                        0L,
                        response.status.ordinal.toString(),
                        response.status.name,
                        0L,
                        eventUuid,
                        handleStore.getSessionId(),
                        null
                    )
                )
            }

            // Prefetched handles are only stored at this point; they are served later, when
            // nextAutoHandle takes them from a slot.
            if (!isHandlePrefetched) {
                response.handle?.let { serveHandle(it) }
            }
        } else {
            val errorDetails = ErrorDetails(
                response.errorMessage,
                response.status.name,
                false,
                "none",
                arrayOf()
            )
            Logger.INSTANCE.logEvent(
                FetchPlayerAutoGenHandlesError(
                    0L,
                    null,
                    null,
                    eventUuid,
                    ErrorType.identity,
                    errorDetails,
                    handleStore.getSessionId(),
                    null
                )
            )
        }
    }

    companion object {
        private const val TAG = "nf_identity_autoHandle"
        private const val FIRST_AUTO_HANDLE_KEY = "firstAutoHandle"
        private const val SECOND_AUTO_HANDLE_KEY = "secondAutoHandle"

        /**
         * A null profile list counts as needing handles.
         */
        private fun needsHandles(agent: UserAgent): Boolean =
            agent.getAllProfiles()?.any { UserProfileUtils.isHandleRequired(it) } ?: true

        private fun countHandlesNeeded(agent: UserAgent): Int =
            if(agent.isUserLoggedIn && agent.isCurrentProfileActivated) {
                (agent.getAllProfiles()?.count { !it.isKidsProfile && it.fullHandle == null } ?: 0)
            } else {
                0
            }
    }
}
