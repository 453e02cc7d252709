/*
 * A Gson factory that wraps the adapter Gson would otherwise use for any type, so that a value
 * which fails to parse becomes null instead of failing the whole document. Writing passes straight
 * through to that adapter. When a read fails, the reader is moved past the rest of the broken
 * value so that parsing can go on with the next field or element.
 */
package com.aldalio.athena_android.athmodules.xy;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class GsonTypeAdapterFactory implements TypeAdapterFactory {
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // getDelegateAdapter skips this factory when searching, so the wrapper gets the next
        // adapter rather than itself and does not recurse.
        final TypeAdapter delegate = gson.getDelegateAdapter(this, type);
        return new TypeAdapter<T>() {
            @Override
            public void write(JsonWriter out, T value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public T read(JsonReader in) throws IOException {
                try {
                    return (T) delegate.read(in);
                } catch (Throwable e) {
                    consumeAll(in);
                    return null;
                }
            }

            // Skips one value recursively: arrays and objects are entered and drained element by
            // element, and a name is skipped together with the value after it. Nothing happens
            // when the reader reports no next element.
            private void consumeAll(JsonReader in) throws IOException {
                if (in.hasNext()) {
                    JsonToken token = in.peek();
                    if (token == JsonToken.STRING) {
                        in.nextString();
                    } else if (token == JsonToken.BEGIN_ARRAY) {
                        in.beginArray();
                        while (in.hasNext()) {
                            consumeAll(in);
                        }
                        in.endArray();
                    } else if (token == JsonToken.BEGIN_OBJECT) {
                        in.beginObject();
                        while (in.hasNext()) {
                            consumeAll(in);
                        }
                        in.endObject();
                    } else if (token == JsonToken.END_ARRAY) {
                        in.endArray();
                    } else if (token == JsonToken.END_OBJECT) {
                        in.endObject();
                    } else if (token == JsonToken.NUMBER) {
                        // Numbers are read as strings, so a number of any size or form is skipped
                        // without conversion.
                        in.nextString();
                    } else if (token == JsonToken.BOOLEAN) {
                        in.nextBoolean();
                    } else if (token == JsonToken.NAME) {
                        in.nextName();
                        consumeAll(in);
                    } else if (token == JsonToken.NULL) {
                        in.nextNull();
                    }
                }
            }
        };
    }
}
