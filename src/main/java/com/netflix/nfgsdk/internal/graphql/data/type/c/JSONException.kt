/*
 * Serializes the NGPSignupRegistrationInputFields input object into JSON, and parsing always
 * throws. email and password are written as nullable strings, and consents as a nullable list of
 * nested objects built by ConsentInputAdapter, each only when Present.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.optional
import com.netflix.nfgsdk.internal.graphql.data.type.NGPSignupRegistrationInputFields

public object JSONException : Adapter<NGPSignupRegistrationInputFields> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NGPSignupRegistrationInputFields = error("Input type used in output position")

    public override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        `value`: NGPSignupRegistrationInputFields,
    ) {
        // Fields come out in the order email, password, consents, and any that are Absent are
        // skipped. For example, if only password is Present, the output holds just the password
        // key.
        if (value.email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.email)
        }
        if (value.password is Optional.Present) {
            writer.name("password")
            NullableStringAdapter.optional().toJson(writer, customScalarAdapters, value.password)
        }
        if (value.consents is Optional.Present) {
            writer.name("consents")
            // obj().list() writes an array of objects, one per consent, and nullable() lets
            // Present(null) be sent as consents with a null value.
            ConsentInputAdapter.obj().list().nullable().optional().toJson(writer, customScalarAdapters,
                    value.consents)
        }
    }
}
