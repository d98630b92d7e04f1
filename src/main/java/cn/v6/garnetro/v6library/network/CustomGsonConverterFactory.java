/*
 * Retrofit converter factory built on Gson. The request side serialises a value to a UTF-8 JSON
 * body. The response side reads the whole body as text, parses it as a JSON object and checks its
 * "flag" field. Any flag other than "001" becomes a ServerException whose message is the "content"
 * field. Otherwise the saved encpass is updated from the raw text, and the same text is decoded
 * into the target type with the Gson adapter for that type. The converters are created per type by
 * the two factory methods, which Retrofit calls for each interface method.
 */
package cn.v6.garnetro.v6library.network;

import cn.v6.garnetro.v6library.provider.Provider;
import cn.v6.garnetro.v6library.utils.LogUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.Buffer;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 综合性很强的类
 * 1.json格式校验
 * 2.异常处理
 * 3.解析服务器返回的json数据
 */
public class CustomGsonConverterFactory extends Converter.Factory {

  /**
   * Create an instance using a default {@link Gson} instance for conversion. Encoding to JSON and
   * decoding from JSON (when no charset is specified by a header) will use UTF-8.
   */
  public static CustomGsonConverterFactory create() {
    return create(new Gson());
  }

  /**
   * Create an instance using {@code gson} for conversion. Encoding to JSON and decoding from JSON
   * (when no charset is specified by a header) will use UTF-8.
   */
  public static CustomGsonConverterFactory create(Gson gson) {
    // A null gson is rejected by the constructor with a NullPointerException.
    return new CustomGsonConverterFactory(gson);
  }

  private final Gson gson;

  private CustomGsonConverterFactory(Gson gson) {
    if (gson == null) throw new NullPointerException("gson == null");
    this.gson = gson;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(Type type,
                                                          Annotation[] annotations,
                                                          Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new CustomGsonResponseBodyConverter<>(gson, adapter);
  }

  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                        Annotation[] annotations,
                                                        Annotation[] methodAnnotations,
                                                        Retrofit retrofit) {
    TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
    return new CustomGsonRequestBodyConverter<>(gson, adapter);
  }

  private static class CustomGsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
    }

    /**
     * The value is written through a JsonWriter into an in-memory okio Buffer. The writer must be
     * closed before the buffer is read, so that buffered characters are flushed.
     */
    @Override public RequestBody convert(T value) throws IOException {
      Buffer buffer = new Buffer();
      Writer writer = new OutputStreamWriter(buffer.outputStream(), Util.UTF_8);
      JsonWriter jsonWriter = gson.newJsonWriter(writer);
      adapter.write(jsonWriter, value);
      jsonWriter.close();
      // The whole buffer becomes the body, typed as JSON in UTF-8.
      return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
  }

  private static class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    CustomGsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
    }
    
    @Override public T convert(ResponseBody value) throws IOException {
      return parseBody(value);
    }

    public T parseBody(ResponseBody responseBody) throws IOException {
      // string() consumes the whole body. After this the body cannot be read again, so later steps
      // work from this String.
      String response = responseBody.string();//json字符串
      // The body must be a JSON object with a string "flag". An array, a bare value or a missing
      // flag throws here, before the flag check, and reaches observers as a system error rather
      // than a ServerException.
      JsonObject object = new JsonParser().parse(response).getAsJsonObject();//json对象
      LogUtils.d("ResponseBody", "ResponseBody-----" + object.get("flag").getAsString() + "Thread====" + Thread.currentThread().getName());
      String flag = object.get("flag").getAsString();//flag字段
      // Example: a flag of "001" continues to decoding. A flag of "104" closes the body and throws
      // ServerException("104", content), which BaseObserver sends to onServerError. In that case
      // "content" must also be present.
      if (!"001".equals(flag)) {
        responseBody.close();
        //flag不是001时，以content作为错误信息抛出服务器异常
        throw new ServerException(flag, object.get("content").getAsString());
      }

      MediaType contentType = responseBody.contentType();
      // Uses the charset from the Content-Type header, defaulting to UTF-8. The String is turned
      // back into bytes with this charset so that the Gson reader can decode it like a stream.
      Charset charset = contentType != null ? contentType.charset(Util.UTF_8) : Util.UTF_8;
      InputStream inputStream = new ByteArrayInputStream(response.getBytes(charset));
      Reader reader = new InputStreamReader(inputStream, charset);
      JsonReader jsonReader = gson.newJsonReader(reader);
      /**
       * 更新保存的encpass
       */
      Provider.updateLocalEncpass(response);

      // The adapter reads from the re-encoded copy of the text. The finally block closes the body
      // whether decoding succeeds or throws.
      try {
        return adapter.read(jsonReader);
      } finally {
        responseBody.close();
      }
    }
  }
}
