// Stand-in for the donor API's and the content API's records: reads the data files shipped beside
// the server (drives.json, donors.json, content.json) from the classpath.
package com.garmerex.arc.stub.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

class Data {

    final JsonObject drives;
    final JsonObject donors;
    final JsonObject content;

    private Data(JsonObject drives, JsonObject donors, JsonObject content) {
        this.drives = drives;
        this.donors = donors;
        this.content = content;
    }

    static Data load() throws IOException {
        return new Data(read("drives.json"), read("donors.json"), read("content.json"));
    }

    private static JsonObject read(String name) throws IOException {
        try (InputStream in = Data.class.getResourceAsStream(name)) {
            if (in == null) throw new IOException("Missing resource " + name + " beside " + Data.class.getName());
            JsonElement element = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            return element.getAsJsonObject();
        }
    }
}
