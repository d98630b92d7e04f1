/*
 * Adds a Retrofit converter factory for the exact type String only: response bodies become their
 * text unparsed, and String parameters become text/plain bodies. For any other type it returns
 * null, so Retrofit asks the next registered factory. Its place in the factory list therefore
 * decides which converter wins for String.
 */
package cn.v6.garnetro.v6library.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converter that hands String responses over as the raw body text, unparsed, and sends
 * String bodies as plain text.
 */
public class StringConverterFactory extends Converter.Factory {

    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // An identity check, so any type other than String itself falls through to later
        // factories.
        if (type != String.class) {
            return null;
        }
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // string() decodes with the charset from Content-Type, UTF-8 when none is given;
                // closing in finally releases the body even when reading fails.
                try {
                    return value.string();
                } finally {
                    value.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        if (type != String.class) {
            return null;
        }
        return new Converter<String, RequestBody>() {
            @Override
            public RequestBody convert(String value) {
                // Example: "a=1" is sent as a 3-byte body with Content-Type text/plain;
                // charset=UTF-8.
                return RequestBody.create(TEXT, value);
            }
        };
    }
}
