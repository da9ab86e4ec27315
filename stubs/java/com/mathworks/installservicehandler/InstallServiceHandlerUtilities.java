/*
 * Stand-in for the host's JSON helpers of the install-service handler, done with Gson.
 */
package com.mathworks.installservicehandler;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public final class InstallServiceHandlerUtilities {
    private static final Gson GSON = new Gson();

    private InstallServiceHandlerUtilities() {
    }

    public static String convertPojoToJson(Object pojo) {
        return GSON.toJson(pojo);
    }

    /**
     * For each requested key that the JSON object holds, its value converted to the requested
     * class.
     */
    public static Map<String, Object> convertJsonToParameterMap(String json, Map<String, Class<?>> requestTypes) {
        JsonObject request = JsonParser.parseString(json).getAsJsonObject();
        Map<String, Object> parameters = new HashMap<>();
        for (Map.Entry<String, Class<?>> requestType : requestTypes.entrySet()) {
            if (request.has(requestType.getKey())) {
                parameters.put(requestType.getKey(), GSON.fromJson(request.get(requestType.getKey()), requestType.getValue()));
            }
        }
        return parameters;
    }
}
