/*
 * Stand-in server: the configurations of the sign-in and registration forms. NgpLoginConfiguration
 * answers the login flow key and the countries the forms' pickers offer (code, name, dialing
 * prefix); NgpRegistrationConfiguration answers the registration flow state (its flow key and the
 * registration mode) that the registration form submits under.
 */
package com.example.gameserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.UUID;

public final class RegisterOperations {
    /** The key of the consent the account confirm mode marks required; a confirmation must accept it. */
    static final String REQUIRED_CONSENT = "terms";

    /** Code, name and dialing prefix of each country offered. */
    private static final String[][] COUNTRIES = {
        {"US", "United States", "+1"},
        {"GB", "United Kingdom", "+44"},
        {"FR", "France", "+33"},
        {"DE", "Germany", "+49"},
        {"JP", "Japan", "+81"},
    };

    private RegisterOperations() {
    }

    static void registerAll(GameServer server) {
        RegisterOperations ops = new RegisterOperations();
        server.register("NgpLoginConfiguration", (variables, state) -> ops.loginConfiguration());
        server.register("NgpRegistrationConfiguration", (variables, state) -> ops.registrationConfiguration());
    }

    JsonObject loginConfiguration() {
        JsonObject config = new JsonObject();
        config.addProperty("flowKey", "login-" + UUID.randomUUID());
        config.addProperty("supportsSignup", true);
        JsonArray countries = new JsonArray();
        for (String[] country : COUNTRIES) {
            JsonObject entry = new JsonObject();
            entry.addProperty("phoneCodePrefix", country[2]);
            entry.addProperty("code", country[0]);
            JsonObject name = new JsonObject();
            name.addProperty("value", country[1]);
            entry.add("name", name);
            countries.add(entry);
        }
        JsonObject data = new JsonObject();
        data.add("ngpLoginConfiguration", config);
        data.add("countries", countries);
        return data;
    }

    /** A new registration flow, in its registration mode. */
    JsonObject registrationConfiguration() {
        JsonObject data = new JsonObject();
        data.add("ngpRegistrationConfiguration", flowState("NGPSignupRegistrationMode"));
        return data;
    }

    /**
     * A registration flow state (a new flow key) in the mode named by its type name. The account
     * confirm mode carries the confirm-trial dialog's texts (header, required terms consent, privacy
     * and terms pages, button), the returning account mode those of the account-found dialog, the
     * membership active mode (which follows a confirmed registration) its trial flag.
     */
    static JsonObject flowState(String mode) {
        JsonObject modeObject = new JsonObject();
        modeObject.addProperty("__typename", mode);
        if (mode.equals("NGPSignupAccountConfirmMode")) {
            modeObject.add("collector", text("key", "header", "Your free trial is ready"));
            JsonObject consent = new JsonObject();
            consent.addProperty("consentKey", REQUIRED_CONSENT);
            consent.addProperty("required", true);
            JsonObject label = new JsonObject();
            label.addProperty("text", "I agree to the Terms of Use.");
            label.add("detail", file("I agree to the Terms of Use."));
            consent.add("label", label);
            consent.addProperty("preChecked", false);
            JsonObject item = new JsonObject();
            item.addProperty("id", "terms");
            item.add("collector", consent);
            JsonArray items = new JsonArray();
            items.add(item);
            modeObject.add("items", items);
            modeObject.addProperty("label", "https://help.example.com/privacy");
            modeObject.addProperty("description", "https://help.example.com/terms");
            JsonObject holder = new JsonObject();
            holder.add("collectorBuilder", text("key", "cta", "Start free trial"));
            modeObject.add("holder", holder);
        } else if (mode.equals("NGPSignupMembershipActiveMode")) {
            JsonObject flags = new JsonObject();
            flags.addProperty("name", "trial");
            flags.addProperty("enabled", true);
            modeObject.add("flags", flags);
        } else if (mode.equals("NGPSignupReturningAccountMode")) {
            modeObject.add("metrics", text("name", "title", "Welcome back"));
            JsonObject message = new JsonObject();
            message.addProperty("text", "This email already has an account. Continue to play with it.");
            message.add("action", new JsonObject());
            modeObject.add("text", message);
            JsonObject holder = new JsonObject();
            holder.add("entry", text("name", "cta", "Continue"));
            modeObject.add("holder", holder);
        }
        JsonObject flowState = new JsonObject();
        flowState.addProperty("__typename", "NGPSignupFlowState");
        flowState.addProperty("id", "registration-" + UUID.randomUUID());
        flowState.add("mode", modeObject);
        return flowState;
    }

    /** A named text: its name under nameField and the text under file. */
    private static JsonObject text(String nameField, String name, String value) {
        JsonObject entry = new JsonObject();
        entry.addProperty(nameField, name);
        entry.add("file", file(value));
        return entry;
    }

    /** A text as the readProcFile shape: an object with its value. */
    private static JsonObject file(String value) {
        JsonObject file = new JsonObject();
        file.addProperty("value", value);
        return file;
    }
}
