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

    /** A registration flow state (a new flow key) in the mode named by its type name. */
    static JsonObject flowState(String mode) {
        JsonObject modeObject = new JsonObject();
        modeObject.addProperty("__typename", mode);
        JsonObject flowState = new JsonObject();
        flowState.addProperty("__typename", "NGPSignupFlowState");
        flowState.addProperty("id", "registration-" + UUID.randomUUID());
        flowState.add("mode", modeObject);
        return flowState;
    }
}
