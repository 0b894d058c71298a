/*
 * The sign-in service's operations on the stand-in game server: accounts with their profiles,
 * kept in memory while the server runs, and the one signed-in session of the device talking to
 * it (the stand-in MSL layer carries no user tokens, so the server remembers who signed in, as the
 * MSL user-id token would tell it). Login checks the email and password and refuses a non-member
 * without a trial; profile selection checks the profile belongs to the signed-in account and its
 * PIN; a handle must match the handle rules and be free. A signed-in account gets single-use SSO
 * tokens (NgpCreateSSOToken) that sign it in from another game (ConsumeSso), the membership check
 * applying there as at login. Accounts come from addAccount (tests) or
 * from the GAMESERVER_ACCOUNTS environment variable, "email:password:Profile[,Profile...]" entries
 * separated by ";", each a member account.
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public final class AccountOperations {
    private static final Map<GameServer, AccountOperations> BY_SERVER = new ConcurrentHashMap<>();
    private static final Pattern HANDLE_RULES = Pattern.compile("[A-Za-z0-9_]{3,16}");

    static final class Profile {
        final String guid = UUID.randomUUID().toString();
        final String ucid = "player-" + UUID.randomUUID();
        final String name;
        final boolean kids;
        final String pin;
        volatile String handle;
        volatile String gamerAccessToken;

        Profile(String name, boolean kids, String pin) {
            this.name = name;
            this.kids = kids;
            this.pin = pin;
        }
    }

    static final class Account {
        final String guid = UUID.randomUUID().toString();
        final String email;
        final String password;
        final boolean member;
        final boolean trial;
        final boolean guest;
        final List<Profile> profiles = new CopyOnWriteArrayList<>();

        Account(String email, String password, boolean member, boolean trial, boolean guest) {
            this.email = email;
            this.password = password;
            this.member = member;
            this.trial = trial;
            this.guest = guest;
        }
    }

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private volatile Account signedIn;
    private volatile Profile selected;
    /** The registration submitted last, waiting for its account confirmation. */
    private volatile Account pending;
    /** The guest account created last, whose progress a claim moves. */
    private volatile Account guest;
    /** The SSO tokens not yet consumed, with the account each was made for. */
    private final Map<String, Account> ssoTokens = new ConcurrentHashMap<>();

    private AccountOperations() {
    }

    static void registerAll(GameServer server) {
        AccountOperations ops = new AccountOperations();
        BY_SERVER.put(server, ops);
        String seed = System.getenv("GAMESERVER_ACCOUNTS");
        if (seed != null) {
            for (String entry : seed.split(";")) {
                String[] parts = entry.trim().split(":", 3);
                if (parts.length == 3) {
                    String guid = ops.addAccount(parts[0], parts[1], true, false);
                    for (String profile : parts[2].split(",")) {
                        ops.addProfile(guid, profile.trim(), false, null);
                    }
                }
            }
        }
        server.register("NgpLogin", (variables, state) -> ops.track(state, ops.login(variables)));
        server.register("NgpAccountData", (variables, state) -> ops.accountData());
        server.register("NgpSelectProfile", (variables, state) -> ops.track(state, ops.selectProfile(variables)));
        server.register("NgpLogout", (variables, state) -> ops.track(state, ops.logout()));
        server.register("NgpCreateGuestAccount", (variables, state) -> ops.track(state, ops.createGuest()));
        server.register("NgpSignupRegistrationSubmit", (variables, state) -> ops.signupRegistration(variables));
        server.register("NgpSignupAccountConfirm", (variables, state) -> ops.track(state, ops.signupConfirm(variables)));
        server.register("NgpPlayerClaimGuest", (variables, state) -> ops.claimGuest(variables, state));
        server.register("NgpSetPlayerHandle", (variables, state) -> ops.setHandle(variables));
        server.register("NgpSuggestHandle", (variables, state) -> ops.suggestHandle());
        server.register("NgpCheckHandleAvailability", (variables, state) -> ops.checkHandle(variables));
        server.register("NgpPublicUsers", (variables, state) -> ops.publicUsers(variables));
        server.register("NgpCreateSSOToken", (variables, state) -> ops.createSsoToken(state));
        server.register("ConsumeSso", (variables, state) -> ops.track(state, ops.consumeSso(variables)));
    }

    /** Tells the other operations whose profile is selected after answer. */
    private JsonObject track(GameState state, JsonObject answer) {
        Profile profile = selected;
        state.selectedProfile = profile == null ? null : profile.guid;
        return answer;
    }

    /** The account operations of server. */
    public static AccountOperations of(GameServer server) {
        return BY_SERVER.get(server);
    }

    /** Adds an account without profiles and returns its guid. */
    public String addAccount(String email, String password, boolean member, boolean trial) {
        Account account = new Account(email, password, member, trial, false);
        accounts.put(account.guid, account);
        return account.guid;
    }

    /** Adds a profile (PIN-locked when pin is not null) to the account and returns its guid. */
    public String addProfile(String accountGuid, String name, boolean kids, String pin) {
        Profile profile = new Profile(name, kids, pin);
        accounts.get(accountGuid).profiles.add(profile);
        return profile.guid;
    }

    /** A new SSO token for the account, as another game signed in to it makes one. */
    public String createSsoToken(String accountGuid) {
        String token = "sso-" + UUID.randomUUID();
        ssoTokens.put(token, accounts.get(accountGuid));
        return token;
    }

    /** The handle of the profile with guid profileGuid, or null. */
    public String handleOf(String profileGuid) {
        Profile profile = find(profileGuid);
        return profile != null ? profile.handle : null;
    }

    /** The player id (ucid) of the profile with guid profileGuid, or null. */
    public String playerOf(String profileGuid) {
        Profile profile = find(profileGuid);
        return profile != null ? profile.ucid : null;
    }

    /** The guid of the signed-in account, or null. */
    public String signedInAccount() {
        Account account = signedIn;
        return account != null ? account.guid : null;
    }

    JsonObject login(JsonObject variables) {
        JsonObject credentials = variables.has("credentials") ? variables.getAsJsonObject("credentials") : new JsonObject();
        String email = string(credentials, "email");
        Account account = accounts.values().stream()
                .filter(a -> a.email != null && a.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        JsonObject result = new JsonObject();
        if (account == null) {
            failure(result, "UNRECOGNIZED_EMAIL");
        } else if (!account.password.equals(string(credentials, "password"))) {
            failure(result, "INCORRECT_PASSWORD");
        } else if (!account.member && !account.trial) {
            failure(result, "INELIGIBLE");
        } else {
            signedIn = account;
            selected = null;
            result.addProperty("__typename", "LoginSuccess");
            result.add("account", json(account));
        }
        return data("ngpLogin", result);
    }

    /** The account with this email and password if it may sign in (a member or on trial), else null. */
    Account verify(String email, String password) {
        Account account = accounts.values().stream()
                .filter(a -> a.email != null && a.email.equalsIgnoreCase(email)).findFirst().orElse(null);
        return account != null && account.password.equals(password) && (account.member || account.trial) ? account : null;
    }

    /** Signs account in on the device (no profile selected), as a login does, and answers its JSON. */
    JsonObject signIn(Account account, GameState state) {
        signedIn = account;
        selected = null;
        track(state, null);
        return json(account);
    }

    /** A new single-use SSO token for the signed-in account (another game of the device consumes it). */
    JsonObject createSsoToken(GameState state) throws GameServer.GraphQLError {
        Account account = requireAccount();
        String token = "sso-" + UUID.randomUUID();
        ssoTokens.put(token, account);
        state.ssoTokens.add(token);
        return data("createSSOToken", new JsonPrimitive(token));
    }

    /**
     * Signs in the account the token was made for (no profile selected) and uses the token up; an
     * unknown or used token is TOKEN_INVALID, a non-member without a trial INELIGIBLE.
     */
    JsonObject consumeSso(JsonObject variables) {
        Account account = ssoTokens.remove(String.valueOf(string(variables, "ssoToken")));
        JsonObject result = new JsonObject();
        if (account == null || !accounts.containsKey(account.guid)) {
            ssoError(result, "TOKEN_INVALID", null);
        } else if (!account.member && !account.trial) {
            ssoError(result, "INELIGIBLE", "This account has no membership");
        } else {
            signedIn = account;
            selected = null;
            result.addProperty("__typename", "ConsumeSsoSuccess");
            result.add("account", json(account));
        }
        return data("consumeSso", result);
    }

    private static void ssoError(JsonObject result, String code, String message) {
        result.addProperty("__typename", "ConsumeSsoError");
        result.addProperty("errorCode", code);
        JsonObject info = new JsonObject();
        info.addProperty("displayMessage", message);
        result.add("errorInfo", info);
    }

    JsonObject accountData() throws GameServer.GraphQLError {
        return data("ngpAccount", json(requireAccount()));
    }

    JsonObject selectProfile(JsonObject variables) throws GameServer.GraphQLError {
        Account account = requireAccount();
        String guid = string(variables, "profileGuid");
        Profile profile = account.profiles.stream().filter(p -> p.guid.equals(guid)).findFirst().orElse(null);
        JsonObject result = new JsonObject();
        if (profile == null) {
            result.addProperty("__typename", "SelectProfileFailure");
            result.addProperty("cause", "UNKNOWN_PROFILE");
        } else if (profile.pin != null && !profile.pin.equals(string(variables, "pin"))) {
            result.addProperty("__typename", "SelectProfileFailure");
            result.addProperty("cause", "INCORRECT_PIN");
        } else {
            profile.gamerAccessToken = "gat-" + UUID.randomUUID();
            selected = profile;
            result.addProperty("__typename", "SelectProfileSuccess");
            result.add("profile", json(profile));
        }
        return data("ngpSelectProfile", result);
    }

    JsonObject logout() {
        JsonObject result = new JsonObject();
        result.addProperty("loggedOut", signedIn != null);
        if (selected != null) {
            selected.gamerAccessToken = null;
        }
        signedIn = null;
        selected = null;
        return data("ngpLogout", result);
    }

    JsonObject createGuest() {
        Account account = new Account(null, UUID.randomUUID().toString(), false, true, true);
        Profile profile = new Profile("Guest", false, null);
        profile.gamerAccessToken = "gat-" + UUID.randomUUID();
        account.profiles.add(profile);
        accounts.put(account.guid, account);
        signedIn = account;
        selected = profile;
        guest = account;
        return data("ngpCreateGuestAccount", json(account));
    }

    /**
     * Answers the flow state the registration is in: a missing email or password stays in the
     * registration mode; a member's email finds that account (returning account mode); a new email
     * is kept with its password until confirmed (account confirm mode). The email of an account
     * without membership is refused.
     */
    JsonObject signupRegistration(JsonObject variables) throws GameServer.GraphQLError {
        String email = string(variables, "email");
        String password = string(variables, "password");
        if (email == null || password == null) {
            return data("ngpSignupRegistrationSubmit", RegisterOperations.flowState("NGPSignupRegistrationMode"));
        }
        Account existing = accounts.values().stream().filter(a -> email.equalsIgnoreCase(a.email)).findFirst().orElse(null);
        if (existing != null && existing.member) {
            return data("ngpSignupRegistrationSubmit", RegisterOperations.flowState("NGPSignupReturningAccountMode"));
        }
        if (existing != null) {
            throw new GameServer.GraphQLError("ALREADY_EXISTS", "EMAIL_TAKEN", "the email is taken");
        }
        pending = new Account(email, password, false, true, false);
        return data("ngpSignupRegistrationSubmit", RegisterOperations.flowState("NGPSignupAccountConfirmMode"));
    }

    /**
     * Creates the pending account (on trial) with one profile named after the email and signs it in,
     * once the required consent (RegisterOperations.REQUIRED_CONSENT) is among the accepted ones.
     */
    JsonObject signupConfirm(JsonObject variables) throws GameServer.GraphQLError {
        Account account = pending;
        if (account == null) {
            throw new GameServer.GraphQLError("BAD_REQUEST", null, "no registration to confirm");
        }
        JsonElement consents = variables.get("consents");
        boolean termsAccepted = false;
        for (JsonElement consent : consents != null && consents.isJsonArray() ? consents.getAsJsonArray() : new JsonArray()) {
            JsonObject given = consent.getAsJsonObject();
            termsAccepted |= RegisterOperations.REQUIRED_CONSENT.equals(given.get("consentKey").getAsString()) && given.get("accepted").getAsBoolean();
        }
        if (!termsAccepted) {
            throw new GameServer.GraphQLError("BAD_REQUEST", "CONSENT_REQUIRED", "the terms must be accepted");
        }
        if (accounts.values().stream().anyMatch(a -> account.email.equalsIgnoreCase(a.email))) {
            throw new GameServer.GraphQLError("ALREADY_EXISTS", "EMAIL_TAKEN", "the email is taken");
        }
        pending = null;
        Profile profile = new Profile(account.email.substring(0, Math.max(1, account.email.indexOf('@'))), false, null);
        profile.gamerAccessToken = "gat-" + UUID.randomUUID();
        account.profiles.add(profile);
        accounts.put(account.guid, account);
        signedIn = account;
        selected = profile;
        // The account, in the flow state that follows its confirmation: its membership (a trial) is active.
        JsonObject result = json(account);
        RegisterOperations.flowState("NGPSignupMembershipActiveMode").entrySet().forEach(e -> result.add(e.getKey(), e.getValue()));
        return data("ngpSignupAccountConfirm", result);
    }

    /**
     * Moves the guest player's achievements, cloud saves and stats to the player targetPlayerId
     * (the selected one when absent); what the target already has stays. The guest account is gone after.
     */
    JsonObject claimGuest(JsonObject variables, GameState state) throws GameServer.GraphQLError {
        Account claimed = guest;
        if (claimed == null) {
            throw new GameServer.GraphQLError("BAD_REQUEST", null, "no guest account to claim");
        }
        String targetId = string(variables, "targetPlayerId");
        Profile target = targetId == null ? requireProfile() : accounts.values().stream()
                .flatMap(a -> a.profiles.stream()).filter(p -> p.ucid.equals(targetId)).findFirst().orElse(null);
        if (target == null || claimed.profiles.contains(target)) {
            throw new GameServer.GraphQLError("NOT_FOUND", "PLAYER_NOT_FOUND", "no such player to claim into");
        }
        String from = claimed.profiles.get(0).guid;
        moveInto(state.unlocks, from, target.guid);
        moveInto(state.reads, from, target.guid);
        moveInto(state.slots, from, target.guid);
        state.stats.values().forEach(byPlayer -> {
            Long value = byPlayer.remove(from);
            if (value != null) {
                byPlayer.putIfAbsent(target.guid, value);
            }
        });
        accounts.remove(claimed.guid);
        guest = null;
        JsonObject result = new JsonObject();
        result.addProperty("playerId", target.ucid);
        return data("ngpPlayerClaimGuest", result);
    }

    private static <V> void moveInto(Map<String, Map<String, V>> byPlayer, String from, String to) {
        Map<String, V> moved = byPlayer.remove(from);
        if (moved != null) {
            Map<String, V> kept = byPlayer.computeIfAbsent(to, p -> new ConcurrentHashMap<>());
            moved.forEach(kept::putIfAbsent);
        }
    }

    JsonObject setHandle(JsonObject variables) throws GameServer.GraphQLError {
        Profile profile = requireProfile();
        String handle = string(variables, "handle");
        JsonObject result = new JsonObject();
        if (handle == null || !HANDLE_RULES.matcher(handle).matches()) {
            alert(result, "UPISetHandleValidationError", "A handle has 3 to 16 letters, digits or _");
        } else if (isTaken(handle, profile)) {
            alert(result, "UPISetHandleUnavailableError", "The handle " + handle + " is taken");
        } else {
            profile.handle = handle;
            result.addProperty("__typename", "UPISetHandleSuccess");
            JsonObject player = new JsonObject();
            player.addProperty("handle", handle);
            result.add("profile", player);
        }
        return data("setPlayerHandle", result);
    }

    JsonObject checkHandle(JsonObject variables) throws GameServer.GraphQLError {
        Profile profile = requireProfile();
        String handle = string(variables, "handle");
        JsonObject result = new JsonObject();
        if (handle != null && !isTaken(handle, profile)) {
            result.addProperty("__typename", "UPIHandleAvailable");
        } else {
            result.addProperty("__typename", "UPIHandleUnavailable");
            JsonObject alert = new JsonObject();
            alert.addProperty("message", "The handle " + handle + " is taken");
            JsonObject details = new JsonObject();
            details.add("alert", alert);
            result.add("unavailableDetails", details);
        }
        return data("handleCheck", result);
    }

    JsonObject suggestHandle() throws GameServer.GraphQLError {
        Profile profile = requireProfile();
        String base = profile.name.replaceAll("[^A-Za-z0-9_]", "");
        base = base.length() < 3 ? "Player" : base.substring(0, Math.min(base.length(), 12));
        String handle = base;
        for (int n = 1; isTaken(handle, profile); n++) {
            handle = base + n;
        }
        JsonObject result = new JsonObject();
        result.addProperty("handle", handle);
        return data("ngpPlayer_suggestHandle", result);
    }

    /** Each asked handle: the public user holding it (with its player id), or not found. */
    JsonObject publicUsers(JsonObject variables) throws GameServer.GraphQLError {
        requireProfile();
        JsonArray users = new JsonArray();
        for (JsonElement asked : variables.getAsJsonArray("handles")) {
            String handle = asked.getAsString();
            Profile profile = accounts.values().stream().flatMap(a -> a.profiles.stream())
                    .filter(p -> handle.equalsIgnoreCase(p.handle)).findFirst().orElse(null);
            JsonObject user = new JsonObject();
            user.addProperty("handle", profile == null ? handle : profile.handle);
            JsonObject item = new JsonObject();
            if (profile == null) {
                item.addProperty("__typename", "NGPPublicUserLookupError");
                item.add("notFound", user);
            } else {
                JsonObject gamerData = new JsonObject();
                gamerData.addProperty("ucid", profile.ucid);
                user.add("gamer", data("info", data("gamerData", gamerData)));
                item.addProperty("__typename", "NGPPublicUser");
                item.add("friend", user);
            }
            users.add(item);
        }
        return data("publicUsers", users);
    }

    private boolean isTaken(String handle, Profile asker) {
        return accounts.values().stream().flatMap(a -> a.profiles.stream())
                .anyMatch(p -> p != asker && handle.equalsIgnoreCase(p.handle));
    }

    private Account requireAccount() throws GameServer.GraphQLError {
        Account account = signedIn;
        if (account == null) {
            throw new GameServer.GraphQLError("UNAUTHENTICATED", null, "nobody is signed in");
        }
        return account;
    }

    private Profile requireProfile() throws GameServer.GraphQLError {
        requireAccount();
        Profile profile = selected;
        if (profile == null) {
            throw new GameServer.GraphQLError("PERMISSION_DENIED", "PLAYER_NOT_SELECTED", "no profile is selected");
        }
        return profile;
    }

    private Profile find(String guid) {
        return accounts.values().stream().flatMap(a -> a.profiles.stream())
                .filter(p -> p.guid.equals(guid)).findFirst().orElse(null);
    }

    private static JsonObject json(Account account) {
        JsonObject json = new JsonObject();
        json.addProperty("accountGuid", account.guid);
        json.addProperty("ownerName", account.profiles.isEmpty() ? null : account.profiles.get(0).name);
        json.addProperty("isMember", account.member);
        json.addProperty("isGuest", account.guest);
        JsonArray profiles = new JsonArray();
        account.profiles.forEach(p -> profiles.add(json(p)));
        json.add("profiles", profiles);
        return json;
    }

    private static JsonObject json(Profile profile) {
        JsonObject json = new JsonObject();
        json.addProperty("profileGuid", profile.guid);
        json.addProperty("ucid", profile.ucid);
        json.addProperty("profileName", profile.name);
        json.addProperty("handle", profile.handle);
        json.addProperty("isKids", profile.kids);
        json.addProperty("isPinLocked", profile.pin != null);
        json.addProperty("gamerAccessToken", profile.gamerAccessToken);
        return json;
    }

    private static void failure(JsonObject result, String cause) {
        result.addProperty("__typename", "LoginFailure");
        result.addProperty("cause", cause);
    }

    private static void alert(JsonObject result, String typename, String message) {
        result.addProperty("__typename", typename);
        JsonObject alert = new JsonObject();
        alert.addProperty("message", message);
        result.add("alert", alert);
    }

    private static JsonObject data(String field, JsonElement value) {
        JsonObject data = new JsonObject();
        data.add(field, value);
        return data;
    }

    private static String string(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
